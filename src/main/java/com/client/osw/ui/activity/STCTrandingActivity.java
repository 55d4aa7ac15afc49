/*
 * Opens a WebView page with a progress bar, and when the certificate check fails it shows its own
 * dialog. onCreate reads the extras, sets the nav bar title, attaches a chrome client for progress
 * and a page client for certificate errors, and only then starts the load. On a certificate error
 * the choice dialog from dialog_ssl offers a details link, a continue link and a cancel link. The
 * details link opens a second dialog with the subject and issuer common names, the validity range
 * and the failing URL.
 */
package com.client.osw.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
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

/**
 * Loads the "url" extra titled with "categoryName". A page with a certificate error is not
 * loaded; the dialog shows the certificate's details.
 */
public class STCTrandingActivity extends BaseActivity {

    WebView webView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stctranding);

        // Declared final so the anonymous chrome client below can read it.
        final ProgressBar bar = findViewById(R.id.myProgressBar);

        webView = findViewById(R.id.webView);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String categoryName = intent.getStringExtra("categoryName");

        this.setupNaviBar( true, false, false, false, false, categoryName, false);

        this.applyNaviBarStyle();

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar hides; any other value shows it again if it is hidden and sets
                // the value.
                if (newProgress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, final SslError error) {

                final AlertDialog choiceDialog = new AlertDialog.Builder(STCTrandingActivity.this).create();
                // Closing the dialog with back or an outside tap cancels the load as well.
                choiceDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                });
                // Shown before the window content is replaced, because showing an AlertDialog
                // installs its default layout, which would otherwise cover dialog_ssl.
                choiceDialog.show();


                final Window window = choiceDialog.getWindow();

                window.setContentView(R.layout.dialog_ssl);

                TextView detailTv = window.findViewById(R.id.detailTv);
                TextView continueTv = window.findViewById(R.id.continueTv);
                TextView cancelTv = window.findViewById(R.id.cancelTv);

                detailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The details dialog only informs. The choice dialog stays open
                        // underneath until it is closed.
                        final AlertDialog dialog = new AlertDialog.Builder(STCTrandingActivity.this).create();
                        dialog.show();

                        Window detailWindow = dialog.getWindow();
                        detailWindow.setContentView(R.layout.dialog_ssl_detail);
                        TextView issuedToTv = detailWindow.findViewById(R.id.issuedToTv);
                        TextView issuedByTv = detailWindow.findViewById(R.id.issuedByTv);
                        TextView dataTv = detailWindow.findViewById(R.id.dataTv);
                        TextView otherTv = detailWindow.findViewById(R.id.otherTv);
                        TextView okTv = detailWindow.findViewById(R.id.okTv);

                        // Each field is a label from resources followed by the certificate value;
                        // getCName is the common name of the subject or of the issuer.
                        issuedToTv.setText(getString(R.string.awarded) + error.getCertificate().getIssuedTo().getCName());

                        issuedByTv.setText(getString(R.string.issuer) + error.getCertificate().getIssuedBy().getCName());

                        Date notAfter = error.getCertificate().getValidNotAfterDate();
                        Date notBefore = error.getCertificate().getValidNotBeforeDate();
                        // Shows the validity start, then the end, each formatted as yyyy/MM/dd and
                        // joined by " - ".
                        dataTv.setText(getString(R.string.period_validity) + new SimpleDateFormat("yyyy/MM/dd").format(notBefore) + " - " + new SimpleDateFormat("yyyy/MM/dd").format(notAfter));

                        // The URL whose load raised the certificate error.
                        otherTv.setText(getString(R.string.other) + error.getUrl());


                        okTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes only the details dialog; the choice dialog beneath it
                                // still waits for a decision.
                                dialog.dismiss();
                            }
                        });
                    }
                });

                continueTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        choiceDialog.dismiss();
                        // A certificate that failed validation is never accepted, so continuing
                        // also cancels the load.
                        handler.cancel();
                    }
                });


                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choiceDialog.dismiss();
                        handler.cancel();
                    }
                });

            }
        });


        // Called only after both clients are attached, so the first load already reports progress
        // and certificate errors through them.
        webView.loadUrl(url);

    }


}
