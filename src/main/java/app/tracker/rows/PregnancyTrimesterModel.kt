/*
 * Drives a pregnancy trimester row: a days-left label with a progress value, and an optional image
 * loaded through Glide. The owner must assign the lateinit observables and dependencies before
 * binding, and the static binders write into both those fields and the views. bindDaysText picks
 * between the snippet's own day count and a count derived from the stored due date. bindImage
 * hides the image when there is no URL, or tells the listener once a bitmap has been shown.
 */
package app.tracker.rows

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.common2.TrackerHelper
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.plurals as PluralsRes
import app.deeplink.tracker.ScreenTracker
import com.velvovan.app.R.string as StringRes
import app.engine.database.tracker.SnippetEntity
import app.prefs.TickledPrefs
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import base.BaseRowItem
import actions.BabySnippetActions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PregnancyTrimesterModel : BaseRowItem() {
    /**
     * Read by both binders; touching any lateinit field here before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var snippet: SnippetEntity
    lateinit var clickHandler: BabySnippetActions
    /**
     * Optional; called only after a bitmap has been placed in the view.
     */
    var listener: TrimesterListener? = null
    lateinit var glideRequests: RequestManager
    lateinit var textVisibility: ObservableInt
    lateinit var progress: ObservableInt
    lateinit var badgeVisibility: ObservableInt
    lateinit var labelVisibility: ObservableInt
    lateinit var spacerVisibility: ObservableInt
    lateinit var title: ObservableField<String>
    lateinit var subtitle: ObservableField<String>
    lateinit var imageVisibility: ObservableField<Int>

    /**
     * Logs the click before handing the view to clickHandler, which must already be assigned.
     */
    fun onDueDateClick(view: View) {
        ScreenTracker.trackClick("due date", "pregnancy")
        clickHandler.onSnippetClick(view)
    }

    override fun getLayoutId() = LayoutRes.row_pregnancy_trimester

    fun onRowClick(v: View) {
    }


    companion object {
        @JvmStatic
        fun bindDaysText(appCompatTextView: AppCompatTextView, model: PregnancyTrimesterModel) {
            val context = appCompatTextView.context
            // A null day count leaves text, progress and visibility untouched.
            model.snippet.days?.toInt()?.let {
                // Counts below 21 use the due-date calculation; 21 and above use the snippet value
                // directly.
                if (it < 21) {
                    // Today is formatted as a yyyy-MM-dd string before parsing, so only the
                    // calendar day reaches TrackerHelper.
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val systemTime = date.format(Date())
                    val currentRefTime = TrackerHelper.parseDateToMillis(systemTime)
                    val dueDate = TickledPrefs.getDueDate(context)
                    val dueDateInMillis = if (dueDate != null) {
                        TrackerHelper.parseDateToMillis(dueDate)
                    } else {
                        // can't know due date
                        0L
                    }
                    val daysBetween =
                        TrackerHelper.daysBetween(currentRefTime, dueDateInMillis, true)
                    // Example: with 265 days between today and the due date, progress becomes 15
                    // and the label reads the plural for 265 followed by the "left" string.
                    if (daysBetween > 259) {
                        model.progress.set(280 - daysBetween)
                        if (daysBetween > 0) {
                            model.textVisibility.set(View.VISIBLE)

                            // The count is passed twice: once to choose the plural form and once
                            // to fill the format placeholder.
                            val formattedDaysInQuantity =
                                context.resources.getQuantityString(
                                    PluralsRes.community_number_of_days,
                                    daysBetween,
                                    daysBetween
                                )

                            val daysLeft = formattedDaysInQuantity + " " +
                                    context.resources.getString(StringRes.tracker_lbl_left)
                            appCompatTextView.text = daysLeft

                        } else {
                            model.textVisibility.set(View.GONE)
                            appCompatTextView.text = "0"
                        }

                    } else {
                        // 259 days or fewer until the due date: show a fixed 260 days
                        model.progress.set(21)

                        model.textVisibility.set(View.VISIBLE)
                        val formattedDaysLeftInQuantity =
                            context.resources.getQuantityString(
                                PluralsRes.community_number_of_days,
                                260,
                                260
                            )

                        // The same plural-plus-"left" text as above, built from the fixed value.
                        val daysLeft = formattedDaysLeftInQuantity + " " +
                                context.resources.getString(StringRes.tracker_lbl_left)
                        appCompatTextView.text = daysLeft
                    }
                } else {
                    // Example: a snippet count of 100 gives 180 days left and progress 100, since
                    // 280 minus 180 is the count itself.
                    val daysLeft = 280 - it
                    model.progress.set(280 - daysLeft)
                    // At a count of 280 or more no days remain, so the label is hidden and its
                    // text set to 0.
                    if (daysLeft > 0) {
                        model.textVisibility.set(View.VISIBLE)
                        val formattedDaysInQuantity =
                            context.resources.getQuantityString(
                                PluralsRes.community_number_of_days,
                                daysLeft,
                                daysLeft
                            )
                        val displayDaysLeft = formattedDaysInQuantity + " " +
                                context.resources.getString(StringRes.tracker_lbl_left)

                        appCompatTextView.text = displayDaysLeft
                    } else {
                        model.textVisibility.set(View.GONE)
                        appCompatTextView.text = "0"
                    }
                }
            }
        }

        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, model: PregnancyTrimesterModel) {
            // A null image and a blank URL are treated alike after trimming.
            val imageUrl = model.snippet.image?.trim() ?: ""
            if (TextUtils.isEmpty(imageUrl)) {
                imageView.visibility = View.GONE
                // GONE is recorded in the model as well as on the view.
                model.imageVisibility.set(View.GONE)
                return
            }

            // Undoes a GONE set by an earlier bind of the same view.
            imageView.visibility = View.VISIBLE
            // Loaded as a Bitmap into a custom target instead of straight into the view, so the
            // listener can be told when the image is ready.
            model.glideRequests.asBitmap().load(imageUrl)
                .into(ImageLoadTarget(imageView, model))
        }

        /**
         * Glide target tied to one image view and its model, letting the load result reach the
         * model's listener.
         */
        class ImageLoadTarget(
            private val imageView: AppCompatImageView,
            private val model: PregnancyTrimesterModel,
        ) : CustomTarget<Bitmap>() {
            /**
             * Swaps the released bitmap for the placeholder when the request is cleared.
             */
            override fun onLoadCleared(placeholder: Drawable?) {
                imageView.setImageDrawable(placeholder)
            }

            /**
             * Shows the bitmap first, then notifies the listener, if any, once per successful
             * load.
             */
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                imageView.setImageBitmap(resource)
                model.listener?.onImageLoaded()

            }


        }
    }


    /**
     * Implemented by the party that must react after the row image has been displayed.
     */
    interface TrimesterListener {
        fun onImageLoaded()
    }
}
