package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;

import java.util.ArrayList;

/**
 * Product filter list with one selected entry, tracked by the static selectedPosition.
 */
public class FilterAdapter extends RecyclerView.Adapter {

    private ArrayList items;
    private OnFilterItemClickListener listener;

    /**
     * Static, so it is shared by all FilterAdapter instances; each new adapter starts it at -1,
     * which means none is selected.
     */
    public static int selectedPosition = -1;

    public FilterAdapter(ArrayList<Product> items){
        this.items = items;
        // The new list's products start unselected; an index from an earlier list means nothing here.
        selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        return createFilterViewHolder(parent, viewType);
    }

    public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
        DataBindingBase binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.activity_products_list_filter_item, parent, false);
        FilterViewHolder viewHolder = new FilterViewHolder(binding.getRoot(), listener, this);
        viewHolder.setBinding(binding);

        // The first product is selected until the user picks another; a holder made later, as
        // the list scrolls, keeps that pick.
        if (selectedPosition < 0) {
            selectItem(0);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final FilterViewHolder viewHolder = (FilterViewHolder)holder;
        Product product = (Product) items.get(position);

        viewHolder.getBinding().setVariable(18, product);
        viewHolder.getBinding().executePendingBindings();

    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the flag to position. Lists of zero or one product keep no selection. Exceptions, such
     * as an index past the end, are printed and swallowed.
     */
    public void selectItem(int position) {

        try {
            if(items.size() > 1){

                // The old flag is cleared first so that at most one product is flagged.
                if(selectedPosition >= 0) {
                    Product product = (Product) items.get(selectedPosition);
                    product.setSelectedFlag(false);
                }

                selectedPosition = position;
                Product product = (Product) items.get(position);
                product.setSelectedFlag(true);
            }
        }catch(Exception e) {

            e.printStackTrace();
        }
    }

    public interface OnFilterItemClickListener {
        void onFilterItemClick(View view, int position);
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private DataBindingBase binding;
        private OnFilterItemClickListener listener;
        private FilterAdapter adapter;

        public FilterViewHolder(View itemView, OnFilterItemClickListener listener, FilterAdapter adapter) {
            super(itemView);

            // The listener is captured at creation, so set it on the adapter first.
            this.listener = listener;
            this.adapter = adapter;
            itemView.setOnClickListener(this);
        }

        public DataBindingBase getBinding() {
            return binding;
        }

        public void setBinding(DataBindingBase binding){
            this.binding = binding;
        }

        @Override
        public void onClick(View v) {

            // Selection changes before the listener runs, and both get the same position. That
            // position is -1 while an update is pending: no row to take.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            adapter.selectItem(this.getAdapterPosition());
            listener.onFilterItemClick(v, this.getAdapterPosition());
        }
    }
}
