/*
 * Builds the header maps sent with API requests, filling the user email, access token, platform
 * and app version from the application instance at each call.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.client.osw.RootApplication;

import java.util.Map;

public class HeaderUtils {
    public static Map<String, String> getHeaders() {
        // A fresh map per call, so callers may add headers without affecting others.
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("X-API-EMAIL", RootApplication.getInstance().getUserEmail());
        params.put("X-API-TOKEN", RootApplication.getInstance().getAccessToken());
        params.put("X-API-MOBILE-TYPE", "Android");
        params.put("appVersion", RootApplication.getInstance().getVersionName());
        return params;
    }

    public static Map<String, String> getJsonHeaders() {
        Map<String, String> params = new ArrayMap<String, String>();
        params.put("X-API-EMAIL", RootApplication.getInstance().getUserEmail());
        params.put("X-API-TOKEN", RootApplication.getInstance().getAccessToken());
        params.put("X-API-MOBILE-TYPE", "Android");
        // The only difference from getHeaders: this map also declares a JSON body.
        params.put("content-type", "application/json");
        params.put("appVersion", RootApplication.getInstance().getVersionName());
        return params;
    }
}
