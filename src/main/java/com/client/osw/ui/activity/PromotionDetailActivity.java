/*
 * Shows a promotion page from the "detailPath" extra through WebPageController. When the screen is
 * opened with a "notificationId" extra, it first reports that notification as read.
 * markNotificationRead builds the body from the stored device token, posts it to
 * v3/notifications/read and, when "result" is true, passes the returned "total" to BadgeHelper.
 * The request runs in the background and its errors are ignored, so the page is shown whether or
 * not the report succeeds.
 */
package com.client.osw.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.client.osw.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonObjectCallback;
import unnamed.ApiClient;
import unnamed.ApiError;
import unnamed.ApiUrls;
import unnamed.BadgeHelper;
import unnamed.DataBinder;
import unnamed.HeaderUtils;
import unnamed.PromotionDetailBinding;
import unnamed.WebPageController;

public class PromotionDetailActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();

        String detailPath = intent.getStringExtra("detailPath");
        String notificationId = intent.getStringExtra("notificationId");

        // Only launches that include the extra trigger the report; without it the activity just
        // shows the page.
        if( notificationId != null ) {
            // mark notification id as read.

            this.markNotificationRead( notificationId );
        }

        PromotionDetailBinding binding = DataBinder.setContentView( this, R.layout.activity_promotion_detail, null);
        binding.setViewModel(new WebPageController( this, detailPath, binding));

        this.setupNaviBar( true, false, false, false, false, getResources().getString(R.string.tab_promotions), false);

        this.applyNaviBarStyle();
    }

    /**
     * Sends {"device_token", "notification_id", "status":"read"}. deviceToken is "" when nothing
     * is stored under "device_token".
     */
    public void markNotificationRead( String notificationId ){

        // json object to send
        JSONObject rootObject = new JSONObject();

        // The token is read from this preference file under "device_token", so whatever stores it
        // has to use the same file name and key.
        SharedPreferences pref = getSharedPreferences("diviceToken", MODE_PRIVATE);

        String deviceToken = pref.getString("device_token","");


        try {

            rootObject.put("device_token",deviceToken);
            rootObject.put("notification_id",notificationId);
            rootObject.put("status","read");


        } catch (JSONException e) {
            e.printStackTrace();
        }


        String url = ApiUrls.buildApiUrl("v3/notifications/read", "");

        ApiClient.post(this, url, HeaderUtils.getHeaders(), rootObject,
                "v3/notifications/read",new JsonObjectCallback(this, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {

                    @Override
                    public void onMySuccess(JSONObject result) {
                        try {



                            // getBoolean throws JSONException when "result" is missing or not a
                            // boolean; the catch below then leaves the badge unchanged.
                            if(result.getBoolean("result")){


                                // Read through toString so that both 5 and "5" parse to 5. A value
                                // such as "5.0" makes parseInt throw NumberFormatException, which
                                // this catch does not handle.
                                String total = result.get("total").toString();
                                result.get("news_count");
                                result.get("promotions_count");

                                int badgeCount = Integer.parseInt(total);

                                BadgeHelper.setBadgeCount( PromotionDetailActivity.this, badgeCount );


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onMyError(ApiError error) {

                    }

                });

    }
}
