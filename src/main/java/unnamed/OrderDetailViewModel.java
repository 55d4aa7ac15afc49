/*
 * Shows one order's header details and its line items. The constructor looks up the views and then
 * calls loadData. loadData parses the JSON string it was given, or fetches "v3/orders/<id>" behind
 * a loading dialog when that string is null or empty. Both paths go through
 * changeResultToArrayList, which builds model, writes the header text views as a side effect and
 * returns the line items for OrderDetailAdapter. The view lookup must come before loading, because
 * parsing writes into those view fields straight away.
 */
package unnamed;

import android.content.Context;
import android.databinding.ObservableInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.client.osw.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the order detail screen; it keeps the parsed order in model and the list adapter
 * in adapter once loading finishes.
 */
public class OrderDetailViewModel extends BasePresenter {

    private RecyclerView orderDetailRv;
    private LoadingDialog loadingDialog;
    public OrderDetailAdapter adapter;
    private ScrollView contentSn;
    /**
     * A new OrderItem is made on each parse, and every header view is filled from it, so it always
     * matches the order on screen.
     */
    public OrderItem model;
    private TextView orderTv, submittedTv, paymentStatusTv, deliveryStaTv, issueDateTv, esDateTv, itemCountTv, referenceTv;
    private TextView subtotalTv, gstTv, totalsTV, pointTv;
    public ObservableInt datasheetVisibility;
    private OrderDetailAdapter.OnOrderDetailActionListener itemClickListener;
    /**
     * Chooses the data source: when it holds a value, that order JSON is parsed in place and no
     * request is made.
     */
    private String myOrderJson;

    /**
     * setViews must run before loadData, because the given-JSON path parses at once and writes
     * into the view fields.
     */
    public OrderDetailViewModel(Context mContext, String orderId, ActivityOrdersDetailBinding activityOrdersDetailBinding, OrderDetailAdapter.OnOrderDetailActionListener itemClickListener, String myOrderJson) {
        this.mContext = mContext;
        this.itemClickListener = itemClickListener;
        this.myOrderJson = myOrderJson;
        datasheetVisibility = new ObservableInt(View.INVISIBLE);
        setViews(activityOrdersDetailBinding);
        loadData(orderId);
    }

    /**
     * Each view is found by id under the binding's root. A view whose id is not in the layout
     * stays null, since findViewById returns null for an unknown id.
     */
    public void setViews(ActivityOrdersDetailBinding activityOrdersDetailBinding) {
        orderDetailRv = activityOrdersDetailBinding.getRoot().findViewById(R.id.orderDetailRv);
        orderTv = activityOrdersDetailBinding.getRoot().findViewById(R.id.orderTv);
        submittedTv = activityOrdersDetailBinding.getRoot().findViewById(R.id.submittedTv);
        paymentStatusTv = activityOrdersDetailBinding.getRoot().findViewById(R.id.paymentStatusTv);
        deliveryStaTv = activityOrdersDetailBinding.getRoot().findViewById(R.id.deliveryStaTv);
        issueDateTv = activityOrdersDetailBinding.getRoot().findViewById(R.id.issueDateTv);
        esDateTv = activityOrdersDetailBinding.getRoot().findViewById(R.id.esDateTv);
        itemCountTv = activityOrdersDetailBinding.getRoot().findViewById(R.id.itemCountTv);
        subtotalTv = activityOrdersDetailBinding.getRoot().findViewById(R.id.subtotalTv);
        gstTv = activityOrdersDetailBinding.getRoot().findViewById(R.id.gstTv);
        totalsTV = activityOrdersDetailBinding.getRoot().findViewById(R.id.totalsTV);
        pointTv = activityOrdersDetailBinding.getRoot().findViewById(R.id.pointTv);
        referenceTv = activityOrdersDetailBinding.getRoot().findViewById(R.id.referenceTv);
        contentSn = activityOrdersDetailBinding.getRoot().findViewById(R.id.contentSn);
    }

