// Stand-in for androidx.recyclerview's RecyclerView: the members the code calls, by the names it
// calls them. It creates and binds every item once and lays the items side by side horizontally.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public Adapter<?> adapter;
    public LinearLayoutManager layoutManager;
    public OnFlingListener onFlingListener;
    public final List<ItemDecoration> decorations = new ArrayList<>();
    public final List<OnScrollListener> scrollListeners = new ArrayList<>();
    public final State state = new State();
    public int scrollState = SCROLL_STATE_IDLE;
    // How far the items have scrolled to the left, and the width of them all.
    public int scrollOffset;
    public int contentWidth;

    public final int touchSlop;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public final VelocityTracker velocityTracker = VelocityTracker.obtain();
    public float lastX;
    public final Scroller scroller;
    public int settledX;
    public final Rect insets = new Rect();
    public final Rect offsets = new Rect();

    // One frame of a smooth scroll; the list is idle again when it ends.
    public final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollBy(scroller.getCurrX() - settledX, 0);
                settledX = scroller.getCurrX();
                postOnAnimation(this);
            } else {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        addItems(adapter);
    }

    private <VH extends ViewHolder> void addItems(Adapter<VH> adapter) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Adds a decoration. */
    public void a(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /** Adds a scroll listener. */
    public void a(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Removes a scroll listener. */
    public void b(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void setOnFlingListener(OnFlingListener listener) {
        onFlingListener = listener;
    }

    public OnFlingListener getOnFlingListener() {
        return onFlingListener;
    }

    private void itemInsets(View child) {
        insets.setEmpty();
        for (ItemDecoration decoration : decorations) {
            decoration.getItemOffsets(offsets, child, this, state);
            insets.left += offsets.left;
            insets.top += offsets.top;
            insets.right += offsets.right;
            insets.bottom += offsets.bottom;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            itemInsets(child);
            child.measure(getChildMeasureSpec(width, insets.left + insets.right, params.width),
                    getChildMeasureSpec(height, insets.top + insets.bottom, params.height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemInsets(child);
            x += insets.left;
            child.layout(x, insets.top, x + child.getMeasuredWidth(), insets.top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + insets.right;
        }
        contentWidth = x + scrollOffset;
    }

    /** Moves the items by x pixels to the left, within the list's ends. */
    @Override
    public void scrollBy(int x, int y) {
        int dx = Math.max(-scrollOffset, Math.min(x, contentWidth - getWidth() - scrollOffset));
        if (dx == 0) {
            return;
        }
        scrollOffset += dx;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-dx);
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, 0);
        }
        invalidate();
    }

    public void smoothScrollBy(int dx, int dy) {
        if (dx == 0) {
            return;
        }
        removeCallbacks(settle);
        settledX = 0;
        scroller.startScroll(0, 0, dx, 0);
        setScrollState(SCROLL_STATE_SETTLING);
        postOnAnimation(settle);
    }

    public void setScrollState(int newState) {
        if (newState == scrollState) {
            return;
        }
        scrollState = newState;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, newState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker.clear();
                velocityTracker.addMovement(event);
                removeCallbacks(settle);
                scroller.forceFinished(true);
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(x - lastX) > touchSlop) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    scrollBy((int) (lastX - x), 0);
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // A finger moving left scrolls the items forward.
                int velocityX = -(int) velocityTracker.getXVelocity();
                boolean flung = Math.abs(velocityX) > minFlingVelocity && onFlingListener != null
                        && onFlingListener.onFling(velocityX, 0);
                if (!flung) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
        return true;
    }

    /** Draws the decorations over the items. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.a(canvas, this, state);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        /** Draws over the items, after them. */
        public void a(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.setEmpty();
        }
    }

    public static class State {
    }

    public abstract static class OnFlingListener {
        /** Velocities in pixels a second, positive forward; true when the fling was handled. */
        public abstract boolean onFling(int velocityX, int velocityY);
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
