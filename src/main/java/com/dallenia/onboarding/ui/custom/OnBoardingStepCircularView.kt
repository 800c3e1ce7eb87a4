/*
 * Custom view drawing two concentric filled circles centred on its top edge: a slightly larger one
 * with paintCircleLight under one with paintCircle, so a thin ring of the light paint shows around
 * the arc.
 */
package com.dallenia.onboarding.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class OnBoardingStepCircularView: View {
    constructor(context: Context?): super(context)
    /**
     * Only this two-argument constructor turns on anti-aliasing; the one-argument one leaves both
     * paints at their defaults.
     */
    constructor(context: Context?, attr: AttributeSet?): super(context, attr) {

        paintCircle.apply {
            isAntiAlias=true
        }
        paintCircle.style = Paint.Style.FILL
        paintCircleLight.apply {
            isAntiAlias=true
        }
        paintCircleLight.style = Paint.Style.FILL
    }

    var paintCircle: Paint = Paint()
    var paintCircleLight: Paint = Paint()


    val factor = 1.755f



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Width 351 gives radii of about 206.5 and 200, a ring near 6.5 px; drawing this one first
        // keeps it beneath.
        canvas.drawCircle((x + width)/2, 0.0f, width/1.7f, paintCircleLight)
        canvas.drawCircle((x + width)/2, 0.0f, width/factor, paintCircle)
    }


    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
