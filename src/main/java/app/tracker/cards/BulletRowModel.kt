/*
 * Describes a bullet row that uses the row_txt_bullet layout and carries a visibility field, and
 * binds its text into the view as HTML; a null item leaves the view unchanged.
 */
package app.tracker.cards

import androidx.databinding.ObservableInt
import androidx.emoji.widget.EmojiAppCompatTextView
import animation.setHtmlText
import app.resources2.R
import base.BaseRowItem

class BulletRowModel(val visibility: ObservableInt, val text: String?) : BaseRowItem() {

    override fun getLayoutId(): Int = R.layout.row_txt_bullet

    companion object {
        @JvmStatic
        fun bindBulletText(view: EmojiAppCompatTextView, item: BulletRowModel?) {
            item?.let { view.setHtmlText(it.text) }
        }
    }
}
