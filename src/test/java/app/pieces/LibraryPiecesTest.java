/*
 * Checks drawing and motion helpers against rendered bitmaps and a controlled clock: the
 * gradient's colour ends and rounded corners, CosineEasing at start, middle and end, where
 * WheelRadio draws its pointer, and how far FlingScroller moves a host. Native graphics mode makes
 * draw produce real pixels to read back.
 */
package app.pieces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import app.anim.drawable.LinearGradientDrawable;
import app.anim.math.CosineEasing;
import app.fling.FlingScroller;
import app.fling.ScrollController;

import com.torrivex.ink.flashlight.wheel.view.WheelRadio;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPiecesTest {

    /**
     * Paints onto a fresh ARGB_8888 bitmap; pixels nothing paints stay transparent.
     */
    private static Bitmap draw(int width, int height, java.util.function.Consumer<Canvas> painter) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        painter.accept(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void gradientRunsAlongItsOrientationWithCornersClamped() {
        LinearGradientDrawable drawable = new LinearGradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[] {Color.RED, Color.BLUE}, null);
        drawable.setBounds(0, 0, 100, 20);
        Bitmap plain = draw(100, 20, drawable::draw);
        // RIGHT_LEFT puts the first colour at the right edge, so x 99 is red and x 0 blue; the 250
        // and 5 bounds allow for blending in edge pixels.
        assertTrue(Color.red(plain.getPixel(99, 10)) > 250 && Color.blue(plain.getPixel(99, 10)) < 5);
        assertTrue(Color.blue(plain.getPixel(0, 10)) > 250 && Color.red(plain.getPixel(0, 10)) < 5);

        // A radius past half the height rounds the short ends fully; the corners stay empty.
        drawable.cornerRadius = 40;
        drawable.setBounds(0, 0, 100, 20);
        Bitmap rounded = draw(100, 20, drawable::draw);
        // (1,1) lies in a corner outside the rounded end, (10,10) at the centre of the left end's
        // half-circle of radius 10, and (50,1) on the straight top edge.
        assertEquals(0, Color.alpha(rounded.getPixel(1, 1)));
        assertEquals(255, Color.alpha(rounded.getPixel(10, 10)));
        assertEquals(255, Color.alpha(rounded.getPixel(50, 1)));
    }

    @Test
    public void cosineEasingGoesFromStartToEnd() {
        CosineEasing easing = new CosineEasing();
        // For arguments 10, 4 and 2, a first argument of 0, 1, 2 gives 10, 12, 14, so the middle
        // step lands exactly on the midpoint.
        assertEquals(10, easing.ease(0, 10, 4, 2), 1e-9);
        assertEquals(12, easing.ease(1, 10, 4, 2), 1e-9);
        assertEquals(14, easing.ease(2, 10, 4, 2), 1e-9);
    }

    @Test
    public void wheelRadioDrawsThePointerAtItsValue() {
        WheelRadio radio = new WheelRadio(Robolectric.buildActivity(Activity.class).setup().get());
        // Laid out below the top of its parent: it still draws in its own coordinates.
        radio.layout(0, 30, 220, 70);
        radio.setValue(5f);
        // 5 lies beyond the range, yet getValue reads back 1.
        assertEquals(1f, radio.getValue(), 0f);

        // The pointer, opaque white, ends on the last tick: x = 10 - 1 + 200 - tickOffset.
        Bitmap right = draw(220, 40, radio::draw);
        int last = (int) (9 + 200 - radio.tickOffset);
        // Tested one pixel past last; with value -1 the same row is white at x 10 instead.
        assertEquals(Color.WHITE, right.getPixel(last + 1, 2));
        radio.setValue(-1f);
        Bitmap left = draw(220, 40, radio::draw);
        assertEquals(Color.WHITE, left.getPixel(10, 2));
        assertTrue(right.getPixel(10, 2) != Color.WHITE);
        // A background line every 220 / 24 = 9 px, over the middle third of the height.
        assertTrue(Color.alpha(left.getPixel(18, 20)) > 0);
    }

    /** A view that records what the scroller tells it. */
    public static class Host extends View implements ScrollController.ScrollHost {
        public final List<Integer> xs = new ArrayList<>();
        public int finished;

        public Host(Context context) {
            super(context);
        }

        @Override
        public int getMinX() {
            return 0;
        }

        @Override
        public int getMaxX() {
            return 300;
        }

        @Override
        public void onScroll(int x) {
            xs.add(x);
        }

        @Override
        public void onFinished() {
            finished++;
        }
    }

    private static void runFor(int millis) {
        // Moves the clock first, then runs everything now due on the main looper, so frame
        // callbacks see the elapsed time.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flingScrollerMovesItsHostUntilTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host host = new Host(activity);
        activity.setContentView(host);
        FlingScroller scroller = new FlingScroller(host, 200);

        scroller.startScroll(20, 50);
        runFor(500);
        // Ends at 20 + 50 = 70 within 500 ms and calls onFinished once.
        assertEquals(70, (int) host.xs.get(host.xs.size() - 1));
        assertEquals(1, host.finished);

        // A fling stops at the host's bounds; a still one does nothing.
        scroller.fling(100, 3000);
        runFor(5000);
        assertEquals(300, (int) host.xs.get(host.xs.size() - 1));
        assertEquals(2, host.finished);
        // Velocity 0 starts nothing, so onFinished is not called again.
        scroller.fling(100, 0);
        runFor(1000);
        assertEquals(2, host.finished);
    }
}
