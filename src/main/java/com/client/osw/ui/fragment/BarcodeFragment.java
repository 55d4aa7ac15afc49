/*
 * Inflates the barcode layout through data binding and hands the binding to a new
 * BarcodePresenter, which also becomes the layout's view model. getBarcodePresenter returns null
 * until onCreateView has run, and a new instance each time the view is recreated.
 */
package com.client.osw.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;

import unnamed.BarcodePresenter;
import unnamed.DataBinder;
import unnamed.FragmentBarcodeBinding;

public class BarcodeFragment extends Fragment {

    private BarcodePresenter barcodePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentBarcodeBinding barcodeBinding = DataBinder.inflate(inflater, R.layout.fragment_barcode, container, false);
        View root = barcodeBinding.getRoot();
        barcodePresenter = new BarcodePresenter(getActivity(),barcodeBinding);
        barcodeBinding.setViewModel(barcodePresenter);
        return root;
    }

    public BarcodePresenter getBarcodePresenter() {
        return barcodePresenter;
    }
}
