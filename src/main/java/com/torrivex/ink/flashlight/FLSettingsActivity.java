package com.torrivex.ink.flashlight;

import android.os.Bundle;
import android.view.View;

import app.base.AppBaseComponent;

import b.b.k.l;
import b.k.a.r;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrivex.ink.flapp.inkflashlight.R;

/**
 * Settings screen that shows AppBaseComponent inside R.id.settings.
 */
public class FLSettingsActivity extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        r transaction = g().a();
        transaction.a(R.id.settings, new AppBaseComponent(), null, 2);
        transaction.a();
        b.b.k.a_2 actionBar = l();
        if (actionBar != null) {
            actionBar.c(true);
        }
        // The floating back button goes through goBack instead of finishing directly.
        final FloatingActionButton fab = findViewById(R.id.settingsBackBtn);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FLSettingsActivity.this.goBack();
            }
        });
    }

    private void goBack() {
        onBackPressed();
    }
}
