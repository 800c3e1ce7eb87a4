package ui

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.ImageValidations
import dagger.hilt.android.internal.managers.FragmentComponentManager
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes

/**
 * Manages multi-image picker form fields.
 *
 * - [createImageView] — inflates [layout_image_form_new] and attaches an [ImagePathObserver].
 * - [showImages] — renders selected images as thumbnails inside the field view; adds a remove
 *   button per image.
 * - [storeFieldValue]/[addImagePath]/[removeImagePath] — maintain the in-memory [imagePaths]
 *   observable map.
 */
object ImageFormBuilder {

    /**
     * Refreshes an image field's thumbnail strip.
     *
     * Does nothing when the field's activity is finishing or destroyed. Otherwise removes all
     * existing thumbnails, loads each path via Glide, wires a per-thumbnail remove button, and
     * calls [updateAddButton] to show/hide the "add" button.
     *
     * @param view The field's inflated view.
     * @param imagePathList Current list of image paths (local or remote URLs).
     * @param key Unique field key used to update the [imagePaths] map.
     */
    fun showImages(view: View, imagePathList: ArrayList<String>, key: String) {
        // Glide refuses loads for a destroyed activity, so nothing is drawn once it is finishing
        // or destroyed.
        val activity = FragmentComponentManager.findActivity(view.context) as Activity
        if (!activity.isFinishing && !activity.isDestroyed) {
            val llImages = view.findViewById<LinearLayout>(Ids.img_container)
            // Old thumbnails are cleared first so repeated calls do not duplicate them.
            llImages.removeAllViews()
            for (path in imagePathList) {
                val thumbnailView = LayoutInflater.from(activity).inflate(LayoutRes.row_image_dynamic, null)
                val imgImage = thumbnailView.findViewById<ShapeableImageView>(Ids.img_image)
                val imgRemove = thumbnailView.findViewById<AppCompatImageView>(Ids.img_close)
                val placeHolder = DrawableRes.ic_placeholder_circle
                Glide.with(activity)
                    .load(path)
                    .apply(RequestOptions.centerCropTransform().error(placeHolder).placeholder(placeHolder))
                    .into(imgImage)
                llImages.addView(thumbnailView)
                imgRemove.setOnClickListener {
                    // Each listener captures its own path and row, so a tap removes exactly that
                    // image.
                    onImageRemoved(view, key, path, llImages, thumbnailView, it)
                }
                // This runs once per image, and the last call sees the full count. An empty list
                // never calls it, leaving the add button as it was.
                updateAddButton(llImages, view)
            }
        }
    }

    /**
     * Called when the user taps the remove button on an image thumbnail.
     *
     * Removes the path from [imagePaths], removes the thumbnail view, and calls
     * [updateAddButton] to reassess whether more images may be added.
     */
    private fun onImageRemoved(
        view: View,
        key: String,
        path: String,
        llImages: LinearLayout,
        thumbnailView: View,
        it: View
    ) {
        removeImagePath(view, key, path)
        llImages.removeView(thumbnailView)
        updateAddButton(llImages, view)
    }

    /** Observable map of image path lists per field key. */
    var imagePaths = ObservableArrayMap<String, ArrayList<String>?>()

    /**
     * [ObservableMap.OnMapChangedCallback] attached to [imagePaths].
     *
     * When the entry for the observed field's key changes and is non-empty, shows its images via
     * [showImages] and stores the map as the view's tag.
     */
    private class ImagePathObserver(
        private val field: FormFields,
        private val childView: View
    ) : ObservableMap.OnMapChangedCallback<ObservableMap<String, ArrayList<String>?>, String, ArrayList<String>?>() {
        override fun onMapChanged(
            sender: ObservableMap<String, ArrayList<String>?>?,
            key: String?
        ) {
            // Every attached observer hears every change; only the one whose field key matches
            // redraws. Empty lists are ignored, so removing the last image leaves drawing to
            // onImageRemoved.
            if (imagePaths[key]?.isNotEmpty() == true && field.key == key) {
                showImages(childView, imagePaths[key]!!, key!!)
                childView.tag = imagePaths
            }
        }

    }

