/*
 * Builds a news page from the intent's extras and leaves loading it to NotificationWebPresenter.
 * The toolbar is set up after the binding, with a back button and the news tab's title.
 */
package com.client.osw.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.client.osw.R;

import unnamed.ActivityNewsDetailBinding;
import unnamed.DataBinder;
import unnamed.NotificationWebPresenter;

/** A news page (extras detailPath and notificationId); the presenter marks its notification read and loads it. */
public class NewsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String notificationId = intent.getStringExtra("notificationId");
        ActivityNewsDetailBinding binding = DataBinder.setContentView(this, R.layout.activity_news_detail);
        // A missing position is −1, and a missing notification id becomes the text "null" rather
        // than a null reference.
        binding.setViewModel(new NotificationWebPresenter(this, intent.getStringExtra("detailPath"), binding,
                intent.getIntExtra("position", -1), notificationId == null ? "null" : notificationId));
        setupNaviBar(true, false, false, false, false, getString(R.string.tab_news), false);
        applyNaviBarStyle();
    }
}
