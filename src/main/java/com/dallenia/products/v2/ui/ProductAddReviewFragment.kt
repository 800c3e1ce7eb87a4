/*
 * Collects a star rating, a title, a description and optional photos for a product review, checks
 * them, uploads any photos and then posts the review, handing the result to the host activity.
 * Picked image paths arrive in onActivityResult and are shown as thumbnails. Rating and text
 * changes only restyle the submit button. A tap on submit runs validateAndSubmit, then
 * uploadImagesAndSubmit when photos exist, then submitReview. The arguments are read in onAttach,
 * before onCreateView uses productDetail, and every helper that touches mBinding needs
 * onCreateView to have run first.
 */
package com.dallenia.products.v2.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dallenia.products.v2.data.ProductsEndPointsV2
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.dallenia.utils.network.RewardUpdate
import animation.setGone
import animation.setVisible
import app.base3.BaseFragment
import databinding.FragmentAddReviewBinding
import app.common2.ImagePreparer
import app.common2.ImageUploader
import app.common2.NetworkUtils
import app.common2.ToastHelper
import callback.LoadCallback
import core.CoreApp
import app.log.Logger
import app.network.RetrofitFactory
import app.product.ui.ProductAnalyticsTracker
import app.product.ui2.ProductShortInfoViewModel
import resource.Error
import resource.Failure
import resource.Success
import product.ProductRepository
import product.ProductReviewViewModel
import resources.R
import org.json.JSONArray
import org.json.JSONObject

class ProductAddReviewFragment : BaseFragment() {

    private val TAG = "AddReviewFragment"
    /**
     * Request code passed to startActivityForResult when the image picker is opened.
     */
    private val galleryRequestCode = 1000

    private lateinit var mBinding: FragmentAddReviewBinding
    private lateinit var mInteractor: ProductReviewViewModel
    private var productDetail: ProductDetailsEntityV2.ProductDetail? = null
    private var product: ProductDetailsEntityV2.Product? = null
    private var productId: String? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Local paths of the picked images. Their order matches the child order of imagesContainer,
     * and the close button on each thumbnail relies on that.
     */
    var imagePaths: ObservableArrayList<String> = ObservableArrayList()
    private var reviewData: HashMap<String, String> = HashMap()
    /**
     * Filled from the ImagePreparer result. The URLs go into the "images" JSON of the request, and
     * both lists are handed to ImageUploader.
     */
    private var uploadedImageUrls = ArrayList<String>()
    private var uploadedImageKeys = ArrayList<String>()
    /**
     * Used only for the remaining-characters counter, for example 120 - 15 typed characters shows
     * 105. Nothing in this class limits the input.
     */
    val titleMaxLength = 120
    /**
     * String form of the last rating-bar value, such as "4.0". It stays empty until the user first
     * changes the rating and is used only for analytics.
     */
    private var ratingValue: String = ""


    /**
     * Any returned intent that carries a "path" extra adds that image and rebuilds every
     * thumbnail.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // The photo booth returns the picked image under "path"
            if (data.extras?.containsKey("path") == true) {
                imagePaths.add(data.getStringExtra("path"))
                refreshImageViews()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These keys are the ones newInstance writes. product and productDetail may be null, which
        // the later code handles with safe calls.
        productDetail = arguments?.getParcelable("product_details")
        product = arguments?.getParcelable("product")
        productId = arguments?.getString("product_id")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismissal is tracked only when the user has given a rating and picked at least one
        // image. The callback then disables itself before calling onBackPressed again, so the
        // dispatcher falls through to the default back handling instead of reaching this callback
        // a second time.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (ratingValue.isNotEmpty() && imagePaths.size > 0) {
                    ProductAnalyticsTracker.trackDismissAddReview(ratingValue, imagePaths.size.toString(),
                        productDetail?.masterProductKey)
                }
                isEnabled = false // Disable if need
                activity?.onBackPressed()
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new repository and view model are built from the shared Retrofit instance each time
        // the view is created.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_add_review, container, false)


        val retrofit = RetrofitFactory.getRetrofit()
        val repo = ProductRepository(retrofit.create(ProductsEndPointsV2::class.java))
        mInteractor = ProductReviewViewModel(repo)

        // The short product header is bound only when product details were passed in.
        productDetail?.let {
            mBinding.lytShortInfo.setViewModel(ProductShortInfoViewModel(it, Glide.with(this)))
        }

        // The lambda parameter has the same name as the field, so this. is needed to store the
        // value on the fragment.
        mBinding.ratingBar.setOnRatingBarChangeListener { _, ratingValue, _ ->
            this.ratingValue = ratingValue.toString()
            updateSubmitButtonState()
        }

        mBinding.btnGallery.setOnClickListener {
            openPrivaRio()
        }

        mBinding.imgAdd.setOnClickListener {
            openPrivaRio()
        }

        // Validate the form and submit or show error.
        mBinding.btnSubmit.setOnClickListener {

            validateAndSubmit()

        }

        // One watcher serves both fields. An edit to either field recomputes the title counter
        // from the title length alone, and afterTextChanged restyles the submit button.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mBinding.tvTitleCount.text = (titleMaxLength - mBinding.etTitle.length()).toString()
            }

            override fun afterTextChanged(s: Editable) {
                updateSubmitButtonState()
            }
        }

        // Shows the full allowance before anything has been typed.
        mBinding.tvTitleCount.text = "$titleMaxLength"
        mBinding.etTitle.addTextChangedListener(watcher)
        mBinding.etDescription.addTextChangedListener(watcher)

        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        ProductAnalyticsTracker.trackAddReviewVisit(productDetail?.masterProductKey,
            "ProductAddReviewFragment")
    }

    /**
     * Throws away every thumbnail and inflates one row per path in imagePaths. The close button
     * finds its row's position in the container and removes the same index from imagePaths, which
     * works because both keep the same order. After a removal, the other rows stay in place
     * without a rebuild.
     */
    private fun refreshImageViews() {
        mBinding.imagesContainer.removeAllViews()
        imagePaths.forEach {
            val view: View = layoutInflater.inflate(R.layout.row_image, null)

            val imgImage = view.findViewById<AppCompatImageView>(R.id.img_image)
            val imgClose: ImageView = view.findViewById<AppCompatImageView>(R.id.img_close)


            Glide.with(this).load(it)
                .apply(RequestOptions.centerCropTransform().error(R.drawable.placeholder_square).placeholder(
                    R.drawable.placeholder_square))
                .into(imgImage)

            mBinding.imagesContainer.addView(view)

            imgClose.setOnClickListener {
                val indexOfChild = mBinding.imagesContainer.indexOfChild(view)
                imagePaths.removeAt(indexOfChild)
                mBinding.imagesContainer.removeView(view)
                updateGalleryVisibility()
            }
        }

        updateGalleryVisibility()
    }

