/*
 * Binds the single-item news layout to a NewsItem, filling date, subject, summary, poster, source
 * logo and source name. Setters and observed item changes set bits in mDirtyFlags and ask for a
 * rebind. executeBindings snapshots and clears the bits, then writes only the views whose mask
 * matches. Bit 1 means a new item or a field-0 change, bit 2 means field id 5, bit 4 means field
 * id 27, and bit 8 means everything. tabTop is only looked up by id and gets no data here.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.common.CustomImageView;

public class NewsListItemOnlyOneBinding extends DataBindingBase {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    private final TextView dateText;
    private final TextView summaryText;
    private final CustomImageView sourceLogoImage;
    private final TextView sourceText;
    public final ImageView posterImage;
    public final TextView subjectText;
    public final ImageView tabTop;
    private NewsItem item;
    // Pending change bits consumed by executeBindings
    private  long mDirtyFlags = -1L;

    // Views that have ids but no bound expressions
    static {
        // Puts tabTop at index 7 of the bindings array; it is the only view looked up by id rather
        // than by a bound expression, and the only one whose tag is left in place below.
        sViewsWithIds.put(R.id.tabTop, 7);
    }

    public NewsListItemOnlyOneBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 matches the single observable slot, id 0, that setItem uses for the item.
        super(bindingComponent, root, 1);
        // Slots: 0 root, 1 date, 2 subject, 3 poster, 4 summary, 5 source logo, 6 source text, 7
        // tabTop.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.summaryText = (TextView) bindings[4];
        this.summaryText.setTag(null);
        this.sourceLogoImage = (CustomImageView) bindings[5];
        this.sourceLogoImage.setTag(null);
        this.sourceText = (TextView) bindings[6];
        this.sourceText.setTag(null);
        this.posterImage = (ImageView) bindings[3];
        this.posterImage.setTag(null);
        this.subjectText = (TextView) bindings[2];
        this.subjectText.setTag(null);
        this.tabTop = (ImageView) bindings[7];
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 lies inside every mask executeBindings tests, so assigning it schedules every
            // view.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 18 is the id setItem reports; any other id returns false.
            case 18:
                this.setItem((NewsItem)variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(NewsItem Item) {
        // Slot 0 registration routes the item's property changes to onFieldChange; a null item
        // clears the views on the next pass.
        this.updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        switch(localFieldId) {
            case 0:
                handled = this.onChangeItem((NewsItem)object, fieldId);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    private boolean onChangeItem(NewsItem newsItem, int fieldId) {
        boolean variableSet = true;
        // Field 0 counts as a new item; field 5 refreshes only the date; field 27 refreshes only
        // the subject; other ids are ignored and reported as unhandled.
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    break;
                }
            case 5:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                    break;
                }
            case 27:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                    break;
                }
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        NewsItem Item = null;
        long dirtyFlags = 0L;
        synchronized(this) {
            // Taking and clearing under the lock lets changes made during the update land in a
            // later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int sourceVisibility = 0;
        String sourceLogo = null;
        String source = null;
        String summary = null;
        int sourceLogoVisibility = 0;
        String date = null;
        String subject = null;
        String poster = null;
        Item = this.item;
        // Mask 15 is any bit; 9 is a new item or everything; 11 adds the field-5 bit; 13 adds the
        // field-27 bit. Example: a lone field-5 change gives dirty 2, so 9&2 and 13&2 are zero and
        // 11&2 is not, and only the date is re-read and written.
        if((15L & dirtyFlags) != 0L) {
            if((9L & dirtyFlags) != 0L) {
                if(Item != null) {
                    sourceLogo = Item.getSourceLogo();
                    poster = Item.getPoster();
                    source = Item.getSource();
                    summary = Item.getSummary();
                }

                boolean hasSourceLogo = sourceLogo != null;
                boolean hasSource = source != null;
                if((9L & dirtyFlags) != 0L) {
                    if(hasSourceLogo) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                if((9L & dirtyFlags) != 0L) {
                    if(hasSource) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE, so a missing source or logo takes no space
                // in the row.
                sourceVisibility = hasSource?0:8;
                sourceLogoVisibility = hasSourceLogo?0:8;
            }

            // The null check sits next to each read, so with a null item the date and subject stay
            // null and their texts are cleared.
            if((11L & dirtyFlags) != 0L && Item != null) {
                date = Item.getDate();
            }

            if((13L & dirtyFlags) != 0L && Item != null) {
                subject = Item.getSubject();
            }
        }

        // Each write uses the same mask as the read that fills its value, so a view is written
        // only with a value re-read in this pass.
        if((11L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, date);
        }

        if((9L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.summaryText, summary);
            ImageBindingAdapter.setImageUrl(this.sourceLogoImage, sourceLogo);
            this.sourceLogoImage.setVisibility(sourceLogoVisibility);
            TextViewBindingAdapter.setText(this.sourceText, source);
            this.sourceText.setVisibility(sourceVisibility);
            ImageBindingAdapter.setImageUrl(this.posterImage, poster);
        }

        if((13L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subjectText, subject);
        }

    }

    public static NewsListItemOnlyOneBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/fragment_news_list_item_only_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new NewsListItemOnlyOneBinding(bindingComponent, view);
        }
    }
}
