/*
 * Keeps the user's active tracker type ("baby", "healing", "pregnant" or empty) and its related
 * dates and kid ids in UserPrefs, and turns yyyy-MM-dd dates into day and week indexes for the
 * tracker screens. Each state-changing method writes preferences first, then updates
 * UserProperties and analytics, and ends in refreshAndNotify, which reloads the CoreApp and then
 * calls the optional Callback2. The index helpers all parse through the shared DATE_FORMAT and
 * count days with daysBetween, so a date string that fails to parse becomes 0 millis rather than
 * an error. Pregnancy indexes count days into a 280-day term.
 */
package app.common2

import app.analytics.UserProperties
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.utils.network.TrackerInfo
import androidx.core.content.ContextCompat
import core.CoreApp
import app.analytics2.AnalyticsManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.ceil
import app.log.Logger
import app.network.MoshiProvider
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Months
import org.joda.time.Years
import app.prefs.Callback2
import app.prefs.TickledPrefs as UserPrefs
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.drawable as ResDrawable

object TrackerHelper {
    @JvmField
    val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    @JvmStatic
    fun switchTrackerType(
        context: Context,
        trackerType: String,
        selectedKidId: Int?,
        callback: Callback2?
    ) {
        // Both values are read before anything is written, so the checks below compare against the
        // state from before this call.
        val lastKidId = UserPrefs.getLastKidId(context)
        val currentTrackerType = UserPrefs.getTrackerType(context)

        when (trackerType) {
            "baby" -> {
                // A "baby" switch with a null kid id stores nothing, but setUserStage below still
                // runs.
                if (selectedKidId != null) {
                    UserPrefs.setLastKidId(context, selectedKidId)
                    UserPrefs.setTrackerType(context, "baby")
                    if (currentTrackerType != "baby") {
                        TrackerHelper.refreshAndNotify(context, callback)
                    } else {
                        // When already on the baby tracker, the app reloads only if a different
                        // kid was chosen.
                        if (lastKidId != selectedKidId) {
                            TrackerHelper.refreshAndNotify(context, callback)
                        }
                    }
                }
            }
            "healing" -> {
                UserPrefs.setTrackerType(context, "healing")
                if (currentTrackerType != "healing") {
                    TrackerHelper.refreshAndNotify(context, callback)
                }
            }
            "pregnant" -> {
                UserPrefs.setTrackerType(context, "pregnant")
                if (currentTrackerType != "pregnant") {
                    TrackerHelper.refreshAndNotify(context, callback)
                }
            }
        }
        // Runs for every trackerType, including unknown ones, and only after any reload and
        // callback have run.
        UserProperties.setUserStage(context)
    }

    @JvmStatic
    fun isPregnantType(trackerType: String?): Boolean {
        // Both spellings count as pregnant here.
        return "pregnant" == trackerType || "pregnancy" == trackerType
    }

    @JvmStatic
    fun isHealingType(trackerType: String?): Boolean {
        return "healing" == trackerType
    }

    @JvmStatic
    fun isBabyType(trackerType: String?): Boolean {
        return "baby" == trackerType
    }

    fun getPregnancyIcon(selected: Boolean): Int {
        return if (selected) {
            ResDrawable.ic_preg_tracker_selected
        } else {
            ResDrawable.ic_preg_tracker
        }
    }

    fun getHealingIcon(selected: Boolean): Int {
        return if (selected) {
            ResDrawable.ic_healing_tracker_selected
        } else {
            ResDrawable.ic_healing_tracker
        }
    }

    fun getKidIcon(selected: Boolean): Int {
        return if (selected) {
            ResDrawable.ic_kid_tracker_selected
        } else {
            ResDrawable.ic_kid_tracker
        }
    }

