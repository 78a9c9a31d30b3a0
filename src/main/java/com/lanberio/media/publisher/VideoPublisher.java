/*
 * Opens one Android camera and sets an NV21 preview at a chosen size and frame-rate range. The
 * preview renders into an offscreen SurfaceTexture, and each frame goes with a rotation code to a
 * FrameCallback. startPublishVideo probes the camera with checkPermission, opens it, picks the
 * size with getExceptVideoSize and the rate with getSuperPreFpsRange, then starts the preview.
 * stopPublishVideo releases the camera, and exchangeCamera and changePreview run stop and then
 * start; the start and stop methods are synchronized and keyed on whether mCamera is null. One
 * byte buffer is queued with the camera and requeued after every frame, and the preview size lives
 * in static fields shared by all instances.
 */
package com.lanberio.media.publisher;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Camera 推流,若想传YUV数据给第三方,获取数据和方向,
 * 需要调用如下接口并实现FrameCallback接口
 * {@see #setFrameCallback(FrameCallback)}.
 */
public class VideoPublisher implements Camera.PreviewCallback {
    private static final String TAG = "VideoPublisher";
    /**
     * Camera frame-rate ranges are scaled by 1000, so this is 15 fps; getSuperPreFpsRange matches
     * ranges against it.
     */
    private static final int PREVIEWFPS = 15 * 1000;
    private Camera mCamera;
    private Context mcontext;
    private byte[] buffer;
    private FrameCallback cb;
    /**
     * Static, so a size chosen by one instance becomes the starting request for every later start
     * in any instance; startPublishVideo overwrites both fields when 320x240 is not a supported
     * preview size.
     */
    public static int CURRENT_HEIGHT=240;
    public static int CURRENT_WIDTH=320;
    private int minWidth = 176;
    private int minHeight = 144;
    /**
     * Index passed to Camera.open by both the probe and the real open; exchangeCamera replaces it.
     */
    private int cameraId = 1;
    /**
     * Picks the landscape or the portrait formula in getDisplayOrientation.
     */
    private boolean isLand = true;
    private boolean ischange = false;
    private boolean isPushing = false;
    /**
     * The preview needs a texture or surface to start. This one, on texture name 1, is not handed
     * out by this class, so frames reach callers only through onPreviewFrame.
     */
    private SurfaceTexture mCameraView;
    /**
     * Written by setCameraDisplayOrientation and read by getDisplayOrientation, so the latter
     * relies on the former having run first.
     */
    private Camera.CameraInfo info;
    private WindowManager windowManager;

    public VideoPublisher(Context context) {
        mcontext = context;
        windowManager = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        mCameraView = new SurfaceTexture(1);
    }

    public void setFrameCallback(FrameCallback cb) {
        this.cb = cb;
    }

    /**
     * Does nothing if a camera is already open, the probe fails or the device reports no cameras.
     * A failure while configuring releases the camera and reports cameraOpenFail.
     */
    public synchronized void startPublishVideo() {
        if (mCamera != null) {
            return;
        }
        // The probe opens and releases cameraId, so it must finish before cameraId is opened here.
        if(!checkPermission()){
            return;
        }
        int numCamera = Camera.getNumberOfCameras();
        if(numCamera < 1){
            return;
        }
        try {
            mCamera = Camera.open(cameraId);
            Parameters params = mCamera.getParameters();
            // Size.equals compares width and height, so contains tests for an exact supported
            // match of the requested size.
            Size size=mCamera.new Size(CURRENT_WIDTH,CURRENT_HEIGHT);
            List<Size> sizes=params.getSupportedPreviewSizes();
            if(!sizes.contains(size)){
                // When no alternative is found, the unsupported requested size is kept as it is.
                size=getExceptVideoSize();
                if(size!=null){
                    CURRENT_HEIGHT=size.height;
                    CURRENT_WIDTH=size.width;
                }
            }
            Log.e(TAG, "startPublishVideo: width="+CURRENT_WIDTH+",height="+CURRENT_HEIGHT);
            params.setPreviewSize(CURRENT_WIDTH,CURRENT_HEIGHT);
            // NV21 holds a full-size luma plane plus half as many chroma bytes, 12 bits per pixel;
            // 320x240 gives 320*240*3/2 = 115200 bytes.
            buffer = new byte[CURRENT_WIDTH*CURRENT_HEIGHT*3/2];
            params.setPreviewFormat(ImageFormat.NV21);

            int[] preFpsRange = getSuperPreFpsRange(params);
            Log.e(TAG, "preFpsRange: " + preFpsRange[0] + " " + preFpsRange[1]);
            params.setPreviewFpsRange(preFpsRange[0], preFpsRange[1]);
            // With setPreviewCallbackWithBuffer the camera delivers frames only into queued
            // buffers, so one must be queued before the preview starts.
            mCamera.addCallbackBuffer(buffer);
            int orientation = setCameraDisplayOrientation(cameraId);
            // An angle of 0 stays 0. Angles from 180 up become 360 minus the angle, so 270 gives
            // 90 and 180 gives 180. Anything from 1 to 179 is set to 90.
            if (orientation <= 0 || orientation >= 180) {
                mCamera.setDisplayOrientation(orientation == 0 ? 0 : 360 - orientation);
            } else {
                mCamera.setDisplayOrientation(90);
            }
            // Nothing set on params takes effect until here; a rejected value throws into the
            // catch below.
            mCamera.setParameters(params);
        } catch (Exception e) {
            // Releases a camera that opened but could not be configured, so the next start does
            // not return early on a non-null mCamera.
            stopPublishVideo();
            e.printStackTrace();
            if (cb != null) {
                cb.cameraOpenFail();
            }
            return;
        }
        mCamera.setPreviewCallbackWithBuffer(this);
        try {
            // A failure here is only logged; startPreview still runs and isPushing still becomes
            // true.
            mCamera.setPreviewTexture(mCameraView);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCamera.startPreview();
        isPushing = true;
    }

    public boolean isPushing() {
        return this.isPushing;
    }

    public synchronized void stopPublishVideo() {

        try {
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set to false even when stopping or releasing threw, in which case mCamera keeps its old
        // value.
        isPushing = false;
    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (cb != null) {
            int orientation = setCameraDisplayOrientation(cameraId);
            cb.onPreviewFrame(data, data.length,
                    Integer.valueOf(orientation == 0 ? "1" : (360 - orientation) + "1"));
        }
        mCamera.addCallbackBuffer(buffer);
    }

    /**
     * Sets nothing despite its name: it reloads info for the given camera and returns the angle
     * from getDisplayOrientation.
     */
    public int setCameraDisplayOrientation(int cameraId) {
        info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        return getDisplayOrientation();
    }

    /**
     * Without a window manager the angle is 0. Otherwise the screen rotation becomes 0, 90, 180 or
     * 270 degrees and is combined with the sensor orientation. For example, a back camera at 90
     * with the screen at 0 gives 90 in the first step and 270 after the second, in either mode.
     */
    private int getDisplayOrientation() {
        if (windowManager == null) {
            return 0;
        }
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        if (isLand) {
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360; // compensate the mirror
            } else { // back-facing
                result = (info.orientation - degrees + 360) % 360;
                result = (360 - result) % 360;
            }
        } else {
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                // Unlike the landscape branch this has no +360, so the first step can be negative:
                // 0 - 90 gives -90. The next line's 360 minus it then gives 90.
                result = (info.orientation - degrees) % 360;
                result = (360 - result) % 360;
            } else {
                // A front camera in portrait skips the second step: sensor 270 with the screen at
                // 0 gives (270 + 180) % 360 = 90.
                result = (info.orientation - degrees + 180) % 360;
            }
        }
        return result;
    }

    /**
     * Applies the new mode at once to an open camera, using the same angle mapping as
     * startPublishVideo. With no camera open, the mode only takes effect on the next start.
     */
    public void isLand(boolean pisland) {
        isLand = pisland;
        try {
            if (mCamera != null) {
                int orientation = setCameraDisplayOrientation(cameraId);
                if (orientation <= 0 || orientation >= 180) {
                    mCamera.setDisplayOrientation(orientation == 0 ? 0 : 360 - orientation);
                } else {
                    mCamera.setDisplayOrientation(90);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Start probes and opens the new index; if that fails, the camera stays closed and
     * cameraOpenFail is reported.
     */
    public void exchangeCamera(int pcameraId) {
        cameraId = pcameraId;
        stopPublishVideo();
        startPublishVideo();
    }

    /**
     * Closes and reopens the current camera, choosing size and frame rate again.
     */
    public void changePreview() {
        ischange = !ischange;
        stopPublishVideo();
        startPublishVideo();
    }

    /**
     * Reads sizes from the open mCamera, so it needs startPublishVideo to have opened it. The
     * first pass keeps only sizes within 0.1 of 4:3 and picks the height closest to
     * CURRENT_HEIGHT, the first winning ties. With 240 requested and 640x480, 352x288 (ratio 1.22,
     * too far) and 1280x720 on offer, it returns 640x480. If no size passes the ratio test, the
     * second pass picks by height alone.
     */
    private Camera.Size getExceptVideoSize() {
        Size optimalSize = null;

        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double)4 / 3;
        List<Size> sizes = mCamera.getParameters().getSupportedPreviewSizes();
        if (sizes == null) return null;

        double minDiff = Double.MAX_VALUE;

        // Try to find an size match aspect ratio and size
        for (Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - CURRENT_HEIGHT) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - CURRENT_HEIGHT);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.height - CURRENT_HEIGHT) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - CURRENT_HEIGHT);
                }
            }
        }
        return optimalSize;
    }

    /**
     * The probe opens cameraId, the camera that startPublishVideo opens next. It is always released
     * in finally so the real open can take it.
     */
    public boolean checkPermission() {
        boolean isCanUse = true;
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            isCanUse = false;
            if (cb != null) {
                cb.cameraOpenFail();
            }
        } finally {
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return isCanUse;
    }

    /**
     * An exact 15–15 fps range is returned at once as a new array. Otherwise the range whose upper
     * bound is nearest 15000 wins, first on ties, and the list's own array is returned. With
     * [7000,30000], [15000,20000] and [30000,30000] the distances are 15000, 5000 and 15000,
     * giving [15000,20000]. An empty list makes range.get(0) throw, which startPublishVideo treats
     * as an open failure.
     */
    private int[] getSuperPreFpsRange(Camera.Parameters parameters) {
        int[] resutfps = new int[2];
        int tempmin = Integer.MAX_VALUE;
        int tempIndex = 0;
        List<int[]> range = parameters.getSupportedPreviewFpsRange();
        for (int j = 0; j < range.size(); j++) {
            int[] r = range.get(j);
            if (r[0] == PREVIEWFPS && r[1] == PREVIEWFPS) {
                resutfps[0] = r[0];
                resutfps[1] = r[1];
                return resutfps;
            }
            int result = Math.abs(r[1] - PREVIEWFPS);
            if (result < tempmin) {
                tempmin = result;
                tempIndex = j;
            }
        }
        resutfps = range.get(tempIndex);
        return resutfps;
    }

    /**
     * Reports the static size, so it reflects the last size chosen by any instance.
     */
    public int getPreViewWidth(){
        return CURRENT_WIDTH;
    }
    public int getPreViewHeight(){
        return CURRENT_HEIGHT;
    }

    /**
     * rotate carries the coded value built in onPreviewFrame. cameraOpenFail can come from the
     * probe or from a configuration failure in startPublishVideo.
     */
    public interface FrameCallback {
        void onPreviewFrame(byte[] data, int length,int rotate);

        void cameraOpenFail();
    }
}
