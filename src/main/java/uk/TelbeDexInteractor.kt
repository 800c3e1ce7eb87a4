/*
 * Exposes kick history, kick stats and reminder operations to the UI as a ViewModel by forwarding
 * each request to a TelbeDexRepository. Fetches and saves return the repository's LiveData
 * unchanged, so callers observe results there. Database writes run as coroutines in
 * viewModelScope, which is cancelled when the ViewModel is cleared. Some writes return the
 * launched Job so callers can wait on or cancel them.
 */
package uk

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData

import app.engine.database.telbeDex.model.KicksHistoryEntity
import app.engine.database.telbeDex.model.ReminderEntity

import com.dallenia.telbedex.data.TelbeDexRepository
import com.dallenia.telbedex.data.dtos.KickHistory
import com.dallenia.telbedex.data.dtos.KickReminders
import com.dallenia.telbedex.data.dtos.KickSave
import com.dallenia.telbedex.data.dtos.KickStatsMonth
import com.dallenia.telbedex.data.dtos.KickStatsToday
import com.dallenia.telbedex.data.dtos.KickStatsWeek

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import resource.Resource

class TelbeDexInteractor(private val repo: TelbeDexRepository) : ViewModel() {

    /**
     * Clears the repository's disposables before the base ViewModel cleanup runs.
     */
    public override fun onCleared() {
        repo.clearDisposables()
        super.onCleared()
    }

    /**
     * The IO context covers only the launch call; the delete itself runs in viewModelScope's own
     * context, and the returned Job lets the caller join on it.
     */
    suspend fun deleteAllHistory(): Job {
        return withContext(Dispatchers.IO) {
            this@TelbeDexInteractor.viewModelScope
                .launch {
                    repo.deleteAllHistory()
                }
        }
    }

    fun getKickHistory(sessionId: String, token: String?): MutableLiveData<Resource<KickHistory>> {
        return repo.fetchKickHistory(sessionId, token)
    }

    /**
     * Obtains the repository's LiveData on the IO dispatcher, then returns that same object to the
     * caller.
     */
    suspend fun getKickHistoryFromDatabase(): MutableLiveData<Resource<List<KicksHistoryEntity>>> {
        val kickHistory: MutableLiveData<Resource<List<KicksHistoryEntity>>> = withContext(Dispatchers.IO) {
            repo.getKickHistoryFromDatabase()
        }
        return kickHistory
    }

    fun getKickReminders(): MutableLiveData<Resource<KickReminders>> {
        return repo.fetchKickReminders()
    }

    fun getKickStatsMonth(yearMonth: String): MutableLiveData<Resource<KickStatsMonth>> {
        return repo.fetchStatsForMonth(yearMonth)
    }

    fun getKickStatsToday(date: String?): MutableLiveData<Resource<KickStatsToday>> {
        return repo.fetchStatsForToday(date)
    }

    fun getKickStatsWeek(date: String): LiveData<Resource<KickStatsWeek>> {
        return repo.fetchStatsForWeek(date)
    }

    /**
     * Returns an empty LiveData at once; the coroutine later posts whatever the repository's
     * LiveData holds at that moment, or null if it holds nothing.
     */
    fun getReminderListFromDatabase(): MutableLiveData<Resource<List<ReminderEntity>>> {
        val reminderList: MutableLiveData<Resource<List<ReminderEntity>>> = MutableLiveData<Resource<List<ReminderEntity>>>()
        viewModelScope
            .launch {
                reminderList.postValue(repo.getReminderListFromDatabase().value)
            }
        return reminderList
    }

    /**
     * Same pattern as deleteAllHistory: the Job tracks the insert, which runs in viewModelScope's
     * context.
     */
    suspend fun insertKickHistory(history: KicksHistoryEntity): Job {
        return withContext(Dispatchers.IO) {
            this@TelbeDexInteractor.viewModelScope
                .launch {
                    repo.insertKickHistory(history)
                }
        }
    }

    fun insertRemindersInDatabase(listReminderEntity: ArrayList<ReminderEntity>) {
        viewModelScope
            .launch {
                repo.insertRemindersInDatabase(listReminderEntity)
            }
    }

    fun saveKick(params: HashMap<String, String>): MutableLiveData<Resource<KickSave>> {
        return repo.saveTelbeDexResults(params)
    }

    /**
     * Sends params to the repository's saveKickReminders and returns its LiveData.
     */
    fun fetchReminders(params: HashMap<String, String>): MutableLiveData<Resource<KickReminders>> {
        return repo.saveKickReminders(params)
    }


    /**
     * Returns without waiting, because the update runs in a separately launched coroutine.
     */
    suspend fun updateReminderTime(id: String, time: Int, status: Int) {

        viewModelScope
            .launch {
                repo.updateReminderTime(id, time, status)
            }

    }

    /**
     * Runs the update on Dispatchers.IO as a fire-and-forget call, so the caller gets no result or
     * completion signal.
     */
    fun updateReminderStatusInDatabase(reminderId: Int, status: Int) {

        viewModelScope
            .launch(Dispatchers.IO) {
                repo.updateReminder(reminderId, status)
            }
    }

}
