/*
 * A plain TextView showing the note as given.
 */
package com.dallenia.ecommerce.address.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

/** A note between the form's fields. */
@SuppressLint("ViewConstructor", "AppCompatCustomView")
class NoteView(context: Context, note: String) : TextView(context) {
    init {
        text = note
    }
}
