/*
 * Lays out the sign-up form through data binding and gives it a RegistrationPage, which receives
 * the activity both as context and as its screen.
 */
package com.client.osw.ui.activity;

import android.os.Bundle;

import com.client.osw.R;

import unnamed.DataBinder;
import unnamed.RegisteredBinding;
import unnamed.RegistrationPage;

/** Create an account; reached from the sign-in screen. */
public class RegisteredActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegisteredBinding binding = DataBinder.setContentView(this, R.layout.activity_registered);
        binding.setViewModel(new RegistrationPage(this, binding, this));
    }
}
