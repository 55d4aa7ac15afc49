/*
 * Runs the shopping-cart screen. It binds views from the fragment binding, loads the cart from
 * v3/shopping_carts, shows the rows through ShopItemAdapter and the totals in the bottom area, and
 * posts an order to v3/orders. Two lists hold the cart: shopList is what the adapter shows and
 * what quantity edits change, while replaceList keeps the values from the latest server response,
 * which restore rejected or failed edits and supply an order's line items. The edit button toggles
 * isEdit, and leaving edit mode sends shopList back with PUT, after which both lists are rebuilt
 * from the reply. The adapter only exists after loadData or updateData has run.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.ui.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */

public class ShopCartPresenter extends BasePresenter implements View.OnClickListener, OnItemClickListener, ShopItemAdapter.QuantityListener {

    /**
     * Rows shown by the adapter. Quantity edits, increments and deletions change these items in
     * place until the next server reply rebuilds the list.
     */
    public ArrayList<CartItem> shopList = new ArrayList<>();
    /**
     * Values from the latest cart response, kept apart from shopList. They restore quantities that
     * fail validation or a rejected update, and they are the line items sent when ordering.
     */
    public ArrayList<CartItem> replaceList = new ArrayList<>();//用来做替换

    private FragmentShopBinding mBinding;
    private Activity activity;

    /**
     * Created by DateClienk during setViews and shown when the date field is clicked.
     */
    TimePickerView pvTime;
    private ShopItemAdapter adapter;
    private RecyclerView shoplistRv;
    private OnShopItemListener mListener;
    private RelativeLayout shopListRn;
    private RelativeLayout bottomArea;
    private TextView gstTv;
    private TextView subtotslTv;
    private TextView totalsTV;
    private TextView pointTv;
    private TextView totalTv;
    /**
     * Formatted amounts from the latest cart response, written by setBottomTotal.
     */
    private String subtotal_format;
    private String gst_format;
    private String total_format;
    private String total;
    private TextView dateChoseEt;
    private Button sendOrderBtn;
    private EditText referenceEt;

    Button editButton;  //menu 标题
    /**
     * Edit-mode flag, flipped by setEditMenuItemListen and copied onto every row by changeState.
     */
    public boolean isEdit = false;
    private ScrollView detailInfo;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mShowAction1;
    private TranslateAnimation mHiddenAction;
    private LinearLayout showLn;
    /**
     * Reassigned at the start of each request and dismissed from that request's callbacks through
     * this field.
     */
    private LoadingDialog loadingDialog;

    /**
     * mContext must be set before setViews, which reads resources and casts it. setViews must run
     * before setListener, because setListener attaches listeners to the views and the edit button
     * that setViews looks up.
     */
    public ShopCartPresenter(Activity activity, FragmentShopBinding mBinding, OnShopItemListener listener) {
        this.activity = activity;
        this.mContext = activity;
        this.mBinding = mBinding;
        this.mListener = listener;
        setViews();
        setListener();
        setAnimation();
    }

    /**
     * All three animations last 200 ms and use fillAfter, so detailInfo stays at the end offset
     * until another animation replaces it.
     */
    public void setAnimation() {
        // Zero offset: with fillAfter it puts detailInfo back at its laid-out position after one
        // of the show animations has shifted it.
        mHiddenAction = new TranslateAnimation(0, 0, 0, 0);
        mHiddenAction.setDuration(200);
        mHiddenAction.setFillAfter(true);

        // Moves detailInfo up by 450 px so the date picker does not cover it. It is used when the
        // cart has three or more rows.
        mShowAction = new TranslateAnimation(0, 0, 0, -450);
        mShowAction.setDuration(200);
        mShowAction.setFillAfter(true);

        mShowAction1 = new TranslateAnimation(0, 0, 0, -250);
        mShowAction1.setDuration(200);
        mShowAction1.setFillAfter(true);
    }

    /**
     * Implemented by the owner of the presenter. clickAll and onItemClick forward row clicks to
     * it.
     */
    public interface OnShopItemListener {
        void onItemClick(CartItem person, int position);

