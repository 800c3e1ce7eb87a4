package app.textchange

import android.widget.TextView

/**
 * Represents text change event on a text view
 */
data class TextViewTextChangeEvent(val view: TextView, val text: CharSequence, val start: Int, val before: Int,
                                   val count: Int)
