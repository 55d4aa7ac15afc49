/*
 * Walks SystemorderActivity's wheel pickers against the test server to choose an inverter, panels
 * and a mounting, then follows the kit into SystemOrderDetailsActivity and on to the cart intent,
 * and checks that a kit without mountings or electricals is refused with a dialog. Each choice
 * taps a text field so its options load into the wheels, waits on the second wheel's item count to
 * know the server's answer has arrived, and picks rows with pick, which imitates a scroll that
 * settles.
 */
package com.client.osw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.ServerTest;
import com.client.osw.lib.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

public class SystemOrderTest extends ServerTest {
    private SystemorderActivity activity;

    /** Picks an item on a wheel as a user's scroll would: the wheel settles on it and tells its listener. */
    private static void pick(WheelView wheel, int item) {
        // The wheel is moved and its listener is then called directly, which is how the activity
        // learns of the choice in this test.
        wheel.setCurrentItem(item);
        wheel.onItemSelectedListener.onItemSelected(wheel, item);
    }

    private WheelView wheel(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void choosingTheKitsPartsFillsTheWheelsAndOpensTheReview() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        activity = Robolectric.buildActivity(SystemorderActivity.class).setup().visible().get();
        // A second wheel holding one row means the first option list has loaded; that row is the
        // no-choice row.
        waitUntil(() -> wheel(R.id.secondWeel).getItemsCount() == 1);
        assertEquals("5 35", ((TextView) activity.findViewById(R.id.numberTv)).getText() + " " + ((TextView) activity.findViewById(R.id.thicknessTv)).getText());
        assertTrue(activity.findViewById(R.id.numberIbn).isShown() && activity.findViewById(R.id.thicknessIbn).isShown());

        activity.findViewById(R.id.inverterTv).performClick();
        // Tapping the inverter field puts three categories on the first wheel; the second wheel
        // refills only once the server answers.
        assertEquals(3, wheel(R.id.firstWeel).getItemsCount());
        waitUntil(() -> wheel(R.id.secondWeel).getItemsCount() == 1);
        pick(wheel(R.id.firstWeel), 1);
        // Category 1 loads its products: the no-choice row plus two.
        waitUntil(() -> wheel(R.id.secondWeel).getItemsCount() == 3);
        pick(wheel(R.id.secondWeel), 1);
        // The field shows the category and the product joined by a comma.
        assertEquals("String inverters,INV-5K 5 kW string inverter", ((TextView) activity.findViewById(R.id.inverterTv)).getText().toString());

        activity.findViewById(R.id.panelTv).performClick();
        waitUntil(() -> wheel(R.id.secondWeel).getItemsCount() == 1);
        pick(wheel(R.id.firstWeel), 1);
        waitUntil(() -> wheel(R.id.secondWeel).getItemsCount() == 2);
        pick(wheel(R.id.secondWeel), 1);
        // row 0 stands for no choice and keeps the panel picked
        pick(wheel(R.id.secondWeel), 0);
        activity.findViewById(R.id.mountainsTv).performClick();
        pick(wheel(R.id.firstWeel), 1);
        activity.findViewById(R.id.checkSystemBtn).performClick();

        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemOrderDetailsActivity.class.getName(), review.getComponent().getClassName());
        // Inverter and panels reach the review as product ids, the mounting as its name.
        assertEquals("101", review.getStringExtra("inverter_products"));
        assertEquals("201", review.getStringExtra("panel_products"));
        assertEquals("Tin roof", review.getStringExtra("mountings"));

        SystemOrderDetailsActivity details = Robolectric.buildActivity(SystemOrderDetailsActivity.class, review).setup().visible().get();
        RecyclerView lines = details.findViewById(R.id.shoplistRv);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 3);
        // getText gives a CharSequence, so the total is compared with contentEquals.
        waitUntil(() -> "2780".contentEquals(((TextView) details.findViewById(R.id.totalsTV)).getText()));
        // the subtotal is worked out alike where a comma separates decimals
        Locale locale = Locale.getDefault();
        // The default locale is restored in finally, so a failed check can't leave German number
        // formatting for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            CartTest.minusAndPlusOnAnEmptiedQuantity(lines);
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(".00", ((TextView) details.findViewById(R.id.pointTv)).getText().toString());

        details.findViewById(R.id.addToCartBtn).performClick();
        // peek leaves the intent queued, so the next line can still take it.
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent cart = shadowOf(details).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), cart.getComponent().getClassName());
        // The cart extra is text that must contain MNT-TIN, showing the mounting line reached the
        // cart.
        assertTrue(cart.getStringExtra("shopCart").contains("MNT-TIN"));
    }

    @Test
    public void aKitWithoutMountingsOrElectricalsIsRefused() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        activity = Robolectric.buildActivity(SystemorderActivity.class).setup().visible().get();
        // Only the first option list is awaited; no mounting or electricals are chosen before the
        // check.
        waitUntil(() -> wheel(R.id.secondWeel).getItemsCount() == 1);

        activity.findViewById(R.id.checkSystemBtn).performClick();

        // The refusal is a dialog whose message is the mountings_electricals string.
        assertEquals(activity.getString(R.string.mountings_electricals), dialogMessage());
    }
}
