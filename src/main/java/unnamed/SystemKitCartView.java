/*
 * Fetches a solar system kit's line items from the server, lists them with a count and a subtotal,
 * lets the user change quantities or remove rows, and posts the result to the shopping cart. The
 * constructor sends the kit request, binds the views and wires the buttons; the response flows
 * through loadData and resultToArrayList into shopList and a new adapter. shopList is the one list
 * that the adapter draws, the quantity callbacks change and getShopList sends. changeQuanty
 * recomputes the subtotal locally after each change, splitting it into a whole part and a decimal
 * part.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.ui.activity.ProductDetailActivity;
import com.client.osw.ui.activity.ShopActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemKitCartView extends BasePresenter implements View.OnClickListener, OnItemClickListener, ShopItemAdapter.QuantityListener {

    int count;

    private Button editMenuItem, addToCartBtn;
    private RecyclerView shoplistRv;

    private RelativeLayout shopListRn;
    /**
     * totalsTV shows the whole part of the subtotal and pointTv shows a dot plus its decimals;
     * totalTv shows the row count.
     */
    private TextView totalTv, pointTv, totalsTV, subtotslTv, gstTv;
    private ArrayList<CartItem> compleiShopList = new ArrayList<>();
    /**
     * loadData swaps in a new list and builds a new adapter on it, so edits made through the
     * adapter callbacks change the same CartItem objects the adapter draws.
     */
    private ArrayList<CartItem> shopList = new ArrayList<>();
    private String subtotal_format, gst_format, total;
    /**
     * Copied onto every item by editButtonlisten so the rows redraw in or out of edit mode.
     */
    private boolean isEdit = false;
    /**
     * Stays null until the first successful response reaches loadData.
     */
    private ShopItemAdapter adapter;

    private LoadingDialog loadingDialog;
    private OnCartItemClickListener mListener;

    public SystemKitCartView(final Context mContext, SystemOrderDetailsBinding binding , String inverter_products, String panel_products,
                             String panels_number, String panels_thickness, String mountings, String electricals) {
        // Gets the context argument because mContext is assigned only on the next line. The
        // response handler writes to the views that setViews binds.
        checkSystem(mContext, inverter_products, panel_products, panels_number, panels_thickness, mountings, electricals);
        this.mContext = mContext;
        setViews(binding);
        initListeners();
    }

    public void setViews( SystemOrderDetailsBinding binding){
        editMenuItem = binding.getRoot().findViewById(R.id.editButton);
        shoplistRv = binding.getRoot().findViewById(R.id.shoplistRv);
        shopListRn = binding.getRoot().findViewById(R.id.shopListRn);
        subtotslTv = binding.getRoot().findViewById(R.id.subtotslTv);
        gstTv = binding.getRoot().findViewById(R.id.gstTv);
        totalsTV = binding.getRoot().findViewById(R.id.totalsTV);
        pointTv = binding.getRoot().findViewById(R.id.pointTv);
        totalTv = binding.getRoot().findViewById(R.id.totalTv);
        totalTv = binding.getRoot().findViewById(R.id.totalTv);
        addToCartBtn = binding.getRoot().findViewById(R.id.addToCartBtn);
        // One span with vertical scrolling turned off, so the rows form a single column and the
        // list never scrolls by itself.
        shoplistRv.setLayoutManager(new GridLayoutManager(mContext, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        shoplistRv.addItemDecoration(new SpaceItemDecoration(mContext.getResources().getDimensionPixelSize(R.dimen.list_items_internal)));
    }

    public void initListeners(){
        addToCartBtn.setOnClickListener(this);
        editMenuItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editButton:
                editButtonlisten();
                break;
            case R.id.addToCartBtn:
                // Sends a snapshot of the current rows, quantities included.
                addToCart(getShopList());
                break;
            default:
                break;
        }
    }

    //编辑按钮
    public void editButtonlisten() {
        // shopList starts empty, so this return also stops the toggle before data arrives, while
        // adapter is still null.
        if (shopList == null || shopList.size() <= 0) {
            return;
        }
        // The label names the next action: "done" while editing, "edit" otherwise.
        if (isEdit) {
            isEdit = false;
            editMenuItem.setText(mContext.getString(R.string.infomation_edit));
        } else {
            isEdit = true;
            editMenuItem.setText(mContext.getString(R.string.registered_done));
        }

        if (shopList.size() > 0) {
            for (int i = 0; i < shopList.size(); i++) {
                shopList.get(i).setIsEdit(isEdit);
            }
            adapter.notifyDataSetChanged();
        }
    }

    //价格
    public void changeQuanty() {
        // With an empty list nothing is recomputed, so the labels keep their last values.
        if (shopList.size() > 0) {
            double subtotal = 0;
            for (int i = 0; i < shopList.size(); i++) {
                String price = shopList.get(i).getPrice();
                String sub = shopList.get(i).getQuantity();
                if (sub.equals("")) {
                    sub = "0";
                }
                // Example: price "10.5" with quantity "2" adds 21.0. Double.valueOf throws
                // NumberFormatException on text that is not a number.
                subtotal += Double.valueOf(price) * Double.valueOf(sub);
            }
            // The pattern always gives two decimals and at least one integer digit, and the symbols
            // make the separator a dot in any locale, so the split below finds it. Example: 1234.5
            // becomes "1234.50", shown as "1234" and ".50".
            DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
            String textSub = df.format(subtotal);
            pointTv.setText("." + textSub.substring(textSub.lastIndexOf(".") + 1));
            textSub = textSub.substring(0, textSub.indexOf("."));
            totalsTV.setText(textSub);
        }
    }

    /**
     * 检查数据网络请求
     */
    public void checkSystem(Context context, String inverter_products, String panel_products, String panels_number, String panels_thickness, String mountings, String electricals) {
        // Each request makes its own dialog, and both callbacks dismiss it.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // The six kit values go in as strings; with org.json, a null value leaves its key out.
        JSONObject jsonparams = new JSONObject();
        try {
            jsonparams.put("inverter_products", inverter_products);
            jsonparams.put("panel_products", panel_products);
            jsonparams.put("panels_number", panels_number);
            jsonparams.put("panels_thickness", panels_thickness);
            jsonparams.put("mountings", mountings);
            jsonparams.put("electricals", electricals);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.post(context, ApiUrls.buildApiUrl("v3/system_orders/add_system_kit", ""), HeaderUtils.getHeaders(), jsonparams, "v3/system_orders/add_system_kit", new JsonObjectCallback(context, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                loadingDialog.dismiss();
                final String result = jsonObject.toString();
                // The response is turned back into a string and parsed again in loadData.
                loadData(result);
            }

            @Override
            public void onMyError(ApiError error) {
                loadingDialog.dismiss();
                // On failure only an alert is shown, and the list stays as it was.
                showAlertDialog(ErrorMessages.getErrorMessage(error, context));
            }
        });
    }

    @Override
    public void changeQuantity(String quantity, int position) {
        // Called as the user types. The text is stored as typed, and only the totals are
        // refreshed, not the adapter.
        shopList.get(position).setQuantity(quantity);
        changeQuanty();
    }

    @Override
    public void setQuantity(boolean isAdd, int position, boolean isDelete) {
        // After the last row is removed, changeQuanty changes nothing, but the block below hides
        // the whole list area.
        if (isDelete) {
            shopList.remove(position);
            totalTv.setText(mContext.getString(R.string.shop_total) + shopList.size() + mContext.getString(R.string.shop_items));
            changeQuanty();
        } else if (isAdd) {
            // An emptied quantity counts as 0; a minus leaves it empty.
            shopList.get(position).setQuantity("" + (Integer.parseInt(shopList.get(position).getQuantity().isEmpty() ? "0" : shopList.get(position).getQuantity()) + 1));
            changeQuanty();
        } else if (!isAdd && !shopList.get(position).getQuantity().isEmpty() && Integer.parseInt(shopList.get(position).getQuantity()) > 1) {
            shopList.get(position).setQuantity("" + (Integer.parseInt(shopList.get(position).getQuantity()) - 1));
            changeQuanty();
        }
        if (shopList.size() == 0) {
            shopListRn.setVisibility(View.GONE);
        }
        // Runs for every branch, even when no case matched.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clickAll(int position) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        // The detail screen receives the tapped row's id under "id".
        intent.putExtra("id", shopList.get(position).getId());
        mContext.startActivity(intent);
    }

    /**
     * 解析返回数据
     *
     * @param result
     */
    public void loadData(String result) {
        JSONObject obj;
        try {
            // A missing "subtotal_format", "total" or "line-items" key throws JSONException, which
            // is only printed, so the steps after it (labels, list and adapter) are skipped.
            obj = new JSONObject(result);
            subtotal_format = obj.getString("subtotal_format");
            total = obj.getString("total");
            totalTv.setText(mContext.getString(R.string.shop_total) + obj.getJSONArray("line-items").length() + mContext.getString(R.string.shop_items));

            String textSub;
            if (obj.getJSONArray("line-items").length() > 0) {
                textSub = subtotal_format;
                // subtotal_format is split at its dots like a locally computed subtotal; "99.90"
                // shows "99" and ".90". Without a dot, substring(0, -1) throws
                // StringIndexOutOfBoundsException, which this catch does not handle.
                pointTv.setText("." + textSub.substring(textSub.lastIndexOf(".") + 1));
                textSub = textSub.substring(0, textSub.indexOf("."));
                totalsTV.setText(textSub);
                shopListRn.setVisibility(View.VISIBLE);
            } else {
                shopListRn.setVisibility(View.GONE);
            }

            // A fresh list, so the adapter built below never shares rows with an earlier response.
            shopList = new ArrayList<>();
            // false sends the parsed items into shopList.
            resultToArrayList(obj.getJSONArray("line-items"), false);
            adapter = new ShopItemAdapter(shopList);
            adapter.setListener(this);
            shoplistRv.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取购物车内容
     *
     * @return
     */
    public JSONObject getShopList() {
        // Builds {"line-items":[{"id":…,"quantity":…}]} in list order; quantities go out as the
        // stored strings, which may be empty.
        JSONObject jsonparams = new JSONObject();
        try {
            JSONArray arr = new JSONArray();
            for (int i = 0; i < shopList.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("id", shopList.get(i).getId());
                obj.put("quantity", shopList.get(i).getQuantity());
                arr.put(obj);
            }
            jsonparams.put("line-items", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonparams;
    }

    /**
     * 添加至购物车
     **/
    public void addToCart(JSONObject jsonParams) {
        final LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        // Unlike checkSystem, this request uses HeaderUtils.getJsonHeaders().
        ApiClient.post(mContext, ApiUrls.buildApiUrl("v3/shopping_carts/add", ""), HeaderUtils.getJsonHeaders(), jsonParams, "v3/shopping_carts/add", new JsonObjectCallback(mContext, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONObject jsonObject) {
                loadingDialog.dismiss();
                Intent intent = new Intent(mContext, ShopActivity.class);
                // ShopActivity receives the whole cart response as a string under "shopCart".
                intent.putExtra("shopCart", jsonObject.toString());
                mContext.startActivity(intent);
            }

            @Override
            public void onMyError(ApiError error) {
                loadingDialog.dismiss();
                showAlertDialog(ErrorMessages.getErrorMessage(error, mContext));
            }
        });
    }

    /**
     * 数据转arraylist
     */
    protected void resultToArrayList(JSONArray array, Boolean isComplete) {
        // isComplete chooses the target: false clears and refills shopList, true fills
        // compleiShopList. compleiShopList is cleared on either path.
        if (!isComplete) {
            shopList.clear();
        }
        compleiShopList.clear();

        String str = array.toString();
        Gson gson = new Gson();
        // Gson maps each array element onto CartItem by field name; an empty array gives an empty
        // list.
        List<CartItem> resultArray = gson.fromJson(str, new TypeToken<List<CartItem>>() {
        }.getType());

        if (isComplete) {
            compleiShopList.addAll(resultArray);
        } else {
            shopList.addAll(resultArray);
        }
    }

    @Override
    void destroy() {
        // Base cleanup runs first, then the item-click listener is dropped.
        super.destroy();
        mListener = null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is an adapter position into shopList. Nothing sets mListener (a row tap reaches
        // clickAll), and destroy clears it, so a click without one is dropped.
        CartItem cartItem = shopList.get(position);
        if (mListener != null) {
            mListener.onItemClick(cartItem, position);
        }
    }

    public interface OnCartItemClickListener {
        /**
         * Receives the tapped CartItem together with its position in shopList.
         */
        void onItemClick(CartItem cartItem, int position);
    }

    /**
     * An inner class so that it can read the enclosing shopList for each row it measures.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Pixel size from the list_items_internal dimension, passed in by setViews.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view); //当前view的position
            CartItem cartItem = shopList.get(itemPosition);
        }
    }
}
