/*
 * Builds one list of a folder's barcode scans and camera photos for display, opens or deletes
 * entries when clicked, and packages the folder's contents for email. loadData() resets every
 * list. It then fills resultList with an optional "Barcode" title row and its sorted scans, then
 * an optional "Photo" title row and its sorted photos, and hands the list to a fresh adapter.
 * barcodeList, photoList and photoPathList hold the same items without title rows, and
 * onClickItem, getEmailData and exportToCSV read them, so loadData() must run before those. A
 * deletion calls loadData() again to rebuild everything from disk.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.RootApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class BarcodeGalleryPresenter extends BasePresenter implements BarcodeListHost.OnBarcodeItemClickListener {

    private BarcodeListAdapter adapter;
    private ActivityBarcodeListBinding mBinding;
    private RecyclerView recyclerView;
    private String mDirName;
    private String mFullDirName;
    /**
     * Adapter rows in display order, title rows included; positions reported by the adapter index
     * into this list.
     */
    private ArrayList<BarcodeItem> resultList = new ArrayList<>();
    /**
     * Scans only, in the same order as in resultList; its size locates the photo block in
     * onClickItem, and it feeds the email body and the CSV.
     */
    private ArrayList<BarcodeItem> barcodeList = new ArrayList<>();
    private ArrayList<BarcodeItem> photoList = new ArrayList<>();
    /**
     * Image paths kept parallel to photoList after sorting, so a photo's offset within the photo
     * block indexes this list.
     */
    private ArrayList<String> photoPathList = new ArrayList<>();

    /**
     * fullDirName is the directory name under files/Barcode and the prefix that photo names are
     * matched against; dirName is only shown in the header text view.
     */
    public BarcodeGalleryPresenter(Context context,ActivityBarcodeListBinding binding, String fullDirName,String dirName) {
        mContext = context;
        mBinding = binding;
        mDirName = dirName;
        mFullDirName = fullDirName;
    }

    /**
     * Clearing first keeps repeated calls, such as the reload after a delete, from duplicating
     * rows.
     */
    public void loadData() {
        resultList.clear();
        barcodeList.clear();
        photoList.clear();
        photoPathList.clear();


        // Scans live in the app's private files directory under Barcode/<fullDirName>.
        String path = mContext.getFilesDir().getAbsolutePath() + "/Barcode/" + mFullDirName;
        File file = new File(path);

        File[] files;
        if (file.isDirectory()) {
            files = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Any name containing ".jpg" passes, wherever that text appears in the name.
                    if (name.contains(".jpg")) {
                        return true;
                    }
                    return false;
                }
            });
            // The header label is set only when the scan directory exists.
            TextView dirNameTextView = mBinding.getRoot().findViewById(R.id.dirName);
            dirNameTextView.setText(mDirName);

            if (files != null && files.length > 0) {
                changeBarcodeFileListToArray(files);
            }
        }

        // Photos for every folder share DCIM/OSW on external storage; changePhotoFileListToArray
        // keeps only those named for this folder.
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/OSW";
        File dirFile = new File(dirPath);
        if (dirFile.isDirectory()) {
            files = dirFile.listFiles();
            if (files != null && files.length > 0) {
                changePhotoFileListToArray(files);
            }
        }

        // A new adapter is built on each call over the rebuilt resultList, and this presenter
        // receives its clicks.
        recyclerView = mBinding.getRoot().findViewById(R.id.resultList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BarcodeListAdapter(resultList,recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sorts ascending by last-modified date, so row numbers count up from the oldest file.
     */
    class DateModifiedComparator implements Comparator<BarcodeItem> {
        @Override
        public int compare(BarcodeItem left, BarcodeItem right) {
            // Older items come first
            return left.getLastModified().compareTo(right.getLastModified());
        }
    }

    /**
     * Appends the "Barcode" title row whenever the array is non-empty, even if no name parses,
     * then appends the parsed scans sorted oldest first and numbered from 1.
     */
    private void changeBarcodeFileListToArray(File[] files) {

        barcodeList.clear();
        ArrayList<BarcodeItem> tempList = new ArrayList<>();

        if (files != null && files.length > 0) {
            BarcodeItem barcodeItem = new BarcodeItem();
            barcodeItem.setImageType(BarcodeItem.ImageType.TITLE);
            barcodeItem.setBarcodeNumber("Barcode");
            resultList.add(barcodeItem);
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // Names are expected as <number>&<type>.jpg; for example "0123&TYPE.jpg" gives
                // number "0123" and type "TYPE", while a name without "&" splits into one part and
                // is skipped.
                String temp = file.getName().replace(".jpg","");
                String imgPath = file.getAbsolutePath();
                String[] split = temp.split("&");
                if (split.length > 1) {
                    BarcodeItem item = new BarcodeItem();
                    item.setImageType(BarcodeItem.ImageType.CONTENT);
                    item.setBarcodeNumber(split[0]);
                    item.setBarcodeType(split[1]);
                    item.setImagePath(imgPath);
                    item.setLastModified(new Date(file.lastModified()));
                    tempList.add(item);
                }
            }
            Collections.sort(tempList, new DateModifiedComparator());
            for (int i=0;i < tempList.size();i++) {
                BarcodeItem item = tempList.get(i);
                // Row numbers are assigned after sorting so they follow date order.
                item.setRowNumber(String.valueOf(i + 1));
            }

            resultList.addAll(tempList);
            barcodeList.addAll(tempList);
        }
    }

    /**
     * Photos are named <fullDirName>&<number>#<description>.jpg; the folder name itself contains
     * "&", so only the last "&" marks where the photo part begins.
     */
    private void changePhotoFileListToArray(File[] files) {

        photoList.clear();
        photoPathList.clear();
        ArrayList<BarcodeItem> tempList = new ArrayList<>();

        // Makes sure the "Photo" title row is added once, and only when at least one photo matches
        // this folder.
        boolean isAdded = false;
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                String temp = file.getName().replace(".jpg","");
                String path = file.getAbsolutePath();
                int index = temp.lastIndexOf("&");
                if (index < 0) {
                    // Not named by takePhoto, so it belongs to no folder.
                    continue;
                }
                String photoName = temp.substring(0, index);
                // For example, "A&B&7#Note.jpg" gives photoName "A&B" and split ["7", "Note"], so
                // it belongs to folder "A&B" with number "7".
                String[] split = temp.substring(index + 1, temp.length()).split("#");

                if (photoName.equals(mFullDirName)) {

                    if (!isAdded) {
                        isAdded = true;
                        BarcodeItem barcodeItem = new BarcodeItem();
                        barcodeItem.setImageType(BarcodeItem.ImageType.TITLE);
                        barcodeItem.setBarcodeNumber("Photo");
                        resultList.add(barcodeItem);
                    }

                    // Without a "#", the whole tail is the number and the description falls back
                    // to the locating-failure text.
                    String number = temp.substring(index + 1, temp.length());
                    String description = "Locating Failed,please check if network is connected or GPS is enabled";
                    if (split.length > 1) {
                        number = split[0];
                        description = split[1];
                    }

                    BarcodeItem item = new BarcodeItem();
                    item.setImageType(BarcodeItem.ImageType.CONTENT);
                    item.setBarcodeNumber(number);
                    item.setBarcodeType(description);
                    item.setImagePath(path);
                    // Provisional number; the loop after sorting overwrites it.
                    item.setRowNumber(String.valueOf(tempList.size() + 1));
                    item.setLastModified(new Date(file.lastModified()));
                    tempList.add(item);
                }
            }

            Collections.sort(tempList, new DateModifiedComparator());
            for (int i=0;i < tempList.size();i++) {
                BarcodeItem item = tempList.get(i);
                item.setRowNumber(String.valueOf(i + 1));
                // Paths are collected after sorting so that photoPathList lines up with the photo
                // rows as displayed.
                photoPathList.add(item.getImagePath());
            }

            resultList.addAll(tempList);
            photoList.addAll(tempList);
        }
    }

    @Override
    public void onClickItem(int position,String tag) {
        BarcodeItem item = resultList.get(position);

        // Photo rows come after the barcode block, its title and the photo title. With 3 scans,
        // position 0 is the title, 1–3 are scans, 4 is the photo title and photos start at 5, so
        // position 5 gives 5 - 4 - 1 = 0. When barcodeList is empty the offset is just 1. Scan and
        // title rows give a negative index, so "ItemClick" opens only photos.
        int index = position - (barcodeList.size() > 0 ? barcodeList.size() + 1 : 0) - 1;
        if (tag.equals("ItemClick") && index >= 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);//动作，查看
            // The file is shared through the app's FileProvider authority with read permission, so
            // the viewer app can open it.
            intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider",
                    new File(photoPathList.get(index))), "image/*");//设置类型
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        } else if (tag.equals("Del")) {
            // "Del" removes the file behind whichever row was clicked, tells the media scanner
            // about the removed path, and rebuilds all lists and the adapter.
            File file = new File(item.getImagePath());
            if (file.exists() && file.isFile()) {
                file.delete();
                refreshGallery(file.getAbsolutePath(),"");
                loadData();
            }
        }
    }

    /**
     * Builds an ACTION_SEND_MULTIPLE intent whose HTML body lists each scan as "n.  type :
     * number". It attaches a freshly written CSV first and then every photo of this folder. The
     * summary switches from the "no barcode" text only when barcodeList has entries; otherwise the
     * text part stays empty.
     */
    public Intent getEmailData() {
        String summary = "These is no barcode I scanned with OSW on " + RootApplication.getInstance().getDeviceName();
        String text = "";

        // "hh" is the 12-hour clock; this format only labels the subject with the current time.
        SimpleDateFormat dateFormat=new SimpleDateFormat("MMM dd,yyyy,hh:mm");

        if (!barcodeList.isEmpty()) {
            String barcodeSummary = "These are the barcodes I scanned with OSW on " + RootApplication.getInstance().getDeviceName() + ".<br/><br/>";
            summary = barcodeSummary + "---------------------------------------------";

            for (int i = 0; i < barcodeList.size(); i++) {
                BarcodeItem item = barcodeList.get(i);
                text += (i + 1) + ".  " + item.getBarcodeType() + " : " + item.getBarcodeNumber() + "<br>";
            }
            text += "<br/>---------------------------------------------";
        }

        String format = "<p><big >%1$s</big></p><p><big>%2$s</big></p>";
        String content =  String.format(format, summary, text);

        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("plain/text");

        // This type replaces the one set just above.
        emailIntent.setType("image/jpg");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Barcodes " + dateFormat.format(new Date()));
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content));
        // exportToCSV() rewrites the file on every call, so the attachment reflects the current
        // barcodeList.
        File file = exportToCSV();

        ArrayList<Uri> uris = new ArrayList<Uri>();
        uris.add(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file));
        for (int i = 0; i < photoList.size(); i++) {
            BarcodeItem item = photoList.get(i);
            String imagePath = item.getImagePath();
            uris.add(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(imagePath)));
        }
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        return  emailIntent;
    }

    /**
     * Writes barcodeList to Barcodes.csv in the app's external files directory, replacing any
     * earlier file. With no scans the file is left empty, without even a header. IO failures are
     * printed, and the file object is returned anyway.
     */
    public File exportToCSV() {
        File csvFile = new File(mContext.getExternalFilesDir(null),"Barcodes.csv");// file in the app's external files directory

        if (csvFile.exists()) {
            csvFile.delete();
        }

        try {
            csvFile.createNewFile();

            FileWriter fw;
            BufferedWriter bw;
            // Seven header columns; each row below writes seven fields to match, with the last
            // three empty.
            String[] keys = {"Date", "Time Zone", "Symbology", "Data", "Classification", "Description", "Links"};
            int keyCount = keys.length;
            int dataCount = barcodeList.size();

            try {
                fw = new FileWriter(csvFile);
                bw = new BufferedWriter(fw);

                if (dataCount > 0) {

                    for (int i = 0; i < keyCount; i++) {
                        // Commas go only between names, so the header line has no trailing comma.
                        if (i != keyCount - 1) {
                            bw.write(keys[i] + ",");
                        } else {
                            bw.write(keys[i]);
                        }
                    }
                    bw.newLine();


                    for (int i = 0; i < dataCount; i++) {
                        BarcodeItem item = barcodeList.get(i);

                        SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        // Pattern "Z" writes the zone offset of the scan time, such as "+0100",
                        // for the Time Zone column.
                        SimpleDateFormat digitHourSdf = new SimpleDateFormat("Z");

                        bw.write(dateSdf.format(item.getLastModified()) + ",");
                        bw.write(digitHourSdf.format(item.getLastModified()) + ",");
                        bw.write(item.getBarcodeType() + ",");
                        bw.write(item.getBarcodeNumber() + ",");
                        bw.write("" + ",");
                        bw.write("" + ",");
                        bw.write("");
                        bw.newLine();
                    }

                }


                bw.flush();
                bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return csvFile;
    }
}
