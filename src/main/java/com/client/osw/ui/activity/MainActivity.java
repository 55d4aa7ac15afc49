/*
 * Switches six tab fragments in one container, keeping the toolbar, the tab highlight and each
 * tab's data load in step with the chosen index. Broadcasts update the cart badge and reach the
 * product list's sign-in and sign-out receivers, which stay registered from onCreate to onDestroy.
 * Launch and new intents that carry a notification open its news or promotion page, and results
 * from barcode folder screens go to the barcode presenter.
 */
package com.client.osw.ui.activity;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.RootApplication;
import com.client.osw.ui.fragment.BarcodeFragment;
import com.client.osw.ui.fragment.MeFragment;
import com.client.osw.ui.fragment.NewsFragment;
import com.client.osw.ui.fragment.ProductsFragment;
import com.client.osw.ui.fragment.PromotionsFragment;
import com.client.osw.ui.fragment.ShopCartFragment;

/**
 * The start: six tabs under the shared toolbar, the cart badge, and the screens that a notification opens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * TABS, TITLES and fragments are parallel arrays: the same index names a tab button, its title
     * and its fragment.
     */
    private static final int[] TABS = {R.id.tabProducts, R.id.tabPromotions, R.id.tabNews, R.id.tabBarcode, R.id.tabCart, R.id.tabMe};
    private static final int[] TITLES = {R.string.tab_products, R.string.tab_promotions, R.string.tab_news, R.string.tab_barcode,
            R.string.tab_Carts, R.string.tab_me};

    private final ProductsFragment productsFragment = new ProductsFragment();
    private final PromotionsFragment promotionsFragment = new PromotionsFragment();
    private final NewsFragment newsFragment = new NewsFragment();
    private final BarcodeFragment barcodeFragment = new BarcodeFragment();
    private final ShopCartFragment shopCartFragment = new ShopCartFragment();
    private final MeFragment meFragment = new MeFragment();
    private final Fragment[] fragments = {productsFragment, promotionsFragment, newsFragment, barcodeFragment, shopCartFragment, meFragment};
    private final BroadcastReceiver loginReceiver = new ProductsFragment.LoadLoginInPromotionsData();
    private final BroadcastReceiver logoutReceiver = new ProductsFragment.LoadPromotionsData();
    private TextView cartBadge;
    /**
     * −1 means no tab is shown yet, so the first selectTab(0) is not taken for a repeat tap.
     */
    private int currentTab = -1;

    private final BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as 0, which hides the badge.
            int count = intent.getIntExtra("count", 0);
            cartBadge.setText(String.valueOf(count));
            cartBadge.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cartBadge = findViewById(R.id.cartBadge);
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        registerReceiver(countReceiver, new IntentFilter("com.client.osw.BROADCAST"));
        registerReceiver(loginReceiver, new IntentFilter("com.client.osw.action.Login"));
        registerReceiver(logoutReceiver, new IntentFilter("com.client.osw.action.LoginOut"));
        selectTab(0);
        // Data loads at start only when a saved token exists.
        if (!RootApplication.getInstance().getAccessToken().isEmpty()) {
            loadData();
        }
        openNotification(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets later getIntent calls see the notification that just arrived.
        setIntent(intent);
        openNotification(intent);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == view.getId()) {
                selectTab(i);
            }
        }
    }

    /** Shows a tab: the toolbar first (the cart and barcode tabs use its buttons), then its fragment. */
    private void selectTab(int tab) {
        // Tapping the products tab while it is already shown asks the product list to refresh
        // rather than rebuilding it.
        if (tab == currentTab && tab == 0) {
            sendBroadcast(new Intent(getString(R.string.refreshProdutsTabAction)));
            return;
        }
        currentTab = tab;
        // The second flag turns on the cart's toolbar button and the third the barcode tab's, each
        // only for its own fragment.
        setupNaviBar(false, fragments[tab] == shopCartFragment, fragments[tab] == barcodeFragment, false, false,
                getString(TITLES[tab]), false);
        // The edit button's label is reset on every switch, whatever the previous tab changed it
        // to.
        getEditButton().setText(R.string.infomation_edit);
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == tab);
        }
        getFragmentManager().beginTransaction().replace(R.id.mainContainer, fragments[tab]).commit();
        // commit only queues the replace; running it now puts the fragment in place before its
        // presenter is asked to load below.
        getFragmentManager().executePendingTransactions();
        // The cart loads only when signed in; the barcode tab loads every time it is shown.
        if (fragments[tab] == shopCartFragment && !RootApplication.getInstance().getAccessToken().isEmpty()) {
            shopCartFragment.getShopCartPresenter().loadData();
        } else if (fragments[tab] == barcodeFragment) {
            barcodeFragment.getBarcodePresenter().loadData();
        }
    }

    /** The button that makes a new barcode folder. */
    public View getNewFolderButton() {
        // The toolbar's first image button, which the barcode tab shows.
        return getFirstImageButton();
    }

    /** A tapped notification opens its news or promotion page. */
    private void openNotification(Intent intent) {
        String detailPath = intent.getStringExtra("detailPath");
        // A notification needs both launchBundle and detailPath; an ordinary launch has neither
        // and opens nothing.
        if (intent.getStringExtra("launchBundle") == null || detailPath == null) {
            return;
        }
        // Any type other than "news" opens a promotion page.
        Class<?> screen = "news".equals(intent.getStringExtra("notificationType")) ? NewsDetailActivity.class : PromotionDetailActivity.class;
        Intent detail = new Intent(this, screen);
        detail.putExtra("detailPath", detailPath);
        detail.putExtra("notificationId", intent.getStringExtra("notificationId"));
        startActivity(detail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4 with result 8 returns a newly made folder, so the list reloads and opens it.
        // Request 10 with result 11 returns a rename.
        if (requestCode == 4 && resultCode == 8) {
            barcodeFragment.getBarcodePresenter().loadData();
            barcodeFragment.getBarcodePresenter().goToNewCreatedDirectory(data.getStringExtra("newDirName"), data.getStringExtra("newFolder"));
        } else if (requestCode == 10 && resultCode == 11) {
            barcodeFragment.getBarcodePresenter().editDirName(data.getStringExtra("dirName"), data.getStringExtra("creationStr"),
                    data.getStringExtra("newDirName"));
        }
    }

    @Override
    protected void onDestroy() {
        // All three receivers registered in onCreate are removed before the activity goes.
        unregisterReceiver(countReceiver);
        unregisterReceiver(loginReceiver);
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }
}
