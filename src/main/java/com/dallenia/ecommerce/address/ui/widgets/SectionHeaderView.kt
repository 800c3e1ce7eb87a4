/*
 * A TextView showing the title in bold at 18 sp.
 */
package com.dallenia.ecommerce.address.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/** The title of a section of the form. */
@SuppressLint("ViewConstructor", "AppCompatCustomView")
class SectionHeaderView(context: Context, title: String) : TextView(context) {
    init {
        text = title
        // Passing the current typeface keeps its family and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
        textSize = 18f
    }
}
