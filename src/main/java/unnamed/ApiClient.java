/*
 * Builds a Volley JSON request per call, with the caller's headers, and queues it with the given
 * tag so that RootApplication.cancelAll can drop it. Object and array answers reach
 * JsonObjectCallback or JsonArrayCallback, and every Volley failure arrives wrapped in ApiError.
 * fetch also records its request in cookieRequest, so a news callback can read that page's
 * response headers.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.client.osw.RootApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * Sends the app's requests through the application's Volley queue, tagged with the given tag, and hands
 * the answer to the callback on the main thread. A null header map sends no headers.
 */
public class ApiClient {
    /** The last news request sent by fetch; it keeps the response headers that page the news. */
    public static CookieJsonArrayRequest cookieRequest;

    public static void get(Context context, String url, Map<String, String> headers, String tag, JsonObjectCallback callback) {
        // A GET sends no body.
        send(Request.Method.GET, url, headers, null, tag, callback);
    }

    /**
     * For endpoints that answer with a JSON array rather than an object.
     */
    public static void get(Context context, String url, final Map<String, String> headers, String tag, final JsonArrayCallback callback) {
        add(new JsonArrayRequest(Request.Method.GET, url, null, onSuccess(callback), onError(callback)) {
            @Override
            public Map<String, String> getHeaders() {
                return orEmpty(headers);
            }
        }, tag);
    }

    public static void post(Context context, String url, Map<String, String> headers, JSONObject body, String tag, JsonObjectCallback callback) {
        send(Request.Method.POST, url, headers, body, tag, callback);
    }

    public static void put(Context context, String url, Map<String, String> headers, JSONObject body, String tag, JsonObjectCallback callback) {
        send(Request.Method.PUT, url, headers, body, tag, callback);
    }

    /**
     * GET of a news page: cookieRequest is the request whose answer is being delivered, so the callback reads that
     * page's response headers from it.
     */
    public static void fetch(Context context, String url, final Map<String, String> headers, String tag, final JsonArrayCallback callback) {
        // The field is set when the request is sent and again at delivery, since a later fetch may
        // replace it in the meantime.
        cookieRequest = new CookieJsonArrayRequest(url, onSuccess(callback), onError(callback)) {
            @Override
            public Map<String, String> getHeaders() {
                return orEmpty(headers);
            }

            @Override
            protected void deliverResponse(JSONArray response) {
                // Set just before the callback runs, so the callback sees this page's request.
                cookieRequest = this;
                super.deliverResponse(response);
            }
        };
        add(cookieRequest, tag);
    }

    private static void send(int method, String url, final Map<String, String> headers, JSONObject body, String tag, final JsonObjectCallback callback) {
        add(new JsonObjectRequest(method, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onMySuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error, network or HTTP, reaches the caller as ApiError.
                callback.onMyError(new ApiError(error));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return orEmpty(headers);
            }
        }, tag);
    }

    private static Response.Listener<JSONArray> onSuccess(final JsonArrayCallback callback) {
        return new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                callback.onMySuccess(response);
            }
        };
    }

    private static Response.ErrorListener onError(final JsonArrayCallback callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onMyError(new ApiError(error));
            }
        };
    }

    private static void add(Request<?> request, String tag) {
        request.setTag(tag);
        // Answers are never stored in the queue's disk cache, so each call goes to the network.
        request.setShouldCache(false);
        RootApplication.getRequestQueue().add(request);
    }

    private static Map<String, String> orEmpty(Map<String, String> headers) {
        // Volley calls getHeaders for each request, so a null map becomes an empty one here.
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }
}
