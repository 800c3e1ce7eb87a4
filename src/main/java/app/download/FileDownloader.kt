/*
 * Builds a system DownloadManager request that saves the file at url as fileName in the public
 * Downloads folder, with that name as the notification title, and enqueues it. The transfer runs
 * in the background over mobile or Wi-Fi, metered links allowed, roaming not, and its notification
 * stays after completion.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

object FileDownloader {

    @JvmStatic
    fun download(fileName: String, url: String, context: Context) {
        DownloadManager.Request(Uri.parse(url)).apply {
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            setTitle(fileName)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setAllowedOverMetered(true)
            setAllowedOverRoaming(false)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName)
        }.run {
            val downloadManager: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The download id returned by enqueue is not kept, so this code cannot query or cancel
            // the download later.
            downloadManager.enqueue(this)
        }
    }
}
