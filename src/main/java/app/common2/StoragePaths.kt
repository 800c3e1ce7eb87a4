/*
 * Builds string paths for app folders under the shared Pictures directory, in two forms: absolute
 * paths resolved through Environment at call time, and relative paths that begin with the Pictures
 * directory name. Each call only joins strings and creates nothing on disk, so callers must create
 * or check the folders themselves.
 */
package app.common2

import android.os.Environment
import android.os.Environment.DIRECTORY_PICTURES
import java.io.File

object StoragePaths {

    /**
     * Absolute paths under the public Pictures directory.
     */
    fun getAppDirectory(): String {
        // ExampleApp appears twice, so the result ends in ExampleApp/ExampleApp, one level below
        // the folder that getRootDirectory names in relative form.
        return Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES)
            .toString() + File.separator + "ExampleApp" + File.separator + "ExampleApp"
    }

    fun getDownloadsDirectory(): String {
        return Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES)
            .toString() + File.separator + "ExampleApp" + File.separator + "Downloads"
    }

    fun getSharingDirectory(): String {
        return Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES)
            .toString() + File.separator + "ExampleApp" + File.separator + "Sharing"
    }

    fun getStickersDirectory(): String {
        return Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES)
            .toString() + File.separator + "ExampleApp" + File.separator + "Stickers"
    }

    fun getUploadsDirectory(): String {
        return Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES)
            .toString() + File.separator + "ExampleApp" + File.separator + "Uploads"
    }

    /**
     * Paths relative to the external storage root, starting at the Pictures directory name.
     */
    fun getRootDirectory(): String {
        // With Android's DIRECTORY_PICTURES value and a slash separator this yields
        // Pictures/ExampleApp; each relative getter below adds one more segment, for example
        // Pictures/ExampleApp/Uploads.
        return DIRECTORY_PICTURES + File.separator + "ExampleApp"
    }

    fun getDownloadsPath(): String {
        return DIRECTORY_PICTURES + File.separator + "ExampleApp" + File.separator + "Downloads"
    }

    fun getSharingPath(): String {
        return DIRECTORY_PICTURES + File.separator + "ExampleApp" + File.separator + "Sharing"
    }

    fun getStickersPath(): String {
        return DIRECTORY_PICTURES + File.separator + "ExampleApp" + File.separator + "Stickers"
    }

    fun getUploadsPath(): String {
        return DIRECTORY_PICTURES + File.separator + "ExampleApp" + File.separator + "Uploads"
    }
}
