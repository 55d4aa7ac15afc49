/*
 * Shows the user's orders through an OrderListPresenter, with the activity as the listener for
 * taps. A tap opens OrdersDetailActivity for that order.
 */
package com.client.osw.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.client.osw.R;

import unnamed.ActivityMyOrdersBinding;
import unnamed.DataBinder;
import unnamed.OrderListPresenter;

/** The signed-in user's orders; a tap opens the order's detail. */
public class MyOrdersActivity extends BaseActivity implements OrderListPresenter.OrderDetailListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMyOrdersBinding binding = DataBinder.setContentView(this, R.layout.activity_my_orders);
        setupNaviBar(true, false, false, false, false, getString(R.string.my_orders_title), false);
        binding.setViewModel(new OrderListPresenter(this, binding, this));
    }

    @Override
    public void goToOrdersDetail(String orderId) {
        Intent intent = new Intent(this, OrdersDetailActivity.class);
        // OrdersDetailActivity reads this same "orderId" extra.
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }
}
