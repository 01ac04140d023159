/*
 * Lights the flash in asynchronous steps on the main thread. turnOn asks CameraManager to open the
 * flash camera, onOpened keeps the device and calls startTorch, and onConfigured sends a repeating
 * torch request to a session whose only output is an off-screen Surface. turnOn and turnOff set
 * state at once, before any callback runs, and onOpened reads it to decide whether the torch is
 * still wanted. turnOff closes whatever device has been stored and frees the surfaces.
 */
package app.controller;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.util.Collections;

/**
 * API 21 and 22: opens the camera with the flash and lights it with a capture session on a
 * SurfaceTexture whose repeating request sets FLASH_MODE_TORCH. Off closes the camera.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LollipopFlashController extends FlashController {

    public final CameraManager cameraManager;
    public final String cameraId;
    /**
     * Set only in onOpened and cleared by turnOff; null while the camera is still opening.
     */
    public CameraDevice camera;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * Kept once built, so its flash mode can be read back.
     */
    public CaptureRequest torchRequest;
    // The camera's callbacks run on the main thread.
    public final Handler handler = new Handler(Looper.getMainLooper());

    public LollipopFlashController(Context context) throws CameraAccessException {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        cameraId = flashCameraId(cameraManager);
    }

    @Override
    public void turnOn() throws CameraAccessException {
        // Returns before the camera is open; the callbacks come later through handler.
        cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice device) {
                // Switched off before the camera opened, as a short pulse can be: stay dark.
                if (state == FlashState.SwitchedOff) {
                    device.close();
                    return;
                }
                camera = device;
                try {
                    // A failure to start the session is only logged.
                    startTorch();
                } catch (CameraAccessException e) {
                    Log.e("LollipopFlashController ::", e.getMessage(), e);
                }
            }

            @Override
            public void onDisconnected(CameraDevice device) {
                // The device passed in is closed whether or not it is the one stored in camera.
                device.close();
            }

            @Override
            public void onError(CameraDevice device, int error) {
                device.close();
            }
        }, handler);
        // Set right away rather than in onOpened, so a turnOff that comes before the callback
        // leaves SwitchedOff for onOpened to find.
        state = FlashState.SwitchedOn;
    }

    /**
     * Needs camera to be open; the SurfaceTexture and Surface made here are the ones turnOff later
     * releases.
     */
    public void startTorch() throws CameraAccessException {
        surfaceTexture = new SurfaceTexture(0);
        surface = new Surface(surfaceTexture);
        camera.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(CameraCaptureSession session) {
                try {
                    // The preview template with the torch flash mode, aimed at the session's
                    // single Surface.
                    CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                    builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                    builder.addTarget(surface);
                    torchRequest = builder.build();
                    // Repeating keeps the torch lit until the session ends; no capture callback or
                    // handler is passed.
                    session.setRepeatingRequest(torchRequest, null, null);
                } catch (CameraAccessException e) {
                    Log.e("LollipopFlashController ::", e.getMessage(), e);
                }
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession session) {
                Log.e("LollipopFlashController ::", "Cannot configure the torch session");
            }
        }, handler);
    }

    @Override
    public void turnOff() throws CameraAccessException {
        // Closing the camera ends its session and the torch with it.
        if (camera != null) {
            camera.close();
            camera = null;
            // The Surface is released before the SurfaceTexture it was made from.
            surface.release();
            surfaceTexture.release();
        }
        state = FlashState.SwitchedOff;
    }
}
