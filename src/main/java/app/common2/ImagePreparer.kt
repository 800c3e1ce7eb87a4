package app.common2

import android.content.Context
import app.prefs.TickledPrefs

internal object ImagePreparer {
    fun prepareImages(context: Context, imageList: ArrayList<String>): TrackingLists {
        // TrackingLists is shared: every call discards earlier results, and both lists stay
        // index-aligned with imageList.
        TrackingLists.pendingPages.clear()
        TrackingLists.trackedPages.clear()

        // Local images get a generated file name; empty and remote entries are kept as they are
        val tsLong = System.currentTimeMillis()
        for ((index, thumb) in imageList.withIndex()) {
            when {
                thumb.isNotEmpty() && !thumb.startsWith("http") -> {
                    queueImageCopy(thumb, context, tsLong, index)
                }
                else -> {
                    TrackingLists.pendingPages.add(thumb)
                    TrackingLists.trackedPages.add(thumb)
                }
            }
        }

        return TrackingLists
    }

    private fun queueImageCopy(thumb: String, context: Context, tsLong: Long, index: Int) {
        // Split at the last dot to get the file extension
        val names = thumb.split(Regex("\\.(?=[^\\.]+\$)")).dropLastWhile { it.isEmpty() }.toTypedArray()
        val format = names.getOrNull(1)
        // Adding index keeps names unique within one call: user 42, ts 1000, index 2 gives
        // "42_1002.jpg".
        val filename = "${TickledPrefs.getUserId(context)}_${tsLong + index}" + (format?.let { ".$it" } ?: "")
        // pendingPages gets the new name; trackedPages gets the source path.
        TrackingLists.pendingPages.add(filename)
        TrackingLists.trackedPages.add(thumb)
    }
}
