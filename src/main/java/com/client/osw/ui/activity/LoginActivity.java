/*
 * Lays out the sign-in form through data binding and gives it a LoginPresenter, with the activity
 * as both context and listener. The sign-up link opens registration on top of this screen, which
 * stays open beneath it.
 */
package com.client.osw.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.client.osw.R;

import unnamed.DataBinder;
import unnamed.LoginBinding;
import unnamed.LoginPresenter;

/** Sign in. A successful sign-in ends the screen with result 2, which every caller waits for. */
public class LoginActivity extends BaseActivity implements LoginPresenter.LoginListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginBinding binding = DataBinder.setContentView(this, R.layout.activity_login);
        binding.setViewModel(new LoginPresenter(this, this, binding));
        binding.signTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisteredActivity.class));
            }
        });
    }

    @Override
    public void onLoginSuccess() {
        // The activities that opened sign-in check for result 2 to know that it succeeded.
        setResult(2);
        finish();
    }
}
