package app.textchange

import android.widget.TextView
import observable.a_2

/**
 * Observable of the text change events of this text view
 */
public fun TextView.textChangeEvents(): a_2<TextViewTextChangeEvent> =
        TextViewTextChangeObservable(this)
