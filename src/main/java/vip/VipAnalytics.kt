/*
 * Sends VIP analytics events and holds no state between calls. Most methods build one event
 * through AnalyticsManager.newEvent(): an event name, then string and int properties, optional
 * flags, and finally send() or sendWithOption(true). The rest forward a fixed page or target
 * string to an AnalyticsTracker helper. A few methods send two events in a fixed order by first
 * calling another method of this object. The survey methods choose between form-survey and
 * poll-survey payloads from -1 sentinel arguments or from an exact job type string, so callers
 * must pass those values exactly.
 */
package vip

import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker

/**
 * Property keys such as class_name, job_id and campaign_id are repeated as literals across
 * methods, so renaming a key means changing it in every method that sends it.
 */
object VipAnalytics {
    /** The callers that hold VipAnalytics as an instance reach the object through this. */
    val instance: VipAnalytics get() = this

    /**
     * Sends two events in this order: first the vip_influencer Accept Campaign Terms event from
     * trackAcceptCampaignTerms, then a PT Click through AnalyticsTracker with the target below.
     */
    fun trackVipTermsAccepted() {
        trackAcceptCampaignTerms()
        AnalyticsTracker.trackPtClick("vip campaign terms accepted")
    }

    /**
     * The screenName property is fixed to the content creator job listing for every caller, and
     * only class_name varies; trackScreen below sends the same event name with a source instead.
     */
    fun trackScreenView(className: String) {
        AnalyticsManager.newEvent().event("screen_view")
                .putString("screenName", "Content Creator Job Listing")
                .putString("class_name", className).send()
    }

    /**
     * type is passed through unchanged as the filter value, so the caller decides the label that
     * reaches the event.
     */
    fun trackVipCreditHistoryFilterClick(type: String, className: String) {
        AnalyticsManager.newEvent().event("PT Click")
                .putString("target", "vip credit history filter")
                .putString("type", type).putString("class_name", className).send()
    }

    /**
     * trackVipTermsAccepted also calls this, so calling it directly records the terms event
     * without the PT Click that the other path adds.
     */
    fun trackAcceptCampaignTerms() {
        AnalyticsManager.newEvent().event("vip_influencer")
                .putString("action_detail", "Accept Campaign Terms & Condition")
                .setCommonFlag(false).send()
    }

    /**
     * trackVipCampaignSubmit calls this first and then sends the PT VIP Campaign Submit event.
     */
    fun trackCampaignSubmit() {
        AnalyticsManager.newEvent().event("vip_influencerJob_submit")
            .putString("action_detail", "Campaign Submit")
            .setCommonFlag(false).send()
    }

    /**
     * Shares the vip_influencer event name with trackAcceptCampaignTerms and trackJobSubmission;
     * only the action_detail or action value tells these events apart.
     */
    fun trackViewVipJobs() {
        AnalyticsManager.newEvent().event("vip_influencer")
                .putString("action_detail", "View Jobs")
                .setCommonFlag(false).send()
    }

    /**
     * source, jobName and jobCategory are nullable and are passed to putString as they are.
     */
    fun trackVipJobDetailVisit(source: String?, jobId: String, jobName: String?,
                               jobCategory: String?, jobType: String?, className: String) {

        // An exact, case-sensitive match on poll survey leaves job_name and job_category out of
        // the event. Any other value, including null, takes the else branch and sends every field.
        // For example, jobType poll survey sends five properties, while form survey sends seven.
        if (jobType == "poll survey") {
            AnalyticsManager.newEvent().event("PT Screen Visit")
                    .putString("page", "vip job detail")
                    .putString("source", source)
                    .putString("job_id", jobId)
                    .putString("job_type", jobType)
                    .putString("class_name", className)
                    .setCommonFlag(false).send()
        } else {
            AnalyticsManager.newEvent().event("PT Screen Visit")
                    .putString("page", "vip job detail")
                    .putString("source", source)
                    .putString("job_id", jobId)
                    .putString("job_name", jobName)
                    .putString("job_category", jobCategory)
                    .putString("job_type", jobType)
                    .putString("class_name", className)
                    .setCommonFlag(false).send()
        }
    }

