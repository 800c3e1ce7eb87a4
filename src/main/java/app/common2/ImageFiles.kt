/*
 * Creates timestamped JPEG files and output streams in app storage, and turns picker or share Uris
 * into file paths. Each create method branches on SDK level: above Android P it uses a
 * subdirectory of getExternalFilesDir or MediaStore, otherwise a directory path from StoragePaths.
 * Each created file is remembered in lastFile, and copyLocalImage later writes decoded images into
 * it, so a create call must come first. Uri resolution runs getFilePathFromUri into
 * getDataColumnPath, which may leave an open stream in pendingInputStream when a row has no file
 * path.
 */
package app.common2

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.log.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import java.util.concurrent.Callable

object ImageFiles {
    /**
     * Last file handed out by createTempImageFile or createImageFileAt; copyLocalImage writes into
     * it and returns its path.
     */
    @JvmField
    var lastFile: File? = null

    // Stream opened for content rows that have no "_data" path.
    @JvmField
    var pendingInputStream: InputStream? = null

    /**
     * File.createTempFile puts a random part between the prefix and the .jpg suffix, so the name
     * is unique, and the empty file exists on disk when this returns.
     */
    fun createTempImageFile(context: Context, subDir: String): File {
        val file = File.createTempFile(
            "IMG_" + getTimestamp(),
            ".jpg",
            context.getExternalFilesDir(subDir)
        )
        lastFile = file
        return file
    }

    /**
     * Only builds the File object; unlike createTempImageFile, no image file is created here.
     * mkdirs returns false when the directory already exists, so the log line appears only when it
     * is first made.
     */
    fun createImageFileAt(subPath: String): File {
        val dir = File(subPath)
        if (dir.mkdirs()) {
            Logger.log("AppCamera", "dir created %s", subPath)
        }
        val file = File(subPath, "IMG_" + getTimestamp() + JPG_SUFFIX)
        lastFile = file
        return file
    }

    fun isExternalStorageDocument(uri: Uri): Boolean {
        return EXTERNAL_STORAGE_AUTHORITY == uri.authority
    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        return DOWNLOADS_AUTHORITY == uri.authority
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return MEDIA_AUTHORITY == uri.authority
    }

    /**
     * Matches by prefix, so any authority starting with that string counts, for example one ending
     * in contentprovider.
     */
    fun isGooglePhotosUri(uri: Uri): Boolean {
        Logger.log("AppCamera", "Authority %s", uri.authority)
        Logger.log("AppCamera", "Path %s", uri.path)
        return uri.authority!!.startsWith("com.google.android.apps.photos.content")
    }

    fun getTimestamp(): Long {
        return Calendar.getInstance().timeInMillis
    }

