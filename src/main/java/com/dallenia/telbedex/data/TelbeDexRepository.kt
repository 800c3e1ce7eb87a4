/*
 * Gives callers kick reminders, history and statistics from remote endpoints built by the Retrofit
 * instance, and stores kick history and reminders in the local database. Each network method
 * creates a new MutableLiveData and subscribes to the endpoint's Single through
 * observeOnMainSingle. The subscription posts Success with the response data, or Failure when an
 * error is thrown. All subscriptions go into one shared CompositeDisposable, which
 * clearDisposables empties. Database methods are suspend functions that move to Dispatchers.IO,
 * except updateReminder, which runs on the caller's thread.
 */
package com.dallenia.telbedex.data

import androidx.lifecycle.MutableLiveData

import app.engine.database.DB
import app.engine.database.telbeDex.model.KicksHistoryEntity
import app.engine.database.telbeDex.model.ReminderEntity

import app.log.Logger

import io.reactivex.disposables.CompositeDisposable

import com.dallenia.telbedex.data.dtos.KickHistory
import com.dallenia.telbedex.data.dtos.KickReminders
import com.dallenia.telbedex.data.dtos.KickSave
import com.dallenia.telbedex.data.dtos.KickStatsMonth
import com.dallenia.telbedex.data.dtos.KickStatsToday
import com.dallenia.telbedex.data.dtos.KickStatsWeek

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import animation.observeOnMainSingle

import retrofit2.Retrofit

import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

