/*
 * Checks a folder name typed into the bound edit text, then either creates a new folder or reports
 * a rename through FolderNameListener. On disk a folder is named <name>&<creation time> inside the
 * Barcode directory. Uniqueness is checked against the part before the first "&" of each entry
 * there. Empty names and clashes are reported with an alert dialog instead of reaching the
 * listener.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

import com.client.osw.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class FolderEditPresenter extends BasePresenter {
    private EditText newDirNameEditText;
    FolderNameListener folderNameListener;
    private FolderNameBinding mBinding;
    private ArrayList<FolderItem> resultList;

    /**
     * onFolderName receives the typed name and the directory name that was created.
     * onEditFolderName receives the old name, its path and the new name, and leaves the rename
     * itself to the listener.
     */
    public interface FolderNameListener {
        void onFolderName(String folderName,String fileName);
        void onEditFolderName(String folderName, String currentFilePath, String newFolderName);
    }

    public FolderEditPresenter(Context context, FolderNameBinding binding, FolderNameListener folderNameListener){
        mContext = context;
        mBinding = binding;
        this.folderNameListener = folderNameListener;
        newDirNameEditText = binding.getRoot().findViewById(R.id.folderNameEditText);
    }

    /**
     * Keeping the same name passes the check, because checkIfFileExist ignores a match equal to
     * folderName. For example, renaming "A" to "A" reaches the listener, while renaming "A" to "B"
     * fails when a "B&..." entry exists.
     */
    public void edit(String folderName,String currentFilePath) {

        String newFolderName = newDirNameEditText.getText().toString();
        if (!newFolderName.isEmpty()) {
            if (checkIfFileExist(folderName,newFolderName)) {
                showAlertDialog("Floder name[" + newFolderName + "] already exists");
            } else {
                folderNameListener.onEditFolderName(folderName, currentFilePath, newFolderName);
            }
        } else {
            showAlertDialog("Folder name cannot be empty");
        }
    }

    public void save() {
        String folderName = newDirNameEditText.getText().toString();
        if (!folderName.isEmpty()) {

            // The English locale and this pattern match the parser in changeFilesToArrayList, so
            // the suffix can be read back as the creation date.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy,HH:mm:ss", Locale.ENGLISH);
            File myFile = new File(getBarcodeDir(), newDirNameEditText.getText().toString() + "&" + sdf.format(new Date()));

            // An empty folderName makes any entry with the same leading name count as a clash.
            if (checkIfFileExist("",newDirNameEditText.getText().toString())) {
                showAlertDialog("Floder name[" + newDirNameEditText.getText() + "] already exists");
            } else {
                myFile.mkdirs();
                // The listener is told only when the directory really exists after mkdirs().
                if (myFile.isDirectory() && myFile.exists()) {
                    folderNameListener.onFolderName(folderName,myFile.getName());
                }
            }
        } else {
            showAlertDialog("Folder name cannot be empty");
        }
    }

    /**
     * Reads folder entries back: the name before "&" is the display name and the part after it is
     * the creation string. That string is parsed with the same pattern save() writes, and the list
     * is sorted oldest first. A parse failure is printed and leaves the creation date unset.
     */
    private ArrayList<FolderItem>  changeFilesToArrayList(File[] files) {
        ArrayList<FolderItem> list = new ArrayList<>();
        if (files.length > 0) {
            for (int i = 0 ; i < files.length ; i++) {
                File file = files[i];
                if(file.isDirectory()){
                    String fileName=file.getName();
                    String[] array = fileName.split("&");
                    if(array.length>0){
                        FolderItem item = new FolderItem();
                        item.setFileName(fileName);
                        item.setFolderName(array[0]);
                        item.setBarcodeImagePath(file.getPath());
                        item.setCreationStr(array[1]);

                        SimpleDateFormat sdf=new SimpleDateFormat("MMM dd,yyyy,HH:mm:ss", Locale.ENGLISH);
                        try {
                            item.setCreationDate(sdf.parse(array[1]));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        list.add(item);
                    }
                }
            }
        }

        Collections.sort(list, new CreationDateComparator());

        return list;
    }


    /**
     * Orders by creation date, earlier first.
     */
    class CreationDateComparator implements Comparator<FolderItem> {
        @Override
        public int compare(FolderItem left, FolderItem right) {
            if (left.getCreationDate().before(right.getCreationDate())) {
                return -1;
            }
            return 1;
        }
    }


    /**
     * Returns true when some entry's leading name equals newFolderName and folderName is either
     * empty or different from it; otherwise returns false.
     */
    private Boolean checkIfFileExist(String folderName, String newFolderName) {

        Boolean isExist = false;
        File[] list = getBarcodeDir().listFiles();
        if (list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                File file = list[i];
                String fileName = file.getName();
                String[] array = fileName.split("&");
                if(array.length > 0 && array[0].equals(newFolderName)){

                    if (folderName.isEmpty()) {
                        return true;
                    }

                    if(!folderName.equals(newFolderName)){
                        return true;
                    }
                }
            }
        }

        return isExist;
    }
}
