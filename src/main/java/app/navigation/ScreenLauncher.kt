/*
 * Builds an extras Bundle from a TargetMetaData payload and starts the screen that
 * CoreApp.getActivityIntent returns for a fixed number, one method per destination. Most methods
 * let NavigationHelper.putPopupParameters add its extras to the same Bundle before launching;
 * openTagging and openDeeplink skip that step. The guards differ: some methods stop on a null
 * payload or missing fields, while others launch anyway with defaults such as -1. Two methods
 * start for a result and need an Activity context. Every method requires the application context
 * to be a CoreApp.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.dallenia.data.TargetMetaData
import core.CoreApp
import app.prefs.TickledPrefs as AppPrefs

object ScreenLauncher {

    @JvmStatic
    fun openAddEditKid(
        context: Context?,
        data: TargetMetaData?,
        isNotification: Boolean
    ) {
        with(context) {
            this?.run {
                // A null payload never opens this screen. After this check data is non-null, so
                // the -1 below applies only when targetId itself is null.
                if (data == null) return@run
                val coreApp = applicationContext as CoreApp
                val kidId = data?.targetId ?: -1
                val bundle = Bundle().apply {
                    putBoolean(
                        "KEY_IS_FROM_NOTIFICATIONS",
                        isNotification
                    )
                    // this@run is the Context from the outer run; inside apply, plain this is the
                    // Bundle.
                    putString(
                        "KEY_USER_ID",
                        AppPrefs.getUserId(this@run)
                    )
                    putInt("kid_id", kidId)
                    NavigationHelper.putPopupParameters(data, this)
                }
                this.startActivity(coreApp.getActivityIntent(31).putExtras(bundle))
            }
        }

    }
    @JvmStatic
    fun openStickerSonogram(context: Context?, data: TargetMetaData?) {
        with(context) {
            this?.run {
                val coreApp = applicationContext as CoreApp
                val bundle = Bundle().apply {
                    putBoolean("addSticker", true)
                    putInt("is_sonogram",1)
                    // Unlike openAddEditKid, this still launches when data is null and
                    // passes that null straight to putPopupParameters.
                    NavigationHelper.putPopupParameters(data, this)
                }
                this.startActivity(coreApp.getActivityIntent(22).putExtras(bundle))
            }
        }
    }
    @JvmStatic
    fun openPregnancyImage(context: Context?, data: TargetMetaData?) {
        context?.run {
            data?.run {
                val coreApp = applicationContext as CoreApp
                val bundle = Bundle().apply {
                    putString("key_stage", target)
                    putString("key_image_type", "pregnancy_image")
                    // A missing targetId becomes -1. The stage is taken from target unchanged and
                    // may be null.
                    putInt("key_week_month", targetId ?: -1)
                    NavigationHelper.putPopupParameters(data, this)
                }
                context?.run {
                    this.startActivity(coreApp.getActivityIntent(65).putExtras(bundle))
                }
            }
        }
    }
    @JvmStatic
    fun openBabySize(context: Context?, data: TargetMetaData?) {
        context?.run {
            data?.run {
                val coreApp = applicationContext as CoreApp
                val bundle = Bundle().apply {
                    // Shares intent number 65 with openPregnancyImage. key_image_type and the
                    // extra key_sub_type tell the receiving screen which case it is.
                    putString("key_sub_type", targetText)
                    putString("key_stage", target)
                    putString("key_image_type", "baby_size")
                    putInt("key_week_month", targetId ?: -1)
                    NavigationHelper.putPopupParameters(data, this)
                }
                context?.run {
                    this.startActivity(coreApp.getActivityIntent(65).putExtras(bundle))
                }
            }
        }
    }

    @JvmStatic
    fun openTagging(context: Context?, data: TargetMetaData?) {
        context?.run {
            data?.run {
                val coreApp = applicationContext as CoreApp
                val bundle = Bundle().apply {
                    // Only the tagging URL is passed. No popup parameters are added for this
                    // destination.
                    putString("tagging_url", targetUrl)
                }
                context?.run {
                    this.startActivity(coreApp.getActivityIntent(71).putExtras(bundle))
                }
            }
        }
    }

    @JvmStatic
    fun openHealing(context: Context?, data: TargetMetaData?, fromOnboarding: Boolean) {
        // Healing
        with(context) {
            this?.run {
                val coreApp = applicationContext as CoreApp
                val bundle = Bundle().apply {
                    // The tracker type comes from stored preferences, not from the payload.
                    putString("tracker_type", AppPrefs.getTrackerType(this@run))
                    putBoolean("enable_healing", true)
                    putBoolean("healing_onboarding", fromOnboarding)
                    // Inside data?.run, this refers to data, so this@apply is needed to hand the
                    // Bundle to putPopupParameters. A null data only skips the popup extras and
                    // still launches.
                    data?.run       { NavigationHelper.putPopupParameters(data, this@apply) }
                }

                // Uses the same intent number 38 as openTracker. The enable_healing and
                // healing_onboarding flags set this launch apart.
                this.startActivity(coreApp.getActivityIntent(38).putExtras(bundle))
            }
        }

    }


    @JvmStatic
    fun openHealingChecklist(context: Context?, data: TargetMetaData?) {
        context?.run {
            data?.run {
                // Both targetText and targetApi must be present, or the method returns without
                // launching. A null title is still passed along.
                if (data.targetText != null && data.targetApi != null) {
                    val coreApp = applicationContext as CoreApp

                    val bundle = Bundle().apply {
                        putString("target_api_url", targetApi)
                        putString("target_stage", targetText)
                        putString("title", title)

                        NavigationHelper.putPopupParameters(data, this)
                    }

                    context?.run {
                        this.startActivity(coreApp.getActivityIntent(51).putExtras(bundle))
                    }
                }
            }
        }
    }
    @JvmStatic
    fun openSymptom(context: Context?, data: TargetMetaData?) {
        context?.run {
            data?.run {
                // Without a symptom key, nothing is launched.
                if (data.targetText != null) {
                    val coreApp = applicationContext as CoreApp

                    val bundle = Bundle().apply {
                        putString("symptom_key", targetText)
                        NavigationHelper.putPopupParameters(data, this)

                    }

                    context?.run {
                        this.startActivity(coreApp.getActivityIntent(52).putExtras(bundle))
                    }

                }
            }
        }

    }

    @JvmStatic
    fun openShareExperience(context: Context?, data: TargetMetaData?) {
        context?.run {
            data?.run {
                val coreApp = applicationContext as CoreApp
                val bundle = Bundle().apply {
                    putString("url", targetUrl)
                    NavigationHelper.putPopupParameters(data, this)

                }
                context?.run {
                    this.startActivity(coreApp.getActivityIntent(50).putExtras(bundle))
                }
            }
        }
    }

    @JvmStatic
    fun openDeeplink(context: Context?, encodedPath: String, data: TargetMetaData?) {
        with(context) {
            this?.run {
                val coreApp = this.applicationContext as CoreApp
                val bundle = Bundle().apply {
                    // No popup parameters are added here. tracker_type is null when data is null,
                    // and encodedPath is stored exactly as received.
                    putString("tracker_type", data?.trackerType)
                    putString("deeplink_url", encodedPath)
                }
                startActivity(coreApp.getActivityIntent(69).putExtras(bundle))
            }
        }
    }

    @JvmStatic
    fun openTracker(context: Context?, trackerType: String, data: TargetMetaData?) {
        with(context) {
            this?.run {
                val coreApp = applicationContext as CoreApp
                val bundle = Bundle().apply {
                    // TextUtils.isEmpty treats "" as absent, so an empty trackerType leaves the
                    // key out rather than storing an empty string.
                    if (!TextUtils.isEmpty(trackerType)) {
                        putString("tracker_type", trackerType)
                    }
                    // As in openHealing, this@apply reaches the Bundle from inside data?.run. A
                    // null payload skips only the popup extras.
                    data?.run { NavigationHelper.putPopupParameters(data, this@apply) }

                }

                this.startActivity(coreApp.getActivityIntent(38).putExtras(bundle))
            }
        }
    }

    @JvmStatic
    fun openUpdateBabyStatus(context: Context?, data: TargetMetaData?) {
        with(context) {
            this?.run {
                val coreApp = applicationContext as CoreApp
                // The launch sits inside apply, after the popup extras are added, because
                // putExtras copies the Bundle's contents at that moment. data is not null-checked
                // and goes straight to putPopupParameters. context must be an Activity or the cast
                // throws ClassCastException. Its onActivityResult receives request code 532.
                Bundle().apply {
                    NavigationHelper.putPopupParameters(data, this)

                    (context as Activity).startActivityForResult(
                        coreApp.getActivityIntent(49).putExtras(this), 532
                    )
                }

            }
        }
    }

    @JvmStatic
    fun openUpdateHealingModeStatus(context: Context?, data: TargetMetaData?) {
        with(context) {
            this?.run {
                val coreApp = applicationContext as CoreApp
                Bundle().apply {
                    // Same pattern as openUpdateBabyStatus, but with request code 533, so the
                    // calling Activity can tell the two results apart.
                    NavigationHelper.putPopupParameters(data, this)
                    (context as Activity).startActivityForResult(
                        coreApp.getActivityIntent(53).putExtras(this), 533
                    )
                }

            }
        }
    }
}