    /**
     * Parses the field's comma-separated [FormFields.value] into [imagePaths] if it contains a
     * comma, otherwise stores the value as a single-element list.
     */
    fun storeFieldValue(field: FormFields){
        // Items are trimmed after splitting, e.g. "a.jpg, b.jpg" gives "a.jpg" and "b.jpg". A
        // value without a comma becomes a one-item list.
        if (!field.value.isNullOrEmpty() && field.value?.trim()?.contains(",") == true) {
            val stringList = field.value?.trim()?.split(",")?.map { it.trim() }
            // Storing into the map fires the observers, which draw the thumbnails.
            imagePaths[field.key] = stringList as ArrayList<String>
        } else imagePaths[field.key] = arrayListOf(field.value!!)
    }

    /**
     * Inflates and initialises a [layout_image_form_new] view for [field].
     *
     * Sets the field label, clears [imagePaths] and attaches an [ImagePathObserver] to it. When the
     * field has a value, it is stored via [storeFieldValue] after a 500 ms delay and the
     * [imagePaths] reference becomes the view tag; otherwise the tag is an empty string.
     */
    fun createImageView(context: Context, field: FormFields): View {
        val view = LayoutInflater.from(context).inflate(LayoutRes.layout_image_form_new, null)
        val label = view.findViewById<View>(Ids.text) as TextView?
        label?.text = field.label
        imagePaths.clear()
        val observer = ImagePathObserver(field, view)
        imagePaths.addOnMapChangedCallback(observer)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                imagePaths.addOnMapChangedCallback(observer)
            }

            override fun onViewDetachedFromWindow(v: View) {
                imagePaths.removeOnMapChangedCallback(observer)
            }
        })

        if (!field.value.isNullOrEmpty()) {
            // Storing waits 500 ms on the current thread's looper, so thumbnails appear only then;
            // the observer is already attached.
            Handler().postDelayed({
                storeFieldValue(field)
            }, 500)
            // The tag is the map itself, so it reflects paths stored later.
            view.tag = imagePaths
        } else view.tag = ""

        return view
    }

    /**
     * Updates the visibility of the "add image" button on the image-picker field view.
     *
     * Hides the button when the thumbnail count ≥ [ImageValidations.maxCount]; shows it otherwise.
     */
    fun updateAddButton(llImages: LinearLayout, fieldView: View) {
        // The field must already be set as a keyed tag under this id, or the cast throws. This
        // keyed tag is separate from the plain view tag.
        val fields = fieldView.getTag(StringRes.pb_hashtags) as FormFields
        val validation = DynamicFormRenderer().getImageValidation(fields)
        // Without a max count, the button keeps its visibility. For example, maxCount 3 with 3
        // thumbnails hides it and with 2 shows it.
        validation?.maxCount?.toInt()?.let { maxCount ->
            if (llImages.childCount >= maxCount) fieldView.findViewById<AppCompatImageView>(Ids.img_add).visibility = View.GONE
            else fieldView.findViewById<AppCompatImageView>(Ids.img_add).visibility = View.VISIBLE
        }
    }

    /** Appends [path] to the list stored at [key] in [imagePaths]. */
    fun addImagePath(key: String,path:String) {
        val list = if (imagePaths.containsKey(key)) imagePaths[key]
        else ArrayList()
        list?.add(path)
        // Writing the list back is what notifies the observers; adding to it alone would not.
        imagePaths[key] = list
    }

    /**
     * Removes [path] from the list stored at [key] and syncs the map to the view tag, or sets an
     * empty tag when [key] is absent.
     */
    fun removeImagePath(fieldView: View, key: String, path:String){
        if (imagePaths.containsKey(key)) {
            // Removing in place notifies no observer, so onImageRemoved drops the thumbnail
            // itself.
            imagePaths[key]?.remove(path)
            fieldView.tag = imagePaths
        } else fieldView.tag = ""
    }
}
