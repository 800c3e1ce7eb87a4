/*
 * Exposes VIP screen data and actions to the UI by turning each VipRepository call into a
 * single-shot LiveData. Every method builds a new MutableLiveData, launches one coroutine in
 * viewModelScope on Dispatchers.IO, awaits one repository call, and posts Success or Error from
 * the result's success flag. The LiveData is returned before that work finishes. The only shared
 * state is the single repository instance, and results are never cached, so each call triggers
 * fresh repository work. Exceptions go to a per-call CoroutineExceptionHandler: five methods turn
 * them into Failure, while the rest have an empty handler body and post nothing.
 */
package repository

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dallenia.dynamicform.data.models.FormSteps
import com.dallenia.utils.network.Response
import com.dallenia.vip.members.data.models.PanelJobSubmitResponse
import com.dallenia.vip.members.data.models.UserNotifications
import com.dallenia.vip.members.data.models.VIPCampaignApply
import com.dallenia.vip.members.data.backend_entities.VIPCampainDetail
import com.dallenia.vip.members.data.models.VIPJobDetail
import com.dallenia.vip.members.data.models.VIPJobHomeResponse
import com.dallenia.vip.members.data.models.VIPJobList
import com.dallenia.vip.members.data.models.VIPStatusCheckV2
import com.dallenia.vip.members.data.models.VipAcceptTermsResponse
import com.dallenia.vip.members.data.models.VipContentCreatorJobDetail
import com.dallenia.vip.members.data.models.VipCreditHistoryResponse
import com.dallenia.vip.members.data.models.VipCreditRedeemLandingResponse
import com.dallenia.vip.members.data.models.VipEVoucherDetailsResponse
import com.dallenia.vip.members.data.models.VipEditProfileResponse
import com.dallenia.vip.members.data.models.VipPollDetailResponse
import com.dallenia.vip.members.data.models.VipPollsResponse
import com.dallenia.vip.members.data.models.VipTermsResponse

import app.prefs.TickledPrefs as AppPrefs

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

import vip.VipConfigChecker

/**
 * Coroutines here run in viewModelScope, which is cancelled when the ViewModel is cleared, so a
 * call still in flight at that point posts no value at all.
 */
class VIPInteractorViewModel(private val state: SavedStateHandle) : ViewModel() {

    /**
     * Created once with the ViewModel and used by every method below, so any state VipRepository
     * keeps lives exactly as long as this ViewModel.
     */
    private val repository = VipRepository()

