/*
 * Shows a checklist in a RecyclerView and reports each check change to the listener given at
 * construction. The adapter keeps no copy of its data: it changes the ArrayList passed in, so the
 * caller sees every insertion and removal. Each bind wraps the item in a new CheckListItemModel
 * whose change callback goes through removeItem. A checked item is taken out of the list before
 * the listener runs, while an unchecked one is only reported.
 */
package app.checklist3

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.CheckListItemBinding as ChecklistItemBinding
import com.velvovan.app.R
import app.tracker.cards.CheckListItemModel
import com.dallenia.checklist.data.models.CheckListItem
import java.util.ArrayList

class CheckListAdapter(private val mCheckListItems: ArrayList<CheckListItem>,
                       private val mListener: (CheckListItem, Boolean) -> Unit) : RecyclerView.Adapter<CheckListAdapter.CheckListViewHolder>() {

    /**
     * The item is appended, so its index is size - 1 after the add: a list of 3 becomes 4 and row
     * 3 is announced. With delayRefresh left at its default of true, a full rebind is posted 700
     * ms later on the looper of the thread that created the Handler, and every row then gets a new
     * model.
     */
    fun addItem(item: CheckListItem, delayRefresh: Boolean = true) {
        mCheckListItems.add(item)
        notifyItemInserted(mCheckListItems.size - 1)
        if (delayRefresh) {
            // Rebind all rows shortly after the insertion.
            Handler().postDelayed({
                notifyDataSetChanged()
            }, 700)
        }
    }

    override fun onBindViewHolder(holder: CheckListViewHolder, position: Int) {
        holder.bind(mCheckListItems[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListViewHolder {
        val binding = DataBindingUtil.inflate<ChecklistItemBinding>(LayoutInflater.from(parent.context), R.layout.check_list_item_base, parent, false)
        return CheckListViewHolder(binding)
    }

    /**
     * When checked is true, position must be a valid index. The item is removed and announced
     * before the listener runs, so the listener already sees the shorter list. When checked is
     * false, the list is left unchanged.
     */
    fun removeItem(position: Int, item: CheckListItem, checked: Boolean) {
        if (checked) {
            mCheckListItems.removeAt(position)
            notifyItemRemoved(position)
            mListener.invoke(item, checked)
        } else {
            mListener.invoke(item, checked)
        }
    }

    override fun getItemCount() = mCheckListItems.size

    companion object {}

    /**
     * Each bind builds a new model around the item; a change acts on the row's current position.
     */
    inner class CheckListViewHolder(val binding: ChecklistItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(checkListItem: CheckListItem, position: Int) {
            val model = CheckListItemModel(checkListItem, object : CheckListItemModel.CheckChangeListener {
                override fun onCheckChanged(isChecked: Boolean?, checklistModel: CheckListItemModel) {
                    isChecked?.let {
                        val current = adapterPosition
                        // NO_POSITION means the row is no longer part of the adapter, for example
                        // during its own removal, so the change is dropped.
                        if (current != RecyclerView.NO_POSITION) removeItem(current, checklistModel.item, it)
                    }
                }

            })
            binding.setData(model)
        }
    }
}
