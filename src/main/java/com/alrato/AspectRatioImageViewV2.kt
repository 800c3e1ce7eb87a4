package com.alrato

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose height follows its measured width by the ratio set (width / height), as the
 * banners and work logos send it. Until a ratio is set it measures like a plain image view.
 */
class AspectRatioImageViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var aspectRatio = 0f

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio > 0f) setMeasuredDimension(measuredWidth, (measuredWidth / aspectRatio).toInt())
    }
}
