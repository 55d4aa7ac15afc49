/*
 * Shows the promotions list through a CampaignListPage bound to the inflated layout, with the
 * fragment as its item click listener. Data loads when the view is created only if RootApplication
 * holds a non-empty access token; otherwise nothing is loaded here. A clicked item's id opens
 * PromotionDetailActivity.
 */
package com.client.osw.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;
import com.client.osw.RootApplication;
import com.client.osw.ui.activity.PromotionDetailActivity;

import unnamed.CampaignListPage;
import unnamed.DataBinder;
import unnamed.PromotionsListBinding;

public class PromotionsFragment extends Fragment implements CampaignListPage.ItemClickListener {

    private CampaignListPage promotionsPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PromotionsListBinding promotionsListBinding = DataBinder.inflate(inflater, R.layout.fragment_promotions_list, container, false);
        View root = promotionsListBinding.getRoot();
        promotionsPresenter = new CampaignListPage(getActivity(),promotionsListBinding,this);
        promotionsListBinding.setViewModel(promotionsPresenter);
        if (!RootApplication.getInstance().getAccessToken().isEmpty()){
            promotionsPresenter.loadData();
        }
        return root;
    }


    @Override
    public void onItemClick(String id) {
        Intent promotionDetailIntent = new Intent(getActivity(), PromotionDetailActivity.class);
        // The id goes under the "detailPath" key, the same key ProductsFragment uses for a
        // promotion's detail path.
        promotionDetailIntent.putExtra("detailPath", id);
        startActivity(promotionDetailIntent);
    }
}
