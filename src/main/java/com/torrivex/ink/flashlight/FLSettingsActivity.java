/*
 * Settings screen. It shows the AppBaseComponent fragment in the settings container and turns on
 * the action bar's up arrow when an action bar exists. A floating button goes back the same way as
 * the system back key.
 */
package com.torrivex.ink.flashlight;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.base.AppBaseComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrivex.ink.flapp.inkflashlight.R;

public class FLSettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Runs on every creation, including recreation, so it replaces any fragment restored into
        // the container; the null argument means the fragment gets no tag.
        transaction.replace(R.id.settings, new AppBaseComponent(), null);
        transaction.commit();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final FloatingActionButton fab = findViewById(R.id.settingsBackBtn);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to onBackPressed, so the button and the system back key close the
                // screen the same way.
                FLSettingsActivity.this.goBack();
            }
        });
    }

    private void goBack() {
        onBackPressed();
    }
}