        void onGoDetail(String Id);
    }

    //开启 编辑
    public void setEditMenuItemListen() {
        // When edit mode is on, this ends it: invalid quantities are restored, and the whole list
        // is sent to the server. Otherwise it only enters edit mode. Either way, changeState then
        // pushes the new mode to every row.
        if (isEdit) {//当前是 编辑状态
            try {
                for (int i = 0; i < shopList.size(); i++) {
                    // A quantity passes only when it is non-empty and does not start with '0'. So
                    // "0", "05" or an empty entry is reset from the same item's quantity in replaceList.
                    if (Pattern.compile("[^0](\\s|\\S)*").matcher(shopList.get(i).getQuantity()).matches()) {
                    } else {
                        // Matches the item by id. For example, a row edited to "0" whose saved
                        // quantity is "2" is reset to "2". The saved value goes through parseInt,
                        // so it is written back in plain decimal form.
                        for (CartItem saved : replaceList) {
                            if (saved.getId().equals(shopList.get(i).getId())) {
                                shopList.get(i).setQuantity(Integer.parseInt(saved.getQuantity()) + "");
                            }
                        }
                    }
                }
                isEdit = false;
                editButton.setText(mContext.getString(R.string.infomation_edit));
                Gson gson = new Gson();
                JSONArray jsonArray = null;
                // Every remaining shopList item is serialized with Gson, so rows removed with the
                // delete button are simply absent and the PUT carries those deletions too.
                jsonArray = new JSONArray(gson.toJson(shopList));
                adapter.notifyDataSetChanged();
                JSONObject lineItems = new JSONObject();
                lineItems.put("line-items", jsonArray);
                addToCart(lineItems);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            isEdit = true;
            editButton.setText(mContext.getString(R.string.registered_done));
        }
        // Runs in both branches after isEdit has changed, so the rows redraw in the new mode.
        changeState();
    }

    /**
     * Does nothing on an empty list. Otherwise it sets each item's edit flag and redraws once.
     */
    public void changeState() {
        if (shopList.size() > 0) {
            for (int i = 0; i < shopList.size(); i++) {
                shopList.get(i).setIsEdit(isEdit);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void setViews() {
        // All views come from the binding's root view, so the binding must already be inflated.
        shoplistRv = mBinding.getRoot().findViewById(R.id.shoplistRv);
        shopListRn = mBinding.getRoot().findViewById(R.id.shopListRn);
        bottomArea = mBinding.getRoot().findViewById(R.id.bottomArea);
        subtotslTv = mBinding.getRoot().findViewById(R.id.subtotslTv);
        gstTv = mBinding.getRoot().findViewById(R.id.gstTv);
        totalsTV = mBinding.getRoot().findViewById(R.id.totalsTV);
        pointTv = mBinding.getRoot().findViewById(R.id.pointTv);
        totalTv = mBinding.getRoot().findViewById(R.id.totalTv);
        totalTv = mBinding.getRoot().findViewById(R.id.totalTv);
        dateChoseEt = mBinding.getRoot().findViewById(R.id.dateChoseEt);
        sendOrderBtn = mBinding.getRoot().findViewById(R.id.sendOrderBtn);
        referenceEt = mBinding.getRoot().findViewById(R.id.referenceEt);
        detailInfo = mBinding.getRoot().findViewById(R.id.detailInfo);
        showLn = mBinding.getRoot().findViewById(R.id.showLn);

        // A one-column grid lays the rows out as a vertical list.
        shoplistRv.setLayoutManager(new GridLayoutManager(mContext, 1) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁用 RecycleView 竖直方向上的滑动
            }
        });
        // Shows the reference text as typed rather than masked.
        referenceEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        DateClienk();

        // The context must be a MainActivity; the cast throws otherwise. The edit button belongs
        // to that activity, not to this binding.
        editButton = ((MainActivity) mContext).getEditButton();
    }

    private void setListener() {
        // The spacing comes from the list_items_internal dimension resource, in pixels.
        shoplistRv.addItemDecoration(new SpaceItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.list_items_internal)));
        dateChoseEt.setOnClickListener(this);
        sendOrderBtn.setOnClickListener(this);
        editButton.setOnClickListener(this);
        referenceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The alert appears on every change while the text is 255 characters or longer,
                // not only once.
                if (referenceEt.getText().length() > 254) {
                    showAlertDialog(mContext.getString(R.string.reference_less));
                }

            }
        });
    }

    //验证参数是否填写
    public boolean verifyOrder() {
        // Builds one message that lists every missing field. It returns false after showing that
        // message, and true when both fields are filled.
        boolean isOk = true;
        String strrequired = "";
        if (isEmpty(referenceEt.getText().toString())) {
            strrequired += mContext.getString(R.string.shop_reference);
        }

        if (isEmpty(dateChoseEt.getText().toString())) {
            strrequired += mContext.getString(R.string.shop_time);
        }


        if (!isEmpty(strrequired)) {
            // Cuts the text at the last shop_and separator, which must occur in it, since
            // lastIndexOf would return -1 and substring would throw. If each label ends with the
            // separator, two missing fields leave one separator inside the text, which selects the
            // plural suffix below; one missing field leaves none, which selects the singular
            // suffix.
            strrequired = strrequired.substring(0, strrequired.lastIndexOf(mContext.getString(R.string.shop_and)));
            if (strrequired.contains(mContext.getString(R.string.shop_and))) {
                strrequired = strrequired + mContext.getString(R.string.registered_verify_arerequrired);
            } else {
                strrequired = strrequired + mContext.getString(R.string.registered_verify_isrequrired);
            }
            showAlertDialog(strrequired);
            isOk = false;
        }
        return isOk;
    }

    //发送 订单 请求
    public void SendOrderBtn() {
        // Orders the quantities from replaceList, the server's last reply, not the possibly
        // unsaved values in shopList. With an empty replaceList nothing is sent.
        if (replaceList.size() > 0) {
            try {
                JSONObject product = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < replaceList.size(); i++) {
                    JSONObject lineItems = new JSONObject();
                    lineItems.put("id", replaceList.get(i).getId());
                    lineItems.put("quantity", replaceList.get(i).getQuantity());
                    jsonArray.put(lineItems);
                }
                product.put("line-items", jsonArray);
                // The reference text and the chosen date (yyyy-MM-dd from getTime) go with the
                // line items.
                product.put("reference", referenceEt.getText());
                product.put("etp", dateChoseEt.getText());
                commitOrders(product);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    //修改 购物车数量
    public void addToCart(JSONObject product) {

        // Sends the edited cart with PUT. On success both lists and the totals are rebuilt from
        // the server's reply.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        ApiClient.put(mContext, ApiUrls.buildApiUrl("v3/shopping_carts", ""), HeaderUtils.getJsonHeaders(), product, "v3/shopping_carts",
                new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {

                    @Override
                    public void onMySuccess(JSONObject response) {
                        try {
                            loadingDialog.dismiss();
                            // Updates the totals and passes the new line-item count to
                            // sendBroadcast before the lists are rebuilt.
                            setBottomTotal(response);
                            sendBroadcast(response.getJSONArray("line-items").length());
                            JSONArray result = response.getJSONArray("line-items");
                            resultToArrayList(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(ApiError error) {
                        loadingDialog.dismiss();
                        // Rolls the shown rows back to the last server values, undoing local edits
                        // and deletions before the error is shown.
                        shopList.clear();
                        shopList.addAll(replaceList);
                        adapter.notifyDataSetChanged();
                        showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
                    }
                });
    }

    //初始化日历
    public void DateClienk() {
        // Picks year, month and day only, starting at the current date; the wheels are cyclic and
        // the picker can be cancelled.
        pvTime = new TimePickerView(activity, TimePickerView.TimePickerType.YEAR_MONTH_DAY);

        //设置系统时间
        pvTime.setTime(new Date());
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            // On selection, detailInfo slides back to its place and the date field shows the date
            // in yyyy-MM-dd form.
            @Override
            public void onTimeSelect(Date date) {
                //设置TextView显示最新选择的时间
                detailInfo.startAnimation(mHiddenAction);
                dateChoseEt.setText(getTime(date));
            }
        });

    }

    public static String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter on each call, using the default locale: four-digit year, then two-digit
        // month and day, joined by dashes.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //处理点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dateChoseEt:
                // With three or more rows, detailInfo is shifted up first, so the picker is shown
                // over a moved view.
                if (shopList.size() >= 3) {
                    detailInfo.startAnimation(mShowAction);
                }
                pvTime.show();
                break;
            case R.id.sendOrderBtn:
                if (verifyOrder())
                    SendOrderBtn();
                break;
            case R.id.editButton:
                // Edit mode can only be toggled once a loaded cart has items; with an empty
                // replaceList the button does nothing.
                if(replaceList.size()>0){
                    setEditMenuItemListen();
                }
                break;
        }
    }


    //提交 生成 订单
    public void commitOrders(JSONObject product) {
        // Posts the order. A reply with a true result empties the cart locally; otherwise the
        // server's err text is shown.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        ApiClient.post(mContext, ApiUrls.buildApiUrl("v3/orders", ""), HeaderUtils.getJsonHeaders(), product, "v3/orders",
                new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
                    @Override
                    public void onMySuccess(JSONObject response) {
                        try {

                            loadingDialog.dismiss();
                            // A successful order clears both lists, hides the list and bottom
                            // area, shows the server's data message and passes 0 to sendBroadcast.
                            if (response.getBoolean("result")) {
                                shopList.clear();
                                replaceList.clear();
                                shopListRn.setVisibility(View.GONE);
                                bottomArea.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                showAlertDialog(response.getString("data"));
                                sendBroadcast(0);
                            } else {
                                showAlertDialog(response.getString("err"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(ApiError error) {
                        loadingDialog.dismiss();
                        showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
                    }
                });
    }


    @Override
    public void changeQuantity(String s, int position) {
        // Stores the raw text from the row, so a quantity can be empty or "0" until leaving edit
        // mode resets it from replaceList.
        shopList.get(position).setQuantity(s);
    }

    @Override
    public void setQuantity(boolean isAdd, int position, boolean isDel) {

        // Deletion is local only. The item leaves shopList but stays in replaceList until the PUT
        // sent on leaving edit mode returns.
        if (isDel) {
            shopList.get(position).setIsEdit(false);
            adapter.notifyDataSetChanged();
            shopList.remove(position);
        } else {
            if (isAdd) {
                String number = shopList.get(position).getQuantity();
                // An emptied quantity counts as 0.
                shopList.get(position).setQuantity("" + (Integer.parseInt(number.isEmpty() ? "0" : number) + 1));
            } else {
                // A decrement never goes below 1; a row is removed only through isDel. An emptied
                // quantity stays empty.
                if (!isAdd && !shopList.get(position).getQuantity().isEmpty() && Integer.parseInt(shopList.get(position).getQuantity()) > 1) {
                    String number = shopList.get(position).getQuantity();
                    shopList.get(position).setQuantity("" + (Integer.parseInt(number) - 1));
                }
            }
        }

        // Removing the last row hides the list and the bottom area immediately, before any server
        // reply.
        if (shopList.size() == 0) {
            shopListRn.setVisibility(View.GONE);
            bottomArea.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }


    //修改后 刷新 底部 数据
    public void updateData(String json) {
        try {
            // Takes the same JSON shape as a cart response: totals plus a line-items array.
            JSONObject response = new JSONObject(json);
            setBottomTotal(response);
            shopList = new ArrayList<CartItem>();
            shopList.clear();
            JSONArray result = response.getJSONArray("line-items");
            resultToArrayList(result);
            // A fresh adapter is built over the new shopList. resultToArrayList above only
            // notified the previous adapter, if there was one.
            adapter = new ShopItemAdapter(shopList);
            adapter.setListener(this);
            shoplistRv.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadData() {
        // Fetches the cart with GET, using getHeaders since there is no request body.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        ApiClient.get(mContext, ApiUrls.buildApiUrl("v3/shopping_carts", ""), HeaderUtils.getHeaders(), "v3/shopping_carts",
                new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
                    @Override
                    public void onMySuccess(final JSONObject response) {
                        try {
                            //  刷新 底部 数据
                            setBottomTotal(response);
                            final int length = response.getJSONArray("line-items").length();

                            sendBroadcast(length);

                            loadingDialog.dismiss();
                            // A new list replaces the old one before refilling, and a new adapter
                            // is built over it below.
                            shopList = new ArrayList<CartItem>();
                            JSONArray result = response.getJSONArray("line-items");
                            resultToArrayList(result);
                            adapter = new ShopItemAdapter(shopList);
                            adapter.setListener(ShopCartPresenter.this);
                            shoplistRv.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(ApiError error) {
                        loadingDialog.dismiss();
                        showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
                    }
                });
    }

    protected void resultToArrayList(JSONArray products) {
        // Both lists are filled from the same JSON, each with its own CartItem instances, so
        // replaceList keeps the loaded values while shopList is edited.
        shopList.clear();
        replaceList.clear();
        String jString = products.toString();
        Gson gson = new Gson();

        List<CartItem> list = gson.fromJson(jString, new TypeToken<List<CartItem>>() {
        }.getType());
        shopList.addAll(list);
        replaceList.addAll(gson.<List<CartItem>>fromJson(jString, new TypeToken<List<CartItem>>() {
        }.getType()));
        if (null != adapter)
            adapter.notifyDataSetChanged();
    }

    /**
     * Reads the three formatted amounts and total. The JSON must contain them and line-items, or a
     * JSONException is thrown before any view changes.
     */
    public void setBottomTotal(JSONObject response) throws JSONException {
        subtotal_format = response.getString("subtotal_format");
        gst_format = response.getString("gst_format");
        total_format = response.getString("total_format");
        total = response.getString("total");
        // The item count is the number of line items, not the sum of their quantities.
        totalTv.setText(mContext.getString(R.string.shop_total) + response.getJSONArray("line-items").length() + mContext.getString(R.string.shop_items));
        if (response.getJSONArray("line-items").length() > 0) {
            gstTv.setText("       " + mContext.getString(R.string.shop_gst) + gst_format);
            subtotslTv.setText(mContext.getString(R.string.shop_subtotal) + subtotal_format);
            // Splits total_format around the dot. For "$1,234.50", pointTv shows ".50" and
            // totalsTV below shows "$1,234". A non-empty cart needs a dot in total_format, or
            // indexOf returns -1 and substring throws.
            String numberPotint = "." + total_format.substring(total_format.lastIndexOf(".") + 1);
            pointTv.setText(numberPotint);
            String number = total_format.substring(0, total_format.indexOf("."));
            totalsTV.setText(number);
            shopListRn.setVisibility(View.VISIBLE);
            bottomArea.setVisibility(View.VISIBLE);
        } else {
            shopListRn.setVisibility(View.GONE);
            bottomArea.setVisibility(View.GONE);
        }
    }


    @Override
    void destroy() {
        // Drops the listener reference after the base cleanup.
        super.destroy();
        mListener = null;
    }

    //进入 商品详情 界面
    @Override
    public void clickAll(int position) {
        // Passes only the item's id to the listener.
        mListener.onGoDetail(shopList.get(position).getId());
    }


    @Override
    public void onItemClick(View v, int position) {
        // Hands the listener the clicked item and its position in shopList.
        CartItem vo = shopList.get(position);
        mListener.onItemClick(vo, position);
    }

    /**
     * Item decoration that setListener registers on the cart list.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Pixel size read from the list_items_internal dimension.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            CartItem person = shopList.get(position);

        }
    }

}
