/*
 * Shows a camera's live preview on a SurfaceView, driven by the surface's lifecycle callbacks. The
 * constructor stores the camera and both camera callbacks and registers the view as its own holder
 * callback. surfaceCreated attaches the camera to the surface, and each surfaceChanged restarts
 * the preview with a 90-degree rotation, the preview callback and one autofocus pass. The camera
 * is passed in by the caller and is already open.
 */
package com.client.osw.ui.customview;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
        private Camera camera;
        private  Camera.PreviewCallback previewCallback;
        private  Camera.AutoFocusCallback autoFocusCallback;
         private SurfaceHolder surfaceHolder;

    public CameraPreview(Context context, Camera camera,  Camera.PreviewCallback previewCallback, Camera.AutoFocusCallback autoFocusCallback) {
        super(context);
        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        // The check uses the field holder, the one getHolder returned in the constructor, not the
        // parameter.
        if (this.surfaceHolder.getSurface()== null){
            // preview surface does not exist
            return;
        }
        // stop preview before making changes
        try {
            camera.stopPreview();
        } catch (Exception e){
            // ignore: tried to stop a non-existent preview
        }
        try {
            // Orientation, display and preview callback are set before startPreview, and autofocus
            // is asked for only once the preview runs; it happens once per surface change, not
            // continuously.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(this.surfaceHolder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
