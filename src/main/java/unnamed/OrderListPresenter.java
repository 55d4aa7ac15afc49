/*
 * Lists the user's orders under three status tabs. The constructor wires the tabs and starts their
 * animations, then loadData fetches all orders, turns them into OrderItem rows and attaches a new
 * adapter. Checking the confirmed or delivered tab empties the shown list, and checking the
 * submitted tab empties it and fetches the orders again. A tap on a row passes that order's id to
 * the listener given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.client.osw.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListPresenter extends BasePresenter  implements OrderListAdapter.OnOrderItemClickListener {

    private ActivityMyOrdersBinding mBinding;
    /**
     * A raw list of OrderItem; every successful load replaces it with a new list, which the new
     * adapter receives.
     */
    private ArrayList resultList = new ArrayList();
    // An empty adapter until the orders load, so a tab tapped before then has one to refresh.
    private OrderListAdapter resultAdapter = new OrderListAdapter(resultList);
    /**
     * Looked up and set only when a load succeeds.
     */
    public RecyclerView orderRv;
    private OrderDetailListener mListener;

    private LoadingDialog loadingDialog;
    private RadioButton submittedRb,deliveredRb,confirmedRb;
    private RelativeLayout classificationRl;
    private LinearLayout confirmedLn;

    public OrderListPresenter(Context context, ActivityMyOrdersBinding binding, OrderDetailListener listener) {

        this.mBinding = binding;
        this.mContext = context;
        this.mListener = listener;

        // The tabs are found and wired before the first load begins.
        setRadioGroupTextColor();

        loadData();

    }

    /**
     * Makes the three tabs behave as one group by hand: checking one unchecks the other two,
     * colours itself black and the others white, and clears the shown list.
     */
    public void setRadioGroupTextColor(){
        submittedRb = mBinding.getRoot().findViewById(R.id.submittedRb);
        confirmedRb = mBinding.getRoot().findViewById(R.id.confirmedRb);
        deliveredRb = mBinding.getRoot().findViewById(R.id.deliveredRb);
        confirmedLn = mBinding.getRoot().findViewById(R.id.confimeLn);
        classificationRl = mBinding.getRoot().findViewById(R.id.classificationRl);


        confirmedRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    // Unchecking the others fires their listeners with isChecked false, and those
                    // do nothing.
                    submittedRb.setChecked(false);
                    deliveredRb.setChecked(false);
                    deliveredRb.setTextColor(mContext.getResources().getColor(R.color.white));
                    submittedRb.setTextColor(mContext.getResources().getColor(R.color.white));
                    confirmedRb.setTextColor(mContext.getResources().getColor(R.color.black));
                    resultList.clear();
                    // Clears and redraws the list object most recently handed to the current
                    // adapter; before the first load that is the empty placeholder adapter.
                    resultAdapter.notifyDataSetChanged();
                }

            }
        });
        
        deliveredRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    submittedRb.setChecked(false);
                    confirmedRb.setChecked(false);
                    confirmedRb.setTextColor(mContext.getResources().getColor(R.color.white));
                    submittedRb.setTextColor(mContext.getResources().getColor(R.color.white));
                    deliveredRb.setTextColor(mContext.getResources().getColor(R.color.black));
                    resultList.clear();
                    resultAdapter.notifyDataSetChanged();
                }
            }
        });



        submittedRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if(isChecked){
                    deliveredRb.setChecked(false);
                    confirmedRb.setChecked(false);
                    confirmedRb.setTextColor(mContext.getResources().getColor(R.color.white));
                    deliveredRb.setTextColor(mContext.getResources().getColor(R.color.white));
                    submittedRb.setTextColor(mContext.getResources().getColor(R.color.black));
                    resultList.clear();
                    resultAdapter.notifyDataSetChanged();
                    // Only the submitted tab fetches again; the other two leave the list empty.
                    loadData();
                }
            }
        });

        // The two animations start once, at setup.
        Animation submittedAnimation = AnimationUtils.loadAnimation(mContext, R.anim.animation_submitte);
        submittedRb.clearAnimation();
        submittedRb.startAnimation(submittedAnimation);

        Animation confirmedAnimation = AnimationUtils.loadAnimation(mContext, R.anim.animation_confirmed);
        confirmedLn.clearAnimation();
        confirmedLn.startAnimation(confirmedAnimation);

    }

    /**
     * Fetches every order from v3/orders and reads the "orders" array out of the response object.
     */
    public void loadData(){
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();

        ApiClient.get(mContext, ApiUrls.buildApiUrl("v3/orders", ""), HeaderUtils.getHeaders(),
                "v3/orders", new JsonObjectCallback(mContext,JsonObjectCallback.mListener,JsonObjectCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONObject response){
                loadingDialog.dismiss();
                try {
                    JSONArray orders = response.getJSONArray("orders");
                    resultList = changeResultToArrayList(orders);
                    // The view is looked up and given a new layout manager on each success, then
                    // receives a new adapter over the new list.
                    orderRv = mBinding.getRoot().findViewById(R.id.orderRv);
                    orderRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    resultAdapter = new OrderListAdapter(resultList);
                    resultAdapter.setOnOrderItemClickListener(OrderListPresenter.this);
                    orderRv.setAdapter(resultAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onMyError(ApiError error){
                // A fixed network error text is shown, whatever the ApiError holds.
                OrderListPresenter.this.showAlertDialog(mContext.getResources().getString(R.string.clientNetworkErrorInfo));

                loadingDialog.dismiss();
            }


            // Builds one OrderItem per JSON object; an object missing a key throws JSONException
            // and is left out, and the rest are kept.
            public ArrayList changeResultToArrayList (JSONArray orders) {
                    ArrayList<OrderItem> orderItems = new ArrayList<>();

                    for (int i = 0; i < orders.length(); i++) {
                        try {
                            JSONObject orderJsonObject = orders.getJSONObject(i);
                            OrderItem orderItem = new OrderItem();
                            orderItem.setId(orderJsonObject.getString("id"));
                            orderItem.setOrderNumber(orderJsonObject.getString("order_number"));
                            orderItem.setIssueDate(orderJsonObject.getString("issue_date"));
                            orderItem.setExpiryDate(orderJsonObject.getString("expiry_date"));
                            orderItem.setEtp(orderJsonObject.getString("etp"));
                            orderItem.setItemCount(orderJsonObject.getString("item_count"));
                            orderItem.setReference(orderJsonObject.getString("reference"));
                            orderItem.setPaymentStatus(orderJsonObject.getString("payment_status"));
                            orderItem.setProcessStatus(orderJsonObject.getString("process_status"));
                            orderItem.setTotal(orderJsonObject.getString("total"));
                            orderItem.setDeliveryStatus(orderJsonObject.getString("delivery_status"));
                            orderItem.setGstFormat(orderJsonObject.getString("gst_format"));
                            orderItem.setSubtotalFormat(orderJsonObject.getString("subtotal_format"));
                            orderItem.setTotalFormat(orderJsonObject.getString("total_format"));


                            // Empty or "null" hides the process status. Otherwise it is shown:
                            // "Pending Approval" sets the pending flag, "Cancelled" sets the
                            // cancelled flag, and any other text sets cancelled to false.
                            if(orderJsonObject.getString("process_status").length()>0){
                                if(orderJsonObject.getString("process_status").equals("null")){
                                    orderItem.setProcessStatusVisible(false);
                                }else{
                                    orderItem.setProcessStatusVisible(true);
                                    if(orderItem.getProcessStatus().equals("Pending Approval")){
                                        orderItem.setProcessStatusPendingApproval(true);
                                    }else  if(orderItem.getProcessStatus().equals("Cancelled")){
                                        orderItem.setProcessStatusCancelled(true);
                                    }else{
                                        orderItem.setProcessStatusCancelled(false);
                                    }
                                }
                            }else{
                                orderItem.setProcessStatusVisible(false);
                            }

                            // Every order starts unselected.
                            orderItem.setSelectedFlag(false);
                            orderItems.add(orderItem);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    return orderItems;
            }
        });


    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropped after the base cleanup, so later taps have no listener to reach.
        mListener = null;
    }

    @Override
    public void onOrderItemClick(View view, int position) {
        // The cast is needed because resultList is a raw list; the adapter position indexes it
        // directly.
        OrderItem orderItem = (OrderItem) resultList.get(position);
        mListener.goToOrdersDetail(orderItem.getId());
    }

    /**
     * Receives only the order id, which the receiver uses to open that order's details.
     */
    public interface OrderDetailListener {
        void goToOrdersDetail(String orderId);
    }
}
