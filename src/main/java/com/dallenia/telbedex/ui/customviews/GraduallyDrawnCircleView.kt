/*
 * Draws a circular countdown ring: a white arc whose sweep is animated back toward zero, a red dot
 * riding the arc's moving end, and kick icons stamped where the dot was. startTimer posts an
 * animation whose transformation updates sweepAngle and requests layout, onLayout turns that angle
 * into dot coordinates, and onDraw paints everything. markKick only raises a flag; the next onDraw
 * records a mark and passes the whole list to the callback given to startTimer, so startTimer must
 * run first. resetState and detaching from the window both call the end callback once it has been
 * set.
 */
package com.dallenia.telbedex.ui.customviews

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.Transformation
import androidx.core.content.ContextCompat
import app.log.Logger
import com.dallenia.telbedex.state.MarkedKicks
import telbedex.R
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class GraduallyDrawnCircleView: View {

    private lateinit var mCallbackOnTimerEnd: (() -> Unit)
    private lateinit var mCallbackToUpdateListOfMarkedKicks: ((dataSet: ArrayList<MarkedKicks>) -> Unit)

    constructor(context: Context?, attributeSet: AttributeSet): super(context, attributeSet)

    private var centerY: Int = 0
    private var centerX: Int = 0

    private var dotX: Float = 0F
    private var dotY: Float = 0F

    /**
     * Degrees, with canvas angles running clockwise, so negative values sweep counterclockwise;
     * SweepAnimation writes it on each frame, and onLayout and onDraw read it.
     */
    var sweepAngle: Float = 0F

    private var duration: Long = 0

    private val arcBounds: RectF
    private var radius: Float = 0F

    private var currentAnimation: SweepAnimation? = null

    private var markPending: Boolean = false

    private var inset: Int = 0

    private val arcPaint: Paint = Paint()
    private val dotPaint: Paint = Paint()
    private val bitmapPaint: Paint = Paint()

    var startingAngle: Float = 270f

    private var markedKicks: ArrayList<MarkedKicks> = arrayListOf()

    private var markOffset: Float = dpToPx(2)

    private var edgeMargin: Float = dpToPx(24)
    private var strokeWidth: Float = dpToPx(10)
    private var dotRadius: Float = dpToPx(12)

    private var kickIcon: Bitmap
    private var kickIconHalfWidth = 0

    /**
     * Runs after the property initializers above, so strokeWidth already holds its pixel value;
     * arcBounds gets placeholder bounds that onLayout replaces.
     */
    init {
        setupBrush(strokeWidth)
        arcBounds = RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
        setWillNotDraw(false)
        kickIcon = loadBitmap(context, R.drawable.ic_kick_mark)
        kickIconHalfWidth = kickIcon.width / 2
        Logger.d("CircleView", "kickIconWidth $kickIconHalfWidth")
    }

    private fun setupBrush(strokeWidth: Float) {
        arcPaint.run {
            isAntiAlias = true
            this.style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            this.color = Color.WHITE
            isDither = true
        }

        dotPaint.run {
            isAntiAlias = true
            isDither = true
            this.color = Color.RED
            this.strokeCap = Paint.Cap.ROUND
        }

        bitmapPaint.run {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = false
        }
    }

    fun setList(listOfMarkedKicks: ArrayList<MarkedKicks>) {
        markedKicks = listOfMarkedKicks
    }

    fun clearMarks() {
        markedKicks.clear()
    }

    fun animateSweep(sweepAngle: Float) {
        Logger.d("CircleView", "drawArc startingAngle %f, sweepAngle %f", this.startingAngle, sweepAngle)
        // The target is the current sweepAngle; with ReverseInterpolator the sweep starts at that
        // value and falls to zero as the animation ends, e.g. target -360 passes -180 halfway.
        currentAnimation = SweepAnimation(this, sweepAngle)
        currentAnimation?.run {
            this.duration = this@GraduallyDrawnCircleView.duration
            this.interpolator = ReverseInterpolator()
            startAnimation(this)
        }
    }

    fun loadBitmap(context: Context, resource: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resource)!!
        // Create an empty, mutable bitmap
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        // get a canvas to paint over the bitmap
        val canvas = Canvas(bitmap)
        // The drawable fills the whole bitmap, which is sized to its intrinsic dimensions.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun startTimer(duration: Long, mCallbackOnTimerEnd: (() -> Unit), mCallbackToUpdateListOfMarkedKicks: ((dataSet: ArrayList<MarkedKicks>) -> Unit)) {
        this.duration = duration
        // Deferred with post so the animation starts from the UI message queue; the callbacks are
        // assigned in the same posted block, just after the animation starts.
        post {
            animateSweep(sweepAngle)
            this.mCallbackToUpdateListOfMarkedKicks = mCallbackToUpdateListOfMarkedKicks
            this.mCallbackOnTimerEnd = mCallbackOnTimerEnd
        }
    }

    class SweepAnimation(private val circle: GraduallyDrawnCircleView, private val targetSweep: Float) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            circle.sweepAngle = targetSweep * interpolatedTime
            // requestLayout rather than only invalidating, because the dot coordinates are
            // recomputed in onLayout.
            circle.requestLayout()
        }
    }

    fun resetState() {
        clearAnimation()
        currentAnimation?.reset()
        // -360 draws a full ring counterclockwise, and normalizeAngle(-360) is -90, which puts the
        // dot at the top.
        sweepAngle = -360f
        startingAngle = 270f
        postInvalidate()
        if (::mCallbackOnTimerEnd.isInitialized) {
            mCallbackOnTimerEnd.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::mCallbackOnTimerEnd.isInitialized) {
            mCallbackOnTimerEnd.invoke()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.run {
            // A zero sweep is drawn as a full 360-degree ring, so the ring looks complete both
            // before any animation and when one finishes.
            drawArc(arcBounds, startingAngle, if(sweepAngle == 0f) 360f else sweepAngle, false, arcPaint)
            drawCircle(dotX, dotY, dotRadius, dotPaint)
            if (markPending) {
                markPending = false
                // The icon's top-left corner is moved left and up by half its width to centre it
                // on the dot, then down by markOffset; e.g. dot (300, 120), half width 24 and
                // offset 4 give (276, 100).
                markedKicks.add(MarkedKicks(dotX - kickIconHalfWidth, dotY - kickIconHalfWidth + markOffset))
                mCallbackToUpdateListOfMarkedKicks.invoke(markedKicks)
            }
            markedKicks.forEach {
                drawBitmap(kickIcon, it.xValue, it.yValue, bitmapPaint)
            }
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Each centre coordinate is fixed by the first layout that yields a nonzero value and is
        // not updated on later size changes.
        if (centerY == 0) {
            centerY = height / 2
        }
        if (centerX == 0) {
            centerX = width / 2
        }

        // Radius is the smaller half-dimension minus half the edge margin and 5 px; e.g. 400x600
        // at density 2 gives 200 - 24 - 5 = 171.
        radius = (if (width < height) {
            width / 2
        } else {
            height / 2
        }).toFloat()
        radius -= (edgeMargin / 2) + 5

        arcBounds.set(centerX - radius + inset, centerY - radius + inset, centerX + radius - inset, centerY + radius - inset)
        // Canvas angles start at three o'clock and grow clockwise, so the 270 added here puts the
        // dot at the arc's end when startingAngle keeps its default.
        val angle = normalizeAngle(sweepAngle)
        dotX = centerX + radius * cos(Math.toRadians(angle.toDouble()).toFloat())
        dotY = centerY + radius * sin(Math.toRadians(angle.toDouble()).toFloat())
    }

    fun dpToPx(dp: Int): Float {
        // Uses the system display density, so 10 dp is 27.5 px at density 2.75.
        return dp * Resources.getSystem().displayMetrics.density
    }

    fun markKick() {
        markPending = true
    }

    class ReverseInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float {
            // Equals 1 - input over the usual 0..1 range, so 0.25 maps to 0.75 and the sweep runs
            // from its target back toward zero.
            return abs(input - 1.0f)
        }
    }

    companion object {
        fun normalizeAngle(ang: Float): Float {
            // Shifts the sweep by 270 degrees and folds results above 360 back; e.g. 180 becomes
            // 450 and then 90, while -90 becomes 180.
            var angle = ang + 270
            if (angle > 360f)
                angle = abs(angle - 360f)
            return angle
        }
    }
}
