/*
 * Lights the flash through the old Camera API. turnOn opens the camera, sets torch mode and starts
 * a preview on an off-screen SurfaceTexture. turnOff sets the mode back, stops the preview and
 * releases both.
 */
package app.controller;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;

/**
 * Before API 21: android.hardware.Camera with FLASH_MODE_TORCH and a preview on a SurfaceTexture.
 */
@SuppressWarnings("deprecation")
public class LegacyFlashController extends FlashController {

    public Camera camera;
    public SurfaceTexture surfaceTexture;

    public LegacyFlashController(Context context) {
    }

    @Override
    public void turnOn() {
        camera = Camera.open();
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        // Texture name 0 gives the preview a target with no view on screen.
        surfaceTexture = new SurfaceTexture(0);
        try {
            camera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            // A failed preview texture is only logged; the preview is started regardless.
            Log.e("LegacyFlashController ::", e.getMessage(), e);
        }
        camera.startPreview();
        state = FlashState.SwitchedOn;
    }

    @Override
    public void turnOff() {
        // camera is null before the first turnOn and after a turnOff, so a repeated turnOff only
        // resets state.
        if (camera != null) {
            setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.stopPreview();
            camera.release();
            camera = null;
            surfaceTexture.release();
        }
        state = FlashState.SwitchedOff;
    }

    /**
     * Reads, changes and writes back the whole parameter set; camera must be open, between
     * Camera.open and release.
     */
    public void setFlashMode(String mode) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }
}
