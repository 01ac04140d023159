package app.base;

import android.os.Bundle;

import b.p.f;

import com.torrivex.ink.flapp.inkflashlight.R;

/**
 * Shows the settings of R.xml.preferences; the rest comes from the superclass.
 */
public class AppBaseComponent extends f {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
