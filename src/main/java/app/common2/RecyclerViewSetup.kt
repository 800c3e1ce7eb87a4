package app.common2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Extension function that sets a LinearLayoutManager on the RecyclerView and creates a MultiTypeAdapter for it.
 *
 * @param items The list of data to be displayed in the RecyclerView.
 */
fun <T> RecyclerView.createAdapter(items: List<T>): MultiTypeAdapter<T> {
    // Replaces any layout manager already set on this RecyclerView with a vertical
    // LinearLayoutManager.
    this.layoutManager = LinearLayoutManager(this.context)
    return MultiTypeAdapter(items.toMutableList(), this)
}
