/*
 * Grid cell for a community topic that shows a member count, a gradient or plain background and a
 * heart icon reflecting membership, and lets the user join or leave. Construction formats the
 * count, builds both backgrounds, seeds isMember from the group's member flag, then observes the
 * topic's membership in the local database through the context's lifecycle. A click flips isMember
 * and the icons at once, writes the new value to the database on an IO thread and reports it to
 * selectionListener on the main thread. A database value that differs from isMember updates the UI
 * and notifies the listener; one that matches it is ignored.
 */
package app.community.rows

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.core.content.ContextCompat
import base.BaseRowItem
import app.common2.ColorResources
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.community.callback.ObjectEventListener
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import app.log.Logger
import io.reactivex.schedulers.Schedulers as IoScheduler
import app.util.storage.DatabaseProvider
import com.bumptech.glide.Glide
import com.dallenia.community.ui.CommunityTopicActivity
import com.dallenia.profile.data.dtos.ParentTownGroup
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The context must be a LifecycleOwner, because init casts it to one to observe the membership
 * LiveData; it is also used to load the heart drawables.
 */
open class TopicSelectItem(
    val mode: Int,
    private val context: Context,
    val group: ParentTownGroup?,
    val spanCount: Int,
    private val actionListener: ObjectEventListener?,
    val selectionListener: TopicSelectListener?,
) : BaseRowItem() {

    val isMember = ObservableField(false)
    /**
     * Kept so init can check whether the LiveData already has active observers before attaching
     * its own.
     */
    private var memberStatus: LiveData<Int?>? = null
    val memberCountText = ObservableField("")
    val backgroundDrawable = ObservableField<Drawable>()
    val iconDrawable = ObservableField<Drawable>()

    /**
     * Both backgrounds are built once in init and swapped by updateHeartIcons: members get the
     * gradient, others the solid unselected color.
     */
    private val gradientDrawable: Drawable
    private val solidDrawable: Drawable

    init {
        updateMemberCount()
        // Falls back to the default topic start color when parsing throws, for example on a
        // malformed color string; the end color below works the same way.
        val startColor = try {
            Color.parseColor(group?.gradientStart)
        } catch (e: Exception) {
            e.printStackTrace()
            ColorResources.getTopicStartColor()
        }
        val endColor = try {
            Color.parseColor(group?.gradientEnd)
        } catch (e: Exception) {
            e.printStackTrace()
            ColorResources.getTopicEndColor()
        }
        gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TL_BR, intArrayOf(startColor, endColor)
        )
        // Only a member value of exactly 1 counts as joined; a null group or any other value
        // starts as not a member.
        isMember.set(group?.member == 1)
        solidDrawable = ColorDrawable(ColorResources.getTopicUnselectedColor())
        if (isMember.get() == true) {
            backgroundDrawable.set(gradientDrawable)
            iconDrawable.set(ContextCompat.getDrawable(context, DrawableIds.heart_like))
        } else {
            backgroundDrawable.set(solidDrawable)
            iconDrawable.set(ContextCompat.getDrawable(context, DrawableIds.heart_unlike))
        }
        memberStatus =
            DatabaseProvider.buildDatabase(context).topicDao().getMemberStatus(group!!.id)
        // An observer is attached only when the LiveData has no active observers yet.
        if (memberStatus?.hasActiveObservers() == false) {
            memberStatus?.observe(context as LifecycleOwner) { integer: Int? ->
                if (integer != null) {
                    // Parsed as (1 == integer) != isMember.get(), so it reacts only when the
                    // stored state disagrees with the shown one, for example stored 1 while
                    // isMember is false. Because a click sets isMember before its write, the
                    // database's echo of that write matches, and the listener is not called a
                    // second time.
                    if (1 == integer != isMember.get()) {
                        isMember.set(1 == integer)
                        updateHeartIcons()
                        Logger.log("TopicSelectViewModel", "integer value : $integer")
                        selectionListener?.onMembershipChanged(
                            1 == integer,
                            group?.id.toString(),
                            group?.name.toString()
                        )
                    }
                }
            }
        }
    }

    val description: String get() = group?.description ?: ""
    val imageUrl: String? get() = group?.imageV2

    override fun getLayoutId(): Int = LayoutIds.community_topic_select

    /**
     * Builds a fresh gradient with the same fallback colors as init; init builds its own and does
     * not call this.
     */
    fun createGradientDrawable(): GradientDrawable {
        val startColor = try {
            Color.parseColor(group?.gradientStart)
        } catch (e: Exception) {
            e.printStackTrace()
            ColorResources.getTopicStartColor()
        }
        val endColor = try {
            Color.parseColor(group?.gradientEnd)
        } catch (e: Exception) {
            e.printStackTrace()
            ColorResources.getTopicEndColor()
        }
        return GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(startColor, endColor)
        )
    }

    fun updateMemberCount() {
        group?.let {
            val memberCount = it.totalMembers
            // Counts above 1000 are shown in thousands with up to two decimals: 1234 becomes
            // 1.234, formatted as "1.23 k". Exactly 1000 is not above the limit and shows as
            // "1000".
            if (memberCount > 1000) {
                val decimalFormat =
                    DecimalFormat("#.##", DecimalFormatSymbols(Locale.getDefault()).apply {
                        decimalSeparator = '.'
                        groupingSeparator = ','
                    })
                memberCountText.set("${decimalFormat.format(memberCount / 1000.0)} k")
            } else {
                memberCountText.set(memberCount.toString())
            }
        }
    }

    fun updateHeartIcons() {
        if (isMember.get() == true) {
            backgroundDrawable.set(gradientDrawable)
            iconDrawable.set(ContextCompat.getDrawable(context, DrawableIds.heart_like))
        } else {
            backgroundDrawable.set(solidDrawable)
            iconDrawable.set(ContextCompat.getDrawable(context, DrawableIds.heart_unlike))
        }
    }

    fun onMembershipClick(view: View) {
        // When offline, a toast is shown and neither the flag nor the database changes.
        if (!NetworkUtils.isNetworkAvailable(view.context)) {
            ToastHelper.showToast(
                view.context,
                view.context.getString(StringIds.recycler_internet_msg),
                Toast.LENGTH_LONG
            )
            return
        }
        // Captured and applied to the flag before the database write, so the listener gets the
        // new state. The database receives the same negated value.
        val isJoin = isMember.get() != true
        isMember.set(isJoin)
        updateHeartIcons()
        // Flips the membership in the local database off the main thread
        Observable.fromCallable {
            val database = DatabaseProvider.buildDatabase(view.context)
            database.topicDao().updateMembership(
                group!!.id,
                if (isJoin) 1 else 0
            )
            isJoin
        }
            .subscribeOn(IoScheduler.io())
            // the listeners observe the join request's live data, which only the main thread may do
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isJoin ->
            selectionListener?.onMembershipChanged(
                isJoin,
                group?.id.toString(),
                group?.name.toString()
            )
            }
    }

    /**
     * Joining and the membership toggle share one path, so this also leaves a topic the user
     * already belongs to.
     */
    fun onJoinClick(view: View) {
        onMembershipClick(view)
    }

    /**
     * Opens the topic screen with the source "trending topic", then reports an event with an empty
     * key to the optional action listener.
     */
    fun openTopicActivity(view: View) {
        CommunityTopicActivity.start(view.context, group?.id.toString(), "trending topic", "")
        actionListener?.onEvent("", "trending topic")
    }

    interface TopicSelectListener {
        fun onMembershipChanged(isMember: Boolean, groupId: String, groupName: String)
    }

    companion object TopicSelectBinder {
        @JvmStatic
        fun loadImage(view: AppCompatImageView, model: TopicSelectItem) {
            // The request is tied to the view through Glide.with(view) and center-crops the
            // group's imageV2 into it.
            Glide.with(view)
                .load(model.group?.imageV2)
                .apply(GlideRequestOptions.centerCropTransform())
                .into(view)
        }

        @JvmStatic
        fun bindHeight(view: View, model: TopicSelectItem) {
            val resources = view.resources
            val layoutParams = view.layoutParams
            // Spans of 1 and 2 get their own heights; any other count, including 0, uses the
            // third-row dimension.
            layoutParams.height = when (model.spanCount) {
                1 -> resources.getDimensionPixelSize(DimenIds.topic_image_row_1)
                2 -> resources.getDimensionPixelSize(DimenIds.topic_image_row_2)
                else -> resources.getDimensionPixelSize(DimenIds.topic_image_row_3)
            }
            view.requestLayout()
        }
    }
}