    private fun showToast(message: String) {
        ToastHelper.showToast(requireContext(), message, 1)
    }

    /**
     * Creates one non-cancelable dialog the first time and reuses it on later calls. It is not
     * shown while isStateInvalid is true, and it is not shown a second time if it is already
     * visible.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext()).apply {
                setCancelable(false)
            }
            progressDialog?.setMessage(getString(R.string.activities_please_wait))
        }
        if (isStateInvalid) return
        if (progressDialog?.isShowing != true) {
            progressDialog?.show()
        }

    }

    private fun dismissProgressDialog() {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    /**
     * Only toggles isActivated, which changes the look; the button stays clickable, so
     * validateAndSubmit still reports errors. For example, with rating 3, the title "Great item"
     * (10 trimmed characters) and a 49-character description, the button stays inactive until one
     * more description character is typed.
     */
    private fun updateSubmitButtonState() {
        if (mBinding.ratingBar.rating == 0f) {
            mBinding.btnSubmit.isActivated = false
            return
        }
        if (!mBinding.etTitle.text.isNullOrEmpty() && mBinding.etTitle.text.trim().length >= 10 && !mBinding.etDescription.text.isNullOrEmpty() && mBinding.etDescription.text.trim().length >= 50) {
            mBinding.btnSubmit.isActivated = true
        } else {
            mBinding.btnSubmit.isActivated = false
        }
    }

    companion object {
        /**
         * Writes the argument keys that onAttach reads. product defaults to null.
         */
        fun newInstance(
            productDetail: ProductDetailsEntityV2.ProductDetail?,
            productId: String?, product: ProductDetailsEntityV2.Product? = null
        ): ProductAddReviewFragment {

            val fragment = ProductAddReviewFragment()
            val args = Bundle()
            args.putParcelable("product_details", productDetail)
            args.putParcelable("product", product)
            args.putString("product_id", productId)

            fragment.arguments = args

            return fragment
        }
    }

    private fun updateGalleryVisibility() {
        // More than four children means five or more thumbnails, so both add buttons are hidden.
        // Removing one thumbnail brings the count back to four and shows the buttons again.
        if (mBinding.imagesContainer.childCount > 4) {
            mBinding.btnGallery.setGone()
            mBinding.imgAdd.setGone()
        } else {
            mBinding.btnGallery.setVisible()
            mBinding.imgAdd.setVisible()
        }
    }

    /**
     * Nothing happens if the application object is not a CoreApp or returns no intent.
     */
    private fun openPrivaRio() {
        (requireContext().applicationContext as? CoreApp)?.createImagePickerIntent(22)
            ?.let { startActivityForResult(it, galleryRequestCode) }
    }