    /**
     * selectedTab is stored under the key type.
     */
    fun trackScreenVisit(selectedTab: String, pageName: String, className: String) {
        AnalyticsManager.newEvent().event("PT Screen Visit")
                .putString("page", pageName)
                .putString("type", selectedTab)
                .putString("class_name", className)
                .setCommonFlag(false).send()
    }

    /**
     * Uses setPrimaryFlag(false) and setSecondaryFlag(true) instead of setCommonFlag, the same
     * pair that trackVipOnboardingVisit uses.
     */
    fun trackVipLandingScreenVisit() {
        AnalyticsManager.newEvent().event("vip_screen_visit_landing")
                .setPrimaryFlag(false).setSecondaryFlag(true).send()
    }

    /**
     * Neither branch sets a flag before send().
     */
    fun trackVipJobFail(jobId: String, totalPolls: Int, dropPollNo: Int, className: String) {
        // Only when both counts are -1 is the event a form survey, carrying just job_id and
        // class_name. Any other pair is reported as a poll survey with both counts, so totalPolls
        // 10 with dropPollNo -1 still sends drop_poll_no -1 under job_type poll survey.
        if (totalPolls == -1 && dropPollNo == -1) {
            AnalyticsManager.newEvent().event("PT VIP Job Fail")
                    .putString("job_id", jobId)
                    .putString("job_type", "form survey")
                    .putString("class_name", className)
                    .send()
        } else {
            AnalyticsManager.newEvent().event("PT VIP Job Fail")
                    .putString("job_id", jobId)
                    .putInt("total_polls", totalPolls)
                    .putInt("drop_poll_no", dropPollNo)
                    .putString("job_type", "poll survey")
                    .putString("class_name", className)
                    .send()
        }
    }

    fun trackVipJobComplete(jobId: String, totalPolls: Int, className: String) {
        // totalPolls alone decides the branch: -1 sends a form survey, while any other value, such
        // as 5, sends a poll survey with total_polls 5.
        if (totalPolls == -1) {
            AnalyticsManager.newEvent().event("PT VIP Job Complete")
                    .putString("job_id", jobId)
                    .putString("job_type", "form survey")
                    .putString("class_name", className)
                    .send()
        } else {
            AnalyticsManager.newEvent().event("PT VIP Job Complete")
                    .putString("job_id", jobId)
                    .putString("job_type", "poll survey")
                    .putInt("total_polls", totalPolls)
                    .putString("class_name", className)
                    .send()
        }
    }

    /**
     * Sends the same payload as trackViewVipJobs, but under the vip_panelist event name.
     */
    fun trackViewVipPanelistJobs() {
        AnalyticsManager.newEvent().event("vip_panelist")
                .putString("action_detail", "View Jobs")
                .setCommonFlag(false).send()
    }

    /**
     * source records where the redeem action started, while the target stays fixed.
     */
    fun trackRedeemVipCredits(source: String, className: String) {
        AnalyticsManager.newEvent().event("PT Click")
                .putString("target", "redeem vip credits")
                .putString("source", source)
                .putString("class_name", className)
                .send()
    }

    fun trackVipResellerVisit() {
        // Sends only the event name with setCommonFlag(false) and attaches no properties.
        AnalyticsManager.newEvent().event("vip_reseller").setCommonFlag(false).send()
    }

    fun trackStartAnotherVipJob(className: String) {
        AnalyticsManager.newEvent().event("PT Click")
                .putString("target", "vip start another job")
                .putString("class_name", className)
                .send()
    }

    /**
     * announcementId is a nullable Int handed straight to putInt, while announcementPosition is
     * non-null; page is fixed to vip home for every click.
     */
    fun trackAnnouncementClick(announcementId: Int?, announcementTitle: String?,
                               userStage: String?, countryCode: String?,
                               announcementPosition: Int, targetUrl: String?) {

        AnalyticsManager.newEvent().event("announcement_click")
                .putInt("announcement_id", announcementId)
                .putString("announcement_title", announcementTitle)
                .putString("user_stage", userStage)
                .putString("country_code", countryCode)
                .putInt("announcement_position", announcementPosition)
                .putString("target_url", targetUrl)
                .putString("page", "vip home")
                .send()
    }

