/*
 * Fullscreen light screen with no title and no status bar. It shows a horizontal, page-snapping
 * list from ColorAdapter with a page indicator, and a seek bar sets this window's brightness. The
 * bar starts at the system brightness setting, and a new level is applied only when the finger
 * leaves the bar.
 */
package com.torrivex.ink.flashlight;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.swatch.ui.ColorAdapter;
import app.swatch.ui.PageIndicatorDecoration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrivex.ink.flapp.inkflashlight.R;

public class FullscreenActivity extends AppCompatActivity {

    /**
     * Kept so the seek bar listener can change the window's brightness after onCreate.
     */
    public Window window;

    public SeekBar brightnessBar;

    public RecyclerView recyclerView;

    /**
     * Last bar level, never below 20 once the bar moves; it starts at the system setting, or 0 if
     * that cannot be read.
     */
    public int brightness;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = getWindow();

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen);

        recyclerView = findViewById(R.id.recycler_view);

        final FloatingActionButton backBtn = findViewById(R.id.phonBackBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullscreenActivity.this.goBack();
            }
        });

        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Edits the list's existing layout params so it fills its parent's height.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        ColorAdapter adapter = new ColorAdapter(this, R.layout.view_pager_page);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // PagerSnapHelper settles the horizontal list on one full item after each fling, so it
        // scrolls page by page.
        SnapHelper snapHelper = new PagerSnapHelper();

        // attaches the snap helper to the recycler view
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new PageIndicatorDecoration());
        brightnessBar = findViewById(R.id.seekBar);
        // Bar range 0 to 255, with arrow keys stepping by one.
        brightnessBar.setMax(255);
        brightnessBar.setKeyProgressIncrement(1);

        try {
            // If the setting cannot be read, brightness keeps its default of 0 and the bar starts
            // empty.
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("FullscreenActivity ::", "Cannot access system brightness");
            e.printStackTrace();
        }

        brightnessBar.setProgress(brightness);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Levels from 0 to 20 are raised to 20, so the screen cannot be set fully dark.
                if (i <= 20) {
                    brightness = 20;
                } else {
                    brightness = i;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                WindowManager.LayoutParams params = window.getAttributes();
                // Scales the level to the window's 0 to 1 range; for example, 128 / 255 gives
                // about 0.50. Only this window changes, not the system setting.
                params.screenBrightness = brightness / 255.0F;
                window.setAttributes(params);
            }
        });
    }

    private void goBack() {
        // Same behavior as the system back key.
        onBackPressed();
    }
}
