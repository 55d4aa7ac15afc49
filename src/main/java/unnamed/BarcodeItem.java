/*
 * Holds one barcode's text, type, image file path, display row number, modification time and
 * title-or-content kind, with plain getters and setters and no checks, so every field stays null
 * until set.
 */
package unnamed;

import java.util.Date;

public class BarcodeItem {

    /**
     * Marks whether an item's image is the title image or a content image; getImageType returns
     * null until a value is set.
     */
    public static enum  ImageType{
        TITLE,
        CONTENT
    }

    // barcode string
    private String barcodeNumber;
    // barcode type
    private String barcodeType;
    // Barcode image file path
    private String imagePath;
    // The display item no
    private String rowNumber;
    // Last modified datetime
    private Date lastModified;
    // Is title image or content image
    private ImageType imageType;

    public String getBarcodeNumber() {
        return barcodeNumber;
    }

    public void setBarcodeNumber(String barcodeNumber) {
        this.barcodeNumber = barcodeNumber;
    }

    public String getBarcodeType() {
        return barcodeType;
    }

    public void setBarcodeType(String barcodeType) {
        this.barcodeType = barcodeType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(String rowNumber) {
        this.rowNumber = rowNumber;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this item's value
     * too.
     */
    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }
}
