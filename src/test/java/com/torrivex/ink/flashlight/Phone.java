/*
 * Sets up and drives the Robolectric device the screen tests run on. withFlashCamera installs one
 * flash camera and short sounds, and torchOn reads that camera's torch mode. launch starts the app
 * as the launcher does. wait and swipe move the main looper's clock and feed touch events.
 */
package com.torrivex.ink.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone of the tests: a camera with a flash, sounds that play, the launcher and a finger.
 */
public final class Phone {

    public static final String CAMERA = "0";

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static CameraManager withFlashCamera() {
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // FLASH_INFO_AVAILABLE true is what flashCameraId looks for.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = app().getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera(CAMERA, characteristics);
        try {
            // The torch starts off; Robolectric knows a torch's mode once it has been set.
            cameras.setTorchMode(CAMERA, false);
        } catch (CameraAccessException e) {
            throw new AssertionError(e);
        }
        // Every sound source reports a 100 ms duration, so players reach completion.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return cameras;
    }

    public static boolean torchOn() {
        return shadowOf(app().getSystemService(CameraManager.class)).getTorchMode(CAMERA);
    }

    /** Starts the manifest's launcher activity, as Android's launcher does. */
    public static FlashLightActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are laid out.
        return Robolectric.buildActivity(FlashLightActivity.class, intent).setup().get();
    }

    /** Runs the main thread for a while of the phone's time. */
    public static void wait(int millis) {
        // idleFor advances the clock and runs the tasks that fall due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger put down at fromX, moved to toX over moveMillis, held still for holdMillis, lifted. */
    public static void swipe(View view, float fromX, float toX, long moveMillis, long holdMillis) {
        float y = view.getHeight() / 2f;
        // Event times count from the current uptime, in ms.
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, fromX, y);
        for (int step = 1; step <= 10; step++) {
            // Ten even steps: 100 to 130 over 30 ms gives a 3 px move every 3 ms.
            touch(view, down, down + moveMillis * step / 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, y);
        }
        long up = down + moveMillis + holdMillis;
        // A last move at toX stamped after the hold, so a long hold tells the velocity tracker the
        // finger has stopped.
        touch(view, down, up, MotionEvent.ACTION_MOVE, toX, y);
        touch(view, down, up, MotionEvent.ACTION_UP, toX, y);
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        // Meta state 0 means no modifier keys; recycle returns the event to the pool once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
