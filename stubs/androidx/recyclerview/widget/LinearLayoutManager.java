// Stand-in for androidx.recyclerview's LinearLayoutManager: horizontal only, as the code uses it;
// the list lays its items out itself, one child a position.
package androidx.recyclerview.widget;

import android.view.View;

public class LinearLayoutManager {

    public static final int HORIZONTAL = 0;

    public RecyclerView recyclerView;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL || reverseLayout) {
            throw new UnsupportedOperationException("Only a horizontal list in order is laid out");
        }
    }

    /** The first visible position, or NO_POSITION. */
    public int Q() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getRight() > 0 && child.getLeft() < recyclerView.getWidth()) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** The item's view at a position, or null. */
    public View d(int position) {
        return recyclerView.getChildAt(position);
    }
}
