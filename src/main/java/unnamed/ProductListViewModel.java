/*
 * Lists the products of one category, with an optional horizontal filter row and a floating image
 * that slides away when the list is at its top. loadData requests "v3/products" for the category,
 * optionally narrowed by group and status. The first response that has groups builds the filter
 * row from the first group's values, and every response rebuilds the result adapter and its scroll
 * listener. Tapping a filter reloads with that value as the status, and tapping a result passes
 * its id to the navigator. groupName, set by that first response, is reused by every filtered
 * request.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.client.osw.R;
import com.client.osw.RootApplication;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListViewModel extends BasePresenter implements FilterAdapter.OnFilterItemClickListener, ResultAdapter.OnResultItemClickListener {

    private LoadingDialog loadingDialog;
    private ProductsListBinding mBinding;
    private ProductListNavigator mListener;
    private String currentCategoryName;
    public RecyclerView resultRecyclerView;
    private String groupName;
    /**
     * Positions in these lists match adapter positions, so the click handlers index them directly.
     * Both are replaced on the loads that rebuild them.
     */
    private ArrayList filterList, resultList;
    public ImageView floatImage, floatImv, toShopIv;
    ResultAdapter resultAdapter;
    /**
     * The products array from the latest response, kept so setviewModel can rebuild the list
     * without a request.
     */
    JSONArray jsonArray;
    private TranslateAnimation mHiddenAction, mShowAction;
    /**
     * Cleared only when a response actually has groups, so the filter row is built once. A first
     * response with no groups leaves that work to a later load.
     */
    private Boolean firstLoadFlag = true;


    /**
     * Starts the unfiltered load with an empty status, then builds the slide animations that the
     * scroll listener uses.
     */
    public ProductListViewModel(Context context, ProductsListBinding productsListBinding, String currentCategoryName, ProductListNavigator productListNavigator) {
        mBinding = productsListBinding;
        mContext = context;
        mListener = productListNavigator;
        this.currentCategoryName = currentCategoryName;
        loadData("");
        setAnimation();
    }

    /**
     * Hide moves the view from its own position down by its own height, and show moves it back.
     * fillAfter keeps it at the end position once the animation finishes.
     */
    public void setAnimation() {

        //------------动画设置-----------
        //底部控件Y轴移动
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        // The 500 ms length matches the delay before the floating image is set to GONE, so the
        // slide can finish first.
        mHiddenAction.setDuration(500);
        mHiddenAction.setFillAfter(true);

        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        mShowAction.setFillAfter(true);
    }

    public void loadData(String status) {
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();

        // Each value is encoded, so a space or "&" in it stays inside its own parameter.
        String categoryQuery = "?category=" + Uri.encode(currentCategoryName);

        // An empty status or "ALL" in any case sends only the category. For example, "New" adds
        // the group taken from the first load and status=New.
        if (!status.isEmpty() && !status.toUpperCase().equals("ALL")) {
            categoryQuery += "&group=" + Uri.encode(groupName) + "&status=" +  Uri.encode(status);
        }

        ApiClient.get(mContext, ApiUrls.buildApiUrl("v3/products", categoryQuery), HeaderUtils.getHeaders(), "v3/products", new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {

            @Override
            public void onMySuccess(final JSONObject object) {
                //  initialize product lists
                loadingDialog.dismiss();
                try {
                    JSONObject filters = object.getJSONObject("search").getJSONObject("groups");

                    // Later responses skip this block, so the filter row keeps its original items
                    // while the results change.
                    if (filters.length() > 0 && firstLoadFlag) {
                        //  set data to adapter
                        firstLoadFlag = false;
                        Iterator<String> iterator = filters.keys();
                        // Only the first key the iterator yields is used, and any other groups are
                        // ignored.
                        groupName =  iterator.next();
                        filterList = changeFilterToArrayList(filters.getJSONArray(groupName));
                        LinearLayout searchLn = mBinding.getRoot().findViewById(R.id.searchLn);

                        // The row is shown only when there is at least one filter value; this code
                        // never hides it again.
                        if (filterList.size() > 0)
                            searchLn.setVisibility(View.VISIBLE);
                        RecyclerView searchRecyclerView = mBinding.getRoot().findViewById(R.id.searchRecyclerView);
                        searchRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

                        FilterAdapter filterAdapter = new FilterAdapter(filterList);
                        filterAdapter.setOnFilterItemClickListener(ProductListViewModel.this);
                        searchRecyclerView.setAdapter(filterAdapter);

                    }

                    floatImage = mBinding.getRoot().findViewById(R.id.img_float);
                    toShopIv = mBinding.getRoot().findViewById(R.id.toShopIv);
                    floatImv = mBinding.getRoot().findViewById(R.id.floatImv);
                    // A missing "products" array ends the handler here, so the previous results
                    // stay on screen.
                    jsonArray = object.getJSONArray("products");
                    resultList = changeResultToArrayList(jsonArray);
                    resultRecyclerView = mBinding.getRoot().findViewById(R.id.resultRecyclerView);
                    resultRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

                    // Each load replaces the adapter instead of updating the old one.
                    resultAdapter = new ResultAdapter(resultList);
                    resultAdapter.setOnResultItemClickListener(ProductListViewModel.this);
                    resultRecyclerView.setAdapter(resultAdapter);
                    // The listener of an earlier load is replaced, not joined.
                    resultRecyclerView.clearOnScrollListeners();
                    resultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        private int totalDy = 0;

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            int[] l = new int[2];
                            int[] l1 = new int[2];
                            // Position 0 fully visible means the list is at its top, which hides
                            // the floating image; any other position shows it.
                            if (((LinearLayoutManager) resultRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                                if (floatImage.getVisibility() == View.VISIBLE) {
                                    floatImage.startAnimation(mHiddenAction);
                                    // Without an access token the image goes GONE at once. With a
                                    // token it stays until the 500 ms slide has played.
                                    if (RootApplication.getInstance().getAccessToken().isEmpty()) {
                                        floatImage.setVisibility(View.GONE);
                                    } else {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                floatImage.setVisibility(View.GONE);
                                            }
                                        }, 500);
                                    }
                                }
                                floatImage.getLocationOnScreen(l);
                                floatImage.getLocationInWindow(l1);
                            } else {
                                // Only a GONE image is animated back, so repeated scroll events do
                                // not restart the show animation.
                                if (floatImage.getVisibility() == View.GONE) {
                                    floatImage.startAnimation(mShowAction);
                                    floatImage.setVisibility(View.VISIBLE);
                                }
                                floatImage.getLocationOnScreen(l);
                                floatImage.getLocationInWindow(l1);
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(ApiError error) {
                loadingDialog.dismiss();
                showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
            }

            // Each string in the group array becomes an unselected Product whose brand type is
            // that string. An entry that cannot be read as a string is skipped.
            public ArrayList changeFilterToArrayList(JSONArray jsonArray) {
                ArrayList<Product> configList = new ArrayList<Product>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Product config = null;
                    try {
                        config = new Product();
                        config.setBrandType(jsonArray.getString(i));
                        config.setSelectedFlag(false);
                        configList.add(config);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return configList;
            }
        });
    }

    /**
     * Rebuilds the results from the stored array, so it needs a successful load to have set
     * jsonArray and resultRecyclerView. Parsing again re-reads the access token, so each item's
     * login flag follows the current sign-in state.
     */
    public void setviewModel() {
        resultList = changeResultToArrayList(jsonArray);
        resultAdapter = new ResultAdapter(resultList);
        resultAdapter.setOnResultItemClickListener(this);
        resultRecyclerView.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();
    }

    //将请求到的数据变为ArrayList
    public ArrayList changeResultToArrayList(JSONArray jsonArray) {
        // Unlike a failing filter entry, a failing product is dropped alone: its JSONException is
        // caught per item, and the rest of the list is kept.
        ArrayList<Product> configList = new ArrayList<Product>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = (JSONObject) jsonArray.getJSONObject(i);

                Product config = new Product();
                config.setId(jsonObject.getString("id"));
                config.setItemId(jsonObject.getString("itemId"));
                config.setDescription(jsonObject.getString("description"));
                config.setLevel3Note(jsonObject.getString("level3_note"));
                config.setLevel3Price(jsonObject.getString("level3_price"));
                config.setPosterUrl(jsonObject.getString("poster"));
                config.setSelectedFlag(false);
                config.setLogOnUserFlag(true);
                config.setInventoryStatus(jsonObject.getString("inventory_status"));
                // Only "Limited Stock" sets the call flag. Every other status, including "In
                // Stock", clears it.
                if (config.getInventoryStatus().equals("Limited Stock")) {
                    config.setCall(true);
                } else {
                    config.setCall(false);
                }
                // The login flag starts true and is cleared when the app holds an empty access
                // token.
                if (RootApplication.getInstance().getAccessToken().isEmpty()) {
                    config.setLogOnUserFlag(false);
                }
                configList.add(config);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return configList;
    }


    @Override
    public void destroy() {
        // Drops the navigator reference after the base cleanup.
        super.destroy();
        mListener = null;
    }

    @Override
    public void onFilterItemClick(View view, int position) {
        // The tapped filter's brand type becomes the status of a new request, narrowed by the
        // group saved from the first load.
        Product config = (Product) filterList.get(position);
        loadData(config.getBrandType());
    }

    @Override
    public void onResultItemClick(View view, int position) {
        // The position indexes the list from the latest load, and the item's id is passed to the
        // navigator.
        Product model = (Product) resultList.get(position);
        mListener.goToProductsDetail(model.getId());
    }

    public void toShop(View view) {
    }

    /**
     * 滚动至列表顶部
     */
    public void onScrollToTop(View view) {
        // Jumps straight to the first item, without a smooth scroll.
        resultRecyclerView.scrollToPosition(0);
    }

    /**
     * Implemented by the host screen. This class calls goToProductsDetail when a result is tapped.
     */
    public interface ProductListNavigator {

        void goToProductsDetail(String productId);

        void goShop();
    }
}
