/*
 * Shows one square tab per Gallery entry, labelled with its week number, and keeps the entry in
 * the row's tag. Clicks go through the holder to the optional OnItemClickListener, which receives
 * the row's current adapter position.
 */
package app.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.viewpagergallery.data.Gallery
import java.util.ArrayList

class WeekTabAdapter(private val itemSize: Int, private val galleries: ArrayList<Gallery>) : RecyclerView.Adapter<WeekTabAdapter.WeekViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_tab, parent, false)

        // Inflating against the parent gives the view layout params. Setting both sides to
        // itemSize makes the tab square, so 120 gives a tab of 120 by 120 pixels.
        val params = view.layoutParams
        params.height = itemSize
        params.width = itemSize
        return WeekViewHolder(view)
    }

    override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
        val gallery = galleries[position]
        holder.title.text = gallery.week.toString()
        holder.itemView.tag = gallery
    }

    override fun getItemCount(): Int {
        return galleries.size
    }

    inner class WeekViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var title: TextView

        init {
            this.title = itemView.findViewById(R.id.txt_tab_title)
            this.itemView.setOnClickListener(this)

        }

        /**
         * With no listener set, the click is ignored. The position is read at click time and can
         * be NO_POSITION (-1) if the row is being removed.
         */
        override fun onClick(view: View) {
            onItemClickListener?.onItemClick(view, adapterPosition)
        }
    }
}
