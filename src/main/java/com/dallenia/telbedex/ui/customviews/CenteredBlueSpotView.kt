/*
 * Inflates a fixed layout into this ConstraintLayout and keeps references to its two image views
 * so callers can change them directly. The only styled attribute read is a background colour,
 * which goes on the inflated root rather than on this view itself.
 */
package com.dallenia.telbedex.ui.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import telbedex.R

class CenteredBlueSpotView : ConstraintLayout {

    var mImgCircularBlueStamp: AppCompatImageView
    var mImgFoot: AppCompatImageView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_center_blue_spot, this)
        val rootView = findViewById<ConstraintLayout>(R.id.centered_blue_spot_root)
        mImgCircularBlueStamp = rootView.findViewById(R.id.img_circular_blue_stamp)
        mImgFoot = rootView.findViewById(R.id.img_foot)
        context.obtainStyledAttributes(attrs, R.styleable.CenteredBlueSpotView).apply {
            // Without the attribute, the root stays transparent, so whatever lies behind it shows
            // through.
            rootView.setBackgroundColor(getColor(R.styleable.CenteredBlueSpotView_background_color, Color.TRANSPARENT))
        }.recycle()
    }
}
