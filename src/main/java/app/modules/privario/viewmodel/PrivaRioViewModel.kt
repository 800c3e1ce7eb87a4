/*
 * loadImages raises the loading flag and queries the media store on a new thread. It then posts
 * either the folder names with their rows or an error message, and finally lowers the flag. The
 * activity wires observeLoading and observeErrors to show a dialog and toasts, and reads the
 * result from folders. LiveData keeps its last value, so an observer added after a load still
 * receives it.
 */
package app.modules.privario.viewmodel

import android.app.Activity
import android.content.ContentUris
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common2.ProgressDialogs
import app.common2.ToastHelper
import app.modules.privario.ImageItemModel
import app.modules.privario.util.OnDataChangedListener
import base.BaseRowItem
import com.dallenia.privario.models.MediaImage
import kotlin.concurrent.thread

/**
 * The photo picker's images: the device's pictures from the media store, newest first, as grid
 * rows by folder name, every picture also under "Gallery" (the first folder).
 */
class PrivaRioViewModel : ViewModel() {
    /**
     * The names give the folder order, since the map has none.
     */
    private val folders = MutableLiveData<Pair<ArrayList<String>, HashMap<String, ArrayList<BaseRowItem>>>>()
    private val loading = MutableLiveData<Boolean>()
    private val error = MutableLiveData<String>()

    /** The folder names and each folder's rows, given again by each [loadImages]. */
    @Suppress("UNUSED_PARAMETER")
    fun folders(listener: OnDataChangedListener): LiveData<Pair<ArrayList<String>, HashMap<String, ArrayList<BaseRowItem>>>> = folders

    /** Reads the media store away from the main thread; the rows tell the picker that shows them of a pick. */
    fun <T> loadImages(host: T) where T : Activity, T : OnDataChangedListener {
        val fromPostQuestion = host.intent.getBooleanExtra("is_from_post_question", false)
        val resolver = host.contentResolver
        // This uses setValue, so the call must come from the main thread; the dialog shows before
        // the worker starts.
        loading.value = true
        thread {
            val names = arrayListOf(GALLERY)
            // Gallery is seeded here so the getValue call below cannot throw.
            val byFolder = hashMapOf(GALLERY to ArrayList<BaseRowItem>())
            try {
                // A null cursor skips the loop and still posts Gallery with an empty list.
                resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                        val image = MediaImage(id,
                            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) ?: "",
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)),
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)) ?: "",
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)))
                        // One row object goes into both Gallery and the picture's own folder.
                        val row = ImageItemModel(image, fromPostQuestion)
                        val folder = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                        byFolder.getValue(GALLERY).add(row)
                        // A bucket named Gallery adds nothing more, so its pictures appear only
                        // once. For example, a picture in Camera goes to both Gallery and Camera.
                        // Camera joins the names the first time it is met, so folders are ordered
                        // by their newest picture.
                        if (folder != null && folder != GALLERY) {
                            if (folder !in byFolder) names.add(folder)
                            byFolder.getOrPut(folder) { ArrayList() }.add(row)
                        }
                    }
                }
                folders.postValue(names to byFolder)
            } catch (e: RuntimeException) {
                // A SecurityException for a missing read permission is a RuntimeException, so it
                // lands here.
                error.postValue(e.message ?: e.toString())
            }
            // Runs after either success or a caught failure.
            loading.postValue(false)
        }
    }

    /** A progress dialog while the images load. */
    fun observeLoading(activity: AppCompatActivity) {
        val dialog = ProgressDialogs.createProgressDialog(activity, false, null)
        loading.observe(activity) { if (it) dialog.show() else dialog.dismiss() }
    }

    /** A failed read of the images as an error message. */
    fun observeErrors(activity: AppCompatActivity) {
        error.observe(activity) { ToastHelper.showToast(activity, it, 2) }
    }

    companion object {
        const val GALLERY = "Gallery"
        /**
         * Every column read through getColumnIndexOrThrow must be listed here, or the read throws
         * and the load fails.
         */
        private val COLUMNS = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
    }
}
