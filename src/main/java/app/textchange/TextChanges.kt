@file:JvmName("TextChanges")

package app.textchange

import android.widget.TextView
import observable.a_2

/**
 * Java callers reach this as TextChanges.textChangeEvents(view); it delegates to the extension.
 */
fun textChangeEvents(view: TextView): a_2<TextViewTextChangeEvent> {
    return view.textChangeEvents()
}
