package app.screenshot

import android.content.ContentResolver
import android.content.ContentUris
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import app.util.Throttler

class ScreenshotContentObserver(
    private val activity: ComponentActivity,
    handler: Handler?,
    private val mContentResolver: ContentResolver,
    private val mListener: ScreenshotWatcher.ScreenshotListener
) : ContentObserver(handler) {
    // MediaStore query columns
    private val projection = arrayOf(
        MediaStore.Images.ImageColumns._ID,
        MediaStore.Images.ImageColumns.DISPLAY_NAME
    )

    // External images content URI as a string
    private val mediaStoreUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()

    // Screenshot keyword to filter results
    private val keyword = "screenshot"

    /**
     * Bursts of media changes are throttled; the callback is told whether the current change may
     * be processed.
     */
    private val throttler = Throttler(activity, leading = true)

    /**
     * Called when media store changes
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)

        throttler.invoke { allowed ->
            // Only process if allowed and this is an actual media content URI
            if (allowed && isMediaUri(uri)) {
                scheduleQuery(uri)
            }
        }
    }

    /**
     * Reads image data from cursor and checks if it's a screenshot
     */
    private fun readImageUri(cursor: Cursor): Uri? {
        // Get column indices
        val idColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)
        // Both columns are in the query projection, so neither index is -1.
        val nameColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)

        // Read column values
        val id = cursor.getLong(idColumn)
        val name = cursor.getString(nameColumn)

        // Create content URI with id
        val contentUri = ContentUris.withAppendedId(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            id
        )

        // Return null if this is not a screenshot
        return if (isScreenshot(name)) contentUri else null
    }

    /**
     * Schedules a delayed query to read new images
     */
    private fun scheduleQuery(uri: Uri?) {
        // Waits 300 ms after the change before querying the media store for the new row.
        Handler().postDelayed(
            {
                queryAndNotify(uri)
            },
            300
        )
    }

    /**
     * Checks if filename starts with the screenshot keyword
     */
    private fun isScreenshot(filename: String): Boolean {
        // Case-insensitive prefix match: "Screenshot_1.png" matches, "my_screenshot.png" does not.
        return filename.lowercase().startsWith(keyword)
    }

    /**
     * Returns true if URI contains numerical id
     */
    private fun isMediaUri(uri: Uri?): Boolean {
        // Needs the external images URI followed by a numeric id, e.g. ".../images/media/42". A
        // bare collection URI fails, and so does null, whose string form is "null".
        val regex = "$mediaStoreUri/[0-9]+".toRegex()
        return uri.toString().contains(regex)
    }

    /**
     * Queries the content resolver and notifies the listener if it's a screenshot
     */
    private fun queryAndNotify(uri: Uri?) {
        var cursor: Cursor? = null
        // uri is non-null here, because isMediaUri rejects null before the query is scheduled.
        try {
            // Query the content resolver for the new image
            cursor = mContentResolver.query(uri!!, projection, null, null, null)

            // Check if a new image was found
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is examined; a URI with an id names a single image.
                val imageUri = readImageUri(cursor)
                if (imageUri != null) {
                    // Ensure listener callback is executed on the main thread
                    Handler(Looper.getMainLooper()).post {
                        mListener.onScreenshot(imageUri)
                    }
                }
            }
        } finally {
            // Always close the cursor to prevent resource leaks
            cursor?.close()
        }
    }
}
