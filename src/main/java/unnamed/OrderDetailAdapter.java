/*
 * Shows the line items of one order, with one selected row. The item list and selectedPosition are
 * static, so OrderDetailViewHolder can read the list in onClick. A click first marks the row
 * selected through setSelectedPosition, which clears the old item's flag, sets the new one and
 * rebinds every row. The listener then gets the position and that item's id. The listener comes in
 * through the constructor, so every holder has it from the start.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;

import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter {

    private OnOrderDetailActionListener listener;
    /**
     * Static, so it is shared by every OrderDetailAdapter. Each new adapter replaces it, and every
     * holder then reads the newest list.
     */
    private static ArrayList items;
    /**
     * Index of the selected line item, or -1 when none is selected. Static, like the list.
     */
    public static int selectedPosition = -1;
    private boolean isEdit = false;

    public OrderDetailAdapter(ArrayList<OrderLineItem> items, OnOrderDetailActionListener listener){
        OrderDetailAdapter.items = items;
        // A new list starts with nothing selected; an index from an earlier list means nothing here.
        selectedPosition = -1;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // null when the order could not be read: no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        return createOrderDetailViewHolder(parent, viewType);
    }

    public OrderDetailViewHolder createOrderDetailViewHolder(ViewGroup parent, int viewType) {
        DataBindingBase binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.activity_item_orders_detail, parent, false);
        OrderDetailViewHolder vh = new OrderDetailViewHolder(binding.getRoot(), listener, this);
        vh.setBinding(binding);
        return vh;
    }

    public static class OrderDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private DataBindingBase binding;
        private OnOrderDetailActionListener listener;
        public OrderDetailAdapter adapter;
        /**
         * Keeps the position of the most recent click on this holder.
         */
        private int position;

        public OrderDetailViewHolder(View itemView, OnOrderDetailActionListener listener, OrderDetailAdapter adapter) {
            super(itemView);

            this.listener = listener;
            this.adapter =  adapter;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition is -1 (NO_POSITION) while an update is pending: no row to take.
            position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Selection changes before the listener runs, so the listener sees the new flag.
            adapter.setSelectedPosition(position);

            // Looks up the item in the static list and passes only its id on.
            OrderLineItem item = (OrderLineItem) items.get(position);

            listener.onOrderDetailAction(position, item.getId());
        }

        public DataBindingBase getBinding() {
            return binding;
        }

        public void setBinding(DataBindingBase binding){
            this.binding = binding;
        }
        
    }

    /**
     * Unlike selectItem in the other adapters, there is no size check, so a single-row order can
     * be selected. Any exception, such as an index outside the list, is printed, and the steps
     * after it are skipped, notifyDataSetChanged included.
     */
    public void setSelectedPosition(int position) {

        try {

                if(selectedPosition >= 0) {
                    OrderLineItem item = (OrderLineItem) items.get(selectedPosition);
                    item.setSelectedFlag(false);
                }

                selectedPosition = position;
                OrderLineItem item = (OrderLineItem) items.get(position);
                item.setSelectedFlag(true);

                // Rebinds every row, so the row that lost its flag and the row that gained it both
                // redraw.
                notifyDataSetChanged();

        }catch(Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final OrderDetailViewHolder viewHolder = (OrderDetailViewHolder) holder;
        OrderLineItem item = (OrderLineItem) items.get(position);

        // Binding variable 18 takes the whole OrderLineItem.
        viewHolder.getBinding().setVariable(18, item);
        viewHolder.getBinding().executePendingBindings();

    }

    public interface OnOrderDetailActionListener {
        /**
         * item receives the id of the selected OrderLineItem.
         */
        void onOrderDetailAction(int position, String item);
    }

}
