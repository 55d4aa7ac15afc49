/*
 * Exercises the shopping cart in two places against the ServerTest server, with a signed-in
 * account whose cart has two lines: MainActivity's cart tab and ShopActivity started with the cart
 * JSON as an extra. cartTab and cartScreen each sign in, open their screen and wait until both
 * rows are laid out. The shared helpers then drive edit mode through the edit button, where one
 * tap enters editing and the next tap (Done) saves the quantities. Totals are split between
 * totalsTV for the whole part and pointTv for the cents, and total() joins them. main is only set
 * by cartTab, so total() works only after cartTab has run.
 */
package com.client.osw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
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
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.HeaderUtils;

public class CartTest extends ServerTest {
    /**
     * Assigned in cartTab; tests built on cartScreen leave it null.
     */
    private MainActivity main;

    private RecyclerView cartTab() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tabCart).performClick();
        RecyclerView lines = main.findViewById(R.id.shoplistRv);
        // Both of the cart's rows must exist before callers index child 0 or check totals.
        waitUntil(() -> lines.getAdapter() != null && lines.getChildCount() == 2);
        return lines;
    }

    private String total() {
        // The empty string forces string concatenation of the two CharSequences, e.g. "$3,437" and
        // ".50" become "$3,437.50".
        return ((TextView) main.findViewById(R.id.totalsTV)).getText() + "" + ((TextView) main.findViewById(R.id.pointTv)).getText();
    }

    @Test
    public void theCartTabShowsTheSignedInCartWithItsTotals() throws Exception {
        cartTab();
        // The label is shop_total, then the line count (2 here), then shop_items.
        assertEquals(main.getString(R.string.shop_total) + 2 + main.getString(R.string.shop_items),
                ((TextView) main.findViewById(R.id.totalTv)).getText().toString());
        assertEquals("$3,437.50", total());
        assertTrue(main.findViewById(R.id.totalTv).isShown());
    }

    @Test
    public void anEditedQuantityIsSavedOnDone() throws Exception {
        RecyclerView lines = cartTab();
        // The first tap enters edit mode, and the button then reads registered_done.
        main.getEditButton().performClick();
        assertEquals(main.getString(R.string.registered_done), main.getEditButton().getText().toString());
        // Raising the first line by one takes the total from $3,437.50 to $5,032.50, so that
        // line's unit price is $1,595.00.
        lines.getChildAt(0).findViewById(R.id.increaseTv).performClick();
        // The second tap is Done; the new total appears only after the save is answered, which is
        // why the test waits.
        main.getEditButton().performClick();

        waitUntil(() -> "$5,032.50".equals(total()));
        assertEquals(main.getString(R.string.infomation_edit), main.getEditButton().getText().toString());
    }

    /** In edit mode, deletes the first line and empties the other one's quantity, then taps Done. */
    private static void deleteTheFirstLineAndEmptyTheOther(RecyclerView lines, Button edit) throws Exception {
        // Enters edit mode before any row is changed.
        edit.performClick();
        lines.getChildAt(0).findViewById(R.id.deleteIbn).performClick();
        // The deleted row must be gone before index 0 refers to the remaining line.
        waitUntil(() -> lines.getChildCount() == 1);
        ((EditText) lines.getChildAt(0).findViewById(R.id.quantityEd)).setText("");
        // Done is tapped while the remaining quantity field is empty.
        edit.performClick();
    }

    /** In edit mode, empties the first line's quantity and taps minus, then plus: the quantity counts from 0. */
    static void minusAndPlusOnAnEmptiedQuantity(RecyclerView lines) throws Exception {
        ((EditText) lines.getChildAt(0).findViewById(R.id.quantityEd)).setText("");
        lines.getChildAt(0).findViewById(R.id.cutQuantityTv).performClick();
        lines.getChildAt(0).findViewById(R.id.increaseTv).performClick();
        // The result is "1" only if minus on the emptied field stays at 0 rather than going to -1.
        waitUntil(() -> "1".contentEquals(((EditText) lines.getChildAt(0).findViewById(R.id.quantityEd)).getText()));
    }

    @Test
    public void anEmptiedQuantityGoesBackToThatItemsSavedOneOnDone() throws Exception {
        RecyclerView lines = cartTab();
        deleteTheFirstLineAndEmptyTheOther(lines, main.getEditButton());

        // The emptied line goes back to its saved quantity of 1, so the total is that single
        // line's $247.50.
        waitUntil(() -> "1".contentEquals(((EditText) lines.getChildAt(0).findViewById(R.id.quantityEd)).getText()));
        assertEquals("$247.50", total());
        // The last broadcast sent carries the new cart count of 1.
        List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.get(sent.size() - 1).getIntExtra("count", -1));

        // Enters edit mode again for the minus-and-plus check.
        main.getEditButton().performClick();
        minusAndPlusOnAnEmptiedQuantity(lines);
    }

    @Test
    public void anOrderIsPlacedWithItsReferenceAndDate() throws Exception {
        cartTab();
        // Tapping the date field and then btnSubmit fills in today's date as yyyy-MM-dd, which is
        // compared with the device clock on the next line.
        main.findViewById(R.id.dateChoseEt).performClick();
        main.findViewById(R.id.btnSubmit).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) main.findViewById(R.id.dateChoseEt)).getText().toString());
        ((EditText) main.findViewById(R.id.referenceEt)).setText("Job 42");

        // Sends the order with both the reference and the date filled in.
        main.findViewById(R.id.sendOrderBtn).performClick();
        waitUntil(() -> dialogMessage() != null);

        assertEquals("Your order SO-10001 has been placed.", dialogMessage());
        // After the order is placed, the total and the reference field are hidden, and the badge
        // disappears once the emptied count arrives.
        assertFalse(main.findViewById(R.id.totalTv).isShown());
        assertFalse(main.findViewById(R.id.referenceEt).isShown());
        TextView badge = main.findViewById(R.id.cartBadge);
        waitUntil(() -> badge.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void anOrderWithoutReferenceOrDateIsRefused() throws Exception {
        cartTab();
        main.findViewById(R.id.sendOrderBtn).performClick();

        // Asserted with no wait, so the refusal dialog comes up synchronously, before any request
        // is sent.
        assertEquals("Reference and Expected date are required.", dialogMessage());
    }

    /** The cart screen, opened with the signed-in cart as the product screen hands it on. */
    private ShopActivity cartScreen() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        // Fetches the whole cart as JSON and starts ShopActivity with its text as the "shopCart"
        // extra.
        JSONObject[] cart = new JSONObject[1];
        ApiClient.get(RootApplication.getInstance(), ApiUrls.buildApiUrl("v3/shopping_carts", ""), HeaderUtils.getHeaders(),
                "v3/shopping_carts", callback(cart));
        waitUntil(() -> cart[0] != null);
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class,
                new Intent().putExtra("shopCart", cart[0].toString())).setup().visible().get();
        RecyclerView lines = activity.findViewById(R.id.shoplistRv);
        waitUntil(() -> lines.getAdapter() != null && lines.getChildCount() == 2);
        return activity;
    }

    @Test
    public void theCartScreenKeepsEachItemsSavedQuantityAndHidesTheFormWhenEmptied() throws Exception {
        ShopActivity activity = cartScreen();
        RecyclerView lines = activity.findViewById(R.id.shoplistRv);
        deleteTheFirstLineAndEmptyTheOther(lines, activity.getEditButton());
        // On this screen totalsTV shows only "$247", the whole part of the remaining line's
        // $247.50.
        waitUntil(() -> "$247".contentEquals(((TextView) activity.findViewById(R.id.totalsTV)).getText()));
        assertEquals("1", ((EditText) lines.getChildAt(0).findViewById(R.id.quantityEd)).getText().toString());

        activity.getEditButton().performClick();
        minusAndPlusOnAnEmptiedQuantity(lines);
        lines.getChildAt(0).findViewById(R.id.deleteIbn).performClick();
        // Deleting the last line hides totalTv along with the order form.
        assertFalse(activity.findViewById(R.id.totalTv).isShown());
    }

    @Test
    public void theCartScreenReloadsFromTheServerAfterTheProductScreen() throws Exception {
        ShopActivity activity = cartScreen();
        // Adds 4 of product 301 through the API, bypassing the screen, so the screen still shows 2
        // lines until it reloads.
        JSONObject add = new JSONObject().put("line-items", new JSONArray().put(new JSONObject().put("id", "301").put("quantity", 4)));
        JSONObject[] added = new JSONObject[1];
        ApiClient.post(activity, ApiUrls.buildApiUrl("v3/shopping_carts/add", ""), HeaderUtils.getJsonHeaders(), add,
                "v3/shopping_carts/add", callback(added));
        waitUntil(() -> added[0] != null);
        // onActivityResult with request code 7 and RESULT_OK (-1) makes the screen fetch the cart
        // again, and the third line then shows up.
        activity.onActivityResult(7, -1, null);

        waitUntil(() -> activity.<RecyclerView>findViewById(R.id.shoplistRv).getAdapter().getItemCount() == 3);
        assertTrue(((TextView) activity.findViewById(R.id.totalTv)).getText().toString().contains("3"));
    }
}
