/*
 * Models a pregnancy tracker's trimester card: a title, a formatted due date, and a progress bar
 * whose value decides which of three trimester labels and separators are highlighted. Colors are
 * resolved from the fragment's context in init. A callback on progress then recolors the labels
 * and separators whenever the progress binding adapter stores a new value. A tap on the due date
 * shows a progress indicator, waits 300 ms and hands over to the snippet listener, which hides the
 * indicator when it is done; a tap on next goes to the card listener.
 */
package app.tracker.cards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import app.engine.database.tracker.SnippetEntity
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.dallenia.trackerx.data.models.TrimesterDurationResponse
import app.common2.TrackerHelper
import actions.BabySnippetActions
import com.dallenia.trackerx.listener.TrimesterCardListener
import com.velvovan.app.R.color as ColorRes
import app.resources2.CymeVioAnalytics
import com.velvovan.app.R.layout as LayoutIds

class TrimesterDurationItem(
    private var fragment: Fragment?,
    var snippet: SnippetEntity?,
    private var listener: BabySnippetActions?,
    private val actionListener: TrimesterCardListener?,
    val duration: TrimesterDurationResponse?
) : BaseRowItem() {

    companion object {

        val bindings = TrimesterBindings()

        @JvmStatic
        fun bindProgress(progress: ProgressBar, model: TrimesterDurationItem) {
            bindings.setProgress(progress, model)
        }

        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, model: TrimesterDurationItem) {
            bindings.setImage(imageView, model)
        }

        @JvmStatic
        fun bindSeparator1(viewSep1: View, model: TrimesterDurationItem) {
            bindings.setSeparator1Color(viewSep1, model)
        }

        @JvmStatic
        fun bindSeparator2(viewSep2: View, model: TrimesterDurationItem) {
            bindings.setSeparator2Color(viewSep2, model)
        }

    }

    class TrimesterBindings {

        fun setProgress(progressBar: ProgressBar, model: TrimesterDurationItem) {
            // The bar spans 280 days and progress counts days elapsed. daysLeft is clamped at 0,
            // and a missing duration counts as 0, so daysLeft 100 gives 180 and null gives 280.
            // More than 280 days left yields a negative value, which none of the color stages in
            // init matches.
            progressBar.max = 280
            var daysLeft = model.duration?.daysLeft?.toInt() ?: 0
            daysLeft = if (daysLeft < 0) 0 else daysLeft
            model.progress.set(progressBar.max - (daysLeft))
        }

        fun setImage(imageView: AppCompatImageView, model: TrimesterDurationItem) {
            // The path is trimmed first, so a blank path also hides the view. The bitmap is loaded
            // at its original size into a CustomTarget that writes it into the view by hand.
            var imagePath = model.snippet?.image?.trim() ?: ""
            if (TextUtils.isEmpty(imagePath)) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                val glideRequest = Glide.with(imageView).asBitmap().load(imagePath)
                val target = object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        imageView.setImageBitmap(resource)
                    }

                    // Called when Glide releases the bitmap, so the view stops drawing a bitmap
                    // that may be recycled.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageView.setImageDrawable(placeholder)
                    }
                }
                glideRequest.into(target)
            }
        }

        fun setSeparator1Color(viewSep1: View, model: TrimesterDurationItem) {
            viewSep1.setBackgroundColor(model.separatorColor1.get())
        }

        fun setSeparator2Color(viewSep2: View, model: TrimesterDurationItem) {
            viewSep2.setBackgroundColor(model.separatorColor2.get())
        }

    }

    override fun getLayoutId(): Int = LayoutIds.row_trimester_duration

    /**
     * Written by the progress binding adapter, not by init. ObservableInt notifies only on a real
     * change, so a computed value of 0 (280 days left) fires no callback and leaves the starting
     * colors in place.
     */
    var progress = ObservableInt(0)
    var labelColor1 = ObservableInt()
    var labelColor2 = ObservableInt()
    var labelColor3 = ObservableInt()
    var separatorColor1 = ObservableInt()
    var separatorColor2 = ObservableInt()
    var title = ObservableField<String>()
    var dueDate = ObservableField("")
    var dueDateVisibility = ObservableInt(View.GONE)
    var progressVisibility = ObservableInt(View.GONE)
    var context: Context? = null

    init {
        progressVisibility.set(View.GONE)
        context = fragment?.context
        title.set(duration?.title)

        // Stays an empty string when the response has no due date.
        if (!TextUtils.isEmpty(duration?.dueDate)) {
            dueDate.set(TrackerHelper.getDueDateFormatted(duration?.dueDate))
        }

        // A null flag counts as not editable.
        if (duration?.isDueDateEditable == true) {
            dueDateVisibility.set(View.VISIBLE)
        } else {
            dueDateVisibility.set(View.GONE)
        }

        // Without a context (no fragment, or a fragment not attached), no colors are resolved and
        // no progress callback is registered, so every color field keeps its default of 0.
        context?.let {
            val labelColor = androidx.core.content.ContextCompat.getColor(it, ColorRes.tertiary_text_color)
            val labelProgressColor =
                androidx.core.content.ContextCompat.getColor(
                    it,
                    ColorRes.tracker_pregnancy_status_bar_color
                )
            val achievedSeparatorColor = androidx.core.content.ContextCompat.getColor(
                it, ColorRes.tracker_trimester_vertical_sep_achived
            )
            val separatorColor3 =
                androidx.core.content.ContextCompat.getColor(it, ColorRes.tracker_trimester_vertical_sep)

            // Starting look: no label is highlighted and both separators use the plain color until
            // progress changes.
            labelColor1.set(labelColor)
            labelColor2.set(labelColor)
            labelColor3.set(labelColor)

            separatorColor1.set(separatorColor3)
            separatorColor2.set(separatorColor3)
            progress.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    // Stage ranges in days elapsed: 0 to 99 highlights the first label; 100 to 197
                    // highlights the second and marks the first separator achieved; above 197
                    // highlights the third with both separators achieved. For example, progress
                    // 180 falls in the second stage.
                    if (progress.get() >= 0 && progress.get() < 100) { // first stage
                        labelColor1.set(labelProgressColor)
                        labelColor2.set(labelColor)
                        labelColor3.set(labelColor)

                        separatorColor1.set(separatorColor3)
                        separatorColor2.set(separatorColor3)

                    } else if (progress.get() in 100..197) { // second stage
                        labelColor1.set(labelColor)
                        labelColor2.set(labelProgressColor)
                        labelColor3.set(labelColor)

                        separatorColor1.set(achievedSeparatorColor)
                        separatorColor2.set(separatorColor3)

                    } else if (progress.get() > 197) { // last stage

                        labelColor1.set(labelColor)
                        labelColor2.set(labelColor)
                        labelColor3.set(labelProgressColor)

                        separatorColor1.set(achievedSeparatorColor)
                        separatorColor2.set(achievedSeparatorColor)
                    }
                }
            })
        }
    }

    fun onDueDateClick(view: View) {
        CymeVioAnalytics.trackTrackerShare("due date", "pregnancy")
        // Setting GONE first makes each tap send two change notifications, even when the indicator
        // is already visible.
        progressVisibility.set(View.GONE)
        progressVisibility.set(View.VISIBLE)
        // Handler() binds to the looper of the calling thread, which is the main thread for a
        // click, and the listener runs after the 300 ms delay.
        Handler().postDelayed({
            onDueDateDelayed(view)
        }, 300)
    }

    private fun onDueDateDelayed(view: View) {
        // The listener gets a completion block that hides the indicator again; with no listener,
        // the indicator stays visible.
        listener?.onDueDateClick(view) {
            progressVisibility.set(View.GONE)
        }
    }

    fun onNextClick(view: View) {
        actionListener?.onNextClick(view)
    }
}
