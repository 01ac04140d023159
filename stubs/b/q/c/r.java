// Stand-in for the support library's pager snap helper (shrunk name b.q.c.r): a fling moves one
// page forward or back, by its direction, within the list's ends.
package b.q.c;

import android.view.View;

public class r extends v {

    @Override
    public View findTargetPage(int velocityX) {
        View target = null;
        for (int i = 0; i < a.getChildCount(); i++) {
            View page = a.getChildAt(i);
            if (velocityX > 0 && page.getLeft() > 0) {
                // the first page to the right
                return page;
            }
            if (velocityX < 0 && page.getLeft() < 0) {
                // the last page to the left
                target = page;
            }
        }
        return target;
    }
}
