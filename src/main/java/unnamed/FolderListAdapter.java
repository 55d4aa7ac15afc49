/*
 * Shows a list of FolderItem rows, each bound through DataBinder to fragment_barcode_item, and
 * turns taps into calls on one listener. The list is held by reference, so the caller changes it
 * in place and must notify the adapter; each holder wires its three click targets once when it is
 * created, not on every bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;
import com.client.osw.ui.customview.CustomRecyclerView;

import java.util.ArrayList;

/**
 * The folder list of the Barcode tab: a tap on a row's surface reports "ItemClick", its swiped-in actions
 * "Edit" and "Del", each with the row's position in the list.
 */
public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FolderViewHolder> {
    private final ArrayList<FolderItem> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClickItem(int position, String eventName);
    }

    public FolderListAdapter(ArrayList<FolderItem> items, CustomRecyclerView recyclerView) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentBarcodeItemBinding binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_barcode_item, parent, false);
        return new FolderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        holder.binding.setItem(items.get(position));
        // Binding at once rather than on the next frame keeps a recycled row from briefly showing
        // the previous folder.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {
        final FragmentBarcodeItemBinding binding;

        FolderViewHolder(FragmentBarcodeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.swipeLayout.getSurfaceView().setOnClickListener(report("ItemClick"));
            binding.editFolderName.setOnClickListener(report("Edit"));
            binding.deleteItem.setOnClickListener(report("Del"));
        }

        /**
         * The position is read when the tap happens, not when the row was bound, so a row that
         * moved since reports where it is now; a listener must be set before any row can be
         * tapped.
         */
        private View.OnClickListener report(final String eventName) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickItem(getAdapterPosition(), eventName);
                }
            };
        }
    }
}
