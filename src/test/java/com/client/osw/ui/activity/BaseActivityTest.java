/*
 * Drives BaseActivity under Robolectric against the server that ServerTest runs. It checks that
 * loadData adds a window overlay while it fetches the cart's item count, removes the overlay
 * afterwards, and broadcasts the count. start registers a receiver that appends each broadcast
 * count to counts. getItemsCount sends its own items-count request and stores either the response
 * body or the error text in message[0]. Both fields belong to the test instance, so each test
 * begins with an empty list and a null message, and the waits depend on that.
 */
package com.client.osw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.WindowManagerImpl;

import com.client.osw.R;
import com.client.osw.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiError;
import unnamed.ApiUrls;
import unnamed.ErrorMessages;
import unnamed.HeaderUtils;
import unnamed.JsonObjectCallback;

import org.json.JSONObject;

public class BaseActivityTest extends ServerTest {
    /**
     * Collects the "count" extra of every "com.client.osw.BROADCAST" intent received after start;
     * an intent without that extra adds -1 through getIntExtra's default.
     */
    private final List<Integer> counts = new ArrayList<>();
    /**
     * A one-element array lets the anonymous callback write into a final field; it stays null
     * until a success or an error arrives.
     */
    private final String[] message = new String[1];

    /**
     * The receiver is registered only after setup, so any broadcast sent while the activity is
     * being set up never reaches counts.
     */
    private BaseActivity start() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counts.add(intent.getIntExtra("count", -1));
            }
        }, new IntentFilter("com.client.osw.BROADCAST"));
        return activity;
    }

    /**
     * Reads the views added through the activity's window manager; a rise and fall in this count
     * is how the tests see the loading overlay open and close.
     */
    private static ShadowWindowManagerImpl windows(BaseActivity activity) {
        return (ShadowWindowManagerImpl) shadowOf((WindowManagerImpl) activity.getSystemService(Context.WINDOW_SERVICE));
    }

    /**
     * Sends the same items-count GET with the current headers; onMySuccess stores the JSON body
     * and onMyError stores the text ErrorMessages gives for the error, so a test can compare
     * either one.
     */
    private void getItemsCount(final Context context) {
        ApiClient.get(context, ApiUrls.buildApiUrl("v3/shopping_carts/items_count", ""), HeaderUtils.getHeaders(),
                "v3/shopping_carts/items_count", new JsonObjectCallback(context, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
                    @Override
                    public void onMySuccess(JSONObject response) {
                        message[0] = response.toString();
                    }

                    @Override
                    public void onMyError(ApiError error) {
                        message[0] = ErrorMessages.getErrorMessage(error, mContext);
                    }
                });
    }

    @Test
    public void loadDataBroadcastsTheSignedInCartCount() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        BaseActivity activity = start();

        int windowCount = windows(activity).getViews().size();
        // loadData has to add exactly one window before any response comes back, because the next
        // line checks straight away.
        activity.loadData();
        assertEquals(windowCount + 1, windows(activity).getViews().size());
        waitUntil(() -> !counts.isEmpty());

        // The signed-in cart holds 2 items, so exactly one broadcast carried 2, and by then the
        // overlay window has been removed again.
        assertEquals(List.of(2), counts);
        assertEquals(windowCount, windows(activity).getViews().size());
    }

    @Test
    public void withTheServerDownTheOverlayClosesAndTheNetworkTextIsGiven() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        BaseActivity activity = start();
        // Stopping the server after setup makes the next requests fail at the network level
        // instead of getting an HTTP error.
        server.stop();

        int windowCount = windows(activity).getViews().size();
        activity.loadData();
        // The window count falling back to its earlier value shows the overlay also closes when
        // the request fails.
        waitUntil(() -> windows(activity).getViews().size() == windowCount);
        getItemsCount(activity);
        waitUntil(() -> message[0] != null);

        // A network failure produces the app's clientNetworkErrorInfo string, and loadData
        // broadcast no count.
        assertEquals(activity.getString(R.string.clientNetworkErrorInfo), message[0]);
        assertEquals(List.of(), counts);
    }

    @Test
    public void aRefusedRequestShowsTheServersErrText() throws Exception {
        // There is no signIn here, so the request goes out without a session and the server's
        // refusal text comes back as the message.
        BaseActivity activity = start();

        getItemsCount(activity);
        waitUntil(() -> message[0] != null);

        assertEquals("Please sign in first.", message[0]);
    }
}
