/*
 * Draws a horizontal dial with faint evenly spaced background lines, brighter tick lines at a
 * wider spacing, and a solid pointer whose horizontal position follows a value clamped to -1..1.
 * The constructor reads counts and colours from XML attributes. onLayout renders one small bitmap
 * per line kind, sized from the view, and wraps the two line bitmaps in repeating shaders. onDraw
 * needs those shaders, so it draws nothing until a layout has built them, and setValue just stores
 * the clamped value and requests a redraw.
 */
package com.torrivex.ink.flashlight.wheel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.torrivex.ink.flapp.inkflashlight.R;

public class WheelRadio extends View {
    public int backgroundLineWidth;
    public Bitmap backgroundBitmap;
    public Shader backgroundShader;
    public int marginLeft;
    public int marginRight;

    /**
     * Pointer position, kept between -1 (left end) and 1 (right end) by setValue, with 0 in the
     * middle.
     */
    public float value;
    public float tickOffset;
    public int tickLineWidth;
    public Shader tickShader;
    public Bitmap tickBitmap;
    public Bitmap pointerBitmap;

    public Rect bounds;
    public int segmentCount;
    public int tickCount;

    public DrawFilter drawFilter;
    public Paint paint;

    /**
     * When true, onLayout rebuilds the bitmaps even if the frame did not change. It is cleared
     * after each rebuild.
     */
    public boolean layoutDirty;
    public int pointerColor;
    public int backgroundColor;
    public int tickColor;

    public WheelRadio(Context context) {
        this(context, null);
    }

    public WheelRadio(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public WheelRadio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        marginLeft = 10;
        marginRight = 10;
        backgroundLineWidth = 1;
        tickLineWidth = 3;

        segmentCount = 10;
        tickCount = 1;
        // The draw filter turns on bitmap filtering and dithering, and the paint bitmap filtering,
        // so scaled shader tiles draw smoothly.
        drawFilter = new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG, 0);
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        tickOffset = 0.0f;
        value = 0.0f;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelRadio, defStyleAttr, 0);
        // The stored counts are one less than the attribute values, so the defaults 25 and 5
        // become 24 and 4, which onLayout uses as divisors for line spacing.
        segmentCount = typedArray.getInteger(R.styleable.WheelRadio_segmentCount, 25) - 1;
        tickCount = typedArray.getInteger(R.styleable.WheelRadio_tickCount, 5) - 1;
        pointerColor = typedArray.getColor(R.styleable.WheelRadio_pointerColor, Color.WHITE);
        // The pointer default is opaque white. The other two defaults are white with partial
        // alpha.
        backgroundColor = typedArray.getColor(R.styleable.WheelRadio_lineColor, 0x33FFFFFF);
        tickColor = typedArray.getColor(R.styleable.WheelRadio_tickColor, 0x66FFFFFF);
        typedArray.recycle();
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        // Out-of-range input is clamped, so 1.5 becomes 1 and -3 becomes -1. postInvalidate may be
        // called from a non-UI thread.
        this.value = Math.min(Math.max(value, -1.0f), 1.0f);
        postInvalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        // Rebuilds only for a positive width whose frame changed, or when layoutDirty forces it.
        if ((width <= 0 || !changed) && !layoutDirty) {
            return;
        }

        // The drawing area keeps the full height but is inset by the side margins.
        bounds = new Rect(marginLeft, 0, width - marginRight, bottom - top);

        // Each background tile is one segment wide with its line at the left edge, so the
        // repeating shader places a line every segmentWidth pixels. A 480 pixel width with 24
        // segments gives one every 20.
        int segmentWidth = width / segmentCount;
        int height = bottom - top;

        Bitmap backgroundBitmap = Bitmap.createBitmap(segmentWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBitmap);
        // Background line covers the middle two thirds of the height
        int backgroundInset = height - height * 2 / 3;
        // For a height of 90 the inset is 30, so the line runs from 30 to 60.
        RectF rectF = new RectF(0.0f, backgroundInset, backgroundLineWidth, height - backgroundInset);
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setDither(true);
        backgroundPaint.setColor(backgroundColor);
        canvas.drawRect(rectF, backgroundPaint);
        this.backgroundBitmap = backgroundBitmap;
        this.backgroundShader = new BitmapShader(this.backgroundBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);

        // Tick spacing uses the inset bounds, not the full width, so 460 pixels over 4 gaps gives
        // a tick every 115.
        int tickWidth = bounds.width() / tickCount;
        Bitmap tickBitmap = Bitmap.createBitmap(tickWidth, height, Bitmap.Config.ARGB_8888);
        Canvas tickCanvas = new Canvas(tickBitmap);
        // Tick line covers the middle four fifths of the height
        int tickInset = height - height * 4 / 5;
        RectF tickRectF = new RectF(0.0f, tickInset, tickLineWidth, height - tickInset);
        Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setDither(true);
        tickPaint.setColor(tickColor);
        tickCanvas.drawRect(tickRectF, tickPaint);
        this.tickBitmap = tickBitmap;
        this.tickShader = new BitmapShader(this.tickBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);

        int pointerWidth = tickLineWidth;
        Bitmap pointerBitmap = Bitmap.createBitmap(pointerWidth, height, Bitmap.Config.ARGB_8888);
        Canvas pointerCanvas = new Canvas(pointerBitmap);
        RectF pointerRectF = new RectF(0.0f, 0.0f, pointerWidth, height);
        Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setDither(true);
        pointerPaint.setColor(pointerColor);
        pointerCanvas.drawRect(pointerRectF, pointerPaint);
        this.pointerBitmap = pointerBitmap;

        // Width lost to the integer division of the tick spacing
        tickOffset = (((float) bounds.width() / tickCount) % 1.0f) * tickCount;
        layoutDirty = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shaders exist only after onLayout has run.
        if (this.backgroundShader != null) {
            canvas.setDrawFilter(this.drawFilter);
            int saveCount = canvas.save();
            this.paint.setShader(this.backgroundShader);
            // The background shader is anchored at the view origin, so its lines fall at multiples
            // of the segment width and are clipped to the bounds.
            canvas.drawRect(this.bounds, this.paint);
            // Shifting left by half the tick width centres the first tick on the left margin. The
            // pointer below also uses this shifted origin.
            canvas.translate(this.marginLeft - (this.tickLineWidth / 2), 0.0f);
            this.paint.setShader(this.tickShader);
            // drawPaint fills the whole clip, repeating the tick tile from the shifted origin.
            canvas.drawPaint(this.paint);
            // The shader is cleared so the pointer bitmap draws with its own pixels.
            this.paint.setShader(null);
            // Half of the pointer's travel. With a bounds width of 460 and no offset it is 230, so
            // values -1, 0 and 1 put the pointer at 0, 230 and 460, on the first, middle and last
            // ticks.
            float offset = (this.bounds.width() - this.tickOffset) / 2.0f;
            canvas.drawBitmap(this.pointerBitmap, (this.value * offset) + offset, 0.0f, this.paint);
            canvas.restoreToCount(saveCount);
        }
    }
}
