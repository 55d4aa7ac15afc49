/*
 * Shows the barcode gallery of one directory through a BarcodeGalleryPresenter bound to the
 * layout. Nav-bar buttons and a shake open BarcodeScannerActivity, another button takes a photo,
 * and a third emails the presenter's data. Scanner launches and photos both pass checkPermissions
 * first, which either returns true or starts a request that ends in onRequestPermissionsResult. A
 * Play services client built by initLocation delivers fixes to reverseGeocode, which stores a
 * formatted address in the shared address field, and takePhoto puts that address into the photo's
 * file name once one has arrived.
 */
package com.client.osw.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.client.osw.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiError;
import unnamed.ActivityBarcodeListBinding;
import unnamed.BarcodeGalleryPresenter;
import unnamed.DataBinder;
import unnamed.ImageOptions;
import unnamed.JsonObjectCallback;
import unnamed.ShakeDetector;

/**
 * Registers itself as the connection, failure and location listener in initLocation and
 * onConnected, so Play services call back into the methods below.
 */
public class BarcodeListActivity extends BarcodePhotoActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {



    /** The request codes of the permission requests that checkPermissions starts. */
    private final int gpsRequestCode = 2;
    /**
     * Both codes are final with constant initializers, which lets them serve as case labels in
     * onRequestPermissionsResult.
     */
    private final int cameraRequestCode = 1;
    /**
     * Both are read from intent extras in onCreate. directoryName goes only to the presenter,
     * while fullDirName also goes into the scanner intent and into photo file names.
     */
    private String directoryName;
    private String fullDirName;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private FusedLocationProviderApi fusedLocationApi;
    /**
     * Last known fix read in onConnected; it is used only to start the first geocoding request.
     */
    private Location lastLocation;
    BarcodeGalleryPresenter presenter;
    /**
     * Target remembered by launchActivity so that a camera grant can start it later. It is
     * overwritten on each call, so only the latest target survives a pending request.
     */
    private Class<?> pendingActivityClass;
    File imageFile;
    /**
     * Null until a geocoding response succeeds. Later responses overwrite it, and takePhoto reads
     * whatever value is current at capture time.
     */
    private String address;
    ShakeDetector motionDetector = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        directoryName = intent.getStringExtra("dirName");
        fullDirName = intent.getStringExtra("fullDirName");
        // The binding's view model is the presenter built next, which receives the binding and
        // both directory names.
        ActivityBarcodeListBinding binding = DataBinder.setContentView(this, R.layout.activity_barcode_list);

        presenter = new BarcodeGalleryPresenter(this, binding, fullDirName, directoryName);
        binding.setViewModel(presenter);

        setupNaviBar(true, false, true, true, true, "", false);

