/*
 * Makes getContext usable before attachment: it returns the activity captured in onAttach, or the
 * application instance while none has been captured.
 */
package com.client.osw.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.client.osw.RootApplication;

public class BaseFragment extends Fragment {
    private Activity activity;

    @Override
    public Context getContext() {
        return activity == null ? RootApplication.getInstance() : activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }
}
