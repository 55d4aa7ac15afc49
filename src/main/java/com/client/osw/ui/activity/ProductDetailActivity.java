/*
 * Shows one product by its "id" extra, lets the user add one unit of it to the cart through the
 * API, and keeps the returned cart JSON for the cart screen and for the caller. onCreate binds the
 * view model, finds the add, cart and badge views, and registers this activity as their click
 * listener. The add path is getShopList, then addToCart. The success callback sets isAdd, stores
 * the response through setCartJson and updates the badge from the returned line count. Opening the
 * cart hands cartJson to ShopActivity, whose result 3 feeds onActivityResult, which updates the
 * badge again.
 */
package com.client.osw.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.client.osw.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonObjectCallback;
import unnamed.ApiClient;
import unnamed.ApiError;
import unnamed.ApiUrls;
import unnamed.DataBinder;
import unnamed.ErrorMessages;
import unnamed.HeaderUtils;
import unnamed.LoadingDialog;
import unnamed.ProductDetailBinding;
import unnamed.ProductDetailViewModel;

/**
 * Shows one product and lets the user add it to the cart or open the cart. The caller gets result
 * 7 with the cart JSON if an add succeeded here, otherwise RESULT_OK.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    ProductDetailViewModel presenter;
    /**
     * Badge with the number of cart lines. After an add it is shown only for a count above zero; a
     * returned count of 0 from the cart screen hides it.
     */
    static TextView shopCountTv;
    private ArrayList shopList;
    String id;
    /**
     * Stays -1 until an add response is parsed, then holds the length of its "line-items" array.
     */
    public int count;
    /**
     * Response of the last successful add. It is "" at start and again right after the cart screen
     * is opened, so result 7 on back can carry "" if the cart was opened after the add.
     */
    private String cartJson;
    LinearLayout addToCartLayout;
    static LinearLayout toShoppingCartLin;
    /**
     * Set on the first successful add and not reset in this class; onKeyDown uses it to choose
     * between result 7 and RESULT_OK.
     */
    public boolean isAdd;
    private LoadingDialog loadingDialog;

    public ProductDetailActivity() {
        this.shopList = new ArrayList();
        this.count = -1;
        this.cartJson = "";
        this.isAdd = false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();

        this.id = intent.getStringExtra("id");

        ProductDetailBinding binding = DataBinder.setContentView( this, R.layout.activity_product_detail);

        presenter = new ProductDetailViewModel(this, id, binding);
        binding.setViewModel(presenter);

        addToCartLayout = binding.getRoot().findViewById(R.id.addToShoppingCartLin);
        toShoppingCartLin = binding.getRoot().findViewById(R.id.toShoppingCartLin);
        shopCountTv = binding.getRoot().findViewById(R.id.shopCountTv);

        // Has to run after the findViewById calls above, because it registers this activity on the
        // fields they fill.
        this.initClickListeners();

        this.setupNaviBar(true, false, false, false, false, "", false);

        // The top-bar button opens the system order screen, with no access token check in this
        // class.
        shopButton = findViewById(R.id.shopButton);
        shopButton.setVisibility(View.VISIBLE);
        shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(ProductDetailActivity.this, SystemorderActivity.class);
                startActivity(intent);
            }
        });
    }


    public void setCartJson(String json){
        cartJson = json;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addToShoppingCartLin:

                // Each tap builds a fresh body with quantity 1, so three taps send three separate
                // add requests.
                addToCart(getShopList());
                break;
            case R.id.toShoppingCartLin:

                // Request code 3; ShopActivity answers with result code 3 and a "count" extra,
                // which onActivityResult reads.
                Intent intent = new Intent(this, ShopActivity.class);
                intent.putExtra("shopCart", cartJson);
                this.startActivityForResult(intent, 3);
                // Cleared after the launch, so the cart screen gets a given add response once; a
                // second open passes "" unless another add has happened since.
                cartJson = "";
                break;

        }


    }


    public void initClickListeners() {
        addToCartLayout.setOnClickListener(this);
        toShoppingCartLin.setOnClickListener(this);
    }


    /**
     * This only sets the result. super still handles the back key and finishes the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if( isAdd ) {
                Intent intent = new Intent();
                intent.putExtra("resultJson", cartJson );
                setResult(7, intent);
            }else{
                setResult(RESULT_OK);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds {"line-items":[{"id":<id>,"quantity":1}]}. If a put throws, the exception is only
     * printed and the object is returned with whatever was added before the failure.
     */
    public JSONObject getShopList() {


        JSONObject rootObject = new JSONObject();



        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.id);
            jsonObject.put("quantity",1);
            jsonArray.put(jsonObject);
            rootObject.put("line-items", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rootObject;
    }

    /**
     * Shows a new loading dialog, then posts the body to v3/shopping_carts/add with JSON headers.
     * Both the success callback and the error callback dismiss the dialog.
     */
    public void addToCart(JSONObject jsonObj) {

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        String url = ApiUrls.buildApiUrl("v3/shopping_carts/add", "");
        ApiClient.post(this, url, HeaderUtils.getJsonHeaders(), jsonObj,
                "v3/shopping_carts/add", new JsonObjectCallback(this,
                        JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {


                    @Override
                    public void onMySuccess(JSONObject result) {

                        // Set before the response is parsed, so the caller gets result 7 even when
                        // "line-items" is missing.
                        isAdd = true;

                        loadingDialog.dismiss();

                        setCartJson( result.toString() );

                        LayoutInflater inflater =  getLayoutInflater();
                        View toastRoot = inflater.inflate(R.layout.toast_info, null);
                        Toast toast = new Toast(ProductDetailActivity.this);
                        toast.setGravity(Gravity.CENTER, 0, 50);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(toastRoot);
                        toast.show();
                        try {
                            // Counts entries, not units: a cart holding two products with quantity
                            // 5 each gives 2.
                            ProductDetailActivity.this.count = result.getJSONArray("line-items").length();

                            // Broadcast before the check below, so a count of 0 is sent too.
                            sendBroadcast(count);

                            // With 0 the badge keeps whatever state it had before.
                            if (count > 0) {
                                shopCountTv.setText(count + "");
                                shopCountTv.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(ApiError error) {

                        loadingDialog.dismiss();

                        String msg = ErrorMessages.getErrorMessage(error,this.mContext);

                        showToast( ProductDetailActivity.this,  msg);
                    }
                });

    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the result code is checked. The cart screen is the only activity this class starts
        // for a result.
        if (resultCode == 3) {
            // Defaults to 0 if the extra is absent, and 0 hides the badge.
            int count = data.getIntExtra("count", 0);
            if (count == 0) {
                shopCountTv.setVisibility(View.GONE);
            } else {
                shopCountTv.setText(count + "");
                shopCountTv.setVisibility(View.VISIBLE);
            }

            this.sendBroadcast(count);
        }
    }

}
