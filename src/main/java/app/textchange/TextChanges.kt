/*
 * Names the file class TextChanges so Java code can call textChangeEvents as a static method.
 */
@file:JvmName("TextChanges")

package app.textchange

import android.widget.TextView
import observable.ValueObservable

fun textChangeEvents(view: TextView): ValueObservable<TextViewTextChangeEvent> {
    return view.textChangeEvents()
}
