// Stand-in for the support library's snap helper (shrunk name b.q.c.v): it snaps the list it is
// bound to so that the nearest page lies flush when scrolling settles.
package b.q.c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class v extends RecyclerView.OnFlingListener {

    /** The list it is bound to. */
    public RecyclerView a;

    /** Snaps when scrolling settles after a move. */
    public final RecyclerView.OnScrollListener b = new RecyclerView.OnScrollListener() {
        boolean scrolled;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                a();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrolled = true;
        }
    };

    /** The page a fling with this velocity goes to, or null. */
    public abstract View findTargetPage(int velocityX);

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        View target = findTargetPage(velocityX);
        if (target == null) {
            return false;
        }
        snapTo(target);
        return true;
    }

    /** Moves the list so that the nearest page lies flush. */
    public void a() {
        View nearest = null;
        for (int i = 0; i < a.getChildCount(); i++) {
            View page = a.getChildAt(i);
            if (nearest == null || Math.abs(distance(page)) < Math.abs(distance(nearest))) {
                nearest = page;
            }
        }
        if (nearest != null) {
            snapTo(nearest);
        }
    }

    private int distance(View page) {
        return page.getLeft() + page.getWidth() / 2 - a.getWidth() / 2;
    }

    private void snapTo(View page) {
        a.smoothScrollBy(distance(page), 0);
    }
}
