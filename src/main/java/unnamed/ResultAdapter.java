/*
 * Shows search-result Product rows where one can be selected. Each row is inflated from the result
 * item layout with the Product in binding variable 18. A click updates the selection through
 * selectItem and then calls the listener with the same position. selectedPosition is static, so
 * every ResultAdapter shares it, and each new adapter resets it. Each holder keeps the listener it
 * was given when created, so setOnResultItemClickListener must come before rows are built.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;

import java.util.ArrayList;

public class ResultAdapter extends RecyclerView.Adapter {

    private ArrayList items;
    private OnResultItemClickListener listener;

    /**
     * Static and shared by every ResultAdapter; each new adapter starts it at -1, which means
     * nothing is selected.
     */
    public static int selectedPosition = -1;

    public ResultAdapter(ArrayList<Product> items){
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

        return createResultViewHolder(parent, viewType);
    }

    public void setOnResultItemClickListener(OnResultItemClickListener listener){
        this.listener = listener;
    }

    public ResultViewHolder createResultViewHolder(ViewGroup parent, int viewType) {
        DataBindingBase binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.activity_products_list_result_item, parent, false);
        // The listener is fixed here for the life of this holder.
        ResultViewHolder viewHolder = new ResultViewHolder(binding.getRoot(), listener, this);
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ResultViewHolder viewHolder = (ResultViewHolder)holder;
        Product product = (Product) items.get(position);

        // The Product goes into binding variable 18, and its selection flag comes with it.
        viewHolder.getBinding().setVariable(18, product);
        viewHolder.getBinding().executePendingBindings();

    }

    public interface OnResultItemClickListener {
        void onResultItemClick(View view, int position);
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private DataBindingBase binding;
        private OnResultItemClickListener listener;
        public ResultAdapter adapter;

        public ResultViewHolder(View itemView, OnResultItemClickListener listener, ResultAdapter adapter) {
            super(itemView);

            this.listener = listener;
            this.adapter =  adapter;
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

            // The selection flag is updated first so the listener sees it. getAdapterPosition is
            // -1 during a pending update: no row to take.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            adapter.selectItem(this.getAdapterPosition());
            listener.onResultItemClick(v, this.getAdapterPosition());
        }
    }

    /**
     * Moves the selection flag from the old Product to the new one. It does not notify the
     * adapter, and any exception is printed and swallowed.
     */
    public void selectItem(int position) {

        try {
            // With fewer than two results nothing is selected. Example: with three results,
            // selecting 2 after 0 clears item 0's flag, sets item 2's flag and sets
            // selectedPosition to 2.
            if(items.size() > 1){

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
}
