/*
 * Placeholder row shown where a reply would go. Its text and visibility are chosen once, in the
 * constructor, from an integer viewType. The context is used only there and is not kept. The
 * static binders use the same viewType to pick padding and an avatar image, and onToggle flips the
 * expanded flag for the layout to observe.
 */
package app.community.rows

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import base.BaseRowItem
import app.prefs.TickledPrefs as UserPrefs

class ReplyPlaceholderRow(
    context: Context,
    val viewType: Int,
    val replyText: String?,
    val requestManager: RequestManager
) : BaseRowItem() {

    val placeholder = ObservableField<String>()
    val placeholderVisibility = ObservableInt(View.VISIBLE)
    val expanded = ObservableBoolean(false)

    /**
     * Each case sets a different string. Types 1, 4 and 5 hide the placeholder, while 2 and 3 show
     * it. Any other value leaves the text null and the visibility at its VISIBLE default.
     */
    init {
        when (viewType) {
            1 -> {
                placeholderVisibility.set(View.GONE)
                placeholder.set(context.getString(StringIds.community_question_will_be_answered_shortly))
            }
            4 -> {
                placeholderVisibility.set(View.GONE)
                placeholder.set(context.getString(StringIds.community_detail_empty_response_placeholder))
            }

            3 -> {
                placeholder.set(context.getString(StringIds.community_this_post_anon))
                placeholderVisibility.set(View.VISIBLE)
            }

            2 -> {
                placeholderVisibility.set(View.VISIBLE)
                // Builds the user's full name, a comma and a space, then the answer prompt.
                placeholder.set(UserPrefs.getUserFullName(context) + ", " + context.getString(StringIds.community_can_you_answer_this_question))
            }
            5 -> {
                placeholderVisibility.set(View.GONE)
                // Shows the given reply text when present and the pending-answer string otherwise.
                placeholder.set(replyText ?: context.getString(StringIds.community_lbl_expert_answer_pending))
            }

        }
    }

    override fun getLayoutId(): Int = LayoutIds.row_be_the_first_reply

    fun onToggle(view: View?) {
        expanded.set(!expanded.get())
    }

    companion object PlaceholderBinder {

        @JvmStatic
        fun bindPadding(view: RelativeLayout, model: ReplyPlaceholderRow) {
            // The dimension is truncated by toInt, so 8.75 pixels becomes 8.
            val paddingV =
                (view.context.resources.getDimension(DimenIds.activity_vertical_margin_half)).toInt()
            // Types 2 and 5 get no padding; every other type, including unlisted ones, gets the
            // half margin on all four sides.
            if (model.viewType == 2 || model.viewType == 5) {
                view.setPadding(0, 0,0, 0)
            } else {
                view.setPadding(paddingV, paddingV, paddingV, paddingV)
            }
        }


        @JvmStatic
        fun bindAvatar(view: ImageView, model: ReplyPlaceholderRow) {
            val ctx = view.context
            val paddingV =
                (ctx.resources.getDimension(DimenIds.activity_vertical_margin_half)).toInt()
            when (model.viewType) {

                2 -> {
                    view.setPadding(0, 0, 0, 0)
                    // Loads the stored user image URL, with an empty default when none is saved,
                    // cropped to a circle; the user icon shows while loading and on failure.
                    model.requestManager.load(UserPrefs.getPrefs(ctx).getString("tickled_user_image", ""))
                        .apply(
                            RequestOptions.circleCropTransform().placeholder(DrawableIds.ic_user_image)
                                .error(DrawableIds.ic_user_image)
                        ).into(view)
                }

                // Leaves the view's padding as it was and only swaps the drawable.
                5 -> {
                    view.setImageDrawable(
                        ContextCompat.getDrawable(ctx, DrawableIds.ic_block_user)
                    )
                }
                else -> {
                    view.setPadding(paddingV, paddingV, paddingV, paddingV)
                    view.setImageDrawable(ctx.resources.getDrawable(DrawableIds.ic_comment_24dp))
                }
            }

        }


        @JvmStatic
        fun bindActivated(view: MaterialButton, model: ReplyPlaceholderRow) {
            // Marks the button activated whatever the model holds.
            view.isActivated = true
        }


    }
}
