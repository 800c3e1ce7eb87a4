/*
 * Lists the retention periods NotificationConfig accepts; its default there is ONE_WEEK.
 */
package app.network.inspector

enum class RetentionPeriod {
    ONE_HOUR, ONE_DAY, ONE_WEEK, FOREVER
}
