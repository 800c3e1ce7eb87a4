/*
 * Sends tracker, kid and healing-mode requests through TrackerEndpoints and hands each result back
 * to the caller as a LiveData. Every public method follows the same pattern. It creates a fresh
 * MutableLiveData and builds an Observable from the endpoint. Where local state must change, it
 * runs that work inside map, which subscribeOn places on the io scheduler. It then switches to the
 * main thread, subscribes, adds the Disposable to the shared disposables set, and returns the
 * LiveData before any value arrives. Outcomes are posted as Success, Error or Failure, and some
 * success branches post nothing when the expected payload is null.
 */
package app.tracker.repository

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.engine.database.tracker.KidsEntity
import app.log.Logger
import com.dallenia.dynamicform.data.models.FormStepData
import com.dallenia.dynamicform.data.models.FormSteps
import com.dallenia.trackerx.data.models.AddKidResponse
import com.dallenia.trackerx.data.models.HealingModeLeaveResponse
import com.dallenia.trackerx.data.models.HealingModeUpdateResponse
import com.dallenia.trackerx.data.models.HealingOnBoardingSaveResponse
import com.dallenia.trackerx.data.models.HealingPhysicalSymptomResponse
import com.dallenia.trackerx.data.models.ParentTownChildInfoList
import com.dallenia.trackerx.data.models.ShareExperienceFeedbackResponse
import com.dallenia.trackerx.endpoints.TrackerEndpoints
import com.dallenia.trackerx.models.ParentTownChildInfo
import com.dallenia.utils.network.Response
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.util.storage.DatabaseProvider
import app.prefs.Callback2 as Callback
import app.common2.TrackerHelper
import retrofit2.Retrofit
import io.reactivex.Observable

/**
 * Holds one Retrofit instance and creates a TrackerEndpoints proxy from it on each call, so
 * separate requests share no endpoint object.
 */
class TrackerRepository(val retrofit: Retrofit) {

    /**
     * Collects the subscription of every public request so they can be disposed together; the code
     * shown here only adds to it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Chooses the endpoint overload by kidId. An empty id fetches the blank add-kid form. Any
     * other id fetches that kid's form and sends backButton as isBabyBorn, where null is passed
     * through as is.
     */
    fun loadKidFormFields(kidId: String, backButton: Boolean?):
            LiveData<Resource<List<FormStepData>>> {
        val liveData = MutableLiveData<Resource<List<FormStepData>>>()
        // The overload is picked before scheduling, so both branches get the same io/main-thread
        // treatment below.
        val observable =
            if (kidId.isEmpty()) {
                retrofit.create(TrackerEndpoints::class.java).getAddKidFormFields()
            } else {
                retrofit.create(TrackerEndpoints::class.java).getAddKidFormFields(
                    kidId,
                    isBabyBorn = backButton
                )
            }
        val request =
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Both consumers only post to liveData, so observers receive exactly one value per call,
        // or none when a successful response carries null fields.
        disposables.add(
            request.subscribe(
                io.reactivex.functions.Consumer { response ->
                    when {
                        // A successful response whose data or formSectionFields is null matches
                        // this branch but posts nothing, so observers wait without a value.
                        response.isSuccess -> {
                            val forms = response.data?.formSectionFields
                            if (forms != null) {
                                // Both branches post Success; an empty server list is turned into
                                // a fresh ArrayList instead of being passed on as is.
                                if (forms.isNotEmpty()) {
                                    liveData.postValue(Success(forms))
                                } else {
                                    liveData.postValue(Success(ArrayList()))
                                }
                            }
                        }
                        else -> {
                            // A non-success response is also reported as Success with an empty
                            // list, so callers see the same value for a refused request as for a
                            // form with no steps.
                            liveData.postValue(Success(ArrayList()))
                        }
                    }
                },
                io.reactivex.functions.Consumer {
                    // Transport or parsing errors reach this consumer and are wrapped as Failure;
                    // the Throwable fallback only applies if the error arrives null.
                    liveData.postValue(Failure(it ?: Throwable("returnOnChildDelete: Exception is null")))
                }
            )
        )
        return liveData

    }

