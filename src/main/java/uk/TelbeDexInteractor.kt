package uk

import androidx.lifecycle.LiveData
import androidx.lifecycle.l0_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.w_2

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

class TelbeDexInteractor(private val repo: TelbeDexRepository) : l0_2() {

    public override fun f() {
        repo.clearDisposables()
        super.f()
    }

    /**
     * withContext covers only starting the job, not the delete itself. The returned Job may still
     * be running, so callers must join it to wait for completion.
     */
    suspend fun deleteAllHistory(): Job {
        return withContext(Dispatchers.IO) {
            m0_2.a(this@TelbeDexInteractor)
                .launch {
                    repo.deleteAllHistory()
                }
        }
    }

    fun getKickHistory(sessionId: String, token: String?): w_2<Resource<KickHistory>> {
        return repo.fetchKickHistory(sessionId, token)
    }

    suspend fun getKickHistoryFromDatabase(): w_2<Resource<List<KicksHistoryEntity>>> {
        val kickHistory: w_2<Resource<List<KicksHistoryEntity>>> = withContext(Dispatchers.IO) {
            repo.getKickHistoryFromDatabase()
        }
        return kickHistory
    }

    fun getKickReminders(): w_2<Resource<KickReminders>> {
        return repo.fetchKickReminders()
    }

    fun getKickStatsMonth(yearMonth: String): w_2<Resource<KickStatsMonth>> {
        return repo.fetchStatsForMonth(yearMonth)
    }

    fun getKickStatsToday(date: String?): w_2<Resource<KickStatsToday>> {
        return repo.fetchStatsForToday(date)
    }

    fun getKickStatsWeek(date: String): LiveData<Resource<KickStatsWeek>> {
        return repo.fetchStatsForWeek(date)
    }

    fun getReminderListFromDatabase(): w_2<Resource<List<ReminderEntity>>> {
        // Returned before the launched coroutine fills it, so its value arrives later and
        // asynchronously.
        val reminderList: w_2<Resource<List<ReminderEntity>>> = w_2<Resource<List<ReminderEntity>>>()
        m0_2.a(this)
            .launch {
                reminderList.m(repo.getReminderListFromDatabase().f())
            }
        return reminderList
    }

    /**
     * Same pattern as deleteAllHistory: the insert runs in the launched Job, which the caller must
     * join to be sure it finished.
     */
    suspend fun insertKickHistory(history: KicksHistoryEntity): Job {
        return withContext(Dispatchers.IO) {
            m0_2.a(this@TelbeDexInteractor)
                .launch {
                    repo.insertKickHistory(history)
                }
        }
    }

    /**
     * No Job is returned, so callers cannot wait for the insert.
     */
    fun insertRemindersInDatabase(listReminderEntity: ArrayList<ReminderEntity>) {
        m0_2.a(this)
            .launch {
                repo.insertRemindersInDatabase(listReminderEntity)
            }
    }

    fun saveKick(params: HashMap<String, String>): w_2<Resource<KickSave>> {
        return repo.saveTelbeDexResults2(params)
    }

    fun fetchReminders(params: HashMap<String, String>): w_2<Resource<KickReminders>> {
        return repo.saveKickReminders(params)
    }


    /**
     * Suspends for nothing: the update is launched and this returns at once, without waiting for
     * it.
     */
    suspend fun updateReminderTime(id: String, time: Int, status: Int) {

        m0_2.a(this)
            .launch {
                repo.updateReminderTime(id, time, status)
            }

    }

    /**
     * Unlike the other launches here, this one names Dispatchers.IO explicitly for the database
     * write.
     */
    fun updateReminderStatusInDatabase(reminderId: Int, status: Int) {

        m0_2.a(this)
            .launch(Dispatchers.IO) {
                repo.updateReminderStatusInDatabase(reminderId, status)
            }
    }

}
