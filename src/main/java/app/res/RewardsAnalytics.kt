/*
 * Sends reward and points analytics. Each tracking method either builds one event through
 * AnalyticsManager.newEvent(), names it, adds fields and sends it, or reports a screen view
 * through AnalyticsTracker.trackScreenView with a screen name and a class label. Reward events
 * that take a LoyaltyRewardBean send the bean's id, title, type, category and user stage plus the
 * caller's country code. Points events send only a scheme id and a group. The object holds no
 * state, so the methods can be called in any order.
 */
package app.res

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker
import com.velvovan.rewards.data.dtos.LoyaltyRewardBean

internal object RewardsAnalytics {
    /**
     * Sends the same payload and flags as trackRewardRedeem and trackViewDetail, so only the event
     * name tells the three apart.
     */
    fun trackViewPastRewardDetail(bean: LoyaltyRewardBean, countryCode: String?) {
        AnalyticsManager.newEvent()
                .setEventName("reward_viewPastRewardDetail")
                .put("id", bean.id)
                .put("title", bean.title)
                .put("country_code", countryCode)
                .put("type", bean.type)
                .put("category", bean.category)
                .put("user_stage", bean.userStage)
                .setNonInteraction(true)
                .setSmartechEnabled(true)
                .send()
    }

    /**
     * Shares the "PT Click" event name with trackPointsRedeemClick. The target value "reward
     * click" or "reward redeem" separates the two. A null group is passed to put unchanged.
     */
    fun trackPointsRewardClick(schemeId: Int, group: String?) {
        AnalyticsManager.newEvent()
                .setEventName("PT Click")
                .put("target", "reward click")
                .put("target_id", schemeId)
                .put("reward_type", group)
                .send()
    }

    fun trackRewardRedeem(bean: LoyaltyRewardBean, countryCode: String?) {
        AnalyticsManager.newEvent()
                .setEventName("reward_redeem")
                .put("id", bean.id)
                .put("title", bean.title)
                .put("country_code", countryCode)
                .put("type", bean.type)
                .put("category", bean.category)
                .put("user_stage", bean.userStage)
                .setNonInteraction(true)
                .setSmartechEnabled(true)
                .send()
    }

    /**
     * Carries no fields, only the event name and the non-interaction flag.
     */
    fun trackRedeemHistoryView() {
        AnalyticsManager.newEvent()
                .setEventName("reward_redeem_history")
                .setNonInteraction(true)
                .send()
    }

    fun trackPointsRedeemClick(schemeId: Int, group: String?) {
        AnalyticsManager.newEvent()
                .setEventName("PT Click")
                .put("target", "reward redeem")
                .put("target_id", schemeId)
                .put("reward_type", group)
                .send()

    }

    /**
     * Unlike the two click events, this one stores the scheme id under reward_id instead of
     * target_id.
     */
    fun trackPointsRewardRedeemed(schemeId: Int, group: String?) {
        AnalyticsManager.newEvent()
                .setEventName("PT Reward Redeemed")
                .put("reward_id", schemeId)
                .put("reward_type", group)
                .send()
    }

    /**
     * This is the only bean event that enables Firebase. It does not enable Smartech as the other
     * bean events do.
     */
    fun trackRedemptionSuccess(bean: LoyaltyRewardBean, countryCode: String?) {
        AnalyticsManager.newEvent()
                .setEventName("reward_redemption_successful")
                .put("id", bean.id)
                .put("title", bean.title)
                .put("type", bean.type)
                .put("country_code", countryCode)
                .put("category", bean.category)
                .put("user_stage", bean.userStage)
                .setFirebaseEnabled(true)
                .setNonInteraction(true)
                .send()
    }

    fun trackViewDetail(bean: LoyaltyRewardBean, countryCode: String?) {
        AnalyticsManager.newEvent()
                .setEventName("reward_viewDetail")
                .put("id", bean.id)
                .put("title", bean.title)
                .put("country_code", countryCode)
                .put("type", bean.type)
                .put("category", bean.category)
                .put("user_stage", bean.userStage)
                .setNonInteraction(true)
                .setSmartechEnabled(true)
                .send()
    }

    // Screen View

    fun trackPastRewardDetailScreen() {
        // Sends the same class label as trackRewardDetailScreen, so past and current detail views
        // differ only by screen name.
        AnalyticsTracker.trackScreenView("Past Reward Detail", "RewardDetailFragment")
    }

    fun trackPointsHistoryScreen(className: String) {
        // Sends the PointsRewardsActivity label, the same as trackPointsScreen.
        AnalyticsTracker.trackScreenView("Points History", "PointsRewardsActivity")
    }

    fun trackPointsScreen(className: String) {
        AnalyticsTracker.trackScreenView("Points", "PointsRewardsActivity")
    }

    fun trackPointsTask(taskType: String) {
        // The screen name is built from the task type: taskType "Survey" gives "Points Survey".
        // The label is always "Points Task".
        AnalyticsTracker.trackScreenView("Points $taskType", "Points Task")
    }

    fun trackPastRewardsListingScreen() {
        AnalyticsTracker.trackScreenView("Past Rewards Listing", "RewardHistoryListFragment")
    }

    fun trackRewardDetailScreen() {
        AnalyticsTracker.trackScreenView("Reward Detail", "RewardDetailFragment")
    }

    fun trackRewardsListingScreen() {
        AnalyticsTracker.trackScreenView("Rewards Listing", "RewardListFragment")
    }
}
