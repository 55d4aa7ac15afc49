package unnamed;

import com.android.volley.VolleyError;

/** A failed request: Volley's error as its cause, with the server's response when there was one. */
public class ApiError extends VolleyError {

    public ApiError(VolleyError cause) {
        super(cause.networkResponse);
        initCause(cause);
    }
}