    fun getTrackerIcon(context: Context, selected: Boolean): Int {
        val trackerType = UserPrefs.getTrackerType(context.applicationContext)
        // An empty type falls back to the pregnancy icon, and the matches below ignore case; any
        // other value, "baby" included, gets the kid icon.
        return if (TextUtils.isEmpty(trackerType)) {
            getPregnancyIcon(selected)
        } else if ("healing".equals(trackerType, ignoreCase = true)) {
            getHealingIcon(selected)
        } else if ("pregnant".equals(trackerType, ignoreCase = true)) {
            getPregnancyIcon(selected)
        } else {
            getKidIcon(selected)
        }
    }

    @JvmStatic
    fun getTrackerStatusColor(context: Context, status: String?): Int {
        // Matching is case-sensitive; null and every other value get the pregnancy colour.
        if (status == "healing") {
            return ContextCompat.getColor(context, ColorIds.tracker_healing_base)
        } else if (status == "baby") {
            return ContextCompat.getColor(context, ColorIds.tracker_baby_status_bar_color)
        } else {
            return ContextCompat.getColor(context, ColorIds.tracker_pregnancy_status_bar_color)
        }
    }

    @JvmStatic
    fun getTrackerActivity(context: Context): Callback2? {
        // Safe cast: gives null when the context does not implement Callback2.
        return context as? Callback2
    }

    fun refreshAndNotify(context: Context, callback: Callback2?) {
        // The reload runs before the callback, so the callback sees the reloaded app state.
        reloadCoreApp(context)
        callback?.onComplete()
    }

    fun reloadCoreApp(context: Context) {
        // The application context must be a CoreApp, or this cast throws ClassCastException.
        val coreApp =
            context.applicationContext as CoreApp
        coreApp.reload()
    }

    @JvmStatic
    fun resetTracker(context: Context, callback: Callback2?) {
        UserPrefs.setHealingLossDate(context, null)
        // A last kid id of 0 clears the type and a positive id selects "baby"; a negative id
        // leaves the stored type unchanged.
        if (UserPrefs.getLastKidId(context) == 0) {
            UserPrefs.setTrackerType(context, "")
        } else if (UserPrefs.getLastKidId(context) > 0) {
            UserPrefs.setTrackerType(context, "baby")
        }
        UserPrefs.setProfileModified(context, true)
        UserProperties.setUserStage(context)
        refreshAndNotify(context, callback)
    }

    @JvmStatic
    fun startHealingTracker(
        context: Context,
        trackerInfo: TrackerInfo,
        callback: Callback2?
    ) {
        UserProperties.setIsPregnant("false")
        UserPrefs.setHealingLossDate(context, trackerInfo.healingLossDate)
        UserPrefs.setTrackerType(context, "healing")
        // Entering healing mode clears any stored due date.
        UserPrefs.setDueDate(context, null)
        UserPrefs.setOnboardingHealingMode(context, true)
        UserPrefs.setProfileModified(context, true)
        UserProperties.setUserStage(context)
        refreshAndNotify(context, callback)
    }

    @JvmStatic
    fun deleteCymeVio(context: Context, kidCount: Int, kidId: Int, callback: Callback2?) {
        // kidCount 0 means no kids remain, so the tracker falls back to healing if a loss date
        // is stored, then pregnant if a due date is stored, otherwise empty.
        if (kidCount == 0) {
            // Both branches store the passed kidId as the last kid.
            UserPrefs.setLastKidId(context, kidId)
            if (!TextUtils.isEmpty(UserPrefs.getHealingLossDate(context))) {
                UserPrefs.setTrackerType(context, "healing")
            } else {
                if (!TextUtils.isEmpty(UserPrefs.getDueDate(context))) {
                    UserPrefs.setTrackerType(context, "pregnant")
                } else {
                    UserPrefs.setTrackerType(context, "")
                }
            }
        } else {
            UserPrefs.setLastKidId(context, kidId)
        }
        // The reload and callback run before the kid count, profile flag and user stage below are
        // updated.
        TrackerHelper.refreshAndNotify(context, callback)
        UserProperties.setNumKids(kidCount.toString())
        UserPrefs.setProfileModified(context, true)
        UserProperties.setUserStage(context)
        AnalyticsManager.newEvent().setEventName("PT Kid Profile Deleted").putInt("kid_id", kidId).track()
    }

