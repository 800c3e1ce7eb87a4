package com.dallenia.privario.ui.custom

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The photo under the sticker canvas: its image scaled by the minimum zoom and centred in the
 * view, so a zoom of canvas width / image width fills the square canvas edge to edge.
 */
class CropperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var minZoom = 1f

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setMinZoom(zoom: Float) {
        minZoom = zoom
        fit()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    private fun fit() {
        val image = drawable ?: return
        imageMatrix = Matrix().apply {
            setScale(minZoom, minZoom)
            postTranslate((width - image.intrinsicWidth * minZoom) / 2, (height - image.intrinsicHeight * minZoom) / 2)
        }
    }
}
