/*
 * Tests the barcode tab and a folder's barcode list on files laid out as the app expects. Folders
 * sit under filesDir/Barcode, named name&created; barcode images inside them are named
 * code&format.jpg; photos in DCIM/OSW carry the folder's full name. Folder creation and renaming
 * go through FloderNameActivity, started for a result that is fed back to MainActivity by hand.
 * The later tests fake the camera, the location provider and the accelerometer to take a photo,
 * then check the shared mail's attachments and text, and that the shake listener goes away when
 * the screen stops.
 */
package com.client.osw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.ServerTest;
import com.daimajia.swipe.SwipeLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BarcodeTest extends ServerTest {
    /**
     * The creation stamp shared by most folders; photo file names repeat it so they match a
     * folder's full name.
     */
    private static final String CREATED = "Dec 01,2026,09:30:00";
    /**
     * Set by barcodeTab; tests use it to start folder actions and to hand results back.
     */
    private MainActivity main;

    @Before
    public void grant() {
        // as on a device, the shared DCIM folder lies in external storage
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // Camera, fine location and storage are granted up front, so the activities' permission
        // checks succeed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps each authority's roots in a static cache, which would hold an earlier test's folder
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private File folder(String name) {
        return folder(name, CREATED);
    }

    /**
     * Builds the path name&created under filesDir/Barcode. mkdirs also creates the Barcode folder
     * on first use.
     */
    private File folder(String name, String created) {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Barcode/" + name + "&" + created);
        folder.mkdirs();
        return folder;
    }

    /**
     * Opens MainActivity, switches to the barcode tab and returns its folder list, keeping the
     * activity in main.
     */
    private RecyclerView barcodeTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tabBarcode).performClick();
        return main.findViewById(R.id.resultList);
    }

    /**
     * Each row's second child is the swipe surface, whose first child holds the folder name. Only
     * rows currently laid out are read.
     */
    private static List<String> names(RecyclerView folders) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < folders.getChildCount(); i++) {
            ViewGroup surface = (ViewGroup) ((ViewGroup) folders.getChildAt(i)).getChildAt(1);
            names.add(((TextView) surface.getChildAt(0)).getText().toString());
        }
        return names;
    }

    @Test
    public void aNewFolderIsListedAndOpened() throws Exception {
        folder("Barcode");
        // This folder's created part is not a stamp like CREATED, yet the listing must still show
        // it.
        folder("Undated", "someday");
        barcodeTab();
        main.getNewFolderButton().performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Request code 4 marks a new folder; a rename uses 10.
        assertEquals(4, request.requestCode);

        FloderNameActivity name = Robolectric.buildActivity(FloderNameActivity.class, request.intent).setup().get();
        ((EditText) name.findViewById(R.id.folderNameEditText)).setText("Site A");
        name.findViewById(R.id.editButton).performClick();
        assertTrue(name.isFinishing());
        // The name screen was built apart from main, so its result is handed back to main by hand.
        shadowOf(main).receiveResult(request.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());

        RecyclerView folders = main.findViewById(R.id.resultList);
        waitUntil(() -> folders.getChildCount() == 3);
        // The new folder is listed last, after both existing ones.
        assertEquals(List.of("Undated", "Barcode", "Site A"), names(folders));
        // After creating the folder, main opens it: dirName is the bare name, and fullDirName adds
        // & and the creation stamp.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BarcodeListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Site A", opened.getStringExtra("dirName"));
        assertTrue(opened.getStringExtra("fullDirName").startsWith("Site A&"));
    }

    @Test
    public void anEmptyFolderNameIsRefused() {
        // isEdit false opens the screen for a new folder rather than a rename.
        FloderNameActivity name = Robolectric.buildActivity(FloderNameActivity.class, new Intent().putExtra("isEdit", false)).setup().get();
        ((EditText) name.findViewById(R.id.folderNameEditText)).setText("");
        name.findViewById(R.id.editButton).performClick();

        // An empty name only brings up the message; the screen stays open.
        assertEquals("Folder name cannot be empty", dialogMessage());
        assertFalse(name.isFinishing());
    }

    @Test
    public void aRenamedFoldersPhotosKeepOneJpgAndADeletedFolderLeavesTheRest() throws Exception {
        folder("Site A");
        folder("Site C", "Dec 03,2026,09:30:00");
        File photos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "OSW");
        photos.mkdirs();
        // A photo for the first folder, named with the folder's full name, &, a shot stamp and
        // .jpg.
        Files.write(new File(photos, "Site A&" + CREATED + "&Dec 02,2026,10:00:00.jpg").toPath(), new byte[]{1});
        RecyclerView folders = barcodeTab();
        waitUntil(() -> folders.getChildCount() == 2);

        // Row 0 is the first folder; its rename button starts the name screen with request code
        // 10.
        folders.getChildAt(0).findViewById(R.id.editFolderName).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(10, request.requestCode);
        FloderNameActivity name = Robolectric.buildActivity(FloderNameActivity.class, request.intent).setup().get();
        ((EditText) name.findViewById(R.id.folderNameEditText)).setText("Site B");
        name.findViewById(R.id.editButton).performClick();
        shadowOf(main).receiveResult(request.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());

        // The photo is renamed with the new folder name, keeping both stamps and a single .jpg
        // ending.
        assertTrue(new File(photos, "Site B&" + CREATED + "&Dec 02,2026,10:00:00.jpg").exists());
        waitUntil(() -> List.of("Site B", "Site C").equals(names(folders)));

        // Deleting row 1 removes the other folder from the list and from disk.
        folders.getChildAt(1).findViewById(R.id.deleteItem).performClick();
        waitUntil(() -> folders.getChildCount() == 1);
        assertEquals(List.of("Site B"), names(folders));
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Barcode/Site C&Dec 03,2026,09:30:00").exists());
    }

    @Test
    public void aTakenPhotoIsListedAndTheMailCarriesTheBarcodes() throws Exception {
        File site = folder("Site A");
        // Barcode images are named code&format.jpg; these two give the list three items.
        Files.write(new File(site, "9310000000010&EAN13.jpg").toPath(), new byte[]{1});
        Files.write(new File(site, "PO-55&CODE128.jpg").toPath(), new byte[]{1});
        // An enabled GPS provider and an accelerometer are present, so the activity finds both
        // when it starts.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Intent open = new Intent().putExtra("dirName", "Site A").putExtra("fullDirName", "Site A&" + CREATED);
        ActivityController<BarcodeListActivity> controller = Robolectric.buildActivity(BarcodeListActivity.class, open).setup().visible();
        BarcodeListActivity activity = controller.get();
        RecyclerView rows = activity.findViewById(R.id.resultList);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // The location client is kept so it can be compared with the one in use after the photo
        // button is pressed.
        Object locationClient = ReflectionHelpers.getField(activity, "googleApiClient");

        activity.getSecondImageButton().performClick();
        // still no address: the photo waits on the same location client
        assertTrue(locationClient == ReflectionHelpers.getField(activity, "googleApiClient"));
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera is expected to write to EXTRA_OUTPUT, so the test itself writes a 2400 by
        // 1600 JPEG at full quality there.
        Uri target = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(target)) {
            Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // RESULT_OK comes with no data, since the picture is already at the output URI.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        waitUntil(() -> rows.getAdapter().getItemCount() == 5);
        // listFiles()[0] is the photo because this test puts no other file in DCIM/OSW. It must
        // end up at most 102400 bytes, that is 100 KiB.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "OSW").listFiles()[0];
        assertTrue(photo.length() <= 100 * 1024);

        activity.getThirdImageButton().performClick();
        // The started intent is a chooser, and the mail itself rides in its EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> attached = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Two files are attached, and the first one is read as CSV.
        assertEquals(2, attached.size());
        List<String> csv = new ArrayList<>();
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(
                activity.getContentResolver().openInputStream(attached.get(0))))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                csv.add(line);
            }
        }
        // Three lines for two barcodes; the EAN13 code may sit on either of the last two, since
        // the test doesn't fix their order.
        assertEquals(3, csv.size());
        assertTrue(csv.get(1).contains("9310000000010") || csv.get(2).contains("9310000000010"));

        // a shake starts the scanner only while the folder is shown
        controller.pause().stop();
        // After pause and stop, the motion detector must no longer be registered with the sensor
        // manager.
        assertFalse(shadowOf(sensors).hasListener(ReflectionHelpers.getField(activity, "motionDetector")));
    }

    @Test
    public void afterTheLastBarcodeIsDeletedThePhotoOpensAndTheMailLeavesItOut() throws Exception {
        File site = folder("Site A");
        Files.write(new File(site, "9310000000010&EAN13.jpg").toPath(), new byte[]{1});
        File photos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "OSW");
        photos.mkdirs();
        Files.write(new File(photos, "Site A&" + CREATED + "&Dec 02,2026,10:00:00.jpg").toPath(), new byte[]{1});
        // An unrelated photo with no folder prefix lies beside the folder's own photo.
        Files.write(new File(photos, "IMG_0001.jpg").toPath(), new byte[]{1});
        Intent open = new Intent().putExtra("dirName", "Site A").putExtra("fullDirName", "Site A&" + CREATED);
        BarcodeListActivity activity = Robolectric.buildActivity(BarcodeListActivity.class, open).setup().visible().get();
        RecyclerView rows = activity.findViewById(R.id.resultList);
        waitUntil(() -> rows.getChildCount() == 4);

        // Row 1 holds the barcode; deleting it leaves two rows.
        rows.getChildAt(1).findViewById(R.id.deleteItem).performClick();
        waitUntil(() -> rows.getChildCount() == 2);
        ((SwipeLayout) rows.getChildAt(1).findViewById(R.id.swipeLayout)).getSurfaceView().performClick();
        // Tapping the remaining row's surface opens the photo with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        activity.getThirdImageButton().performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail text no longer names the deleted barcode.
        assertFalse(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("9310000000010"));
    }
}
