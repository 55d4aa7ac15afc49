/*
 * Shows orders in a list where one row can be selected. The list and selectedPosition are public
 * and static, so they are shared by every OrderListAdapter and each new adapter replaces both.
 * Elements are read as OrderItem when bound and when selected. A row click calls selectItem, which
 * moves the selection flag from the old item to the new one, and then calls the listener. Each
 * holder keeps the listener it was given when created, so setOnOrderItemClickListener must come
 * before rows are built.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.osw.R;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter {

    public static ArrayList items;
    private OnOrderItemClickListener listener;
    /**
     * Index of the selected order, or -1 when none is selected. Static, so it follows the newest
     * list.
     */
    public static int selectedPosition = -1;

    private int position;

    public OrderListAdapter(ArrayList<OrderListPresenter> items){
        OrderListAdapter.items = items;
        // A new list starts with nothing selected; an index from an earlier list means nothing here.
        selectedPosition = -1;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        return createOrderViewHolder(parent, viewType);
    }

    public void setOnOrderItemClickListener(OnOrderItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Only flips the two items' flags and does not notify the adapter. Exceptions are printed and
     * swallowed.
     */
    public void selectItem(int position) {

        try {
            // Selection needs at least two orders. With one order nothing changes and
            // selectedPosition stays -1.
            if(items.size() > 1){

                if(selectedPosition >= 0) {
                    OrderItem item = (OrderItem) items.get(selectedPosition);
                    item.setSelectedFlag(false);
                }

                selectedPosition = position;
                OrderItem item = (OrderItem) items.get(position);
                item.setSelectedFlag(true);
            }
        }catch(Exception e) {

            e.printStackTrace();
        }
    }

    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        DataBindingBase binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.activity_order_list_item, parent, false);
        // The listener is captured here. Holders built before setOnOrderItemClickListener keep the
        // old value.
        OrderViewHolder vh = new OrderViewHolder(binding.getRoot(), listener,  this, this.position);
        vh.setBinding(binding);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final OrderViewHolder viewHolder = (OrderViewHolder) holder;
        OrderItem item = (OrderItem) items.get(position);

        // Binding variable 18 takes the whole OrderItem, including its selection flag.
        viewHolder.getBinding().setVariable(18, item);
        viewHolder.getBinding().executePendingBindings();

    }

    public interface OnOrderItemClickListener {
        void onOrderItemClick(View view, int position);
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private DataBindingBase binding;
        private OnOrderItemClickListener listener;
        public OrderListAdapter adapter;

        private TextView totalTv;
        private TextView totalPointTv;


        public OrderViewHolder(View itemView, OnOrderItemClickListener listener, OrderListAdapter adapter, int position) {
            super(itemView);

            this.listener = listener;
            this.adapter =  adapter;
            itemView.setOnClickListener(this);

            totalTv = itemView.findViewById(R.id.totalTv);
            totalPointTv = itemView.findViewById(R.id.totalPointTv);
        }

        public DataBindingBase getBinding() {
            return binding;
        }

        public void setBinding(DataBindingBase binding){
            this.binding = binding;
        }

        @Override
        public void onClick(View v) {

            // Selection is updated before the listener runs, so the listener sees the new flag.
            // getAdapterPosition is -1 (NO_POSITION) while an update is pending: no row to take.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            adapter.selectItem(this.getAdapterPosition());
            listener.onOrderItemClick(v, this.getAdapterPosition());
        }
    }
}
