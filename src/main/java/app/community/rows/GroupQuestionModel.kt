/*
 * Describes a group row whose icon sits on an oval gradient built from the group's own colours.
 * The binder takes the group directly, draws the gradient behind the image and loads the group's
 * second image over it; the click notifies the listener and then marks the row joined.
 */
package app.community.rows

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableBoolean
import com.bumptech.glide.Glide
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import app.common2.ColorResources

class GroupQuestionModel() : BaseRowItem() {
    /**
     * Must be assigned before onClick runs, or reading it throws.
     */
    lateinit var group: ParentTownGroup
    var joined = ObservableBoolean(false)
    var listener: GroupQuestionListener? = null
    override fun getLayoutId(): Int {

        return LayoutIds.row_group_question
    }

    companion object GroupQuestionBinder {
        fun createGradient(group: ParentTownGroup): GradientDrawable {
            // Each end colour starts from the app's topic default and is replaced only when the
            // group's value parses, so a null or malformed string keeps the default and just logs
            // the stack trace.
            var colorFrom: Int = ColorResources.getTopicStartColor()
            try {
                colorFrom = Color.parseColor(group.gradientStart)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var colorTo: Int = ColorResources.getTopicEndColor()
            try {
                colorTo = Color.parseColor(group.gradientEnd)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val gdBottom = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(colorFrom, colorTo))
            gdBottom.shape = GradientDrawable.OVAL
            gdBottom.cornerRadius = 100f

            return gdBottom
        }

        @JvmStatic
        fun bind(imageView: AppCompatImageView, group: ParentTownGroup) {
            val gradient = createGradient(group)
            imageView.setBackgroundDrawable(gradient)
            // Clearing the bitmap on an empty image keeps a reused view from showing an earlier
            // group's icon.
            if (TextUtils.isEmpty(group.imageV2)) {
                imageView.setImageBitmap(null)
            } else {
                Glide.with(imageView.context)
                    .load(group.imageV2)
                    .into(imageView)
            }
        }
    }
    fun onClick(view: View) {
        listener?.onGroupClick(group)
        joined.set(true)

    }

    interface GroupQuestionListener{
        fun onGroupClick(group:ParentTownGroup)
    }
}