    /**
     * The result is posted once: Success when the response reports isSuccess, otherwise Error
     * holding the same response. If the work throws, the handler prints the stack trace and posts
     * Failure with the exception, so observers still leave their initial state.
     */
    fun returnJobBoardData(context: Context) : MutableLiveData<Resource<Response<VIPJobHomeResponse>>> {

        // A new LiveData per call means two calls never share a result, and the caller must
        // observe this returned instance. Because LiveData keeps its latest value, an observer
        // attached after the post still receives it.
        val task = MutableLiveData<Resource<Response<VIPJobHomeResponse>>>()
        // Runs only when the launched coroutine throws, and replaces the normal Success or Error
        // post, so exactly one value reaches the LiveData either way.
        val handler = CoroutineExceptionHandler { _, exception ->
            println("VipHomeFragment Error in fetchingData ${exception.stackTraceToString()}")
            task.postValue(Failure(exception))
        }

        // Preference reads, the config check and the request all run on Dispatchers.IO. That is
        // why results go through postValue, which may be called from a background thread, rather
        // than setValue, which must run on the main thread.
        viewModelScope.launch(Dispatchers.IO + handler) {
            // A missing last-visit time becomes an empty string, so the repository always receives
            // three non-null strings. For example, if only "vip_campaign" has a stored time, both
            // panelTime and contentCreatorTime are passed as "".
            val campaignTime = AppPrefs.getLastVisitTime(context, "vip_campaign") ?: ""
            val panelTime = AppPrefs.getLastVisitTime(context, "vip_panel") ?: ""
            val contentCreatorTime = AppPrefs.getLastVisitTime(context, "vip_content_creator") ?: ""
            // Computed before the request so that its result can be sent as the fourth argument
            // alongside the three timestamps.
            val campaignConfigCheck = VipConfigChecker.hasMissingVipConfig(context)
            // Suspends until the repository returns; nothing is posted while this call is pending.
            val data = repository.getJobBoardData(campaignTime, panelTime, contentCreatorTime, campaignConfigCheck)
            // Error wraps the whole response rather than just a message, so observers can inspect
            // whatever the unsuccessful response carries.
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        // Holds no value yet at this point; it stays empty until the coroutine posts Success,
        // Error or Failure.
        return task
    }

    /**
     * Same single-shot pattern as the job board call. Here the handler does not log, so an exception
     * from the repository is not printed and the LiveData gets a Failure with it.
     */
    fun returnVipCreditHistoryData(creditType: String, page: Int, isLoadMore: Boolean): MutableLiveData<Resource<Response<VipCreditHistoryResponse>>> {
        val task = MutableLiveData<Resource<Response<VipCreditHistoryResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
            task.postValue(Failure(exception))
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.getVipCreditHistory(creditType, page, isLoadMore)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * This handler's body is empty, unlike the two methods above. An exception from
     * getVipCreditRedeemLanding is consumed, no value is posted, and observers stay in their
     * initial state. The same holds for every method below whose handler is empty.
     */
    fun returnVipCreditRedeemLandingData(): MutableLiveData<Resource<Response<VipCreditRedeemLandingResponse>>> {
        val task = MutableLiveData<Resource<Response<VipCreditRedeemLandingResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.getVipCreditRedeemLanding()
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Takes no arguments, so each call repeats the identical request and hands back a separate
     * LiveData.
     */
    fun returnVipEditProfileScreen() : MutableLiveData<Resource<Response<VipEditProfileResponse>>> {
        val task = MutableLiveData<Resource<Response<VipEditProfileResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.getVipEditProfileScreen()
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * panelPage and jobType are forwarded unchanged. Each page needs its own call, and it returns
     * its own LiveData, so the caller merges pages itself.
     */
    fun returnVipJobList(panelPage : Int, jobType:String) : MutableLiveData<Resource<Response<VIPJobList>>> {
        val task = MutableLiveData<Resource<Response<VIPJobList>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.getVipJobList(panelPage, jobType)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Same pattern as returnVipJobList, but the result is UserNotifications; the page and jobType
     * arguments go straight to the repository.
     */
    fun returnVipNotifications(page:Int, jobType:String) : MutableLiveData<Resource<Response<UserNotifications>>> {
        val task = MutableLiveData<Resource<Response<UserNotifications>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.getVipNotifications(page, jobType)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * panelId is passed as given, with no check for a blank value before the request.
     */
    fun returnVipPanelJobDetail(panelId:String) : MutableLiveData<Resource<Response<VIPJobDetail>>> {
        val task = MutableLiveData<Resource<Response<VIPJobDetail>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.getVipPanelJobDetail(panelId)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * url and map are forwarded unchanged, and the payload type is Any, so observers must cast the
     * body themselves. This handler posts Failure, so a thrown exception reaches the UI instead of
     * leaving the LiveData empty.
     */
    fun submitForm(url: String, map : HashMap<String, String>) : MutableLiveData<Resource<Response<Any>>> {
        val task = MutableLiveData<Resource<Response<Any>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
            task.postValue(Failure(exception))
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.submitForm(url, map)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Submits one answer id for one poll. With the empty handler, an exception here leaves the
     * caller without any result to react to.
     */
    fun vipPollSubmission(pollId: String, answerId: Int) : MutableLiveData<Resource<Response<PanelJobSubmitResponse>>> {
        val task = MutableLiveData<Resource<Response<PanelJobSubmitResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.vipPollSubmission(pollId, answerId)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Both jobId and termType go to the repository as they are; only isSuccess decides between
     * Success and Error.
     */
    fun acceptJobTerms(jobId: String, termType:String) : MutableLiveData<Resource<Response<VipAcceptTermsResponse>>> {
        val task = MutableLiveData<Resource<Response<VipAcceptTermsResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.acceptJobTerms(jobId, termType)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * This method differs from the others in three ways. The repository returns VIPCampaignApply
     * directly rather than a Response wrapper. Success is judged by its status field instead of
     * isSuccess. Both branches carry that same object, and exceptions become Failure.
     */
    fun campaignApply(campaignId: String): MutableLiveData<Resource<VIPCampaignApply>> {
        val task = MutableLiveData<Resource<VIPCampaignApply>>()
        val handler = CoroutineExceptionHandler { _, exception ->
            task.postValue(Failure(exception))
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.campaignApply(campaignId)
            if (data.status) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Takes no arguments, so every call repeats the same status request and returns a separate
     * LiveData.
     */
    fun checkVipStatusV2(): MutableLiveData<Resource<Response<VIPStatusCheckV2>>> {
        val task = MutableLiveData<Resource<Response<VIPStatusCheckV2>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.checkVipStatusV2()
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Same pattern as vipPollSubmission and returns the same PanelJobSubmitResponse type, but it
     * calls the repository's cintSurveySubmission with a panel id.
     */
    fun cintSurveySubmission(panelId: String,  answerId: Int): MutableLiveData<Resource<Response<PanelJobSubmitResponse>>> {
        val task = MutableLiveData<Resource<Response<PanelJobSubmitResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.cintSurveySubmission(panelId, answerId)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * The form location is passed in whole as screeningFormUrl, and the parsed result arrives as
     * FormSteps inside the Response.
     */
    fun fetchScreeningForm(screeningFormUrl: String): MutableLiveData<Resource<Response<FormSteps>>> {
        val task = MutableLiveData<Resource<Response<FormSteps>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.fetchScreeningForm(screeningFormUrl)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Loads the terms for one job; accepting them is the separate acceptJobTerms call.
     */
    fun fetchTermsAndCondition(jobId: String): MutableLiveData<Resource<Response<VipTermsResponse>>> {
        val task = MutableLiveData<Resource<Response<VipTermsResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.fetchTermsAndCondition(jobId)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Loads one poll by id; submitting an answer for it goes through vipPollSubmission.
     */
    fun fetchVipPollDetail(pollId: String): MutableLiveData<Resource<Response<VipPollDetailResponse>>>{
        val task = MutableLiveData<Resource<Response<VipPollDetailResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.fetchVipPollDetail(pollId)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Each page is a separate request with its own LiveData, so the caller combines the pages.
     */
    fun fetchVipPollList(page: Int): MutableLiveData<Resource<Response<VipPollsResponse>>>{
        val task = MutableLiveData<Resource<Response<VipPollsResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.fetchVipPollList(page)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Reports the success outcome for jobId; panelJobSubmissionFailure below is the matching call
     * for the failure outcome. Both return PanelJobSubmitResponse.
     */
    fun jobPanelSubmissionSuccess(jobId: String): MutableLiveData<Resource<Response<PanelJobSubmitResponse>>>{
        val task = MutableLiveData<Resource<Response<PanelJobSubmitResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.jobPanelSubmissionSuccess(jobId)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Mirrors jobPanelSubmissionSuccess but calls the repository's failure method. An exception
     * here is swallowed like the other empty-handler cases.
     */
    fun panelJobSubmissionFailure(jobId: String): MutableLiveData<Resource<Response<PanelJobSubmitResponse>>>{
        val task = MutableLiveData<Resource<Response<PanelJobSubmitResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.panelJobSubmissionFailure(jobId)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Takes a page number and yields VipEVoucherDetailsResponse, the same type as
     * returnEVoucherDetails. Like submitForm, its handler posts Failure, so a thrown exception
     * reaches the observer.
     */
    fun redeemEVoucher(currentPage: Int): MutableLiveData<Resource<Response<VipEVoucherDetailsResponse>>>{
        val task = MutableLiveData<Resource<Response<VipEVoucherDetailsResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
            task.postValue(Failure(exception))
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.redeemEVoucher(currentPage)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Same signature shape as returnVipJobList (page plus jobType, VIPJobList result), but it
     * reads from the repository's returnAppliedJobListV2.
     */
    fun returnAppliedJobListV2(page : Int, jobType:String) : MutableLiveData<Resource<Response<VIPJobList>>> {
        val task = MutableLiveData<Resource<Response<VIPJobList>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.returnAppliedJobListV2(page, jobType)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Unlike the other methods, the Resource here holds the unwrapped VIPCampainDetail rather than
     * the Response around it.
     */
    fun returnCampaignDetails(campaignID: String): MutableLiveData<Resource<VIPCampainDetail>>{
        val task = MutableLiveData<Resource<VIPCampainDetail>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.returnCampaignDetails(campaignID)
            // Success needs both a successful flag and a non-null payload. The explicit null check
            // comes before the !! so the unwrap is reached only when data was present.
            if (data.isSuccess && data.data != null) {
                task.postValue(Success(data.data!!))
            } else {
                // Error carries only the payload, so an Error observer can receive null. For
                // example, isSuccess true with data null gives Error(null), and an unsuccessful
                // response without data does the same.
                task.postValue(Error(data.data))
            }
        }
        return task
    }

    /**
     * Detail for one content-creator job. The jobId is forwarded unchanged, and the result type
     * differs from the panel job detail above.
     */
    fun returnContentCreatorJobDetail(jobId: String) : MutableLiveData<Resource<Response<VipContentCreatorJobDetail>>> {
        val task = MutableLiveData<Resource<Response<VipContentCreatorJobDetail>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.returnContentCreatorJobDetail(jobId)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Takes only a page, without a jobType, unlike returnVipJobList, though it returns the same
     * VIPJobList type.
     */
    fun returnContentCreatorJobList(page: Int): MutableLiveData<Resource<Response<VIPJobList>>> {
        val task = MutableLiveData<Resource<Response<VIPJobList>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.returnContentCreatorJobList(page)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Same shape as returnContentCreatorJobList but fetches the submitted list; each page is again
     * a separate LiveData.
     */
    fun returnContentCreatorSubmittedJobList(currentPage: Int): MutableLiveData<Resource<Response<VIPJobList>>> {
        val task = MutableLiveData<Resource<Response<VIPJobList>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.returnContentCreatorSubmittedJobList(currentPage)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Returns UserNotifications like returnVipNotifications, with the same page and jobType
     * arguments, but through the content-creator method of the repository.
     */
    fun returnContentCreatorUpdates(page:Int, jobType:String) : MutableLiveData<Resource<Response<UserNotifications>>> {
        val task = MutableLiveData<Resource<Response<UserNotifications>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.returnContentCreatorUpdates(page, jobType)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }

    /**
     * Looks up one voucher by numeric id and shares its result type with redeemEVoucher. Its
     * handler is empty, though, so exceptions here post nothing.
     */
    fun returnEVoucherDetails(voucherId: Int): MutableLiveData<Resource<Response<VipEVoucherDetailsResponse>>> {
        val task = MutableLiveData<Resource<Response<VipEVoucherDetailsResponse>>>()
        val handler = CoroutineExceptionHandler { _, exception ->
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            val data = repository.returnEVoucherDetails(voucherId)
            if (data.isSuccess) {
                task.postValue(Success(data))
            } else {
                task.postValue(Error(data))
            }
        }
        return task
    }
}
