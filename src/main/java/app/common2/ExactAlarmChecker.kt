/*
 * Answers whether exact alarms can be scheduled by asking the system AlarmManager, with the answer
 * depending on the running platform version.
 */
package app.common2

import android.app.AlarmManager
import android.content.Context
import android.os.Build

internal object ExactAlarmChecker {
    /**
     * Whether exact alarms may be scheduled; always true below API 31.
     */
    fun hasExactAlarmPermission(context: Context?): Boolean {
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        return when {
            // VERSION_CODES.S is API 31, the first level where canScheduleExactAlarms exists.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                alarmManager.canScheduleExactAlarms()
            }
            else -> true
        }
    }
}
