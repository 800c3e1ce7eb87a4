/*
 * Downloads the file named by the "media_url" input into a media folder under the app's files
 * directory and reports the result as WorkManager output data. doWork calls downloadMedia, which
 * sets filePath as a side effect, so the output location is read only after that call. If the
 * download fails, any partial file is deleted and the method returns false. doWork still returns
 * success and carries that flag in "download_status".
 */
package dm.audiostreamer.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.Data
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlin.jvm.internal.Ref

class MediaDownloadWorker(context: Context, workerParams: WorkerParameters):Worker(context,workerParams) {

    /**
     * Set by downloadMedia once the target file is chosen. It stays null if the URL is null or
     * fails to parse.
     */
    var filePath:String? = null

    override fun doWork(): Result {

        val url = inputData.getString("media_url")
        val id = inputData.getString("media_id")

        val downloaded = downloadMedia()

        val data = Data.Builder()
            .putString("media_url",url)
            .putString("media_id",id)
            .putBoolean("download_status",downloaded)
            .putString("download_location",filePath)
            .build()

        return Result.success(data)
    }

    fun downloadMedia():Boolean{

        val mediaUrl = inputData.getString("media_url")

        val mediaFolder = File("${applicationContext.filesDir}/media")
        if (!mediaFolder.exists())
            mediaFolder.mkdirs()

        var file : File? = null
        var bufferedIn: BufferedInputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {

            val url = URL(mediaUrl)

            val fileName = mediaUrl?.substring(mediaUrl.lastIndexOf('/') + 1)
            Timber.tag("MediaDownloadWorker").d("$mediaUrl $fileName")

            file = File("${applicationContext.filesDir}/media/",fileName)
            filePath = file.path

            val connection = url.openConnection()
            connection.connect()

            // The bytes come from openStream, which opens its own connection, not the one
            // connected above.
            val inputStream = url.openStream()
            bufferedIn = BufferedInputStream(inputStream, 8192)

            Timber.tag("MediaDownloadWorker").d("downloading file %s",fileName)

            if (!file.exists()) {
                Timber.tag("MediaDownloadWorker").d("creating new file %s",fileName)
                file.createNewFile()
            }

            // FileOutputStream truncates an existing file, so an earlier download with the same
            // name is overwritten.
            fileOutputStream = FileOutputStream(file)

            // Reads the next chunk into the buffer and keeps the number of bytes read
            class ChunkReader(val stream: BufferedInputStream, val buffer: ByteArray, val count: Ref.IntRef){
                fun readChunk():Int{
                    count.element = stream.read(buffer)
                    return count.element
                }
            }

            // Each readChunk stores the byte count in the shared IntRef, so the loop writes
            // exactly that many bytes. A count of -1 ends the loop.
            var bytes = ChunkReader(bufferedIn,ByteArray(1024),Ref.IntRef())
            while (bytes.readChunk()!=-1){
                fileOutputStream.write(bytes.buffer,0,bytes.count.element)
            }

            fileOutputStream.flush()
            fileOutputStream.close()
            bufferedIn.close()

            val message = String.format("File '%s' downloaded", fileName)
            Timber.d(message)

            return true
        }
        catch (ex:Exception){
            Timber.tag("MediaDownloadWorker").d(ex)
            // runCatching keeps a failing close from skipping the file cleanup below.
            runCatching { fileOutputStream?.close() }
            runCatching { bufferedIn?.close() }

            // A null file means the failure came before a name was chosen, so there is nothing to
            // remove.
            if (file != null && file.exists()){
                val deleted = file.delete()
                Timber.tag("MediaDownloadWorker").d("Error while downloading file %s",file.name)
                Timber.tag("MediaDownloadWorker").d("File %s deleted => %b",file.name,deleted)
            }
            else
                Timber.tag("MediaDownloadWorker").d("File %s not found. Can't delete",file?.name)

            return false
        }
    }

}
