/*
 * Base activity that owns a lazily created PhotoDelegate and forwards onCreate,
 * onSaveInstanceState and onActivityResult to it before the framework's own handling. Subclasses
 * only need to call getPhotoDelegate() to capture. It locks portrait orientation, and its three
 * PhotoDelegateCallback methods are empty defaults for subclasses to override.
 */
package com.client.osw.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import unnamed.PhotoDelegate;
import unnamed.PhotoDelegateImpl;

public class BarcodePhotoActivity extends BaseActivity implements PhotoDelegate.PhotoDelegateCallback {



    public PhotoDelegate photoDelegate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getPhotoDelegate().onCreate(savedInstanceState);

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        getPhotoDelegate().onSaveInstanceState(outState);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getPhotoDelegate().onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The delegate is created on first use, which is the onCreate call above, with this activity
     * as both context and callback.
     */
    public PhotoDelegate getPhotoDelegate() {
        if (photoDelegate == null) {
            photoDelegate = new PhotoDelegateImpl(this, this);
        }

        return photoDelegate;
    }

    @Override
    public void onPhotoCancelled() {

    }

    @Override
    public void onPhotoTaken(String path) {

    }

    @Override
    public void onPhotoSaved(String filePath) {

    }


}
