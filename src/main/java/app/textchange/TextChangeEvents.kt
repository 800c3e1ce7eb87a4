package app.textchange

import android.widget.TextView
import observable.ValueObservable

/**
 * Observable of the text change events of this text view
 */
public fun TextView.textChangeEvents(): ValueObservable<TextViewTextChangeEvent> =
        TextViewTextChangeObservable(this)
