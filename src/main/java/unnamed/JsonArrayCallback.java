package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONArray;

/**
 * What a request with a JSON array answer hands its result to. ApiClient calls onMySuccess with the
 * answer, or onMyError with the failure. The static listeners are what the callers hand to the
 * constructor; they stay unset, since ApiClient builds the listeners that reach this callback.
 */
public abstract class JsonArrayCallback {
    public static Response.Listener<JSONArray> mListener;
    public static Response.ErrorListener mErrorListener;
    protected Context mContext;

    public JsonArrayCallback(Context context, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        mContext = context;
    }

    public abstract void onMySuccess(JSONArray response);

    public abstract void onMyError(ApiError error);
}
