/*
 * Builds one instance of each feature's deep-link processor for an activity and registers the
 * whole set with the application object. initProcessors must be given an activity whose
 * application is a CoreApp.
 */
package app.di2

import android.app.Activity
import checklist.ChecklistDeeplinkHandler
import core.CoreApp
import app.config.ArticleDeepLinkHandler
import app.deeplink.CommonDeeplinkHandler
import app.deeplink.tracker.TrackerDeeplinkProcessor
import app.deeplink2.DeepLinkProcessor
import app.food.FoodDeeplinkHandler
import app.ids.CommunityDeeplinkHandler
import app.leaderboard.LeaderboardDeeplinkHandler
import app.log.Logger
import app.medicine.MedicineDeeplinkHandler
import app.notification.NotificationDeeplinkHandler
import app.recipe.RecipeDeeplinkHandler
import app.res.RewardsDeeplinkHandler
import booth.PrivaRioDeeplink
import deeplink.ProductsDeeplinkHandler
import feedback.FeedbackDeeplinkHandler
import telbedex.TelbeDexDeeplinkHandler
import vip.VipDeeplinkHandler

/**
 * Basic class to handle all Deep link processor.
 */
class DeeplinkHandler {
    companion object

    /**
     * Registers all deep-link processors with the application.
     */
    fun initProcessors(context: Activity) {
        Logger.log("AppDeeplinkHandler", "Initialising all DeepLink Processors.")
        // A HashSet keeps no order, and processors that are equal by equals and hashCode are
        // stored once.
        val processors = HashSet<DeepLinkProcessor>()
        with(processors){
            // Each processor is constructed with the same activity.
            add(ArticleDeepLinkHandler(context))
            add(ChecklistDeeplinkHandler(context))
            add(app.cart.DeepLinkHandler(context))
            add(CommonDeeplinkHandler(context))
            add(CommunityDeeplinkHandler(context))
            add(FeedbackDeeplinkHandler(context))
            add(FoodDeeplinkHandler(context))
            add(TelbeDexDeeplinkHandler(context))
            add(LeaderboardDeeplinkHandler(context))
            add(MedicineDeeplinkHandler(context))
            add(NotificationDeeplinkHandler(context))
            add(PrivaRioDeeplink(context))
            add(ProductsDeeplinkHandler(context))
            add(RecipeDeeplinkHandler(context))
            add(RewardsDeeplinkHandler(context))
            add(TrackerDeeplinkProcessor(context))
            add(VipDeeplinkHandler(context))

        }
        // The logged count is 17 when all processors are distinct and fewer if any collapse in the
        // set. The cast below throws ClassCastException if the application is not a CoreApp, and
        // the set is registered only after every processor is built.
        Logger.log("AppDeeplinkHandler", "Num of processors :${processors.size}")
        (context.applicationContext as CoreApp)
            .registerProcessors(processors)
    }
}
