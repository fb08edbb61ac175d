/*
 * Draws a horizontal line along the bottom of the view, optionally with a triangular notch
 * pointing up at a quarter or at three quarters of the width. Stroke width, color and marker
 * position are read from the CallItemButtonMarkerView styleable when the view is constructed.
 * setMarkerPosition can change the position later and triggers a redraw. The paint is built once
 * in the constructor and reused by every onDraw.
 */
package com.tallerex.mobile2015.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tallerex.mobile2015.R;

public class CallItemButtonMarkerView extends View {

  /**
   * Enumeration for configuring marker {@link MarkerPosition#NONE no marker}, {@link
   * MarkerPosition#LEFT left marker}, {@link MarkerPosition#RIGHT right marker}.
   */
  public static enum MarkerPosition {
    NONE,
    LEFT,
    RIGHT
  }

  private Paint paint;

  private CallItemButtonMarkerView.MarkerPosition markerPosition =
      CallItemButtonMarkerView.MarkerPosition.NONE;

  /**
   * Constructor for usage in source.
   */
  public CallItemButtonMarkerView(Context context) {
    this(context, null);
  }

  /**
   * Constructor for usage from layout resources.
   */
  public CallItemButtonMarkerView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Styleable values are read by raw index: 0 is the color, 1 the stroke width in pixels and 2
    // the marker position.
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CallItemButtonMarkerView, 0, 0);
    int strokeWidth;
    int strokeColor = Color.BLACK;
    try {
      // When the attributes are absent, the stroke defaults to 1 px wide and black.
      strokeWidth = typedArray.getDimensionPixelSize(1, 1);
      strokeColor = typedArray.getColor(0, strokeColor);
      // Values other than 0, 1 or 2 leave the position at its NONE default.
      switch (typedArray.getInt(2, 0)) {
        case 0:
          this.markerPosition = CallItemButtonMarkerView.MarkerPosition.NONE;
          break;
        case 1:
          this.markerPosition = CallItemButtonMarkerView.MarkerPosition.LEFT;
          break;
        case 2:
          this.markerPosition = CallItemButtonMarkerView.MarkerPosition.RIGHT;
          break;
      }
    } finally {
      // recycle runs in finally so the TypedArray is released even if reading an attribute throws.
      typedArray.recycle();
    }

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setColor(strokeColor);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // The line is inset by one stroke width from the top and bottom edges, so the stroke is not
    // clipped at the view bounds.
    float top = paint.getStrokeWidth();
    float bottom = getHeight() - paint.getStrokeWidth();
    switch (markerPosition) {
      case NONE:
        canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        break;
      case LEFT:
        // The notch is a triangle whose half-width equals half the view height. For a 200 x 20
        // view, the notch runs from x=40 to x=60 with its tip at x=50.
        float centerLeft = getWidth() / 4.0f; // Center of the left marker triangle
        float delta = getHeight() / 2.0f;   // Half width of the marker triangle
        // The bottom line is split into two segments that meet the notch's base ends, so the
        // triangle replaces that stretch of line.
        canvas.drawLine(0, bottom, centerLeft - delta, bottom, paint);
        canvas.drawLine(centerLeft - delta, bottom, centerLeft, top, paint);
        canvas.drawLine(centerLeft, top, centerLeft + delta, bottom, paint);
        canvas.drawLine(centerLeft + delta, bottom, getWidth(), bottom, paint);
        break;
      case RIGHT:
        // Same shape, centered at three quarters of the width: x=150 for a view 200 px wide.
        float centerRight = getWidth() / 4.0f * 3; // Center of the right marker triangle
        delta = getHeight() / 2.0f;   // Half width of the marker triangle
        canvas.drawLine(0, bottom, centerRight - delta, bottom, paint);
        canvas.drawLine(centerRight - delta, bottom, centerRight, top, paint);
        canvas.drawLine(centerRight, top, centerRight + delta, bottom, paint);
        canvas.drawLine(centerRight + delta, bottom, getWidth(), bottom, paint);
        break;
    }
  }

  // region Accessors
  public void setMarkerPosition(CallItemButtonMarkerView.MarkerPosition markerPosition) {
    this.markerPosition = markerPosition;
    // invalidate schedules onDraw so the new position becomes visible.
    invalidate();
  }
  // endregion
}
