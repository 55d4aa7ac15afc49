/*
 * Fetches the campaign list from the "v3/campaigns" endpoint and shows it in a vertical
 * RecyclerView, both on first load and on pull-to-refresh. Both paths parse the JSON array through
 * resultToArrayList into the shared resultList field, then build a new adapter over that list with
 * this page as its click listener. A tap looks up the item at the clicked position in resultList
 * and passes its detail path to the ItemClickListener given at construction. loadData covers its
 * request with a loading dialog, while refreshData relies on the swipe layout's own indicator
 * instead.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.client.osw.R;
import com.client.osw.util.CustomSwipeRefreshHeaderView;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignListPage extends BasePresenter implements OnItemClickListener {


    private PromotionsListBinding mBinding;
    private CustomSwipeRefreshLayout refreshLayout;
    private ItemClickListener mListener;
    private LoadingDialog loadingDialog;
    /**
     * Replaced by a fresh list on each successful response; the adapter and onItemClick both read
     * it, so tap positions match the list from the most recent response.
     */
    public ArrayList resultList;
    public CampaignListPage(Context mContext, PromotionsListBinding binding , ItemClickListener listener) {
        this.mContext = mContext;
        this.mBinding = binding;
        this.mListener = listener;

        // The header view and refresh listener are set once here; each pull-down gesture calls
        // refreshData.
        refreshLayout = binding.getRoot().findViewById(R.id.refreshLayout);
        refreshLayout.setCustomHeadview(new CustomSwipeRefreshHeaderView(mContext));
        refreshLayout.setOnRefreshListener( new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    public void loadData() {
        // A new dialog is created on every call and stored in the field, and both callbacks
        // dismiss that one instance.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        ApiClient.get(mContext, ApiUrls.buildApiUrl("v3/campaigns", ""), HeaderUtils.getHeaders(), "v3/campaigns", new JsonArrayCallback(mContext, JsonArrayCallback.mListener,JsonArrayCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONArray response) {
                loadingDialog.dismiss();
                // Must run before the adapter is built, because the adapter is handed the
                // resultList reference that this call replaces.
                resultToArrayList(response);
                RecyclerView resultListView = mBinding.getRoot().findViewById(R.id.resultList);
                // A new layout manager and adapter are set on every success, so the list is
                // rebuilt from scratch rather than updated in place.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                resultListView.setLayoutManager(layoutManager);
                PromotionsAdapter adapter = new PromotionsAdapter(resultList);
                // The outer page, not the anonymous callback, is registered, so taps reach
                // onItemClick below.
                adapter.setOnItemClickListener(CampaignListPage.this);
                resultListView.setAdapter(adapter);

            }

            @Override
            public void onMyError(ApiError err) {
                loadingDialog.dismiss();
                showAlertDialog(ErrorMessages.getErrorMessage(err, mContext));
            }
        });

    }

    /**
     * Same request and list setup as loadData, but with no loading dialog; the swipe indicator is
     * ended in both callbacks instead.
     */
    private void refreshData() {
        ApiClient.get(mContext, ApiUrls.buildApiUrl("v3/campaigns", ""), HeaderUtils.getHeaders(), "v3/campaigns", new JsonArrayCallback(mContext, JsonArrayCallback.mListener,JsonArrayCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONArray response) {
                // refreshComplete is called only while the layout still reports it is refreshing.
                if(refreshLayout.isRefreshing())
                    refreshLayout.refreshComplete();

                resultToArrayList(response);
                RecyclerView resultListView = mBinding.getRoot().findViewById(R.id.resultList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                resultListView.setLayoutManager(layoutManager);
                PromotionsAdapter adapter = new PromotionsAdapter(resultList);
                adapter.setOnItemClickListener(CampaignListPage.this);
                resultListView.setAdapter(adapter);

            }

            @Override
            public void onMyError(ApiError err) {
                if(refreshLayout.isRefreshing())
                    refreshLayout.refreshComplete();

                showAlertDialog(ErrorMessages.getErrorMessage(err, mContext));
            }
        });

    }

    /**
     * Each element must be an object with six string keys; if getString throws, that element is
     * logged and skipped while the loop continues. For example, three elements where the second
     * lacks "poster" give a two-item list, and an empty array gives an empty list.
     */
    protected void resultToArrayList(JSONArray responseList){
        resultList = new ArrayList();
        for (int i = 0; i < responseList.length(); i++){
            try {
                PromotionItem item = new PromotionItem();

                JSONObject object = (JSONObject) responseList.get(i);
                item.setId(object.getString("id"));
                item.setStatus(object.getString("status"));
                item.setNotificationId(object.getString("notificationId"));
                item.setSubject(object.getString("subject"));
                item.setPoster(object.getString("poster"));
                item.setDetailPath(object.getString("detailPath"));
                // Every parsed item starts unselected.
                item.setSelectedFlag(false);
                resultList.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    void destroy() {
        mContext = null;
    }

    /**
     * Receives the detail path of the tapped campaign.
     */
    public interface ItemClickListener {
        void onItemClick(String path);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is an adapter position, valid for the resultList handed to the current adapter.
        PromotionItem item = (PromotionItem)resultList.get(position);
        String path = item.getDetailPath();

        // Only the detail path is handed on, not the whole item.
        mListener.onItemClick(path);
    }
}
