/*
 * Decides whether a deeplink string belongs to the tracker area and then routes it. canHandle only
 * answers yes or no by matching resource-defined prefixes. process runs the base processing first,
 * then fills the shared targetMetaData from the intent Uri's query parameters. It then opens a
 * native screen, opens a Flutter route, or hands the link to the Context when that Context is a
 * DeepLinkListener. process returns true when it acted on the link and false when it declined.
 */
package app.deeplink.tracker

import android.content.Context
import android.net.Uri
import com.dallenia.data.TargetMetaData
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.DeepLinkHelper
import app.deeplink2.UrlUtils
import flutter.FlutterBridge
import app.log.Logger
import app.navigation.ScreenLauncher
import app.prefs.TickledPrefs as UserPrefs
import res.R

/**
 * The Context does two jobs: it resolves every prefix string from resources, and in some branches
 * it acts as the DeepLinkListener that receives the resolved link. An Activity that implements
 * that interface therefore enables more routes than a plain Context.
 */
class TrackerDeeplinkProcessor(private val context: Context) : BaseDeepLinkProcessor() {

    /**
     * These are query parameter names read from the intent Uri. week feeds targetId for the size,
     * 3D and pregnancy image routes, id feeds targetId for kid editing, and sub_type feeds
     * targetText.
     */
    companion object {
        private const val PARAM_WEEK = "week"
        private const val PARAM_SUB_TYPE = "sub_type"
        private const val PARAM_ID = "id"
    }

    /**
     * Returns true as soon as any listed string matches. The startsWith checks need the prefix at
     * the very start of the link, while the contains checks accept it anywhere. Every call
     * re-reads each string from resources.
     */
    override fun canHandle(deeplink: String): Boolean {
        Logger.log("TrackerDeeplinkProcessor", "Matching Tracker deeplink :: $deeplink")
        when {
            deeplink.startsWith(context.getString(R.string.cm_tracker_baby_size_path_prefix)) -> return true
            deeplink.startsWith(context.getString(R.string.cm_update_baby_duedate_path_prefix)) -> return true
            deeplink.startsWith(context.getString(R.string.cm_kid_add_path_prefix)) -> return true
            deeplink.startsWith(context.getString(R.string.cm_kid_edit_path_prefix)) -> return true
            deeplink.startsWith(context.getString(R.string.cm_tracker_3d_path_prefix)) -> return true
            deeplink.startsWith(context.getString(R.string.cm_healing_tracker_enable_path_prefix)) -> return true
            deeplink.startsWith(context.getString(R.string.cm_healing_tracker_onboarding_path_prefix)) -> return true
            deeplink.startsWith(context.getString(R.string.cm_sleep_tracker_path_prefix)) -> return true
            deeplink.startsWith(context.getString(R.string.cm_feeding_tracker_path_prefix)) -> return true
            deeplink.startsWith(context.getString(R.string.cm_diaper_tracker_path_prefix)) -> return true
            deeplink.startsWith(context.getString(R.string.cm_tracker_tools_path_prefix)) -> return true
            deeplink.contains(context.getString(R.string.cm_tracker_baby_skill_milestone_path_prefix)) -> return true
            deeplink.contains(context.getString(R.string.cm_tracker_baby_physical_development_path_prefix)) -> return true
            deeplink.contains(context.getString(R.string.cm_tracker_baby_cognitive_development_path_prefix)) -> return true
            deeplink.contains(context.getString(R.string.cm_tracker_baby_socio_emotional_development_path_prefix)) -> return true
            deeplink.contains(context.getString(R.string.cm_tracker_baby_spech_lang_development_path_prefix)) -> return true
            deeplink.contains(context.getString(R.string.cm_tracker_pregnancy_care_path_prefix)) -> return true
            deeplink.contains(context.getString(R.string.cm_tracker_pregnancy_symptoms_path_prefix)) -> return true
            deeplink.contains(context.getString(R.string.cm_tracker_pregnancy_baby_development_path_prefix)) -> return true
            deeplink.contains(context.getString(R.string.cm_tracker_pregnancy_milestones_path_prefix)) -> return true
            deeplink.startsWith(context.getString(R.string.cm_tracker_path_prefix)) -> return true
            else -> return false
        }
    }

