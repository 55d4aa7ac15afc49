/*
 * Lists the products of the category named in "currentCategoryName" and requires login before the
 * product detail or system order screen opens. The view model calls back through
 * ProductListNavigator. goToProductsDetail opens the detail screen at once when an access token
 * exists; without one it saves the id in pendingProductId and starts LoginActivity with request 6.
 * The shop button works the same way with request 9. onActivityResult treats result 2 as a
 * successful login, reloads the list and opens the screen that was asked for.
 */
package com.client.osw.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.client.osw.R;
import com.client.osw.RootApplication;

import unnamed.DataBinder;
import unnamed.ProductListViewModel;
import unnamed.ProductsListBinding;

public class ProductsListActivity extends BaseActivity implements ProductListViewModel.ProductListNavigator {

    ProductListViewModel presenter;
    /**
     * Holds the product id waiting for login. It is "" except between a detail request made
     * without a token and the login result that follows.
     */
    private String pendingProductId;


    public ProductsListActivity() {
        this.pendingProductId = "";
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();

        String currentCategoryName = intent.getStringExtra("currentCategoryName");

        ProductsListBinding binding = DataBinder.setContentView( this, R.layout.activity_products_list);

        presenter = new ProductListViewModel(this, binding, currentCategoryName, this);
        binding.setViewModel(presenter);

        this.setupNaviBar( true, false, false, false, false, currentCategoryName, false);

        shopButton = findViewById(R.id.shopButton);
        shopButton.setVisibility(View.VISIBLE);
        shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any non-empty access token counts as logged in here.
                if( !RootApplication.getInstance().getAccessToken().isEmpty() ){

                    Intent intent = new Intent(ProductsListActivity.this, SystemorderActivity.class);
                    startActivity(intent);

                    return;
                }

                Intent intent = new Intent(ProductsListActivity.this, LoginActivity.class);
                startActivityForResult(intent, 9);
            }
        });

    }




    public void goShop(){

    }

    public void goToProductsDetail(String id) {

        // Cleared on every call, so an id saved by an earlier abandoned login cannot be opened
        // later.
        this.pendingProductId = "";

        if( RootApplication.getInstance().getAccessToken().isEmpty()){

            this.pendingProductId = id;

            Intent intent = new Intent(ProductsListActivity.this, LoginActivity.class);
            startActivityForResult(intent, 6);
        }else {

            Intent intent = new Intent(ProductsListActivity.this, ProductDetailActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == 6){

            // If it's after login and we should open the pending product.
            if( resultCode == 2 ){

                // The list is reloaded before the detail screen opens, so it reflects the
                // logged-in state when the user comes back.
                presenter.loadData("");

                Intent intent = new Intent(ProductsListActivity.this, ProductDetailActivity.class);
                intent.putExtra("id", this.pendingProductId);
                startActivity(intent);

            }

        }else if(requestCode == 9){

            // After login, open the system order screen.
            if( resultCode == 2 ){

                presenter.loadData("");

                Intent intent = new Intent(ProductsListActivity.this, SystemorderActivity.class);
                startActivity(intent);

            }

        }
    }
}
