/*
 * Hosts a full-screen barcode scanner by handing its view and the launching intent to a
 * zxing-android-embedded CaptureManager. Each lifecycle, state-saving and permission callback is
 * then forwarded to that manager, so it can open, pause and release the camera and return the scan
 * result.
 */
package com.e5e.fjdxsl;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/** 扫码界面，结果以SCAN_RESULT返回 **/
public class CustomScanActivity extends AppCompatActivity {

    /**
     * Created in onCreate, so every later callback assumes onCreate has already run.
     */
    private CaptureManager capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scan);
        DecoratedBarcodeView barcodeScannerView = findViewById(R.id.barcode_scanner);
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Asks for a single decode, not continuous scanning, so one read ends the scan.
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the manager store its own state, which initializeFromIntent in onCreate reads back
        // after recreation.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The manager asks for the camera permission itself and reacts to the answer here; without
        // this forwarding it would never learn of a grant.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
