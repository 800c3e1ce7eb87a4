/*
 * Pairs an inflated row view with its view type and hands view, item and adapter position to a
 * bind callback.
 */
package app.common2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<T>(
    val containerView: View,
    internal val viewType: Int,
) : RecyclerView.ViewHolder(containerView) {
    fun bind(item: T, func: (View, T, Int) -> Unit) {
        func(containerView, item, adapterPosition)
    }
}
