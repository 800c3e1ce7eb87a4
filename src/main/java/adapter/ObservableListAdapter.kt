package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ids.BR
import base.BaseRowItem

/**
 * Shows the rows of an observable list. Each row is drawn with its own layout, which is also its
 * view type, and is bound as the variable its layout declares. Changes to the list reach the
 * RecyclerView while the adapter is attached to it.
 */
open class ObservableListAdapter<T : BaseRowItem>(private val items: ObservableList<T>) :
    RecyclerView.Adapter<ObservableListAdapter.BindingHolder>() {

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val listCallback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = notifyDataSetChanged()

        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeChanged(positionStart, itemCount)

        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeInserted(positionStart, itemCount)

        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) =
            notifyDataSetChanged()

        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        items.addOnListChangedCallback(listCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        items.removeOnListChangedCallback(listCallback)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getLayoutId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        // Row layouts name their row variable differently; the first one of the row's type takes it.
        ROW_VARIABLES.any {
            try { holder.binding.setVariable(it, items[position]) } catch (e: ClassCastException) { false }
        }
        holder.binding.executePendingBindings()
    }

    companion object {
        private val ROW_VARIABLES = intArrayOf(
            BR.viewModel, BR.item, BR.model, BR.data, BR.presenter, BR.variable, BR.topicItem,
            BR.userTag, BR.sectionModel, BR.horizontalModel,
            BR.optionState, // search: a search result section
            BR.headerAdapter, // the search landing's topics to follow
            BR.state, // a booth's stories
            BR.viewState, BR.listAdapter, BR.itemState, // the similar title; the profile toolbox; an image poll option
            BR.postItem, // an image poll on its post's page
            BR.listModel, BR.pollRow, BR.profile // the poll cards of 7 and 5 options on a post's page, of 3 in the feed
        )
    }
}
