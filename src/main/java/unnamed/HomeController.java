/*
 * Drives the home screen by loading three sections in a fixed chain: product categories, then
 * featured products, then the latest promotion. Each request starts from the previous one's
 * success or error callback, and one loading dialog stays up until the chain ends. Categories and
 * features are fetched only while their cached JSON arrays are empty, so calling loadData again
 * re-requests only what is still missing. The promotion is requested only when an access token is
 * present and isLoaded is false. Item clicks are turned into calls on the supplied HomeListener.
 */
package unnamed;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.client.osw.R;
import com.client.osw.RootApplication;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home頁
 */
public class HomeController extends BasePresenter implements CategoriesAdapter.OnCategoriesItemClickListener, FeaturesAdapter.OnFeatureItemClickListener {

    /**
     * Holds the dialog from the latest loadData call; every later step in the chain dismisses this
     * field.
     */
    private LoadingDialog loadingDialog;
    private  ProductsBinding binding; // view databinding
    private  HomeListener mListener; //  Home頁監聽
    /**
     * An empty array means the categories are not loaded yet; loadData checks length() to decide
     * whether to request them.
     */
    private  JSONArray categoriesList = new JSONArray(); // 分類頁集合
    /**
     * Empty until the feature request succeeds; loadFeatureData checks length() to decide whether
     * to request it.
     */
    private  JSONArray featureProductsList = new JSONArray(); // 精選頁集合
    /**
     * ObservableField, so each set() notifies data-binding observers of the new value.
     */
    public ObservableField<String> latestPromotionImageUrl; //最新優惠圖片url
    public ObservableField<String> latestPromotionName; // 最新優惠名稱
    /**
     * Stays null until a latest-promotion request succeeds, as does latestPromotionId.
     */
    private  String latestPromotionDetailPath; // 最新優惠網址
    private  String latestPromotionId; // 最新優惠ID
     RelativeLayout latestPromotionLayout;
    /**
     * Set true by a promotion response and reset by loginOut; while true, loadPromotionData skips
     * the request.
     */
    public boolean isLoaded = false;

    public  HomeController(Context mContext, ProductsBinding binding,HomeListener listener) {
        this.mContext = mContext;
        this.binding = binding;
        this.mListener = listener;
        latestPromotionImageUrl = new ObservableField<>();
        latestPromotionName = new ObservableField<>();
         // Looked up once here, so the binding root must already contain this view when the
         // controller is built.
         latestPromotionLayout = binding.getRoot().findViewById(R.id.latestPromotionLayout);

        // Loading starts from the constructor, so the listener and binding must be usable by then.
        loadData(); // 讀取商品分類資料
    }