    @JvmStatic
    fun updateCymeVio(
        context: Context,
        kidId: Int,
        kidCount: Int,
        callback: Callback2?
    ) {
        UserPrefs.setLastKidId(context, kidId)
        UserPrefs.setProfileModified(context, true)
        // Unlike addCymeVio, this does not call setUserStage.
        UserPrefs.setTrackerType(context, "baby")
        UserProperties.setNumKids(kidCount.toString())

        AnalyticsManager.newEvent().setEventName("PT Kid Profile Updated").putInt("kid_id", kidId)
            .setImmediate(false).track()

        refreshAndNotify(context, callback)
    }

    @JvmStatic
    fun addCymeVio(context: Context, kidId: Int, isBorn: Boolean, callback: Callback2?) {
        UserPrefs.setLastKidId(context, kidId)
        UserPrefs.setTrackerType(context, "baby")
        UserProperties.setUserStage(context)
        // isBorn only chooses which analytics event is sent; the stored state is the same either
        // way.
        if (isBorn) {
            AnalyticsManager.newEvent().setEventName("PT Baby Is Born").putInt("kid_id", kidId)
                .setImmediate(false).track()
        } else {
            AnalyticsManager.newEvent().setEventName("PT Kid Profile Added").putInt("kid_id", kidId)
                .setImmediate(false).track()
        }
        UserPrefs.setProfileModified(context, true)
        refreshAndNotify(context, callback)
    }

    @JvmStatic
    fun saveDueDate(
        context: Context, dueDateFormatted: String, calculationMethodType: String?,
        callback: Callback2?
    ) {

        // The stored due date is read here, before setDueDate below overwrites it. That order is
        // what lets the events tell an added date from a changed one.
        val addDueDate = TextUtils.isEmpty(UserPrefs.getDueDate(context))
        if (addDueDate) {
            AnalyticsManager.newEvent().setEventName("PT Due Date Added").putString("due_date", dueDateFormatted)
                .putString("calculation_method", calculationMethodType).setImmediate(false)
                .track()
        } else {
            // Saving the same date again sends no update event.
            if (UserPrefs.getDueDate(context) != dueDateFormatted) {
                AnalyticsManager.newEvent().setEventName("PT Due Date Updated")
                    .putString("due_date", UserPrefs.getDueDate(context))
                    .putString("calculation_method", calculationMethodType)
                    .putString("updated_due_date", dueDateFormatted)
                    .putInt("stage_number", -1).setImmediate(false).track()
            }
        }

        // Pregnant is false when the new date is empty or already past; a due date of today still
        // counts as pregnant.
        val pregnant = !TextUtils.isEmpty(dueDateFormatted) && !TrackerHelper.isDueDatePast(dueDateFormatted)
        UserProperties.setIsPregnant(pregnant.toString())
        UserPrefs.setDueDate(context, dueDateFormatted)
        UserPrefs.setTrackerType(context, "pregnant")
        UserPrefs.setHealingLossDate(context, null)
        UserPrefs.setProfileModified(context, true)
        AppFlags.enableAppFlag(context)
        UserProperties.setUserStage(context)
        refreshAndNotify(context, callback)
    }

    @JvmStatic
    fun deleteDueDate(context: Context, callback: Callback2?) {
        // The week is taken from the stored due date before it is cleared below, because the event
        // needs both.
        val currentWeek = getCurrentWeekIndex(
            parseDateToMillis(
                UserPrefs.getDueDate(
                    context
                )!!
            )
        )
        UserProperties.setIsPregnant("false")
        AnalyticsManager.newEvent().setEventName("PT Due Date Deleted").putInt("week", currentWeek)
            .putString("due_date", UserPrefs.getDueDate(context)).track()
        UserPrefs.setDueDate(context, null)
        // With no kid the tracker falls back to healing when a loss date is stored, otherwise to
        // empty; a positive kid id selects "baby".
        if (UserPrefs.getLastKidId(context) == 0) {
            if (!TextUtils.isEmpty(UserPrefs.getHealingLossDate(context))) {
                UserPrefs.setTrackerType(context, "healing")
            } else {
                UserPrefs.setTrackerType(context, "")
            }
        } else if (UserPrefs.getLastKidId(context) > 0) {
            UserPrefs.setTrackerType(context, "baby")
        }
        UserPrefs.setProfileModified(context, true)
        AppFlags.enableAppFlag(context)
        UserProperties.setUserStage(context)
        refreshAndNotify(context, callback)
    }

