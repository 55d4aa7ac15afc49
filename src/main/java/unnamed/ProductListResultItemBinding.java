/*
 * Binds one Product to a list-row layout of status, selection, id, poster, description, price and
 * note views. Setters and change callbacks only raise bits in dirtyFlags under the instance lock.
 * executeBindings later takes a snapshot of those bits, clears them, reads only the Product values
 * each bit needs, and writes them into the matching views. Bits 0x1 to 0x40 mark a new item or one
 * changed property, and 0x80 marks a full invalidation. Higher bits are set only on the local copy
 * inside executeBindings, where 0x400 steers the status background choice. bind checks the layout
 * tag before constructing.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.osw.R;

public class ProductListResultItemBinding extends DataBindingBase {
  
    private static final IncludedLayouts sIncludes =  null;
    private static final SparseIntArray sViewsWithIds =  null;
    private Product productItem;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x80 before any bind
     * runs.
     */
    private long dirtyFlags = -1;
            public final TextView statusTv;
            public final LinearLayout selectedLayout;
            public final TextView itemIdTv;
            private final LinearLayout rootLayout;
      private final ImageView posterIv;
      private final TextView descriptionTv;
      private final LinearLayout statusLayout;
      private final TextView noteTv;
      public final TextView priceTv;
  
    public ProductListResultItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Nine slots: index 0 holds the root layout and 1 to 8 hold the child views cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.statusTv = (TextView) bindings[8];
        this.statusTv.setTag(null);
        this.selectedLayout = (LinearLayout) bindings[1];
        this.selectedLayout.setTag(null);
        this.itemIdTv = (TextView) bindings[3];
        this.itemIdTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterIv = (ImageView) bindings[2];
        this.posterIv.setTag(null);
        this.descriptionTv = (TextView) bindings[4];
        this.descriptionTv.setTag(null);
        this.statusLayout = (LinearLayout) bindings[5];
        this.statusLayout.setTag(null);
        this.noteTv = (TextView) bindings[7];
        this.noteTv.setTag(null);
        this.priceTv = (TextView) bindings[6];
        this.priceTv.setTag(null);
        setRootTag(root);
        // Sets 0x80 so the first executeBindings writes every view even before an item is set;
        // with productItem still null, all texts, the poster URL and backgrounds are bound as
        // null.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags; every mask tested in executeBindings includes 0x80, so
     * the next pass rewrites all views.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 18 :
                setProductItem((Product) variable);
                return true;
            default:
                variableSet = false;
        }
            return variableSet;
    }
/**
 * Registers the item in slot 0 before storing it, so its later property changes reach
 * onFieldChange under localFieldId 0, the only slot handled there. Bit 0x1 is in every view mask,
 * so a new item refreshes the whole row on the next bind.
 */