        ImageButton importBtn = getFirstImageButton();
        importBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchActivity(BarcodeScannerActivity.class);
            }
        });

        getSecondImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });

        getThirdImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Intent.createChooser wraps the presenter's email intent.
                    // ActivityNotFoundException means no app can handle it, and that case is shown
                    // as a centred toast.
                    startActivity(Intent.createChooser(presenter.getEmailData(), "Send email..."));
                } catch (ActivityNotFoundException ex) {
                    Toast toast = Toast.makeText(BarcodeListActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        // getDrawable(int, Theme) exists only from API 21, so older devices use the
        // single-argument form with no theme.
        if(Build.VERSION.SDK_INT < 21){
            importBtn.setImageDrawable(getResources().getDrawable(R.drawable.scan_icon));
        }else{
            importBtn.setImageDrawable(getResources().getDrawable(R.drawable.scan_icon, null));
        }


        // Location starts here only if every permission is already held. Otherwise it waits for a
        // takePhoto call that finds no location client yet.
        if(checkPermissions(gpsRequestCode)){
            initLocation();
        }

        // The detector is stopped before launching so one shake gives one launch. onStart restarts
        // it when this activity is shown again, and onStop stops it while it is not shown.
        motionDetector = new ShakeDetector(this);
        motionDetector.setListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                motionDetector.stop();
                launchActivity(BarcodeScannerActivity.class);
            }
        });
    }


    @Override
    protected void onStart() {
        // googleApiClient stays null until initLocation has run, so before that there is no
        // location client to restart here.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
        super.onStart();
        motionDetector.start();
    }

    @Override
    protected void onStop() {
        // Only a connected client is disconnected; onStart reconnects it when the activity is
        // shown again.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        motionDetector.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (motionDetector != null) {
            motionDetector.stop();
        }
    }

    /**
     * Stores the target so that onRequestPermissionsResult can start it after a camera request
     * (cameraRequestCode) is granted. If the permissions are already held, it starts at once with
     * fullDirName.
     */
    public void launchActivity(Class<?> pendingActivityClass){

        // Stored even when the launch happens at once, so the field always holds the latest
        // requested target.
        this.pendingActivityClass = pendingActivityClass;

        // The camera code is used, so location is not required for launching. A false result means
        // a dialog or a system request is now pending.
        if(checkPermissions(cameraRequestCode)){
            Intent intent = new Intent(this, this.pendingActivityClass);
            intent.putExtra("fullDirName", fullDirName);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the presenter's data on every return to the foreground, for example after the
        // scanner closes.
        presenter.loadData();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case cameraRequestCode: {
                // Only the first result is checked. For this code the request lists CAMERA before
                // WRITE_EXTERNAL_STORAGE, so when only storage was missing, index 0 is the storage
                // result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A denial leaves pendingActivityClass set but starts nothing, so the user has
                    // to tap or shake again.
                    if(pendingActivityClass != null){
                        Intent intent = new Intent(this, this.pendingActivityClass);
                        intent.putExtra("fullDirName", fullDirName);
                        startActivity(intent);
                    }

                }
                return;
            }
            case gpsRequestCode: {
                // A grant does nothing here. initLocation runs on the next takePhoto call while
                // there is no location client.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
            }

        }
    }

    /**
     * Proceeds only once location, camera and storage are all granted. It then needs the GPS
     * provider enabled, builds the target file and hands the capture to the inherited photo
     * delegate.
     */
    public void takePhoto(){

        if(checkPermissions(gpsRequestCode)){
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            // Only the GPS provider is checked, so a device with network location alone still gets
            // the settings dialog.
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if(!gpsEnabled) {

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent callGPSSettingIntent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(callGPSSettingIntent);
                    }
                };

                // No photo is taken on this path. After enabling GPS in settings, the user presses
                // the photo button again.
                showAlertDialog("Please make sure GPS is enabled.", listener);

            }else{

                // address is filled in only by the geocoding response, so this call alone may not
                // give the photo an address. One client serves every photo; onStart reconnects it.
                if(address == null && googleApiClient == null){
                    initLocation();
                }

                // Names take the form <fullDirName>&<MMM dd,yyyy,HH:mm:ss>.jpg, or
                // <fullDirName>&<timestamp>#<address>.jpg once an address is known. Month
                // abbreviations are English whatever the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy,HH:mm:ss", Locale.ENGLISH);
                if(address == null){
                    // The child path begins with a slash, but File(File, String) still resolves it
                    // under the public DCIM directory, in an OSW subfolder.
                    imageFile = new File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/OSW/" + fullDirName + "&"+ sdf.format(new Date()) + ".jpg");
                }else{
                    imageFile = new File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/OSW/" + fullDirName + "&"+ sdf.format(new Date()) + "#" + address + ".jpg");

                }

                if ( ! imageFile.getParentFile().exists() ) {
                    // create the necessary interim directories
                    imageFile.getParentFile().mkdirs();
                }

                Uri fileUri = Uri.fromFile(imageFile);

                // The delegate is given 100 * 1024 = 102400 as the maximum file size and 1200 as
                // the maximum dimension.
                ImageOptions options = new ImageOptions.ImageOptionsBuilder()
                        .setMaxFileSize(100 * 1024)
                        .setMaxDimension(1200)
                        .build();
                // The delegate was built with this activity as its callback, and
                // BarcodePhotoActivity forwards onActivityResult to it. The outcome is therefore
                // reported through the callback methods below.
                getPhotoDelegate().prepare(options, false)
                        .capture(fileUri);
            }


        }
    }

    @Override
    public void onPhotoCancelled() {
        super.onPhotoCancelled();
    }

    @Override
    public void onPhotoTaken(String path) {
        super.onPhotoTaken(path);
    }

    @Override
    public void onPhotoSaved(String filePath) {
        super.onPhotoSaved(filePath);

        // The new file is handed to the presenter first, then the whole list is reloaded so that
        // it shows the photo.
        presenter.refreshGallery(filePath, "");
        presenter.loadData();
    }

    /**
     * Returns true only when every needed permission is granted. Location is checked only for
     * gpsRequestCode; camera and storage are always checked. Otherwise it starts a request and returns false,
     * and the caller continues from onRequestPermissionsResult.
     */
    private Boolean checkPermissions(final int requestCode){

        // permissionsToRequest gets every missing permission. descriptions gets only those that
        // hasPermission reports as missing with no rationale to show.
        List<String> descriptions = new ArrayList<>();
        final List<String> permissionsToRequest = new ArrayList<>();

        if(requestCode == gpsRequestCode){
            if(!hasPermission(permissionsToRequest, Manifest.permission.ACCESS_FINE_LOCATION)){

                descriptions.add("GPS");
            }
        }

        // Example: camera was denied once, so a rationale is due, while storage was never asked.
        // Both go into permissionsToRequest, but only "Storage files" goes into descriptions, so
        // the dialog names storage alone.
        if(!hasPermission(permissionsToRequest, Manifest.permission.CAMERA)){

            descriptions.add("Camera");
        }

        if(!hasPermission(permissionsToRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE)){

            descriptions.add("Storage files");
        }

        // An empty list means everything is granted and the caller may continue at once.
        if(permissionsToRequest.size() > 0){

            // descriptions lists only permissions for which no rationale is to be shown. Example:
            // "You need to grant access to GPS, Camera, please set manually." The system request
            // follows once the dialog is confirmed.
            if(descriptions.size() > 0){
                String descriptionText = "You need to grant access to " + descriptions.get(0);
                for(int i = 1; i < descriptions.size(); i ++){
                    descriptionText += ", " + descriptions.get(i);
                }
                descriptionText += ", please set manually.";

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // requestCode is final so that the listener can reuse it, and the answer
                        // then reaches onRequestPermissionsResult under the same code.
                        ActivityCompat.requestPermissions(BarcodeListActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), requestCode);
                    }
                };
                showAlertDialog(descriptionText, listener);
                return false;
            }else{
                // Every missing permission is in the rationale state here, so the system request
                // is made directly, without the dialog.
                ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), requestCode);
                return false;
            }
        }else{
            return true;
        }
    }

    /**
     * Adds the permission to list whenever it is not granted. Returns false only when the
     * permission is missing and Android reports that no rationale should be shown; a granted
     * permission, or a missing one with a rationale due, gives true.
     */
    private boolean hasPermission(List<String> list, String permission){

        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            list.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return false;
            }
        }
        return true;

    }

    private void initLocation(){
        // High-accuracy updates with 1 ms intervals ask for fixes as fast as the provider gives
        // them. The 2 metre smallest displacement drops fixes that moved less than that.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Set the update interval
        locationRequest.setInterval(1L);
        // Set the fastest update interval
        locationRequest.setFastestInterval(1L);
        locationRequest.setSmallestDisplacement(2.0f);

        fusedLocationApi = LocationServices.FusedLocationApi;

        // The client is kept in a field so that onStart and onStop can reconnect and disconnect
        // it.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();

        if(googleApiClient != null){
            // connect returns at once; onConnected or onConnectionFailed is called later.
            googleApiClient.connect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Updates are requested only with fine or coarse location granted. Otherwise the
        // connection stays open but no fix arrives.
        if (((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))) {
            if (googleApiClient.isConnected()) {
                fusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                // getLastLocation can be null when the provider holds no cached fix. In that case
                // the first address waits for onLocationChanged.
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                if (lastLocation != null) {
                    reverseGeocode(lastLocation.getLatitude(), lastLocation.getLongitude());
                }
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Suspension and failure are only logged, and nothing reconnects until the next onStart.
        Log.i("test", "onConnectionSuspended: ");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Log.i("test", "onConnectionFailed: ");
    }

    @Override
    public void onLocationChanged(Location location) {

        // Each update that passes the 2 metre displacement starts its own geocoding request, and
        // whichever response succeeds last sets address.
        reverseGeocode(location.getLatitude(), location.getLongitude());
    }

    private void reverseGeocode(double latitude, double longitude){

        // The coordinates are concatenated with Java's double formatting; for example, 12.5 and
        // -3.25 give latlng=12.5,-3.25.
        String url = "https://maps.google.com/maps/api/geocode/json?latlng="+ latitude + "," + longitude + "&output=json&sensor=true";

        ApiClient.get(this, url, null, "Location", new JsonObjectCallback(BarcodeListActivity.this, JsonObjectCallback.mListener, JsonObjectCallback.mErrorListener){
            @Override
            public void onMySuccess(JSONObject jsonObject) {

                try {
                    // org.json throws JSONException when "results" is missing or empty, or when
                    // the entry lacks formatted_address. In those cases address keeps its previous
                    // value.
                    JSONObject firstResult = jsonObject.getJSONArray("results").getJSONObject(0);
                    address = firstResult.getString("formatted_address");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(ApiError error) {
                // Request errors are only logged and leave address unchanged.
                Log.i("test", "onMyError: ");
            }
        });
    }
}
