/*
 * Fetches one product's details by id behind a loading dialog, then copies the response into model
 * and into a few views. The constructor looks up the views and starts the request. The callback's
 * changeResultToModel fills the price tiers, colours the stock label, shows the cart count and
 * turns on datasheetVisibility when a datasheet exists. onDatasheetClicked reads the datasheet
 * from model, so it only has content after a response has been applied.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableInt;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.ui.activity.ProductDetailDatasheetActivity;
import com.jauker.widget.BadgeView;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailViewModel extends BasePresenter {

    /**
     * Created in the constructor, so model is never null, even before the response arrives.
     */
    public Product model;
    private LoadingDialog loadingDialog;
    private TextView inventoryStatusTv;
    private LinearLayout toShoppingCartLin;
    /**
     * Starts INVISIBLE and is only switched to VISIBLE once a datasheet value is found. It is
     * observable, so a data-binding layout can follow it.
     */
    public ObservableInt datasheetVisibility;
    TextView shopCountTv;
    static BadgeView badgeView;

    /**
     * Views are looked up before loadData, because the response callback writes into them.
     */
    public ProductDetailViewModel(Context mContext, String productId, ProductDetailBinding productDetailBinding) {
        this.mContext = mContext;
        model = new Product();
        shopCountTv = productDetailBinding.getRoot().findViewById(R.id.shopCountTv);
        inventoryStatusTv = productDetailBinding.getRoot().findViewById(R.id.inventoryStatusTv);
        toShoppingCartLin = productDetailBinding.getRoot().findViewById(R.id.toShoppingCartLin);
        datasheetVisibility = new ObservableInt(View.INVISIBLE);
        loadData(productId,shopCountTv);
    }

    //  load data from server
    private void loadData(final String productId, final TextView shopCountTv) {

        //  show loading dialog
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        // The id is appended to "v3/products/detail?id=", so id "17" requests
        // "v3/products/detail?id=17".
        ApiClient.get(mContext, ApiUrls.buildApiUrl("v3/products/detail?id=", productId), HeaderUtils.getHeaders(), "v3/products/detail?id=", new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {

            @Override
            public void onMySuccess(final JSONObject object) {
                // The dialog is closed before parsing, so it goes away even when parsing throws.
                loadingDialog.dismiss();
                Log.e("",object.toString());
                changeResultToModel(object);
            }
            @Override
            public void onMyError(ApiError error) {
                loadingDialog.dismiss();
                showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
            }
            // A missing required key stops parsing at that point. Earlier fields stay set, and
            // later views keep their previous state.
            public void changeResultToModel(final JSONObject object) {
                try {
                    model.setItemId(object.getString("itemId"));
                    model.setDescription(object.getString("description"));
                    model.setInventoryStatus(object.getString("inventory_status"));
                    model.setPosterUrl(object.getString("poster"));
                    // A note is wrapped in brackets; a null or missing one gives no text. For example,
                    // "min 10" becomes "(min 10)".
                    model.setLevel1Note((!object.isNull("level1_note")) ? "(" + object.getString("level1_note") + ")": "");
                    model.setLevel1Price(object.getString("level1_price"));
                    model.setLevel2Note((!object.isNull("level2_note")) ? "(" + object.getString("level2_note") + ")": "");
                    model.setLevel2Price(object.getString("level2_price"));
                    model.setLevel3Note((!object.isNull("level3_note")) ? "(" + object.getString("level3_note") + ")": "");
                    model.setLevel3Price(object.getString("level3_price"));
                    // getString returns the text "null" for a JSON null value, which is why the
                    // datasheet check below tests for that text as well as for empty.
                    String dataSheet = object.getString("datasheet");
                    String shoppingCartsTotal = object.getString("shopping_carts_total");
                    inventoryStatusTv.setText(model.getInventoryStatus());
                    // "In Stock" and "Limited Stock" each have their own background. Every other
                    // status falls back to the third shape.
                    if(model.getInventoryStatus().equals("In Stock")){
                        inventoryStatusTv.setBackgroundResource(R.drawable.textview_stock_shape);
                    }else if(model.getInventoryStatus().equals("Limited Stock")){
                        inventoryStatusTv.setBackgroundResource(R.drawable.textview_limited_shape);
                    }else {
                        inventoryStatusTv.setBackgroundResource(R.drawable.textview_call_shape);
                    }

                    // A count of "0" hides the badge. Any other value, such as "3", is shown as
                    // text.
                    if(!shoppingCartsTotal.equals("0")) {
                        shopCountTv.setVisibility(View.VISIBLE);
                        shopCountTv.setText(shoppingCartsTotal);
                    }else{
                        shopCountTv.setVisibility(View.GONE);
                    }

                    model.setDataSheet(dataSheet);
                    // For example, "" and "null" keep the link invisible, while any other value
                    // shows it. The visibility is never set back to invisible here.
                    if(!dataSheet.isEmpty() && !dataSheet.equals("null")) {
                        datasheetVisibility.set(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * Starts the datasheet screen with model's datasheet under the extra key "datasheet". Before a
     * response arrives, that value is whatever a new Product holds.
     */
    public void onDatasheetClicked(View view) {
        Intent showDatasheet = new Intent(mContext, ProductDetailDatasheetActivity.class);
        showDatasheet.putExtra("datasheet", model.getDataSheet());
        mContext.startActivity(showDatasheet);
    }


}
