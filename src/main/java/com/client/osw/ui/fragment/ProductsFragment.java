/*
 * Hosts the home product screen: a HomeController bound to the layout loads the data and calls
 * back through HomeListener to open product lists, category pages, product details and promotion
 * details. The controller sits in a static field, so the two static receivers act on whichever
 * controller the latest onCreateView made, and one must exist first. A receiver registered with
 * the activity in onCreateView and removed in onDestroy reloads the data on the refresh action.
 * Product details need a token; without one, the id waits until LoginActivity returns.
 */
package com.client.osw.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;
import com.client.osw.RootApplication;
import com.client.osw.ui.activity.LoginActivity;
import com.client.osw.ui.activity.ProductDetailActivity;
import com.client.osw.ui.activity.ProductsListActivity;
import com.client.osw.ui.activity.PromotionDetailActivity;
import com.client.osw.ui.activity.STCTrandingActivity;

import unnamed.DataBinder;
import unnamed.HomeController;
import unnamed.ProductsBinding;

public class ProductsFragment extends BaseFragment implements HomeController.HomeListener {

    /**
     * Static so the static receiver classes below can reach it; each onCreateView replaces it.
     */
    private static HomeController productsPresenter;
    /**
     * Holds the product id tapped while signed out, until login request 6 comes back; empty
     * otherwise.
     */
    private String pendingProductId = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProductsBinding productsBinding = DataBinder.inflate(inflater, R.layout.fragment_products, container, false);
        View root = productsBinding.getRoot();
        productsPresenter = new HomeController(getActivity(),productsBinding,this);
        productsBinding.setViewModel(productsPresenter);
        IntentFilter filterRefreshTab = new IntentFilter();
        filterRefreshTab.addAction(getString(R.string.refreshProdutsTabAction));
        // Registered with the activity, so onDestroy must unregister it through the same activity.
        getActivity().registerReceiver(refreshReceiver, filterRefreshTab);
        return root;
    }

    public HomeController getProductsPresenter() {
        return productsPresenter;
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(getString(R.string.refreshProdutsTabAction))) {
                productsPresenter.loadData();
            }
        }
    };


    public static class LoadPromotionsData extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.client.osw.action.LoginOut")) {
                // This is the action MeFragment broadcasts on sign-out.
                productsPresenter.loginOut();
            }
        }
    }
    public static class LoadLoginInPromotionsData extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.client.osw.action.Login")) {
                productsPresenter.loadPromotionData(true);
            }
        }
    }

    @Override
    public void goToProductsList(String name, String url) {
        // A category without a url opens the product list of that category; one with a url opens
        // that page, titled with the category's name.
        if (url.isEmpty()) {
            Intent productsList = new Intent(getActivity(), ProductsListActivity.class);
            productsList.putExtra("currentCategoryName", name);
            startActivity(productsList);
        } else {
            Intent stcIntent = new Intent(getActivity(), STCTrandingActivity.class);
            stcIntent.putExtra("url", url);
            stcIntent.putExtra("categoryName", name);
            startActivity(stcIntent);
        }
    }

    @Override
    public void goToFeatureProducts(String id) {
        // Reset on every call, so the kept id is always the one from the latest tap.
        pendingProductId = "";
        if (RootApplication.getInstance().getAccessToken().isEmpty()) {
            pendingProductId = id;
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 6);
        } else {
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    @Override
    public void goToLatestPromotionDetail(String detailPath, String promotionId) {
        // A promotion whose id is the text "null" opens nothing.
        if (!promotionId.equals("null")) {
            Intent promotionDetailIntent = new Intent(getActivity(), PromotionDetailActivity.class);
            promotionDetailIntent.putExtra("detailPath", detailPath);
            startActivity(promotionDetailIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2 from the login screen means the sign-in succeeded; the detail screen then
        // opens for the id kept in goToFeatureProducts. Any other result drops the tap.
        if (requestCode == 6 && resultCode == 2) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("id", pendingProductId);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
    }
}
