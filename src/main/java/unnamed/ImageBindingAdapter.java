/*
 * Binds an image source to an ImageView, using the view's tag as the record of its latest request:
 * the string itself for local files and empty values, an ImageLoader.ImageContainer for server
 * images, which share one loader built on first use.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.client.osw.RootApplication;

/**
 * Loads a bound image: a server URL through Volley's ImageLoader on the app's queue, or a local photo
 * path decoded off the main thread. The view remembers what it asked for last, so a recycled row never
 * shows an older answer; null or empty clears the image.
 */
public class ImageBindingAdapter {
    private static ImageLoader imageLoader;

    public static void setImageUrl(final ImageView view, final String url) {
        // Cancelling the earlier server request stops its answer from landing once the view wants
        // something else.
        Object previous = view.getTag();
        if (previous instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) previous).cancelRequest();
        }
        view.setTag(url);
        view.setImageDrawable(null);
        if (url == null || url.isEmpty()) {
            return;
        }
        if (url.startsWith("/")) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = BitmapFactory.decodeFile(url);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // The tag is compared on the main thread, so if the view was given
                            // another source while the file decoded, the stale bitmap is dropped.
                            if (url.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
            return;
        }
        view.setTag(loader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // A cached bitmap arrives immediately, inside get, before setTag has stored the
                // container, so the tag test would fail; isImmediate lets it through. Volley also
                // makes an immediate call with no bitmap when nothing is cached, which the null
                // test skips.
                if (response.getBitmap() != null && (isImmediate || view.getTag() == response)) {
                    view.setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    private static ImageLoader loader() {
        if (imageLoader == null) {
            // LruCache counts entries by default, so this holds up to 40 bitmaps whatever their
            // size.
            final LruCache<String, Bitmap> cache = new LruCache<>(40);
            imageLoader = new ImageLoader(RootApplication.getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String key) {
                    return cache.get(key);
                }

                @Override
                public void putBitmap(String key, Bitmap bitmap) {
                    cache.put(key, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