    /**
     * Carries the same fields as trackAnnouncementClick except target_url, so an impression and a
     * click for one announcement share id, title, stage, country, position and page.
     */
    fun trackAnnouncementImpression(announcementId: Int?, announcementTitle: String?,
                                    userStage: String?, countryCode: String?,
                                    announcementPosition: Int) {

        AnalyticsManager.newEvent().event("announcement_impression")
                .putInt("announcement_id", announcementId)
                .putString("announcement_title", announcementTitle)
                .putString("user_stage", userStage)
                .putString("country_code", countryCode)
                .putInt("announcement_position", announcementPosition)
                .putString("page", "vip home")
                .send()
    }

    /**
     * Every vip_contentCreator event in this object is sent with sendWithOption(true) rather than
     * send().
     */
    fun trackAgreeAndContinue(jobId: String, jobCategory: String?) {
        AnalyticsManager.newEvent().event("vip_contentCreator")
                .putString("action", "Agree and Continue")
                .putString("job_id", jobId)
                .putString("job_category", jobCategory)
                .setCommonFlag(false)
                .sendWithOption(true)
    }

    /**
     * Carries only the action; no job id or category is attached.
     */
    fun trackDropSubmission() {
        AnalyticsManager.newEvent().event("vip_contentCreator")
                .putString("action", "Drop Submission")
                .setCommonFlag(false)
                .sendWithOption(true)
    }

    /**
     * Only the campaign id travels with the screening events; unlike trackVipCampaignFail, they
     * add no class_name.
     */
    fun trackCampaignScreeningFail(campaignId: String) {
        AnalyticsManager.newEvent().event("PT VIP Campaign Screening Fail")
                .putString("campaign_id", campaignId)
                .send()
    }

    fun trackCampaignScreeningSubmit(campaignId: String) {
        AnalyticsManager.newEvent().event("PT VIP Campaign Screening Submit")
                .putString("campaign_id", campaignId)
                .send()
    }

    /**
     * The key eVoucher_name keeps its capital V, and the download, screen visit and share events
     * use the same spelling.
     */
    fun trackEVoucherRedeemed(evoucherName: String, className: String) {
        AnalyticsManager.newEvent().event("PT VIP eVoucher Redeemed")
                .putString("eVoucher_name", evoucherName)
                .putString("class_name", className)
                .send()
    }

    /**
     * entrance records where the detail view was opened from and may be null.
     */
    fun trackViewJobDetail(jobId: String, jobCategory: String?, entrance: String?) {
        AnalyticsManager.newEvent().event("vip_contentCreator")
                .putString("action", "View Job Detail")
                .putString("job_id", jobId)
                .putString("job_category", jobCategory)
                .putString("entrance", entrance)
                .setCommonFlag(false)
                .sendWithOption(true)
    }

    fun trackStartSubmission(jobId: String, jobCategory: String?) {
        AnalyticsManager.newEvent().event("vip_contentCreator")
                .putString("action", "Start Submission")
                .putString("job_id", jobId)
                .putString("job_category", jobCategory)
                .setCommonFlag(false)
                .sendWithOption(true)
    }

    /**
     * Uses the key action_detail, while the other vip_contentCreator methods use action.
     */
    fun trackViewContentCreatorJobs() {
        AnalyticsManager.newEvent().event("vip_contentCreator")
                .putString("action_detail", "View Jobs")
                .setCommonFlag(false)
                .sendWithOption(true)
    }

    /**
     * source is fixed to vip credit history, so this click is always attributed to that screen.
     */
    fun trackParticipateVipTasks(className: String) {
        AnalyticsManager.newEvent().event("PT Click")
                .putString("target", "view and participate in vip tasks")
                .putString("source", "vip credit history")
                .putString("class_name", className)
                .send()
    }

    fun trackEVoucherDownload(evoucherName: String, className: String) {
        AnalyticsManager.newEvent().event("PT Click")
                .putString("target", "download eVoucher")
                .putString("eVoucher_name", evoucherName)
                .putString("class_name", className)
                .send()
    }

