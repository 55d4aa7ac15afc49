package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A GET request for a {@link org.json.JSONArray} response body that keeps the
 * response headers and the session cookie found in them.
 */
public class CookieJsonArrayRequest extends JsonRequest<JSONArray> {

    /**
     * Creates a new request.
     *
     * @param url           URL to fetch the JSON at
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public CookieJsonArrayRequest(String url, Response.Listener<JSONArray> listener,
                                  Response.ErrorListener errorListener) {
        // No request body is sent.
        super(Method.GET, url, null, listener, errorListener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            // Each request keeps its own headers, whichever other request is parsed at the same time.
            responseHeaders = response.headers;

            // Extract cookies from response
            Pattern cookiePattern = Pattern.compile("Set-Cookie.*?;");
            // Matches against the map's text form, as in "Set-Cookie=value; ...", and keeps only
            // the first match.
            Matcher cookieMatcher = cookiePattern.matcher(responseHeaders.toString());
            // If no cookie header is present, sessionCookie keeps its previous value.
            if (cookieMatcher.find( )) {
                sessionCookie=cookieMatcher.group();
                // Drops the 11-character "Set-Cookie=" prefix and the trailing ';', so
                // "Set-Cookie=sid=ab12;" gives "sid=ab12".
                sessionCookie=sessionCookie.substring(11,sessionCookie.length()-1);
            }

            return Response.success(new JSONArray(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset or malformed JSON becomes an error response instead of a
            // thrown exception.
            return Response.error(new VolleyError(e));
        } catch (JSONException je) {
            return Response.error(new VolleyError(je));
        }
    }
    public String sessionCookie;
    private Map<String, String> params;
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
            return params;
    }

    private Map<String, String> requestHeaders = new HashMap<String, String>(1);
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return requestHeaders;
    }
    public Map<String, String> responseHeaders;
    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }
}
