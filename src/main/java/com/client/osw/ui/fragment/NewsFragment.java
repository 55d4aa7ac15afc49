/*
 * Shows the news list through a NewsListPresenter bound to the inflated layout, with the fragment
 * itself as the presenter's item click listener. A click first reports the item through the
 * presenter, then opens NewsDetailActivity with the item's notification id and detail path as
 * extras.
 */
package com.client.osw.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;
import com.client.osw.ui.activity.NewsDetailActivity;

import unnamed.DataBinder;
import unnamed.FragmentNewsListBinding;
import unnamed.NewsItem;
import unnamed.NewsListPresenter;

public class NewsFragment extends Fragment implements NewsListPresenter.NewsItemClickListener {

    private NewsListPresenter newsPresenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNewsListBinding newsListBinding = DataBinder.inflate(inflater, R.layout.fragment_news_list, container, false);
        View root = newsListBinding.getRoot();
        newsPresenter = new NewsListPresenter(getActivity(),newsListBinding,this);
        newsListBinding.setViewModel(newsPresenter);
        return root;
    }

    public NewsListPresenter getNewsPresenter() {
        return newsPresenter;
    }

    @Override
    public void onItemClick(NewsItem item,int position) {
            // The report uses getId, while the detail screen gets getNotificationId and
            // getDetailPath; the report goes out before the detail screen starts.
            newsPresenter.sendItemClick(item.getId());
            Intent newsDetailIntent = new Intent(getActivity(), NewsDetailActivity.class);
            newsDetailIntent.putExtra("notificationId", item.getNotificationId());
            newsDetailIntent.putExtra("detailPath", item.getDetailPath());
            startActivity(newsDetailIntent);


    }
}
