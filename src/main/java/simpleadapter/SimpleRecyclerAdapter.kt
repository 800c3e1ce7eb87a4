package simpleadapter

import adapter.ObservableListAdapter
import androidx.databinding.ObservableArrayList
import base.BaseRowItem

/** A small list of rows set up in code (the reply bar's stickers, its preview card) and its adapter. */
class SimpleRecyclerAdapter {
    private val rows = ObservableArrayList<BaseRowItem>()
    val adapter = ObservableListAdapter(rows)

    fun addItem(row: BaseRowItem) = rows.add(row)

    fun clear() = rows.clear()
}
