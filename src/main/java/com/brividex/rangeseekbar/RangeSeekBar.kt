/*
 * Keeps range bounds (min, max, step) and two thumb values, and draws them as a grey bar with the
 * span between the thumbs in the theme's accent colour. A touch down picks the thumb to drag and
 * stores it in pressedThumb; each move turns x into a value on the step grid through xToValue and
 * hands it to moveThumb, which does nothing while no thumb is pressed. Up or cancel clears
 * pressedThumb again. setRange and setCurrentValues change the values from code without calling
 * the listener.
 */
package com.brividex.rangeseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.brividex.rangeseekbar.utils.PixelUtil
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A bar with two thumbs that pick a range [left, right] inside [min, max] in whole steps.
 * Dragging a thumb reports the values to listenerRealTime as they change.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    class RangeInfo(val minValue: Float, val maxValue: Float, val stepValue: Float)

    interface OnRangeSeekBarRealTimeListener {
        fun onValuesChanging(minValue: Float, maxValue: Float)
        /**
         * Both overloads are called after every change, the Float one first; this one gets the
         * values rounded with roundToInt.
         */
        fun onValuesChanging(minValue: Int, maxValue: Int)
    }

    var listenerRealTime: OnRangeSeekBarRealTimeListener? = null

    private var minValue = 0f
    private var maxValue = 100f
    private var stepValue = 1f
    private var leftValue = 0f
    private var rightValue = 100f

    /**
     * Sizes are converted from dp to pixels once, when the view is built.
     */
    private val barHeight = PixelUtil.dpToPx(context, 4).toFloat()
    private val thumbRadius = PixelUtil.dpToPx(context, 10).toFloat()
    private val accentColor = resolveAccentColor(context)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private enum class Thumb { LEFT, RIGHT }
    private var pressedThumb: Thumb? = null

    /**
     * Throws unless max >= min, step > 0 and the span is a whole number of steps: 0 to 10 with
     * step 2.5 is accepted, 0 to 10 with step 3 is not. Both thumbs go to the ends.
     */
    fun setRange(minValue: Float, maxValue: Float, stepValue: Float) {
        if (stepValue <= 0f) throw IllegalArgumentException("step $stepValue must be positive")
        if (maxValue < minValue) throw IllegalArgumentException("max $maxValue is below min $minValue")
        // Building the BigDecimals from the printed text checks a decimal step such as 0.1 on its
        // written digits rather than on its binary float value.
        if (BigDecimal(maxValue.toString()).subtract(BigDecimal(minValue.toString()))
                .remainder(BigDecimal(stepValue.toString())).signum() != 0)
            throw IllegalArgumentException("($maxValue - $minValue) is not a multiple of step $stepValue")
        this.minValue = minValue
        this.maxValue = maxValue
        this.stepValue = stepValue
        leftValue = minValue
        rightValue = maxValue
        invalidate()
    }

    fun getRangeInfo(): RangeInfo = RangeInfo(minValue, maxValue, stepValue)

    /** Moves the thumbs to the values, kept inside the range and in order; no listener is called. */
    fun setCurrentValues(leftValue: Float, rightValue: Float) {
        // The values are clamped but not snapped to the step grid here.
        val l = leftValue.coerceIn(minValue, maxValue)
        val r = rightValue.coerceIn(minValue, maxValue)
        this.leftValue = min(l, r)
        this.rightValue = max(l, r)
        invalidate()
    }

    private fun resolveAccentColor(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true) &&
            value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) value.data else Color.rgb(0x3F, 0x51, 0xB5)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wantedWidth = PixelUtil.dpToPx(context, 200) + paddingLeft + paddingRight
        // Tall enough for a thumb drawn at full radius.
        val wantedHeight = (2 * thumbRadius).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(wantedWidth, widthMeasureSpec),
            resolveSize(wantedHeight, heightMeasureSpec)
        )
    }

    /**
     * Both ends are inset by the thumb radius, so a thumb at min or max is drawn wholly inside the
     * padding.
     */
    private val barLeft get() = paddingLeft + thumbRadius
    private val barRight get() = width - paddingRight - thumbRadius

    private fun valueToX(value: Float): Float {
        val span = maxValue - minValue
        // When min equals max, both thumbs sit at barLeft instead of dividing by zero.
        val fraction = if (span > 0f) (value - minValue) / span else 0f
        return barLeft + fraction * (barRight - barLeft)
    }

    /** The value under x, on the step grid. */
    private fun xToValue(x: Float): Float {
        val barWidth = barRight - barLeft
        if (barWidth <= 0f || maxValue <= minValue) return minValue
        // Example: min 0, max 10, step 2.5 and a 200 px bar; x 70 px past barLeft gives raw 3.5,
        // then 1.4 steps rounds to 1, so the value is 2.5. An x beyond either end is clamped by
        // coerceIn.
        val raw = minValue + (x - barLeft) / barWidth * (maxValue - minValue)
        val steps = ((raw - minValue) / stepValue).roundToInt()
        return (minValue + steps * stepValue).coerceIn(minValue, maxValue)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val active = if (isEnabled) accentColor else Color.GRAY

        barPaint.color = Color.rgb(0xBD, 0xBD, 0xBD)
        canvas.drawRect(barLeft, cy - barHeight / 2, barRight, cy + barHeight / 2, barPaint)
        barPaint.color = active
        val lx = valueToX(leftValue)
        val rx = valueToX(rightValue)
        canvas.drawRect(lx, cy - barHeight / 2, rx, cy + barHeight / 2, barPaint)

        thumbPaint.color = active
        // The pressed thumb is drawn at full radius, any other at 80 percent.
        canvas.drawCircle(lx, cy, if (pressedThumb == Thumb.LEFT) thumbRadius else thumbRadius * 0.8f, thumbPaint)
        canvas.drawCircle(rx, cy, if (pressedThumb == Thumb.RIGHT) thumbRadius else thumbRadius * 0.8f, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val lx = valueToX(leftValue)
                val rx = valueToX(rightValue)
                // The nearer thumb; when both sit on one spot, the side of the touch decides.
                pressedThumb = when {
                    abs(event.x - lx) < abs(event.x - rx) -> Thumb.LEFT
                    abs(event.x - lx) > abs(event.x - rx) -> Thumb.RIGHT
                    // A touch exactly midway between separate thumbs is also a tie: thumbs at 100
                    // and 200 with a touch at 150 give equal distances, 150 is not below 100, so
                    // RIGHT is dragged.
                    event.x < lx -> Thumb.LEFT
                    else -> Thumb.RIGHT
                }
                // Keeps a scrolling parent from taking over the drag; released again on up or
                // cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The chosen thumb jumps to the touch point at once.
                moveThumb(event.x)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> moveThumb(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pressedThumb = null
                parent?.requestDisallowInterceptTouchEvent(false)
                // A cancelled gesture is not reported as a click.
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
                invalidate()
            }
        }
        // Claiming every event while enabled is what makes the later MOVE and UP events arrive
        // here.
        return true
    }

    private fun moveThumb(x: Float) {
        val value = xToValue(x)
        val changed = when (pressedThumb) {
            // The left thumb is capped at the right one (and the right at the left below), so the
            // thumbs can meet but never cross. changed is true only when the value differs, so a
            // drag within one step calls no listener.
            Thumb.LEFT -> min(value, rightValue).let { v -> (v != leftValue).also { leftValue = v } }
            Thumb.RIGHT -> max(value, leftValue).let { v -> (v != rightValue).also { rightValue = v } }
            null -> false
        }
        if (changed) {
            invalidate()
            listenerRealTime?.onValuesChanging(leftValue, rightValue)
            listenerRealTime?.onValuesChanging(leftValue.roundToInt(), rightValue.roundToInt())
        }
    }
}
