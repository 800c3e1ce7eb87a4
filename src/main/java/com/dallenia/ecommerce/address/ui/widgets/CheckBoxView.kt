/*
 * A checkbox that starts at getValue() and reports each change to saveValue.
 */
package com.dallenia.ecommerce.address.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.widget.CheckBox

/** A yes/no choice of the form, shown only when isShow. */
@SuppressLint("ViewConstructor", "AppCompatCustomView")
class CheckBoxView(
    context: Context,
    label: String,
    saveValue: (Boolean) -> Unit,
    getValue: () -> Boolean,
    isShow: Boolean
) : CheckBox(context) {
    init {
        text = label
        isChecked = getValue()
        // Attached after the initial isChecked, so building the view does not call saveValue.
        setOnCheckedChangeListener { _, checked -> saveValue(checked) }
        // GONE also takes the view out of the layout.
        visibility = if (isShow) VISIBLE else GONE
    }
}
