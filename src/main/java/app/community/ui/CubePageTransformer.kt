/*
 * Turns ViewPager pages like cube faces: position -1 pivots on the right edge at -45 degrees, and
 * position 1 pivots on the left edge at 45 degrees.
 */
package app.community.ui

import android.view.View
import androidx.viewpager.widget.ViewPager

class CubePageTransformer : ViewPager.PageTransformer {

    override fun transformPage(
        view: View,
        position: Float
    ) {
        view.pivotX = if (position <= 0f) view.width.toFloat() else 0f
        view.pivotY = 0.5f * view.height
        view.rotationY = 90f * position / 2
    }
}
