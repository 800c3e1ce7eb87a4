/*
 * Wraps the VIP endpoint so that each suspend method sends exactly one request and returns the
 * endpoint's result unchanged. Many methods rename their arguments to the endpoint's parameter
 * names. No caching, shared state or error handling happens here, so a failed call reaches the
 * caller as it is. Calls may come in any order, since nothing here depends on an earlier call.
 */
package repository

import app.network.RetrofitFactory
import com.dallenia.vip.members.endpoint.VIPEndPoint

/** The VIP calls of VIPInteractorViewModel, each one request to VIPEndPoint. */
class VipRepository {

    /**
     * Created when the repository is constructed, so RetrofitFactory.retrofit must be ready by
     * then; every call on this instance goes through this one service object.
     */
    private val endPoint = RetrofitFactory.retrofit.create(VIPEndPoint::class.java)

    /**
     * The three times are sent as last-visit values: campaignTime as influencerLastVisit,
     * panelTime as panelLastVisit and contentCreatorTime as ccLastVisit.
     */
    suspend fun getJobBoardData(campaignTime: String, panelTime: String, contentCreatorTime: String, isFirstTimeVisitor: Boolean) =
        endPoint.returnJobBoardDataV2(influencerLastVisit = campaignTime, panelLastVisit = panelTime,
            ccLastVisit = contentCreatorTime, isFirstTimeVisitor = isFirstTimeVisitor)

    suspend fun getVipCreditHistory(creditType: String, page: Int, isLoadMore: Boolean) =
        endPoint.returnVipCreditHistoryData(creditType, page)

    suspend fun getVipCreditRedeemLanding() = endPoint.returnVipCreditRedeemLandingData()

    suspend fun getVipEditProfileScreen() = endPoint.returnVipEditProfile()

    suspend fun getVipJobList(page: Int, jobType: String) = endPoint.returnJobListV2(page = page, jobType = jobType)

    /**
     * The jobType argument is sent as the endpoint's type parameter.
     */
    suspend fun getVipNotifications(page: Int, jobType: String) = endPoint.returnVipNotifications(page = page, type = jobType)

    /**
     * A panel's details come from the general job details call, with the panel id sent as jobId.
     */
    suspend fun getVipPanelJobDetail(panelId: String) = endPoint.returnJobDetails(jobId = panelId)

    /**
     * The url and the form fields are handed to the endpoint without change.
     */
    suspend fun submitForm(url: String, map: HashMap<String, String>) = endPoint.submitForm(url, map)

    /**
     * The poll id is sent as jobId and the chosen answer id as status.
     */
    suspend fun vipPollSubmission(pollId: String, answerId: Int) = endPoint.vipPollSubmission(jobId = pollId, status = answerId)

    /**
     * Named arguments let termType and jobId be passed in the endpoint's own order.
     */
    suspend fun acceptJobTerms(jobId: String, termType: String) = endPoint.acceptJobTerms(termType = termType, jobId = jobId)

    suspend fun campaignApply(campaignId: String) = endPoint.campaignApply(campaignId)

    suspend fun checkVipStatusV2() = endPoint.statusCheckV2()

    /**
     * The answer id is sent as status, the same way vipPollSubmission does it.
     */
    suspend fun cintSurveySubmission(panelId: String, answerId: Int) = endPoint.cintSurveySubmission(panelId = panelId, status = answerId)

    suspend fun fetchScreeningForm(url: String) = endPoint.fetchScreeningForm(url)

    suspend fun fetchTermsAndCondition(jobId: String) = endPoint.fetchTermsAndCondition(jobId = jobId)

    /**
     * The poll id is sent as jobId.
     */
    suspend fun fetchVipPollDetail(pollId: String) = endPoint.fetchVipPollDetail(jobId = pollId)

    suspend fun fetchVipPollList(page: Int) = endPoint.fetchVipPollList(page = page)

    /**
     * This calls the endpoint's panelJobSubmissionSuccess, whose word order differs from this
     * method's name.
     */
    suspend fun jobPanelSubmissionSuccess(jobId: String) = endPoint.panelJobSubmissionSuccess(jobId)

    suspend fun panelJobSubmissionFailure(jobId: String) = endPoint.panelJobSubmissionFailure(jobId)

    suspend fun redeemEVoucher(voucherId: Int) = endPoint.redeemEVoucher(voucherId)

    suspend fun returnAppliedJobListV2(page: Int, jobType: String) = endPoint.fetchVipAppliedJobListV2(page = page, jobType = jobType)

    suspend fun returnCampaignDetails(campaignId: String) = endPoint.returnCampaignDetails(campaignId = campaignId)

    suspend fun returnContentCreatorJobDetail(jobId: String) = endPoint.returnContentCreatorJobDetail(jobId = jobId)

    suspend fun returnContentCreatorJobList(page: Int) = endPoint.returnContentCreatorJobList(page = page)

    suspend fun returnContentCreatorSubmittedJobList(page: Int) = endPoint.returnContentCreatorSubmittedJobList(page = page)

    suspend fun returnContentCreatorUpdates(page: Int, jobType: String) = endPoint.returnContentCreatorUpdates(page = page, jobType = jobType)

    suspend fun returnEVoucherDetails(voucherId: Int) = endPoint.returnEVoucherDetails(voucherId)
}
