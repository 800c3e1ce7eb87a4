/*
 * Shows the saved image paths for one form field as removable thumbnails, keeping them in the
 * observable `photoListMap` keyed by field key. Any `put` into the map, from `addImage` or the
 * delayed `restoreImages`, fires a callback that re-renders the thumbnails when the key is
 * `fieldKey` and the list is non-empty. Removing a thumbnail edits the list in place, fixes
 * `form.profilePicture` if it pointed at that path, and drops the child view directly. The view's
 * `tag` is set to the map when images are expected and to "" otherwise.
 */
package com.dallenia.profile.v2.ui.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap
import app.forms.EditProfileBaseFragment
import app.forms.validation.FormResponse
import app.forms.validation.ProfileField
import app.forms.validation.ProfileFormValidator
import app.resources.DrawableResources
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.imageview.ShapeableImageView
import dagger.hilt.android.internal.managers.FragmentComponentManager

@SuppressLint("ViewConstructor")
class ImageUploadView(
    fragment: EditProfileBaseFragment,
    field: ProfileField,
    fieldKey: String,
    fieldLabel: String,
    val hint: String,
    private val savedImagePaths: String?
) : EditProfileView(fragment, field, fieldKey, fieldLabel) {

    /**
     * Values are mutable lists. Changing a list in place does not notify the callback; only `put`
     * does.
     */
    var photoListMap: ObservableArrayMap<String, ArrayList<String>> = ObservableArrayMap()

    init {
        inflate(context, LayoutRes.row_image_upload, this)

        setUpViews()
    }

    override fun validate(): Boolean {
        val validationResult = ProfileFormValidator.validateField(
            form,
            field,
            originalForm,
            context
        )
        // Unlike the email row, a failed check here shows no message and only returns false.
        return !(validationResult is FormResponse.Error)
    }

    fun renderImages(
        view: View,
        imagePathList: java.util.ArrayList<String>,
        key: String
    ) {
        // The hosting Activity is resolved from the view's context. Rendering stops if the
        // activity is finishing or destroyed, because Glide will not start loads for a destroyed
        // activity.
        val activity = FragmentComponentManager.findActivity(view.context) as Activity
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val linearLayout: LinearLayout
        linearLayout = view.findViewById(IdRes.img_container)
        // Each render rebuilds the container from the full list, so repeated map changes replace
        // thumbnails instead of appending to them.
        linearLayout.removeAllViews()
        for (imagePath in imagePathList) {
            val rootView = LayoutInflater.from(activity).inflate(
                LayoutRes.row_image_dynamic,
                null
            )
            val imgProfile = rootView.findViewById<ShapeableImageView>(IdRes.img_image)
            val imgRemove = rootView.findViewById<AppCompatImageView>(IdRes.img_close)
            // The placeholder is shown both while loading and if the load fails.
            Glide.with(activity)
                .load(imagePath)
                .apply(RequestOptions.centerCropTransform().placeholder(DrawableResources.image_profile_placeholder)
                    .error(DrawableResources.image_profile_placeholder)).into(imgProfile)
            linearLayout.addView(rootView)
            // The path is removed from the list first, so the fallback picks the next remaining
            // path. Example: with list [a, b] and profilePicture a, removing a leaves [b] and sets
            // profilePicture to b. Removing the last image sets it to "".
            imgRemove.setOnClickListener {
                removeImage(view, key, imagePath)
                if (form.profilePicture == imagePath) {
                    form.profilePicture = photoListMap[key]?.firstOrNull() ?: ""
                }
                linearLayout.removeView(rootView)
                updateAddButton(linearLayout, view)
            }
            // This runs once per path, so an empty list never reaches it and leaves the add button
            // as it was.
            updateAddButton(linearLayout, view)
        }
    }

    private fun updateAddButton(
        linearLayout: LinearLayout,
        view: View
    ) {
        // The add button is hidden as soon as one thumbnail exists.
        if (linearLayout.childCount >= 1) {
            view.findViewById<AppCompatImageView>(IdRes.img_add).visibility = View.GONE
        } else {
            view.findViewById<AppCompatImageView>(IdRes.img_add).visibility = View.VISIBLE
        }
    }

    private fun setUpViews() {
        val tvTitle = findViewById<AppCompatTextView?>(IdRes.txt_label)
        val tvHint = findViewById<AppCompatTextView?>(IdRes.txt_hint)
        tvTitle?.text = fieldLabel
        tvHint?.text = hint
        photoListMap.clear()

        photoListMap.addOnMapChangedCallback(object :
            ObservableMap.OnMapChangedCallback<ObservableMap<String, ArrayList<String>>, String, ArrayList<String>>() {
            // Keys other than `fieldKey`, and null or empty lists, are ignored, so emptying the
            // list through `put` does not clear the thumbnails.
            override fun onMapChanged(sender: ObservableMap<String, ArrayList<String>>, key: String) {
                val path = photoListMap[key]

                if (path != null && path.isNotEmpty()) {
                    if (fieldKey == key) {
                        renderImages(this@ImageUploadView, photoListMap[key]!!, key)
                        tag = photoListMap
                    }
                }
            }
        })

        // Restoring waits 500 ms on the thread's Handler. `tag` is set to the map right away,
        // before the paths are actually restored.
        if (savedImagePaths.isNullOrEmpty().not()) {
            // Restore the saved image paths after a short delay
            Handler().postDelayed({
                restoreImages()
            }, 500)

            tag = photoListMap
        } else {
            tag = ""
        }
    }

    private fun restoreImages() {
        // Saved paths may hold several comma-separated entries
        if (savedImagePaths != null && savedImagePaths.trim().contains(",")) {
            val picturePaths = savedImagePaths.trim().split(",")
            photoListMap[fieldKey] = picturePaths as ArrayList<String>
        } else {
            // This branch is reached from setUpViews only when `savedImagePaths` is non-empty, so
            // the `!!` holds there.
            photoListMap[fieldKey] = arrayListOf(savedImagePaths!!)
        }
    }


    /**
     * The path is appended to the existing list, or to a new one. The following `put` stores the
     * list and fires the callback that re-renders it.
     */
    fun addImage(key: String, value: String) {
        var imageList: ArrayList<String>? = if (photoListMap.containsKey(key)) {
            photoListMap[key]
        } else {
            ArrayList()
        }
        imageList?.let {
            imageList.add(value)
        }
        photoListMap?.put(key, imageList)
    }

    /**
     * The list is changed in place, so no re-render fires. The caller removes the thumbnail view
     * itself.
     */
    private fun removeImage(view: View, key: String, imagePath: String) {
        if (photoListMap.containsKey(key)) {
            photoListMap[key]?.remove(imagePath)
            view.tag = photoListMap
        } else {
            view.tag = ""
        }

    }

}
