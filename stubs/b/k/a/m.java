// Stand-in for the support library's fragment manager (shrunk package b.k.a), on the platform's.
package b.k.a;

import android.app.FragmentManager;

public class m {

    public final FragmentManager fragmentManager;

    public m(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Begins a transaction. */
    public r a() {
        return new r(fragmentManager);
    }
}
