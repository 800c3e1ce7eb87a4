/*
 * Receives a bitmap loaded by Glide and sets it as the toolbar's navigation icon, scaled to a
 * square of the navigation image width and tinted with the app icon tint colour.
 */
package com.dallenia.community.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import animation.BitmapTinter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.dimen as DimenIds

class ToolbarIconTarget(private val toolbar: Toolbar,private val fragment: CommunityBaseFragment) : CustomTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // getDimension gives pixels as a float and toInt truncates, so 40.7 becomes 40.
        val width = toolbar.resources.getDimension(
            DimenIds.nav_img_width
        )
            .toInt()
        val tintColor = ContextCompat.getColor(
            CommunityBaseFragment.getContextFromListener(fragment),
            ColorIds.app_icon_tint
        )
        // The width is used for both sides, so a non-square image is stretched; filtering is off.
        val scaledBitmap = Bitmap.createScaledBitmap(resource, width, width, false);
        val drawable = BitmapTinter.tint(scaledBitmap, 3f, tintColor);
        val navigationIconDrawable: Drawable = BitmapDrawable(
            toolbar.getResources(),
            drawable
        )
        toolbar.navigationIcon = navigationIconDrawable
    }

    /**
     * Clearing the load leaves the current navigation icon in place.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