public void setProductItem(Product ProductItem) {
        updateRegistration(0, ProductItem);
        this.productItem = ProductItem;
        synchronized(this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((Product) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a Product property id to its own dirty bit so that only the affected view is rebound.
     * For example, id 6 sets 0x10, which only the description mask 0x91 matches. Id 0 sets 0x1,
     * like a new item, and refreshes everything. The status views read values with no id here, so
     * they change only on 0x1 or 0x80. Unlisted ids return false and set nothing.
     */
    private boolean onChangeItem(Product ProductItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1l;
            }
            return true;
        }
        // description
        else if (fieldId == 6) {
            synchronized(this) {
                    dirtyFlags |= 0x10l;
            }
            return true;
        }
        // itemId
        else if (fieldId == 10) {
            synchronized(this) {
                    dirtyFlags |= 0x8l;
            }
            return true;
        }
        // level3Note
        else if (fieldId == 15) {
            synchronized(this) {
                    dirtyFlags |= 0x40l;
            }
            return true;
        }
        // level3Price
        else if (fieldId == 16) {
            synchronized(this) {
                    dirtyFlags |= 0x20l;
            }
            return true;
        }
        // posterUrl
        else if (fieldId == 24) {
            synchronized(this) {
                    dirtyFlags |= 0x4l;
            }
            return true;
        }
        // selectedFlag
        else if (fieldId == 25) {
            synchronized(this) {
                    dirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once; every value below stays null, or 0, when the item is null, so the views then
        // get null text, URL and backgrounds.
        Product productItem = this.productItem;
        java.lang.String productItemItemId = null;
        java.lang.String productItemLevel3Price = null;
        java.lang.String productItemLevel3NoteText = null;
        Drawable selectedLayoutBackground = null;
        java.lang.String productItemInventoryStatus = null;
        // 0 equals View.VISIBLE, so the status views stay visible unless logOnUserFlag is
        // explicitly false.
        int statusVisibility = 0;
        java.lang.String productItemDescription = null;
        java.lang.Boolean productItemInStockFlag = null;
        java.lang.String productItemPosterUrl = null;
        // Skips all Product reads when none of the eight low bits is set; the higher bits can only
        // be set further down.
        if ((dirtyFlags & 0xffl) != 0) {
            // Login, stock and status text have no property bit of their own, so they are read
            // only for a new item (0x1) or a full invalidation (0x80).
            if ((dirtyFlags & 0x81l) != 0) {
                java.lang.Boolean logOnUserFlagProductItem = null;
                if (productItem != null) {
                    logOnUserFlagProductItem = productItem.getLogOnUserFlag();
                    productItemInStockFlag = productItem.getInStockFlag();
                    productItemInventoryStatus = productItem.getInventoryStatus();
                }
                if ((dirtyFlags & 0x81l) != 0) {
                    dirtyFlags |= (logOnUserFlagProductItem != null && logOnUserFlagProductItem)
                            ? 0x8000l
                            : 0x4000l;
                }
                if ((dirtyFlags & 0x81l) != 0) {
                    // Bit 0x400 marks an item whose inStockFlag is false or null, and it triggers
                    // the isCall lookup below.
                    dirtyFlags |= (productItemInStockFlag != null && productItemInStockFlag)
                            ? 0x800l
                            : 0x400l;
                }
                if (logOnUserFlagProductItem != null) {
                    statusVisibility = logOnUserFlagProductItem.booleanValue() ? View.VISIBLE : View.INVISIBLE;
                }
            }
            if ((dirtyFlags & 0xc1l) != 0) {
                java.lang.String productItemLevel3Note = null;
                if (productItem != null) {
                    // read productItem.level3Note
                    productItemLevel3Note = productItem.getLevel3Note();
                }
                    // Wraps the note in parentheses, e.g. "5 pcs" becomes "(5 pcs)"; a null note
                    // yields "(null)" through Java string concatenation.
                    productItemLevel3NoteText = ("(") + (productItemLevel3Note);
                    productItemLevel3NoteText = productItemLevel3NoteText + (")");
            }
            if ((dirtyFlags & 0x89l) != 0) {
                if (productItem != null) {
                    // read productItem.itemId
                    productItemItemId = productItem.getItemId();
                }
            }
            if ((dirtyFlags & 0xa1l) != 0) {
                if (productItem != null) {
                    // read productItem.level3Price
                    productItemLevel3Price = productItem.getLevel3Price();
                }
            }
            if ((dirtyFlags & 0x83l) != 0) {
                java.lang.Boolean productItemSelectedFlag = null;
                if (productItem != null) {
                    // read productItem.selectedFlag
                    productItemSelectedFlag = productItem.getSelectedFlag();
                }
                if ((dirtyFlags & 0x83l) != 0) {
                    dirtyFlags |= (productItemSelectedFlag != null && productItemSelectedFlag)
                            ? 0x2000l
                            : 0x1000l;
                }
                if (productItemSelectedFlag != null) {
                    // A selected item gets the transparent drawable and an unselected one the
                    // translucent drawable; a null flag leaves the background null.
                    selectedLayoutBackground = productItemSelectedFlag.booleanValue() ?
                            getDrawableFromResource(selectedLayout, R.drawable.transparent)
                            :
                            getDrawableFromResource(selectedLayout, R.drawable.translucent);
                }
            }
            if ((dirtyFlags & 0x85l) != 0) {
                if (productItem != null) {
                    // read productItem.posterUrl
                    productItemPosterUrl = productItem.getPosterUrl();
                }
            }
            if ((dirtyFlags & 0x91l) != 0) {
                if (productItem != null) {
                    // read productItem.description
                    productItemDescription = productItem.getDescription();
                }
            }
        }
        Drawable statusTvBackground = null;
        // not in stock: background depends on isCall
        if ((dirtyFlags & 0x400l) != 0) {
            // isCall is read as a field rather than through a getter. True picks
            // textview_limited_shape, false picks textview_call_shape, and null leaves no
            // drawable.
            java.lang.Boolean productItemIsCall = null;
            if (productItem != null) {
                // read productItem.isCall
                productItemIsCall = productItem.isCall;
            }
            if ((dirtyFlags & 0x400l) != 0) {
                dirtyFlags |= (productItemIsCall != null && productItemIsCall)
                        ? 0x200l
                        : 0x100l;
            }
            if (productItemIsCall != null) {
                statusTvBackground = productItemIsCall.booleanValue() ?
                        getDrawableFromResource(statusTv, R.drawable.textview_limited_shape)
                        :
                        getDrawableFromResource(statusTv, R.drawable.textview_call_shape);
            }
        }
        // The stock shape replaces any isCall drawable when inStockFlag is true, and a false flag
        // keeps the isCall drawable. A null inStockFlag ends with a null background whatever
        // isCall gave. Example: inStockFlag false with isCall true sets 0x400, picks
        // textview_limited_shape, and keeps it here.
        if ((dirtyFlags & 0x81l) != 0 && productItemInStockFlag != null) {
            if (productItemInStockFlag) {
                statusTvBackground = getDrawableFromResource(statusTv, R.drawable.textview_stock_shape);
            }
        } else {
            statusTvBackground = null;
        }
        // The status background and text, plus the visibility of both status views, are written
        // together, only when the item changed or everything was invalidated.
        if ((dirtyFlags & 0x81l) != 0) {
            ViewBindingAdapter.setBackground(statusTv, statusTvBackground);
            TextViewBindingAdapter.setText(statusTv, productItemInventoryStatus);
            this.statusTv.setVisibility(statusVisibility);
            this.statusLayout.setVisibility(statusVisibility);
        }
        // Each remaining view is written only when its mask matched above, so a view whose bits
        // are clear keeps its current content.
        if ((dirtyFlags & 0x83l) != 0) {
            ViewBindingAdapter.setBackground(selectedLayout, selectedLayoutBackground);
        }
        if ((dirtyFlags & 0x89l) != 0) {
            TextViewBindingAdapter.setText(itemIdTv, productItemItemId);
        }
        if ((dirtyFlags & 0x85l) != 0) {
            ImageBindingAdapter.setImageUrl(posterIv, productItemPosterUrl);
        }
        if ((dirtyFlags & 0x91l) != 0) {
            TextViewBindingAdapter.setText(descriptionTv, productItemDescription);
        }
        if ((dirtyFlags & 0xc1l) != 0) {
            TextViewBindingAdapter.setText(noteTv, productItemLevel3NoteText);
        }
        if ((dirtyFlags & 0xa1l) != 0) {
            TextViewBindingAdapter.setText(priceTv, productItemLevel3Price);
        }
    }
    /**
     * Throws a RuntimeException naming the found tag when the view's tag is not this layout's tag,
     * so no binding is built over another layout.
     */
    public static ProductListResultItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_products_list_result_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductListResultItemBinding(bindingComponent, view);
    }
}
