/*
 * Runs one pulse on the calling thread and returns after about PULSE_MILLIS.
 */
package app.tasks;

import android.hardware.camera2.CameraAccessException;
import android.util.Log;

import app.flash.FlashHandler;

/**
 * One short pulse: the flash goes on for PULSE_MILLIS, then off, and the task ends.
 */
public class FlashPulseTask implements Runnable {

    public static final long PULSE_MILLIS = 150L;

    public final FlashHandler flashHandler;

    public FlashPulseTask(FlashHandler flashHandler) {
        this.flashHandler = flashHandler;
    }

    @Override
    public void run() {
        try {
            flashHandler.controller.turnOn();
            try {
                Thread.sleep(PULSE_MILLIS);
            } finally {
                flashHandler.controller.turnOff();
            }
        } catch (CameraAccessException | InterruptedException e) {
            Log.e("FlashPulseTask ::", e.getMessage(), e);
        }
    }
}
