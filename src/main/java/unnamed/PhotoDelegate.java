package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Takes a photo with the camera app into a given file, then scales and saves it to the given limits. */
public interface PhotoDelegate {

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Sets how the next photo is saved; callers pass false for the flag, which changes nothing here. */
    PhotoDelegate prepare(ImageOptions options, boolean flag);

    /** Asks the camera app for a photo written to the file of fileUri. */
    void capture(Uri fileUri);

    interface PhotoDelegateCallback {
        void onPhotoCancelled();

        void onPhotoTaken(String path);

        void onPhotoSaved(String filePath);
    }
}
