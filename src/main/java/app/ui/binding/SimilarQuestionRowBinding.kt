/*
 * Binds a similar-question row to its layout, looking up each child view by id on every bind
 * instead of caching it, and sends taps to the row's onQuestionClick.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import app.community.rows.SimilarQuestionRow
import com.velvovan.app.R

/** A question like the one being asked (row_similar_question): its title, image and reply count; a tap opens it. */
class SimilarQuestionRowBinding(component: DataBindingComponent?, root: View) :
    HandBinding<SimilarQuestionRow>(component, root, SimilarQuestionRow::class.java) {
    override fun bind(row: SimilarQuestionRow) {
        root.findViewById<TextView>(R.id.txt_title).text = row.similarQuestion.title
        val image = root.findViewById<AppCompatImageView>(R.id.img_question)
        SimilarQuestionRow.bindImage(image, row)
        // Set after bindImage, so this value from the imageVisibility observable overrides any
        // visibility that helper sets; it is read once per bind.
        image.visibility = row.imageVisibility.get()
        // bindReplyCount gets the count value itself, not the row.
        SimilarQuestionRow.bindReplyCount(root.findViewById<AppCompatTextView>(R.id.txt_reply_count), row.similarQuestion.replyCount)
        root.setOnClickListener(row::onQuestionClick)
    }
}
