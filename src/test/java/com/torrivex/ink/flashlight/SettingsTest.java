/*
 * Robolectric tests that open the settings screen from the flashlight's main screen and check that
 * it returns there. openFromMainScreen stores the launched main activity in the main field before
 * building settings, so every test calls it first. The tests check that preference edits reach
 * main's fields, and that both the up arrow and the on-screen back button leave settings.
 */
package com.torrivex.ink.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.torrivex.ink.flapp.inkflashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private FlashLightActivity main;

    private FLSettingsActivity openFromMainScreen() {
        Phone.withFlashCamera();
        main = Phone.launch();
        // Robolectric only records the intent that this swipe starts, so the settings activity is
        // built from that intent below rather than launched.
        Phone.swipe(main.findViewById(R.id.settingsBtn), 1, 1, 0, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FLSettingsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FLSettingsActivity.class, started).setup().get();
    }

    @Test
    public void changesReachTheMainScreen() {
        FLSettingsActivity settings = openFromMainScreen();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        CheckBoxPreference sound = (CheckBoxPreference) fragment.findPreference("sound");
        EditTextPreference frequency = (EditTextPreference) fragment.findPreference("frequency");
        // The defaults are sound on and frequency "1".
        assertTrue(sound.isChecked());
        assertEquals("1", frequency.getText());

        // Editing the preferences is enough to change main's soundEnabled and frequency without
        // recreating main; the text "2" is read as the float 2.
        sound.setChecked(false);
        frequency.setText("2");
        assertFalse(main.soundEnabled);
        assertEquals(2f, main.frequency, 0f);
    }

    @Test
    public void upArrowReturns() {
        FLSettingsActivity settings = openFromMainScreen();
        // A nonzero bitwise AND means the up arrow is shown.
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The platform navigates up to the manifest's parent; Robolectric's system server stops there.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        assertEquals(FlashLightActivity.class.getName(), settings.getParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void backButtonReturns() {
        FLSettingsActivity settings = openFromMainScreen();
        // Leaving through this button should finish settings rather than start another main
        // screen.
        settings.findViewById(R.id.settingsBackBtn).performClick();
        assertTrue(settings.isFinishing());
    }
}
