package extensions

import android.content.Context
import android.view.WindowManager
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import app.common2.KeyboardHelper

/** The screen resizes above the keyboard, so the form's bottom bar stays visible. */
fun Fragment.applySoftInputMode() {
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

fun Fragment.closeKeyboard() {
    activity?.let { KeyboardHelper.hideKeyboard(it) }
}

fun Context.dimenPx(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
