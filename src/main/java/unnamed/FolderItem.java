/*
 * Holds one barcode folder's display data for binding; the fields are plain and independent, so
 * setting creationStr does not update creationDate, and the caller keeps the two in step.
 */
package unnamed;

import android.databinding.BaseObservable;

import java.util.Date;

/** A barcode folder: its directory name "<name>&<creation>", its shown name and when it was made. */
public class FolderItem extends BaseObservable {
    /**
     * Kept apart from folderName, since the directory name also carries the creation part.
     */
    private String fileName;
    private String folderName;
    private String barcodeImagePath;
    private String creationStr;
    private Date creationDate;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setBarcodeImagePath(String barcodeImagePath) {
        this.barcodeImagePath = barcodeImagePath;
    }

    public String getCreationStr() {
        return creationStr;
    }

    public void setCreationStr(String creationStr) {
        this.creationStr = creationStr;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }
}
