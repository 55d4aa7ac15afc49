/*
 * Shows and edits a user profile: it reads a UserAccount model from a ProfileEditController, puts
 * its name, email, company, phone, mobile, address, suburb and state into views, often as a
 * read-only label paired with an editable field, and attaches six of the model's text watchers to
 * the editable fields. The model's edit flag decides whether the labels or the edit fields are
 * visible. Each property notice from the model sets its own bit, so a rebind only rewrites the
 * views tied to that property. A whole-model notice (0x1), a new controller (0x2) or invalidateAll
 * (0x800) reruns every step. On every pass the model is read from the controller again and
 * registered in slot 0.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.osw.R;

public class MyInformationBinding extends DataBindingBase  {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tabTop is found by id, in slot 15; slots 0 to 14 are tagged views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.tabTop, 15);
    }
    // variables
    private ProfileEditController viewModel;

    public MyInformationBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, used for the model in executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressLabel = (TextView) bindings[10];
        this.addressLabel.setTag(null);
        this.suburbEdit = (com.client.osw.util.ClearableEditText) bindings[11];
        this.suburbEdit.setTag(null);
        this.suburbLabel = (TextView) bindings[12];
        this.suburbLabel.setTag(null);
        this.stateEdit = (com.client.osw.util.ClearableEditText) bindings[13];
        this.stateEdit.setTag(null);
        this.stateLabel = (TextView) bindings[14];
        this.stateLabel.setTag(null);
        this.emailText = (TextView) bindings[3];
        this.emailText.setTag(null);
        this.companyNameText = (TextView) bindings[4];
        this.companyNameText.setTag(null);
        this.phoneEdit = (com.client.osw.util.ClearableEditText) bindings[5];
        this.phoneEdit.setTag(null);
        this.phoneLabel = (TextView) bindings[6];
        this.phoneLabel.setTag(null);
        this.mobileEdit = (com.client.osw.util.ClearableEditText) bindings[7];
        this.mobileEdit.setTag(null);
        this.mobileLabel = (TextView) bindings[8];
        this.mobileLabel.setTag(null);
        this.addressEdit = (com.client.osw.util.ClearableEditText) bindings[9];
        this.addressEdit.setTag(null);
        this.nameEdit = (com.client.osw.util.ClearableEditText) bindings[1];
        this.nameEdit.setTag(null);
        this.nameLabel = (TextView) bindings[2];
        this.nameLabel.setTag(null);
        this.tabTop = (ImageView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is present in every mask in executeBindings, so the next pass rewrites
                // every view.
                mDirtyFlags = 0x800L;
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
        switch(variableId) {
            // Id 29 is the controller variable, matching the id sent to notifyPropertyChanged in
            // setViewModel; any other id returns false.
            case 29 :
                setViewModel((ProfileEditController) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileEditController ViewModel) {
        // The controller itself is not observed; its model field is read and registered only when
        // executeBindings runs.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in every mask too, so a new controller redoes the whole screen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((UserAccount) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(UserAccount Model, int fieldId) {
        // Each field id sets one bit tested by one mask in executeBindings: 1 to 0x100 address
        // (0x903), 3 to 0x20 company (0x823), 7 to 0x8 edit flag (0x80b), 8 to 0x10 email (0x813),
        // 17 to 0x80 mobile (0x883), 19 to 0x4 name (0x807), 22 to 0x40 phone (0x843), 26 to 0x400
        // state (0xc03), 28 to 0x200 suburb (0xa03).
        switch (fieldId) {
            // Field id 0 means the whole model changed; 0x1 is in every inner mask, so everything
            // is read and written again.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // The edit flag drives all twelve visibility calls under mask 0x80b, so this one
            // notice swaps the whole screen between label mode and edit mode.
            case 7: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 26: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 22: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        // An id not listed returns false and leaves the views unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock keeps a notice that arrives while the views are written for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelAddress = null;
        UserAccount model2 = null;
        java.lang.String modelState = null;
        java.lang.String modelEmail = null;
        java.lang.String modelCompany = null;
        java.lang.String modelSuburb = null;
        ProfileEditController viewModel1 = viewModel;
        java.lang.String modelPhoneNumber = null;
        TextWatcher modelPhoneWatcher = null;
        TextWatcher modelStateWatcher = null;
        TextWatcher modelSuburbWatcher = null;
        TextWatcher modelNameWatcher = null;
        TextWatcher modelAddressWatcher = null;
        TextWatcher modelMobileWatcher = null;
        java.lang.Boolean modelEdit = null;
        java.lang.String modelName = null;
        // visibility of the read-only labels and of the edit fields
        int LabelVisible = 0;
        int NullableModelEditVisible = 0;
        java.lang.String modelMobileNumber = null;

        // 0xfff covers all twelve bits, so any change at all reads the model again and registers
        // it once more.
        if ((dirtyFlags & 0xfffL) != 0) {


                if (viewModel1 != null) {
                    // read viewModel.model
                    model2 = viewModel1.model;
                }
                updateRegistration(0, model2);



                if ((dirtyFlags & 0x883L) != 0) {
                        if (model2 != null) {
                            // read viewModel.model.mobileNumber
                            modelMobileNumber = model2.getMobileNumber();
                        }
                }
                // The watchers are reattached only on a whole-model notice, a new controller or
                // invalidateAll, never on a single-property notice.
                if ((dirtyFlags & 0x803L) != 0) {
                        if (model2 != null) {
                            modelMobileWatcher = model2.mobileWatcher;
                            modelAddressWatcher = model2.addressWatcher;
                            modelPhoneWatcher = model2.phoneWatcher;
                            modelNameWatcher = model2.nameWatcher;
                            modelStateWatcher = model2.stateWatcher;
                            modelSuburbWatcher = model2.suburbWatcher;
                        }
                }
                // Example: a phone notice leaves flags at 0x40; 0x40 & 0x843 is nonzero, so the
                // phone is read, while 0x40 & 0x883 = 0, so the mobile number is not.
                if ((dirtyFlags & 0x843L) != 0) {
                        if (model2 != null) {
                            // read viewModel.model.phoneNumber
                            modelPhoneNumber = model2.getPhoneNumber();
                        }
                }
                if ((dirtyFlags & 0x903L) != 0) {
                        if (model2 != null) {
                            // read viewModel.model.address
                            modelAddress = model2.getAddress();
                        }
                }
                if ((dirtyFlags & 0x807L) != 0) {
                        if (model2 != null) {
                            // read viewModel.model.name
                            modelName = model2.getName();
                        }
                }
                if ((dirtyFlags & 0x813L) != 0) {
                        if (model2 != null) {
                            // read viewModel.model.email
                            modelEmail = model2.getEmail();
                        }
                }
                if ((dirtyFlags & 0xa03L) != 0) {
                        if (model2 != null) {
                            // read viewModel.model.suburb
                            modelSuburb = model2.getSuburb();
                        }
                }
                if ((dirtyFlags & 0x80bL) != 0) {


                        if (model2 != null) {
                            // read viewModel.model.edit
                            modelEdit = model2.getEditFlag();
                        }
                    if((dirtyFlags & 0x80bL) != 0) {
                        // A null flag falls into the else branch like false here, but the
                        // visibilities below are only set for a non-null flag.
                        if(modelEdit != null && modelEdit) {
                                dirtyFlags |= 0x2000L | 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L | 0x4000L;
                        }
                    }


                        // With a null flag both ints stay 0, View.VISIBLE, so labels and edit
                        // fields all show at once; true shows only the edit fields and false only
                        // the labels.
                        if (modelEdit != null) {
                            // read viewModel.model.edit ? View.GONE : View.VISIBLE
                            LabelVisible = ((modelEdit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                            // read viewModel.model.edit ? View.VISIBLE : View.GONE
                            NullableModelEditVisible = ((modelEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }
                }
                if ((dirtyFlags & 0x823L) != 0) {
                        if (model2 != null) {
                            // read viewModel.model.companyName
                            modelCompany = model2.getCompanyName();
                        }
                }
                if ((dirtyFlags & 0xc03L) != 0) {
                        if (model2 != null) {
                            // read viewModel.model.state
                            modelState = model2.getState();
                        }
                }
        }
        // Label and edit field receive the same text, so switching edit mode shows the same value;
        // the other pairs below follow the same pattern.
        if ((dirtyFlags & 0x903L) != 0) {

            TextViewBindingAdapter.setText(this.addressLabel, modelAddress);
            TextViewBindingAdapter.setText(this.addressEdit, modelAddress);
        }
        // emailText and companyNameText are absent from this list, so the edit flag never hides
        // them.
        if ((dirtyFlags & 0x80bL) != 0) {

            this.addressLabel.setVisibility(LabelVisible);
            this.suburbEdit.setVisibility(NullableModelEditVisible);
            this.suburbLabel.setVisibility(LabelVisible);
            this.stateEdit.setVisibility(NullableModelEditVisible);
            this.stateLabel.setVisibility(LabelVisible);
            this.phoneEdit.setVisibility(NullableModelEditVisible);
            this.phoneLabel.setVisibility(LabelVisible);
            this.mobileEdit.setVisibility(NullableModelEditVisible);
            this.mobileLabel.setVisibility(LabelVisible);
            this.addressEdit.setVisibility(NullableModelEditVisible);
            this.nameEdit.setVisibility(NullableModelEditVisible);
            this.nameLabel.setVisibility(LabelVisible);
        }
        if ((dirtyFlags & 0xa03L) != 0) {

            TextViewBindingAdapter.setText(this.suburbEdit, modelSuburb);
            TextViewBindingAdapter.setText(this.suburbLabel, modelSuburb);
        }
        // Mask 0x803: attached, in place of the earlier ones, when the model, the view model or the whole binding changes.
        if ((dirtyFlags & 0x803L) != 0) {

            replaceTextWatcher(this.suburbEdit, modelSuburbWatcher);
            replaceTextWatcher(this.stateEdit, modelStateWatcher);
            replaceTextWatcher(this.phoneEdit, modelPhoneWatcher);
            replaceTextWatcher(this.mobileEdit, modelMobileWatcher);
            replaceTextWatcher(this.addressEdit, modelAddressWatcher);
            replaceTextWatcher(this.nameEdit, modelNameWatcher);
        }
        if ((dirtyFlags & 0xc03L) != 0) {

            TextViewBindingAdapter.setText(this.stateEdit, modelState);
            TextViewBindingAdapter.setText(this.stateLabel, modelState);
        }
        if ((dirtyFlags & 0x813L) != 0) {

            TextViewBindingAdapter.setText(this.emailText, modelEmail);
        }
        if ((dirtyFlags & 0x823L) != 0) {

            TextViewBindingAdapter.setText(this.companyNameText, modelCompany);
        }
        if ((dirtyFlags & 0x843L) != 0) {

            TextViewBindingAdapter.setText(this.phoneEdit, modelPhoneNumber);
            TextViewBindingAdapter.setText(this.phoneLabel, modelPhoneNumber);
        }
        if ((dirtyFlags & 0x883L) != 0) {

            TextViewBindingAdapter.setText(this.mobileEdit, modelMobileNumber);
            TextViewBindingAdapter.setText(this.mobileLabel, modelMobileNumber);
        }
        if ((dirtyFlags & 0x807L) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, modelName);
            TextViewBindingAdapter.setText(this.nameLabel, modelName);
        }
    }

    /**
     * Replaced with 0x800 by invalidateAll at the end of the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static MyInformationBinding bind(View view,
        DataBindingComponent bindingComponent) {
        // The root must carry this layout's exact tag string; any other tag, null included,
        // throws.
        if (!"layout/activity_my_infomation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyInformationBinding(bindingComponent, view);
    }

    private final LinearLayout rootLayout;
    private final TextView addressLabel;
    private final com.client.osw.util.ClearableEditText suburbEdit;
    private final TextView suburbLabel;
    private final com.client.osw.util.ClearableEditText stateEdit;
    private final TextView stateLabel;
    private final TextView emailText;
    private final TextView companyNameText;
    private final com.client.osw.util.ClearableEditText phoneEdit;
    private final TextView phoneLabel;
    private final com.client.osw.util.ClearableEditText mobileEdit;
    private final TextView mobileLabel;
    private final com.client.osw.util.ClearableEditText addressEdit;
    public final com.client.osw.util.ClearableEditText nameEdit;
    public final TextView nameLabel;
    public final ImageView tabTop;

}
