/*
 * Shows one CartItem in a shopping-cart row, filling its id, poster, description, price and
 * quantity views and switching between a normal and an edit sub-layout. The constructor captures
 * the views and ends with invalidateAll, so the first rebind writes every view. After that,
 * setItem or a whole-object change notice from the item sets bit 0x1 in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits under the object lock, then rewrites all views
 * together whenever bit 0x1 or 0x2 was set. A null item leaves every text null and shows the
 * normal layout.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.osw.R;

public class ItemShopBinding extends DataBindingBase  {
    
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 9 to 16; the constructor reads slots 0 to 8 as tagged views
     * and clears each of their tags once the view is captured.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemBackground, 9);
        sViewsWithIds.put(R.id.linearLayout, 10);
        sViewsWithIds.put(R.id.addToShoppingCartLin, 11);
        sViewsWithIds.put(R.id.cutQuantityTv, 12);
        sViewsWithIds.put(R.id.increaseTv, 13);
        sViewsWithIds.put(R.id.deleteRln, 14);
        sViewsWithIds.put(R.id.deleteIbn, 15);
        sViewsWithIds.put(R.id.tabTop, 16);
    }
    // views
    public final RelativeLayout addToShoppingCartLayout;
    public final TextView cutQuantityText;
    public final ImageButton deleteButton;
    public final RelativeLayout deleteLayout;
    public final TextView increaseText;
    public final LinearLayout itemBackground;
    public final TextView itemIdText;
    public final RelativeLayout linearLayout;
    // variables
    private CartItem item;

    public ItemShopBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 matches the single observed slot, slot 0, which setItem fills with the item.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.addToShoppingCartLayout = (RelativeLayout) bindings[11];
        this.cutQuantityText = (TextView) bindings[12];
        this.deleteButton = (ImageButton) bindings[15];
        this.deleteLayout = (RelativeLayout) bindings[14];
        this.increaseText = (TextView) bindings[13];
        this.itemBackground = (LinearLayout) bindings[9];
        this.itemIdText = (TextView) bindings[3];
        this.itemIdText.setTag(null);
        this.linearLayout = (RelativeLayout) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterImage = (ImageView) bindings[1];
        this.posterImage.setTag(null);
        this.normalLayout = (RelativeLayout) bindings[2];
        this.normalLayout.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.editLayout = (RelativeLayout) bindings[7];
        this.editLayout.setTag(null);
        this.priceText = (TextView) bindings[5];
        this.priceText.setTag(null);
        this.quantityInput = (EditText) bindings[8];
        this.quantityInput.setTag(null);
        this.tabTop = (ImageView) bindings[16];
        this.quantityText = (TextView) bindings[6];
        this.quantityText.setTag(null);
        setRootTag(root);
        // Has to come after every view field is assigned, because the rebind it requests writes to
        // all of them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: bit 0x2 already makes executeBindings rewrite
                // everything, so a pending 0x1 adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any bit is set until executeBindings swaps the flags back
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 18 is the item variable and the same id setItem passes to notifyPropertyChanged;
            // any other id returns false and changes nothing.
            case 18 :
                setItem((CartItem) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(CartItem Item) {
        // Observing the item in slot 0 routes its change notices to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the rebind requested below is where
            // executeBindings picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CartItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(CartItem Item, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a notice that the whole object changed, marks the row dirty; a
            // notice for any single property returns false, and the views keep their old values
            // until the next whole-object notice or setItem.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while the views are
            // being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringIteminDescription = null;
        java.lang.String stringIteminPriceFormat = null;
        java.lang.String stringIteminPoster = null;
        java.lang.String stringIteminQuantity = null;
        java.lang.String stringIteminItemId = null;
        int editLayoutVisible = 0;
        CartItem Item = item;
        boolean iteminIsEdit = false;
        int normalLayoutVisible = 0;
        boolean NullableIteminIsEdit = false;

        // 0x3 is the item bit plus the invalidate bit; after setItem the flags are 0x1, and 0x1 &
        // 0x3 = 1, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item every string stays null and iteminIsEdit stays false, which
                // selects the normal layout further down.
                if (Item != null) {
                    // read Item.description
                    stringIteminDescription = Item.getDescription();
                    // read Item.price_format
                    stringIteminPriceFormat = Item.getPrice_format();
                    // read Item.poster
                    stringIteminPoster = Item.getPoster();
                    // read Item.quantity
                    stringIteminQuantity = Item.getQuantity();
                    // read Item.itemId
                    stringIteminItemId = Item.getItemId();
                    // read Item.isEdit
                    iteminIsEdit = Item.getIsEdit();
                }


                // read !(Item.isEdit)
                NullableIteminIsEdit = !(iteminIsEdit);
            if((dirtyFlags & 0x3L) != 0) {
                if(iteminIsEdit) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(NullableIteminIsEdit) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read Item.isEdit ? View.VISIBLE : View.GONE
                editLayoutVisible = ((iteminIsEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read Item.isEdit ? View.GONE : View.VISIBLE
                normalLayoutVisible = ((iteminIsEdit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All views are written in one pass; when isEdit is true editLayout becomes VISIBLE and
        // normalLayout GONE, and the reverse when it is false, so exactly one of the two
        // sub-layouts shows.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.itemIdText, stringIteminItemId);
            ImageBindingAdapter.setImageUrl(this.posterImage, stringIteminPoster);
            this.normalLayout.setVisibility(normalLayoutVisible);
            TextViewBindingAdapter.setText(this.descriptionText, stringIteminDescription);
            this.editLayout.setVisibility(editLayoutVisible);
            TextViewBindingAdapter.setText(this.priceText, stringIteminPriceFormat);
            // The same quantity string goes to both the editable input and the read-only text, so
            // the two sub-layouts agree whenever edit mode is toggled.
            TextViewBindingAdapter.setText(this.quantityInput, stringIteminQuantity);
            TextViewBindingAdapter.setText(this.quantityText, stringIteminQuantity);
        }
    }

    /**
     * The all-ones start value is replaced with 0x2 by invalidateAll at the end of the
     * constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemShopBinding bind(View view,
        DataBindingComponent bindingComponent) {
        // The root view has to carry this layout's tag string; any other tag, null included,
        // throws with the tag that was found in the message.
        if (!"layout/activity_item_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopBinding(bindingComponent, view);
    }

    private final LinearLayout rootLayout;
    private final ImageView posterImage;
    private final RelativeLayout normalLayout;
    private final TextView descriptionText;
    private final RelativeLayout editLayout;
    public final TextView priceText;
    public final EditText quantityInput;
    public final ImageView tabTop;
    public final TextView quantityText;

}
