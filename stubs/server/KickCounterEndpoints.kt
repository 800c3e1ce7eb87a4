package server

import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The kick counter (com.dallenia.telbedex.data.TelbeDexEndPoints): each account's saved sessions
 * (kept from what telbedex/save sends), and the week, month and day reports made from them: one
 * entry a day with sessions, coloured by whether the day reached enough kicks (kicks.json); and
 * each account's daily reminders.
 */
internal class KickCounterEndpoints private constructor(private val server: StubServer) {

    private class Session(val date: String, val startTime: String, val kicks: Int)

    /** Account id → its saved sessions. */
    private val sessions = ConcurrentHashMap<String, MutableList<Session>>()

    /** Account id → its daily reminders (reminder_id, time HH:mm, status 1 on / 0 off), first from kicks.json. */
    private val reminders = ConcurrentHashMap<String, JSONArray>()

    private fun remindersOf(request: StubServer.Request) =
        reminders.getOrPut(request.requireUser().optString("id")) { JSONArray(data().getJSONArray("reminders").toString()) }

    private fun getReminders(request: StubServer.Request): Any = Json.ok(JSONObject().put("reminders", remindersOf(request)))

    /** A reminder's time (h:m) and status changed; an unknown reminder or a time that is not one is refused. */
    private fun saveReminder(request: StubServer.Request): Any {
        val fields = request.form()
        val list = remindersOf(request)
        val reminder = (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull { it.optString("reminder_id") == fields["reminderId"] }
            ?: throw StubServer.Refused(404, "No reminder ${fields["reminderId"]}")
        val time = (fields["time"] ?: "").split(":").mapNotNull { it.toIntOrNull() }
        if (time.size != 2 || time[0] !in 0..23 || time[1] !in 0..59) return Json.fail("Please pick a time")
        reminder.put("time", String.format(Locale.US, "%02d:%02d", time[0], time[1])).put("status", if (fields["status"] == "1") "1" else "0")
        return Json.ok(JSONObject().put("reminders", list))
    }

    private fun sessionsOf(request: StubServer.Request) =
        sessions.getOrPut(request.requireUser().optString("id")) { mutableListOf() }

    /** A session: its start time (yyyy-MM-dd HH:mm:ss) and counted kicks; anything else is refused. */
    private fun save(request: StubServer.Request): Any {
        val fields = request.form()
        val start = fields["startTime"] ?: ""
        val kicks = fields["countedKicks"]?.toIntOrNull()
        if (!start.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) || kicks == null || kicks < 0)
            return Json.fail("Please count your kicks again")
        val list = sessionsOf(request)
        list.add(Session(start.take(10), start, kicks))
        return Json.ok(JSONObject().put("sessionInfo", data().getJSONObject("session_info"))
            .put("sessionDetails", JSONObject().put("countedKicks", "$kicks").put("reportedKicks", "$kicks")
                .put("sessionId", "${list.size}").put("startTime", start).put("date", start.take(10))))
    }

    /** The 7 days ending on the date given (yyyy-MM-dd). */
    private fun week(request: StubServer.Request): Any {
        val end = Calendar.getInstance().apply { time = DAY.parse(request.param("date")) ?: throw StubServer.Refused(400, "No date") }
        val days = (6 downTo 0).map { back -> DAY.format((end.clone() as Calendar).apply { add(Calendar.DATE, -back) }.time) }
        return Json.ok(report(sessionsOf(request).filter { it.date in days }, "EEE"))
    }

    /** The month given (yyyy-MM), with its first and last days as the calendar's bounds. */
    private fun month(request: StubServer.Request): Any {
        val yearMonth = request.param("yearMonth")
        val first = Calendar.getInstance().apply { time = MONTH.parse(yearMonth) ?: throw StubServer.Refused(400, "No month") }
        val last = (first.clone() as Calendar).apply { set(Calendar.DATE, getActualMaximum(Calendar.DATE)) }
        return Json.ok(report(sessionsOf(request).filter { it.date.startsWith(yearMonth) }, "d")
            .put("minDate", DAY.format(first.time)).put("maxDate", DAY.format(last.time)))
    }

    /** The day given: its sessions' kicks, one entry a session. */
    private fun today(request: StubServer.Request): Any {
        val date = request.param("date")
        val day = sessionsOf(request).filter { it.date == date }
        val counts = day.map { it.kicks }
        return Json.ok(JSONObject().put("date", date).put("average", "${if (counts.isEmpty()) 0 else counts.sum() / counts.size}")
            .put("highest", "${counts.maxOrNull() ?: 0}").put("lowest", "${counts.minOrNull() ?: 0}")
            .put("kicks", JSONArray(day.map { JSONObject().put("kicks", "${it.kicks}").put("label", it.startTime.drop(11)).put("colorCode", color(it.kicks)) })))
    }

    /** One entry a day (kicks summed), in date order, with the average, highest and lowest day. */
    private fun report(list: List<Session>, labelPattern: String): JSONObject {
        val byDay = list.groupBy { it.date }.toSortedMap().mapValues { (_, day) -> day.sumOf { it.kicks } }
        val label = SimpleDateFormat(labelPattern, Locale.ENGLISH)
        val details = byDay.map { (date, kicks) ->
            JSONObject().put("date", date).put("kicks", "$kicks").put("colorCode", color(kicks)).put("label", label.format(DAY.parse(date)!!))
        }
        val totals = byDay.values
        return JSONObject().put("sessionDetails", JSONArray(details))
            .put("average", "${if (totals.isEmpty()) 0 else totals.sum() / totals.size}")
            .put("highest", "${totals.maxOrNull() ?: 0}").put("lowest", "${totals.minOrNull() ?: 0}")
    }

    private fun color(kicks: Int) = data().let { it.optString(if (kicks >= it.optInt("enough_kicks")) "enough_color" else "low_color") }

    private fun data(): JSONObject = server.data["kicks"] as? JSONObject ?: throw StubServer.Refused(503, "No kick data loaded")

    companion object {
        private val DAY = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        private val MONTH = SimpleDateFormat("yyyy-MM", Locale.US)

        fun register(server: StubServer) {
            val endpoints = KickCounterEndpoints(server)
            server.on("POST", "/telbedex/save", endpoints::save)
            server.on("GET", "/telbedex/week", endpoints::week)
            server.on("GET", "/telbedex/month", endpoints::month)
            server.on("GET", "/telbedex/today", endpoints::today)
            server.on("GET", "/telbedex/reminders/get", endpoints::getReminders)
            server.on("POST", "/telbedex/reminders/save", endpoints::saveReminder)
        }
    }
}
