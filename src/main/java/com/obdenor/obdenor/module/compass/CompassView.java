/*
 * Draws a square compass dial, with the heading shown as rotating tick marks, degree numbers and
 * N/E/S/W labels, plus an optional numeric heading and a qibla triangle. Callers push the state in
 * through the setters (bearing, qibla angle, pitch, roll, whether to show text) and redraw.
 * initialize() runs from every constructor and sets up the theme colors, paints, gradient stops
 * and arrow drawable that onDraw reads later. onMeasure makes the view square, and onDraw depends
 * on that: it takes the dial radius from the smaller half-dimension and rotates the canvas around
 * the center point.
 */
package com.obdenor.obdenor.module.compass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.obdenor.obdenor.CrashUtils;
import com.obdenor.obdenor.R;
import com.obdenor.obdenor.utilities.PreferencesManager;

public class CompassView extends View {
    /**
     * Stops for the radial gradient that fills the outer rim disc. Each slot is set in
     * initialize() and all four colors resolve to the theme text color.
     */
    float[] gradientPositions;
    int[] gradientColors;
    /**
     * Stops for the translucent gradient drawn over the inner circle, paired index by index with
     * fillColors.
     */
    float[] fillPositions;
    int[] fillColors;
    /**
     * These three hold color resource IDs, not ARGB values, so every use goes through
     * Resources.getColor.
     */
    private int backgroundColor;
    private int angleColor;
    private int textColor;
    private Drawable arrow;
    private Paint circlePaint;
    private Paint textPaint;
    private int textHeight;
    private int textSize;
    private Paint markerPaint;
    /**
     * In degrees, and it may be negative. getBearing maps the default -80 to 280 for display.
     */
    private float bearing = -80;
    private float qiblaAngle;
    int lineColor;
    int borderColor;
    int ringColor;
    int arrowColor;
    float pitch = 10;
    float roll = 45;
    private boolean showText = true;

    public CompassView(Context context) {
        super(context);
        initialize();
    }

