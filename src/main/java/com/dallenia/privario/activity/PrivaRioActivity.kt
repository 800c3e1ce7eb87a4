/*
 * Lets the user pick an image from on-device folders shown in a three-column grid, or take a
 * camera photo, and returns it to the caller either as a saved JPEG path or through the sticker
 * editor. onCreate builds the grid over an empty "Gallery" list and asks for storage permissions.
 * Once they are granted, the view model's LiveData fills imagesByFolder and the folder spinner,
 * and spinner changes swap the adapter's list. Taps reach onModelSelected, which tracks
 * selectedImage, and the toolbar action then hands that image to returnProcessedImage or
 * openStickerEditor. Camera results are held in pendingRunnable and applied in onPostResume.
 */
package com.dallenia.privario.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.dallenia.privario.models.MediaImage
import app.common2.ImageFiles as CameraUtils
import app.common2.BitmapHelper as ImageUtils
import app.common2.ToastHelper as MessageUtils
import app.modules.core.TooltipManager
import app.forms.BaseActivity
import app.popup.TooltipUtil as TooltipHelper
import app.modules.privario.ImageItemModel
import app.deeplink.tracker.ScreenTracker
import app.modules.privario.R
import app.modules.privario.ui.ItemAdapter
import app.databinding6.AbstractPermissionDataBinding as ActivityPrivaRioV2Binding
import app.modules.privario.viewmodel.PrivaRioViewModel
import app.modules.privario.util.ImageCache
import app.modules.privario.util.OnDataChangedListener
import base.BaseRowItem as ListItem
import io.PageScrollListener
import java.io.File
import java.io.IOException