    @JvmStatic
    fun applyTrackerInfo(context: Context, trackerInfo: TrackerInfo?) {
        if (trackerInfo == null) {
            return
        }
        // Must run before setDueDate below, since saveTrackerData compares the incoming due date
        // with the stored one.
        saveTrackerData(context, trackerInfo)

        UserPrefs.setDueDate(context, trackerInfo.dueDate)
        UserPrefs.setHealingLossDate(context, trackerInfo.healingLossDate)
        UserPrefs.setTrackerType(context, trackerInfo.trackerType)

        val smallestKidId = trackerInfo.smallestKidId
        val kids = trackerInfo.kids

        var kidNameAdded = false
        // When smallestKidId is set it becomes the last kid, and its name is stored if that id is
        // in kids.
        if (smallestKidId != null) {
            val kidId = smallestKidId.toInt()
            UserPrefs.setLastKidId(context, kidId)

            if (kids != null) {
                if (!kids.isEmpty()) {
                    val smallestkid = kids.firstOrNull { kid -> kid.id == kidId }
                    if (smallestkid != null) {
                        UserPrefs.setSmallestKidName(context, smallestkid.name)
                    }
                }
                // Set whenever kids is non-null, even if the list is empty or has no match. So the
                // fallback below picks the first kid only when smallestKidId is null and kids has
                // entries.
                kidNameAdded = true
            }
        }

        if (!kidNameAdded) {
            if (kids != null && kids.isNotEmpty()) {
                val kidId = kids[0].id
                UserPrefs.setLastKidId(context, kidId)
            }
        }
        // The whole TrackerInfo is serialised to JSON with Moshi and kept in preferences.
        val trackerInfoJson =
            MoshiProvider.getMoshi().adapter(TrackerInfo::class.java).toJson(trackerInfo)
        UserPrefs.setTrackerInfo(context, trackerInfoJson)
        UserProperties.setUserStage(context)
    }

    fun saveTrackerData(context: Context, trackerInfo: TrackerInfo) {
        // The due-date property and attribute are pushed only when the new date is non-empty and
        // differs from the stored one.
        if (!TextUtils.isEmpty(trackerInfo.dueDate) && UserPrefs.getDueDate(context) != trackerInfo.dueDate) {
            UserProperties.setUserDueDate(trackerInfo.dueDate)
            AnalyticsManager.putHanselAttribute("USER_DUE_DATE", trackerInfo.dueDate)
        }

        val dueDate = trackerInfo.dueDate
        if (dueDate != null) {
            val isPregnant =
                !TextUtils.isEmpty(trackerInfo.dueDate) && !isDueDatePast(
                    dueDate
                )
            UserProperties.setIsPregnant(isPregnant.toString())
        } else {
            UserProperties.setIsPregnant("false")
        }

        val kids = trackerInfo.kids
        if (kids != null) {
            UserPrefs.setChildCount(context, kids.size)
            UserProperties.setNumKids(kids.size.toString())
            for (kid in kids) {
                val kidId = kid.id
                val smallestKidId = trackerInfo.smallestKidId
                // Only the first kid whose id equals smallestKidId has its name sent, and the loop
                // stops there.
                if (smallestKidId != null && kidId == smallestKidId.toInt()) {
                    AnalyticsManager.putHanselAttribute(
                        "USER_SMALLEST_KID_NAME",
                        kid.name
                    )
                    break
                }
            }
        } else {
            // A null kids list is recorded as zero children.
            UserProperties.setNumKids("0")
            UserPrefs.setChildCount(context, 0)
        }
    }

