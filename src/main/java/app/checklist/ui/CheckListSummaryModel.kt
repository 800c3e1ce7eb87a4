/*
 * Header row model showing a greeting with the stored user name, the user's circular avatar, and a
 * completed/total count with a percentage across all given checklists. updateSummary counts every
 * item again each time it is called, so running it after items are toggled refreshes both the text
 * and the progress.
 */
package app.checklist.ui

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import base.BaseRowItem
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import com.dallenia.checklist.data.models.CheckList
import app.image.ImageLoader
import app.image.ImageRequest
import app.image.ImageShape
import app.prefs.TickledPrefs as UserPrefs

class CheckListSummaryModel(
    private val context: Context,
    private val checkLists: List<CheckList>
) : BaseRowItem() {

    private val progress: ObservableInt = ObservableInt(0)
    private val summaryText: ObservableField<String> = ObservableField<String>("")
    private val  greeting: ObservableField<String> =ObservableField<String>("")
    override fun getLayoutId(): Int = LayoutRes.row_checklist_summary

    fun getSummaryText(): ObservableField<String> {
        return summaryText
    }

    fun getProgress(): ObservableInt {
        return progress
    }

    fun getGreeting(): ObservableField<String> {
        return greeting
    }

    init {
        greeting.set(
            context.getString(StringRes.community_hey)+", "+ UserPrefs.getPrefs(context)
                .getString("tickled_user_fullname", "")
        )
        updateSummary(context.getString(StringRes.checklist_task_completed))
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["circular_image"])
        fun bindImage(image: AppCompatImageView, model: CheckListSummaryModel?) {
            val request = ImageRequest.Builder().imageView(image)
                .url(UserPrefs.getUserImage(image.context))
                .placeholder(DrawableRes.ic_user_image)
                .shape(ImageShape.CIRCULAR)
                .build()
            ImageLoader.load(request)
        }
    }

    fun updateSummary(msg: String) {
        var total = 0
        var completed =0
        for (checkList in checkLists) {
            // Checklists whose items are null add nothing to either count.
            checkList.items?.let {
                for(item in it){
                    total++
                    if(item.checked) completed++
                }
            }
        }

        summaryText.set(
            String.format(
                msg,
                "$completed/$total"
            )
        )
        // The percentage is an integer rounded down: 3 of 8 gives 300/8 = 37. Zero items gives 0
        // instead of dividing by zero.
        progress.set(if (total == 0) 0 else (completed*100)/total)
    }
}
