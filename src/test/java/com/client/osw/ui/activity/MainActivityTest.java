/*
 * Checks MainActivity's tab bar, cart badge, sign-out and notification launch against the
 * ServerTest server. Each tab click replaces the fragment in mainContainer, and shown reads it
 * back from the platform FragmentManager. The badge shows the signed-in cart count and later
 * follows count broadcasts. A launch intent with notification extras starts the matching detail
 * screen during setup, with no tap needed.
 */
package com.client.osw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.RootApplication;
import com.client.osw.ServerTest;
import com.client.osw.ui.fragment.BarcodeFragment;
import com.client.osw.ui.fragment.MeFragment;
import com.client.osw.ui.fragment.NewsFragment;
import com.client.osw.ui.fragment.ProductsFragment;
import com.client.osw.ui.fragment.PromotionsFragment;
import com.client.osw.ui.fragment.ShopCartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment shown(MainActivity activity) {
        // The app uses android.app.Fragment, so the fragment is looked up through the platform
        // FragmentManager.
        return activity.getFragmentManager().findFragmentById(R.id.mainContainer);
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        MainActivity activity = start();
        // The tab ids and fragment classes are paired by index, so both arrays must keep the same
        // order.
        int[] tabs = {R.id.tabPromotions, R.id.tabNews, R.id.tabBarcode, R.id.tabCart, R.id.tabMe, R.id.tabProducts};
        Class<?>[] fragments = {PromotionsFragment.class, NewsFragment.class, BarcodeFragment.class, ShopCartFragment.class,
                MeFragment.class, ProductsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Waits until no dialog is open, since a tab may show one while it loads, before
            // checking the fragment and the tab's selected state.
            waitUntil(() -> dialogMessage() == null);
            assertTrue(fragments[i].isInstance(shown(activity)));
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
        activity.findViewById(R.id.tabCart).performClick();
        // With the cart tab selected, the edit button that CartTest drives is visible.
        assertEquals(View.VISIBLE, activity.getEditButton().getVisibility());
    }

    @Test
    public void theCartBadgeFollowsTheCountBroadcast() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        MainActivity activity = start();
        TextView badge = activity.findViewById(R.id.cartBadge);
        // The badge appears once the signed-in cart count, 2, arrives.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        // A count of 0 hides the badge instead of showing "0".
        activity.sendBroadcast(new Intent("com.client.osw.BROADCAST").putExtra("count", 0));
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void signingOutFromTheMeTabClearsTheTokenAndOffersSignIn() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        MainActivity activity = start();
        activity.findViewById(R.id.tabMe).performClick();
        TextView signOut = activity.findViewById(R.id.signOutTextView);
        assertEquals(activity.getString(R.string.me_log_out), signOut.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.myOrderView).getVisibility());

        // Signing out leaves the access token as the empty string, switches the label to log_in
        // and hides the My Orders entry.
        activity.findViewById(R.id.signOutView).performClick();

        assertEquals("", RootApplication.getInstance().getAccessToken());
        assertEquals(activity.getString(R.string.log_in), signOut.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.myOrderView).getVisibility());
    }

    @Test
    public void aNotificationOpensItsNewsPage() {
        Intent launch = new Intent().putExtra("launchBundle", "launchBundle").putExtra("notificationType", "news")
                .putExtra("detailPath", "/news/31").putExtra("notificationId", "n31");
        // With these extras, setup alone starts NewsDetailActivity and forwards detailPath.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/news/31", opened.getStringExtra("detailPath"));
    }
}
