/*
 * Drives a shopping cart screen: it binds views from a ShopBinding, loads the cart JSON (passed in
 * or fetched with a GET) and shows its line items through ShopItemAdapter along with formatted
 * subtotal, GST and total. Two lists hold the items: shopList is what the adapter shows and the
 * user edits, while replaceList keeps the values last parsed from the server, and
 * resultToArrayList refills both together. Leaving edit mode PUTs the edited shopList and redraws
 * from the response, or restores shopList from replaceList on error. Sending an order checks the
 * reference and pickup date, then POSTs replaceList's ids and quantities.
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
import com.client.osw.RootApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own buttons and as the adapter's item and quantity listener,
 * so every row action comes back into the methods below and changes shopList by position.
 */
public class ShoppingCartView extends BasePresenter implements View.OnClickListener, OnItemClickListener, ShopItemAdapter.QuantityListener {

    private ShopItemAdapter adapter;

    /**
     * totalTv shows the line-item count, while totalsTV and pointTv show the whole and fractional
     * parts of total_format.
     */
    private TextView totalTv;
    private TextView subtotslTv;
    private TextView pointTv;
    private TextView totalsTV;
    private String total_format;
    private String total;
    private String subtotal_format;
    private String gst_format;

    private TextView gstTv;
    private TextView dateChoseEt;
    private RecyclerView shoplistRv;
    private Button sendOrderBtn;
    private Button editMenuItem;
    private RelativeLayout bottomArea;
    private ScrollView detailInfo;

    private LinearLayout showLn;
    private RelativeLayout shopListRn;
    /**
     * The list bound to the adapter; quantity edits change its items directly, and setBottomTotal
     * swaps in a new instance.
     */
    public ArrayList<CartItem> shopList = new ArrayList<>();
    /**
     * Holds separate CartItem instances parsed from the same JSON as shopList, so it keeps the
     * last server values while shopList is edited.
     */
    public ArrayList<CartItem> replaceList = new ArrayList<>();

    private TranslateAnimation mHiddenAction;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mShowAction1;

    private Activity activity;
    private ShoppingCartListener mListener;
    /**
     * Cart JSON handed in by the caller; loadData uses it for the first render and then sets it to
     * null so later loads go to the network.
     */
    String json;

    private EditText referenceEt;
    private LoadingDialog loadingDialog;
    public boolean isEdit = false;
    public boolean isAdd = false;
    private ShopBinding mBinding;

    /**
     * setViews must run before setListener and loadData, because both use the views it looks up;
     * the cart loads only when an access token is present.
     */
    public ShoppingCartView(Activity activity, ShopBinding binding, String json, ShoppingCartListener listener) {
        this.activity = activity;
        this.mContext = activity;
        this.mListener = listener;
        this.json = json;
        this.mBinding = binding;
        setViews();
        setListener();
        setAnimation();
        if (!RootApplication.getInstance().getAccessToken().isEmpty()) {
            loadData();
        }
    }

