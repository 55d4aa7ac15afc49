/*
 * Drives one camera round trip: capture records the target file and starts the camera, and the
 * host's forwarded result reports taken, shrinks the photo in place and reports saved, or reports
 * cancelled. The host must also forward onCreate and onSaveInstanceState, so the pending file and
 * limits survive the activity being recreated while the camera is in front.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs the camera app for the host activity, handing it the target file through the app's file provider, and saves its photo: the longest side scaled down to the
 * options' dimension, then JPEG quality lowered until the file fits the options' size.
 */
public class PhotoDelegateImpl implements PhotoDelegate {
    /**
     * Results with any other request code belong to the host and are ignored.
     */
    private static final int REQUEST_CAPTURE = 1001;
    private final Activity host;
    private final PhotoDelegateCallback callback;
    private ImageOptions options = new ImageOptions.ImageOptionsBuilder().build();
    private Uri pendingUri;

    public PhotoDelegateImpl(Activity host, PhotoDelegateCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingUri = savedInstanceState.getParcelable("photoUri");
            options = new ImageOptions.ImageOptionsBuilder()
                    .setMaxFileSize(savedInstanceState.getInt("photoMaxFileSize", Integer.MAX_VALUE))
                    .setMaxDimension(savedInstanceState.getInt("photoMaxDimension", Integer.MAX_VALUE)).build();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("photoUri", pendingUri);
        outState.putInt("photoMaxFileSize", options.maxFileSize);
        outState.putInt("photoMaxDimension", options.maxDimension);
    }

    @Override
    public PhotoDelegate prepare(ImageOptions options, boolean flag) {
        this.options = options;
        return this;
    }

    @Override
    public void capture(Uri fileUri) {
        pendingUri = fileUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(host, host.getPackageName() + ".fileprovider", new File(fileUri.getPath())));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        host.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE || pendingUri == null) {
            return;
        }
        String path = pendingUri.getPath();
        // Clearing pendingUri before the callbacks means a second result for the same request is
        // ignored.
        pendingUri = null;
        if (resultCode != Activity.RESULT_OK) {
            callback.onPhotoCancelled();
            return;
        }
        callback.onPhotoTaken(path);
        try {
            save(path);
            callback.onPhotoSaved(path);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onPhotoCancelled();
        }
    }

    private void save(String path) throws IOException {
        Bitmap photo = BitmapFactory.decodeFile(path);
        if (photo == null) {
            throw new IOException("No photo in " + path);
        }
        // Example: a 4000x3000 photo with maxDimension 1600 gives scale 0.4 and is resized to
        // 1600x1200; a photo within the limit keeps scale 1 and is not resized.
        float scale = Math.min(1f, (float) options.maxDimension / Math.max(photo.getWidth(), photo.getHeight()));
        if (scale < 1f) {
            photo = Bitmap.createScaledBitmap(photo, Math.round(photo.getWidth() * scale), Math.round(photo.getHeight() * scale), true);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int quality = 95;
        // Quality steps 95, 85, and so on down to 5, at most ten passes; if even quality 5 is over
        // maxFileSize, that last result is written anyway.
        do {
            jpeg.reset();
            photo.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
            quality -= 10;
        } while (jpeg.size() > options.maxFileSize && quality > 0);
        // The taken file is overwritten with the shrunk JPEG, so the path reported to onPhotoSaved
        // names the new content.
        try (FileOutputStream out = new FileOutputStream(path)) {
            jpeg.writeTo(out);
        }
    }
}
