// Stand-in for the support library's preference manager (shrunk name b.p.j).
package b.p;

import android.content.Context;

public class j {

    /** The default shared preferences' name, the file that the preference fragment writes to. */
    public static String a(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
