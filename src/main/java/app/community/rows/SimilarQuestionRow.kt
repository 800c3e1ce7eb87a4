/*
 * Data-binding row for one similar question. A tap opens PostDetailsActivity for the question's
 * id, passing flags in a Bundle. The companion's adapters show the image only when one exists and
 * hide or show the row by a numeric relevance string. They also pick the singular or plural reply
 * label.
 */
package app.community.rows

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.ObservableInt
import app.R
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.community.data.dtos.SimilarQuestion
import com.dallenia.community.ui.PostDetailsActivity
import app.widget.cache.ModelCache
import extensions.hide
import extensions.show

class SimilarQuestionRow(val similarQuestion : SimilarQuestion, val requestManager : RequestManager) : BaseRowItem() {

    /**
     * Starts hidden; bindImage switches it to VISIBLE only when the question has a non-empty
     * image.
     */
    val imageVisibility : ObservableInt = ObservableInt(View.GONE)

    override fun getLayoutId() : Int {
        return R.layout.row_similar_question
    }

    fun onQuestionClick(view: View){
        val context = view.context
        val bundle = Bundle()
        // Prepares ModelCache before the activity is launched.
        ModelCache.ensureCache()
        // These extras go to PostDetailsActivity.createIntent; position is always -1 from this
        // row.
        bundle.putInt("position", -1)
        bundle.putInt("id", similarQuestion.id)
        bundle.putBoolean("is_from_simillar_question", true)
        bundle.putBoolean("is_from_privario", false)
        context.startActivity(PostDetailsActivity.createIntent(context, bundle))
    }

    companion object SimilarQuestionBinder{

        @JvmStatic
        fun bindImage(imageView : AppCompatImageView, viewModel : SimilarQuestionRow?){
            val image = viewModel?.similarQuestion?.image
            // With a null viewModel the image is null too, so only the null-safe set runs and
            // nothing changes.
            if (image.isNullOrEmpty()){
                viewModel?.imageVisibility?.set(View.GONE)
            }else{
                viewModel?.imageVisibility?.set(View.VISIBLE)
                if (viewModel != null){
                    viewModel.requestManager.load(viewModel.similarQuestion.image).placeholder(R.drawable.placeholder_square).into(imageView)
                }
            }
        }

        // "0" hides the row, any other number shows it
        @JvmStatic
        fun bindRelevance(view : LinearLayoutCompat, isRelevant : String){
            // The string is parsed as an integer, so "00" also hides the row and a non-numeric
            // string throws NumberFormatException.
            if (isRelevant.toInt() == 0)
                view.hide()
            else
                view.show()
        }

        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun bindReplyCount(view : AppCompatTextView, count : Int){
            // Only counts above 1 use the plural string: 3 gives "3 " plus the replies text, while
            // 1, 0 and negative counts use the singular one.
            if (count > 1){
                view.text = "$count " + view.context.resources.getString(R.string.community_similar_question_replies)
            }else{
                view.text = "$count " + view.context.resources.getString(R.string.community_similar_question_reply)
            }
        }
    }
}
