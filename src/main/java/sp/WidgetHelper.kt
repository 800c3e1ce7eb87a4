/*
 * Supplies home screen widget content and handles widget taps. loadWidgetTools reads stored menu
 * tools from the database and keeps those whose type is in a requested list. It caches them in a
 * shared field that getWidgetToolsList returns. onToolClicked maps a tool string to an analytics
 * event and a destination screen; three actions instead open the app's main intent with a boolean
 * extra. dpToPx converts density-independent sizes to pixels.
 */
package sp

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import app.engine.database.DB
import com.dallenia.tracker.data.models.WidgetTools
import app.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import animation.getCoreApp
import app.navigation.ActivitiesLauncher
import app.navigation.CommunityRouter
import app.navigation.ContentLauncher
import app.navigation.MedicineNavigator
import app.navigation.FoodAndNutritionNavigator
import app.navigation.ProductNavigator
import app.navigation.RecipeNavigator
import app.navigation.RewardNavigator
import app.navigation.KickCounterNavigator
import app.navigation.TrackedLauncher
import app.util.storage.DatabaseProvider
import app.resources2.CymeVioAnalytics
import kotlin.math.roundToInt

object WidgetHelper {

     /**
      * Holds the last list built by loadWidgetTools; it is empty until the first load.
      */
     var widgetTools = ArrayList<WidgetTools>()

    /**
     * Scales by logical density dpi over 160, e.g. 10 dp at densityDpi 320 gives 20 px. Returns 0 when there
     * are no display metrics.
     */
    fun dpToPx(dp: Int, context: Context): Int =
        context.resources.displayMetrics?.let {
            (dp * (it.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
        } ?: 0

    fun loadWidgetTools(context: Context, trimesterTools: Array<String>): ArrayList<WidgetTools> {
        // Clears the list object a caller may still hold from the previous load, before the field
        // is pointed at a new list.
        widgetTools.clear()
        val database: DB = DatabaseProvider.buildDatabase(context)
        val menuToolsDao = database.menuToolsDao()
        val tools = ArrayList<WidgetTools>()
        // runBlocking blocks the calling thread until the IO query returns, which lets the method
        // return the list directly.
        val menuToolsList = runBlocking {
            withContext(Dispatchers.IO) {
                menuToolsDao.getMenuTools("all")
            }
        }
        // Collects the tools whose type matches one of the requested trimester tools
        trimesterTools.map { tool ->
            menuToolsList.mapIndexed { _, menuTools ->
                menuTools.toolEntityList?.map { toolEntity ->
                    if (tool == toolEntity.type) {
                        Logger.logMessage("WidgetHelper", "tool entity tye is : ${toolEntity.type}")
                        tools.add(
                            WidgetTools(
                                toolEntity.image,
                                toolEntity.title,
                                toolEntity.type,
                            )
                        )
                    }
                }
            }
        }
        widgetTools = tools
        return tools
    }

    fun getWidgetToolsList(): ArrayList<WidgetTools> {
        return widgetTools
    }

    private fun trackTap(deepLink: String) {

        CymeVioAnalytics.trackWidgetClick(deepLink)
    }

    fun onToolClicked(context: Context, tool: String) {

        val deepLink = StringBuilder().append("tapwidget://app/tools/").append(tool).toString()

        // Each plain tool tracks its link and then opens its own screen; an unmatched tool string
        // does nothing.
        when (tool) {
            "add_post" -> {

                trackTap(deepLink)
                CommunityRouter.openDefaultScreen(context)
            }
            "articles" -> {
                trackTap(deepLink)
                ContentLauncher.openHomeScreen(context)
            }
            "checklist" -> {
                trackTap(deepLink)
                TrackedLauncher.openHomeScreen(context)

            }
            "kick_counter" -> {

                trackTap(deepLink)
                KickCounterNavigator.openHomeScreen(context)
            }
            "medicines" -> {
                trackTap(deepLink)
                MedicineNavigator.openHomeScreen(context)

            }
            "recipes" -> {
                trackTap(deepLink)
                RecipeNavigator.openHomeScreen(context)
            }
            "food_category" -> {

                trackTap(deepLink)
                FoodAndNutritionNavigator.openHomeScreen(context)
            }
            "rewards" -> {
                trackTap(deepLink)
                RewardNavigator.openHomeScreen(context)

            }
            "activites" -> {

                trackTap(deepLink)
                ActivitiesLauncher.openHomeScreen(context)
            }
            "products" -> {
                trackTap(deepLink)
                ProductNavigator.openHomeScreen(context)
            }
            "open_tracker_via_widget" -> {
                openTrackerScreen(context, "tap://app/tracker")
            }
            "add_pregnancy_profile_via_widget" -> {
                openTrackerScreen(context, "tap://app/duedate/add")


            }
            "add_kid_profile_via_widget" -> {
                // Records a second analytics event in addition to the tap tracked inside
                // openAddKidScreen.
                openAddKidScreen(context)
                CymeVioAnalytics.trackAddCymeVio("appWidget_cymeVio")
            }

        }

    }

    /**
     * Both tracker actions reach this method with the same extra, so the link only changes what is
     * tracked. Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
     * that is not an activity.
     */
    private fun openTrackerScreen(context: Context, deepLink: String) {
        trackTap(deepLink)
        val intent = getCoreApp(context.applicationContext).createIntent(1)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("tracker_widget_home_screen", true)
        context.startActivity(intent)

    }

    /**
     * Uses the same main intent as openTrackerScreen, but with the add-kid extra set for the
     * receiving screen.
     */
    private fun openAddKidScreen(context: Context) {
        trackTap("tap://app/kid/add")
        val intent = getCoreApp(
            context.applicationContext
        ).createIntent(1)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("add_kid_via_home_screen_widget", true)
        context.startActivity(intent)
    }
}
