/*
 * Reads "orderId" from the intent and hands it to OrderDetailViewModel, with the activity as the
 * listener for line taps. A tapped line's item string goes to ProductDetailActivity as its "id"
 * extra.
 */
package com.client.osw.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.client.osw.R;

import unnamed.ActivityOrdersDetailBinding;
import unnamed.DataBinder;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailViewModel;

/** One order with its lines (extra "orderId"); a tapped line opens its product. */
public class OrdersDetailActivity extends BaseActivity implements OrderDetailAdapter.OnOrderDetailActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityOrdersDetailBinding binding = DataBinder.setContentView(this, R.layout.activity_orders_detail);
        setupNaviBar(true, false, false, false, false, getString(R.string.order_detail_title), false);
        binding.setOrderDetail(new OrderDetailViewModel(this, getIntent().getStringExtra("orderId"), binding, this, null));
    }

    @Override
    public void onOrderDetailAction(int position, String item) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("id", item);
        startActivity(intent);
    }
}
