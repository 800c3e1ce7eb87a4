/*
 * Holds two process-wide mutable lists of page names in a singleton.
 */
package app.common2

internal object TrackingLists {

    val pendingPages = arrayListOf<String>()
    val trackedPages = arrayListOf<String>()


}
