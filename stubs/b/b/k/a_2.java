// Stand-in for the support library's action bar (shrunk name b.b.k.a), on the platform's ActionBar.
package b.b.k;

import android.app.ActionBar;

public class a_2 {

    public final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows or hides the up arrow. */
    public void c(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
