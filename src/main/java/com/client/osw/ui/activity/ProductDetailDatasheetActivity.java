/*
 * Shows a product datasheet, whose URL arrives in the "datasheet" extra, in a WebView by embedding
 * it in the Google Docs viewer inside an iframe. onCreate inflates the layout, sets up the nav bar
 * and calls loadDatasheet. loadDatasheet configures the WebView, loads the wrapper page and
 * attaches three handlers: a page client that keeps navigation inside the view, a chrome client
 * that drives the progress bar, and a download listener that hands files to another app.
 */
package com.client.osw.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.client.osw.R;

public class ProductDetailDatasheetActivity extends BaseActivity {


    WebView webView;
    ProgressBar progressBar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();

        String datasheet = intent.getStringExtra("datasheet");

        setContentView(R.layout.activity_product_detail_datasheet);

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.myProgressBar);


        this.setupNaviBar( true, false, false, false, false, "", false);

        this.applyNaviBarStyle();

        this.loadDatasheet(datasheet);
    }

    private void loadDatasheet( String url ){

        // JavaScript and DOM storage are turned on because the viewer page runs in the iframe.
        // Wide viewport with overview mode fits that page to the screen width, and zoom uses the
        // built-in controls.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.requestFocus();
        webView.getSettings().setLoadWithOverviewMode(true);

        // Show the datasheet through the Google Docs viewer embedded in an iframe.
        String viewerPage = "<iframe src='https://docs.google.com/gview?embedded=true&url="+Uri.encode(url)+"' width='100%' height='100%' style='border: none;'></iframe>";
        Log.v("--",viewerPage);
        Log.v("--",url);

        // loadData would percent-decode the page and undo Uri.encode; this call takes it as it is.
        webView.loadDataWithBaseURL(null,viewerPage,"text/html","UTF-8",null);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded in this same WebView, and returning true keeps the system
                // from opening it anywhere else.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs after every finished page; when the view is already visible it changes
                // nothing.
                webView.setVisibility(View.VISIBLE);
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar hides. Any lower value shows the bar again if it was hidden, so a
                // later navigation brings it back with its new progress.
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

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                // The download URL goes to whichever app handles ACTION_VIEW for it, and the
                // WebView does not download the file itself.
                Uri uri = Uri.parse(url);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(viewIntent);
            }
        });

    }
}
