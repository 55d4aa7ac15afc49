/*
 * Binds the last row of a multi-item news group to a NewsItem: subject, poster, source label and
 * source logo, with no date. It uses three dirty bits: 0x1 for the whole item, 0x2 for a subject
 * change and 0x4 for full invalidation. executeBindings reads only what those bits call for. The
 * source text and logo are set to GONE when their value is null. With no id map, the root and the
 * four bound views are taken by slot and their tags cleared.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.osw.common.CustomImageView;

public class FragmentNewsListItemMultiLastBinding extends DataBindingBase  {

    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final ImageView posterImage;
    public final TextView subjectText;
    private final RelativeLayout rootLayout;
    private final CustomImageView sourceLogoImage;
    private final TextView sourceText;
    // variables
    private NewsItem mItem;

    public FragmentNewsListItemMultiLastBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots: the root at 0, subject 1, poster 2, logo 3 and source text 4.
        final Object[] bindings = DataBindingBase.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sourceLogoImage = (CustomImageView) bindings[3];
        this.sourceLogoImage.setTag(null);
        this.sourceText = (TextView) bindings[4];
        this.sourceText.setTag(null);
        this.posterImage = (ImageView) bindings[2];
        this.posterImage.setTag(null);
        this.subjectText = (TextView) bindings[1];
        this.subjectText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Here 0x4 is the invalidation bit and lies in both the 0x5 and 0x7 masks, so all
                // views refresh.
                mDirtyFlags = 0x4L;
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
        // Local id 0 ties this item's change callbacks to onChangeItem.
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
            // Only two field ids are handled: 0 dirties the whole item, and 27 sets 0x2, which
            // only the 0x7 subject mask contains. Any other id returns false and sets nothing.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 27 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Clearing inside the lock lets a callback during this pass set bits that the next
            // pass will see.
            mDirtyFlags = 0;
        }
        int itemSourceLogoVisibility = 0;
        int itemSourceVisibility = 0;
        boolean itemSourceLogoNotNull = false;
        java.lang.String itemSourceLogo = null;
        boolean itemSourceNotNull = false;
        java.lang.String itemSource = null;
        NewsItem item = mItem;
        java.lang.String itemPoster = null;
        java.lang.String itemSubject = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is item or invalidation; logo, poster and source have no field bit and change
            // only with the whole item.
            if ((dirtyFlags & 0x5L) != 0) {

                    // A null item keeps every string null, so both source views end up GONE and
                    // the image adapters receive null.
                    if (item != null) {
                        // read item.sourceLogo
                        itemSourceLogo = item.getSourceLogo();
                        // read item.poster
                        itemPoster = item.getPoster();
                        // read item.source
                        itemSource = item.getSource();
                    }


                    // read item.sourceLogo != null ? true: false
                    itemSourceLogoNotNull = (itemSourceLogo) != null;
                    // read item.source != null ? true: false
                    itemSourceNotNull = (itemSource) != null;
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemSourceLogoNotNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemSourceNotNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read item.sourceLogo != null ? true: false ? visible : gone
                    itemSourceLogoVisibility = ((itemSourceLogoNotNull)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read item.source != null ? true: false ? visible : gone
                    itemSourceVisibility = ((itemSourceNotNull)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Worked case: a callback with field 27 leaves only 0x2; 0x2 & 0x7 is nonzero and 0x2
            // & 0x5 is zero, so only the subject is reread and set.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (item != null) {
                        // read item.subject
                        itemSubject = item.getSubject();
                    }
            }
        }
        // Uses the same 0x5 mask as the read block, so these views are written only when their
        // values were recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageBindingAdapter.setImageUrl(this.sourceLogoImage, itemSourceLogo);
            // Visibility follows the null test: an item with a logo but no source name shows the
            // logo and makes the source text GONE.
            this.sourceLogoImage.setVisibility(itemSourceLogoVisibility);
            TextViewBindingAdapter.setText(this.sourceText, itemSource);
            this.sourceText.setVisibility(itemSourceVisibility);
            ImageBindingAdapter.setImageUrl(this.posterImage, itemPoster);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.subjectText, itemSubject);
        }
    }

    public static FragmentNewsListItemMultiLastBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag throws, so a row inflated from another layout cannot be bound
        // here.
        if (!"layout/fragment_news_list_item_multi_last_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewsListItemMultiLastBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.subject
        flag 2 (0x4L): null
    flag mapping end*/
}