    /**
     * Branches are tried top to bottom and the first match wins. The first when has no else, so a
     * link matching none of its branches falls through to the second when.
     */
    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.log("TrackerDeeplinkProcessor", "Executing Tracker deeplink :: $deeplink")
        // The assignments to targetMetaData below happen after whatever the base class does with
        // it.
        super.process(deeplink, uriFromIntent)

        when {
            deeplink.startsWith(context.getString(R.string.cm_tracker_baby_size_path_prefix)) -> {
                // The parent path segment becomes target. For example, "?week=12" with no sub_type
                // gives targetText "" and targetId 12.
                targetMetaData.target = UrlUtils.getParentSegment(uriFromIntent)
                targetMetaData.targetText = uriFromIntent.getQueryParameter(PARAM_SUB_TYPE) ?: ""
                // A missing or non-numeric week falls back to -1.
                targetMetaData.targetId = uriFromIntent.getQueryParameter(PARAM_WEEK)?.toIntOrNull() ?: -1
                ScreenLauncher.openBabySize(context, targetMetaData)

                return true
            }
            deeplink.startsWith(context.getString(R.string.cm_update_baby_duedate_path_prefix)) -> {
                ScreenLauncher.openUpdateBabyStatus(context, targetMetaData)

                return true
            }
            deeplink.startsWith(context.getString(R.string.cm_kid_add_path_prefix)) -> {
                ScreenLauncher.openAddEditKid(context, targetMetaData, false)

                return true
            }
            deeplink.startsWith(context.getString(R.string.cm_kid_edit_path_prefix)) -> {
                // A missing or non-numeric id falls back to -1.
                targetMetaData.targetId = uriFromIntent.getQueryParameter(PARAM_ID)?.toIntOrNull() ?: -1
                ScreenLauncher.openAddEditKid(context, targetMetaData, false)

                return true
            }
            // These three Flutter branches pass a fixed route and the "Deep Link" source label. If
            // FlutterBridge.navigator is null, the null-aware call opens nothing, but the branch
            // still returns true.
            deeplink.startsWith(context.getString(R.string.cm_sleep_tracker_path_prefix)) -> {
                FlutterBridge.navigator?.openFlutterPage(context, "/trackers/sleep", "Deep Link")

                return true
            }
            deeplink.startsWith(context.getString(R.string.cm_feeding_tracker_path_prefix)) -> {
                FlutterBridge.navigator?.openFlutterPage(context, "/trackers/feeding", "Deep Link")

                return true
            }
            deeplink.startsWith(context.getString(R.string.cm_diaper_tracker_path_prefix)) -> {
                FlutterBridge.navigator?.openFlutterPage(context, "/trackers/poop", "Deep Link")

                return true
            }
            deeplink.startsWith(context.getString(R.string.cm_tracker_tools_path_prefix)) -> {
                FlutterBridge.navigator?.openFlutterPage(context, "/trackers", "Deep Link")

                return true
            }
            // Parsing follows the same rule as above, so "?week=20" gives 20. Nothing is launched
            // here: the DeepLinkListener context receives the 3D prefix as its key. Without such a
            // context, process returns false at once and skips every later branch.
            deeplink.startsWith(context.getString(R.string.cm_tracker_3d_path_prefix)) -> {
                targetMetaData.targetId = uriFromIntent.getQueryParameter(PARAM_WEEK)?.toIntOrNull() ?: -1

                if (context is DeepLinkHelper.DeepLinkListener) {
                    context.onDeepLinkResolved(context.getString(R.string.cm_tracker_3d_path_prefix), targetMetaData)
                    return true
                }
                return false
            }
            deeplink.startsWith(context.getString(R.string.cm_tracker_pregnancy_milestone)) -> {
                // Absent week becomes the string "-1", so an absent or a non-numeric value ends up
                // as -1 after parsing.
                val week = uriFromIntent.getQueryParameter(PARAM_WEEK) ?: "-1"
                targetMetaData.target = UrlUtils.getParentSegment(uriFromIntent)
                targetMetaData.targetId = week.toIntOrNull() ?: -1
                ScreenLauncher.openPregnancyImage(context, targetMetaData)
                return true
            }
            // Both healing branches return the helper's result and differ only in the isEnableFlow
            // flag they pass. If a loss date is already stored, nothing opens and process returns
            // false.
            deeplink.startsWith(context.getString(R.string.cm_healing_tracker_enable_path_prefix)) -> {
                return openHealingTracker(context, targetMetaData, false)
            }
            deeplink.startsWith(context.getString(R.string.cm_healing_tracker_onboarding_path_prefix)) -> {
                return openHealingTracker(context, targetMetaData, true)
            }
        }

