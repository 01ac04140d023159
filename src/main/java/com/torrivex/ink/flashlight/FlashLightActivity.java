/*
 * Main flashlight screen: a switch lights the camera flash in steady, strobe or pulse mode, a
 * wheel picks the mode, and two buttons open the fullscreen and settings screens. onCreate exits
 * early when the device reports no camera flash. The wheel writes its value, in tenths, into
 * pulseDelay, and the switch listener reads it on each turn-on: negative runs FlashPulseTask, zero
 * lights the flash directly, positive runs StrobeTask. Sound and strobe frequency come from shared
 * preferences through a listener registered in onCreate and removed in onDestroy.
 */
package com.torrivex.ink.flashlight;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.SoundCompletionListener;
import app.flash.FlashHandler;
import app.tasks.FlashPulseTask;
import app.tasks.StrobeTask;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrivex.ink.flapp.inkflashlight.R;
import com.torrivex.ink.flashlight.wheel.view.Wheel;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FlashLightActivity extends AppCompatActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    // flag to detect flash is on or off
    public boolean flashOn;

    /**
     * From the "sound" preference, default true; checked on every switch toggle.
     */
    public boolean soundEnabled;

    public Thread strobeThread;

    public Thread pulseThread;

    /**
     * Wheel value in tenths; its sign picks the mode when the switch turns on, and it starts at 0
     * (steady light) until the wheel scrolls.
     */
    public long pulseDelay;

    /**
     * From the "frequency" preference, default 1, passed to the strobe on each strobe start.
     */
    public float frequency;

    public TextView counterView;

    public ImageView lightImage;

    public FlashHandler flashHandler;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        counterView = findViewById(R.id.counter);
        counterView.setText(Integer.toString(0));

        lightImage = findViewById(R.id.imageViewX);

        // onTouch runs for each touch event, so the screen opens only when the finger lifts.
        // Returning false leaves the event to the button's own handling.
        final FloatingActionButton phoneBtn = findViewById(R.id.phoneBtn);
        phoneBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Intent goingIntent = new Intent(FlashLightActivity.this, FullscreenActivity.class);
                    startActivity(goingIntent);
                }
                return false;
            }
        });

        final FloatingActionButton settingsBtn = findViewById(R.id.settingsBtn);
        // Same pattern as the phone button: the settings screen opens on finger lift.
        settingsBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Intent goingIntent = new Intent(FlashLightActivity.this, FLSettingsActivity.class);
                    startActivity(goingIntent);
                }
                return false;
            }
        });

        // flash switch button
        final Switch toggleButton = findViewById(R.id.btnSwitch);

        // First check if device is supporting flashlight or not
        Context context = getApplicationContext();
        // The early return skips every setup below, so flashHandler stays null and neither the
        // wheel nor the switch gets a listener.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // device doesn't support flash
            // Show alert message and close the application
            AlertDialog alert = new AlertDialog.Builder(this)
                    .create();
            alert.setTitle("Error");
            alert.setMessage("Sorry, your device doesn't support flash light!");
            alert.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // closing the application
                    finish();
                }
            });
            alert.show();
            return;
        }

        // Fetch Device flash
        flashHandler = FlashHandler.getInstance();
        try {
            // A failure is only logged; setup goes on with the same handler instance.
            flashHandler.initialize(this);
        } catch (CameraAccessException e) {
            Log.e("FlashLightActivity ::", "Error initializing flash handler.");
            Log.e("FlashLightActivity ::", e.getMessage(), e);
        }

        // The listener is registered so later preference edits reach loadPreferences.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.registerOnSharedPreferenceChangeListener(this);

        // Reads the current values once now, since the listener fires only on later changes.
        loadPreferences(sp);

        // One strobe task and one pulse task are built here and reused by every toggle; each
        // turn-on starts a new Thread around the same object.
        final StrobeTask strobe = new StrobeTask(1000L, flashHandler);
        final FlashPulseTask pulse = new FlashPulseTask(flashHandler);
        final Wheel wheel = findViewById(R.id.wheel);
        wheel.setOnScrollListener(new Wheel.WheelScrollListener() {
            @Override
            public void onScroll(Wheel view, float deltaX, int deltaY) {
                // Example: a wheel value of 0.37 gives 3.7, rounded to 4, and the counter shows 4.
                pulseDelay = toTicks(view.getValue());
                counterView.setText(Long.toString(pulseDelay));
            }
        });

        // flash switch button click event
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (soundEnabled) {
                    // The sound is chosen from the flash state before this toggle acts, so a flash
                    // that is currently on plays switch_off.
                    int soundId = flashHandler.isFlashOn()
                            ? R.raw.switch_off
                            : R.raw.switch_on;

                    MediaPlayer mp = MediaPlayer.create(FlashLightActivity.this, soundId);
                    mp.setOnCompletionListener(new SoundCompletionListener(FlashLightActivity.this));
                    mp.start();
                }
                try {
                    if (isChecked) {
                        // turn on flash
                        showLightOn();
                        flashOn = true;
                        // Negative value: join makes this listener, on the UI thread, wait until
                        // the pulse task returns; an interruption lands in the catch at the
                        // bottom.
                        if (pulseDelay < 0) {
                            pulseThread = new Thread(pulse);
                            pulseThread.start();
                            pulseThread.join();
                        } else if (pulseDelay == 0) {
                            try {
                                if (!flashHandler.isFlashOn()) {
                                    flashHandler.controller.turnOn();
                                }
                            } catch (CameraAccessException e) {
                                Log.e("FlashLightActivity ::", e.getMessage(), e);
                            }
                        } else {
                            // Example: pulseDelay 3 passes 11 - 3 = 8 along with the preference
                            // frequency.
                            strobe.configure(frequency, 11 - pulseDelay);
                            // Clears a stop request left by an earlier switch-off, before the new
                            // strobe thread starts.
                            strobe.stopRequested = false;
                            strobeThread = new Thread(strobe);
                            strobeThread.start();
                        }
                    } else {
                        // turn off flash
                        showLightOff();
                        flashOn = false;
                        // Only raises the flag for the strobe thread to read; this listener does
                        // not wait for that thread to end.
                        if (strobe.running) {
                            strobe.stopRequested = true;
                        }
                        // If the flash is already off, the listener returns here and turnOff is
                        // not called.
                        if (!flashHandler.isFlashOn()) {
                            return;
                        }
                        try {
                            // now turn off
                            flashHandler.controller.turnOff();
                        } catch (CameraAccessException e) {
                            Log.e("FlashLightActivity ::", e.getMessage(), e);
                        }
                    }
                } catch (InterruptedException error) {
                    Log.e("FlashLightActivity ::", error.getMessage(), error);
                }
            }
        });
    }

    // converts a value to tenths
    public final long toTicks(float value) {
        // Math.round on a float gives an int, widened to long; for example, 0.25 gives 2.5, which
        // rounds to 3.
        return Math.round(value * 10);
    }

    public final void loadPreferences(SharedPreferences sp) {
        soundEnabled = sp.getBoolean("sound", true);
        // The preference is stored as a string; a value that is not a number makes parseFloat
        // throw NumberFormatException.
        frequency = Float.parseFloat(sp.getString("frequency", "1"));
    }

    @Override
    public void onDestroy() {
        // Removes the listener registered in onCreate, so preference edits stop reaching this
        // activity once it is destroyed.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String s) {
        // Any changed key reloads both values; the key name is not used.
        loadPreferences(prefs);
    }

    /**
     * Switch button on
     */
    public void showLightOn() {
        // displaying button image
        lightImage.setImageResource(R.drawable.in_light_on);
    }

    /**
     * Switch button off
     */
    public void showLightOff() {
        // changing button/switch image
        lightImage.setImageResource(R.drawable.in_light_off);
    }
}
