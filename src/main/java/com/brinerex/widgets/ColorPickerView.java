/*
 * Draws a saturation/value square, a hue bar and an optional alpha bar, and turns touches on them
 * into an ARGB colour. layoutAreas splits the padded view into three rectangles whenever the size
 * changes or the alpha bar is toggled, and onDraw paints them from hsv and alpha. A press records
 * which rectangle it began in, and each later move updates hsv or alpha from that rectangle only,
 * rebuilds color, redraws and tells the listener. setColor and moveTo both keep hsv, alpha and
 * color in step with each other.
 */
package com.brinerex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks an ARGB colour: a saturation/value square, a hue bar beside it and, when shown, an alpha bar under
 * it. Only the user's touches tell the listener; setColor does not.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged();
    }

    /**
     * touchArea holds one of these from the down event until up or cancel, so a drag that leaves
     * its rectangle keeps steering the control it started on.
     */
    private static final int AREA_NONE = 0, AREA_SV = 1, AREA_HUE = 2, AREA_ALPHA = 3;

    private final float density = getResources().getDisplayMetrics().density;
    private final float barSize = 24 * density;
    private final float gap = 8 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();
    private final RectF alphaRect = new RectF();

    /**
     * Hue is in degrees below 360; saturation and value run from 0 to 1. Saturation 0 and value 1
     * is white, which matches the initial color.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 0xFF;
    private int color = Color.WHITE;
    private boolean alphaSliderVisible = false;
    private int touchArea = AREA_NONE;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
        markerPaint.setColor(Color.BLACK);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public boolean isAlphaSliderVisible() {
        return alphaSliderVisible;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaSliderVisible = visible;
        layoutAreas();
        invalidate();
    }

    /** The colour as ARGB. */
    public int getColor() {
        return color;
    }

    /** Shows the colour without telling the listener. */
    public void setColor(int argb) {
        color = argb;
        alpha = Color.alpha(argb);
        Color.colorToHSV(argb, hsv);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutAreas();
    }

    /**
     * The alpha bar takes the bottom strip and the hue bar the right column; the square gets the
     * rest. For a 300 px wide view at density 1 with no padding, the hue bar spans 276 to 300 and
     * the square spans 0 to 268.
     */
    private void layoutAreas() {
        float left = getPaddingLeft(), top = getPaddingTop();
        float right = getWidth() - getPaddingRight(), bottom = getHeight() - getPaddingBottom();
        if (alphaSliderVisible) {
            alphaRect.set(left, bottom - barSize, right, bottom);
            bottom -= barSize + gap;
        } else {
            alphaRect.setEmpty();
        }
        hueRect.set(right - barSize, top, right, bottom);
        // Math.max keeps the square from getting a negative width on a narrow view. A zero width
        // then makes onDraw skip drawing.
        svRect.set(left, top, Math.max(left, right - barSize - gap), bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout, and on a view too small for the bars, the square is empty, so
        // nothing is drawn.
        if (svRect.width() <= 0 || svRect.height() <= 0) return;
        int pureHue = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        Shader saturation = new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, pureHue, Shader.TileMode.CLAMP);
        Shader value = new LinearGradient(0, svRect.top, 0, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // Multiplying a white-to-hue gradient across by a white-to-black gradient down puts full
        // saturation at the right and black at the bottom. moveTo maps x and y the same way.
        paint.setShader(new ComposeShader(saturation, value, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(svRect, paint);

        int[] hues = new int[7];
        // The seven stops are 360, 300 and so on down to 0, from top to bottom. Both ends are red,
        // so the hue falls as the bar goes down.
        for (int i = 0; i < hues.length; i++) hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);

        if (alphaSliderVisible) {
            paint.setShader(null);
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(alphaRect, paint);
            // The bar runs from the current colour fully transparent to fully opaque, over a light
            // grey backing.
            int opaque = color | 0xFF000000;
            paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, paint);
            // With alpha 128 on a 255 px bar, the marker sits about 128 px from the left.
            float ax = alphaRect.left + alphaRect.width() * alpha / 255f;
            canvas.drawRect(ax - density * 2, alphaRect.top, ax + density * 2, alphaRect.bottom, markerPaint);
        }
        paint.setShader(null);

        // This is the inverse of moveTo: hue 0 sits at the bottom and hue 180 in the middle.
        float hy = hueRect.top + hueRect.height() * (1f - hsv[0] / 360f);
        canvas.drawRect(hueRect.left, hy - density * 2, hueRect.right, hy + density * 2, markerPaint);
        float sx = svRect.left + svRect.width() * hsv[1];
        float sy = svRect.top + svRect.height() * (1f - hsv[2]);
        canvas.drawCircle(sx, sy, 6 * density, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = svRect.contains(x, y) ? AREA_SV
                        : hueRect.contains(x, y) ? AREA_HUE
                        : alphaSliderVisible && alphaRect.contains(x, y) ? AREA_ALPHA : AREA_NONE;
                // Returning false on a down event means the rest of this gesture does not come
                // back to this view.
                if (touchArea == AREA_NONE) return false;
                // Inside a scroll view a vertical drag would otherwise scroll the panel.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == AREA_NONE) return false;
                moveTo(x, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = touchArea != AREA_NONE;
                touchArea = AREA_NONE;
                return handled;
            default:
                return touchArea != AREA_NONE;
        }
    }

    private void moveTo(float x, float y) {
        switch (touchArea) {
            case AREA_SV:
                hsv[1] = clamp((x - svRect.left) / svRect.width());
                hsv[2] = 1f - clamp((y - svRect.top) / svRect.height());
                break;
            case AREA_HUE:
                // The top edge would give exactly 360, which is the same hue as 0, so the result
                // is capped at 359.99.
                hsv[0] = Math.min(359.99f, 360f * (1f - clamp((y - hueRect.top) / hueRect.height())));
                break;
            case AREA_ALPHA:
                // A touch three quarters of the way across gives 191.25, which rounds to 191.
                alpha = Math.round(255 * clamp((x - alphaRect.left) / alphaRect.width()));
                break;
            default:
                return;
        }
        // Rebuilding from both alpha and hsv means an alpha drag keeps the hue and a hue drag
        // keeps the alpha.
        color = Color.HSVToColor(alpha, hsv);
        invalidate();
        if (listener != null) listener.onColorChanged();
    }

    private static float clamp(float v) {
        // Drags past a rectangle's edge stay pinned at that edge's value.
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }
}
