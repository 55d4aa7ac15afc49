/*
 * Shows a system kit order summary. Six string extras (inverter products, panel products, panel
 * count, panel thickness, mountings and electricals) are passed to SystemKitCartView, and that
 * view is bound to the layout. The cancel button is found and hidden, and the nav bar is set up
 * with an empty title.
 */
package com.client.osw.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.client.osw.R;

import unnamed.DataBinder;
import unnamed.SystemKitCartView;
import unnamed.SystemOrderDetailsBinding;

public class SystemOrderDetailsActivity extends BaseActivity {

    private ImageButton cancelButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();


        SystemOrderDetailsBinding binding = DataBinder.setContentView( this, R.layout.activity_system_order_details);

        // Each extra is passed as a string without parsing, so one the caller did not set arrives
        // as null.
        SystemKitCartView presenter = new SystemKitCartView(
                this,
                binding,
                intent.getStringExtra("inverter_products"),
                intent.getStringExtra("panel_products"),
                intent.getStringExtra("panels_number"),
                intent.getStringExtra("panels_thickness"),
                intent.getStringExtra("mountings"),
                intent.getStringExtra("electricals"));

        binding.setViewModel(presenter);

        cancelButton = findViewById(R.id.canlIbn);

        this.setupNaviBar( true, true, false, false, false, "", false);

        cancelButton.setVisibility(View.GONE);

    }

}
