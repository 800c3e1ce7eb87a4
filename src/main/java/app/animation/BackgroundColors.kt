package app.animation

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Paints the view's background with the color resource. */
fun setBackgroundColorRes(view: View, @ColorRes colorRes: Int) =
    view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
