/*
 * Shows a paged news list and keeps it filled from the server. The constructor sets up the list,
 * the gap between date groups and pull-to-refresh, then loadData fetches page one behind a loading
 * dialog and attaches a fresh adapter. Each response goes through resultToArrayList, which turns
 * the JSON objects into NewsItem rows and marks where each run of equal dates starts and ends;
 * ItemSpacingDecoration reads those marks to place the gaps. After every successful fetch the page
 * counters are taken from the response headers: load-more asks for nextPage while currentPage is
 * below totalPage, and refreshData swaps the list for page one again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.client.osw.R;
import com.client.osw.util.CustomSwipeRefreshHeaderView;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListPresenter extends BasePresenter implements OnItemClickListener {

    private RecyclerView recyclerView;

    /**
     * The one list the adapter, the spacing decoration and onItemClick all index by position.
     * loadData replaces it with a new list, refreshData clears and refills the same object, and
     * loadMoreData appends to it.
     */
    private ArrayList<NewsItem> resultList = new ArrayList<>();
    private NewsListAdapter adapter;
    /**
     * Kept as the raw header text and parsed only in the load-more check.
     */
    private String totalPage, currentPage, nextPage;

    private FragmentNewsListBinding mBinding;
    private LoadingDialog loadingDialog;

    private CustomSwipeRefreshLayout refreshLayout;

    //Listeners
    private NewsItemClickListener mListener;

    public NewsListPresenter(Context context, FragmentNewsListBinding binding, NewsItemClickListener listener) {
        this.mContext = context;
        this.mBinding = binding;
        this.mListener = listener;

        currentPage = "1";

        recyclerView = binding.getRoot().findViewById(R.id.resultList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The gap size comes from a dimension resource and is handed to the decoration once, for
        // the life of the view.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(mContext.getResources()
                .getDimensionPixelSize(R.dimen.list_items_internal)));

        refreshLayout = binding.getRoot().findViewById(R.id.refreshLayout);
        refreshLayout.setCustomHeadview(new CustomSwipeRefreshHeaderView(mContext));
        refreshLayout.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Initialize

        currentPage = "1";
        // All three start at "1", so the load-more check 1 < 1 fails until the first response
        // supplies real page headers.
        nextPage = "1";
        totalPage = "1";

        // The adapter stays null until this first load succeeds, and refreshData uses that to tell
        // whether to retry it.
        loadData();
    }


    /**
     * Always asks for page "1". On success it builds a new list and a new adapter, so whatever was
     * shown before is dropped.
     */
    public void loadData() {

        // A new dialog on each call; the field holds only the latest one, which is the one the
        // callbacks dismiss.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();

        ApiClient.fetch(mContext, ApiUrls.buildApiUrl("v3/news?page=", "1"), HeaderUtils.getHeaders(), "v3/news?page=",
                new JsonArrayCallback(mContext, JsonArrayCallback.mListener, JsonArrayCallback.mErrorListener) {
                    @Override
                    public void onMySuccess(JSONArray response) {
                        loadingDialog.dismiss();
                        // A new list before parsing, because resultToArrayList appends to the
                        // field; addFlag is false because the adapter is created afterwards from
                        // the full list.
                        resultList = new ArrayList<>();
                        resultToArrayList(response, false);

                        adapter = new NewsListAdapter(resultList, recyclerView);
                        NewsListPresenter.this.adapter.setOnItemClickListener(NewsListPresenter.this);
                        NewsListPresenter.this.recyclerView.setAdapter(adapter);
                        NewsListPresenter.this.recyclerView.getLayoutManager();


                        adapter.setOnLoadMoreListener(new NewsListAdapter.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // Both counters are parsed from the header text: with X-Page 2 and
                                // X-Total-Pages 5 the next page loads, while at 5 of 5 nothing is
                                // requested.
                                if (Integer.parseInt(currentPage) < Integer.parseInt(totalPage)) {
                                    loadMoreData();
                                }
                            }
                        });
                        // The counters are read from the response headers kept by
                        // ApiClient.cookieRequest, after the rows and adapter are in place.
                        Map<String, String> responseHeaders = ApiClient.cookieRequest.getResponseHeaders();
                        totalPage = responseHeaders.get("X-Total-Pages");
                        nextPage = responseHeaders.get("X-Next-Page");
                        currentPage = responseHeaders.get("X-Page");

                    }

                    @Override
                    public void onMyError(ApiError error) {
                        // The dialog is dismissed before the alert opens, so the two are never
                        // shown at once.
                        loadingDialog.dismiss();
                        NewsListPresenter.this.showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
                    }
                });
    }

    /**
     * Posts {"id": entity_id} so the server can count the click. A failed put is only printed and
     * the request still goes out; on success only a log line is written.
     */
    public void sendItemClick(String entity_id) {

        JSONObject params = new JSONObject();
        try {
            params.put("id", entity_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.post(mContext, ApiUrls.buildApiUrl("v3/news/count_news_click", ""), HeaderUtils.getHeaders(),
                params, "v3/news/count_news_click", new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
                    @Override
                    public void onMySuccess(JSONObject response) {
                        Log.i("Test", "onMySuccess: send item click");
                    }

                    @Override
                    public void onMyError(ApiError error) {
                        NewsListPresenter.this.showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
                    }
                });
    }

    // to load new data
    private void refreshData() {

        if (adapter == null) {
            // The first load failed, so nothing is listed yet: the refresh tries it again.
            refreshLayout.refreshComplete();
            loadData();
            return;
        }
        // Marks the adapter as loading for the length of the refresh; each of the two callbacks
        // sets it back to false.
        adapter.setLoading(true);
        ApiClient.fetch(mContext, ApiUrls.buildApiUrl("v3/news?page=", "1"), HeaderUtils.getHeaders(), "v3/news?page=",
                new JsonArrayCallback(mContext, JsonArrayCallback.mListener, JsonArrayCallback.mErrorListener) {
                    @Override
                    public void onMySuccess(JSONArray response) {
                        // The spinner is stopped only if it is still showing.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.refreshComplete();
                        }
                        // Cleared only now, so a failed refresh keeps the list that is shown.
                        resultList.clear();
                        resultToArrayList(response, false);
                        // The list is refilled in place, so the adapter keeps the same list object
                        // and one full rebind is enough.
                        adapter.notifyDataSetChanged();
                        Map<String, String> responseHeaders = ApiClient.cookieRequest.getResponseHeaders();
                        totalPage = responseHeaders.get("X-Total-Pages");
                        nextPage = responseHeaders.get("X-Next-Page");
                        currentPage = responseHeaders.get("X-Page");
                        adapter.setLoading(false);

                    }

                    @Override
                    public void onMyError(ApiError error) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.refreshComplete();
                        }
                        adapter.setLoading(false);
                        NewsListPresenter.this.showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
                    }
                });
    }

    // for pagination - to load next page
    private void loadMoreData() {
        // Asks for the page named by the last X-Next-Page header, for example "3" after page 2 has
        // loaded.
        ApiClient.fetch(mContext, ApiUrls.buildApiUrl("v3/news?page=", nextPage), HeaderUtils.getHeaders(), "v3/news?page=",
                new JsonArrayCallback(mContext, JsonArrayCallback.mListener, JsonArrayCallback.mErrorListener) {
                    @Override
                    public void onMySuccess(JSONArray response) {
                        // addFlag true makes each appended row notify the adapter on its own, at
                        // its index in resultList.
                        resultToArrayList(response, true);
                        Map<String, String> responseHeaders = ApiClient.cookieRequest.getResponseHeaders();
                        totalPage = responseHeaders.get("X-Total-Pages");
                        nextPage = responseHeaders.get("X-Next-Page");
                        currentPage = responseHeaders.get("X-Page");
                        adapter.setLoading(false);

                    }

                    @Override
                    public void onMyError(ApiError error) {
                        // A failed page does not stop the paging: the next scroll asks again.
                        adapter.setLoading(false);
                        NewsListPresenter.this.showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
                    }
                });
    }

    /**
     * Appends one NewsItem per JSON object to resultList. The date-group state compares each
     * object only with its neighbours inside this response, so the first row of an appended page
     * starts its state without regard to rows already in the list. An object missing a key throws
     * JSONException and is skipped, yet its neighbours still compare their dates with it.
     */
    protected void resultToArrayList(JSONArray response, Boolean addFlag) {
        for (int i = 0; i < response.length(); i++) {
            try {
                NewsItem item = new NewsItem();
                JSONObject jsonObject = (JSONObject) response.get(i);
                item.setId(jsonObject.getString("id"));
                item.setSubject(jsonObject.getString("subject"));
                // getString gives the text "null" for a JSON null summary, and that is shown as a
                // single space.
                item.setSummary(jsonObject.getString("summary").equals("null") ? " " :
                        jsonObject.getString("summary"));
                item.setPoster(jsonObject.getString("poster"));
                item.setAuthor(jsonObject.getString("author"));
                item.setDate(jsonObject.getString("date"));
                item.setStatus(jsonObject.getString("status"));
                item.setDetailPath(jsonObject.getString("detailPath"));
                // An empty or null logo or source is stored as null rather than as text.
                item.setSourceLogo(StringChecks.isEmptyOrNull(jsonObject.getString("logo")) ? null :
                        jsonObject.getString("logo"));
                item.setSource(StringChecks.isEmptyOrNull(jsonObject.getString("source")) ? null :
                        jsonObject.getString("source"));
                item.setNotificationId(jsonObject.getString("notificationId"));

                // The state follows the dates before and after. For dates A, A, B, A: item 0 is
                // MultiFirst (next is A), item 1 is MultiLast (previous is A, next is B), item 2
                // is OnlyOne (neither neighbour is B), and item 3 is OnlyOne (previous is B, no
                // next).
                if (i == 0) {
                    if (response.length() > 1) {
                        JSONObject nextObject = (JSONObject) response.get(i + 1);
                        if (nextObject.getString("date").equals(jsonObject.getString("date"))) {
                            item.setRowState(NewsItem.RowState.MultiFirst);
                        } else {
                            item.setRowState(NewsItem.RowState.OnlyOne);
                        }
                    } else {
                        item.setRowState(NewsItem.RowState.OnlyOne);
                    }
                } else {
                    // Equal to the previous date: MultiMiddle if the next date matches too,
                    // otherwise MultiLast.
                    JSONObject preObject = (JSONObject) response.get(i - 1);
                    if (preObject.getString("date").equals(jsonObject.getString("date"))) {
                        if (response.length() > i + 1) {
                            JSONObject nextObject = (JSONObject) response.get(i + 1);
                            if (nextObject.getString("date").equals(jsonObject.getString("date"))) {
                                item.setRowState(NewsItem.RowState.MultiMiddle);
                            } else {
                                item.setRowState(NewsItem.RowState.MultiLast);
                            }
                        } else {
                            item.setRowState(NewsItem.RowState.MultiLast);
                        }
                    } else {
                        // Different from the previous date: the row opens a group only when the
                        // next date matches.
                        if (response.length() > i + 1) {
                            JSONObject nextObject = (JSONObject) response.get(i + 1);
                            if (nextObject.getString("date").equals(jsonObject.getString("date"))) {
                                item.setRowState(NewsItem.RowState.MultiFirst);
                            } else {
                                item.setRowState(NewsItem.RowState.OnlyOne);
                            }
                        } else {
                            item.setRowState(NewsItem.RowState.OnlyOne);
                        }
                    }
                }

                resultList.add(item);
                // Only the load-more path notifies here; the other paths create the adapter or
                // rebind it after parsing.
                if (addFlag) {
                    adapter.notifyItemInserted(resultList.size() - 1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    void destroy() {
        super.destroy();
        // Dropped after the base cleanup, so later taps have no listener to reach.
        mListener = null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter position is used straight as an index into resultList, so both must hold the
        // same rows in the same order.
        NewsItem item = resultList.get(position);
        mListener.onItemClick(item, position);
    }

    /**
     * An inner class, so it reads the presenter's current resultList on every layout pass.
     */
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public ItemSpacingDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //Add top spacing only before the first row of each date group
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                // A row on its way out has no place in the list any more.
                return;
            }
            // The row state was set by resultToArrayList; OnlyOne and MultiFirst both open a date
            // group.
            NewsItem item = resultList.get(position);
            if (item.getRowState().equals(NewsItem.RowState.OnlyOne) || item.getRowState().equals(NewsItem.RowState.MultiFirst)) {
                outRect.top = space;
            }
        }
    }

    /**
     * Receives the tapped NewsItem and its position in the list.
     */
    public interface NewsItemClickListener {
        void onItemClick(NewsItem item, int position);
    }
}
