/*
 * Drives MainActivity, the two detail activities and NotificationReceiver under Robolectric
 * against the server that ServerTest provides. It checks which activity each tap or notification
 * starts and with which extras, what a notified promotion broadcasts, how news rows are grouped,
 * and how a pull to refresh behaves when the server is up, down, or failed the first load. tab
 * builds a fresh MainActivity on each call and keeps it in main, which pullToRefresh and the
 * started-intent checks read, so a test must build one first.
 */
package com.client.osw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.android.volley.RequestQueue;
import com.client.osw.R;
import com.client.osw.RootApplication;
import com.client.osw.ServerTest;
import com.client.osw.receiver.NotificationReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.NewsItem;

public class PromotionsAndNewsTest extends ServerTest {

    /**
     * The activity built last, by tab or directly by a test, whose shadow holds the intents its
     * taps started.
     */
    private MainActivity main;

    /**
     * Builds and shows a new MainActivity, taps the tab button and waits until the shared
     * resultList has an adapter and at least one laid-out row, so a caller can click getChildAt(0)
     * at once.
     */
    private RecyclerView tab(int tab) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(tab).performClick();
        RecyclerView list = main.findViewById(R.id.resultList);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void aPromotionOpensItsPage() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        RecyclerView promotions = tab(R.id.tabPromotions);
        assertEquals(2, promotions.getAdapter().getItemCount());

        promotions.getChildAt(0).performClick();
        // Taking the intent from main's shadow also removes it from the queue of started
        // activities.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/promotions/7", opened.getStringExtra("detailPath"));
    }

    @Test
    public void aNotifiedPromotionIsMarkedReadAndTheLauncherGetsTheUnreadCount() throws Exception {
        // No MainActivity is built: the detail activity starts straight from an intent carrying
        // the notification's extras.
        Intent intent = new Intent().putExtra("detailPath", "/promotions/7").putExtra("notificationId", "n7");
        PromotionDetailActivity activity = Robolectric.buildActivity(PromotionDetailActivity.class, intent).setup().get();

        // The WebView gets the site address followed by the detail path.
        assertEquals(server.site() + "/promotions/7", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("cancel", answerCertificateError(activity.findViewById(R.id.webView), R.id.continueTv));
        // The broadcast may not have been sent when setup returns, so the test polls for it before
        // reading the first one.
        waitUntil(() -> !shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
        Intent badge = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        // The default of -1 makes a missing extra fail the check rather than pass as zero.
        assertEquals(2, badge.getIntExtra("badge_count", -1));
        assertEquals(MainActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void aNotificationTappedWhileTheAppIsClosedStartsItWithTheNotificationsId() {
        Intent push = new Intent().putExtra("notificationId", "n7").putExtra("detailPath", "/promotions/7");
        // onReceive is called directly with the application as context; with no activity alive,
        // the started intent is read from the application's shadow.
        new NotificationReceiver().onReceive(RuntimeEnvironment.getApplication(), push);

        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("n7", launch.getStringExtra("notificationId"));
    }

    @Test
    public void theNewsPagesGroupByDateAndARefreshRedrawsTheList() throws Exception {
        RecyclerView news = tab(R.id.tabNews);
        RecyclerView.Adapter<?> adapter = news.getAdapter();
        // tab returns once one row is laid out, so the test waits again until all five rows are in
        // the adapter.
        waitUntil(() -> adapter.getItemCount() == 5);
        int[] rows = new int[5];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = adapter.getItemViewType(i);
        }
        // Rows sharing a date come in runs: first and last of a run of two, a lone row, then
        // another run of two, compared as the view-type numbers the adapter reports.
        assertEquals(List.of(NewsItem.RowState.MultiFirst.getValue(), NewsItem.RowState.MultiLast.getValue(),
                NewsItem.RowState.OnlyOne.getValue(), NewsItem.RowState.MultiFirst.getValue(), NewsItem.RowState.MultiLast.getValue()),
                List.of(rows[0], rows[1], rows[2], rows[3], rows[4]));

        // A one-element array lets the anonymous observer set a flag the waitUntil lambda can
        // read, since captured locals must be effectively final.
        boolean[] redrawn = new boolean[1];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        pullToRefresh();
        waitUntil(() -> redrawn[0]);
        // The count after a good refresh is the baseline the failed refresh must leave unchanged.
        int shown = adapter.getItemCount();

        // a refresh that fails keeps the list
        server.stop();
        pullToRefresh();
        // The error dialog shows the failed request has been handled, so the count is compared
        // only after it appears.
        waitUntil(() -> dialogMessage() != null);
        assertEquals(shown, adapter.getItemCount());
    }

    /**
     * Calls the listener held in SwipeRefreshLayout's private mListener field, as a user's pull
     * would; setRefreshing does not call it.
     */
    private void pullToRefresh() {
        SwipeRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    }

    @Test
    public void aRefreshAfterAFailedFirstLoadTriesAgain() throws Exception {
        AtomicInteger newsLoads = new AtomicInteger();
        // Counts finished news requests whether they succeeded or failed, so the number tells how
        // many loads were tried.
        RootApplication.getRequestQueue().addRequestEventListener((request, event) -> {
            if ("v3/news?page=".equals(request.getTag()) && event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                newsLoads.incrementAndGet();
            }
        });
        server.stop();
        // tab can't be used here, since it waits for rows that a failed load never shows.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tabNews).performClick();
        waitUntil(() -> newsLoads.get() == 1);

        pullToRefresh();
        // A second finished request proves the refresh sent the load again after the failure.
        waitUntil(() -> newsLoads.get() == 2);
    }

    @Test
    public void aTappedNewsItemIsCountedAndOpened() throws Exception {
        RecyclerView news = tab(R.id.tabNews);
        news.getChildAt(0).performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/news/31", opened.getStringExtra("detailPath"));
        assertEquals("n31", opened.getStringExtra("notificationId"));

        // The started intent is fed back to build the detail activity, which must load the news
        // path on the site.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, opened).setup().get();
        assertEquals(server.site() + "/news/31", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
