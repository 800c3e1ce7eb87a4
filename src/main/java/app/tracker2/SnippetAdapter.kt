/*
 * Shows SnippetEntity items in a RecyclerView, each row filled with two age texts. Every row is
 * given the same width, itemWidth. The entity is stored in the row's tag. A tap on a row goes to
 * the listener, if one is set, together with the row's adapter position.
 */
package app.tracker2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.tracker.R
import app.engine.database.tracker.SnippetEntity

internal class SnippetAdapter(context: Context, private val itemWidth: Int, mData: List<SnippetEntity>) :
    RecyclerView.Adapter<SnippetAdapter.SnippetViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private val inflater: LayoutInflater
    /**
     * The list passed in is kept as is, not copied, so outside changes to it need a matching
     * notify call.
     */
    private val mData: List<SnippetEntity>
    private var listener: OnItemClickListener? = null

    init {
        inflater = LayoutInflater.from(context)
        this.mData = mData
    }

    inner class SnippetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var txtAge1: TextView = itemView.findViewById<View>(R.id.txt_visible_age1) as TextView
        var txtAge2: TextView = itemView.findViewById<View>(R.id.txt_visible_age2) as TextView
        override fun onClick(view: View) {
            if (listener != null) {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed
                // before the tap was handled.
                listener!!.onItemClick(view, adapterPosition)
            }
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnippetViewHolder {
        val view: View = inflater.inflate(R.layout.row_snippets, parent, false)
        // Inflating with the parent (not attached) gives the view the parent's layout params,
        // whose width is then replaced by itemWidth.
        view.getLayoutParams().width = itemWidth
        return SnippetViewHolder(view)
    }

    override fun onBindViewHolder(holder: SnippetViewHolder, position: Int) {
        val entityModel: SnippetEntity = mData[position]
        // When age1 is non-empty, the two values are swapped. For example, age1 "3" and age2 "5"
        // show "5" in txtAge1 and "3" in txtAge2. Otherwise they are shown in field order.
        if (!TextUtils.isEmpty(entityModel.age1)) {
            holder.txtAge1.text = entityModel.age2
            holder.txtAge2.text = entityModel.age1
            holder.txtAge2.text = entityModel.age1
        } else {
            holder.txtAge1.text = entityModel.age1
            holder.txtAge2.text = entityModel.age2
        }
        holder.itemView.tag = entityModel
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
