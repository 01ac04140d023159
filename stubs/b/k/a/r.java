// Stand-in for the support library's fragment transaction (shrunk name b.k.a.r), on the platform's.
package b.k.a;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class r {

    public static final int OP_REPLACE = 2;

    public final FragmentTransaction transaction;

    public r(FragmentManager fragmentManager) {
        transaction = fragmentManager.beginTransaction();
    }

    /** Records an op on the fragment in the container; only replace (2) is known. */
    public void a(int containerId, Fragment fragment, String tag, int op) {
        if (op != OP_REPLACE) {
            throw new IllegalArgumentException("Unknown op " + op);
        }
        transaction.replace(containerId, fragment, tag);
    }

    /** Commits the recorded ops. */
    public int a() {
        return transaction.commit();
    }
}
