/*
 * Data-binding row that builds a vertical settings menu by inflating one row_side_menu view per
 * entry into a LinearLayoutCompat. The caller fills titles, labels and icons before binding.
 * addTitleRows pairs titles with icons and addLabelRows pairs labels with icons by index. Both
 * hide the separator on the last row.
 */
package app.community.rows

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.R
import base.BaseRowItem

class SideMenuSettingsRow : BaseRowItem() {
    override fun getLayoutId(): Int {
        return R.layout.row_side_menu_genral_settings
    }

    /**
     * These are lateinit, so reading any of them in the binder before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit  var titles : Array<String>
    lateinit var icons : Array<Int>
    lateinit var labels : Array<String>

    companion object SideMenuBinder{

        @JvmStatic
        fun addTitleRows(view: LinearLayoutCompat, model : SideMenuSettingsRow){
            var context = view.context
            for (i in model.titles.indices){
                var titleView = LayoutInflater.from(context).inflate(R.layout.row_side_menu,null)
                val txtTitle = titleView.findViewById<AppCompatTextView>(R.id.txt_invite_gang)
                val img = titleView.findViewById<AppCompatImageView>(R.id.img_badge)
                txtTitle.text = model.titles[i]
                // icons is read at the same index, so it needs at least as many entries as titles,
                // or an ArrayIndexOutOfBoundsException follows.
                img.setImageResource(model.icons[i])

                // Only the last row loses its separator; with three titles that is index 2. An
                // empty array adds nothing.
                if (i==model.titles.size-1){
                    titleView.findViewById<View>(R.id.sep).visibility = View.GONE
                }
                // Rows are appended without clearing the container, so binding the same view twice
                // doubles the entries.
                view.addView(titleView)

            }
        }

        @JvmStatic
        fun addLabelRows(view: LinearLayoutCompat, model : SideMenuSettingsRow){
            var context = view.context
            for (i in model.labels.indices){
                var titleView = LayoutInflater.from(context).inflate(R.layout.row_side_menu,null)
                val txtTitle = titleView.findViewById<AppCompatTextView>(R.id.txt_invite_gang)
                val img = titleView.findViewById<AppCompatImageView>(R.id.img_badge)
                txtTitle.text = model.labels[i]
                // Labels share the icons array with titles, so label i shows icon i.
                img.setImageResource(model.icons[i])

                if (i==model.labels.size-1){
                    titleView.findViewById<View>(R.id.sep).visibility = View.GONE
                }
                view.addView(titleView)

            }
        }
    }
}
