/*
 * Base of the flash controllers. Subclasses switch the flash with turnOn and turnOff and record
 * the result in state. flashCameraId picks the camera id that the camera2 subclasses work with.
 */
package app.controller;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * Switches the device's flash. state is kept true to what the controller last did; the strobe
 * thread writes it while the UI thread reads it.
 */
public abstract class FlashController {

    public volatile FlashState state = FlashState.SwitchedOff;

    public abstract void turnOn() throws CameraAccessException;

    public abstract void turnOff() throws CameraAccessException;

    /**
     * The id of the first camera that has a flash, or null when none has one.
     */
    public static String flashCameraId(CameraManager cameraManager) throws CameraAccessException {
        for (String id : cameraManager.getCameraIdList()) {
            // A camera that does not report the key gives null, and Boolean.TRUE.equals counts
            // that as no flash rather than failing on unboxing; ids are tried in getCameraIdList
            // order, so the first match wins.
            if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id)
                    .get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                return id;
            }
        }
        return null;
    }
}
