/*
 * Draws a filled red pie wedge over a RelativeLayout. The wedge starts at twelve o'clock and
 * sweeps clockwise by sweepAngle degrees; for example, 90 fills the quarter from the top to three
 * o'clock.
 */
package com.obdenor.obdenor.feature.compass

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

class CircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint()

    /**
     * Setting this does not redraw the view, so the new angle only appears on the next draw.
     */
    var sweepAngle: Float = 0f
    private val arcBounds = RectF(0f, 0f, width.toFloat(), height.toFloat())

    init {
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#ff0000")
        paint.style = Paint.Style.FILL
        // ViewGroups skip onDraw by default; without this call the wedge would never be painted.
        setWillNotDraw(false)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Bounds are refreshed from the current size on every draw, so the wedge always fills the
        // whole view.
        arcBounds.bottom = height.toFloat()
        arcBounds.right = width.toFloat()
        canvas.drawArc(arcBounds, -90f, sweepAngle, true, paint)
    }
}
