package res.style.view.attrs;

import com.torrivex.ink.flapp.inkflashlight.R;

/**
 * The attribute arrays of the app's declare-styleables.
 */
public final class Styleable {

    // Indexes: 0 tick colour, 1 tick count, 2 background-line colour, 3 segment count, 4 pointer colour.
    public static final int[] WheelRadio = R.styleable.WheelRadio;
}