        when {
            // This is reached only when no branch of the first when returned. Any of the five baby
            // segments anywhere in the link sets trackerType to "baby" and forwards the whole link
            // unchanged.
            deeplink.contains(context.getString(R.string.cm_tracker_baby_skill_milestone_path_prefix)) ||
                    deeplink.contains(context.getString(R.string.cm_tracker_baby_physical_development_path_prefix)) ||
                    deeplink.contains(context.getString(R.string.cm_tracker_baby_cognitive_development_path_prefix)) ||
                    deeplink.contains(context.getString(R.string.cm_tracker_baby_socio_emotional_development_path_prefix)) ||
                    deeplink.contains(context.getString(R.string.cm_tracker_baby_spech_lang_development_path_prefix)) -> {
                targetMetaData.trackerType = "baby"
                openTrackerDeeplink(context, deeplink, targetMetaData)
                return true
            }
            // The four pregnancy segments set trackerType to "pregnant". Because the baby group is
            // checked first, a link containing segments from both groups is treated as baby.
            deeplink.contains(context.getString(R.string.cm_tracker_pregnancy_care_path_prefix)) ||
                    deeplink.contains(context.getString(R.string.cm_tracker_pregnancy_symptoms_path_prefix)) ||
                    deeplink.contains(context.getString(R.string.cm_tracker_pregnancy_baby_development_path_prefix)) ||
                    deeplink.contains(context.getString(R.string.cm_tracker_pregnancy_milestones_path_prefix)) -> {
                targetMetaData.trackerType = "pregnant"
                openTrackerDeeplink(context, deeplink, targetMetaData)
                return true
            }
            // When the context is not a listener, this branch leaves the when without returning,
            // and process reaches the final return false. When it is a listener, openTrackerPage
            // always takes its callback path, because the same context is passed as a non-null
            // callback.
            deeplink.startsWith(context.getString(R.string.cm_tracker_path_prefix)) -> {
                if (context is DeepLinkHelper.DeepLinkListener) {
                    openTrackerPage(context, context, targetMetaData)
                    return true
                }
            }
            else -> return false
        }

        return false
    }

    /**
     * Passes the full deeplink string, query included, together with the metadata whose
     * trackerType was set by the caller.
     */
    fun openTrackerDeeplink(context: Context, deeplink: String, targetMetaData: TargetMetaData) {
        ScreenLauncher.openDeeplink(context, deeplink, targetMetaData)
    }

    // Opens the healing tracker only while no healing loss date is stored.
    fun openHealingTracker(context: Context, targetMetaData: TargetMetaData, isEnableFlow: Boolean): Boolean {
        // A non-null loss date makes this return false without launching any screen.
        return if (UserPrefs.getHealingLossDate(context) == null) {
            ScreenLauncher.openHealing(context, targetMetaData, isEnableFlow)
            true
        } else
            false
    }

    // Hands the tracker link to the listener, or opens the tracker screen directly without one.
    fun openTrackerPage(context: Context, callback: DeepLinkHelper.DeepLinkListener?, trackerMetaData: TargetMetaData) {
        // The else branch is never reached from process, which always supplies a non-null
        // listener. For other callers it opens the tracker with an empty string as the second
        // argument.
        if (callback != null) {
            // The listener receives the generic tracker prefix as its key, whatever more specific
            // link was matched.
            callback.onDeepLinkResolved(context.getString(R.string.cm_tracker_path_prefix), trackerMetaData)
        } else {
            ScreenLauncher.openTracker(context, "", trackerMetaData)
        }
    }

}
