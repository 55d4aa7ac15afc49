/*
 * Runs BarcodeScannerActivity under Robolectric with the ZBar stub scanner, feeding camera preview
 * frames drawn from QR codes and checking what lands in the scan folder, what the user is told
 * about a duplicate, and that the preview keeps running. startScanner makes the folder and the
 * activity before each test; useCamera reads the activity's camera and fixes a 320x240 preview so
 * frames match; show hands one frame to the preview callback and then lets two seconds of
 * main-looper time pass.
 */
package com.client.osw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** The scanner's class loads ZBar's Android-only iconv library; instrumented, that call is a no-op here. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.client.osw.ui.activity")
public class ScannerTest {
    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;
    private File folder;
    private ActivityController<BarcodeScannerActivity> scanner;
    private Camera camera;

    @Before
    public void startScanner() {
        // Only the folder's last name is passed as fullDirName, so the activity must find this
        // folder from that name alone.
        folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Barcode/Site A&Dec 01,2026,09:30:00");
        folder.mkdirs();
        scanner = Robolectric.buildActivity(BarcodeScannerActivity.class,
                new Intent().putExtra("fullDirName", folder.getName())).setup();
        useCamera();
    }

    private void useCamera() {
        // Reads the activity's private camera field; after a restart the old camera is released,
        // so this must be read again.
        camera = ReflectionHelpers.getField(scanner.get(), "camera");
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
    }

    /** A camera frame (NV21) showing the text as a QR code, or nothing when text is null. */
    private static byte[] frame(String text) throws Exception {
        // NV21 holds a full-size grey plane and a colour plane half its size: 320*240*3/2 = 115200
        // bytes, of which the first 76800 are grey values.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        // 128 leaves the colour part neutral; the grey plane is overwritten below.
        Arrays.fill(frame, (byte) 128);
        // A new BitMatrix is all unset, so a null text gives a plain white frame.
        BitMatrix code = text == null ? new BitMatrix(WIDTH, HEIGHT) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, WIDTH, HEIGHT);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                // A set module becomes black (0), any other pixel white (255).
                frame[y * WIDTH + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    private void show(String text) throws Exception {
        shadowOf(camera).invokePreviewCallback(frame(text));
        // Runs queued main-thread work and anything delayed up to two seconds before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aScannedCodeIsSavedOnceUnderItsTextAndFormat() throws Exception {
        show("PO-77");
        // The file is named from the code's text, '&', the symbology name and .jpg.
        assertEquals(Arrays.asList("PO-77&QRCODE.jpg"), Arrays.asList(folder.list()));
        assertTrue(shadowOf(camera).isPreviewing());

        show("PO-77");
        // A second identical scan is refused with a toast and writes no second file.
        assertEquals("Barcode [PO-77] has been added twice", ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder.list().length);
    }

    @Test
    public void aFrameWithoutACodeSavesNothing() throws Exception {
        show(null);
        assertEquals(0, folder.list().length);
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void scanningGoesOnAfterACodeThatCannotBeSaved() throws Exception {
        // This text holds '/', which a file name can't hold as it stands; the test only checks
        // that the preview carries on and the next code is saved.
        show("https://www.retail.example/p/101");
        assertTrue(shadowOf(camera).isPreviewing());

        show("PO-78");
        assertEquals(Arrays.asList("PO-78&QRCODE.jpg"), Arrays.asList(folder.list()));
    }

    @Test
    public void theCameraIsFreeWhileTheScannerIsLeftAndScansOnReturn() throws Exception {
        // Pausing and stopping the activity must release the camera; on return a new one is
        // opened, hence useCamera again.
        scanner.pause().stop();
        assertTrue(shadowOf(camera).isReleased());

        scanner.restart().resume();
        useCamera();
        show("PO-79");
        assertEquals(Arrays.asList("PO-79&QRCODE.jpg"), Arrays.asList(folder.list()));
    }
}
