/*
 * Manages a list of barcode folders kept under the app's files directory, each folder named as a
 * display name and a creation string joined by "&". loadData reads those folders into FolderItem
 * entries sorted by creation date and hands them to a FolderListAdapter, which reports clicks back
 * through onClickItem. Clicks open a folder, start the rename screen, or delete the folder, and
 * both rename and delete also act on image files in DCIM/OSW whose names contain the folder's
 * name. After a rename the list is reloaded and the renamed folder is opened.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.client.osw.R;
import com.client.osw.ui.activity.BarcodeListActivity;
import com.client.osw.ui.activity.FloderNameActivity;
import com.client.osw.ui.activity.MainActivity;
import com.client.osw.ui.customview.CustomRecyclerView;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class BarcodePresenter extends BasePresenter implements FolderListAdapter.OnItemClickListener {
    private File barcodeFolder;
    private CustomRecyclerView recyclerView;
    /**
     * Rows are addressed by their index in this list, so onClickItem and deleteDir read it by the
     * adapter's position; loadData replaces it with a fresh list on each call.
     */
    private ArrayList<FolderItem> resultList;
    private FolderListAdapter adapter;
    private FragmentBarcodeBinding mBinding;

    public BarcodePresenter(Context mContext, FragmentBarcodeBinding mBinding) {
        this.mContext = mContext;
        this.mBinding = mBinding;
        //创建新文件夹按钮
        ((MainActivity) mContext).getNewFolderButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BarcodePresenter.this.mContext, FloderNameActivity.class);
                // Opens the name screen in create mode; it is started through MainActivity with
                // request code 4 so the result returns to that activity, while the edit path uses
                // request code 10.
                intent.putExtra("isEdit", false);
                ((MainActivity) BarcodePresenter.this.mContext).startActivityForResult(intent, 4);
            }
        });
        // Starts as an empty list so the field is not null before loadData finds a Barcode folder.
        resultList = new ArrayList<FolderItem>();
    }

    public void loadData() {
        // The pattern has no special characters, so only an entry named exactly "Barcode" passes
        // the filter.
        File[] barcodeFolders = mContext.getFilesDir().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.matches("Barcode");
            }
        });
        // When no Barcode entry exists, nothing below runs and the list, view and adapter keep
        // their earlier state.
        if (barcodeFolders.length > 0) {
            barcodeFolder = barcodeFolders[0];

            File[] folders = barcodeFolder.listFiles();
            resultList = changeFilesToArrayList(folders);
            // Each call builds a new layout manager and adapter over the new list, so a reload
            // after a rename shows the changed name.
            recyclerView = mBinding.getRoot().findViewById(R.id.resultList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new FolderListAdapter(resultList, recyclerView);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Turns each subdirectory into a FolderItem and skips plain files; the result is sorted before
     * it is returned.
     */
    private ArrayList<FolderItem> changeFilesToArrayList(File[] dir){
        ArrayList<FolderItem> resultList = new ArrayList<>();
        if (dir.length > 0) {
            for (int i = 0; i < dir.length; i++) {
                File f = dir[i];
                if (f.isDirectory()) {
                    String dirName = f.getName();
                    // A folder named "Box&T" splits into "Box" as the display name and "T" as the
                    // creation string; the full name is kept as the file name for later lookups.
                    String[] dirNameItem = dirName.split("&");
                    if (dirNameItem.length > 0) {
                        FolderItem item = new FolderItem();
                        item.setFileName(dirName);
                        item.setFolderName(dirNameItem[0]);
                        item.setBarcodeImagePath(f.getPath());
                        item.setCreationStr(dirNameItem[1]);
                        // The creation string is read as English month abbreviation, day, year and
                        // 24-hour time separated by commas; if parsing fails the date stays unset
                        // and the comparator puts that item first.
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy,HH:mm:ss", Locale.ENGLISH);
                        try {
                            item.setCreationDate(sdf.parse(dirNameItem[1]));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        resultList.add(item);
                    }
                }
            }
        }
        Collections.sort(resultList, new CreationDateComparator());
        return resultList;
    }

    public void goToNewCreatedDirectory(String dirName, String fileName) {
        Intent intent = new Intent(mContext, BarcodeListActivity.class);
        intent.putExtra("dirName", dirName);
        intent.putExtra("fullDirName", fileName);
        mContext.startActivity(intent);
    }

    /**
     * Renames the folder and its images, keeping the creation string, so only the part before "&"
     * changes. An empty new name only shows a message, and a name already used by another folder
     * shows a message and changes nothing.
     */
    public void editDirName(String fileName, String creationStr, String newFileName) {
        if (!newFileName.isEmpty()) {
            File dirFile = new File(getBarcodeDir(), fileName + "&" + creationStr);
            File newFileDir = new File(getBarcodeDir(), newFileName + "&" + creationStr);
            // Passing the old name lets a folder keep its own name, for example renaming "Box" to
            // "Box" is not reported as a clash.
            if (checkIfFileExist(fileName, newFileName)) {
                Toast.makeText(mContext, "Directory[" + newFileName + "] already exists", Toast.LENGTH_SHORT).show();
            } else {
                dirFile.renameTo(newFileDir);
                // Both names are taken from the File objects, so they hold the full
                // "name&creationStr" form whether or not the rename succeeded.
                String oldFileName = dirFile.getName();
                String newDirFileName = newFileDir.getName();
                File imgDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/OSW");
                if (imgDir.exists() && imgDir.isDirectory()) {
                    File[] dirFiles = imgDir.listFiles();
                    for (int i = 0; i < dirFiles.length; i++) {
                        File imgFile = dirFiles[i];
                        String imgFileName = imgFile.getName();
                        if (imgFileName.contains(oldFileName)) {
                            // Keeps everything after the last "&" of the image name; with old
                            // folder "Box&T" and new "Lid&T", image "Box&T&7.jpg" becomes
                            // "Lid&T&7.jpg".
                            String imgCreateStr = imgFileName.substring(imgFileName.lastIndexOf("&") + 1, imgFileName.length());
                            File newImgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/OSW/" + newDirFileName + "&" + imgCreateStr);
                            imgFile.renameTo(newImgFile);
                            // Every matching image is passed to refreshGallery with its old and
                            // new absolute paths.
                            refreshGallery(imgFile.getAbsolutePath(), newImgFile.getAbsolutePath());
                        }
                    }
                }
                // The list is reloaded before the renamed folder is opened so the list shows the
                // new name when the user returns.
                loadData();
                goToNewCreatedDirectory(newFileName, newFileDir.getName());
            }
        } else {
            Toast.makeText(mContext, "Directory Name can't be empty", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * position must be the index in resultList; the list entry is removed and the adapter told of
     * that row.
     */
    private void deleteDir(int position, String fileName) {
        File barcodeDir = new File(getBarcodeDir(), fileName);
        deleteDirectory(barcodeDir);
        resultList.remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onClickItem(int position, String eventName) {
        // The item is read before the event name is checked; names other than "ItemClick", "Edit"
        // and "Del" do nothing.
        FolderItem item = resultList.get(position);
        if (eventName.equals("ItemClick")) {
            Intent intent = new Intent(mContext, BarcodeListActivity.class);
            intent.putExtra("dirName", item.getFolderName());
            intent.putExtra("fullDirName", item.getFileName());
            mContext.startActivity(intent);
        } else if (eventName.equals("Edit")) {
            Intent intent = new Intent(mContext, FloderNameActivity.class);
            intent.putExtra("isEdit", true);
            intent.putExtra("dirName", item.getFolderName());
            // The creation string goes with the edit request so editDirName can later rebuild both
            // the old and the new full folder names.
            intent.putExtra("creationStr", item.getCreationStr());
            ((MainActivity) mContext).startActivityForResult(intent, 10);
        } else if (eventName.equals("Del")) {
            deleteDir(position, item.getFileName());
        }

    }

    /**
     * Deletes a directory tree depth first, since a directory must be emptied before File.delete
     * can remove it.
     */
    private void deleteDirectory(File path) {
        if (path.exists()) {
            if (path.isDirectory()) {
                File[] files = path.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteDirectory(files[i]);
                    } else {
                        files[i].delete();
                    }
                }
            }
            path.delete();
        }
        // This scan runs on each recursive call with that call's own name, so images whose names
        // contain a subfolder's name are deleted too; refreshGallery gets an empty second path for
        // a deleted file.
        String dirFileName = path.getName();
        File imgDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/OSW");
        if (imgDir.exists() && imgDir.isDirectory()) {
            File[] dirFiles = imgDir.listFiles();
            for (int i = 0; i < dirFiles.length; i++) {
                File imgFile = dirFiles[i];
                String imgFileName = imgFile.getName();
                if (imgFileName.contains(dirFileName)) {
                    imgFile.delete();
                    refreshGallery(imgFile.getAbsolutePath(), "");
                }
            }
        }
    }

    /**
     * Compares only the part of each entry before "&" with the new name. An empty old name, as
     * when creating, makes any match a clash; otherwise a match counts only when the name really
     * changes.
     */
    private Boolean checkIfFileExist(String oldFileName, String newFileName) {
        Boolean result = false;
        File dir = getBarcodeDir();
        String[] files = dir.list();
        for (int i = 0; i < files.length; i++) {
            String[] fileName = files[i].split("&");
            if (fileName.length > 0) {
                if (fileName[0].equals(newFileName)) {
                    if (oldFileName.isEmpty()) {
                        result = true;
                        break;
                    } else {
                        if (!oldFileName.equals(newFileName)) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Ascending by creation date; items with no parsed date come first.
     */
    class CreationDateComparator implements Comparator<FolderItem> {
        private CreationDateComparator() {}

        @Override
        public int compare(FolderItem file1, FolderItem file2) {
            if (file1.getCreationDate() == null || file2.getCreationDate() == null) {
                // If only file1 has no date, Boolean.compare(false, true) is -1 and file1 sorts
                // first; if both lack one the result is 0.
                return Boolean.compare(file2.getCreationDate() == null, file1.getCreationDate() == null);
            }
            return file1.getCreationDate().compareTo(file2.getCreationDate());
        }
    }
}
