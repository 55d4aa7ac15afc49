/*
 * Hosts the system order screen: it binds activity_systemorder to a SystemOrderController that
 * gets this activity twice plus the binding, then sets the nav bar title to the system_order
 * string.
 */
package com.client.osw.ui.activity;

import android.os.Bundle;

import com.client.osw.R;

import unnamed.DataBinder;
import unnamed.SystemOrderBinding;
import unnamed.SystemOrderController;

public class SystemorderActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        SystemOrderBinding binding = DataBinder.setContentView( this, R.layout.activity_systemorder);

        binding.setViewModel(new SystemOrderController( this, this, binding));

        this.setupNaviBar( true, false, false, false, false, getString(R.string.system_order), false);

    }
}