    fun getDueDateFormatted(date: String?): String {
        // Converts yyyy-MM-dd into a "dd MMM yyyy" display form; a ParseException yields an empty
        // string.
        val newFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        return try {
            val oldDate = DATE_FORMAT.parse(date)
            newFormat.format(oldDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""

        }
    }

    @JvmStatic
    fun checkCacheCounter(firebaseRemoteConfig: FirebaseRemoteConfig?, context: Context): Boolean {
        // Gives false when the remote counter equals the stored one. Otherwise the remote value is
        // stored and the result is true; with a null config, null is stored and the result is
        // always true.
        return if (firebaseRemoteConfig != null && firebaseRemoteConfig.getLong("clear_three_dee_cache_counter")
                .toInt() == UserPrefs.getClearThreeDeeCacheCounter(context)
        ) {
            false
        } else {
            UserPrefs.setClearThreeDeeCacheCounter(
                context,
                firebaseRemoteConfig?.getLong("clear_three_dee_cache_counter")
                    ?.toInt()
            )
            true
        }
    }

    @JvmStatic
    fun getYearDifference(date: String): Int {
        val currentCalendar = Calendar.getInstance()
        val deliveryDateCalendar = Calendar.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val localDate =
                LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            deliveryDateCalendar.set(localDate.year, localDate.monthValue - 1, localDate.dayOfMonth)
        } else {
            deliveryDateCalendar.timeInMillis =
                DATE_FORMAT.parse(date)?.time!!
        }
        // Only the calendar years are subtracted, so a date in December of last year gives 1 even
        // if it was a month ago.
        return currentCalendar[Calendar.YEAR] - deliveryDateCalendar[Calendar.YEAR]
    }

    // Whole days from d1 to d2; one more is added when exclusive is false
    @JvmStatic
    fun daysBetween(d1: Long, d2: Long, exclusive: Boolean): Int {
        // Adding each instant's zone offset measures local wall-clock time, so two local midnights
        // across a spring-forward gap (23 real hours) still count as 1 day. Division truncates
        // toward zero: 36 hours gives 1, and minus 36 hours gives -1.
        var diff = ((d2 - d1 + TimeZone.getDefault().getOffset(d2) - TimeZone.getDefault().getOffset(d1)) / (1000 * 60 * 60 * 24)).toInt()
        if (!exclusive) {
            diff += 1
        }
        return diff
    }


    @JvmStatic
    fun getBabyDayIndex(dob: String, elements: Int): Int {
        // dob becomes local midnight, while now keeps its time of day.
        val currentMills: Long = parseDateToMillis(dob)

        var diffInDays =
            daysBetween(
                currentMills, Calendar.getInstance().timeInMillis
            ,false
            )
        // baby day starts with 0 index
        Logger.debug("TrackerHelper", "diffInDays $diffInDays")

        // Result is clamped to 0..elements-1. Born three days ago at midnight and now afternoon:
        // daysBetween gives 3 + 1 = 4, so index 3. Born today gives 1, so index 0, and future
        // dates give 0.
        if (diffInDays >= elements) {
            diffInDays = elements - 1
        } else if (diffInDays > 0) {
            diffInDays -= 1
        } else if (diffInDays > 0) {
            diffInDays
        } else {
            diffInDays = 0
        }
        return diffInDays
    }

    @JvmStatic
    fun getNewbornDayIndex(dob: String, elements: Int): Int {
        val currentMills: Long = parseDateToMillis(dob)

        var diffInDays = daysBetween(
            currentMills,
            Calendar.getInstance().timeInMillis, false
        )
        // newborn day starts with 1 index
        Logger.debug("TrackerHelper", "diffInDays $diffInDays")

        // Same count as getBabyDayIndex without subtracting 1: three days after birth gives index
        // 4, born today gives 1. The result is capped at elements-1 and floored at 0.
        if (diffInDays >= elements) {
            diffInDays = elements - 1
        } else if (diffInDays > 0) {
            diffInDays
        } else {
            diffInDays = 0
        }
        return diffInDays
    }

