/*
 * Supplies the android Scroller that ScrollController's methods reach through the public scroller
 * field.
 */
package app.fling;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class FlingScroller extends ScrollController {
    public Scroller scroller;

    public FlingScroller(ScrollHost host, int duration) {
        super(host, duration);
        // The host must be a View; its context builds the Scroller.
        this.scroller = new Scroller(((View) host).getContext(), new DecelerateInterpolator());
    }
}
