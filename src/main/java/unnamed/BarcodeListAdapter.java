/*
 * Shows a list of BarcodeItem entries in a RecyclerView using two row kinds: title rows and
 * swipeable item rows. getItemViewType turns each item's image type into typeTitle or typeItem,
 * and onCreateViewHolder inflates the matching layout through DataBinder and keeps the binding on
 * a BarcodeViewHolder. onBindViewHolder puts the item into the binding. For item rows it also
 * connects the swipe surface and the delete button to the listener, each with its own tag string.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.osw.R;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class BarcodeListAdapter extends RecyclerView.Adapter {

    private ArrayList<BarcodeItem> items;
    private BarcodeListHost.OnBarcodeItemClickListener itemListener;

    /**
     * The two view type values. getItemViewType returns one of them, and onCreateViewHolder and
     * onBindViewHolder compare against them.
     */
    private int typeTitle = 1;
    private int typeItem = 2;

    public BarcodeListAdapter(ArrayList<BarcodeItem> items, RecyclerView recyclerView){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        BarcodeItem item = items.get(position);

        // Only a TITLE image type makes a title row; every other image type gives an item row.
        return (item.getImageType() == BarcodeItem.ImageType.TITLE) ? typeTitle: typeItem;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == typeTitle) {
            DataBindingBase binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.activity_barcode_list_title, parent, false);
            BarcodeViewHolder viewHolder = new BarcodeViewHolder(binding.getRoot(), this, itemListener);
            viewHolder.setBinding(binding);
            return viewHolder;
        }else{
            DataBindingBase binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.activity_barcode_list_item, parent, false);
            BarcodeViewHolder viewHolder = new BarcodeViewHolder(binding.getRoot(), this, itemListener);
            viewHolder.setBinding(binding);
            return viewHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final BarcodeViewHolder viewHolder = (BarcodeViewHolder) holder;
        BarcodeItem item = items.get(position);
        // Binding variable 18 takes the whole BarcodeItem, and the layout reads its fields from
        // it.
        viewHolder.getBinding().setVariable(18, item);
        viewHolder.getBinding().executePendingBindings();

        // Only the item layout is searched for swipeLayout and deleteItem, so title rows get no
        // click handlers here.
        if(getItemViewType(position) == typeItem) {

            SwipeLayout swipeLayout = viewHolder.getBinding().getRoot().findViewById(R.id.swipeLayout);
            TextView deleteButton = viewHolder.getBinding().getRoot().findViewById(R.id.deleteItem);


            // Both handlers are replaced on every bind, so a recycled row reports the position it
            // was last bound at. itemListener is read when the click happens, so it uses whatever
            // setOnItemClickListener set most recently.
            swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onClickItem(position, "ItemClick");
                }
            });

            // The delete button sends the same position with the tag "Del" instead of "ItemClick",
            // and the listener tells the two actions apart by that string.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onClickItem(position, "Del");
                }
            });
        }
    }

    public void setOnItemClickListener(BarcodeListHost.OnBarcodeItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Holds the binding, which is set right after construction. onBindViewHolder gets the binding
     * back through getBinding.
     */
    public static class BarcodeViewHolder extends RecyclerView.ViewHolder  {

        private DataBindingBase binding;
        private BarcodeListHost.OnBarcodeItemClickListener listener;

        public BarcodeListAdapter adapter;

        public BarcodeViewHolder(View itemView, BarcodeListAdapter adapter, BarcodeListHost.OnBarcodeItemClickListener listener) {
            super(itemView);

            this.adapter =  adapter;
            this.listener = listener;
        }

        public DataBindingBase getBinding() {
            return binding;
        }

        public void setBinding(DataBindingBase binding){
            this.binding = binding;
        }

    }


}
