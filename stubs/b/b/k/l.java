// Stand-in for the support library's activity base (shrunk name b.b.k.l), on the platform's Activity.
package b.b.k;

import android.app.ActionBar;
import android.app.Activity;

import b.k.a.m;

public class l extends Activity {

    /** The fragment manager, handing on to the platform's. */
    public m g() {
        return new m(getFragmentManager());
    }

    /** The action bar, or null when the window has none. */
    public a_2 l() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a_2(actionBar);
    }
}
