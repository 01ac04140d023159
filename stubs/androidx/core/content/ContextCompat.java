// Stand-in for androidx.core's ContextCompat: the one member the code calls.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
