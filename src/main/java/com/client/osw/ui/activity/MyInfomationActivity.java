package com.client.osw.ui.activity;

import android.os.Bundle;

import com.client.osw.R;

import unnamed.DataBinder;
import unnamed.MyInformationBinding;
import unnamed.ProfileEditController;

/** The signed-in user's profile; the toolbar's edit button switches it to editing and saves. */
public class MyInfomationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyInformationBinding binding = DataBinder.setContentView(this, R.layout.activity_my_infomation);
        setupNaviBar(true, true, false, false, false, getString(R.string.my_information_title), false);
        binding.setViewModel(new ProfileEditController(this, binding));
    }
}