    fun trackEVoucherScreenVisit(evoucherName: String, className: String) {
        AnalyticsManager.newEvent().event("PT Screen Visit")
                .putString("page", "eVoucher")
                .putString("eVoucher_name", evoucherName)
                .putString("class_name", className)
                .setCommonFlag(false)
                .send()
    }

    /**
     * pageName, jobType and type are separate keys of the same String type, so arguments passed in
     * the wrong position still compile and land under the wrong key.
     */
    fun trackScreenVisitWithJobType(pageName: String, jobType: String, type: String?, className: String) {
        AnalyticsManager.newEvent().event("PT Screen Visit")
                .putString("page", pageName)
                .putString("type", type)
                .putString("class_name", className)
                .putString("job_type", jobType)
                .setCommonFlag(false)
                .send()
    }

    /**
     * source is stored under the key entrance, the same key that trackViewJobDetail uses.
     */
    fun trackPreviewSubmission(source: String) {
        AnalyticsManager.newEvent().event("vip_contentCreator")
                .putString("action", "Preview Submission").putString("entrance", source)
                .setCommonFlag(false)
                .sendWithOption(true)
    }

    fun trackEVoucherShare(evoucherName: String, className: String) {
        AnalyticsManager.newEvent().event("PT VIP eVoucher Share")
                .putString("eVoucher_name", evoucherName)
                .putString("class_name", className)
                .send()
    }

    /**
     * Like every PT Screen Visit event built in this object, it sets setCommonFlag(false) before
     * sending.
     */
    fun trackVipCampaignDetailsVisit(source: String, className: String) {
        AnalyticsManager.newEvent().event("PT Screen Visit")
                .putString("page", "vip campaign details")
                .putString("source", source)
                .putString("class_name", className)
                .setCommonFlag(false)
                .send()
    }

    fun trackVipCampaignFail(campaignId: String, className: String) {
        AnalyticsManager.newEvent().event("PT VIP Campaign Fail")
                .putString("campaign_id", campaignId)
                .putString("class_name", className)
                .send()
    }

    /**
     * Sends two events: first the vip_influencerJob_submit event from trackCampaignSubmit, then
     * the PT VIP Campaign Submit event carrying the campaign id.
     */
    fun trackVipCampaignSubmit(campaignId: String, className: String) {
        trackCampaignSubmit()
        AnalyticsManager.newEvent().event("PT VIP Campaign Submit")
                .putString("campaign_id", campaignId)
                .putString("class_name", className)
                .send()
    }

    /**
     * Unlike trackVipTermsAccepted, this sends only the PT Click; no vip_influencer event is sent
     * on cancel.
     */
    fun trackVipTermsCancelled() {
        AnalyticsTracker.trackPtClick("vip campaign terms cancelled")
    }

    /**
     * The screen name and class name are string literals, so renaming VipProfileLandingFragment
     * does not change what is reported.
     */
    fun trackVipCreditBalanceScreen() {
        AnalyticsTracker.trackScreenView("VIP Credit Balance",
            "VipProfileLandingFragment")
    }

    /**
     * The earned and redeemed screens report the same class name and differ only by screen name.
     */
    fun trackVipCreditEarnedScreen() {
        AnalyticsTracker.trackScreenView("VIP Credit History Earned",
            "VipCreditHistoryFragment")
    }

    fun trackVipCreditRedeemedScreen() {
        AnalyticsTracker.trackScreenView("VIP Credit History Redeemed",
            "VipCreditHistoryFragment")
    }

    fun trackRedeemVipCreditScreen(className: String) {
        AnalyticsTracker.trackScreenView("Redeem VIP Credit", className)
    }

    /**
     * The class name here is also a literal and is not derived from the fragment itself.
     */
    fun trackVipHomeScreen() {
        AnalyticsTracker.trackScreenView("VIP Home",
            "VIPJobBoardFragment")
    }

    /**
     * Uses trackScreenVisit with a fixed page, unlike the trackScreenView calls above, which also
     * pass a screen name.
     */
    fun trackVipInfoScreen(className: String) {
        AnalyticsTracker.trackScreenVisit("vip info", className)
    }

