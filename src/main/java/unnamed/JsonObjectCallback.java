package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * What a request with a JSON object answer hands its result to. ApiClient calls onMySuccess with the
 * answer, or onMyError with the failure. The static listeners are what the callers hand to the
 * constructor; they stay unset, since ApiClient builds the listeners that reach this callback.
 */
public abstract class JsonObjectCallback {
    public static Response.Listener<JSONObject> mListener;
    public static Response.ErrorListener mErrorListener;
    protected Context mContext;

    public JsonObjectCallback(Context context, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        mContext = context;
    }

    public abstract void onMySuccess(JSONObject response);

    public abstract void onMyError(ApiError error);
}