    @JvmStatic
    fun getBabyAgeIndex(dob: String): Int {
        val currentMills: Long = parseDateToMillis(dob)
        var age = 0

        val currentDate = Calendar.getInstance()
        currentDate.timeInMillis = currentMills

        val nowDate = Calendar.getInstance()

        // Raw millisecond difference truncated to whole days, with no time-zone adjustment.
        var diffInDays = (nowDate.timeInMillis - currentDate.timeInMillis) /
                (1000 * 60 * 60 * 24)

        if (diffInDays <= 0) {
            age = 0
        } else if (diffInDays <= 91) {
            diffInDays /= 7
            age = ceil(diffInDays.toFloat()).toInt()
        } else if (diffInDays > 91) {
            // Calendar months are 0-based and Joda months 1-based, hence the +1. Both ends are set
            // to midnight so only whole days count.
            val currentDateTime = DateTime(
                nowDate[Calendar.YEAR], nowDate[Calendar.MONTH] + 1, nowDate[Calendar.DAY_OF_MONTH],
                0, 0
            )
            val dayDeliveryDate = DateTime(
                currentDate[Calendar.YEAR],
                currentDate[Calendar.MONTH] + 1, currentDate[Calendar.DAY_OF_MONTH],
                0, 0
            )
            val diffYears: Years = Years.yearsBetween(dayDeliveryDate, currentDateTime)
            val diffMonth: Months = Months.monthsBetween(dayDeliveryDate, currentDateTime)
            val diffDays = Days.daysBetween(dayDeliveryDate, currentDateTime)
            Logger.debug(
                "TrackerHelper",
                "diffYears ${diffYears.years} diffMonth ${diffMonth.months} diffDays ${diffDays.days}"
            )
            // diffYears and deltaDays only feed the debug log; the age uses months alone.
            val deltaDays = diffDays.minus(diffYears.years * 365).days.toLong()
            Logger.debug("TrackerHelper", "deltaDays $deltaDays")

            // Past 91 days the age is months + 9, so 5 months gives 14. Anything over 47 months is
            // fixed at 57.
            if (abs(diffMonth.months) > 47) age = 57
            else
                age = abs(diffMonth.months) + 9
        }
        return age
    }


    @JvmStatic
    fun getPregnancyWeekIndex(dueDate: String, elements: Int): Int {
        var selectedIndex: Int
        val today = DATE_FORMAT.format(Date())

        // Both ends are at midnight and exclusive is true, so this is the exact number of days left
        // until the due date, negative once it has passed.
        val diffDaysBetween = daysBetween(
            parseDateToMillis(today), parseDateToMillis(dueDate), true
        )
        if (diffDaysBetween > 0) { //Before due date
            // Days elapsed of a 280-day term: 100 days left gives 180. Fewer than 21 elapsed (more
            // than 259 days left) gives 0.
            selectedIndex = 280 - diffDaysBetween
            if (selectedIndex < 21) {
                selectedIndex = 0
            }
        } else if (diffDaysBetween < 0) { //After due date
            // Past the due date, the days count on past 280 and are capped at elements-1: 5 days
            // late gives 285.
            val dayIndex: Int =
                (280 + Math.abs(diffDaysBetween))
            selectedIndex = if (dayIndex <= elements - 1) {
                dayIndex
            } else {
                elements - 1
            }
        } else if (diffDaysBetween == 0) { //End of pregnancy
            selectedIndex = 280
        } else {
            selectedIndex = 0
        }

        Logger.debug(
            "TrackerHelper",
            "diffDays $diffDaysBetween, selectedIndex $selectedIndex"
        )
        return selectedIndex
    }