    /**
     * 展開load畫面*/
    public void loadData() {
        //未登入 不顯示最新優惠
        if (RootApplication.getInstance().getAccessToken().isEmpty()) {
            latestPromotionLayout.setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog( mContext );
        loadingDialog.show();

        if ( categoriesList.length() == 0 ) {
            // Requested only when nothing is cached; otherwise the chain skips straight to the
            // feature step.
            ApiClient.get(mContext, ApiUrls.buildApiUrl("v2/products/categories", ""), HeaderUtils.getHeaders(), "v2/products/categories", new JsonArrayCallback(mContext, JsonArrayCallback.mListener, JsonArrayCallback.mErrorListener) {

                @Override
                public void onMySuccess(JSONArray response) {
                    // The feature request starts before this response is stored and rendered, so
                    // both can be in flight at once.
                    loadFeatureData();
                    categoriesList = response;
                    RecyclerView categoriesRecyclerView = binding.getRoot().findViewById(R.id.categoriesRecyclerView);
                    // Categories are laid out three per row.
                    categoriesRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    CategoriesAdapter categoriesAdapter = new CategoriesAdapter(categoriesList);
                    // 設置商品分類監聽事件
                    categoriesAdapter.setOnCategoriesItemClickListener(HomeController.this);
                    categoriesRecyclerView.setAdapter(categoriesAdapter);
                }

                @Override
                public void onMyError(ApiError error) {
                    // A category failure shows no alert; the chain still continues so the dialog
                    // can be dismissed later.
                    loadFeatureData();
                }
            });
        }else {
            loadFeatureData();
        }

    }



    /**
     * 讀取商品精選*/
    public void loadFeatureData() {

        if ( featureProductsList.length() == 0 ) {
            ApiClient.get(mContext, ApiUrls.buildApiUrl("v3/products/feature", ""), HeaderUtils.getHeaders(), "v3/products/feature", new JsonArrayCallback(mContext, JsonArrayCallback.mListener, JsonArrayCallback.mErrorListener) {

                @Override
                public void onMySuccess(JSONArray response) {
                    featureProductsList = response;
                    RecyclerView featuresRecyclerView = binding.getRoot().findViewById(R.id.featureProductsRecyclerView);
                    featuresRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    FeaturesAdapter featuresAdapter = new FeaturesAdapter(featureProductsList);
                    // 設置商品精選監聽事件
                    featuresAdapter.setOnFeatureItemClickListener(HomeController.this);
                    featuresRecyclerView.setAdapter(featuresAdapter);

                    // 讀取最新優惠
                    if (!RootApplication.getInstance().getAccessToken().isEmpty()) {
                        loadPromotionData(false);
                    }else {
                        loadingDialog.dismiss(); // 消失load畫面
                    }
                }

                @Override
                public void onMyError(ApiError error) {

                    // 讀取最新優惠
                    if (RootApplication.getInstance().getAccessToken().isEmpty()) {
                        loadingDialog.dismiss(); // 消失load畫面
                        showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));

                    }else {
                        loadPromotionData(false);
                    }
                }
            });
        }else {

            // 讀取最新優惠
            if (!RootApplication.getInstance().getAccessToken().isEmpty()) {
                // Features are already cached, so only the promotion step or the dismissal
                // remains.
                loadPromotionData(false);
            }else {
                loadingDialog.dismiss(); // 消失load畫面
            }

        }

    }



    /**
     * 裝載最新優惠*/
    public void loadPromotionData(boolean isBound) {

        // 有登入
        if ( !RootApplication.getInstance().getAccessToken().isEmpty()  ) {
            // 顯示組件
            latestPromotionLayout.setVisibility(View.VISIBLE);

            // 未請求最新優惠
            if ( !isLoaded ){
                // 請求最新優惠
                requestLatestPromotion();
            // 已請求
            }else {
                // The promotion is already shown, so the chain ends without another request.
                loadingDialog.dismiss(); // 消失load畫面
            }

        }else {
            loadingDialog.dismiss(); // 消失load畫面
            // 未登入 不顯示最新優惠
            latestPromotionLayout.setVisibility(View.GONE);
        }

    }


    /**
     * 請求最新優惠
     *  **/
    public void requestLatestPromotion() {
        // The endpoint string is used exactly as written, both in the URL and as the request tag.
        ApiClient.get(mContext, ApiUrls.buildApiUrl("v3/campaigns/lastest", ""), HeaderUtils.getHeaders(), "v3/campaigns/lastest", new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {

            @Override
            public void onMySuccess(JSONObject response) {
                // Set before parsing, so a response with a missing key still counts as loaded and
                // is not requested again.
                isLoaded = true;
                try {
                    // Dismissed before parsing, so a JSONException cannot leave the dialog open.
                    loadingDialog.dismiss(); // 消失load畫面
                    // getString throws on a missing key; fields set before the failing key keep
                    // their new values and the later ones keep their old values.
                    latestPromotionId = response.getString("id");
                    latestPromotionName.set(response.getString("subject"));
                    latestPromotionImageUrl.set(response.getString("poster"));
                    latestPromotionDetailPath = response.getString("detailPath");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(ApiError error) {
                loadingDialog.dismiss(); // 消失load畫面
                showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
            }
        });
    }


    /**
     * 退出登入時 從新更新最新優惠
     * **/
    public void loginOut() {
       // Resetting isLoaded makes the next loadPromotionData call with a token request the
       // promotion again.
       latestPromotionLayout.setVisibility(View.GONE);
        isLoaded = false;
    }


    /**
     *  實現監聽介面，並重寫產品分類選擇事件*/
    @Override
    public void onCategoriesItemClick(View view, int position) {
        try {

            // The position indexes the same array the adapter was built from; a missing "name"
            // throws, is caught, and no navigation happens.
            JSONObject object = (JSONObject)categoriesList.get(position);
            String name = object.getString("name");
            // optString means a missing "url" does not stop navigation.
            String url = object.optString("url");
            mListener.goToProductsList(name, url); // 跳轉產品列表
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *  實現監聽介面 並重寫產品精選選擇事件*/
    @Override
    public void onFeatureItemClick(View view, int position) {

        try {
            // A missing "id" throws, is caught, and the product page is not opened.
            JSONObject featureProductsObject = (JSONObject)featureProductsList.get(position);
            String productId = featureProductsObject.getString("id");
            mListener.goToFeatureProducts(productId); // 跳轉商品頁
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 最新優惠的點擊事件 跳轉*/
    public void onLatestPromotionClick(View view) {
        // Before any successful promotion response, both arguments are still null.
        mListener.goToLatestPromotionDetail(latestPromotionDetailPath,latestPromotionId);
    }



    /**
     * 自定義Home頁面監聽事件
     */
    public interface HomeListener {
        void goToProductsList(String name, String url);
        void goToFeatureProducts(String productId);
        void goToLatestPromotionDetail(String detailPath, String promotionId);
    }

}
