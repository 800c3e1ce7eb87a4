/*
 * Reads every image row from the device's external media store on an IO thread, groups the images
 * by folder and publishes the result to a LiveData on the main thread. loadImages starts the work
 * by running queryImages, which fills three reused collections row by row and ends in buildResult.
 * buildResult adds an all-images entry and lists the folder names in sorted order. Before Android
 * Q the folder key comes from the file path; from Q on it comes from the bucket display name. The
 * cursor and collections live in fields, so the error path can close the cursor and still publish
 * whatever was gathered.
 */
package sm

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.dallenia.privario.data.dtos.MediaImage
import app.log.Logger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap

class MediaLoader {

    /**
     * Holds the query subscription made by loadImages.
     */
    private val disposables = CompositeDisposable()
    /**
     * Every loadImages call returns this same object, so observers of one call also receive later
     * results.
     */
    private val liveData = MutableLiveData<Pair<ArrayList<String>, TreeMap<String, ArrayList<MediaImage>>>>()
    private var cursor: Cursor? = null
    /**
     * Maps a folder or bucket name to its images. Because it is a TreeMap, its keys stay in
     * ascending string order, and that order becomes the order of folderNames.
     */
    private val folderMap = TreeMap<String, ArrayList<MediaImage>>()
    /**
     * Every kept image, in query order; it is published under the Gallery key.
     */
    private val images = ArrayList<MediaImage>()
    private val folderNames = ArrayList<String>()
    private val TAG = "FileOperations"

    companion object {
        private const val ALL_IMAGES = "Gallery"
    }

    private fun queryImages(
        context: Context
    ): Pair<ArrayList<String>, TreeMap<String, ArrayList<MediaImage>>> {

        // getBucketColumn adds the column the loop reads below. Before Q that is the file path
        // column, which the _data lookup needs; from Q on it is the bucket display name.
        val projection = arrayOf("_id", getBucketColumn(), "_display_name", "_size", "mime_type", "width", "height", "date_modified")

        // Each load starts from empty collections, so a second call does not append to the first.
        images.clear()
        folderMap.clear()
        folderNames.clear()

        // With no selection, every image is returned, newest modified first, and that order
        // carries into images and every folder list.
        cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection, null, null,
            "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
        )

        if (cursor != null) {

            while ((cursor!!.moveToNext())) {

                val id = cursor!!.getLong(cursor!!.getColumnIndex("_id"))
                var bucketName: String
                val folder: String

                // Before Q, folder is the full file path and the key is its parent directory name.
                // From Q on, the bucket name serves as both, with a fixed fallback when the column
                // is null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    folder = cursor!!.getString(cursor!!.getColumnIndex("_data"))!!
                    bucketName = getFolderName(folder, folderMap)
                } else {
                    folder =
                        cursor!!.getString(cursor!!.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                            ?: "Image Album"
                    ensureFolder(folder, folderMap)
                    bucketName = folder
                }

                val size = cursor!!.getLong(cursor!!.getColumnIndex("_size"))
                val mimeType = cursor!!.getString(cursor!!.getColumnIndex("mime_type"))
                val width = cursor!!.getLong(cursor!!.getColumnIndex("width"))
                val height = cursor!!.getLong(cursor!!.getColumnIndex("height"))
                val contentUri =
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)


                // Rows with size 0 are skipped. A zero width or height is only logged, and the
                // image is still kept.
                if (size != 0L) {

                    if (width == 0L || height == 0L)
                        Logger.logFormat(
                            TAG,
                            "Error loading image %s, %s, %s, %s ",
                            folder,
                            size,
                            height,
                            width
                        )

                    val item = MediaImage(
                        id,
                        contentUri,
                        folder,
                        size,
                        mimeType!!,
                        width,
                        height
                    )

                    images.add(item)
                    // Adds the image to the list that ensureFolder created for this key; the safe
                    // call skips this step when no list exists for the key.
                    folderMap[bucketName]?.add(item)

                }
            }
            cursor?.close()
        } else
            Logger.logFormat(TAG, "FileOperations Cursor NP Exception")

        return buildResult()

    }

    private fun ensureFolder(folder: String, folderMap: TreeMap<String, ArrayList<MediaImage>>) {

        if (!folderMap.containsKey(folder))
            folderMap[folder] = ArrayList()
    }

    /**
     * Puts the full images list under the Gallery key, then copies every key into folderNames in
     * the map's ascending order. For keys Camera, Gallery and Screenshots the names come out in
     * that order, so Gallery sits wherever it sorts rather than first. The returned pair holds
     * these same field objects, so a later load clears and refills what an earlier observer
     * received.
     */
    private fun buildResult(): Pair<ArrayList<String>, TreeMap<String, ArrayList<MediaImage>>> {

        folderMap[ALL_IMAGES] = images

        for (key in folderMap.keys) {
            folderNames.add(key)
        }

        return Pair(folderNames, folderMap)
    }


    // Returns the name of the directory that contains the file at the given path
    private fun getFolderName(
        dataColumn: String,
        foldersMap: TreeMap<String, ArrayList<MediaImage>>
    ): String {

        try {

            if (!TextUtils.isEmpty(dataColumn) && dataColumn.contains("/")) {
                // For /storage/DCIM/Camera/a.jpg the first cut drops the file name, leaving
                // /storage/DCIM/Camera. The second cut then takes the text after its last slash,
                // which is Camera.
                val prePrefix = dataColumn.lastIndexOf("/")
                if (prePrefix != -1) {
                    val dataColumnTrimmed = dataColumn.substring(0, prePrefix)
                    if (dataColumnTrimmed.contains("/")) {
                        val prefix = dataColumnTrimmed.lastIndexOf("/")
                        if (prefix != -1) {
                            val folderName = dataColumnTrimmed.subSequence(
                                prefix + 1,
                                dataColumnTrimmed.length
                            ).toString()
                            ensureFolder(folderName, foldersMap)
                            return folderName
                        }
                    }
                }
            }

        } catch (e: Exception) {

            Logger.logFormat(TAG, "FileOperations getFolderName Exception: ${e.localizedMessage}")
            e.printStackTrace()
        }


        // Reached when the path is empty, has no directory segment (as in /a.jpg), or parsing
        // threw; no folder list is created in these cases.
        return ""
    }

    /**
     * Starts the query in the background and returns the LiveData at once; the value arrives later
     * on the main thread. On failure the cursor is closed and the partly filled collections are
     * still published, so observers get a value either way.
     */
    fun loadImages(
        context: Context
    ): MutableLiveData<Pair<ArrayList<String>, TreeMap<String, ArrayList<MediaImage>>>> {

        val disposable = Single.fromCallable { queryImages(context) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                liveData.value = result

            }, { throwable ->
                cursor?.close()
                liveData.value = buildResult()
                Logger.logError(TAG, "FileOperations Image Exception", throwable)

            })

        disposables.add(disposable)
        return liveData
    }


    /**
     * Picks the column that names an image's folder for the running Android version; queryImages
     * reads the matching column under the same version check.
     */
    private fun getBucketColumn(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
        } else
            MediaStore.Images.ImageColumns.DATA
    }

}
