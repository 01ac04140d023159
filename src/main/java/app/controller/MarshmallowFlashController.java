/*
 * Switches the torch in a single call, with no camera or session to open or close; cameraId is
 * looked up once, when the controller is built.
 */
package app.controller;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * API 23 and up: the torch of the first camera with a flash, through CameraManager.setTorchMode.
 */
@TargetApi(Build.VERSION_CODES.M)
public class MarshmallowFlashController extends FlashController {

    public final CameraManager cameraManager;
    public final String cameraId;

    public MarshmallowFlashController(Context context) throws CameraAccessException {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        cameraId = flashCameraId(cameraManager);
    }

    @Override
    public void turnOn() throws CameraAccessException {
        cameraManager.setTorchMode(cameraId, true);
        // state changes only after setTorchMode returns, so a thrown CameraAccessException leaves
        // the previous state.
        state = FlashState.SwitchedOn;
    }

    @Override
    public void turnOff() throws CameraAccessException {
        cameraManager.setTorchMode(cameraId, false);
        state = FlashState.SwitchedOff;
    }
}
