/*
 * Places orders through the API, then checks MyOrdersActivity's list, OrdersDetailActivity's
 * header and lines, and the binding of a single order row. It also checks the errors shown when
 * the orders fail to load or belong to another account. placeOrder posts an order body and waits
 * for the response, so every order exists before any screen starts.
 * OrderDetailAdapter.selectedPosition is static, so a later detail screen must set it afresh on
 * its first pick.
 */
package com.client.osw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.RootApplication;
import com.client.osw.ServerTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityOrderListItemBinding;
import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.DataBinder;
import unnamed.HeaderUtils;
import unnamed.OrderDetailAdapter;
import unnamed.OrderItem;

public class OrdersTest extends ServerTest {

    /** Places an order of the given product lines on the stand-in, as the cart screen does. */
    private void placeOrder(String reference, String... idAndQuantity) throws Exception {
        JSONArray lines = new JSONArray();
        // The arguments alternate id and quantity, e.g. ("201", "10", "301", "10") gives two
        // lines; an odd count fails at idAndQuantity[i + 1].
        for (int i = 0; i < idAndQuantity.length; i += 2) {
            // The quantity is put as the string passed in, not as a number.
            lines.put(new JSONObject().put("id", idAndQuantity[i]).put("quantity", idAndQuantity[i + 1]));
        }
        // Every order gets the same fixed etp value along with its reference.
        JSONObject order = new JSONObject().put("line-items", lines).put("reference", reference).put("etp", "2027-01-20");
        JSONObject[] placed = new JSONObject[1];
        ApiClient.post(RootApplication.getInstance(), ApiUrls.buildApiUrl("v3/orders", ""), HeaderUtils.getJsonHeaders(), order, "v3/orders",
                callback(placed));
        waitUntil(() -> placed[0] != null);
    }

    @Test
    public void placedOrdersAreListedAndOpenTheirDetail() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        // Order 1 has a single line, and order 2 has two lines of 10 each.
        placeOrder("Roof job", "101", "1");
        placeOrder("Farm job", "201", "10", "301", "10");

        MyOrdersActivity list = Robolectric.buildActivity(MyOrdersActivity.class).setup().visible().get();
        RecyclerView orders = list.findViewById(R.id.orderRv);
        waitUntil(() -> orders.getAdapter() != null && orders.getChildCount() == 2);
        // The total is split across the TextViews that share totalTv's parent, and joining their
        // texts gives "$2,926.00".
        ViewGroup total = (ViewGroup) orders.getChildAt(1).findViewById(R.id.totalTv).getParent();
        String shown = "";
        for (int i = 0; i < total.getChildCount(); i++) {
            shown += ((TextView) total.getChildAt(i)).getText();
        }
        assertEquals("$2,926.00", shown);
        // Row 1 is the second order placed, which is why its detail shows SO-10002 and "Farm job".
        orders.getChildAt(1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(OrdersDetailActivity.class.getName(), detail.getComponent().getClassName());

        OrdersDetailActivity activity = Robolectric.buildActivity(OrdersDetailActivity.class, detail).setup().visible().get();
        RecyclerView items = activity.findViewById(R.id.orderDetailRv);
        waitUntil(() -> items.getAdapter() != null && items.getChildCount() == 2);
        assertEquals("SO-10002", ((TextView) activity.findViewById(R.id.orderTv)).getText().toString());
        assertEquals("Farm job", ((TextView) activity.findViewById(R.id.referenceTv)).getText().toString());
        // The detail screen splits the same total into "$2,926" and ".00".
        assertEquals("$2,926", ((TextView) activity.findViewById(R.id.totalsTV)).getText().toString());
        assertEquals(".00", ((TextView) activity.findViewById(R.id.pointTv)).getText().toString());

        // The second line is product 301, so tapping it opens that product's detail with id "301".
        items.getChildAt(1).performClick();
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("301", product.getStringExtra("id"));

        // the selection of another order's lines starts afresh
        OrdersDetailActivity first = Robolectric.buildActivity(OrdersDetailActivity.class,
                new Intent().putExtra("orderId", "1")).setup().visible().get();
        RecyclerView line = first.findViewById(R.id.orderDetailRv);
        // orderId "1" is the first order, which has a single line.
        waitUntil(() -> line.getAdapter() != null && line.getChildCount() == 1);
        line.getChildAt(0).performClick();
        assertEquals(0, OrderDetailAdapter.selectedPosition);
    }

    @Test
    public void aFilterTabTappedAfterTheOrdersFailedToLoadKeepsTheScreen() throws Exception {
        // There is no signIn here, so loading the orders fails and a dialog appears.
        MyOrdersActivity list = Robolectric.buildActivity(MyOrdersActivity.class).setup().visible().get();
        waitUntil(() -> dialogMessage() != null);

        RadioButton confirmed = list.findViewById(R.id.confirmedRb);
        // Checking a filter tab after the failed load must leave the screen working, and the
        // checked tab's text turns black.
        confirmed.setChecked(true);
        assertEquals(list.getResources().getColor(R.color.black), confirmed.getCurrentTextColor());
    }

    @Test
    public void anOrderRowBindsBeforeItsOrderIsSetAndShowsATotalWithoutCents() {
        // The row is inflated into a bare FrameLayout, with no activity, and bound once before any
        // order is set.
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ActivityOrderListItemBinding row = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.activity_order_list_item, parent, false);
        row.executePendingBindings();

        OrderItem order = new OrderItem();
        // A total format with no decimal point leaves the cents view empty.
        order.setTotalFormat("$3,000");
        order.setProcessStatus("Submitted");
        row.setOrderItem(order);
        row.executePendingBindings();
        assertEquals("$3,000", ((TextView) row.getRoot().findViewById(R.id.totalTv)).getText().toString());
        assertEquals("", ((TextView) row.getRoot().findViewById(R.id.totalPointTv)).getText().toString());
    }

    @Test
    public void anotherUsersOrderShowsTheServersErr() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        placeOrder("Roof job", "101", "1");
        // Switches accounts after placing the order, so the second account asks for order 1 and
        // gets the server's not-found text.
        signIn("bob@mail.example", "panel-42");

        Robolectric.buildActivity(OrdersDetailActivity.class, new Intent().putExtra("orderId", "1")).setup();
        waitUntil(() -> dialogMessage() != null);

        assertEquals("This order can't be found.", dialogMessage());
    }
}
