/*
 * Shows one site page in a WebView. The constructor builds a full site URL from the given path and
 * loads it with the shared request headers. A WebViewClient makes the view visible when a page
 * finishes. On a certificate error it shows a custom dialog with the certificate details, where
 * both the continue and cancel buttons, as well as cancelling the dialog, cancel the load. A
 * WebChromeClient drives a progress bar, and zoom and viewport settings let the page fit the
 * screen and be pinch-zoomed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.client.osw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 網頁 WebView控制器類
 */
public class WebPageController extends BasePresenter {
    private PromotionDetailBinding mBinding;
    private WebView webView; // WebView 全球視窗


    /**
     * WebPageController 實例 */
    public PromotionItem model;

    public WebPageController(Context context, String path, PromotionDetailBinding mBinding) {
        this.mContext = context;
        this.mBinding = mBinding;
        ProgressBar myProgressBar = mBinding.getRoot().findViewById(R.id.myProgressBar);

        // WebView 及設置
        webView = mBinding.getRoot().findViewById(R.id.webView);
        webView.setBackgroundColor(0); // 透明 TransparentColor
        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page load, so the view becomes visible after the first
                // load and stays visible.
                webView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {

                final AlertDialog sslDialog = new AlertDialog.Builder(mContext).create(); // system default
                // Closing the dialog with back or an outside tap cancels the load as well.
                sslDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                });
                // show() comes first because AlertDialog installs its own content when first
                // shown; calling setContentView afterwards replaces that content with the custom
                // layout.
                sslDialog.show();
                Window sslWindow = sslDialog.getWindow();
                sslWindow.setContentView(R.layout.dialog_ssl);
                TextView detailTv = sslWindow.findViewById(R.id.detailTv);
                TextView continueTv = sslWindow.findViewById(R.id.continueTv);
                TextView cancelTv = sslWindow.findViewById(R.id.cancelTv);

                detailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog detailDialog = new AlertDialog.Builder(mContext).create(); // system default
                        detailDialog.show();
                        Window detailWindow = detailDialog.getWindow();
                        detailWindow.setContentView(R.layout.dialog_ssl_detail);
                        TextView issuedToTv = detailWindow.findViewById(R.id.issuedToTv);
                        TextView issuedByTv = detailWindow.findViewById(R.id.issuedByTv);
                        TextView dataTv = detailWindow.findViewById(R.id.dataTv);
                        TextView otherTv = detailWindow.findViewById(R.id.otherTv);
                        TextView okTv = detailWindow.findViewById(R.id.okTv);

                        // Each label string from resources is followed directly by the
                        // certificate's common name.
                        issuedToTv.setText(mContext.getString(R.string.awarded) + error.getCertificate().getIssuedTo().getCName());
                        issuedByTv.setText(mContext.getString(R.string.issuer) + error.getCertificate().getIssuedBy().getCName());

                        Date endDate = error.getCertificate().getValidNotAfterDate();
                        Date startDate = error.getCertificate().getValidNotBeforeDate();

                        // Both ends of the validity period are printed as four-digit
                        // year/two-digit month/two-digit day, joined by " - ".
                        dataTv.setText(mContext.getString(R.string.period_validity) + new SimpleDateFormat("yyyy/MM/dd").format(startDate) + " - "
                              + new SimpleDateFormat("yyyy/MM/dd").format(endDate));

                        // The "other" line shows the URL whose certificate failed.
                        otherTv.setText(mContext.getString(R.string.other) + error.getUrl());


                        okTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                detailDialog.dismiss();
                            }
                        });
                    }
                });


                continueTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sslDialog.dismiss();
                        // A certificate that failed validation is never accepted.
                        handler.cancel();
                    }
                });

                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sslDialog.dismiss();
                        handler.cancel();
                    }
                });


            }



        });


        //Web视图
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden; any lower value shows the bar again if it was hidden,
                // so a later navigation reporting 10 makes it reappear at 10.
                if (newProgress == 100) {

                    myProgressBar.setVisibility(View.INVISIBLE);

                } else {

                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }

                    myProgressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);

            }

        });


        WebSettings webSettings = webView.getSettings();
        //support zoom
        webSettings.setSupportZoom(true);
        //enable to zoom
        webSettings.setBuiltInZoomControls(true);
        //remove zoom button
        webSettings.setDisplayZoomControls(false);
        //Set default viewing mode is zoomed out
        webSettings.setUseWideViewPort(true);
        //set WebView properties，support zoom（java scrip can't zoom)
        webSettings.setLoadWithOverviewMode(true);
        //The initial magnification ratio can be adjusted according to the situation
        webView.setInitialScale(100);

        // Created before the page load, so model is already non-null when the constructor returns.
        model = new PromotionItem();
        // The load runs last, so the clients and settings above are all in place before the first
        // callback arrives.
        loadHttpLink(ApiUrls.buildSiteUrl(path)); // 加载 WebView 链接

    }

    /**
     * 加载 WebView 链接
     * */
    private void loadHttpLink(String url) {
        // The headers are sent as extra HTTP headers with this request.
        webView.loadUrl(url, HeaderUtils.getHeaders());
    }

}
