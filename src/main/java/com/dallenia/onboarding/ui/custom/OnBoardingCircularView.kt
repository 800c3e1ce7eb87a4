/*
 * Custom view that draws one filled, anti-aliased circle centred on its top edge, so only the
 * lower part shows, as an arc.
 */
package com.dallenia.onboarding.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class OnBoardingCircularView: View {
    constructor(context: Context?): super(context)
    constructor(context: Context?, attr: AttributeSet?): super(context, attr)

    var paintCircle: Paint? = Paint().apply { isAntiAlias = true; style = Paint.Style.FILL }

    val factor = 1.3f



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With x at 0 and width 260, the centre is 130 and the radius 200, so the circle is wider
        // than the view.
        canvas.drawCircle((x + width)/2, 0.0f, width/factor, paintCircle!!)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }
}