    /**
     * Update child details
     *
     * @param params updated child info
     * @param isPreg when true, the stored child is saved with showTrackerExpired set to 1
     */
    fun updateChild(
        params: HashMap<String, String>,
        isPreg: Boolean,
        application: Context,
        callback: Callback?
    ):
            LiveData<Resource<Response<ParentTownChildInfoList>>> {

        val liveData = MutableLiveData<Resource<Response<ParentTownChildInfoList>>>()
        // The database and helper work sits in map, which runs upstream of observeOn and therefore
        // on the io thread. It completes before the main-thread subscriber sees the response.
        val observable = retrofit.create(TrackerEndpoints::class.java)
            .updateChildV2(params)
            .map {
                if (it.isSuccess) {
                    val data = it.data
                    // Only the first child in childInfoList is written locally; the list size is
                    // passed on to updateCymeVio as a count.
                    data?.childInfoList()?.let {
                        val childDao =
                            DatabaseProvider.buildDatabase(application.applicationContext).trackerDao()
                        // Deletes the stored snippets for that kid id before its row is rewritten.
                        childDao.deleteSnippetsByKidId(it[0].id.toString())
                        // Reads the current row for the same id, so that when isPreg is false the
                        // flag survives the update unchanged.
                        val showTrackerExpired =
                            childDao.getKid(it[0].id).showTrackerExpired
                        // When isPreg is true the stored row always gets showTrackerExpired = 1.
                        // Otherwise it keeps the value read back through getKid for that id.
                        val trackerExpired = if (isPreg) 1 else showTrackerExpired
                        // Rewrites the row with the server's fields and the current time in
                        // milliseconds as its timestamp.
                        childDao.updateKid(
                            it[0].id, it[0].userId,
                            it[0].name, it[0].dob, it[0].gender,
                            it[0].image, System.currentTimeMillis(), trackerExpired
                        )
                        // Runs after the row update, so the helper sees the new local data;
                        // callback is passed through and may be null.
                        TrackerHelper.updateCymeVio(application, it[0].id, it.size, callback)

                    }
                }
                // map returns the same response unchanged; the local writes are side effects only.
                it
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        disposables.add(
            observable.subscribe(
                io.reactivex.functions.Consumer { response ->
                    when {
                        response.isSuccess -> {
                            // Success is posted only when childInfoList is non-null; otherwise a
                            // successful response produces no value.
                            if (response.data?.childInfoList() != null) {
                                liveData.postValue(Success(response))
                            }
                        }
                        else -> {
                            // Non-success responses are wrapped whole in Error, so the observer
                            // can read the server's status and message.
                            liveData.postValue(Error(response) ?: Error(null))
                        }
                    }
                },
                io.reactivex.functions.Consumer {
                    liveData.postValue(Failure(it ?: Throwable("returnOnChildUpdated: Exception is null")))
                }
            ))
        return liveData
    }

    /**
     * Add a new child
     *
     * @param params child info to send
     */
    fun addChild(
        params: HashMap<String, String>,
        application: Context,
        callback: Callback?
    ):
            LiveData<Resource<Response<AddKidResponse>>> {
        val liveData = MutableLiveData<Resource<Response<AddKidResponse>>>()
        val observable = retrofit.create(TrackerEndpoints::class.java)
            .addChild(params)
        // storeAddedKid runs on the io thread inside map, so the kid row is inserted before the
        // main thread posts Success.
        val request = observable.map { response ->
            storeAddedKid(
                params,
                response,
                application,
                callback
            )
            response
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        disposables.add(
            request.subscribe(
                io.reactivex.functions.Consumer { response ->
                    when {
                        response.isSuccess -> {
                            // Success requires a non-null kids list; a successful response without
                            // it posts nothing, although storeAddedKid has already checked the
                            // same field.
                            if (response.data?.kids != null) {
                                liveData.postValue(Success(response))
                            }
                        }
                        else -> {
                            liveData.postValue(Error(response) ?: Error(null))
                        }
                    }
                },
                io.reactivex.functions.Consumer {
                    liveData.postValue(Failure(it ?: Throwable("returnOnChildAdded: Exception is null")))
                }
            ))
        return liveData

    }

    /**
     * Follows the same path as addChild, including local storage through storeAddedKid, but calls
     * the addChildByDOB endpoint.
     */
    fun addChildByDOB(
        params: HashMap<String, String>,
        application: Context,
        callback: Callback?
    ): LiveData<Resource<Response<AddKidResponse>>> {
        val liveData = MutableLiveData<Resource<Response<AddKidResponse>>>()
        val observable = retrofit.create(TrackerEndpoints::class.java)
            .addChildByDOB(params)

        val request = observable.map { response ->
            storeAddedKid(
                params,
                response,
                application,
                callback
            )
            response
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        disposables.add(
            request.subscribe(
                io.reactivex.functions.Consumer { response ->
                    when {
                        response.isSuccess -> {
                            // As in addChild, Success is posted only when kids is non-null.
                            if (response.data?.kids != null) {
                                liveData.postValue(Success(response))
                            }
                        }
                        else -> {
                            liveData.postValue(Error(response) ?: Error(null))
                        }
                    }
                },
                io.reactivex.functions.Consumer {
                    liveData.postValue(
                        Failure(
                            it ?: Throwable("returnOnChildAddedByDOB: Exception is null")
                        )
                    )
                }
            ))
        return liveData
    }

    fun removeChild(
        params: HashMap<String, String>,
        application: Context,
        callback: Callback?
    ):
            LiveData<Resource<ParentTownChildInfo>> {
        val liveData = MutableLiveData<Resource<ParentTownChildInfo>>()
        val observable = retrofit.create(TrackerEndpoints::class.java)
            .removeChild(params)

        // Local cleanup happens in map on the io thread and only when the server reports success.
        val request = observable.map {
            if (it.isSuccess) {
                // The id comes from the request's "kidId" entry. If that key is missing, local
                // rows are left alone while the response still reaches the subscriber.
                params["kidId"]?.let { id ->
                    val childDao = DatabaseProvider.buildDatabase(application.applicationContext).trackerDao()
                    // The kid row and its snippets are deleted before the remaining kids are read
                    // back, so the count below excludes the removed kid.
                    childDao.deleteKid(id)
                    childDao.deleteSnippetsByKidId(id)
                    // Reload the remaining kids off the main thread to report the new count and last kid
                    val childRecord = Observable.fromCallable { childDao.getAllKids() }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                    // This inner subscription goes into a new CompositeDisposable instead of the
                    // disposables field, so it is not part of the repository's shared set.
                    io.reactivex.disposables.CompositeDisposable().add(childRecord.subscribe({ data ->
                        if (data != null) {
                            // childId defaults to 0 and is replaced only by the kidId of the last
                            // row returned by getAllKids. For example, remaining kidIds "3" and
                            // "7" give a size of 2 and a childId of 7.
                            var childId = 0
                            if (data.isNotEmpty())
                                data[data.size - 1].kidId?.toInt()?.let { kid ->
                                    childId = kid
                                }
                            // Receives the remaining count and childId; with no kids left it gets
                            // 0 and 0.
                            TrackerHelper.deleteCymeVio(
                                application,
                                data.size,
                                childId,
                                callback
                            )
                        }

                    }, {
                        // Errors from reading the remaining kids are only logged; the outer
                        // response is still posted as usual.
                        Logger.error("Error", "Exception at returnOnChildDelete", it)
                    }))

                }
            }
            it
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        disposables.add(request.subscribe(
            {
                // Success carries an empty ParentTownChildInfo when the server took the removal; a
                // response without isSuccess is a Failure with the server's message.
                liveData.postValue(if (it.isSuccess) Success(ParentTownChildInfo()) else Failure(Throwable(it.message)))
            },
            io.reactivex.functions.Consumer {
                // Network errors become Failure, separately from the server-message Failure built
                // above.
                liveData.postValue(Failure(it ?: Throwable("returnOnChildDelete: Exception is null")))
            }
        )

        )
        return liveData
    }


    /**
     * Only the request is used; the context parameter takes no part in the call.
     */
    fun loadHealingOnBoarding(context: Context):
            LiveData<Resource<Response<FormSteps>>> {
        val liveData = MutableLiveData<Resource<Response<FormSteps>>>()
        val observable =
            retrofit.create(TrackerEndpoints::class.java)
                .healingOnBoarding()

        val request = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        disposables.add(request.subscribe(
            io.reactivex.functions.Consumer { response ->
                when {
                    response.isSuccess -> {
                        // Posts the whole Response instead of just its data, so observers get the
                        // status fields too.
                        liveData.postValue(Success(response))
                    }
                    else -> {
                        liveData.postValue(Error(response) ?: Error(null))
                    }
                }
            },
            io.reactivex.functions.Consumer {
                liveData.postValue(
                    Failure(it ?: Throwable("returnHealingOnboarding: Exception is null"))
                )
            }
        ))
        return liveData
    }


    /**
     * Sends the given url to the endpoint, which returns FormSteps as data.
     */
    fun loadHealingFeedbackForm(url: String): MutableLiveData<Resource<FormSteps>> {
        val liveData = MutableLiveData<Resource<FormSteps>>()
        val observable = retrofit.create(TrackerEndpoints::class.java)
            .healingFeedbackFrom(url)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe(
            io.reactivex.functions.Consumer {
                // isSuccess is not checked here. Any response with non-null data posts Success,
                // and a response with null data posts nothing.
                val forms = it.data
                if (forms != null) {
                    liveData.postValue(Success(forms))
                }
            },
            io.reactivex.functions.Consumer {
                liveData.postValue(
                    Failure(it ?: Throwable("returnHealingFeedBackForm: Exception is null"))
                )
            }
        ))
        return liveData

    }


    /**
     * Requests symptoms for the given type and posts only the response body on success.
     */
    fun loadHealingPhysicalSymptom(type: String):
            LiveData<Resource<HealingPhysicalSymptomResponse>> {
        val liveData = MutableLiveData<Resource<HealingPhysicalSymptomResponse>>()
        val observable =
            retrofit.create(TrackerEndpoints::class.java)
                .healingPhysicalSymptom(type)
        disposables.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                io.reactivex.functions.Consumer { response ->
                    when {
                        response.isSuccess -> {
                            val data = response.data
                            if (data != null) {
                                liveData.postValue(Success(data))
                            }
                        }
                        else -> {
                            // Unlike most methods, Error here wraps response.data rather than the
                            // whole Response, so it can hold null.
                            liveData.postValue(Error(response.data) ?: Error(null))
                        }
                    }
                },
                io.reactivex.functions.Consumer {
                    liveData.postValue(
                        Failure(it ?: Throwable("returnHealingOnboarding: Exception is null"))
                    )
                }
            ))

        return liveData
    }


    fun leaveHealingMode(
        context: Application,
        callback: Callback?
    ):
            LiveData<Resource<HealingModeLeaveResponse>> {
        val liveData = MutableLiveData<Resource<HealingModeLeaveResponse>>()
        val observable =
            retrofit.create(TrackerEndpoints::class.java)
                .leaveHealingMode()
        // resetTracker runs in map on the io thread, and only for a successful response, before
        // the result is posted.
        val request = observable.map {
            if (it.isSuccess) {
                TrackerHelper.resetTracker(context, callback)
            }
            it
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        disposables.add(
            request.subscribe(
                io.reactivex.functions.Consumer { response ->
                    when {
                        response.isSuccess -> {
                            val data = response.data
                            // A successful response with null data posts nothing, even though the
                            // tracker reset above has already run.
                            if (data != null) {
                                liveData.postValue(Success(data))
                            }
                        }
                        else -> {
                            liveData.postValue(Error(response.data) ?: Error(null))
                        }
                    }
                },
                io.reactivex.functions.Consumer {
                    liveData.postValue(
                        Failure(it ?: Throwable("leaveHealingMode: Exception is null"))
                    )
                }
            )
        )
        return liveData
    }


    /**
     * Sends lossDate unchanged; returns MutableLiveData, so callers can also post to it.
     */
    fun updateHealingLossDate(lossDate: String):
            MutableLiveData<Resource<Response<HealingModeUpdateResponse>>> {
        val liveData = MutableLiveData<Resource<Response<HealingModeUpdateResponse>>>()
        val observable = retrofit.create(TrackerEndpoints::class.java)
            .updateHealingLossDate(lossDate)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe(
            io.reactivex.functions.Consumer { response ->
                when {
                    response.isSuccess -> {
                        // Success carries the whole Response but needs a non-null data field;
                        // otherwise nothing is posted.
                        if (response.data != null) {
                            liveData.postValue(Success(response))
                        }
                    }
                    else -> {
                        liveData.postValue(Error(response) ?: Error(null))
                    }
                }
            },
            io.reactivex.functions.Consumer {
                liveData.postValue(
                    Failure(it ?: Throwable("returnHealingOnboarding: Exception is null"))
                )
            }
        ))
        return liveData
    }

    fun saveOnBoardingAnswers(
        param: HashMap<String, String>,
        context: Context,
        callback: Callback?
    ):
            LiveData<Resource<Response<HealingOnBoardingSaveResponse>>> {
        val liveData = MutableLiveData<Resource<Response<HealingOnBoardingSaveResponse>>>()
        val observable = retrofit.create(TrackerEndpoints::class.java)
            .saveOnBoardingAnswers(param).map {
                // trackerInfo is applied first and refreshAndNotify runs second, so the refresh
                // sees the new values. Both are skipped when trackerInfo is null.
                if (it.isSuccess) {
                    it.data?.trackerInfo?.let { detail ->
                        TrackerHelper.applyTrackerInfo(context, detail)
                        TrackerHelper.refreshAndNotify(context, callback)
                    }
                }
                it
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        disposables.add(observable.subscribe(
            io.reactivex.functions.Consumer { response ->
                when {
                    response.isSuccess -> {
                        // Unlike updateHealingLossDate, success is posted without checking data
                        // for null.
                        liveData.postValue(Success(response))
                    }
                    else -> {
                        liveData.postValue(Error(response) ?: Error(null))
                    }
                }
            },
            io.reactivex.functions.Consumer {
                liveData.postValue(
                    Failure(it ?: Throwable("saveOnBoardingAnswer: Exception is null"))
                )
            }
        ))
        return liveData
    }

    /**
     * Submits map to the given url; no local state is touched, and the response is passed through
     * whole.
     */
    fun shareFeedbackSubmit(
        url: String, map: HashMap<String, String>
    ): MutableLiveData<Resource<Response<ShareExperienceFeedbackResponse>>> {
        val liveData = MutableLiveData<Resource<Response<ShareExperienceFeedbackResponse>>>()
        val observable = retrofit.create(TrackerEndpoints::class.java)
            .shareFeedBackFromSubmit(url, map)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        disposables.add(observable.subscribe(
            io.reactivex.functions.Consumer { response ->
                when {
                    response.isSuccess -> {
                        liveData.postValue(Success(response))
                    }
                    else -> {
                        liveData.postValue(Error(response) ?: Error(null))
                    }
                }
            },
            io.reactivex.functions.Consumer {
                liveData.postValue(
                    Failure(it ?: Throwable("shareFeedBackFromSubmit: Exception is null"))
                )
            }
        ))


        return liveData

    }

    /**
     * Writes a newly added kid to the local database and notifies the tracker helper. It runs
     * inside map on the io thread for addChild and addChildByDOB, and only acts when the response
     * is successful and kids is non-null.
     */
    private fun storeAddedKid(
        userInfo: HashMap<String, String>,
        response: Response<AddKidResponse>,
        applicationContext: Context,
        callback: Callback?
    ) {
        if (response.isSuccess) {
            val data = response.data
            // let runs even when kids is null, so the explicit null check inside is what guards
            // the indexed access.
            data?.kids.let {
                if (it != null) {
                    // Only the first returned kid is stored. The leading 0 is passed as is,
                    // kidTime is now in milliseconds, and showTrackerExpired is always 1 for a new
                    // kid.
                    val kid = KidsEntity(
                        0,
                        kidId = it[0].id,
                        userId = it[0].userId,
                        name = it[0].name,
                        dob = it[0].dob,
                        gender = it[0].gender,
                        image = it[0].image,
                        kidTime = System.currentTimeMillis(), showTrackerExpired = 1
                    )
                    // Builds the database from the application context, as updateChild and
                    // removeChild do.
                    val childDao = DatabaseProvider.buildDatabase(applicationContext.applicationContext).trackerDao()
                    childDao.insertKidRecord(kid)
                    // Passes trackerInfo even when it is null; what the helper does with null is
                    // decided there.
                    TrackerHelper.applyTrackerInfo(
                        applicationContext,
                        response.data?.trackerInfo
                    )
                    // babyBorn counts as true only for the exact string "1"; a missing key or any
                    // other value gives false.
                    TrackerHelper.addCymeVio(
                        applicationContext, it[0].id,
                        userInfo["babyBorn"] == "1", callback
                    )
                }
            }
        }
    }


}
