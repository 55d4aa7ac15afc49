package unnamed;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.client.osw.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** The text shown for a failed request. */
public class ErrorMessages {

    /**
     * The server's "err" text when its answer carries one, the network message when the server could not
     * be reached or did not answer in time, and a plain failure message otherwise.
     */
    public static String getErrorMessage(ApiError error, Context context) {
        if (error.getCause() instanceof NetworkError || error.getCause() instanceof TimeoutError) {
            return context.getString(R.string.clientNetworkErrorInfo);
        }
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                JSONObject body = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                if (body.has("err")) {
                    return body.getString("err");
                }
            } catch (JSONException e) {
                // not a JSON answer: the plain message below
            }
        }
        return context.getString(R.string.requestFailedInfo);
    }
}
