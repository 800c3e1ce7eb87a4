package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Every text that the view and its children show, in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The first view under [view] that shows exactly [text]. */
fun findText(view: View, text: String): View? = when {
    view.visibility != View.VISIBLE -> null
    view is TextView -> view.takeIf { it.text.toString() == text }
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/** The view and every view under it. */
fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** Taps the view under [root] that shows [text], or the nearest view holding it that answers taps. */
fun tapText(root: View, text: String) {
    var row: View = findText(root, text)!!
    while (!row.hasOnClickListeners()) row = row.parent as View
    row.performClick()
}
