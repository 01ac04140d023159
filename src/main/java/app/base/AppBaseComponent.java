package app.base;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.torrivex.ink.flapp.inkflashlight.R;

/**
 * Shows the settings of R.xml.preferences; the rest comes from the superclass.
 */
public class AppBaseComponent extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }
}
