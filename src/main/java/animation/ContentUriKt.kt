/*
 * Resolves a content URI to its MediaStore DATA column value. It reads only the first row and
 * closes the cursor on every exit path.
 */
package animation

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

fun ContentResolver.queryDataPath(uri: Uri): String? {

    var cursor: Cursor? = null
    val projection = arrayOf(MediaStore.Images.Media.DATA)

    try {
        cursor = query(uri, projection, null, null, null)
        return if (cursor == null) {
            null
        } else {
            // This throws IllegalArgumentException if the provider has no DATA column.
            val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (!cursor.moveToFirst()) return null
            return cursor.getString(columnIndex)
        }
    } finally {
        cursor?.close()
    }
}