    public CompassView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Gives 200 px when the parent sets no limit. For AT_MOST and EXACTLY it returns the offered
     * size, so onMeasure can then take the smaller side.
     */
    private int measure(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.UNSPECIFIED) {
            result = 200;
        } else {
            result = size;
        }
        return result;
    }

    protected void initialize() {
        try {
            this.backgroundColor = R.color.darkBackground;
            this.angleColor = R.color.darkBackground;
            this.textColor = R.color.darkTextColor;
            // Theme value 1 switches all three resource IDs to their light variants before any
            // paint reads them.
            if (PreferencesManager.get().getTheme() == 1) {
                this.backgroundColor = R.color.lightBackground;
                this.angleColor = R.color.lightBackground;
                this.textColor = R.color.lightTextColor;
            }

            this.setFocusable(true);
            Resources r = this.getResources();
            this.textSize = getResources().getDimensionPixelSize(R.dimen.compass_text_size);

            this.circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setColor(r.getColor(this.textColor));
            circlePaint.setStrokeWidth(textSize);
            circlePaint.setStyle(Paint.Style.STROKE);

            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(r.getColor(this.backgroundColor));
            textPaint.setFakeBoldText(true);
            textPaint.setSubpixelText(true);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(textSize);
            // Measures the advance width of "yY" at the base text size. onDraw uses the result as
            // the text height when it places labels and insets the inner circle.
            textHeight = (int) textPaint.measureText("yY");

            this.markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            markerPaint.setColor(r.getColor(this.backgroundColor));
            markerPaint.setAlpha(200);
            markerPaint.setStrokeWidth(1);
            markerPaint.setStyle(Paint.Style.STROKE);
            markerPaint.setShadowLayer(2, 1, 1, r.getColor(R.color.black));

            gradientColors = new int[4];
            gradientPositions = new float[4];
            gradientColors[3] = r.getColor(this.textColor);
            gradientColors[2] = r.getColor(this.textColor);
            gradientColors[1] = r.getColor(this.textColor);
            gradientColors[0] = r.getColor(this.textColor);
            gradientPositions[3] = 0f;
            gradientPositions[2] = 0.97f;
            gradientPositions[1] = 0.94f;
            gradientPositions[0] = 1f;

            // From the center out to 0.80 of the radius the fill is fully transparent. Its alpha
            // then rises through 50 at 0.90 to 100 at 0.94 and ends at 65 on the edge, which
            // leaves a light band just inside the inner circle.
            fillColors = new int[5];
            fillPositions = new float[5];
            fillColors[4] = Color.argb(65, 245, 245, 245);
            fillColors[3] = Color.argb(100, 245, 245, 245);
            fillColors[2] = Color.argb(50, 245, 245, 245);
            fillColors[1] = Color.argb(0, 245, 245, 245);
            fillColors[0] = Color.argb(0, 245, 245, 245);
            fillPositions[4] = 1f;
            fillPositions[3] = 0.94f;
            fillPositions[2] = 0.90f;
            fillPositions[1] = 0.80f;
            fillPositions[0] = 0f;

            lineColor = r.getColor(this.textColor);
            borderColor = r.getColor(this.textColor);
            ringColor = r.getColor(this.textColor);
            arrowColor = r.getColor(this.textColor);

            arrow = r.getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp);
            LightingColorFilter filter = new LightingColorFilter(this.textColor, this.textColor);
            arrow.mutate().setColorFilter(filter);

        } catch (Resources.NotFoundException e) {
            CrashUtils.logException(e);
        }
    }

    /**
     * Draws a triangle centered on (x, y) with its tip pointing toward smaller y. With width 40,
     * the tip is at y-20 and the base runs from x-20 to x+20 at y+20.
     */
    public void drawTriangle(Canvas canvas, Paint paint, int x, int y, int width) {
        int halfWidth = width / 2;

        Path path = new Path();
        path.moveTo(x, y - halfWidth); // Top
        path.lineTo(x - halfWidth, y + halfWidth); // Bottom left
        path.lineTo(x + halfWidth, y + halfWidth); // Bottom right
        path.lineTo(x, y - halfWidth); // Back to Top
        path.close();

        canvas.drawPath(path, paint);
    }

    /**
     * Adds 360 once to a negative bearing, so -80 returns 280. Values below -360 stay negative.
     */
    public float getBearing() {
        float b = this.bearing;
        if (b < 0) {
            return b + 360;
        }

        return b;
    }

    public float getPitch() {
        return this.pitch;
    }

    /**
     * Uses the same single +360 shift as getBearing, so -90 returns 270.
     */
    public float getQiblaAngle() {
        float angle = this.qiblaAngle;
        if (angle < 0) {
            return angle + 360;
        }

        return angle;
    }

    public float getRoll() {
        return this.roll;
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        // Inset of the inner circle from the rim. It leaves room for the N/E/S/W labels drawn
        // between the two circles.
        int verticalOffset = 10 + textHeight;

        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        Point center = new Point(measuredWidth / 2, measuredHeight / 2);
        // The 5 px margin keeps the rim stroke inside the view. For a 400x400 view the center is
        // (200,200) and r is 195. A view too small for a positive r draws nothing.
        int r = Math.min(measuredWidth / 2, measuredHeight / 2) - 5;

        if (r > 0) {
            RectF rimRect = new RectF(center.x - r, center.y - r, center.x + r, center.y + r);
            RectF circleRect = new RectF(center.x - r + verticalOffset, center.y - r + verticalOffset, center.x + r - verticalOffset, center.y + r - verticalOffset);
            float circleRadius = circleRect.height() / 2;

            RadialGradient backgroundRadialGradient = new RadialGradient(center.x, center.y, r, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            Paint p = new Paint();
            p.setShader(backgroundRadialGradient);
            Path pathBg = new Path();
            pathBg.addOval(rimRect, Path.Direction.CW);
            canvas.drawPath(pathBg, p);

            if (this.showText) {
                // Heading text is 20% of the inner circle width. The base textSize is restored
                // afterwards because the tick labels are drawn with the same paint.
                this.textPaint.setTextSize((float) (circleRect.width() * 0.20));
                String bearingValue = String.valueOf(Math.round(getBearing()));
                // Measured before the degree sign is appended, so the number alone is centered and
                // the sign extends to its right.
                double bearingValueLength = this.textPaint.measureText(bearingValue);
                bearingValue += "°";
                canvas.drawText(bearingValue, (float) (center.x - (bearingValueLength / 2)), center.y + textHeight + 2, this.textPaint);
                this.textPaint.setTextSize(textSize);
            }

            // Rotate the canvas with the azimuth
            canvas.rotate(-bearing, center.x, center.y);

            // Draw the marker every 30 degrees and text every 90 degrees
            int markerDegree = 30;
            int textDegree = 90;
            // Integer division truncates first: a width of 450 gives 4*10 = 40 px, and any width
            // under 100 gives 0.
            int markerLength = measuredWidth / 100 * 10;
            // Length of the short markers drawn between the long ones
            int markerStart = 20;
            canvas.save();
            canvas.restore();

            // Each pass draws at the top of the circle and then turns the canvas 1 degree. After
            // 360 passes the net rotation is back at -bearing, which the qibla rotation below
            // builds on.
            for (int i = 0; i < 360; i++) {
                if (i % markerDegree == 0) {
                    // Draws the longer marker every 30 degrees
                    canvas.drawLine(center.x, (float) circleRect.top, center.x, circleRect.top + markerLength, markerPaint);

                    String value = String.valueOf(i);

                    float textWidth = textPaint.measureText(value);
                    PointF coordinates = new PointF((float) center.x - (textWidth / 2), (float) circleRect.top + (1) + textHeight);
                    canvas.drawText(value, coordinates.x, coordinates.y + markerLength, textPaint);

                    if (i % textDegree == 0) {
                        // i is 0, 90, 180 or 270 here, so i/90 indexes N, E, S, W in enum
                        // declaration order.
                        CompassDirection direction = CompassDirection.values()[i / 90];
                        value = getResources().getString(direction.getName());
                        textWidth = textPaint.measureText(value);
                        coordinates = new PointF((float) center.x - (textWidth / 2), (float) rimRect.top + (1) + textHeight);
                        canvas.drawText(value, coordinates.x, coordinates.y, this.textPaint);
                    }
                } else {
                    // Markers
                    canvas.drawLine(center.x, (float) circleRect.top, center.x, circleRect.top + markerStart, markerPaint);
                }

                // Rotate the canvas
                canvas.rotate(1, center.x, center.y);
            }

            canvas.save();

            canvas.restore();

            // The radius is the inner circle's, so the fill stops are fractions of the inner
            // circle rather than of the rim.
            RadialGradient fillRadialGradient = new RadialGradient(center.x, center.y, (int) circleRadius, fillColors, fillPositions, Shader.TileMode.CLAMP);
            Paint fillPaint = new Paint();
            fillPaint.setShader(fillRadialGradient);
            canvas.drawOval(circleRect, fillPaint);

            // The rim is drawn with a stroke width of textSize before that width is narrowed
            // to 2 for the inner circle.
            circlePaint.setStrokeWidth(textSize);
            canvas.drawOval(rimRect, circlePaint);
            circlePaint.setStrokeWidth(2);
            canvas.drawOval(circleRect, circlePaint);

            canvas.save();
            canvas.restore();

            // The pivot's y uses center.x. These are equal because onMeasure sets both measured
            // dimensions to the same value. The total rotation is now qiblaAngle minus bearing.
            canvas.rotate(qiblaAngle, center.x, center.x);
            // Draw the qibla triangle on the rotated canvas
            if (qiblaAngle != 0) {
                Paint trianglePaint = new Paint();
                trianglePaint.setColor(getResources().getColor(this.angleColor));
                // The triangle center sits at 9/20 of the half-width from the top, and its width
                // is 1/8 of it. For center.x 200 that gives y 90 and width 25.
                int triangleHeight = center.x * 9 / 20;
                int triangleWidth = center.x / 8;
                drawTriangle(canvas, trianglePaint, center.x, triangleHeight, triangleWidth);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are set to the smaller resolved size, which keeps the dial circular.
        int w = measure(widthMeasureSpec);
        int h = measure(heightMeasureSpec);
        int d = Math.min(w, h);

        setMeasuredDimension(d, d);
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    /**
     * Takes whole degrees and stores them as a float. A value of 0 hides the qibla triangle in
     * onDraw.
     */
    public void setQiblaAngle(int qiblaAngle) {
        this.qiblaAngle = qiblaAngle;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public void setShowText(boolean value) {
        this.showText = value;
    }

    /**
     * Declaration order matters: onDraw picks a label with values()[i / 90], so N, E, S and W must
     * stay in clockwise order starting at 0 degrees.
     */
    private enum CompassDirection {
        N(R.string.abbreviationNorth),
        E(R.string.abbreviationEast),
        S(R.string.abbreviationSouth),
        W(R.string.abbreviationWest);

        private int nameId;

        CompassDirection(int nameId) {
            this.nameId = nameId;
        }

        public int getName() {
            return nameId;
        }
    }
}
