/*
 * Registers a CrashlyticsTree with Timber so that later Timber log calls reach Crashlytics.
 */
package app.log

object TimberSetup {
    fun plantCrashlyticsTree() {
        timber.log.Timber.plant(CrashlyticsTree())
    }
}
