/*
 * Draws its bounds filled with a linear color gradient, with optional rounded corners. The shader
 * is built lazily inside draw: onBoundsChange sets the dirty flag, and the next draw copies the
 * bounds into a float rectangle, turns the orientation into start and end points and installs a
 * new LinearGradient on the shared paint. The setters store alpha, dither and color filter and
 * invalidate only on a real change. Draw copies them onto the paint on every call before filling a
 * plain or rounded rectangle.
 */
package app.anim.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class LinearGradientDrawable extends Drawable {

  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Zero or less draws a plain rectangle; larger values are clamped in draw to half the shorter
   * side.
   */
  public float cornerRadius = 0f;
  public ColorFilter colorFilter;
  /**
   * Draw rebuilds the shader only while this is true; onBoundsChange sets it, so changing
   * orientation, colors or positions alone does not rebuild the shader.
   */
  public boolean dirty = true;
  public int alpha = 0xFF;
  public boolean dither = true;
  public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
  public final RectF bounds = new RectF();
  /**
   * When null, no shader is set and the paint draws its own color.
   */
  public int[] colors;
  /**
   * Passed straight to LinearGradient, where null spaces the colors evenly and otherwise the
   * length must match colors.
   */
  public float[] positions;
  /**
   * When set, getPadding copies it out and reports true; otherwise the base Drawable answers.
   */
  public Rect padding;

  public LinearGradientDrawable(GradientDrawable.Orientation orientation, int[] colors, float[] positions) {
    this.orientation = orientation;
    this.colors = colors;
    this.positions = positions;
  }

  @Override
  public void setDither(boolean dither) {
    if (dither != this.dither) {
      this.dither = dither;
      invalidateSelf();
    }
  }

  @Override
  public void setAlpha(int alpha) {
    if (alpha != this.alpha) {
      this.alpha = alpha;
      invalidateSelf();
    }
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    // Compared by reference, so a different but equal filter object still triggers a redraw.
    if (colorFilter != this.colorFilter) {
      this.colorFilter = colorFilter;
      invalidateSelf();
    }
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    dirty = true;
  }

  @Override public void draw(Canvas canvas) {
    if (dirty) {
      dirty = false;

      Rect currentBounds = getBounds();
      // The float copy lets the gradient endpoints and drawRoundRect work directly on it.
      bounds.set(currentBounds.left, currentBounds.top,
          currentBounds.right, currentBounds.bottom);

      if (colors != null) {
        final RectF r = bounds;
        float x0, y0, x1, y1;
        // Example: bounds (0,0,100,50) with TR_BL give a gradient from (100,0) to (0,50); TL_BR
        // and any unlisted value run corner to corner from top-left.
        switch (orientation) {
          case TOP_BOTTOM:
            x0 = r.left;
            y0 = r.top;
            x1 = x0;
            y1 = r.bottom;
            break;
          case TR_BL:
            x0 = r.right;
            y0 = r.top;
            x1 = r.left;
            y1 = r.bottom;
            break;
          case RIGHT_LEFT:
            x0 = r.right;
            y0 = r.top;
            x1 = r.left;
            y1 = y0;
            break;
          case BR_TL:
            x0 = r.right;
            y0 = r.bottom;
            x1 = r.left;
            y1 = r.top;
            break;
          case BOTTOM_TOP:
            x0 = r.left;
            y0 = r.bottom;
            x1 = x0;
            y1 = r.top;
            break;
          case BL_TR:
            x0 = r.left;
            y0 = r.bottom;
            x1 = r.right;
            y1 = r.top;
            break;
          case LEFT_RIGHT:
            x0 = r.left;
            y0 = r.top;
            x1 = r.right;
            y1 = y0;
            break;
          case TL_BR:
          default:
            x0 = r.left;
            y0 = r.top;
            x1 = r.right;
            y1 = r.bottom;
            break;
        }
        // CLAMP keeps the end colors beyond the endpoints, which matters only where a rounded
        // shape reaches past them.
        paint.setShader(new LinearGradient(x0, y0, x1, y1,
                colors, positions, Shader.TileMode.CLAMP));
      }
    }

    // An empty rectangle has nothing to fill, so the paint settings are left untouched.
    if (bounds.isEmpty())
      return;

    paint.setAlpha(alpha);
    paint.setDither(dither);
    paint.setColorFilter(colorFilter);

    float radius = cornerRadius;
    if (cornerRadius > 0.0f) {
      // Clamp corner radius to half of the smaller side
      final float parentRadius = 0.5f * Math.min(bounds.width(), bounds.height());
      if (radius > parentRadius) {
        radius = parentRadius;
      }
      canvas.drawRoundRect(bounds, radius, radius, paint);
    } else {
      canvas.drawRect(bounds, paint);
    }
  }

  @Override
  public boolean getPadding(Rect padding) {
    if (this.padding != null) {
      padding.set(this.padding);
      return true;
    }
    return super.getPadding(padding);
  }

}
