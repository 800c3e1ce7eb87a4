package app.modules.privario.ui

import adapter.ObservableListAdapter
import androidx.databinding.ObservableArrayList
import base.BaseRowItem

/** A list of rows that shows one set of them at a time, such as one folder of the photo picker. */
class ItemAdapter<T : BaseRowItem> private constructor(private val shown: ObservableArrayList<T>) :
    ObservableListAdapter<T>(shown) {

    constructor(items: List<T>) : this(ObservableArrayList<T>().apply { addAll(items) })

    fun updateItems(items: List<T>) {
        shown.clear()
        shown.addAll(items)
    }
}
