/*
 * Visibility shorthands; hide uses GONE, so the view takes no space.
 */
package extensions

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
