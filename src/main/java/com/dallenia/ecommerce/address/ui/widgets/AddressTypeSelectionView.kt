/*
 * A horizontal radio group with one button per address type, each tagged with its key. The button
 * whose key equals getValue() starts checked, and checking a button hands its key to saveValue.
 */
package com.dallenia.ecommerce.address.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import com.velvovan.app.R

/** Whether the address is a home or an office ("home", "office"). */
@SuppressLint("ViewConstructor")
class AddressTypeSelectionView(
    context: Context,
    getValue: () -> String,
    saveValue: (String) -> Unit
) : RadioGroup(context) {
    init {
        orientation = HORIZONTAL
        mapOf("home" to R.string.address_home, "office" to R.string.address_office).forEach { (type, name) ->
            addView(RadioButton(context).apply {
                setText(name)
                tag = type
                // If getValue() returns neither key, no button starts checked.
                isChecked = getValue() == type
                // Set after isChecked, so the initial state is not saved back. Only the newly
                // checked button reports, not the one being unchecked.
                setOnCheckedChangeListener { _, checked -> if (checked) saveValue(type) }
            })
        }
    }
}
