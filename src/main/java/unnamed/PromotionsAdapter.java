/*
 * Shows PromotionItem rows, each inflated from the promotion item layout through DataBinder with
 * the item in binding variable 18. Row clicks go through PromotionViewHolder to an
 * OnItemClickListener with the row's adapter position. Each holder keeps the listener it was given
 * when created, so setOnItemClickListener must be called before rows are built.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;

import java.util.ArrayList;

public class PromotionsAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept as given, and every element is read as a PromotionItem.
     */
    private ArrayList items;
    private OnItemClickListener listener;

    public PromotionsAdapter(ArrayList<PromotionItem> items){
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        return createPromotionViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public PromotionViewHolder createPromotionViewHolder(ViewGroup parent, int viewType) {
        DataBindingBase binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_promotions_list_item, parent, false);
        // Captures the current listener. Holders made earlier keep the value that was set then.
        PromotionViewHolder vh = new PromotionViewHolder(binding.getRoot(), listener, this);
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final PromotionViewHolder viewHolder = (PromotionViewHolder)holder;
        PromotionItem promotionItem = (PromotionItem) items.get(position);

        // Binding variable 18 gets the whole PromotionItem, and the layout reads its fields from
        // it.
        viewHolder.getBinding().setVariable(18, promotionItem);
        viewHolder.getBinding().executePendingBindings();

    }

    public static class PromotionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private DataBindingBase binding;
        private OnItemClickListener listener;
        public PromotionsAdapter adapter;

        public PromotionViewHolder(View itemView, OnItemClickListener listener, PromotionsAdapter adapter) {
            super(itemView);

            this.listener = listener;
            this.adapter =  adapter;
            // The whole row view is clickable, and the holder itself handles the click.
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

            // The position is read when the click happens, so it is the row's current adapter
            // position.
            listener.onItemClick(v, this.getAdapterPosition());
        }
    }
}
