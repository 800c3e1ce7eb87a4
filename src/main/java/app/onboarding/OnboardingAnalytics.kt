/*
 * Wraps onboarding analytics by sending named events to AnalyticsManager, screen views to
 * AnalyticsTracker, or events to AppEventsLogger. Combined methods such as logOnboardingStep and
 * logOnboardingFinished send one action to several of these backends in a fixed order. The object
 * holds no state, so its methods can be called in any order.
 */
package app.onboarding

import android.content.Context
import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker
import com.facebook.appevents.AppEventsLogger

object OnboardingAnalytics {
    fun logStep1Viewed() {
        AnalyticsTracker.trackScreenView("Onboarding Step - 1", "OnBoardingFragment")
    }

    fun logStep2Viewed() {
        AnalyticsTracker.trackScreenView("Onboarding Step - 2", "OnBoardingFragment")
    }

    fun logStep3Viewed() {
        AnalyticsTracker.trackScreenView("Onboarding Step - 3", "OnBoardingFragment")
    }

    /**
     * Step 4 is reported against a different fragment name than steps 1 to 3.
     */
    fun logStep4Viewed() {
        AnalyticsTracker.trackScreenView("Onboarding Step - 4", "ChooseTopicFragment")
    }

    fun logOnboardStep(context: Context, step: String) {
        AnalyticsManager.newEvent().setEventName("PT Onboard Step").put("step_name", step).send()
    }

    fun logFbOnboardStep(context: Context, step: String) {
        // A new logger is created from the given context on every call.
        AppEventsLogger.newLogger(context).logEvent("PT Onboard Step")
    }

    /**
     * Sends the step to AnalyticsManager first, then to AppEventsLogger.
     */
    fun logOnboardingStep(context: Context, step: String) {
        logOnboardStep(context, step)
        logFbOnboardStep(context, step)
    }

    fun logLoginNotificationClicked() {
        AnalyticsManager.newEvent().setEventName("PT Login Notification Clicked").send()
    }

    /**
     * Unlike the other AnalyticsManager events here, this one is flagged as a super property and
     * as a funnel user.
     */
    fun logOnboardingComplete(networkType: String) {
        AnalyticsManager.newEvent().setEventName("pt_onboarding_complete").put("network_type", networkType)
            .setSuperProperty(true).setFunnelUser(true).send()
    }

    fun logFbOnboardingComplete(context: Context) {
        AppEventsLogger.newLogger(context).logEvent("pt_onboarding_complete")
    }

    fun logFbTutorialComplete(context: Context) {
        AppEventsLogger.newLogger(context).logEvent("fb_mobile_tutorial_completion")
    }

    /**
     * Sends three completion events, one to AnalyticsManager and two through AppEventsLogger.
     */
    fun logOnboardingFinished(context: Context, networkType: String) {
        logOnboardingComplete(networkType)
        logFbOnboardingComplete(context)
        logFbTutorialComplete(context)
    }

    fun logOnboardingBackPressed() {
        AnalyticsManager.newEvent().setEventName("PT Onboarding Back Pressed").send()
    }
}
