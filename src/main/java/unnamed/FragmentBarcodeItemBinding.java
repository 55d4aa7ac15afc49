/*
 * Binds one swipeable folder row. setItem stores a FolderItem, registers it for change callbacks
 * and marks bit 0x1 dirty, and executeBindings later copies its folder name into the folderName
 * text view. Change callbacks arrive through onFieldChange with local id 0 and land in
 * onChangeItem, which marks the same bit. The delete and edit labels, the bottom wrapper and the
 * top tab are only exposed for callers and are never written here. Every flag read and write
 * happens inside a synchronized block on this binding.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.osw.R;
import com.daimajia.swipe.SwipeLayout;

public class FragmentBarcodeItemBinding extends DataBindingBase  {

    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_wrapper, 2);
        sViewsWithIds.put(R.id.editFolderName, 3);
        sViewsWithIds.put(R.id.deleteItem, 4);
        sViewsWithIds.put(R.id.tabTop, 5);
    }

    // views
    public final LinearLayout bottomWrapper;
    public final TextView deleteItem;
    public final TextView editFolderName;
    public final SwipeLayout swipeLayout;
    public final ImageView tabTop;
    private final TextView folderName;
    // variables
    private FolderItem mItem;

    public FragmentBarcodeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six slots: 0 is the swipe layout root and 1 the folder-name text, the two not listed in
        // sViewsWithIds and so the two whose tags are cleared.
        final Object[] bindings = DataBindingBase.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomWrapper = (LinearLayout) bindings[2];
        this.deleteItem = (TextView) bindings[4];
        this.editFolderName = (TextView) bindings[3];
        this.folderName = (TextView) bindings[1];
        this.folderName.setTag(null);
        this.swipeLayout = (SwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.tabTop = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit; it falls inside the 0x3 mask in executeBindings, so
                // the name is written even before any item is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 18 :
                setItem((FolderItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(FolderItem item) {
        // Local id 0 here is the id onFieldChange switches on, so change callbacks from this item
        // reach onChangeItem.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((FolderItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(FolderItem Item, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled; it sets the item bit so the next pass rereads the name,
            // and any other id returns false.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemFolderName = null;
        FolderItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no item the name stays null and the text view is set to null.
                if (item != null) {
                    // read item.folderName
                    itemFolderName = item.getFolderName();
                }


                if ((dirtyFlags & 0x3L) != 0) {

                    TextViewBindingAdapter.setText(this.folderName, itemFolderName);
                }
        }
    }

    public static FragmentBarcodeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_barcode_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBarcodeItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
