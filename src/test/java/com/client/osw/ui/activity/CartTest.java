package com.client.osw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.RootApplication;
import com.client.osw.ServerTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.HeaderUtils;

public class CartTest extends ServerTest {
    private MainActivity main;

    private RecyclerView cartTab() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tabCart).performClick();
        RecyclerView lines = main.findViewById(R.id.shoplistRv);
        waitUntil(() -> lines.getAdapter() != null && lines.getChildCount() == 2);
        return lines;
    }

    private String total() {
        return ((TextView) main.findViewById(R.id.totalsTV)).getText() + "" + ((TextView) main.findViewById(R.id.pointTv)).getText();
    }

    @Test
    public void theCartTabShowsTheSignedInCartWithItsTotals() throws Exception {
        cartTab();
        assertEquals(main.getString(R.string.shop_total) + 2 + main.getString(R.string.shop_items),
                ((TextView) main.findViewById(R.id.totalTv)).getText().toString());
        assertEquals("$3,437.50", total());
    }

    @Test
    public void anEditedQuantityIsSavedOnDone() throws Exception {
        RecyclerView lines = cartTab();
        main.getEditButton().performClick();
        assertEquals(main.getString(R.string.registered_done), main.getEditButton().getText().toString());
        lines.getChildAt(0).findViewById(R.id.increaseTv).performClick();
        main.getEditButton().performClick();

        waitUntil(() -> "$5,032.50".equals(total()));
        assertEquals(main.getString(R.string.infomation_edit), main.getEditButton().getText().toString());
    }

    @Test
    public void anEmptyQuantityGoesBackToTheSavedOneOnDone() throws Exception {
        RecyclerView lines = cartTab();
        main.getEditButton().performClick();
        ((EditText) lines.getChildAt(0).findViewById(R.id.quantityEd)).setText("");
        main.getEditButton().performClick();

        waitUntil(() -> !shadowOf(main.getApplication()).getBroadcastIntents().isEmpty());
        assertEquals(2, shadowOf(main.getApplication()).getBroadcastIntents().get(0).getIntExtra("count", -1));
        waitUntil(() -> "2".contentEquals(((EditText) lines.getChildAt(0).findViewById(R.id.quantityEd)).getText()));
        assertEquals("$3,437.50", total());
    }

    @Test
    public void anOrderIsPlacedWithItsReferenceAndDate() throws Exception {
        cartTab();
        main.findViewById(R.id.dateChoseEt).performClick();
        main.findViewById(R.id.btnSubmit).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) main.findViewById(R.id.dateChoseEt)).getText().toString());
        ((EditText) main.findViewById(R.id.referenceEt)).setText("Job 42");

        main.findViewById(R.id.sendOrderBtn).performClick();
        waitUntil(() -> dialogMessage() != null);

        assertEquals("Your order SO-10001 has been placed.", dialogMessage());
        TextView badge = main.findViewById(R.id.cartBadge);
        waitUntil(() -> badge.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void anOrderWithoutReferenceOrDateIsRefused() throws Exception {
        cartTab();
        main.findViewById(R.id.sendOrderBtn).performClick();

        assertEquals("Reference and Expected date are required.", dialogMessage());
    }

    @Test
    public void theCartScreenReloadsFromTheServerAfterTheProductScreen() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        JSONObject[] cart = new JSONObject[1];
        JSONObject add = new JSONObject().put("line-items", new JSONArray().put(new JSONObject().put("id", "301").put("quantity", 4)));
        ApiClient.get(RootApplication.getInstance(), ApiUrls.buildApiUrl("v3/shopping_carts", ""), HeaderUtils.getHeaders(),
                "v3/shopping_carts", callback(cart));
        waitUntil(() -> cart[0] != null);
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class,
                new Intent().putExtra("shopCart", cart[0].toString())).setup().visible().get();
        RecyclerView lines = activity.findViewById(R.id.shoplistRv);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);

        JSONObject[] added = new JSONObject[1];
        ApiClient.post(activity, ApiUrls.buildApiUrl("v3/shopping_carts/add", ""), HeaderUtils.getJsonHeaders(), add,
                "v3/shopping_carts/add", callback(added));
        waitUntil(() -> added[0] != null);
        activity.onActivityResult(7, -1, null);

        waitUntil(() -> activity.<RecyclerView>findViewById(R.id.shoplistRv).getAdapter().getItemCount() == 3);
        assertTrue(((TextView) activity.findViewById(R.id.totalTv)).getText().toString().contains("3"));
    }
}