    /**
     * Deletes every entry in the uploads directory whose name does not contain "nomedia" and
     * counts the successful deletes. Returns 0 when the directory is missing or cannot be listed;
     * File.delete fails on non-empty subdirectories, so those are not counted.
     */
    fun clearCachedImages(context: Context): Int {
        var cachedDIr = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            context.getExternalFilesDir(StoragePaths.getUploadsPath()).toString()
        } else {
            StoragePaths.getUploadsDirectory()
        }
        val dir = File(cachedDIr)
        var deletedImages = 0
        if (dir.isDirectory) {
            val children = dir.list() ?: return 0
            for (i in children.indices) {
                val file = File(cachedDIr, children[i])
                if (!file.name.contains("nomedia") && file.delete()) {
                    deletedImages++
                }
            }
        }
        return deletedImages
    }

    fun createImageFile(context: Context): File {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return createTempImageFile(context, StoragePaths.getRootDirectory())
        }
        return createImageFileAt(StoragePaths.getAppDirectory())
    }

    /**
     * Above P, inserts a MediaStore image row named <millis>.jpg under the downloads relative path
     * and opens a stream to it, returning null if the insert yields no Uri. Otherwise it writes
     * straight to a file in the downloads directory. The caller must close the returned stream.
     */
    fun openImageOutputStream(context: Context): OutputStream? {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            val resolver = context.contentResolver
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, getTimestamp().toString() + JPG_SUFFIX)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                StoragePaths.getDownloadsPath()
            )
            val uri =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            return resolver.openOutputStream(uri)
        }
        val file = createImageFileAt(StoragePaths.getDownloadsDirectory())
        return FileOutputStream(file)
    }

    fun createCacheImageFile(context: Context): File {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return createTempImageFile(context, StoragePaths.getSharingPath())
        }
        return createImageFileAt(StoragePaths.getSharingDirectory())
    }

    fun createExportImageFile(context: Context): File {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return createTempImageFile(context, StoragePaths.getStickersPath())
        }
        return createImageFileAt(StoragePaths.getStickersDirectory())
    }

    fun createPictureFile(context: Context): File {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return createTempImageFile(context, StoragePaths.getUploadsPath())
        }
        return createImageFileAt(StoragePaths.getUploadsDirectory())
    }

    /**
     * Runs clearCachedImages on the io scheduler; the subscribe has no consumer, so the deleted
     * count is dropped.
     */
    fun clearImageCacheAsync(context: Context) {
        Observable.fromCallable(Callable { return@Callable clearCachedImages(context) })
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Tries document Uris by provider authority first, then content Uris (Google Photos copied
     * locally, others queried for _data), then file Uris, which return their path. Anything else,
     * including an unknown document provider or a non-primary external volume, yields null.
     */
    fun getFilePathFromUri(context: Context, uri: Uri): String? {
        val isDocument = DocumentsContract.isDocumentUri(context, uri)
        var mediaUri: Uri?
        if (isDocument) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // External storage ids look like "primary:DCIM/a.jpg", which gives <external
                // storage root>/DCIM/a.jpg.
                val split = docId.split(":").toTypedArray()
                if ("primary".equals(split[0], ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val contentUri = Uri.parse("content://downloads/public_downloads")
                val downloadUri = ContentUris.withAppendedId(contentUri, docId.toLong())
                return getDataColumnPath(context, downloadUri, null, null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Media ids have the form "<type>:<row id>", so "image:17" queries the images
                // table with _id=17.
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                mediaUri = when (type) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                return getDataColumnPath(context, mediaUri!!, "_id=?", arrayOf(split[1]))
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true) == true) {
            return if (isGooglePhotosUri(uri)) {
                copyLocalImage(uri, context)
            } else {
                getDataColumnPath(context, uri, null, null)
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true) == true) {
            return uri.path
        }
        return null
    }

    /**
     * Only Uris whose path contains "local" are decoded and re-encoded as quality-100 JPEG into
     * lastFile, so a file must already have been created. A null stream or any exception returns
     * an empty string. Other Uris go through getDataColumnPath.
     */
    fun copyLocalImage(uri: Uri?, context: Context): String? {
        if (uri?.path?.contains("local") == true) {
            try {
                val stream = context.contentResolver.openInputStream(uri) ?: return ""
                stream.use {
                    FileOutputStream(lastFile).use { outputStream ->
                        val image = BitmapFactory.decodeStream(stream)
                        image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    }
                }
                return lastFile?.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
        return getDataColumnPath(context, uri!!, null, null)
    }

    /**
     * Returns the given imageFile's path when there is no intent data, such as after a capture
     * that wrote to EXTRA_OUTPUT, and also when resolving the Uri throws.
     */
    fun resolveSharedPath(context: Context, imageFile: File, intent: Intent?): String? {
        try {
            return if (intent == null || intent.data == null) {
                imageFile.absolutePath
            } else {
                getFilePathFromUri(context, intent.data!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return imageFile.absolutePath
        }
    }

    /**
     * Queries only the _data column and reads the first row. When that column is null, it opens an
     * input stream on the Uri into pendingInputStream and returns the Uri string instead of a
     * path, so callers must handle that form too. Returns null when there are no rows or on
     * FileNotFoundException, and closes the cursor in every case.
     */
    fun getDataColumnPath(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        val projection = arrayOf("_data")
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                uri, projection, selection, selectionArgs,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val dataColumn = cursor.getColumnIndex("_data")
                var path = cursor.getString(dataColumn)
                if (path == null) {
                    pendingInputStream = context.contentResolver.openInputStream(uri)
                    path = uri.toString()
                }
                return path
            } else {
                return null
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        } finally {
            cursor?.close()
        }
    }

    /**
     * The FileProvider authority is <package>.provider and must match the provider declared in the
     * manifest. Without an imageFile, ACTION_IMAGE_CAPTURE returns only a small bitmap in the
     * result.
     */
    fun createCaptureIntent(context: Context, imageFile: File?): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (imageFile != null) {
            val uri: Uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider", imageFile
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        return intent
    }

    /**
     * Uses the same SDK split as the create methods: a relative name for getExternalFilesDir above
     * P, and a full directory path otherwise.
     */
    fun getImageDirectoryName(): String = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        StoragePaths.getStickersPath()
    } else {
        StoragePaths.getStickersDirectory()
    }
    private val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"

    private val DOWNLOADS_AUTHORITY = "com.android.providers.downloads.documents"

    private val MEDIA_AUTHORITY = "com.android.providers.media.documents"

    private val JPG_SUFFIX = ".jpg"
}
