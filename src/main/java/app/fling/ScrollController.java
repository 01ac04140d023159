/*
 * Drives a horizontal scroll animation one frame at a time. fling or startScroll primes the
 * Scroller and posts this Runnable to the host. Each run advances the Scroller, reports the new x
 * through onScroll, and posts itself again until the animation ends or is stopped, then calls
 * onFinished. The methods cast this to FlingScroller, so only a FlingScroller instance works.
 */
package app.fling;

public abstract class ScrollController implements Runnable {

    public ScrollHost host;

    /**
     * Reset at the start of each run, so only a set made during that run's onScroll ends the loop.
     */
    public boolean stopped;

    public int position;

    public int duration;

    public ScrollController(ScrollHost host, int duration) {
        this.host = host;
        this.duration = duration;
    }

    public void stop(boolean finished) {
        ((FlingScroller) this).scroller.forceFinished(true);
        this.position = 0;
        if (finished) host.onFinished();
    }

    public void fling(int position, int velocityX) {
        if (velocityX == 0) return;
        // Cancels any pending frame so only one loop keeps posting itself.
        this.host.removeCallbacks(this);
        this.position = position;
        ((FlingScroller) this).scroller.fling(this.position, 0, velocityX, 0, this.host.getMinX(), this.host.getMaxX(), 0, Integer.MAX_VALUE);
        this.host.post(this);
    }

    @Override
    public void run() {
        this.stopped = false;
        boolean finished = !((FlingScroller) this).scroller.computeScrollOffset();
        int x = ((FlingScroller) this).scroller.getCurrX();
        this.host.onScroll(x);
        if (finished || this.stopped) {
            stop(true);
        } else {
            this.position = x;
            this.host.post(this);
        }
    }

    public void startScroll(int origin, int value) {
        if (value == 0) return;
        this.host.removeCallbacks(this);
        this.position = origin;
        ((FlingScroller) this).scroller.startScroll(this.position, 0, value, 0, this.duration);
        this.host.post(this);
    }

    public interface ScrollHost {

        int getMinX();
        int getMaxX();

        boolean removeCallbacks(Runnable runnable);
        boolean post(Runnable runnable);

        void onScroll(int x);
        void onFinished();
    }
}
