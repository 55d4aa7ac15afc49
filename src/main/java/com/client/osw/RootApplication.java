/*
 * Holds the app-wide state that the other classes reach through static getters: the Volley request
 * queue, the signed-in user's token and e-mail, and the app's version and device name. onCreate
 * fills the static instance and queue before any activity runs, then restores the token and e-mail
 * saved under "loginInfo". Both setters turn null into an empty string, so callers test for
 * sign-in with isEmpty() and never meet null.
 */
package com.client.osw;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The application: the signed-in user's token and e-mail (restored from the saved login at start),
 * the app's version, and the one Volley queue that every request goes through.
 */
public class RootApplication extends Application {
    /**
     * Set in onCreate; null until then.
     */
    private static RootApplication instance;
    /**
     * Built once in onCreate with a disk cache in the app's cache directory and HurlStack for the
     * network.
     */
    private static RequestQueue requestQueue;
    private String accessToken = "";
    private String userEmail = "";

    public static RootApplication getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The queue must exist before getRequestQueue is called, since ApiClient adds to it
        // directly.
        requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // A queue built by hand does not dispatch until started.
        requestQueue.start();
        SharedPreferences sp = getSharedPreferences("loginInfo", MODE_PRIVATE);
        // A missing key gives "", which the app reads as signed out.
        setAccessToken(sp.getString("accessToken", ""));
        setUserEmail(sp.getString("userEmail", ""));
    }

    /** Cancels every request in the queue. */
    public void cancelAll() {
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Matches every request whatever its tag, so nothing in flight survives.
                return true;
            }
        });
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken == null ? "" : accessToken;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail == null ? "" : userEmail;
    }

    public String getVersionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
