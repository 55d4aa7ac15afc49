/*
 * Shows a live ZBar barcode scanner and reports each decoded code in a toast, then scans again two
 * seconds later. onCreate sets up a toolbar with an up arrow and adds a scanner view to the
 * content frame. onResume and onPause start and stop the camera. The scanner calls handleResult
 * with each result. The up arrow finishes the activity.
 */
package com.client.osw.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import com.client.osw.R;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

import me.dm7.barcodescanner.zbar.Result;

public class ScannerBarcodeActivity extends BaseActivity implements ZBarScannerView.ResultHandler {

    private ZBarScannerView scannerView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.activity_simple_scanner);

        setupToolbar();

        ViewGroup contentFrame = findViewById(R.id.content_frame);
        // Created in code and added to content_frame, so the layout only has to provide an empty
        // container.
        scannerView = new ZBarScannerView(this);
        contentFrame.addView(scannerView);
    }

    /**
     * startCamera runs on every resume and stopCamera on every pause, so the two calls stay paired across the
     * lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The handler is attached again on each resume, before startCamera.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        // Shows the raw decoded text and the format name, for example "Contents = 123, Format =
        // EAN13".
        Toast.makeText(this, "Contents = " + rawResult.getContents() +
                ", Format = " + rawResult.getBarcodeFormat().getName(), Toast.LENGTH_SHORT).show();

        logScanResult(rawResult);

        // Resume scanning after a short delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passing this activity again as the handler lets the next decode reach
                // handleResult.
                scannerView.resumeCameraPreview(ScannerBarcodeActivity.this);
            }
        }, 2000);
    }

    private void logScanResult(Result rawResult) {
        String contents = rawResult.getContents();
        String barcodeFormat = rawResult.getBarcodeFormat().getName();
    }

    /**
     * The layout must contain R.id.toolbar. The up arrow is enabled only when an action bar exists
     * after setSupportActionBar.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity and returns true; every other item returns what
        // super returns.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
