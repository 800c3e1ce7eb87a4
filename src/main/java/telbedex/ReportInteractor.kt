/*
 * Forwards the kick counter's requests to TelbeDexRepository and mostly returns its LiveData of
 * Resource unchanged. Two methods do more. fetchReminders copies the database reminder list into a
 * new LiveData on the main thread. saveReminders starts the database insert on the IO dispatcher
 * and returns at once, without waiting for it.
 */
package telbedex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.engine.database.telbeDex.model.KicksHistoryEntity
import app.engine.database.telbeDex.model.ReminderEntity
import com.dallenia.telbedex.data.TelbeDexRepository
import com.dallenia.telbedex.data.dtos.KickHistory
import com.dallenia.telbedex.data.dtos.KickReminders
import com.dallenia.telbedex.data.dtos.KickStatsMonth
import com.dallenia.telbedex.data.dtos.KickStatsWeek
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Resource

/** The kick counter pages' access to the repository: reports from the server, history and reminders from the DB. */
class ReportInteractor(private val repo: TelbeDexRepository) {

    fun getSessionHistory(sessionId: String, loading: String?): LiveData<Resource<KickHistory>> =
        repo.fetchKickHistory(sessionId, loading)

    suspend fun getKicksHistory(): LiveData<Resource<List<KicksHistoryEntity>>> = repo.getKickHistoryFromDatabase()

    fun getWeekStats(date: String): LiveData<Resource<KickStatsWeek>> = repo.fetchStatsForWeek(date)

    fun getMonthStats(yearMonth: String): LiveData<Resource<KickStatsMonth>> = repo.fetchStatsForMonth(yearMonth)

    /** The reminders kept in the DB (used offline). */
    fun fetchReminders(): LiveData<Resource<List<ReminderEntity>>> {
        val reminders = MutableLiveData<Resource<List<ReminderEntity>>>()
        // Takes the value the repository's LiveData holds at that moment, once; later changes to
        // that LiveData are not passed on.
        CoroutineScope(Dispatchers.Main).launch { reminders.value = repo.getReminderListFromDatabase().value }
        return reminders
    }

    fun fetchKickReminders(): LiveData<Resource<KickReminders>> = repo.fetchKickReminders()

    fun updateKickReminder(params: HashMap<String, String>): LiveData<Resource<KickReminders>> = repo.saveKickReminders(params)

    fun saveReminders(reminders: ArrayList<ReminderEntity>) {
        // The insert runs after this method has returned, and nothing tells the caller when it has
        // finished.
        CoroutineScope(Dispatchers.IO).launch { repo.insertRemindersInDatabase(reminders) }
    }

    /**
     * Suspends until the repository's update is done and returns its result unchanged.
     */
    suspend fun updateReminderTime(reminderId: String, hour: Int, minute: Int) = repo.updateReminderTime(reminderId, hour, minute)
}
