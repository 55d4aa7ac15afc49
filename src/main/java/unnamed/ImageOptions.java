/*
 * Carries the two limits PhotoDelegateImpl reads when saving a photo, built once through the
 * builder and fixed after.
 */
package unnamed;

/** How a taken photo is saved: its longest side and its file size at most. */
public class ImageOptions {
    final int maxFileSize;
    final int maxDimension;

    private ImageOptions(int maxFileSize, int maxDimension) {
        this.maxFileSize = maxFileSize;
        this.maxDimension = maxDimension;
    }

    public static class ImageOptionsBuilder {
        /**
         * Integer.MAX_VALUE means no limit: the scale min(1, MAX_VALUE / longest side) stays 1,
         * and the first JPEG pass always fits.
         */
        private int maxFileSize = Integer.MAX_VALUE;
        private int maxDimension = Integer.MAX_VALUE;

        public ImageOptionsBuilder setMaxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public ImageOptionsBuilder setMaxDimension(int maxDimension) {
            this.maxDimension = maxDimension;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(maxFileSize, maxDimension);
        }
    }
}