    /**
     * Uses the same flag pair as trackVipLandingScreenVisit.
     */
    fun trackVipOnboardingVisit() {
        AnalyticsManager.newEvent().event("vip_screen_visit_onboarding")
                .setPrimaryFlag(false).setSecondaryFlag(true).send()
    }

    fun trackVipIntroductionScreen() {
        AnalyticsTracker.trackScreenView("VIP Introduction",
            "VIPOnBoardingFragment")
    }

    /**
     * Records a PT Click with the fixed target below, not a screen view.
     */
    fun trackVipSubmitCampaignScreen() {
        AnalyticsTracker.trackPtClick("vip submit campaign")
    }

    /**
     * screenName comes from the caller, while the class name is fixed to VIPDynamicFormActivity.
     */
    fun trackVipDynamicFormScreen(screenName: String) {
        AnalyticsTracker.trackScreenView(screenName,
            "VIPDynamicFormActivity")
    }

    fun trackVipStartJobScreen(className: String) {
        AnalyticsTracker.trackScreenVisit("vip start job", className)
    }

    /**
     * The caller's target is forwarded unchanged, so any label can be recorded as a PT Click.
     */
    fun trackVipScreenEvent(target: String) {
        AnalyticsTracker.trackPtClick(target)
    }

    fun trackVipCampaignScreeningCancel() {
        AnalyticsTracker.trackPtClick("vip campaign screening cancel")
    }

    fun trackVipCampaignStartScreening(className: String) {
        AnalyticsTracker.trackScreenVisit("vip campaign start screening", className)
    }

    /**
     * Records a PT Click rather than a screen view, as the banner method below also does.
     */
    fun trackVipCreditHistoryScreen() {
        AnalyticsTracker.trackPtClick("vip credit history")
    }

    fun trackVipCreditsBannerScreen() {
        AnalyticsTracker.trackPtClick("vip credits banner")
    }

    fun trackViewAllPanelPollSurvey() {
        AnalyticsTracker.trackPtClick("view all panel poll survey")
    }

    fun trackVipCampaignApply() {
        AnalyticsTracker.trackPtClick("vip campaign apply")
    }

    fun trackVipEditCampaign() {
        AnalyticsTracker.trackPtClick("vip edit campaign")
    }

    // The campaign details and submission pages.
    fun trackSubmitClick() = trackCampaignClick("submit your work")

    fun trackEditClick() = trackCampaignClick("edit submission")

    fun trackAgreeAndApplyClick() = trackCampaignClick("agree and apply")

    fun trackHowItWorksClick() = trackCampaignClick("how it works")

    /**
     * All four click helpers above share this body, so each reports class_name
     * VipCampaignDetailsActivity whichever screen calls it.
     */
    private fun trackCampaignClick(target: String) {
        AnalyticsManager.newEvent().event("PT Click")
                .putString("target", target).putString("class_name", "VipCampaignDetailsActivity").send()
    }

    /**
     * Unlike trackScreenView, the source comes from the caller and no screenName key is set.
     */
    fun trackScreen(source: String, className: String) {
        AnalyticsManager.newEvent().event("screen_view")
                .putString("source", source).putString("class_name", className).send()
    }

    /**
     * Success and failure share trackJobSubmission and differ only in the action string.
     */
    fun trackJobSubmissionSuccess(campaignId: Int, className: String) = trackJobSubmission("Submission Success", campaignId, className)

    fun trackJobSubmissionFailure(campaignId: Int, className: String) = trackJobSubmission("Submission Failure", campaignId, className)

    /**
     * campaignId is turned into text through a string template, so 42 is sent as the string 42
     * through putString, not putInt; no flag is set, unlike trackAcceptCampaignTerms, which uses
     * the same event name.
     */
    private fun trackJobSubmission(action: String, campaignId: Int, className: String) {
        AnalyticsManager.newEvent().event("vip_influencer")
                .putString("action", action).putString("campaign_id", "$campaignId")
                .putString("class_name", className).send()
    }
}
