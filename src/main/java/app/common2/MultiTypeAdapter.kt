/*
 * Drives a RecyclerView whose rows can use different layouts, each registered with a layout id, a
 * predicate and a binder. For a row, getItemViewType finds the first registration whose predicate
 * accepts the item. onCreateViewHolder inflates that registration's layout. onBindViewHolder then
 * runs that registration's binder. Registrations should be added before rows are laid out.
 */
package app.common2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

open class MultiTypeAdapter<T>(
    var items: List<T>,
    private var recyclerView: RecyclerView) : RecyclerView.Adapter<BindingViewHolder<T>>() {
    private var nextViewType: Int = 0
    private var viewTypes = ArrayList<ViewTypeItem>()

    fun addViewType(
        layoutRes: Int,
        predicate: (T) -> Boolean,
        bind: (View, T, Int) -> Unit
    ): MultiTypeAdapter<T> {
        // View types are numbered 0, 1, 2 in registration order, and each call also reassigns this
        // adapter to the RecyclerView.
        viewTypes.add(ViewTypeItem(layoutRes, nextViewType++, bind, predicate))
        recyclerView.adapter = this
        return this
    }

    inner class ViewTypeItem constructor(val layoutRes: Int,
                                         var viewType: Int,
                                         val binder: (View, T, Int) -> Unit,
                                         val predicate: (T) -> Boolean
    )

    override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int) {
        val item = items[position]
        /**
         * The holder keeps the view type it was created with, so the binder always matches the
         * inflated layout.
         */
        val binder = viewTypes.first { it.viewType == holder.viewType }.binder
        holder.bind(item, binder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T> {
        val layoutRes = viewTypes.first { it.viewType == viewType }.layoutRes
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return BindingViewHolder(view, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // If no predicate matches, first throws and the row falls back to type 0, the first
        // registration; a throwing predicate also falls back to type 0.
        try { return viewTypes.first { it.predicate.invoke(items[position]) }.viewType } catch (e: Exception) { }
        return 0
    }

    override fun getItemCount(): Int { return items.size }
}
