/*
 * Binds the first row of a multi-item news group to a NewsItem, showing a source label and a
 * source logo beside the date, subject and poster. setItem and field callbacks set dirty bits (0x1
 * item, 0x2 date, 0x4 subject, 0x8 full invalidation), and executeBindings reads only the getters
 * those bits call for before writing the matching views. The source text and logo are set to GONE
 * when their value is null and VISIBLE otherwise. There is no id map, and every view's tag is
 * cleared in the constructor.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.osw.common.CustomImageView;

public class FragmentNewsListItemMultiFirstBinding extends DataBindingBase  {

    private static final DataBindingBase.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final ImageView posterImage;
    public final TextView subjectText;
    private final LinearLayout rootLayout;
    private final TextView dateText;
    private final CustomImageView sourceLogoImage;
    private final TextView sourceText;
    // variables
    private NewsItem mItem;

    public FragmentNewsListItemMultiFirstBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // sViewsWithIds is null, so no slot is assigned by view id; the casts below fix which of
        // the six slots holds which view.
        final Object[] bindings = DataBindingBase.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.sourceLogoImage = (CustomImageView) bindings[4];
        this.sourceLogoImage.setTag(null);
        this.sourceText = (TextView) bindings[5];
        this.sourceText.setTag(null);
        this.posterImage = (ImageView) bindings[2];
        this.posterImage.setTag(null);
        this.subjectText = (TextView) bindings[3];
        this.subjectText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in the 0x9, 0xb and 0xd masks, so a full invalidation rewrites every
                // bound view.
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
        // Registers the item under local id 0, the id onFieldChange routes to onChangeItem.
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
            // Field 0 dirties the whole item, 5 sets the date bit and 27 the subject bit; the
            // source, logo and poster have no field id, so they refresh only with the whole item.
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
            // Snapshot and clear under the lock; changes made during the pass set new bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemSourceLogoVisibility = 0;
        int itemSourceVisibility = 0;
        boolean itemSourceLogoNotNull = false;
        java.lang.String itemSourceLogo = null;
        java.lang.String itemDate = null;
        boolean itemSourceNotNull = false;
        java.lang.String itemSource = null;
        NewsItem item = mItem;
        java.lang.String itemPoster = null;
        java.lang.String itemSubject = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 (item or invalidation) covers the logo, poster and source, which are read
            // together.
            if ((dirtyFlags & 0x9L) != 0) {

                    // A null item leaves all three strings null, which makes both source views
                    // GONE below.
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
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemSourceLogoNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemSourceNotNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read item.sourceLogo != null ? true: false ? visible : gone
                    itemSourceLogoVisibility = ((itemSourceLogoNotNull)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read item.source != null ? true: false ? visible : gone
                    itemSourceVisibility = ((itemSourceNotNull)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (item != null) {
                        // read item.date
                        itemDate = item.getDate();
                    }
            }
            // 0xd covers item, subject and invalidation; a subject-only callback (field 27, bit
            // 0x4) reaches here but not the 0x9 or 0xb blocks.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.subject
                        itemSubject = item.getSubject();
                    }
            }
        }
        // Writes use the same masks as the reads, so a view is only touched when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.dateText, itemDate);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ImageBindingAdapter.setImageUrl(this.sourceLogoImage, itemSourceLogo);
            // For example, an item with a source name but no logo gives the logo GONE and the
            // source text VISIBLE, so only the text is shown.
            this.sourceLogoImage.setVisibility(itemSourceLogoVisibility);
            TextViewBindingAdapter.setText(this.sourceText, itemSource);
            this.sourceText.setVisibility(itemSourceVisibility);
            ImageBindingAdapter.setImageUrl(this.posterImage, itemPoster);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.subjectText, itemSubject);
        }
    }

    public static FragmentNewsListItemMultiFirstBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag differs from this layout's, including a null tag, with a
        // RuntimeException.
        if (!"layout/fragment_news_list_item_multi_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewsListItemMultiFirstBinding(bindingComponent, view);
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