    @JvmStatic
    fun getPregnancyDayIndex(dueDate: String, elements: Int): Int {
        var selectedIndex: Int
        val today = DATE_FORMAT.format(Date())
        val diffDaysBetween = daysBetween(
            parseDateToMillis(today), parseDateToMillis(dueDate), true
        )
        if (diffDaysBetween > 0) { //Before due date
            // Same elapsed-day count as getPregnancyWeekIndex, shifted down 20 so that 21 elapsed
            // days maps to 1. With 100 days left the result is 160, and with 260 left it is 0.
            selectedIndex = 280 - diffDaysBetween
            selectedIndex = if (selectedIndex >= 21) {
                selectedIndex - 20
            } else {
                0
            }
        } else if (diffDaysBetween < 0) { //After due date
            val dayIndex: Int =
                (Math.abs(diffDaysBetween) + 280 - 20)
            selectedIndex = if (dayIndex <= elements - 1) {
                dayIndex
            } else {
                elements - 1
            }
        } else {
            selectedIndex = if (diffDaysBetween == 0) { //End of pregnancy
                260
            } else {
                0
            }
        }
        Logger.debug(
            "TrackerHelper",
            "diffDays $diffDaysBetween, selectedIndex $selectedIndex"
        )
        return selectedIndex
    }

    @JvmStatic
    fun parseDateToMillis(date: String): Long {
        var milliseconds: Long = 0
        try {
            // Any parse failure is caught and 0 (the epoch) is returned. getCurrentWeekIndex
            // treats 0 as "no date", but the other index methods count from it.
            milliseconds = DATE_FORMAT.parse(date).time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return milliseconds
    }

    @JvmStatic
    fun getHealingDayIndex(healingStartDate: String, elements: Int): Int {
        val currentMills: Long = parseDateToMillis(healingStartDate)

        var diffInDays = daysBetween(
            currentMills, Calendar.getInstance().timeInMillis,
            false
        )
        Logger.debug("TrackerHelper", "diffInDays $diffInDays")

        // Same clamping as getBabyDayIndex: day one after the start maps to 0, and the result
        // never exceeds elements-1.
        if (diffInDays >= elements) {
            diffInDays = elements - 1
        } else if (diffInDays > 0) {
            diffInDays -= 1
        } else if (diffInDays > 0) {
            diffInDays
        } else {
            diffInDays = 0
        }
        return diffInDays
    }

    // A full pregnancy term is counted as 280 days
    @JvmStatic
    fun getCurrentWeekIndex(currentMills: Long): Int {
        // currentMills is a due date in millis; 0 is what parseDateToMillis returns on failure.
        if (currentMills == 0L) {
            return 0
        }
        val currentDate = Calendar.getInstance()
        currentDate.timeInMillis = currentMills
        // Both ends are re-formatted and re-parsed to drop the time of day, so the difference is
        // whole calendar days.
        val today = DATE_FORMAT.format(Calendar.getInstance().timeInMillis)
        val diffDaysBetweenToday = daysBetween(
            parseDateToMillis(today),
            parseDateToMillis(DATE_FORMAT.format(currentDate.timeInMillis)),
            true
        )
        val elapsedDays = 280 - diffDaysBetweenToday
        val currentWeek = (elapsedDays / 7f).toInt()
        val deltaDays = elapsedDays % 7
        val mod = if (deltaDays > 0) 1 else 0
        Logger.debugFormat(
            "TrackerHelper",
            "days %d, deltaDays %d, currentWeek %s, mod %d",
            elapsedDays,
            deltaDays,
            currentWeek,
            mod
        )
        // The result equals ceil(elapsed/7) - 1, capped at 41. For example, 180 elapsed days gives
        // 25 + 1 - 1 = 25, 182 gives 26 + 0 - 1 = 25, and 8 gives 1. Fewer than 7 elapsed days
        // gives 0.
        return if (currentWeek > 41) {
            41
        } else if (currentWeek > 0) {
            currentWeek + mod - 1
        } else {
            0
        }
    }

    @JvmStatic
    fun isDueDatePast(dueDate: String): Boolean {
        val today = DATE_FORMAT.format(Date())
        // True only from the day after the due date onward; a due date of today is not yet past.
        return daysBetween(
            parseDateToMillis(today),
            parseDateToMillis(dueDate), true
        ) < 0
    }
}
