/*
 * Backs one tool tile in a grid or horizontal list. It holds the tool entity, exposes a title, an
 * image and two badge flags for the layout, and routes a tap to the right screen. handleClick
 * first checks whether the view's context is the main app activity. If so, most tool types are
 * announced by an in-app broadcast; otherwise only a few types get fixed handling. Every unmatched
 * type goes through DeepLinkRouter, and each tap is then reported to CommunityAnalytics.
 * applyUpdate refreshes the badge state from server data after construction.
 */
package app.community.rows

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import animation.setLeftMargin
import animation.setRightMargin
import app.common2.AppRater
import app.common2.DeepLinkRouter
import app.engine.database.tools.ToolEntity
import app.ids.CommunityAnalytics
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import app.log.Logger
import app.navigation.ContentLauncher
import app.prefs.TickledPrefs
import com.velvovan.app.R.dimen as DimenRes
import base.BaseRowItem
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.dallenia.utils.network.ToolUpdate
import metadata.MetaDataMapper
import flutter.FlutterBridge

class ToolGridElementModel(var toolEntity: ToolEntity, val source: String, var requestManager: RequestManager, var viewType: Int? = null): BaseRowItem() {
    /**
     * Badge text and image URL. The image is set once from the entity; the title is set only by
     * applyUpdate.
     */
    val title = ObservableField<String>("")
    val image = ObservableField<String>("")

    /**
     * isNew and hasBadgeTitle are also written only by applyUpdate.
     */
    val isNew = ObservableBoolean(false)
    val hasBadgeTitle = ObservableBoolean(false)

    init {
        image.set(toolEntity.image)
    }

    override fun getLayoutId(): Int {
        // viewType 2 picks the horizontal-scroll tile; null or any other value picks the grid
        // tile.
        return if(viewType==2){
            LayoutIds.row_horizontal_scroll_tool_element
        }else{
            LayoutIds.row_toolbox_grid_element
        }
    }

    fun handleClick(view: View) {
        toolEntity.type?.let { type ->
            Logger.log("GridElementModel", "*** toolEntityType is %s", type)
            val context = view.context
            // The context's class name is compared as text. Only a context whose class is exactly
            // app.main.AppActivity takes the broadcast branch; a subclass or any other screen
            // falls to the second when.
            val callingClass = context?.javaClass?.name
            if (callingClass != null && callingClass == "app.main.AppActivity") {
                when(type) {
                    "unanswered_tab" -> {
                        val intent = Intent()
                        intent.action = "unanswered_tab"
                        // setPackage restricts the broadcast to receivers inside this app.
                        intent.setPackage(context.packageName)
                        context.sendBroadcast(intent)
                    }

                    "articles" -> ContentLauncher.sendTabArticleBroadcast(context)

                    "poll" -> {
                        val intentPoll = Intent()
                        intentPoll.action = "poll"
                        intentPoll.setPackage(context.packageName)
                        context.sendBroadcast(intentPoll)
                    }

                    "pregnancy_tracker" -> {
                        val intentPregnTracker = Intent()

                        // With no stored healing loss date, the tracker type becomes "pregnant",
                        // written only if it differs. With a date it is always set to "healing".
                        // The type is saved before the "tracker" broadcast, so a receiver reading
                        // it sees the new value.
                        if (TextUtils.isEmpty(TickledPrefs.getHealingLossDate(context))) {
                            if (TickledPrefs.getTrackerType(context) != "pregnant") TickledPrefs.setTrackerType(context, "pregnant")
                        } else {
                            TickledPrefs.setTrackerType(context, "healing")
                        }

                        intentPregnTracker.action = "tracker"
                        intentPregnTracker.setPackage(context.packageName)
                        context.sendBroadcast(intentPregnTracker)
                    }

                    "vip_apply" -> {
                        val intentVip = Intent()
                        intentVip.action = "vip_apply"
                        intentVip.setPackage(context.packageName)
                        context.sendBroadcast(intentVip)
                    }

                    "baby_tracker" -> {
                        val intentBabyTracker = Intent()
                        // Same "tracker" broadcast as above, but with the type forced to "baby".
                        if (TickledPrefs.getTrackerType(context) != "baby") TickledPrefs.setTrackerType(context, "baby")
                        intentBabyTracker.action = "tracker"
                        intentBabyTracker.setPackage(context.packageName)
                        context.sendBroadcast(intentBabyTracker)
                    }

                    "tracker" -> {
                        val intentTracker = Intent()
                        intentTracker.action = "tracker"
                        intentTracker.setPackage(context.packageName)
                        context.sendBroadcast(intentTracker)
                    }

                    "tap_article" -> ContentLauncher.sendTabArticleBroadcast(context)
                    "tab_article" -> ContentLauncher.sendTabArticleBroadcast(context)

                    else -> {
                        // Unhandled types are passed to DeepLinkRouter as the route. The tool's
                        // metadata is converted by MetaDataMapper when present; otherwise null is
                        // passed.
                        toolEntity.metaData?.let {
                            DeepLinkRouter.navigate(context, type, MetaDataMapper.convert(it), false, "all tools")
                        } ?: kotlin.run {
                            DeepLinkRouter.navigate(context, type, null, false, "all tools")
                        }
                    }
                }

            } else {

                // Outside the main activity no broadcasts are sent. Only rating and the four
                // tracker types have fixed handling; everything else, including the types matched
                // above, is deep-linked.
                when(type) {
                    "rate_us" -> AppRater.openAppStore(context)
                    "diaper_tool_tracker" -> FlutterBridge.openTracker("diaper_tool_tracker", context, "Tools")
                    "sleep_tool_tracker" -> FlutterBridge.openTracker("sleep_tool_tracker", context, "Tools")
                    "feed_tool_tracker" -> FlutterBridge.openTracker("feed_tool_tracker", context, "Tools")
                    "babycare_tool_tracker" -> FlutterBridge.openTracker("babycare_tool_tracker", context, "Tools")
                    else -> {
                        toolEntity.metaData?.let {
                            DeepLinkRouter.navigate(context, type, MetaDataMapper.convert(it), false, "all tools")
                        } ?: kotlin.run {
                            DeepLinkRouter.navigate(context, type, null, false, "all tools")
                        }
                    }
                }
            }
            // Profile taps are tracked by title alone, which must be non-null here. Elsewhere
            // "more" is logged as a view-all and other types as a tool selection with title and
            // source.
            if(source == "User Profile") {
                CommunityAnalytics.trackProfileToolsClick(toolEntity.title!!)
            }else{
                if (type == "more") CommunityAnalytics.scheduleToolsViewAll("more", source) else CommunityAnalytics.trackToolSelect(type, toolEntity.title, source)
            }
        }
    }