class TelbeDexRepository(
    private val mDbInstance: DB,
    private val retrofit: Retrofit
) {
    /**
     * Holds every network subscription made by this repository. Clearing it cancels pending
     * requests, so their LiveData never receive a value.
     */
    private val disposables = CompositeDisposable()
    val tag = "TelbeDexRepository"

    fun clearDisposables() {
        // CompositeDisposable.clear disposes the current subscriptions but keeps the container
        // usable, so later fetches can still add to it. The guard skips the call when the
        // container is empty or already disposed.
        if (disposables.size() > 0 && !disposables.isDisposed())
            disposables.clear()
    }

    /**
     * Each call starts its own request and returns its own LiveData, so callers must observe the
     * instance returned here. Calling it twice gives two independent results.
     */
    fun fetchKickReminders(): MutableLiveData<Resource<KickReminders>> {
        val remindersData = MutableLiveData<Resource<KickReminders>>()
        // A response with a null body sends nothing to remindersData, so observers get no value
        // for that request; only saveTelbeDexResults turns that case into an Error.
        disposables.add(
            retrofit.create(TelbeDexEndPoints::class.java).getKickReminders().observeOnMainSingle().subscribe({ response ->
                response.data?.let { kickReminders ->
                    remindersData.postValue(Success(kickReminders))
                }
            }, { error -> remindersData.postValue(Failure(error ?: Throwable("getKickReminders: Exception is null"))) }))
        return remindersData
    }

    /**
     * The params map is sent unchanged to saveKickCReminders. As with the fetch methods, a null
     * data body posts nothing.
     */
    fun saveKickReminders( params: HashMap<String, String>): MutableLiveData<Resource<KickReminders>> {
        val recordsData = MutableLiveData<Resource<KickReminders>>()
        disposables.add(
            retrofit.create(TelbeDexEndPoints::class.java).saveKickCReminders(params).observeOnMainSingle().subscribe({ response ->
                response.data?.let { kickReminders ->
                    recordsData.postValue(Success(kickReminders))
                }
            }, { error -> recordsData.postValue(Failure(error ?: Throwable("saveKickReminders: Exception is null"))) }))
        return recordsData
    }

    /**
     * The date argument is passed to the endpoint as its type parameter, not as a date field. It
     * may be null.
     */
    fun fetchKickHistory(sessionId: String, date: String?): MutableLiveData<Resource<KickHistory>> {
        val historyResponseData = MutableLiveData<Resource<KickHistory>>()
        disposables.add(
            retrofit.create(TelbeDexEndPoints::class.java).getKickHistory(sessionId = sessionId, type = date).observeOnMainSingle().subscribe({ response ->
                response.data?.let { kickHistory ->
                    historyResponseData.postValue(Success(kickHistory))
                }
            }, { error -> historyResponseData.postValue(Failure(error ?: Throwable("getKickHistory: Exception is null"))) }))
        return historyResponseData
    }

    /**
     * A null date is passed through to the endpoint unchanged.
     */
    fun fetchStatsForToday(date: String?): MutableLiveData<Resource<KickStatsToday>> {
        val recordsData = MutableLiveData<Resource<KickStatsToday>>()
        disposables.add(
            retrofit.create(TelbeDexEndPoints::class.java).getStatsForToday(date).observeOnMainSingle().subscribe({ response ->
                response.data?.let { kickStats ->
                    recordsData.postValue(Success(kickStats))
                }
            }, { error -> recordsData.postValue(Failure(error ?: Throwable("getStatsForDate: Exception is null"))) }))
        return recordsData
    }
    /**
     * The first endpoint argument is always null here, and date fills the second.
     */
    fun fetchStatsForWeek( date: String): MutableLiveData<Resource<KickStatsWeek>> {
        val recordsData = MutableLiveData<Resource<KickStatsWeek>>()
        disposables.add(
            retrofit.create(TelbeDexEndPoints::class.java).getStatsForWeek(null, date).observeOnMainSingle().subscribe({ response ->
                response.data?.let { kickStats ->
                    recordsData.postValue(Success(kickStats))
                }
            }, { error -> recordsData.postValue(Failure(error ?: Throwable("getStatsForWeek: Exception is null"))) }))
        return recordsData
    }

    /**
     * yearMonth fills the first endpoint argument and the second is always null, the reverse of
     * fetchStatsForWeek.
     */
    fun fetchStatsForMonth(yearMonth: String): MutableLiveData<Resource<KickStatsMonth>> {
        val recordsData = MutableLiveData<Resource<KickStatsMonth>>()
        disposables.add(
            retrofit.create(TelbeDexEndPoints::class.java).getStatsForMonth(yearMonth, null).observeOnMainSingle().subscribe({ response ->
                response.data?.let { kickStats ->
                    recordsData.postValue(Success(kickStats))
                }
            }, { error -> recordsData.postValue(Failure(error ?: Throwable("getStatsForMonth: Exception is null"))) }))
        return recordsData
    }

    /**
     * Unlike the other network methods, every completed response posts a value. A success flag
     * with data gives Success. A success flag with null data, or a failed flag, gives Error(null).
     * A thrown error gives Failure.
     */
    fun saveTelbeDexResults( params: HashMap<String, String>): MutableLiveData<Resource<KickSave>> {
        val recordsData = MutableLiveData<Resource<KickSave>>()
        disposables.add(
            retrofit.create(TelbeDexEndPoints::class.java).saveTelbeDexResults(fields = params).observeOnMainSingle().subscribe({ response ->
                if (response.isSuccess()) {
                    response.data?.let { kickSave ->
                        recordsData.postValue(Success(kickSave))
                    } ?: run {
                        recordsData.postValue(Error(null))
                        Logger.d(tag, "saveTelbeDexResults:", "Response is Null")
                    }
                } else {
                    // The log records the request params together with the server message, so the
                    // rejected input can be seen.
                    recordsData.postValue(Error(null))
                    Logger.d(tag, "saveTelbeDexResults Error Response", "$params ${response.message}")
                }
            }, {
                // The message is logged before posting, and it may be null when the throwable is
                // null.
                Logger.d(tag, "saveTelbeDexResults Exception", it?.localizedMessage)
                recordsData.postValue(Failure(it ?: Throwable("saveTelbeDexResults: Exception is null")))
            }))
        return recordsData
    }

    suspend fun insertKickHistory(traitsData: KicksHistoryEntity) {
        // Moves the insert off the caller's dispatcher, so it can be called from a main-thread
        // coroutine.
        withContext(Dispatchers.IO) {
            mDbInstance.kicksHistoryDao().insert(traitsData)
        }
    }

    suspend fun insertRemindersInDatabase(traitsList: ArrayList<ReminderEntity>) {
        withContext(Dispatchers.IO) {
            mDbInstance.reminderDao().insertAll(traitsList)
        }
    }
    /**
     * There is no withContext here, so the update runs on whatever thread calls it, unlike the
     * suspend database methods around it.
     */
    fun updateReminder(id : Int,value : Int){
        mDbInstance.reminderDao().update(id,value)
    }

    /**
     * Reminders are addressed by a String id here, while updateReminder takes an Int id.
     */
    suspend fun updateReminderTime(id:String,hour :Int,minute :Int){
        withContext(Dispatchers.IO) {
            mDbInstance.reminderDao().updateTime(id,hour,minute)
        }
    }

    /**
     * Removes every kick history row. Only the history DAO is touched, so reminders are kept.
     */
    suspend fun deleteAllHistory() {
        withContext(Dispatchers.IO) {
            mDbInstance.kicksHistoryDao().deleteAll()
        }
    }

    /**
     * The list is read on Dispatchers.IO and wrapped in a new LiveData. Because postValue delivers
     * asynchronously, observers get the value after this function returns.
     */
    suspend fun getKickHistoryFromDatabase() = withContext(Dispatchers.IO) {
        val resultsList = MutableLiveData<Resource<List<KicksHistoryEntity>>>()
        resultsList.postValue(Success(mDbInstance.kicksHistoryDao().getAll()))
        return@withContext resultsList
    }

    /**
     * Works like getKickHistoryFromDatabase, but reads all reminder rows.
     */
    suspend fun getReminderListFromDatabase() = withContext(Dispatchers.IO) {
        val reminderList = MutableLiveData<Resource<List<ReminderEntity>>>()
        reminderList.postValue(Success(mDbInstance.reminderDao().getAll()))
        return@withContext reminderList
    }

    companion object {
        /**
         * Builds the repository exactly as the constructor does, with the same two dependencies.
         */
        fun create(mDbInstance: DB, retrofit: Retrofit): TelbeDexRepository = TelbeDexRepository(mDbInstance, retrofit)
    }
}
