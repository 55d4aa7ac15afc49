package com.client.osw;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import retail.ShopServer;
import unnamed.ApiError;
import unnamed.JsonObjectCallback;

/** Runs each test against the stand-in shop server on a free port, with osw.site pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("osw.site", server.site());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("osw.site");
    }

    /** Signs in on the server and hands the token to the app, as a saved login would. */
    protected void signIn(String email, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.site() + "/api/v2/login").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("email", email).put("password", password).toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            RootApplication.getInstance().setAccessToken(answer.getString("access_token"));
            RootApplication.getInstance().setUserEmail(email);
        }
    }

    /** A request callback that keeps the answer in answer[0]; a failed request fails the test. */
    protected static JsonObjectCallback callback(JSONObject[] answer) {
        return new JsonObjectCallback(RootApplication.getInstance(), JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONObject response) {
                answer[0] = response;
            }

            @Override
            public void onMyError(ApiError error) {
                throw new AssertionError(error);
            }
        };
    }

    /** The binding of an activity's content, kept on its root view by the data-binding library. */
    @SuppressWarnings("unchecked")
    public static <T> T binding(Activity activity) {
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (T) root.getTag(com.android.databinding.library.R.id.dataBinding);
    }

    /** The text of the latest message dialog (BasePresenter.showAlertDialog), or null when none shows. */
    public static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.getWindow().findViewById(R.id.dialog_msg);
        return message.getText().toString();
    }

    /**
     * Reports a certificate error to the page's WebView, then taps the dialog's button, or closes the dialog when
     * button is 0. Gives back what the page's load was told: "proceed", "cancel" or "pending".
     */
    public static String answerCertificateError(WebView page, int button) {
        String[] answer = {"pending"};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = "proceed";
            }

            @Override
            public void cancel() {
                answer[0] = "cancel";
            }
        };
        shadowOf(page).getWebViewClient().onReceivedSslError(page, handler,
                new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, page.getUrl()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (button == 0) {
            dialog.cancel();
        } else {
            dialog.getWindow().findViewById(button).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }

    /** Runs the main looper, its clock going on, until the condition holds: Volley answers on the main thread. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