    fun applyUpdate(tool: ToolUpdate) {
        Logger.log("GridElementModel", "updating ${tool.type} ${tool.badgeTitle} ${tool.isNew}")

        // An empty or null badgeTitle clears the title to "" instead of leaving the old text.
        if (!TextUtils.isEmpty(tool.badgeTitle)) {
            title.set(tool.badgeTitle)
        } else {
            title.set("")
        }

        // A null isNew leaves both flags unchanged, and isNew is true only for the value 1. When
        // the tool is not new, a non-null badgeTitle sets hasBadgeTitle to whether it has text:
        // isNew 0 with "Hot" gives true, and with "" gives false. A new tool keeps its previous
        // hasBadgeTitle.
        if (tool.isNew != null) {
            isNew.set(tool.isNew!! == 1)
            if (!isNew.get()) {
                tool.badgeTitle?.let {
                    if (TextUtils.isEmpty(it)) {
                        hasBadgeTitle.set(false)
                    } else {
                        hasBadgeTitle.set(true)
                    }
                }
            }

        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["setImage", "setVM"], requireAll = true)
        fun loadImage(imageView: AppCompatImageView, imageString: String, viewModel: ToolGridElementModel) {
            // The "more" tile ignores imageString and shows a fixed drawable. Other tiles load the
            // URL with Glide, showing the circle placeholder while loading and on error.
            if (viewModel.toolEntity.type != "more") {
                viewModel.requestManager.load(imageString)
                    .apply(
                        RequestOptions.fitCenterTransform()
                            .error(DrawableIds.ic_placeholder_circle)
                            .placeholder(DrawableIds.ic_placeholder_circle)
                    )
                    .into(imageView)
            } else {
                imageView.setImageResource(DrawableIds.ic_home_more)
            }

        }

        @JvmStatic
        @BindingAdapter("applyPadding")
        fun bindPadding(view: ConstraintLayout, model: ToolGridElementModel) {
            // The card_padding dimension, truncated to whole pixels, is applied as both the left
            // and the right margin.
            val available = view.resources.getDimension(DimenRes.card_padding).toInt()
            view.setLeftMargin(available)
            view.setRightMargin(available)
        }
    }
}
