package app.modules.privario.util

import app.modules.privario.ImageItemModel

/** The photo picker, told by its image rows when one is picked. */
interface OnDataChangedListener {
    fun onModelSelected(model: ImageItemModel)

    /** Points the user at the picker's next button once an image is picked. */
    fun showNextButtonTooltip()

    fun onDataChanged()
}
