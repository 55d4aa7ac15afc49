/*
 * Scans barcodes from the camera preview with a ZBar ImageScanner and saves each hit as a JPEG.
 * initCamera opens the default camera, attaches a CameraPreview, registers previewCallback and
 * starts an autofocus loop in which each focus result posts autoFocusRunnable to refocus one
 * second later while scanning is true. When a frame decodes, previewCallback stops the preview,
 * and saveBarcodeImage beeps, writes the frame under Barcode/<fullDirName> in the app's files
 * directory, and posts a task that restarts preview and focus one second later. onStop releases
 * the camera and sound pool, and onRestart rebuilds both through initCamera.
 */
package com.client.osw.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.client.osw.R;
import com.client.osw.ui.customview.CameraPreview;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class BarcodeScannerActivity extends BaseActivity implements SurfaceHolder.Callback {


    static {
        // Loaded once, when the class is initialized, before any ZBar scanner object is created.
        System.loadLibrary("iconv");
    }

    private Camera camera;
    private CameraPreview cameraPreview;
    private ImageScanner imageScanner;
    /**
     * Set by previewCallback after a save and cleared by the delayed restart task, which restarts
     * the preview only while this flag is true.
     */
    private boolean resultFound = false;
    private Handler handler;
    /**
     * Gates the autofocus loop. It is cleared when a frame decodes or the camera is released, and
     * set again when the preview restarts.
     */
    private boolean scanning = true;
    /**
     * Holds the "fullDirName" extra, which names the subfolder of Barcode where images are stored.
     */
    private String directoryName;

    private SoundPool soundPool;

    private AudioManager audioManager;
    /**
     * Becomes true once the load listener fires; until then saves happen without a beep.
     */
    private boolean soundLoaded;
    private int beepSoundId;
    private float beepVolume;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(R.layout.activity_barcode_scanner);
        initCamera();

    }

    private void setupStatusBar() {
        // The translucent bar flags and the tint are applied only from KITKAT (API 19).
        // fitsSystemWindows then keeps the content clear of the bars, and older devices keep the
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tinter = new SystemBarTintManager(this);
            // enable status bar tint
            tinter.setStatusBarTintEnabled(true);
            tinter.setTintResource(R.color.theme_color);
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
    }

    private void initCamera(){

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent intent = getIntent();
        // BarcodeListActivity passes its fullDirName under this key.
        directoryName = intent.getStringExtra("fullDirName");

        // Created on the main thread, since initCamera runs from onCreate and onRestart, so posted
        // focus tasks run there.
        handler = new Handler();
        camera = openCamera();
        if (camera == null) {
            // Another app holds the camera, or it may not be used: there is nothing to scan with.
            Toast.makeText(this, "Camera is not available", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        imageScanner = new ImageScanner();
        // Symbol.NONE applies the setting to all symbologies. Density 3 scans every third row and
        // column, trading accuracy for speed on each frame.
        imageScanner.setConfig(Symbol.NONE, Config.X_DENSITY, 3);
        imageScanner.setConfig(Symbol.NONE, Config.Y_DENSITY, 3);
        cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);

        FrameLayout preview = findViewById(R.id.cameraPreview);

        preview.addView(cameraPreview);
        // The flags are reset because initCamera also runs from onRestart, after a scan may have
        // left them changed.
        resultFound = false;
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        scanning = true;
        try {
            // autoFocus throws a RuntimeException when it fails. Catching it lets preview and
            // decoding go on without the focus loop.
            camera.autoFocus(autoFocusCallback);

        }catch(Exception e){
            e.printStackTrace();
        }
        // The sound pool is rebuilt on each initCamera because onStop releases it.
        initSound();
    }

    public void onCancel(View view) {
        // Releasing before finish frees the camera immediately; the later releaseCamera in onStop
        // then finds it null and does nothing.
        releaseCamera();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The camera is released before the default back handling.
            releaseCamera();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The camera and the sound released in onStop are set up again, with a preview for the new camera.
        ((FrameLayout)findViewById(R.id.cameraPreview)).removeView(cameraPreview);
        initCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Another app may use the camera while this one is not shown.
        releaseCamera();
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Camera.open() without an index opens the first back-facing camera and returns null when
     * there is none. It throws when the camera is in use, which is caught here, so callers only
     * test for null.
     */
    public static Camera openCamera() {

        Camera cam = null;

        try {
            cam = Camera.open();
        }catch(Exception e) {
            e.printStackTrace();
        }
        return cam;
    }

    private void releaseCamera(){

        // Clearing scanning stops autoFocusRunnable from refocusing. Removing the preview callback
        // first means previewCallback gets no more frames, and the null field marks the camera as
        // gone.
        if (camera != null) {
            scanning = false;
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;

        }
    }

    /**
     * Example: text 12345670 from an EAN8 symbol is stored as 12345670&EAN8.jpg in
     * <filesDir>/Barcode/<directoryName>. With 3 files already there, the toast says "now 4 in
     * total". The same text and format again hits the duplicate branch, and the file is left
     * untouched.
     */
    private void saveBarcodeImage(Bitmap image, String result, int format) throws IOException {

        if (soundLoaded) {
            // play uses priority 1, loop 0 (play once) and rate 1.0, at the stored volume on both
            // channels.
            soundPool.play(beepSoundId, beepVolume, beepVolume, 1, 0, 1.0f);
        }

                Handler previewHandler = new Handler();

                // The caller sets resultFound after this method returns, before the runnable runs.
                // It is posted ahead of the save, so the preview restarts 1000 ms later even when the save fails.
                previewHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // If the camera was released meanwhile, the calls on the null field throw
                        // and are caught below, leaving the preview stopped until initCamera runs.
                        if(resultFound) {
                            resultFound = false;
                            try {
                                camera.setPreviewCallback(previewCallback);
                                camera.startPreview();
                                scanning = true;
                                camera.autoFocus(autoFocusCallback);
                            }catch(Exception e){
                                e.printStackTrace();
                            }

                        }
                    }
                }, 1000);

        // count is the number of entries already in the folder, and it stays 0 when the folder
        // does not exist yet.
        int count = 0;
        String imageName = result + "&" + getFormatName(format) + ".jpg";
        String path = getFilesDir().getAbsolutePath() + "/Barcode/" + directoryName;
        File f = new File(path);

        if(f.isDirectory()){
            File[] files = f.listFiles();
            count = files.length;
        }
        f = new File(path, imageName);
        // The trailing separator stops a sibling folder such as <directoryName>2 from passing the
        // prefix test. Decoded text containing ../ that escapes the folder raises IOException,
        // which previewCallback catches.
        String basePath = new File(path).getCanonicalPath() + File.separator;
        if(!f.getCanonicalPath().startsWith(basePath)){
            throw new IOException("Barcode file name resolves outside " + path);
        }
        if(!f.exists()){

            f.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            // JPEG quality is 100, and the count and the success toast depend on compress
            // returning true.
            boolean compressed = image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            if(compressed) {
                count ++;
                Toast toast = Toast.makeText(BarcodeScannerActivity.this, "New Barcode [" + result + "] has been added, now " + count + " in total.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            bos.flush();
            bos.close();
        }else{
            Toast toast = Toast.makeText(BarcodeScannerActivity.this, "Barcode [" + result + "] has been added twice", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }



    }

    /**
     * Runs for every preview frame until a symbol is found, then removes itself from the camera;
     * the restart task in saveBarcodeImage registers it again.
     */
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {


        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {

            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();

            // Y800 is 8-bit greyscale. With the default NV21 preview format, the first
            // width*height bytes are the luminance plane, which is what ZBar reads.
            Image barcode = new Image(size.width, size.height, "Y800");
            barcode.setData(data);

            int imageWidth = parameters.getPreviewSize().width;
            int imageHeight = parameters.getPreviewSize().height;

            // scanImage returns the number of symbols found, so 0 means keep scanning.
            int result = imageScanner.scanImage(barcode);

            if (result != 0) {
                scanning = false;
                // stop the activity's own camera, not the callback argument
                BarcodeScannerActivity.this.camera.setPreviewCallback(null);
                BarcodeScannerActivity.this.camera.stopPreview();


                SymbolSet symbols = imageScanner.getResults();
                // Only the first symbol is used; break ends the loop after it is saved.
                for (Symbol symbol : symbols) {
                    String symData = symbol.getData();
                    symData = symData.trim();
                    final int format = symbol.getType();

                    // The raw frame becomes a bitmap by way of a JPEG at quality 50 over the full
                    // rectangle (0, 0, width, height). That bitmap is then compressed again at
                    // quality 100 when saved.
                    YuvImage yuvimage = new YuvImage(data, parameters.getPreviewFormat(),imageWidth, imageHeight, null);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    Rect rect = new Rect(0, 0, imageWidth, imageHeight);
                    yuvimage.compressToJpeg(rect, 50, baos);
                    byte[] jpegData = baos.toByteArray();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);

                    try {
                        saveBarcodeImage(bitmap, symData, format);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    resultFound = true;

                    break;
                }
            }
        }
    };
    /**
     * The focus result is ignored: each completion schedules the next attempt 1000 ms later on the
     * main-thread handler.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback(){
        @Override
        public void onAutoFocus(boolean success, Camera camera) {

            handler.postDelayed(autoFocusRunnable, 1000);
        }
    };
    private Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {

            // Once scanning is false the chain stops, until initCamera or the restart task starts
            // it again.
            if(scanning){
                try {
                    camera.autoFocus(autoFocusCallback);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }


        }
    };

    /**
     * Maps a ZBar symbol type to the tag used in file names. NONE, PARTIAL and any type not listed
     * give an empty string, producing names such as text&.jpg.
     */
    private String getFormatName(int format){
        String formatStr = "";
        switch(format){
            case Symbol.NONE:
                break;
            case Symbol.PARTIAL:
                break;
            case Symbol.EAN8:
                formatStr = "EAN8";
                break;
            case Symbol.UPCE:
                formatStr = "UPCE";
                break;
            case Symbol.ISBN10:
                formatStr = "ISBN10";
                break;
            case Symbol.UPCA:
                formatStr = "UPCA";
                break;
            case Symbol.EAN13:
                formatStr = "EAN13";
                break;
            case Symbol.ISBN13:
                formatStr = "ISBN13";
                break;
            case Symbol.I25:
                formatStr = "I25";
                break;
            case Symbol.DATABAR:
                formatStr = "DATABAR";
                break;
            case Symbol.DATABAR_EXP:
                formatStr = "DATABAR_EXP";
                break;
            case Symbol.CODABAR:
                formatStr = "CODABAR";
                break;
            case Symbol.CODE39:
                formatStr = "CODE39";
                break;
            case Symbol.PDF417:
                formatStr = "PDF417";
                break;
            case Symbol.QRCODE:
                formatStr = "QRCODE";
                break;
            case Symbol.CODE93:
                formatStr = "CODE93";
                break;
            case Symbol.CODE128:
                formatStr = "CODE128";
                break;
        }

        return formatStr;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Begins a focus cycle once the surface exists, and autoFocusCallback keeps it going while
        // scanning.
        camera.autoFocus(autoFocusCallback);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    private void initSound() {

        audioManager =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The cast to float happens before dividing, so volume 5 of maximum 15 gives about 0.33
        // rather than integer 0.
        beepVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) /
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Hardware volume keys adjust the music stream while this activity is shown, which is the
        // stream the beep volume is read from.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // API 21 and up use the builder with game usage and sonification content, while older
            // versions use the legacy constructor on the music stream. Both allow 5 streams.
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(attributes).setMaxStreams(5);
            soundPool = builder.build();
        }else{
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                soundLoaded = true;
            }
        });
        // Loading is asynchronous, so the returned id is played only after the listener has set
        // soundLoaded.
        beepSoundId = soundPool.load(this, R.raw.mo_scanner_beep, 1);

    }

}