    private fun hideKeyboard() {
        if (isStateInvalid) return
        // If no view has focus, a new unattached View is used so that there is still a view to get
        // a window token from.
        val view = requireActivity().currentFocus ?: View(activity)
        val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Checks the network itself because it is reached either directly or after the photo upload
     * has finished. The result is observed with viewLifecycleOwner. On Success, the host activity
     * is cast to ReviewSuccessListener, so the host must implement that interface.
     */
    private fun submitReview(data: HashMap<String, String>) {
        if (isStateInvalid) return
        hideKeyboard()
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            dismissProgressDialog()
            showToast(getString(R.string.recycler_internet_msg))
            return
        }
        showProgressDialog()


        mInteractor.addReview(data).observe(viewLifecycleOwner) {
            when (it) {
                is Success -> {
                    if (isStateInvalid) return@observe
                    ProductAnalyticsTracker.trackReviewAdded(ratingValue, imagePaths.size.toString(),
                        productDetail?.masterProductKey)
                    ProductAnalyticsTracker.trackSubmitReview(productId)
                    dismissProgressDialog()
                    val response = it.data
                    (activity as ReviewSuccessListener).onReviewSubmitted(response.rewardUpdate)
                }
                is Error -> {
                    Logger.d(TAG, "API Error is: $it")
                    dismissProgressDialog()
                    showToast(getString(R.string.recycler_something_went_wrong))
                }
                is Failure -> {
                    dismissProgressDialog()
                    Logger.e(TAG, "Failure", it.throwable)
                    showToast(getString(R.string.recycler_something_went_wrong))
                }
            }
        }
    }

    /**
     * Builds an "images" value such as [{"image":"<url>"}] from the prepared URLs and stores it as
     * a string in data. The review is posted only from the upload's onSuccess; an upload error
     * dismisses the dialog and shows a toast.
     */
    private fun uploadImagesAndSubmit(data: HashMap<String, String>) {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastHelper.showToast(requireContext(), getString(R.string.recycler_internet_msg), 1)
            return // Exit if there's no internet connection
        }
        showProgressDialog()
        if (imagePaths.size > 0) {
            val array: JSONArray = JSONArray()
            // Passes a copy of the list, so ImagePreparer works on its own list rather than on the
            // observable one.
            val trackedItems = ImagePreparer.prepareImages(requireContext(), ArrayList(imagePaths))
            uploadedImageUrls = trackedItems.pendingPages
            uploadedImageKeys = trackedItems.trackedPages

            uploadedImageUrls.map { array.put(JSONObject().apply { put("image", it) }) }

            data["images"] = array.toString()
        }
        ImageUploader.upload(requireContext(), uploadedImageKeys, uploadedImageUrls, object : LoadCallback {
            override fun onError(error: Exception) {
                dismissProgressDialog()
                Logger.e(TAG, "UploadWithTransferUtility: Upload Failed!", error)
                ToastHelper.showToast(requireContext(), getString(R.string.recycler_something_went_wrong), 2)
            }

            override fun onSuccess() {
                submitReview(data)
            }

        })

    }

    /**
     * Checks run in order: rating, title present, title at least 10 trimmed characters,
     * description present, description at least 50. The first check that fails shows its toast and
     * stops.
     */
    private fun validateAndSubmit() {
        if (mBinding.ratingBar.rating <= 0f) {
            showToast(getString(R.string.product_rating_error))
            return
        }
        if (mBinding.etTitle.text.isNullOrEmpty()) {
            showToast(getString(R.string.product_review_title_error))
            return
        }
        if (mBinding.etTitle.text.trim().length < 10) {
            showToast(getString(R.string.product_review_title_length_error))
            return
        }
        if (mBinding.etDescription.text.isNullOrEmpty()) {
            showToast(getString(R.string.product_review_description_error))
            return
        }
        if (mBinding.etDescription.text.trim().length < 50) {
            showToast(getString(R.string.product_review_description_length_error))
            return
        }
        // A new map on every attempt keeps an "images" entry from an earlier attempt out of the
        // request.
        reviewData = HashMap()
        if (product != null) {
            reviewData["master_product_key"] = product?.masterProductKey.toString()
        } else {
            // Uses the product's key when a product was passed. Otherwise it uses the details'
            // key, falling back to productId; for example, with no details and productId "p1", the
            // key is "p1". If all three are null, toString() gives the text "null".
            reviewData["master_product_key"] = (productDetail?.masterProductKey ?: productId).toString()
        }
        // Sent as the float text, such as "4.0".
        reviewData["ratings"] = mBinding.ratingBar.rating.toString()
        reviewData["title"] = mBinding.etTitle.text.toString().trim()
        reviewData["description"] = mBinding.etDescription.text.toString().trim()
        if (imagePaths.size > 0) {
            uploadImagesAndSubmit(reviewData)
        } else {
            submitReview(reviewData)
        }
    }

    /**
     * The host activity implements this to receive the reward update after a review is posted
     * successfully.
     */
    interface ReviewSuccessListener {
        fun onReviewSubmitted(rewardUpdate: RewardUpdate?)
    }
}
