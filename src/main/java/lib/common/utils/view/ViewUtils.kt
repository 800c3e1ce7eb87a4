package lib.common.utils.view

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.RequestManager

fun hide(view: View) {
    view.visibility = View.GONE
}

fun show(view: View) {
    view.visibility = View.VISIBLE
}

/** Loads the image at [url] into this view through the screen's Glide. */
fun ImageView.loadImage(glide: RequestManager, url: String?) {
    glide.load(url).into(this)
}
