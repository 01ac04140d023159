/*
 * Opens the full-screen light from the main screen's phone button. It checks the page list, page
 * dots, brightness bar and back button on a 640 by 360 dp screen. Swipes and waits go through
 * Phone, so the list's scrolling runs on the main looper's clock.
 */
package com.torrivex.ink.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.swatch.ui.PageIndicatorDecoration;

import com.torrivex.ink.flapp.inkflashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp")
public class ScreenLightTest {

    private static FullscreenActivity openFromMainScreen() {
        Phone.withFlashCamera();
        FlashLightActivity main = Phone.launch();
        View phoneButton = main.findViewById(R.id.phoneBtn);
        // Equal start and end with no move time or hold is a tap: down, moves on the spot, then
        // up.
        Phone.swipe(phoneButton, 1, 1, 0, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), started.getComponent().getClassName());
        // Only one activity was started.
        assertNull(shadowOf(main).getNextStartedActivity());
        return Robolectric.buildActivity(FullscreenActivity.class, started).setup().get();
    }

    /** The name on the page that lies flush in the list. */
    private static String shownPage(RecyclerView list) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
        View page = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
        // Left edge 0 means the list snapped the page flush, not part way.
        assertEquals(0, page.getLeft());
        return ((TextView) page.findViewById(R.id.itemTextView)).getText().toString();
    }

    private static void fling(RecyclerView list, int direction) {
        float middle = list.getWidth() / 2f;
        // direction 1 drags 200 px left in 40 ms, bringing in the next page; -1 goes back. The
        // wait lets the fling and snap finish.
        Phone.swipe(list, middle, middle - direction * 200, 40, 0);
        Phone.wait(1000);
    }

    /** Whether the dot of a page is drawn in the active colour. */
    private static boolean dotLit(RecyclerView list, int page) {
        Bitmap bitmap = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        PageIndicatorDecoration dots = (PageIndicatorDecoration) list.getItemDecorationAt(0);
        int count = list.getAdapter().getItemCount();
        // Dots are centred: width 100, 3 dots of 10 and gaps of 10 give start (100 - 30 - 20) / 2
        // = 25, and page 1's centre 25 + 20 + 5 = 50.
        float start = (list.getWidth() - dots.dotSize * count - dots.dotGap * (count - 1)) / 2f;
        int x = (int) (start + (dots.dotSize + dots.dotGap) * page + dots.dotSize / 2);
        // Sampled half a bottom margin above the list's bottom edge.
        int y = (int) (list.getHeight() - dots.bottomMargin / 2f);
        return bitmap.getPixel(x, y) == Color.WHITE;
    }

    @Test
    public void pagesMoveOnePageAFlingAndSnap() {
        RecyclerView list = openFromMainScreen().recyclerView;
        assertEquals("Malachite", shownPage(list));
        assertTrue(dotLit(list, 0));

        fling(list, 1);
        assertEquals("Gamboge", shownPage(list));
        assertTrue(dotLit(list, 1) && !dotLit(list, 0));
        fling(list, 1);
        assertEquals("Fallow", shownPage(list));
        fling(list, -1);
        assertEquals("Gamboge", shownPage(list));

        // A slow drag short of half a page settles back.
        float middle = list.getWidth() / 2f;
        // A third of a page over 1 s, then held 300 ms: too slow for a fling and short of half a
        // page.
        Phone.swipe(list, middle, middle - list.getWidth() / 3f, 1000, 300);
        Phone.wait(1000);
        assertEquals("Gamboge", shownPage(list));

        fling(list, -1);
        fling(list, -1);
        assertEquals("Malachite", shownPage(list));
    }

    @Test
    public void brightnessIsSetOnReleaseAndNeverUnder20() {
        FullscreenActivity activity = openFromMainScreen();
        SeekBar bar = activity.brightnessBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();

        bar.setProgress(5);
        // Brightness changes only when tracking stops; 5 is raised to 20, giving 20 / 255.
        listener.onStopTrackingTouch(bar);
        assertEquals(20 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        bar.setProgress(200);
        // Progress alone leaves the window unchanged until release.
        assertEquals(20 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        listener.onStopTrackingTouch(bar);
        assertEquals(200 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
    }

    @Test
    public void backButtonReturns() {
        FullscreenActivity activity = openFromMainScreen();
        activity.findViewById(R.id.phonBackBtn).performClick();
        // The back button finishes the activity, returning to the main screen.
        assertTrue(activity.isFinishing());
    }
}
