package app.swatch.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageIndicatorDecoration extends RecyclerView.ItemDecoration {
    public final float dotSize, dotGap, strokeWidth;
    public final int bottomMargin;
    public final Paint paint;
    public static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    public final Interpolator interpolator;
    public int activeColor = 0xffffffff;
    public int inactiveColor = 0x66ffffff;

    /**
     * Sizes are dp values scaled to pixels. At density 2.0 this gives margin 20px, stroke 6px, dot
     * 8px and gap 14px.
     */
    public PageIndicatorDecoration() {
        bottomMargin = (int) (10 * displayDensity); //Margin between the dots and the colorholder(s) of RecyclerView
        strokeWidth = 3 * displayDensity;
        dotSize = 4 * displayDensity;
        dotGap = 7 * displayDensity;

        interpolator = new AccelerateDecelerateInterpolator();
        paint = new Paint();
        // Round caps extend each line by half the stroke width at both ends, so a dot looks longer
        // than dotSize.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    //Draws the page indicator dots below the items
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // An adapter must be set. The dot count follows the adapter's item count.
        int itemCount = parent.getAdapter().getItemCount();

        float totalLength = dotSize * itemCount;
        // max keeps the gap count at 0 when the adapter is empty.
        float paddingBetweenItems = Math.max(0, itemCount - 1) * dotGap;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // With 33 items at density 2.0 the row is 33*8 + 32*14 = 712px, centered. A row wider than
        // the RecyclerView gives a negative start.
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

        //We draw the dots just above the margin calculated previously for RecyclerView
        //This is where the page indicator dots will be drawn on the Y axis
        float indicatorPosY = parent.getHeight() - bottomMargin/2f;

        //Paint dots for inactive states
        paint.setColor(inactiveColor);
        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            // Each dot is a line of length dotSize, and each step advances by dotSize + dotGap.
            c.drawLine(start, indicatorPosY, start + dotSize, indicatorPosY, paint);
            start += dotSize + dotGap;
        }

        // Requires a LinearLayoutManager, because any other manager makes this cast throw.
        LinearLayoutManager llm = (LinearLayoutManager) parent.getLayoutManager();
        int pos = llm.findFirstVisibleItemPosition();
        // With no valid position, only the inactive dots are drawn.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }

        View currentColorHolder = llm.findViewByPosition(pos);
        int colorHolderLeft = currentColorHolder.getLeft();
        float colorHolderWidth = currentColorHolder.getWidth();
        //Calculate how much has the current colorholder has moved as a percentage

        float progress = -colorHolderLeft / colorHolderWidth;
        //progress now has the % of how much has the current ColorHolder has moved.
        //progress value is between (0,1) - from not moved to fully moved
        progress = interpolator.getInterpolation(progress);

        paint.setColor(activeColor);
        // Uses the same spacing as the inactive loop, so the highlight sits on the current dot.
        float itemStart = indicatorStartX + (dotSize + dotGap) * pos;

        //If this is the current page has it shifted to the next page? if so draw the %
        if (progress == 0F) {
            float itemEnd = itemStart + dotSize;
            c.drawLine(itemStart, indicatorPosY, itemEnd, indicatorPosY, paint);
        } else {
            // The current dot shrinks from its left while the next dot fills from its left by the
            // same amount.
            float highlightStart = itemStart + dotSize * progress;
            c.drawLine(highlightStart, indicatorPosY, itemStart + dotSize, indicatorPosY, paint);

            // The last dot has no next dot to fill.
            if (pos < itemCount - 1) {
                highlightStart = itemStart + dotSize + dotGap;
                float highlightEnd = highlightStart + (dotSize * progress);
                c.drawLine(highlightStart, indicatorPosY, highlightEnd, indicatorPosY, paint);
            }
        }
    }

    //The itemView in RecyclerView is given the margin allocated for it to the bottom.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves space under every item for the dots. indicatorPosY is centered in this strip.
        outRect.bottom = bottomMargin;
    }
}
