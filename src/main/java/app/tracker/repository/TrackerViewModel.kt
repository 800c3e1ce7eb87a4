/*
 * Exposes tracker actions to the UI as LiveData of Resource results: adding, removing and updating
 * kids, healing mode, feedback, and form loading. Each method forwards its arguments to a
 * TrackerRepository built from the shared Retrofit instance and returns that repository's
 * LiveData. Beyond the repository and the application, the view model holds no state. Several
 * calls also take an optional Callback2, which is passed through unchanged.
 */
package app.tracker.repository

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import resource.Resource
import app.network.RetrofitFactory
import app.prefs.Callback2
import com.dallenia.dynamicform.data.models.FormStepData
import com.dallenia.dynamicform.data.models.FormSteps
import com.dallenia.trackerx.data.models.AddKidResponse
import com.dallenia.trackerx.data.models.HealingModeLeaveResponse
import com.dallenia.trackerx.data.models.HealingModeUpdateResponse
import com.dallenia.trackerx.data.models.HealingOnBoardingSaveResponse
import com.dallenia.trackerx.data.models.HealingPhysicalSymptomResponse
import com.dallenia.trackerx.data.models.ParentTownChildInfoList
import com.dallenia.trackerx.data.models.ShareExperienceFeedbackResponse
import com.dallenia.trackerx.models.ParentTownChildInfo
import com.dallenia.utils.network.Response

/**
 * Extends AndroidViewModel so the Application is available; internal limits use to this module.
 */
internal class TrackerViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * An Application lives as long as the process, so keeping it here does not hold on to any
     * activity.
     */
    private val application = context
    /**
     * This is TrackerRepository, not TrackerRepository2, and it is built with the Retrofit
     * instance rather than creating its own.
     */
    private var repository: TrackerRepository = TrackerRepository(RetrofitFactory.getRetrofit())

    /**
     * addKid and addKidByDob take the same string map and callback, but they call different
     * repository methods, addChild and addChildByDOB.
     */
    fun addKid(map: HashMap<String, String>, callback: Callback2?): LiveData<Resource<Response<AddKidResponse>>> {
        return repository.addChild(map, application.applicationContext, callback)
    }

    fun addKidByDob(map: HashMap<String, String>, callback: Callback2?): LiveData<Resource<Response<AddKidResponse>>> {
        return repository.addChildByDOB(map, application.applicationContext, callback)
    }

    fun removeKid(map: HashMap<String, String>, callback: Callback2?): LiveData<Resource<ParentTownChildInfo>> {
        return repository.removeChild(map, application.applicationContext, callback)
    }

    /**
     * forceRefresh is forwarded as is, for the repository to act on.
     */
    fun updateKid(map: HashMap<String, String>, forceRefresh: Boolean, callback: Callback2?): LiveData<Resource<Response<ParentTownChildInfoList>>> {
        return repository.updateChild(map, forceRefresh, application.applicationContext, callback)
    }

    /**
     * Like saveHealingOnboarding, this passes the Application itself as the context.
     */
    fun leaveHealingMode(callback: Callback2?): LiveData<Resource<HealingModeLeaveResponse>> {
        return repository.leaveHealingMode(application, callback)
    }

    /**
     * A null availablePhysicalSymptoms is forwarded unchanged.
     */
    fun getFormStepsForKid(kidId: String, availablePhysicalSymptoms: Boolean?): LiveData<Resource<List<FormStepData>>> {
        return repository.loadKidFormFields(kidId, availablePhysicalSymptoms)
    }

    /**
     * The form's address comes entirely from the caller; nothing here builds or checks the url.
     */
    fun getHealingFeedbackForm(url: String): LiveData<Resource<FormSteps>> {
        return repository.loadHealingFeedbackForm(url)
    }

    fun getHealingOnBoarding(): LiveData<Resource<Response<FormSteps>>> {
        return repository.loadHealingOnBoarding(application)
    }

    fun getHealingPhysicalSymptoms(type: String): LiveData<Resource<HealingPhysicalSymptomResponse>> {
        return repository.loadHealingPhysicalSymptom(type)
    }

    /**
     * Receives the Application itself rather than its applicationContext, unlike addKid and
     * addKidByDob.
     */
    fun saveHealingOnboarding(params: HashMap<String, String>, callback: Callback2?): LiveData<Resource<Response<HealingOnBoardingSaveResponse>>> {
        return repository.saveOnBoardingAnswers(params, application, callback)
    }

    /**
     * Takes no callback, so callers learn the outcome only by observing the returned LiveData.
     */
    fun shareExperienceFeedback(url: String, map: HashMap<String, String>): LiveData<Resource<Response<ShareExperienceFeedbackResponse>>> {
        return repository.shareFeedbackSubmit(url, map)
    }

    /**
     * The loss date is the only input, with no callback, and is passed to the repository without
     * checks.
     */
    fun updateHealingMode(lossDate: String): LiveData<Resource<Response<HealingModeUpdateResponse>>> {
        return repository.updateHealingLossDate(lossDate)
    }
}