class PrivaRioActivity : BaseActivity(),
    AdapterView.OnItemSelectedListener,
    OnDataChangedListener,
    PageScrollListener {

    /**
     * Maps a folder name to its grid rows; it is replaced wholesale by the view model's map in
     * loadGalleryImages, and onCreate seeds a "Gallery" entry so the non-null lookups in
     * setupRecyclerView and the camera path succeed before any folder data arrives.
     */
    private var imagesByFolder: HashMap<String, ArrayList<ListItem>> = HashMap()
    private lateinit var binding: ActivityPrivaRioV2Binding
    private var imageAdapter: ItemAdapter<ListItem>? = null
    private var viewModel: PrivaRioViewModel? = null
    private var folderNames: ArrayList<String>? = null
    /**
     * Set by onModelSelected or by a camera capture, cleared on every spinner change so an image
     * from a previously shown folder is never returned.
     */
    private var selectedImage: MediaImage? = null
    private var permissionsGranted: Boolean = false
    /**
     * Key of the list that camera captures are inserted into; the shown code only ever sets it to
     * "Gallery", and spinner changes do not update it.
     */
    var selectedTag: String = "Gallery"
    private var isFromPostQuestion: Boolean = false
    private var addSticker: Boolean = false
    /**
     * Work deferred from onActivityResult and run once in onPostResume.
     */
    private var pendingRunnable: Runnable? = null
    private var photoFile: File? = null
    private var currentModel: ImageItemModel? = null
    /**
     * Passed unchanged from the incoming intent to the sticker editor.
     */
    private var isSonogram: Int = 0

    companion object {
        /**
         * Kept in the companion so it is shared across instances; only computeColumnWidth writes
         * it.
         */
        var gridColumnWidth: Int = 0
            private set

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, PrivaRioActivity::class.java)
        }
    }

    /**
     * Anchors the tooltip to the toolbar's third child when it exists; TooltipManager.show() runs
     * even when there is no such child.
     */
    override fun showNextButtonTooltip() {
        if (TooltipManager.isShown()) return
        if (binding.toolbar.getChildAt(2) != null) {
            val next: View = binding.toolbar.getChildAt(2)
            TooltipHelper.showTooltip(
                next,
                R.color.accent,
                text = getString(R.string.pb_tt_next_btn_title)
            )
        }
        TooltipManager.show()
    }

    /**
     * Sends the selected image and the sonogram flag to the sticker editor under request 3888,
     * whose OK result onActivityResult forwards to this activity's caller before finishing.
     */
    private fun openStickerEditor() {
        if (isBusy()) return
        if (selectedImage != null) {
            val intent = Intent(this, StickersActivityV2::class.java).apply {
                putExtra("image_path", selectedImage)
                putExtra("is_sonogram", isSonogram)
            }
            startActivityForResult(intent, 3888)
        } else {
            MessageUtils.showToast(
                this,
                getString(R.string.pb_select_moment_to_upload),
                2
            )
        }
    }

    /**
     * Collects only the permissions not yet granted; if any remain, it requests them under code 23
     * and returns false, with the answer arriving in onRequestPermissionsResult; if none remain,
     * it calls onPermissionsGranted synchronously and returns true.
     */
    fun ensurePermissions(permissionsList: List<String>): Boolean {
        val needRequest = ArrayList<String>()
        for (permission in permissionsList) {
            if (ContextCompat.checkSelfPermission(
                    this@PrivaRioActivity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                needRequest.add(permission)
            }
        }
        val granted: Boolean
        if (needRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                needRequest.toTypedArray<String>(),
                23
            )
            granted = false
        } else {
            onPermissionsGranted()
            granted = true
        }
        return granted
    }

    private fun loadGalleryImages() {
        imagesByFolder.clear()
        // The observer adopts the new map, but it updates the adapter, resets selectedTag, stores
        // the folder names and rebuilds the spinner only when the map has a "Gallery" key; a map
        // without one is stored but leaves the grid and spinner as they were.
        viewModel?.folders(this)?.observe(this, object :
            Observer<Pair<ArrayList<String>, HashMap<String, ArrayList<ListItem>>>> {
            override fun onChanged(it: Pair<ArrayList<String>, HashMap<String, ArrayList<ListItem>>>) {
                imagesByFolder = it.second
                if (imagesByFolder.containsKey("Gallery")) {
                    imageAdapter?.updateItems(imagesByFolder["Gallery"]!!)
                    selectedTag = "Gallery"
                    folderNames = it.first
                    setupFolderSpinner()
                }
            }
        })
    }

    private fun listStoragePermissions(): List<String> {
        val permissions = ArrayList<String>()
        permissions.add("android.permission.READ_EXTERNAL_STORAGE")
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
        return permissions
    }

    /**
     * Decodes the image's URI, rotates it by its EXIF data, and falls back to the unrotated bitmap
     * when rotation yields null. It saves the result as a JPEG in the cache and finishes with its
     * path. On error it shows a snackbar on the UI thread and keeps the activity open.
     */
    private fun returnProcessedImage(mediaImage: MediaImage) {
        ImageUtils.resizeBitmap(this@PrivaRioActivity, 0, 0, mediaImage.uri,
            object : ImageUtils.BitmapCallback<Bitmap?> {
                override fun onSuccess(result: Bitmap?) {
                    var bitmap: Bitmap? = ImageUtils.rotateByExif(
                        this@PrivaRioActivity,
                        result!!,
                        mediaImage.uri
                    )
                    if (bitmap == null) bitmap = result
                    val file: File? = ImageUtils.saveJpegToCache(this@PrivaRioActivity, bitmap!!)
                    val intent = Intent()
                    intent.putExtra("path", file!!.absolutePath)
                    // Echoes the caller's "key" extra back so the caller can match this result to
                    // its request.
                    intent.putExtra("key", getIntent().getStringExtra("key"))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun onError(error: String) {
                    runOnUiThread {
                        Snackbar.make(binding.recyclerView, R.string.pb_error_image, Snackbar.LENGTH_SHORT).show()
                    }
                }
            })
    }

    private fun readIntentExtras() {
        // Each extra falls back to false or 0 when absent; PrivarioFramesActivity sets addSticker
        // to true.
        isFromPostQuestion = intent.getBooleanExtra("is_from_post_question", false)
        isSonogram = intent.getIntExtra("is_sonogram", 0)
        addSticker = intent.getBooleanExtra("addSticker", false)
    }

    private fun computeColumnWidth() {
        binding.recyclerView.onLayoutManagerChanged()
        // Each grid cell spans a third of the screen width
        gridColumnWidth = resources.displayMetrics.widthPixels / 3
    }

    /**
     * Builds the spinner from folderNames and selects the "Gallery" entry; the listener is
     * attached before setSelection so that selection reaches onItemSelected, which loads that
     * folder into the grid.
     */
    private fun setupFolderSpinner() {
        if (folderNames != null) {
            val spinnerType = object : ArrayAdapter<CharSequence>(
                this@PrivaRioActivity.applicationContext,
                R.layout.custom_spinner, ArrayList<CharSequence>(folderNames!!.toList())
            ) {

                // Styles the collapsed spinner item with the primary text color.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    //Cast the spinner collapsed item (non-popup item) as a text view
                    val tv = super.getDropDownView(position, convertView, parent) as TextView
                    //Set the text color of the text view
                    tv.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.primary_text
                        )
                    )
                    return tv
                }
            }
            spinnerType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinner.adapter = spinnerType
            binding.spinner.onItemSelectedListener = this
            binding.spinner.setSelection(folderNames!!.indexOf("Gallery"))
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeAsUpIndicator(R.drawable.ic_back)
            ab.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Hides the permission prompt views and sets permissionsGranted, which the done action in
     * onOptionsItemSelected requires. It also sets the column width and clears ImageCache. The
     * folders observer is registered before loadImages is asked to fetch.
     */
    private fun onPermissionsGranted() {
        loadGalleryImages()
        binding.btnGrantPermission.visibility = View.GONE
        binding.txtPermission.visibility = View.GONE
        binding.imgStoragePermission.visibility = View.GONE
        permissionsGranted = true
        computeColumnWidth()
        ImageCache.clear()
        viewModel?.loadImages(this)
    }

    private fun uploadSelectedImage() {
        if (isBusy()) return

        val mediaImage = selectedImage
        if (mediaImage != null) {
            returnProcessedImage(mediaImage)
        } else {
            MessageUtils.showToast(
                this,
                getString(R.string.pb_select_moment_to_upload),
                2
            )
        }
    }

    private fun setupRecyclerView() {
        // Three columns, matching the width divided by three in computeColumnWidth.
        val layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        // Starts on the empty "Gallery" list seeded in onCreate; loadGalleryImages later pushes
        // real items through updateItems.
        imageAdapter = ItemAdapter(imagesByFolder[selectedTag]!!)
        binding.recyclerView.adapter = imageAdapter
    }

    fun capturePhoto() {
        try {
            // The target file is created and kept in photoFile before launching, because the 1888
            // result is resolved against it.
            photoFile = CameraUtils.createImageFile(this@PrivaRioActivity)
            val intent = CameraUtils.createCaptureIntent(this@PrivaRioActivity, photoFile)
            startActivityForResult(intent, 1888)
        } catch (e: IOException) {
            e.printStackTrace()
            Snackbar.make(binding.recyclerView, R.string.pb_error_image, Snackbar.LENGTH_SHORT).show()
        }

    }

    override fun onDataChanged() {

    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Hides the visibility indicator of a previously selected, different model, so only one item
     * shows as selected; tapping the same model again leaves it unchanged.
     */
    override fun onModelSelected(model: ImageItemModel) {
        if (currentModel != null && currentModel != model) {
            if (currentModel!!.visibility != null)
                currentModel!!.visibility!!.set(View.GONE)
        }
        currentModel = model
        selectedImage = model.image

    }

    @SuppressWarnings("ConstantConditions")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only OK results are handled. Code 23 forwards the data as this activity's result
            // without finishing, 1888 adopts the camera photo, and 3888 forwards the sticker
            // editor's result and finishes.
            when (requestCode) {
                23 -> {
                    setResult(Activity.RESULT_OK, data)
                }
                1888 -> {
                    if (photoFile != null) {
                        // The shared path must resolve, or the capture is silently dropped.
                        val imagePath = CameraUtils.resolveSharedPath(
                            this,
                            photoFile!!,
                            data
                        )
                        if (imagePath != null) {
                            val uri = Uri.fromFile(photoFile)
                            val file = MediaImage(0, uri, imagePath, photoFile!!.length(), ".jpg", 0, 0)
                            selectedImage = file
                            // Inserting into the grid is deferred to onPostResume instead of being
                            // done here.
                            pendingRunnable = object : Runnable {
                                override fun run() {
                                    val model = ImageItemModel(
                                        selectedImage!!,
                                        isFromPostQuestion
                                    )
                                    if (imagesByFolder[selectedTag] != null)
                                        // Inserts at index 1, so position 0 keeps its item; for
                                        // example [A, B, C] becomes [A, photo, B, C].
                                        imagesByFolder[selectedTag]!!.add(1, model)
                                    model.loadThumbnail(null, Glide.with(this@PrivaRioActivity))
                                    imageAdapter?.updateItems(imagesByFolder[selectedTag]!!)
                                }
                            }
                        }
                    } else {
                        Snackbar.make(binding.recyclerView, R.string.pb_error_image, Snackbar.LENGTH_SHORT).show()
                    }
                }
                3888 -> {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "Gallery" list must be seeded before setupRecyclerView, and the intent extras read
        // before any menu or camera handling uses them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_booth_v2)
        viewModel = ViewModelProvider(this).get(PrivaRioViewModel::class.java)
        imagesByFolder["Gallery"] = ArrayList()
        setupToolbar()
        readIntentExtras()
        setupRecyclerView()
        binding.btnGrantPermission.isActivated = true
        binding.btnGrantPermission.isEnabled = true
        binding.btnGrantPermission.setOnClickListener {
            ensurePermissions(listStoragePermissions())
        }
        // Asked once at start; the grant button repeats the same request if it was refused.
        ensurePermissions(listStoragePermissions())
        logExtras(intent.extras, "PrivaRioActivity")
        viewModel?.observeLoading(this)
        viewModel?.observeErrors(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_post_photo, menu)
        val item = menu.findItem(R.id.menu_photo)
        // Reads "next" in sticker mode and "done" otherwise, tinted with the accent color over the
        // full title length.
        var builder: SpannableString =
            SpannableString(if (addSticker) getString(R.string.community_btn_next) else getString(R.string.contest_lbl_done))
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.accent)), 0, builder.length, 0)
        item.title = builder
        return super.onCreateOptionsMenu(menu)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedImage = null
        if (imageAdapter != null) {
            // The spinner position indexes folderNames, which was the source list of the spinner's
            // adapter.
            val key: String = folderNames!![position]
            imageAdapter?.updateItems(imagesByFolder[key]!!)

        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        selectedImage = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // In sticker mode the editor opens regardless of permission state; otherwise upload
            // runs only after permissions were granted. The event is consumed either way.
            R.id.menu_photo -> {
                if (addSticker)
                    openStickerEditor()
                else {
                    if (permissionsGranted) {
                        uploadSelectedImage()
                    }
                }
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs the camera insertion only once and clears it so later resumes do not insert the
        // photo again.
        if (pendingRunnable != null) {
            pendingRunnable!!.run()
            pendingRunnable = null
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            23 -> {
                // Keeps only the denied permissions, keyed by name.
                val denyPermissions = HashMap<String, Int>()
                for (i in grantResults.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        denyPermissions[permissions[i]] = grantResults[i]
                    }
                }
                if (denyPermissions.isNotEmpty()) {
                    var showRationale = false
                    // Shows the rationale snackbar if the system would show a rationale for at
                    // least one denied permission.
                    for ((key) in denyPermissions) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                key
                            )
                        ) {
                            showRationale = true
                        }
                    }
                    if (showRationale) {
                        val bar = Snackbar.make(binding.contentView, R.string.pb_allow_storage_2, Snackbar.LENGTH_INDEFINITE)
                        bar.setAction(R.string.contest_allow) {
                            ensurePermissions(listStoragePermissions())
                        }
                        bar.show()
                    } else {
                        // No rationale to show, so the retry is handed to
                        // requestPermissionsFromView with the same request code.
                        requestPermissionsFromView(
                            23,
                            binding.contentView
                        )
                    }
                } else {
                    // Every permission in the result was granted.
                    onPermissionsGranted()
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen("PhotoBoothActivityV2")
    }
}
