package app.onboarding

import android.content.Context
import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker
import n6.o_2

object OnboardingAnalytics {
    fun logStep1Viewed() {
        AnalyticsTracker.trackScreen("Onboarding Step - 1", "OnBoardingFragment")
    }

    fun logStep2Viewed() {
        AnalyticsTracker.trackScreen("Onboarding Step - 2", "OnBoardingFragment")
    }

    fun logStep3Viewed() {
        AnalyticsTracker.trackScreen("Onboarding Step - 3", "OnBoardingFragment")
    }

    /**
     * Step 4 is reported under ChooseTopicFragment, while steps 1 to 3 use OnBoardingFragment.
     */
    fun logStep4Viewed() {
        AnalyticsTracker.trackScreen("Onboarding Step - 4", "ChooseTopicFragment")
    }

    /**
     * Sends the step as the step_name property.
     */
    fun logOnboardStep(context: Context, step: String) {
        AnalyticsManager.newEvent().setName("PT Onboard Step").addProperty("step_name", step).send()
    }

    fun logFbOnboardStep(context: Context, step: String) {
        o_2.b.f(context).c("PT Onboard Step")
    }

    /**
     * Sends one step to both trackers.
     */
    fun logOnboardingStep(context: Context, step: String) {
        logOnboardStep(context, step)
        logFbOnboardStep(context, step)
    }

    fun logLoginNotificationClicked() {
        AnalyticsManager.newEvent().setName("PT Login Notification Clicked").send()
    }

    fun logOnboardingComplete(networkType: String) {
        AnalyticsManager.newEvent().setName("pt_onboarding_complete").addProperty("network_type", networkType)
            .setSuperProperty(true).setFunnelUser(true).send()
    }

    fun logFbOnboardingComplete(context: Context) {
        o_2.b.f(context).c("pt_onboarding_complete")
    }

    fun logFbTutorialComplete(context: Context) {
        o_2.b.f(context).c("fb_mobile_tutorial_completion")
    }

    /**
     * Sends three completion events, one to AnalyticsManager and two through o_2.
     */
    fun logOnboardingFinished(context: Context, networkType: String) {
        logOnboardingComplete(networkType)
        logFbOnboardingComplete(context)
        logFbTutorialComplete(context)
    }

    fun logOnboardingBackPressed() {
        AnalyticsManager.newEvent().setName("PT Onboarding Back Pressed").send()
    }
}
