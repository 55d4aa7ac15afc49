/*
 * Exercises sign-in, registration and the profile screen against the test server through the real
 * activities. It types into their fields, clicks their buttons and idles the main looper until a
 * server answer lands. Results are read from activity results, the saved preferences, the latest
 * alert dialog and the data bindings.
 */
package com.client.osw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.volley.Request;
import com.client.osw.R;
import com.client.osw.RootApplication;
import com.client.osw.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginBinding;
import unnamed.MyInformationBinding;

public class AccountTest extends ServerTest {

    /**
     * Types into topLayout's first child and into the password field, then clicks topLayout's
     * third child. It returns at once, so each caller must wait for the answer itself.
     */
    private LoginActivity signInOnScreen(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginBinding binding = binding(activity);
        ((EditText) binding.topLayout.getChildAt(0)).setText(email);
        binding.passwordEdit.setText(password);
        binding.topLayout.getChildAt(2).performClick();
        return activity;
    }

    @Test
    public void signingInStoresTheTokenAndReturns2() throws Exception {
        LoginActivity activity = signInOnScreen("ann@mail.example", "sunny-roof");
        waitUntil(activity::isFinishing);

        // A successful sign-in finishes with result code 2, and the application's token is the one
        // written to the loginInfo preferences.
        assertEquals(2, shadowOf(activity).getResultCode());
        String token = RootApplication.getInstance().getAccessToken();
        assertFalse(token.isEmpty());
        assertEquals(token, activity.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("accessToken", ""));
    }

    @Test
    public void aWrongPasswordShowsTheServersErr() throws Exception {
        LoginActivity activity = signInOnScreen("ann@mail.example", "cloudy");
        waitUntil(() -> dialogMessage() != null);

        // The dialog shows the server's error text; the screen stays open and no token is stored.
        assertEquals("The e-mail or password is not correct.", dialogMessage());
        assertFalse(activity.isFinishing());
        assertEquals("", RootApplication.getInstance().getAccessToken());
    }

    @Test
    public void anEmptyFieldShowsCheckMissingParamsAndSendsNothing() {
        List<Request<?>> sent = new ArrayList<>();
        // The listener records every request event on the shared queue, so an empty list shows
        // that nothing was queued.
        RootApplication.getRequestQueue().addRequestEventListener((request, event) -> sent.add(request));
        LoginActivity activity = signInOnScreen("ann@mail.example", "");

        // No waiting is needed: the empty password is refused before any request, so the dialog is
        // already up when the click returns.
        assertEquals(activity.getString(R.string.check_missing_params), dialogMessage());
        assertEquals(List.of(), sent);
    }

    @Test
    public void aRegisteredAccountCanSignIn() throws Exception {
        RegisteredActivity activity = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.nameEt)).setText("Cai Wu");
        ((EditText) activity.findViewById(R.id.emailEt)).setText("cai@mail.example");
        ((EditText) activity.findViewById(R.id.phoneEt)).setText("0400000003");
        ((EditText) activity.findViewById(R.id.companyEt)).setText("Wu Power");
        ((EditText) activity.findViewById(R.id.stateTv)).setText("QLD");
        ((EditText) activity.findViewById(R.id.passowordEt)).setText("bright-day");
        ((EditText) activity.findViewById(R.id.passowordConfEt)).setText("bright-day");
        activity.findViewById(R.id.signBtn).performClick();
        assertEquals("Please agree to the terms of trade.", dialogMessage());
        // dialogMessage reports the latest dialog only while it shows. Without this dismiss, the
        // later waitUntil would return at once with the agreement message still up.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        ((CheckBox) activity.findViewById(R.id.agreementCb)).setChecked(true);
        activity.findViewById(R.id.signBtn).performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("Your account has been created. You can sign in now.", dialogMessage());

        // Signing in with the new account shows that the server stored it.
        LoginActivity login = signInOnScreen("cai@mail.example", "bright-day");
        waitUntil(login::isFinishing);
        assertEquals(2, shadowOf(login).getResultCode());
    }

    @Test
    public void aRegistrationWithMissingFieldsNamesThem() {
        RegisteredActivity activity = Robolectric.buildActivity(RegisteredActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.nameEt)).setText("Cai Wu");
        ((EditText) activity.findViewById(R.id.emailEt)).setText("cai@mail.example");
        ((EditText) activity.findViewById(R.id.phoneEt)).setText("0400000003");
        ((EditText) activity.findViewById(R.id.companyEt)).setText("Wu Power");
        ((EditText) activity.findViewById(R.id.passowordEt)).setText("bright-day");
        activity.findViewById(R.id.signBtn).performClick();

        // The missing fields are named by their labels, joined by a comma. Leaving State and
        // Confirm password empty therefore gives exactly this message.
        assertEquals("State,Confirm password are required.", dialogMessage());
    }

    @Test
    public void theProfileShowsTheStoredValuesAndAnEditIsReadBack() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        // The HTTP sign-in gives the application a token before the profile screen opens.
        ActivityController<MyInfomationActivity> first = Robolectric.buildActivity(MyInfomationActivity.class).setup();
        MyInformationBinding binding = binding(first.get());
        // Once the label shows the stored name, the profile request has answered.
        waitUntil(() -> "Ann Lee".contentEquals(binding.nameLabel.getText()));

        View edit = first.get().findViewById(R.id.editButton);
        // The edit button toggles: the first click opens the fields for editing, and the second
        // saves them, after which the edit field is hidden.
        edit.performClick();
        binding.nameEdit.setText("Ann Smith");
        edit.performClick();
        // executePendingBindings applies queued binding updates now, so the label shows the typed
        // name before it is read.
        binding.executePendingBindings();
        assertEquals("Ann Smith", binding.nameLabel.getText().toString());
        assertEquals(View.GONE, binding.nameEdit.getVisibility());
        // Waiting for a toast lets the save request answer before the activity is destroyed.
        waitUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        first.destroy();

        // A fresh activity reads the profile again, so its label must show the saved name.
        MyInfomationActivity second = Robolectric.buildActivity(MyInfomationActivity.class).setup().get();
        MyInformationBinding reread = binding(second);
        waitUntil(() -> "Ann Smith".contentEquals(reread.nameLabel.getText()));
    }
}
