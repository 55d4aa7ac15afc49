/*
 * Shared base for the presenters. It holds the Context they all use and the last alert dialog. It
 * offers helpers that show a message dialog, find or create the private Barcode directory, ask the
 * media scanner to pick up a file, and send the app's count, login and logout broadcasts. Every
 * helper goes through mContext, so none may run after destroy() has cleared it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.RootApplication;

import java.io.File;
import java.io.FilenameFilter;

public class BasePresenter {
    public Context mContext;
    public android.app.AlertDialog myDialog;


    /**
     * Drops the Context reference; LoginPresenter calls this from its own destroy().
     */
    void destroy(){
        if (mContext != null)
            mContext = null;
    }


    /**
     * Whitespace-only text counts as empty, and so does null.
     */
    public static boolean isEmpty(String text){
        if (text == null || text.trim().length() == 0)
            return true;
        return false;
    }


    /**
     * Replaces the dialog held in myDialog on each call; any exception while building it is
     * printed and not rethrown.
     */
    public void showAlertDialog(String text){
        try{
            RootApplication.getInstance().cancelAll();

            myDialog = new android.app.AlertDialog.Builder(mContext).create();
            myDialog.show();

            // The window exists once show() has run, so the alpha and the custom layout are
            // applied after it.
            Window window = myDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.9f;
            window.setAttributes(lp);

            window.setContentView(R.layout.dialog_info);
            window.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });

            TextView textView = window.findViewById(R.id.dialog_msg);
            textView.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns files/Barcode, creating it when absent; matches() requires the whole name to equal
     * "Barcode".
     */
    public File getBarcodeDir() {
        File[] files = mContext.getFilesDir().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name.matches("Barcode")) {
                    return true;
                }
                return false;
            }
        });

        File barcodeDir;
        if (files.length > 0) {
            barcodeDir = files[0];
        } else {
            barcodeDir = new File(mContext.getFilesDir(), "Barcode");
            barcodeDir.mkdirs();
        }
        return barcodeDir;
    }

    /**
     * Either path may be an empty string to skip it, but neither may be null. Before API 19 a
     * media-mounted broadcast is sent; from API 19 on, a single-file scan request is sent.
     */
    public void refreshGallery(String filePath,String tempPath) {

        if (!filePath.isEmpty()) {

            File file = new File(filePath);


            if (Build.VERSION.SDK_INT < 19) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                intent.setData(Uri.fromFile(file));
                mContext.sendBroadcast(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                mContext.sendBroadcast(intent);
            }
        }


        if (!tempPath.isEmpty()) {
            File file = new File(tempPath);

            if (Build.VERSION.SDK_INT < 19) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                intent.setData(Uri.fromFile(file));
                mContext.sendBroadcast(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                mContext.sendBroadcast(intent);
            }
        }
    }

    /**
     * Sends the app's broadcast carrying an int under "count"; LoginPresenter passes the shopping
     * cart item count.
     */
    public void sendBroadcast(int count) {

        Intent intent = new Intent();
        intent.setAction("com.client.osw.BROADCAST");
        intent.putExtra("count", count);
        mContext.sendBroadcast(intent);
    }

    public void sendLoginInBroadcast() {
        Intent loginIntent = new Intent();
        loginIntent.setAction("com.client.osw.action.Login");
        mContext.sendBroadcast(loginIntent);
    }

    public void sendLogoutBroadcast() {
        Intent logOutIntent = new Intent();
        logOutIntent.setAction("com.client.osw.action.LoginOut");
        mContext.sendBroadcast(logOutIntent);
    }

}
