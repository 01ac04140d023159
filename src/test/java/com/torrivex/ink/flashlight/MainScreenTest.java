/*
 * Drives the main screen through Phone the way a user would: launching it, flipping the switch,
 * dragging the wheel. It watches the test camera's torch mode, the shown image, the counter and
 * the sound players. Every test starts from a phone with a flash camera. The strobe and pulse
 * tests also depend on real threads and real time.
 */
package com.torrivex.ink.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.torrivex.ink.flapp.inkflashlight.R;
import com.torrivex.ink.flashlight.wheel.view.Wheel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private CameraManager cameras;

    @Before
    public void phone() {
        cameras = Phone.withFlashCamera();
    }

    private static int shownImage(FlashLightActivity activity) {
        // The drawable resource the light image was created from.
        return shadowOf(activity.lightImage.getDrawable()).getCreatedFromResId();
    }

    /** Drags the wheel's pointer by the given part of its span. */
    private static void turn(Wheel wheel, float part) {
        // From the wheel's middle the finger moves part times the pointer's span and is held 200
        // ms before lifting, so release velocity is near zero.
        float from = wheel.getWidth() / 2f;
        Phone.swipe(wheel, from, from + part * wheel.getMaxX(), 100, 200);
    }

    @Test
    public void launcherOpensTheMainScreen() {
        Intent launch = Phone.app().getPackageManager().getLaunchIntentForPackage(Phone.app().getPackageName());
        // The manifest's launcher entry must lead to FlashLightActivity.
        assertEquals(FlashLightActivity.class.getName(), launch.getComponent().getClassName());

        FlashLightActivity activity = Phone.launch();
        assertEquals("0", activity.counterView.getText().toString());
        assertEquals(R.drawable.in_light_off, shownImage(activity));
        for (int id : new int[] {R.id.btnSwitch, R.id.wheel, R.id.phoneBtn, R.id.settingsBtn}) {
            View view = activity.findViewById(id);
            assertTrue(view.isShown() && view.getWidth() > 0);
        }
    }

    @Test
    public void withoutFlashTheErrorDialogClosesTheActivity() {
        // The flash feature is removed before launch, so the activity shows its error dialog.
        shadowOf(Phone.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        FlashLightActivity activity = Phone.launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's handling run on the main thread.
        Phone.wait(10);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchTurnsTheTorchOnAndOff() {
        FlashLightActivity activity = Phone.launch();
        Switch toggle = activity.findViewById(R.id.btnSwitch);

        toggle.setChecked(true);
        assertTrue(Phone.torchOn());
        assertEquals(R.drawable.in_light_on, shownImage(activity));
        toggle.setChecked(false);
        assertFalse(Phone.torchOn());
        assertEquals(R.drawable.in_light_off, shownImage(activity));
        toggle.setChecked(true);
        assertTrue(Phone.torchOn());
    }

    @Test
    public void switchSoundsFollowTheSoundSetting() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every MediaPlayer the app creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        FlashLightActivity activity = Phone.launch();
        Switch toggle = activity.findViewById(R.id.btnSwitch);

        toggle.setChecked(true);
        toggle.setChecked(false);
        assertEquals(2, players.size());
        assertEquals(R.raw.switch_on, players.get(0).getSourceResId());
        assertEquals(R.raw.switch_off, players.get(1).getSourceResId());
        assertTrue(players.get(1).isReallyPlaying());
        // Phone gives each sound 100 ms, so after 500 ms both have completed and been released,
        // which is the END state.
        Phone.wait(500);
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }

        // commit writes at once, so the next switch already sees sound off.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("sound", false).commit();
        toggle.setChecked(true);
        // No third player is created.
        assertEquals(2, players.size());
    }

    @Test
    public void wheelSetsTheModeShownInTheCounter() {
        FlashLightActivity activity = Phone.launch();
        Wheel wheel = activity.findViewById(R.id.wheel);

        // Twice the span pins the pointer at the right end: counter 10.
        turn(wheel, 2f);
        assertEquals("10", activity.counterView.getText().toString());
        assertEquals(10, activity.pulseDelay);
        // Three spans back from the right end pins it at the left: -10.
        turn(wheel, -3f);
        assertEquals("-10", activity.counterView.getText().toString());
        // Half a span from the left end reaches the middle, value 0.
        turn(wheel, 0.5f);
        assertEquals("0", activity.counterView.getText().toString());

        // A quick flick to the right: the pointer carries on after the finger lifts.
        Phone.swipe(wheel, 100, 130, 30, 0);
        float released = wheel.getValue();
        // Five seconds on the clock let the fling run out; the counter still matches pulseDelay.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(5));
        Phone.wait(10);
        assertTrue(wheel.getValue() > released);
        assertEquals(Long.toString(activity.pulseDelay), activity.counterView.getText().toString());
    }

    @Test
    public void strobeBlinksUntilSwitchedOffAndLeavesTheTorchOff() throws Exception {
        FlashLightActivity activity = Phone.launch();
        Switch toggle = activity.findViewById(R.id.btnSwitch);
        // 0.15 of the span right of the middle gives mode 3.
        turn(activity.findViewById(R.id.wheel), 0.15f);
        assertEquals("3", activity.counterView.getText().toString());

        // Switched off at once: the strobe still stops.
        toggle.setChecked(true);
        toggle.setChecked(false);
        // Waits up to 2 s: the strobe thread must end even when stopped right after starting.
        activity.strobeThread.join(2000);
        assertFalse(activity.strobeThread.isAlive());
        assertFalse(Phone.torchOn());

        // Frequency 1 and mode 3: each phase lasts 1000 / 8 ms.
        toggle.setChecked(true);
        // Polls every 2 ms for 1.2 s of real time, since the strobe thread sleeps on the real
        // clock.
        List<Long> changes = new ArrayList<>();
        boolean lit = false;
        long end = System.currentTimeMillis() + 1200;
        while (System.currentTimeMillis() < end) {
            if (Phone.torchOn() != lit) {
                lit = !lit;
                changes.add(System.currentTimeMillis());
            }
            Thread.sleep(2);
        }
        toggle.setChecked(false);
        activity.strobeThread.join(2000);
        assertFalse(activity.strobeThread.isAlive());
        assertFalse(Phone.torchOn());

        // At 125 ms a phase, 1.2 s holds about nine changes; four is the least accepted, and 110
        // to 250 ms allows for thread timing.
        assertTrue(changes.size() >= 4);
        for (int i = 1; i < changes.size(); i++) {
            long phase = changes.get(i) - changes.get(i - 1);
            assertTrue("phase " + phase, phase >= 110 && phase < 250);
        }
    }

    @Test
    public void negativeModeGivesOnePulse() {
        FlashLightActivity activity = Phone.launch();
        List<Boolean> torch = new ArrayList<>();
        // Records every torch change the camera manager reports, delivered on the main looper.
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, new Handler(Looper.getMainLooper()));
        // Delivers any callback already queued, which is then cleared so only the pulse is
        // counted.
        Phone.wait(10);
        torch.clear();
        // Half a span left of the middle gives a negative mode.
        turn(activity.findViewById(R.id.wheel), -0.5f);

        ((Switch) activity.findViewById(R.id.btnSwitch)).setChecked(true);
        // The pulse thread has already ended by the time setChecked returns.
        assertFalse(activity.pulseThread.isAlive());
        Phone.wait(10);
        // Exactly one on and one off.
        assertEquals(List.of(true, false), torch);
        assertFalse(Phone.torchOn());
    }
}
