/*
 * Shows the shopping cart built from the "shopCart" JSON extra through ShoppingCartView and tells
 * the caller how many cart lines remain. Both the cancel button and the back key set result 3 with
 * a "count" extra and then finish. That count is the edit list size while editing and the cart
 * list size otherwise. Tapping an item calls onGoDetail, which opens ProductDetailActivity with
 * request 7. Returning from that screen reloads the cart.
 */
package com.client.osw.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.client.osw.R;

import unnamed.CartItem;
import unnamed.DataBinder;
import unnamed.ShopBinding;
import unnamed.ShoppingCartView;

public class ShopActivity extends BaseActivity implements View.OnClickListener, ShoppingCartView.ShoppingCartListener{


    private ImageButton cancelButton;
    ShoppingCartView presenter;
    String json;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();

        // Can be "" when the detail screen had no unsent add response; it is passed to the view
        // unchanged.
        json = intent.getStringExtra("shopCart");

        ShopBinding binding = DataBinder.setContentView( this, R.layout.activity_shop);

        presenter = new ShoppingCartView(this, binding, json, this);
        binding.setViewModel(presenter);

        this.setupNaviBar( false, true, false, false, false, getString(R.string.tab_Carts), false);

        cancelButton = findViewById(R.id.canlIbn);
        cancelButton.setVisibility(View.VISIBLE);

        cancelButton.setOnClickListener(this);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.canlIbn:
                Intent intent = new Intent();
                // While editing, the edit list's size is reported, not the size of the loaded
                // cart.
                if (presenter.isEdit) {
                    intent.putExtra("count", presenter.replaceList.size());
                }else{
                    intent.putExtra("count", presenter.shopList.size());
                }
                // Result code 3 is the value ProductDetailActivity checks before reading "count".
                this.setResult(3, intent);
                this.finish();
                break;
        }
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false skips super for every key, so back handling relies on the finish above.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            if (presenter.isEdit) {
                intent.putExtra("count", presenter.replaceList.size());
            }else{
                intent.putExtra("count", presenter.shopList.size());
            }
            this.setResult(3, intent);
            this.finish();
        }
        return false;
    }

    @Override
    public void onItemClick(CartItem item, int position) {

    }

    @Override
    public void onGoDetail(String id) {


        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("id", id);
        this.startActivityForResult(intent, 7);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads on request 7 whatever the result code, so lines added on the detail screen
        // appear here.
        if (requestCode == 7) {

            presenter.loadData();

        }

    }


}