    /**
     * Offsets are in pixels and fillAfter keeps the end position, so mShowAction leaves the view
     * 450 pixels up until mHiddenAction, which has zero offset, puts it back.
     */
    public void setAnimation() {
        mHiddenAction = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
        mHiddenAction.setDuration(200);
        mHiddenAction.setFillAfter(true);
        mShowAction = new TranslateAnimation(0.0f, 0.0f, 0.0f, -450);
        mShowAction.setDuration(200);
        mShowAction.setFillAfter(true);
        mShowAction1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -250);
        mShowAction1.setDuration(200);
        mShowAction1.setFillAfter(true);
    }

    /**
     * Toggles edit mode. Entering only flips the flag and button text; leaving repairs quantities,
     * serialises the whole shopList with Gson, wraps it as {"line-items": [...]} and PUTs it; both
     * ways changeState then pushes the flag into each item.
     */
    public void setEditMenuItemListen() {
        if (isEdit) {
            try {
                for (int i = 0; i < shopList.size(); i++) {
                    // A quantity passes only if it is non-empty and its first character is not
                    // '0', so "", "0" and "05" all fail. A failing quantity is reset from the same
                    // item's quantity in replaceList.
                    Pattern pattern = Pattern.compile("[^0](\\s|\\S)*");
                    Matcher matcher = pattern.matcher(shopList.get(i).getQuantity());
                    if (!matcher.matches()) {
                        // Looks up the item by id rather than position; if no saved item matches,
                        // the bad quantity stays as it is and is sent.
                        for (CartItem saved : replaceList) {
                            if (saved.getId().equals(shopList.get(i).getId())) {
                                // Parsing and reprinting the saved quantity turns it back into a
                                // plain decimal string.
                                shopList.get(i).setQuantity(Integer.parseInt(saved.getQuantity()) + "");
                            }
                        }
                    }
                }
                isEdit = false;
                editMenuItem.setText(mContext.getString(R.string.infomation_edit));
                Gson gson = new Gson();
                String json = gson.toJson(shopList);
                JSONArray jsonArray = new JSONArray(json);
                adapter.notifyDataSetChanged();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("line-items", jsonArray);
                addToCart(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            isEdit = true;
            editMenuItem.setText(mContext.getString(R.string.registered_done));
        }
        changeState();
    }

    /**
     * Every view is found under the binding's root, so the layout must contain each of these ids
     * or a later call on the missing view fails.
     */
    private void setViews() {
        editMenuItem = mBinding.getRoot().findViewById(R.id.editButton);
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
        // Shows the reference text as typed rather than masked.
        referenceEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // One column, and vertical scrolling is switched off so the list never scrolls by itself.
        shoplistRv.setLayoutManager(new GridLayoutManager(mContext, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        DateClienk();
    }

    private void setListener() {
        shoplistRv.addItemDecoration(new SpaceItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.list_items_internal)));
        dateChoseEt.setOnClickListener(this);
        sendOrderBtn.setOnClickListener(this);
        editMenuItem.setOnClickListener(this);
        referenceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns: text of 255 or more characters is kept and still sent with the
                // order.
                if (referenceEt.getText().length() > 254) {
                    showAlertDialog("Length of Reference must be less then 255!");
                }
            }
        });
    }

    /**
     * Builds the message by chaining missing field names with "and", then cutting off the last
     * "and". With both fields empty, "Reference and Estimated Pickup Time and" becomes "Reference
     * and Estimated Pickup Time ", which still contains "and", so the plural wording is used; with
     * only one missing, the singular wording is used. Returns false whenever something is missing.
     */
    public boolean verifyOrder() {
        String reference = referenceEt.getText().toString();
        String time = dateChoseEt.getText().toString();
        String mString = "";
        if (isEmpty(reference)) {
            mString = "Reference and";
        }
        if (isEmpty(time)) {
            mString += " Estimated Pickup Time and";
        }
        if (!isEmpty(mString)) {
            String message = mString.substring(0, mString.lastIndexOf("and"));
            if (!message.contains("and")) {
                showAlertDialog(message + " is requrired.");
            } else {
                showAlertDialog(message + " are required");
            }
            return false;
        }
        return true;
    }

    /**
     * Sends replaceList, so the quantities are the ones last returned by the server, not unsaved
     * edits in shopList; an empty replaceList sends nothing.
     */
    public void SendOrderBtn() {
        if (replaceList.size() > 0) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < replaceList.size(); i++) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("id", replaceList.get(i).getId());
                    jsonObject1.put("quantity", replaceList.get(i).getQuantity());
                    jsonArray.put(jsonObject1);
                }
                jsonObject.put("line-items", jsonArray);
                // Puts the Editable objects themselves into the JSON, so their text form ends up
                // in the request.
                jsonObject.put("reference", referenceEt.getText());
                jsonObject.put("etp", dateChoseEt.getText());
                commitOrders(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * PUTs the cart and, on success, redraws totals and both lists from the response; on failure
     * shopList takes back the items in replaceList so the screen shows the last server state
     * again.
     */
    public void addToCart(JSONObject data) {
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        ApiClient.put(mContext, ApiUrls.buildApiUrl("v3/shopping_carts", ""), HeaderUtils.getJsonHeaders(), data, "v3/shopping_carts", new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONObject response) {
                try {
                    isAdd = true;
                    loadingDialog.dismiss();
                    setBottomTotal(response);
                    JSONArray array = response.getJSONArray("line-items");
                    // setBottomTotal has already filled both lists from this array, so this fills
                    // them again with the same items.
                    resultToArrayList(array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(ApiError error) {
                loadingDialog.dismiss();
                shopList.clear();
                shopList.addAll(replaceList);
                adapter.notifyDataSetChanged();
                showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
            }
        });
    }

    /**
     * Formats with the default locale as year-month-day with zero-padded month and day.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    TimePickerView pvTime;

    /**
     * Sets up the date wheel picker that starts on today; a chosen date is written into
     * dateChoseEt and the details block slides back down.
     */
    public void DateClienk() {
        pvTime = new TimePickerView(activity, TimePickerView.TimePickerType.YEAR_MONTH_DAY);
        pvTime.setTime(new Date());
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                detailInfo.startAnimation(mHiddenAction);
                dateChoseEt.setText(getTime(date));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dateChoseEt:
                // With three or more items the details block is slid up 450 pixels before the
                // picker opens.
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
                // Edit mode can only be toggled once a cart with items has been loaded into
                // replaceList.
                if (replaceList.size() > 0) {
                    setEditMenuItemListen();
                }
                break;
        }
    }

    /**
     * Copies the current isEdit flag into every item so the adapter can draw its edit controls.
     */
    public void changeState() {
        if (shopList.size() > 0) {
            for (int i = 0; i < shopList.size(); i++) {
                shopList.get(i).setIsEdit(isEdit);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * POSTs the order; a body with result true empties both lists, hides the cart areas, shows the
     * "data" text and broadcasts a count of zero, while result false shows the "err" text and
     * keeps the cart.
     */
    public void commitOrders(JSONObject jsonObject) {
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        ApiClient.post(mContext, ApiUrls.buildApiUrl("v3/orders", ""), HeaderUtils.getJsonHeaders(), jsonObject, "v3/orders", new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                try {
                    loadingDialog.dismiss();
                    if (jsonObject.getBoolean("result")) {
                        shopList.clear();
                        replaceList.clear();
                        shopListRn.setVisibility(View.GONE);
                        bottomArea.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        showAlertDialog(jsonObject.getString("data"));
                        sendBroadcast(0);
                    } else {
                        showAlertDialog(jsonObject.getString("err"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(ApiError jsonecxeption) {
                loadingDialog.dismiss();
                showAlertDialog(ErrorMessages.getErrorMessage(jsonecxeption, mContext));
            }
        });
    }

    @Override
    public void changeQuantity(String quantity, int position) {
        shopList.get(position).setQuantity(quantity);
    }

    @Override
    public void setQuantity(boolean lsAdd, int position, boolean lsDelete) {
        if (lsDelete) {
            shopList.get(position).setIsEdit(false);
            adapter.notifyDataSetChanged();
            shopList.remove(position);
        } else {
            if (lsAdd) {
                // An emptied quantity counts as 0.
                shopList.get(position).setQuantity((Integer.parseInt(shopList.get(position).getQuantity().isEmpty() ? "0" : shopList.get(position).getQuantity()) + 1) + "");
            } else {
                // Decrementing stops at 1, and reaching zero needs the delete path. An emptied
                // quantity stays empty.
                if (!shopList.get(position).getQuantity().isEmpty() && Integer.parseInt(shopList.get(position).getQuantity()) > 1) {
                    shopList.get(position).setQuantity((Integer.parseInt(shopList.get(position).getQuantity()) - 1) + "");
                }
            }
        }
        // An empty list hides the cart and bottom areas, the same as an empty server response does
        // in setBottomTotal.
        if (shopList.size() == 0) {
            shopListRn.setVisibility(View.GONE);
            bottomArea.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clickAll(int position) {
        // Passes the item id, not the position, to the host.
        mListener.onGoDetail(shopList.get(position).getId());
    }

    public void loadData() {
        // A JSON string passed to the constructor is used for the first load instead of fetching
        // the cart; later loads fetch it.
        if ((json != null) && (!"".equals(json))) {
            try {
                JSONObject cart = new JSONObject(json);
                json = null;
                setBottomTotal(cart);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.show();
            // Uses the plain headers because a GET has no JSON body; success dismisses the dialog
            // inside setBottomTotal.
            ApiClient.get(mContext, ApiUrls.buildApiUrl("v3/shopping_carts", ""), HeaderUtils.getHeaders(), "v3/shopping_carts", new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
                @Override
                public void onMySuccess(JSONObject response) {
                    try {
                        setBottomTotal(response);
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

    }

    /**
     * Requires subtotal_format, gst_format, total_format, total and line-items in the response, or
     * a JSONException is thrown. total_format must contain a dot: for "12.50", totalsTV shows "12"
     * and pointTv ".50".
     */
    public void setBottomTotal(JSONObject response) throws JSONException {
        subtotal_format = response.getString("subtotal_format");
        gst_format = response.getString("gst_format");
        total_format = response.getString("total_format");
        total = response.getString("total");
        totalTv.setText(mContext.getString(R.string.shop_total) + response.getJSONArray("line-items").length() + mContext.getString(R.string.shop_items));
        if (response.getJSONArray("line-items").length() > 0) {
            gstTv.setText("       " + mContext.getString(R.string.shop_gst) + gst_format);
            subtotslTv.setText(mContext.getString(R.string.shop_subtotal) + subtotal_format);
            pointTv.setText("." + total_format.substring(total_format.lastIndexOf(".") + 1));
            String s = total_format.substring(0, total_format.indexOf("."));
            totalsTV.setText(s);
            shopListRn.setVisibility(View.VISIBLE);
            bottomArea.setVisibility(View.VISIBLE);

        } else {
            shopListRn.setVisibility(View.GONE);
            bottomArea.setVisibility(View.GONE);
        }
        // Passes the line-item count to sendBroadcast, as commitOrders passes zero after an order.
        sendBroadcast(response.getJSONArray("line-items").length());
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // shopList is replaced before refilling, and a new adapter is made for it afterwards, so
        // the RecyclerView is bound to the list resultToArrayList just filled.
        shopList = new ArrayList<>();
        JSONArray line = response.getJSONArray("line-items");
        resultToArrayList(line);
        adapter = new ShopItemAdapter(shopList);
        adapter.setListener(this);
        shoplistRv.setAdapter(adapter);
    }

    protected void resultToArrayList(JSONArray jsonObject) {
        // Both lists are refilled from the same JSON, each with its own CartItem instances, so
        // replaceList keeps the loaded values while shopList is edited.
        shopList.clear();
        replaceList.clear();
        String jsonArray = jsonObject.toString();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CartItem>>() {
        }.getType();
        // The TypeToken subclass keeps the generic List<CartItem> type, so Gson builds CartItem
        // objects instead of maps.
        List<CartItem> entityList = gson.fromJson(jsonArray, type);
        shopList.addAll(entityList);
        replaceList.addAll(gson.<List<CartItem>>fromJson(jsonArray, type));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    void destroy() {
        super.destroy();
        mListener = null;
    }

    @Override
    public void onItemClick(View view, int position) {
        CartItem favoriteShop = shopList.get(position);
        mListener.onItemClick(favoriteShop, position);
    }

    /**
     * Item spacing decoration set up in setListener with a size from dimension resources.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        // Looks up the item for the position but leaves the offsets unchanged.
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            CartItem findByIdentifier = shopList.get(position);
        }
    }

    /**
     * Lets the host open an item, either with the item and its position or with just its id.
     */
    public interface ShoppingCartListener {
        void onItemClick(CartItem item, int position);

        void onGoDetail(String id);
    }
}
