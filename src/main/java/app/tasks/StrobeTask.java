/*
 * The strobe thread runs run(), which toggles through flashHandler and sleeps phase ms until
 * another thread sets stopRequested. configure must be called first to set phase and running.
 */
package app.tasks;

import android.hardware.camera2.CameraAccessException;
import android.util.Log;

import app.flash.FlashHandler;

/**
 * Blinks the flash on its own thread until stopRequested is set; each on and each off phase lasts
 * period / (frequency * rate) ms. It always leaves the flash off when it ends.
 */
public class StrobeTask implements Runnable {

    // Both flags are read and written across the UI thread and the strobe thread.
    public volatile boolean running;
    public volatile boolean stopRequested;

    public final long period;
    public final FlashHandler flashHandler;
    public long phase;

    public StrobeTask(long period, FlashHandler flashHandler) {
        this.period = period;
        this.flashHandler = flashHandler;
    }

    /**
     * running turns true here, so a stop that comes before the thread starts still ends it.
     */
    public void configure(float frequency, long rate) {
        // With period 1000, frequency 1 and rate 8 the phase is 1000 / 8 = 125 ms; the fraction is
        // cut off, so period 1000, frequency 3 and rate 1 give 333.
        phase = (long) (period / (frequency * rate));
        running = true;
    }

    @Override
    public void run() {
        try {
            // stopRequested is checked once per phase, so a stop is seen up to one phase late
            // unless the thread is interrupted.
            while (!stopRequested) {
                flashHandler.toggle();
                Thread.sleep(phase);
            }
        } catch (CameraAccessException | InterruptedException e) {
            Log.e("StrobeTask ::", e.getMessage(), e);
        } finally {
            try {
                // running goes false only after the flash is off, so a thread that reads running
                // as false also finds the flash off.
                if (flashHandler.isFlashOn()) {
                    flashHandler.controller.turnOff();
                }
            } catch (CameraAccessException e) {
                Log.e("StrobeTask ::", e.getMessage(), e);
            }
            running = false;
        }
    }
}
