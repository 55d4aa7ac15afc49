/*
 * Connects a login screen to a LoginPresenter: it shows the presenter's user email and password,
 * attaches the user's text watchers and the presenter's two click handlers, and sets the
 * visibility of the top bar and of one button from two ObservableInt fields. setViewModel and the
 * callbacks from the three observed objects each set their own bit in mDirtyFlags: 0x1 button
 * visibility, 0x2 top visibility, 0x4 whole user, 0x8 view model, 0x10 user field 8, 0x20 user
 * field 21, and 0x40 from invalidateAll. executeBindings clears the flags and reruns only the
 * steps whose mask shares a bit with them. The observed objects are read from the presenter and
 * registered again during those steps, so replacing one on the presenter is only noticed on a
 * later rebind.
 */
package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.util.ClearableEditText;

public class LoginBinding extends DataBindingBase  {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabTop, 6);
        // Ids map to slots 6 and 7; slots 0 to 5 are tagged views whose tags the constructor
        // clears.
        sViewsWithIds.put(R.id.signTv, 7);
    }
    // variables
    private LoginPresenter viewModel;
    // listeners
    private LoginBinding.ToLoginViewClickListener toLoginViewListener;
    /**
     * Both listener objects are created on first use and then reused; a rebind only changes which
     * presenter they forward to.
     */
    private LoginBinding.LoginClickListener loginClickListener;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // Three observed slots: 0 for the button visibility, 1 for the top visibility and 2 for
        // the user, matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.toLoginViewButton = (Button) bindings[5];
        this.toLoginViewButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailEdit = (ClearableEditText) bindings[2];
        this.emailEdit.setTag(null);
        this.loginButton = (Button) bindings[4];
        this.loginButton.setTag(null);
        this.passwordEdit = (ClearableEditText) bindings[3];
        this.passwordEdit.setTag(null);
        this.signTv = (TextView) bindings[7];
        this.tabTop = (ImageView) bindings[6];
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is present in every mask in executeBindings, so the next pass reruns every
                // step.
                mDirtyFlags = 0x40L;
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
            // Id 29 is the view model variable and also the id sent to notifyPropertyChanged in
            // setViewModel; any other id returns false.
            case 29 :
                setViewModel((LoginPresenter) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginPresenter ViewModel) {
        // The presenter itself is not registered for changes; only its three fields are observed,
        // and they are registered during executeBindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also part of every mask, so assigning a presenter redoes the whole screen,
            // listeners included.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot number passed to updateRegistration in executeBindings.
                return onChangeBtnLoginVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeTopViewVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeUser((UserAccount) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBtnLoginVisibility(android.databinding.ObservableInt btnLoginVisibility, int fieldId) {
        switch (fieldId) {
            // An ObservableInt reports its new value as field id 0; bit 0x1 appears only in mask
            // 0x49, so only the button visibility is redone.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTopViewVisibility(android.databinding.ObservableInt topViewVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 appears only in mask 0x4a, so a change here only updates
                        // topLayout's visibility.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUser(UserAccount user, int fieldId) {
        switch (fieldId) {
            // Bit 0x20 hits masks 0x7c and 0x6c: the user is read again and the password text is
            // reset, while the email text and the watchers are left alone.
            case 21: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // A whole-user notice sets 0x4, which is in masks 0x7c, 0x6c, 0x5c and 0x4c, so the
            // password, the email and both watchers are all redone, but not the listeners or the
            // visibilities.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Bit 0x10 hits masks 0x7c and 0x5c, so only the user read and the email text are
            // redone.
            case 8: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userEmail = null;
        UserAccount user3 = null;
        int topViewVisibilityValue = 0;
        int btnLoginVisibilityValue = 0;
        LoginPresenter viewModel1 = viewModel;
        java.lang.String userPassword = null;
        TextWatcher userPasswordWatcher = null;
        android.databinding.ObservableInt topViewVisibility = null;
        android.view.View.OnClickListener viewModelToLoginView = null;
        TextWatcher userEmailWatcher = null;
        android.databinding.ObservableInt userBtnLoginVisibility = null;
        android.view.View.OnClickListener viewModelOnLoginAction1 = null;

        // 0x49 is invalidate, view model and button visibility; with only 0x2 set, 0x2 & 0x49 = 0
        // and this block is skipped.
        if ((dirtyFlags & 0x49L) != 0) {



                if (viewModel1 != null) {
                    // read viewModel.btnLoginVisibility
                    userBtnLoginVisibility = viewModel1.btnLoginVisibility;
                }
                // Registering on every pass through here makes whichever ObservableInt the
                // presenter holds now the observed one.
                updateRegistration(0, userBtnLoginVisibility);


                // A null presenter or field leaves the value at 0, which is View.VISIBLE, so the
                // button is shown.
                if (userBtnLoginVisibility != null) {
                    // read viewModel.btnLoginVisibility.get()
                    btnLoginVisibilityValue = userBtnLoginVisibility.get();
                }
        }
        if ((dirtyFlags & 0x4aL) != 0) {



                if (viewModel1 != null) {
                    // read viewModel.topViewVisibility
                    topViewVisibility = viewModel1.topViewVisibility;
                }
                updateRegistration(1, topViewVisibility);


                // As with the button, a null presenter or field leaves 0 here, so topLayout is
                // shown.
                if (topViewVisibility != null) {
                    // read viewModel.topViewVisibility.get()
                    topViewVisibilityValue = topViewVisibility.get();
                }
        }
        if ((dirtyFlags & 0x7cL) != 0) {


                if (viewModel1 != null) {
                    // read viewModel.user
                    user3 = viewModel1.user;
                }
                // Slot 2 routes the user's property notices to onChangeUser.
                updateRegistration(2, user3);
        }
        if ((dirtyFlags & 0x6cL) != 0) {


                // A null user leaves the password, and in the next block the email, as null.
                if (user3 != null) {
                    // read viewModel.user.password
                    userPassword = user3.getPassword();
                }
        }
        if ((dirtyFlags & 0x5cL) != 0) {


                if (user3 != null) {
                    // read viewModel.user.email
                    userEmail = user3.getEmail();
                }
        }
        if ((dirtyFlags & 0x4cL) != 0) {


                // Both watchers are read together because mask 0x4c attaches them together further
                // down.
                if (user3 != null) {
                    // read viewModel.user.passwordWatcher
                    userPasswordWatcher = user3.passwordWatcher;
                    // read viewModel.user.emailWatcher
                    userEmailWatcher = user3.emailWatcher;
                }
        }
        if ((dirtyFlags & 0x48L) != 0) {
                // Without a presenter both listener values stay null, so the two buttons below are
                // given a null click listener.
                if (viewModel1 != null) {
                    // read (viewModel)::toLoginView
                    viewModelToLoginView = (((((toLoginViewListener == null) ? (toLoginViewListener = new LoginBinding.ToLoginViewClickListener()) : toLoginViewListener)).setValue(viewModel1)));
                    // read (viewModel)::onLoginAction
                    viewModelOnLoginAction1 = (((((loginClickListener == null) ? (loginClickListener = new LoginBinding.LoginClickListener()) : loginClickListener)).setValue(viewModel1)));
                }
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.toLoginViewButton.setOnClickListener(viewModelToLoginView);
            // Passing null here removes any listener an earlier pass attached.
            this.loginButton.setOnClickListener(viewModelOnLoginAction1);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.toLoginViewButton.setVisibility(btnLoginVisibilityValue);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // The watchers are read with the user and attached, in place of the earlier ones,
            // whenever the user, the view model or the whole binding is invalidated, which is mask 0x4c.
            replaceTextWatcher(this.emailEdit, userEmailWatcher);
            replaceTextWatcher(this.passwordEdit, userPasswordWatcher);
        }
        // Runs after the watcher replacement at mask 0x4c, so in a pass where both are dirty the
        // text is set with the new watchers already in place.
        if ((dirtyFlags & 0x5cL) != 0) {

            TextViewBindingAdapter.setText(this.emailEdit, userEmail);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            TextViewBindingAdapter.setText(this.passwordEdit, userPassword);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            this.topLayout.setVisibility(topViewVisibilityValue);
        }
    }

    public static class ToLoginViewClickListener implements android.view.View.OnClickListener{
        private LoginPresenter value;
        /**
         * Returns null for a null presenter, so the caller attaches no listener; otherwise returns
         * itself, ready to hand to setOnClickListener.
         */
        public ToLoginViewClickListener setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter; the same pattern is used for the login
            // action below.
            this.value.toLoginView(arg0);
        }
    }
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private LoginPresenter value;
        public LoginClickListener setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLoginAction(arg0);
        }
    }

    /**
     * invalidateAll in the constructor replaces this all-ones start value with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static LoginBinding bind(View view,
        DataBindingComponent bindingComponent) {
        // Any tag other than this layout's tag string, null included, throws rather than binding
        // to the wrong view tree.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }

    private final RelativeLayout rootLayout;
    public final Button toLoginViewButton;
    private final ClearableEditText emailEdit;
    private final Button loginButton;
    public final ClearableEditText passwordEdit;
    public final TextView signTv;
    public final ImageView tabTop;
    public final LinearLayout topLayout;

}