    //  load data from the given JSON, or from the server when there is none
    private void loadData(String orderId) {

        // Null and "" both count as having no order JSON, so either one leads to a network fetch
        // by id.
        if (myOrderJson == null || "".equals(myOrderJson)) {
            //  show loading dialog
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.show();

            // For example, id "42" gives the path "v3/orders/42", which is built into the URL with
            // an empty query.
            String orderPath = "v3/orders/" +orderId;
            ApiClient.get(mContext, ApiUrls.buildApiUrl(orderPath, ""), HeaderUtils.getHeaders(), orderPath, new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {

                @Override
                public void onMySuccess(final JSONObject object) {
                    //  building dialog dismiss
                    try {
                        // The dialog is closed first, so it goes away even when the response body
                        // then fails to parse.
                        loadingDialog.dismiss();
                        //  set data to adapter
                        if (object.getBoolean("result")) {
                            ArrayList arrayList = changeResultToArrayList(object.getJSONObject("data"));
                            // The fetched path uses a plain vertical list. This differs from the
                            // given-JSON path below, which turns off the list's own scrolling.
                            orderDetailRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                            adapter = new OrderDetailAdapter(arrayList, itemClickListener);
                            orderDetailRv.setAdapter(adapter);
                        } else {
                            String err = object.getString("err");
                            showAlertDialog(err);
                        }

                    } catch (JSONException e) {
                        // On a parse failure the dialog is already closed and no adapter is set,
                        // so the list stays empty.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(ApiError error) {
                    // Network or HTTP failures close the dialog and show a message built from the
                    // ApiError.
                    loadingDialog.dismiss();
                    showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
                }
            });
        } else {
            try {
                JSONObject object = new JSONObject(myOrderJson);
                ArrayList arrayList = changeResultToArrayList(object);
                // A one-column grid whose vertical scrolling is turned off, so the list does not
                // scroll by itself on this path.
                orderDetailRv.setLayoutManager(new GridLayoutManager(mContext, 1) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止RecycleView自己滚动
                        return false;
                    }

                });
                adapter = new OrderDetailAdapter(arrayList, itemClickListener);
                orderDetailRv.setAdapter(adapter);
            } catch (JSONException e) {
                // Malformed order JSON leaves the list without an adapter; nothing is shown to the
                // user.
                e.printStackTrace();
            }

        }
    }

    //将请求到的数据变为ArrayList
    public ArrayList changeResultToArrayList(JSONObject jsonObject) {
        // Returns null when parsing fails at any point, and a list, possibly empty, when every
        // field and every item parse.
        ArrayList<OrderLineItem> orderList = null;
        // The content is made visible before parsing, so it stays visible even if a later field is
        // missing.
        contentSn.setVisibility(View.VISIBLE);
        try {
            model = new OrderItem();
            // Each getString throws JSONException on a missing key and jumps to the catch. Fields
            // and views set before that point keep their new values.
            model.setId(jsonObject.getString("id"));
            model.setOrderNumber(jsonObject.getString("order_number"));
            model.setIssueDate(jsonObject.getString("issue_date"));
            model.setExpiryDate(jsonObject.getString("expiry_date"));
            model.setEtp(jsonObject.getString("etp"));
            model.setItemCount(jsonObject.getString("item_count"));
            model.setReference(jsonObject.getString("reference"));
            model.setPaymentStatus(jsonObject.getString("payment_status"));
            model.setProcessStatus(jsonObject.getString("process_status"));
            model.setDeliveryStatus(jsonObject.getString("delivery_status"));
            model.setTotal(jsonObject.getString("total"));
            model.setGstFormat(jsonObject.getString("gst_format"));
            model.setSubtotalFormat(jsonObject.getString("subtotal_format"));
            model.setTotalFormat(jsonObject.getString("total_format"));
            orderTv.setText(model.getOrderNumber());
            referenceTv.setText(jsonObject.getString("reference"));
            // For example, "Pending Approval" gets a blue background and "Cancelled" an orange
            // one. Any other value, including an empty one, gets green.
            if(model.getProcessStatus().equals("Pending Approval")){
                submittedTv.setBackgroundResource(R.drawable.textview_blue_shape);
            }else if(model.getProcessStatus().equals("Cancelled")){
                submittedTv.setBackgroundResource(R.drawable.textview_orange_shape);
            }else {
                submittedTv.setBackgroundResource(R.drawable.textview_green_shape);
            }
            submittedTv.setText(model.getProcessStatus());
            paymentStatusTv.setText(model.getPaymentStatus());
            deliveryStaTv.setText(model.getDeliveryStatus());
            // A status that is empty after setText is hidden entirely, rather than left as an
            // empty coloured badge.
            if(submittedTv.getText().length()==0) {
                submittedTv.setVisibility(View.GONE);
            }
            if(paymentStatusTv.getText().length()==0) {
                paymentStatusTv.setVisibility(View.GONE);
            }
            if(deliveryStaTv.getText().length()==0){
                deliveryStaTv.setVisibility(View.GONE);
            }
            issueDateTv.setText(model.getIssueDate());
            esDateTv.setText(model.getEtp());
            itemCountTv.setText(model.getItemCount());
            subtotalTv.setText(model.getSubtotalFormat());
            gstTv.setText(model.getGstFormat());
            // For example, "1,234.56" shows "1,234" here and ".56" below; a total with no '.' shows
            // whole here and nothing below.
            if (model.getTotalFormat().contains(".")) {
                totalsTV.setText(model.getTotalFormat().substring(0,model.getTotalFormat().indexOf(".")));
                pointTv.setText("."+model.getTotalFormat().substring(model.getTotalFormat().lastIndexOf(".")+1));
            } else {
                totalsTV.setText(model.getTotalFormat());
                pointTv.setText("");
            }
            // The list is created only after the whole header has parsed, so a header failure
            // returns null.
            orderList = new ArrayList<OrderLineItem>();
            JSONArray jsonArray1 = jsonObject.getJSONArray("item_outs");

            for (int i = 0; i < jsonArray1.length(); i++) {

                JSONObject json_data = jsonArray1.getJSONObject(i);
                OrderLineItem orderItem = new OrderLineItem();
                orderItem.setId(json_data.getString("id"));
                orderItem.setItemId(json_data.getString("itemId"));
                orderItem.setQuantity(json_data.getString("quantity"));
                orderItem.setPrice(json_data.getString("price"));
                orderItem.setPriceFormat(json_data.getString("price_format"));
                orderItem.setDescription(json_data.getString("description"));
                orderItem.setPoster(json_data.getString("poster"));
                // Each line starts unselected; the adapter's listener can change this later.
                orderItem.setSelectedFlag(false);

                orderList.add(orderItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // One bad line item discards the whole list, not just that entry.
            orderList = null;
        }
        return orderList;
    }
}
