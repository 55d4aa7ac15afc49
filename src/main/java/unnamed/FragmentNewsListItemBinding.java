/*
 * Binds one news row to a NewsItem. setItem stores the item and marks bit 0x1, field-change
 * callbacks mark finer bits, and executeBindings reads only the getters whose bits are set and
 * pushes the results into the date, summary, subject and poster views. Four flag bits are used:
 * 0x1 for the whole item, 0x2 for its date, 0x4 for its subject and 0x8 for a full invalidation.
 * Each view group is guarded by a mask built from these bits, so a date change rewrites only the
 * date text.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.osw.R;

public class FragmentNewsListItemBinding extends DataBindingBase  {

    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tabTop, 5);
    }

    // views
    public final ImageView posterImage;
    public final TextView subjectText;
    public final ImageView tabTop;
    private final RelativeLayout rootLayout;
    private final TextView dateText;
    private final TextView summaryText;
    // variables
    private NewsItem mItem;

    public FragmentNewsListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 5 is the only id-mapped view; slots 0 to 4 have their tags cleared below, and 1 to
        // 4 are the views executeBindings writes.
        final Object[] bindings = DataBindingBase.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.summaryText = (TextView) bindings[4];
        this.summaryText.setTag(null);
        this.posterImage = (ImageView) bindings[1];
        this.posterImage.setTag(null);
        this.subjectText = (TextView) bindings[3];
        this.subjectText.setTag(null);
        this.tabTop = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask used by executeBindings, so invalidation refreshes all four
                // bound views.
                mDirtyFlags = 0x8L;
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
                setItem((NewsItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(NewsItem item) {
        // Local id 0 matches the case onFieldChange switches on.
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
                return onChangeItem((NewsItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(NewsItem Item, int fieldId) {
        switch (fieldId) {
            // Field id 0 dirties the whole item; 5 sets 0x2, which only the 0xb date mask
            // contains; 27 sets 0x4, which only the 0xd subject mask contains. Unknown ids return
            // false.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 5 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            case 27 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSummary = null;
        java.lang.String itemDate = null;
        java.lang.String itemSubject = null;
        java.lang.String itemPoster = null;
        NewsItem item = mItem;

        // 0xf is the union of every bit, so an empty snapshot skips all reads and writes.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 is item or invalidation; summary and poster have no bits of their own, so they
            // change only with the whole item.
            if ((dirtyFlags & 0x9L) != 0) {

                    // A null item leaves the strings null, so the views are cleared rather than
                    // skipped.
                    if (item != null) {
                        // read item.summary
                        itemSummary = item.getSummary();
                        // read item.poster
                        itemPoster = item.getPoster();
                    }
            }
            // For example, a callback with field id 5 leaves only 0x2 set: 0x2 & 0xb is nonzero
            // but 0x2 & 0x9 and 0x2 & 0xd are zero, so only the date is reread and written.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (item != null) {
                        // read item.date
                        itemDate = item.getDate();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.subject
                        itemSubject = item.getSubject();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.dateText, itemDate);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.summaryText, itemSummary);
            // The poster goes over as a string; with a null item the adapter receives null.
            ImageBindingAdapter.setImageUrl(this.posterImage, itemPoster);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.subjectText, itemSubject);
        }
    }

    public static FragmentNewsListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_news_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewsListItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.date
        flag 2 (0x4L): item.subject
        flag 3 (0x8L): null
    flag mapping end*/
}
