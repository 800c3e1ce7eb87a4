/*
 * Builds the File for a named store under the app's files directory, in a datastore subfolder,
 * using the application context.
 */
package app.datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String) =
    File(applicationContext.filesDir, "datastore/$fileName")
