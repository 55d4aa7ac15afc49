/*
 * Shows the shopping cart through a ShopCartPresenter bound to the layout as its shop state, with
 * the fragment as its item listener. Taps on an item do nothing; onGoDetail opens
 * ProductDetailActivity for a result, and a returning result code 7 hands the "resultJson" extra
 * to the presenter to update the cart.
 */
package com.client.osw.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;
import com.client.osw.ui.activity.ProductDetailActivity;

import unnamed.CartItem;
import unnamed.DataBinder;
import unnamed.FragmentShopBinding;
import unnamed.ShopCartPresenter;

public class ShopCartFragment extends BaseFragment implements ShopCartPresenter.OnShopItemListener {

        /**
         * Package-private, set in onCreateView and null until then.
         */
        ShopCartPresenter  shopCartPresenter;
        @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentShopBinding shopBinding = DataBinder.inflate(inflater, R.layout.fragment_shop, container, false);
        View root = shopBinding.getRoot();
        shopCartPresenter = new ShopCartPresenter(getActivity(),shopBinding,this);
        shopBinding.setShopState(shopCartPresenter);

        return root;
    }

    /**
     * Taps do nothing here. Product details open through onGoDetail instead.
     */
    @Override
    public void onItemClick(CartItem item, int position) {

    }

    @Override
    public void onGoDetail(String id) {
        Intent detailIntent = new Intent(getActivity(), ProductDetailActivity.class);
        detailIntent.putExtra("id",id);
        // Request code 7 is sent here, while onActivityResult tests the result code for 7 and not
        // the request code.
        startActivityForResult(detailIntent, 7);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 7){
            shopCartPresenter.updateData( data.getStringExtra("resultJson"));
        }
    }

    public ShopCartPresenter getShopCartPresenter() {
        return shopCartPresenter;
    }
}
