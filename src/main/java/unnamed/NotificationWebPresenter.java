/*
 * Opens a page on the site in a WebView, built from detailPath and sent with the shared request
 * headers. The constructor first installs an SSL error handler that explains the certificate in a
 * dialog and cancels the load whatever the user picks. It then marks the notification read when
 * there is a notification id and a stored device token, and links page progress to a progress bar.
 * The page load is the last step, so the WebView already has both clients when it starts.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.http.SslError;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.client.osw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationWebPresenter extends BasePresenter {

    private WebView webView;
    private ActivityNewsDetailBinding mBinding;
    public NewsItem model;


    public NotificationWebPresenter(Context context, String detailPath, ActivityNewsDetailBinding binding,
                                    int position, String notificationId) {
        this.mContext = context;
        this.mBinding = binding;

        webView = mBinding.getRoot().findViewById(R.id.webView);
        // Each way out of this dialog, continue, cancel or dismissing it, ends in handler.cancel;
        // the details button only opens a second, read-only dialog.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {

                final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                // Closing the dialog with back or an outside tap cancels the load as well.
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                });
                // The dialog is shown before its window gets the custom layout, and the three text
                // views are looked up in that layout.
                alertDialog.show();
                Window window = alertDialog.getWindow();  //得到对话框的窗口．
                window.setContentView(R.layout.dialog_ssl);
                TextView detailTv = window.findViewById(R.id.detailTv);
                TextView continueTv = window.findViewById(R.id.continueTv);
                TextView cancelTv = window.findViewById(R.id.cancelTv);
                detailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Built on each tap of the details text, from the certificate carried by
                        // the SSL error.
                        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                        dialog.show();
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.dialog_ssl_detail);
                        TextView issuedToTv = window.findViewById(R.id.issuedToTv);
                        TextView issuedByTv = window.findViewById(R.id.issuedByTv);
                        TextView dataTv = window.findViewById(R.id.dataTv);
                        TextView otherTv = window.findViewById(R.id.otherTv);

                        TextView okTv = window.findViewById(R.id.okTv);

                        issuedToTv.setText(mContext.getString(R.string.awarded) +
                                error.getCertificate().getIssuedTo().getCName());

                        issuedByTv.setText(mContext.getString(R.string.issuer) +
                                error.getCertificate().getIssuedBy().getCName());

                        // Both dates are shown as yyyy/MM/dd, start first then end, joined by " -
                        // ".
                        Date endDate = error.getCertificate().getValidNotAfterDate();
                        Date startDate = error.getCertificate().getValidNotBeforeDate();

                        dataTv.setText(mContext.getString(R.string.period_validity) +
                                new SimpleDateFormat("yyyy/MM/dd").format(startDate)
                                + " - " + new SimpleDateFormat("yyyy/MM/dd").format(endDate));

                        // The last line shows the URL whose certificate failed.
                        otherTv.setText(mContext.getString(R.string.other) + error.getUrl());



                        okTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });

                continueTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // A certificate that failed validation is never accepted.
                        handler.cancel();
                    }
                });

                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        handler.cancel(); // Android默认的处理方式
                    }
                });
            }
        });


        final ProgressBar progressBar = mBinding.getRoot().findViewById(R.id.myProgressBar);

        // The text "null" is what getString returns for a JSON null, and it means there is no
        // notification to mark.
        if(!notificationId.equals("null")){
            SharedPreferences sp = mContext.getSharedPreferences("diviceToken", Context.MODE_PRIVATE);
            // An empty default stands for no stored token, and then no read request is sent.
            String deviceToken = sp.getString("device_token", "");
            if(!deviceToken.isEmpty()){
                setRead(notificationId,deviceToken);
            }
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value makes it visible again if needed and
                // sets its progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);

                }
                super.onProgressChanged(view, newProgress);
            }
        });

        loadHttpLink(ApiUrls.buildSiteUrl(detailPath));
    }

    /**
     * Posts the device token, the notification id and the status "read". Both callbacks are empty,
     * so the outcome has no effect on the screen.
     */
    public void setRead(String notificationId, String deviceToken){


        JSONObject params = new JSONObject();
        try {
            params.put("device_token", deviceToken);
            params.put("notification_id", notificationId);
            params.put("status", "read");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.post(mContext, ApiUrls.buildApiUrl("v3/notifications/read", ""), HeaderUtils.getHeaders(),
                params, "v3/notifications/read", new JsonObjectCallback(mContext,JsonObjectCallback.mListener,JsonObjectCallback.mErrorListener) {
            @Override
            public void onMySuccess(JSONObject response){

            }
            @Override
            public void onMyError(ApiError error){
            }
        });
    }

    private void loadHttpLink(String url) {

        // The shared request headers go with the page request as well as with the API calls.
        webView.loadUrl(url,HeaderUtils.getHeaders());

    }
}
