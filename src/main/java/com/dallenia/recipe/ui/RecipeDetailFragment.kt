/*
 * Shows one recipe's detail screen: a collapsing header with an image pager, tags, properties, a
 * reference link and an allergy note, plus tabs for ingredients and steps. onAttach reads either a
 * parcelled landing recipe or a plain id from the arguments. onCreateView binds that recipe as an
 * immediate preview, and onViewCreated starts a view-model fetch whose Success result rebinds the
 * header and builds the tabs. Bookmark clicks from the header or toolbar checkbox flip the shared
 * isBookmarked flag and send the new state to the server; each reply then sets both checkboxes.
 * Scrolling the app bar past its halfway point swaps the header controls for a compact toolbar.
 */
package com.dallenia.recipe.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import app.base3.BaseFragment
import app.ads.BannerAdHelper
import app.ads.remoteconfig.AdsFlags
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.WindowStyler
import app.databinding2.PageLayoutBinding
import app.databinding2.RecipePropertyBinding
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.PropertyEntity
import app.engine.database.recipe.model.TagsEntity
import app.log.Logger
import app.network.RetrofitFactory
import app.recipe.ArrayResourceIds
import com.velvovan.app.R.color as Colors
import com.velvovan.app.R.dimen as Dimensions
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.layout as Layouts
import app.recipe.RecipeAnalytics
import app.recipe.RecipeEntityMapper
import com.velvovan.app.R.string as Strings
import app.recipe.viewmodel.RecipeDetailViewModel
import app.util.storage.DatabaseProvider

import animation.loadImageWithTransitionName
import animation.setGone
import animation.setVisible

import dao.BookmarkRepository
import network.RecipeRepository
import recipe.detail.DepthPageTransformer
import recipe.detail.ImagePagerAdapter
import recipe.detail.RecipeDetailsPagerAdapter
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.dallenia.recipe.RecipeEndPoint
import com.dallenia.recipe.data.Detail
import com.dallenia.recipe.data.Ingredient
import com.dallenia.recipe.data.RecipeDetailResponse
import com.dallenia.recipe.data.Step
import com.dallenia.recipe.repository.RecipeInteractor
import com.dallenia.utils.network.Response

import kotlin.math.abs

/**
 * Listens to its own app bar offsets. It is registered in setupToolbar, so the header and toolbar
 * visibility follow the scroll position.
 */
class RecipeDetailFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener {
    private var bookmarkRepository: BookmarkRepository? = null
    private var viewModel: RecipeDetailViewModel? = null
    private var recipeInteractor: RecipeInteractor? = null
    /**
     * Flipped by both branches of onOffsetChanged. Each branch therefore runs once per crossing of
     * the halfway mark, not on every scroll callback.
     */
    private var isToolbarCollapsed = false
    /**
     * The bookmark state that onBookmarkClick reads and flips. Server replies and the loaded
     * detail overwrite it, so it tracks the two checkboxes.
     */
    private var isBookmarked = ObservableBoolean(false)
    /**
     * Holds the bookmark network subscriptions so that onDestroyView can drop them together with
     * the view.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private lateinit var tabTitles: Array<String>

    /**
     * Raw value stored under "recipe_data" by newInstanceWithRecipeId. When it is non-empty it
     * wins over the landing recipe's id.
     */
    private var recipeDataJson: String? = null
    /**
     * The id used for fetching, bookmarking and analytics. Each successful fetch replaces it with
     * detail.id as a string.
     */
    private var recipeId: String? = null
    /**
     * Filled from the loaded detail and sent as the share text. It stays null until a fetch
     * succeeds.
     */
    private var shareUrl: String? = null
    /**
     * Preview data passed in by newInstance. Other code may read it, but only onAttach assigns it.
     */
    var landingRecipe: LandingRecipeEntity? = null
        private set


    /**
     * Non-null only between onCreateView and the end of the view. Every access goes through ?. so
     * late callbacks do nothing.
     */
    private var binding: PageLayoutBinding? = null

    companion object {

        /**
         * Stores the recipe under the key "recipe data", with a space. onAttach reads it back as a
         * parcelable.
         */
        fun newInstance(recipeData: LandingRecipeEntity?): RecipeDetailFragment {
            val fragment = RecipeDetailFragment()
            val args = Bundle().apply {
                putParcelable("recipe data", recipeData)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores the id as a string under "recipe_data", with an underscore. This key differs from
         * the one newInstance uses, so onAttach can tell the two apart.
         */
        fun newInstanceWithRecipeId(recipeId: String?): RecipeDetailFragment {
            val fragment = RecipeDetailFragment()
            val args = Bundle().apply {
                putString("recipe_data", recipeId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Count of images in the last loaded detail. The image pager listener uses it as the
     * denominator of the "n/total" label.
     */
    private var imageCount = 0
    private var tabsAdapter: RecipeDetailsPagerAdapter? = null
    private var imagesAdapter: ImagePagerAdapter? = null
    private var ingredients: List<Ingredient>? = null
    private var steps: List<Step>? = null
    private var pageListener: ViewPager.SimpleOnPageChangeListener? = null

    // Switches between the expanded header and the compact toolbar once the app bar is half collapsed
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Fraction of the scroll range already used. For example, an offset of -300 against a
        // range of 400 gives 0.75. A null app bar throws here.
        val scrollPercentage =
            abs(verticalOffset).toFloat() / (appBarLayout?.totalScrollRange?.toFloat()
                ?: throw NullPointerException())
        // Past halfway, show the white compact toolbar and hide the header title, bookmark and
        // share controls. At exactly 0.5 neither branch runs.
        if (scrollPercentage > 0.5 && isToolbarCollapsed) {
            binding?.toolbar?.setBackgroundColor(Color.WHITE)
            binding?.collapsedToolbarLayout?.visibility = View.VISIBLE
            binding?.header?.labelText?.visibility = View.INVISIBLE
            binding?.header?.bookmarkBox?.visibility = View.INVISIBLE
            binding?.header?.shareIcon?.visibility = View.INVISIBLE
            fadeIn(binding?.collapsedToolbarLayout)
            isToolbarCollapsed = !isToolbarCollapsed
            showBackArrow()
        } else if (scrollPercentage < 0.5 && !isToolbarCollapsed) {
            binding?.toolbar?.setBackgroundColor(Color.TRANSPARENT)
            binding?.collapsedToolbarLayout?.visibility = View.GONE
            binding?.header?.labelText?.visibility = View.VISIBLE
            binding?.header?.bookmarkBox?.visibility = View.VISIBLE
            binding?.header?.shareIcon?.visibility = View.VISIBLE
            isToolbarCollapsed = !isToolbarCollapsed
            showArrowBackground()
        }
    }

    /**
     * Everything the later lifecycle steps depend on is prepared here, before the view exists: the
     * bookmark repository, the tab titles, the interactor and the recipe id.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        bookmarkRepository = DatabaseProvider.buildDatabase(requireContext()).bookmarkRepository()
        tabTitles = resources.getStringArray(ArrayResourceIds.recipe_detail_pager_array)
        recipeInteractor =
            RecipeInteractor(RecipeRepository(context, RetrofitFactory.getRetrofit()))
        arguments?.let {
            landingRecipe = it.getParcelable("recipe data")
            recipeDataJson = it.getString("recipe_data")
        }
        // Picks the id source. A non-empty "recipe_data" string is used as is; otherwise the
        // landing recipe's id is used, which may be null.
        recipeId = if (recipeDataJson.isNullOrEmpty()) {
            landingRecipe?.id
        } else {
            recipeDataJson
        }

    }

    /**
     * Inflates the layout and wires the toolbar. When a landing recipe was passed in, it shows
     * that recipe's images, title, tags and properties before the network fetch returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            Layouts.fragment_recipe_details,
            container,
            false
        )

        setupToolbar()
        landingRecipe?.let { recipe ->
            val imageBundle = Bundle().apply {
                putStringArray("image_array", recipe.images?.toTypedArray())
            }
            setupImagePager(imageBundle)
            bindLandingRecipe(recipe)
        }

        // The view model has to exist before onViewCreated calls loadRecipeDetails, which asks it
        // to fetch.
        viewModel = ViewModelProvider(this).get(RecipeDetailViewModel::class.java)
        loadBannerAd()

        return binding?.root
    }

    /**
     * Both bookmark checkboxes share one click handler, and both share icons get the same share
     * handler. The app bar offset listener is added last.
     */
    private fun setupToolbar() {
        binding?.toolbar?.let { setSupportActionBar(it) }
        binding?.header?.bookmarkBox?.setOnClickListener { onBookmarkClick(it) }
        binding?.toolbarBookmarkBox?.setOnClickListener { onBookmarkClick(it) }
        setBackClickListener(binding?.header?.shareIcon)
        setBackClickListener(binding?.toolbarShareIcon)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        binding?.appBarLayout?.addOnOffsetChangedListener(this)
    }

    /**
     * The banner loads only when the remote flag for this screen is on and the layout has an ad
     * container.
     */
    private fun loadBannerAd() {
        if (AdsFlags.isAdEnabled("switch_ad_recipe_detail_banner")) {
            binding?.bannerAdContainer?.let {
                BannerAdHelper.loadBannerAd(it, "recipe_detail_banner_ad_unit_id")
            }
        }
    }

    /**
     * Shows the full recipe. It returns early when the fragment is detached, or when there is no
     * network, in which case it hides the spinner and shows a toast. Otherwise it observes the
     * view model's result for recipeId on the view lifecycle. Nothing is fetched while recipeId is
     * null.
     */
    private fun loadRecipeDetails() {
        if (isFragmentDetached()) return
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            binding?.progressBar?.visibility=View.GONE
            ToastHelper.showToast(
                requireContext(),
                getString(Strings.recycler_internet_msg),
                1
            )
            return
        }

        // The observer is tied to viewLifecycleOwner, so this method must run only while a view
        // exists, as it does from onViewCreated and onRetry.
        recipeId?.let { id ->
            viewModel?.fetchRecipe(id)?.observe(
                viewLifecycleOwner, Observer<Resource<RecipeDetailResponse>> { resource ->

                when (resource) {

                    is Success -> {
                        Logger.info("RecipeDetailsFragment", "live data -success")
                        // The same detached check guards each result branch, because the result
                        // can arrive after the user has left.
                        if (isFragmentDetached()) return@Observer
                        binding?.header?.root?.visibility = View.VISIBLE
                        binding?.progressBar?.visibility=View.GONE
                        resource.value.detail?.let { detail ->
                            setupReferenceSection(detail)
                            // The allergy row is shown only when the label is non-null. An empty
                            // label still shows the row.
                            val allergicLabel= detail.allergicLabel
                            if (allergicLabel != null) {
                                binding?.allergicLayout?.setVisible()
                                binding?.allergicText?.text = allergicLabel
                            } else {
                                binding?.allergicLayout?.setGone()
                            }
                            // For example, three images show "1/3" here. With zero or one image
                            // the counter is not made visible by this code.
                            imageCount = detail.images?.size ?: 0
                            if (imageCount > 1) {
                                binding?.imageCountText?.setVisible()
                                binding?.imageCountText?.text = "1/" + imageCount
                            }
                            shareUrl = detail.shareUrl
                            // The server id replaces the argument id, so later bookmark and share
                            // calls use the loaded recipe's id.
                            recipeId = detail.id.toString()
                            // Both share icons are hidden when there is no URL to share.
                            if (detail.shareUrl.isNullOrEmpty()) {
                                binding?.header?.shareIcon?.setGone()
                                binding?.toolbarShareIcon?.setGone()
                            } else {
                                binding?.header?.shareIcon?.setVisible()
                                binding?.toolbarShareIcon?.setVisible()
                            }

                            binding?.header?.labelText?.text = detail.label
                            binding?.toolbarTitleText?.text = detail.label

                            if (detail.description.isNullOrEmpty()) {
                                binding?.header?.descriptionDivider?.setGone()
                                binding?.header?.descriptionText?.setGone()
                            } else {
                                binding?.header?.descriptionDivider?.setVisible()
                                binding?.header?.descriptionText?.setVisible()
                                binding?.header?.descriptionText?.text = detail.description
                            }

                            // Seeds the flag and both checkboxes from the server state, so the
                            // next click toggles from the right value.
                            isBookmarked.set(detail.isBookmarked)
                            binding?.header?.bookmarkBox?.isChecked = detail.isBookmarked
                            binding?.toolbarBookmarkBox?.isChecked = detail.isBookmarked

                            val imageBundle = Bundle().apply {
                                putStringArray(
                                    "image_array",
                                    detail.images?.toTypedArray()
                                )
                            }
                            setupImagePager(imageBundle)

                            // Old tag views, including those from the preview binding, are cleared
                            // only when the new tag list is non-empty. With no tags the whole row
                            // is hidden.
                            if (!detail.tags.isNullOrEmpty()) {
                                binding?.header?.tagsLayout?.setVisible()
                                binding?.header?.tagsDivider?.setVisible()
                                binding?.header?.tagsLayout?.removeAllViews()
                            } else {
                                binding?.header?.tagsLayout?.setGone()
                                binding?.header?.tagsDivider?.setGone()
                            }

                            // Property views are cleared only when new properties exist. Otherwise
                            // the preview's properties stay, and the loop below adds none.
                            if (!detail.properties.isNullOrEmpty()) {
                                binding?.header?.propertiesLayout?.removeAllViews()
                            }

                            val tagEntities = RecipeEntityMapper.tagsToEntities(detail.tags)
                            for (tag in tagEntities) {
                                val tagView: View = createTagView(tag)
                                binding?.header?.tagsLayout?.addView(tagView)
                            }

                            val properties = RecipeEntityMapper.propertiesToEntities(
                                detail.properties
                            )
                            for (property in properties) {
                                val propertyView =createPropertyView(property)
                                binding?.header?.propertiesLayout?.addView(propertyView)
                            }
                        }
                        // Runs even when detail is null; handleResponse then does nothing, so no
                        // tabs are built.
                        handleResponse(resource.value)
                    }

                    is Error -> {
                        Logger.warn("RecipeDetailsFragment", "Failed to fetch recipe details : error")
                        if (isFragmentDetached()) return@Observer
                        binding?.progressBar?.visibility=View.GONE
                        // A default response is passed here. Tabs are built only if its detail is
                        // non-null.
                        handleResponse(RecipeDetailResponse())
                    }

                    is Failure -> {
                        Logger.warn("RecipeDetailsFragment", "Failed to fetch recipe details : failure")
                        if (isFragmentDetached()) return@Observer
                        binding?.progressBar?.visibility=View.GONE
                    }

                    else -> {
                    }
                }
            }
            )
        }
    }

    /**
     * Chooses how the reference line looks. With label and URL it shows the label styled as a
     * link; with only a URL it shows the URL styled as a link; with only a label it shows plain
     * primary-color text; with neither the row is hidden. A click opens the URL only when one
     * exists.
     */
    private fun setupReferenceSection(detail: Detail) {
        val referenceDetails = detail.referenceDetails
        if (referenceDetails != null) {
            binding?.referenceLayout?.setVisible()
            if (referenceDetails.label != null && referenceDetails.targetUrl != null) {
                setReferenceText(Colors.accent, referenceDetails.label)
            } else if (referenceDetails.targetUrl != null && referenceDetails.label == null) {
                setReferenceText(Colors.accent, referenceDetails.targetUrl)
            } else if (referenceDetails.targetUrl == null && referenceDetails.label != null) {
                binding?.referenceText?.text = referenceDetails.label
                binding?.referenceText?.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        Colors.primary_text
                    )
                )
            } else {
                binding?.referenceLayout?.setGone()
            }
            binding?.referenceLayout?.setOnClickListener {
                if (referenceDetails.targetUrl != null) {
                    try {
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(referenceDetails.targetUrl))
                        startActivity(browserIntent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        Logger.error("RecipeDetailsFragment", "Recipedetail activity not found", e)
                    }
                }
            }
        } else {
            binding?.referenceLayout?.setGone()
        }
    }

    /**
     * Fills the header from the passed-in landing recipe. It uses the same description rules as
     * the Success branch but adds tags and properties without clearing first.
     */
    private fun bindLandingRecipe(recipe: LandingRecipeEntity) {
        binding?.header?.labelText?.text = recipe.label
        if (recipe.description.isNullOrEmpty()) {
            binding?.header?.descriptionDivider?.setGone()
            binding?.header?.descriptionText?.setGone()
        } else {
            binding?.header?.descriptionDivider?.setVisible()
            binding?.header?.descriptionText?.setVisible()
            binding?.header?.descriptionText?.text = recipe.description
        }
        binding?.toolbarTitleText?.text = recipe.label
        recipe.tags?.forEach {
            binding?.header?.tagsLayout?.addView(
                createTagView(it)
            )
        }
        recipe.properties?.forEach {
            binding?.header?.propertiesLayout?.addView(
                createPropertyView(it)
            )
        }
    }

    /**
     * Starts the same fetch again. It relies on a live view, because the observer uses
     * viewLifecycleOwner.
     */
    fun onRetry() {
        loadRecipeDetails()
    }

    /**
     * Sets the reference text with the given color resource, in bold italic and underlined. The
     * underline flag is OR'd into the existing paint flags so that other flags are kept.
     */
    fun setReferenceText(color: Int, text: String) {
        binding?.referenceText?.text = text
        binding?.referenceText?.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), color))
        binding?.referenceText?.setTypeface(null, android.graphics.Typeface.BOLD_ITALIC)
        binding?.referenceText?.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }


    /**
     * Keeps the ingredients and steps for setupTabs and builds the tabs only when the response has
     * a detail.
     */
    private fun handleResponse(response: RecipeDetailResponse) {
        response.detail?.let { detail ->
            this.ingredients = detail.ingredients
            this.steps = detail.steps
            setupTabs()
        }
    }

    /**
     * Passes the tab titles and the current ingredient and step lists to a new pager adapter in
     * one bundle. A null list is left out of the bundle. Each call creates a new adapter and adds
     * another page listener.
     */
    private fun setupTabs() {
        val bundle = Bundle().apply {
            putStringArray("key_tabs", tabTitles)
            ingredients?.let { putParcelableArrayList("ingredients", ArrayList(it)) }
            steps?.let { putParcelableArrayList("steps", ArrayList(it)) }
        }

        tabsAdapter =  RecipeDetailsPagerAdapter(childFragmentManager, bundle)
        binding?.detailsPager?.adapter = tabsAdapter

        // Reports analytics when the second tab is selected.
        pageListener = TabPageSelectedListener()
        pageListener?.let { binding?.detailsPager?.addOnPageChangeListener(it) }
        binding?.tabLayout?.setupWithViewPager(binding?.detailsPager)
    }

    /**
     * Shows the spinner before the fetch. Each result branch of loadRecipeDetails hides it again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.progressBar?.visibility=View.VISIBLE
        loadRecipeDetails()
    }


    /**
     * Gives the image pager a new adapter built from the bundle's "image_array". It adds a
     * listener that updates the counter, so page index 2 with imageCount 3 shows "3/3".
     */
    private fun setupImagePager(bundle: Bundle) {
        imagesAdapter = ImagePagerAdapter(childFragmentManager, bundle)
        binding?.imagePager?.adapter = imagesAdapter

        binding?.imagePager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding?.imageCountText?.text = (position + 1).toString() + "/" + imageCount
            }
        })

        binding?.imagePager?.setPageTransformer(true, DepthPageTransformer())
    }

    /**
     * Builds one clickable tag chip. A click records analytics and opens the tag's recipe list; a
     * null key or type is replaced before the launch.
     */
    private fun createTagView(tag: TagsEntity): View {
        val tagView = (LayoutInflater.from(context)
            .inflate(Layouts.recipe_tag, null) as AppCompatTextView).apply {
            text = tag.label
            height =
                this@RecipeDetailFragment.resources.getDimension(Dimensions.activity_vertical_margin_24).toInt()
            setOnClickListener {
                RecipeAnalytics.trackTag()
                startActivity(
                    CuisineRecipesListActivity.newIntent(
                        requireContext(),
                        tag.key ?: "",
                        tag.type ?: "",
                        true,
                        tag.label.toString()
                    )
                )
            }
        }
        return tagView
    }

    /**
     * Inflates a property row with its own local binding, which shadows the fragment's binding. It
     * sets the label and loads the icon through Glide tied to this fragment.
     */
    private fun createPropertyView(property: PropertyEntity): View {
        val binding = DataBindingUtil.inflate(
            layoutInflater,
            Layouts.recipe_properties,
            null,
            false
        ) as RecipePropertyBinding
        binding.propLabel.text = property.label
        binding.imgProp.loadImageWithTransitionName(
            Glide.with(this),
            property.icon
        )
        return binding.root
    }

    /**
     * Used in the compact-toolbar state: a plain back arrow on a white status bar.
     */
    private fun showBackArrow() {
        getSupportActionBar()?.setHomeAsUpIndicator(Drawables.ic_back_arrow)
        WindowStyler.applyStatusBarColor(
            requireActivity().window,
            Color.WHITE
        )
    }

    /**
     * Used in the expanded-header state: the back arrow with a background over a transparent
     * status bar.
     */
    private fun showArrowBackground() {
        getSupportActionBar()?.setHomeAsUpIndicator(Drawables.ic_arrow_background)
        WindowStyler.applyStatusBarColor(
            requireActivity().window,
            Color.TRANSPARENT
        )
    }

    /**
     * Sends the requested bookmark state, where 1 means bookmarked, on the io scheduler and
     * handles the reply on the main thread. On success the local tables and both checkboxes take
     * the requested state. On an unsuccessful response they take the opposite state. On an error
     * only the checkboxes and the flag are reverted.
     */
    private fun updateBookmark(isChecked: Boolean) {
        val isBookmarked = if (isChecked) 1 else 0
        val api = RetrofitFactory.getRetrofit().create(
            RecipeEndPoint::class.java
        )
        Logger.info("RecipeDetailsFragment", "recipe Id : " + recipeId)
        // Both values are sent as strings, so a null recipeId becomes the text "null".
        val responseSingle = api.updateBookmark(recipeId.toString(), isBookmarked.toString())
        val disposable = responseSingle
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(

                { response: Response<Any> ->
                    if (isFragmentDetached()) return@subscribe
                    // Analytics is recorded for every reply that reaches a live fragment, whether
                    // it succeeded or not.
                    RecipeAnalytics.trackBookmarkDetails(recipeId, landingRecipe?.label)
                    if (response.isSuccess()) {
                        recipeId?.let {
                            // The id is parsed as an Int for the local bookmark tables.
                            updateBookmarkAsync(isBookmarked == 1, it.toInt())
                            binding?.header?.bookmarkBox?.isChecked = isBookmarked == 1
                            binding?.toolbarBookmarkBox?.isChecked = isBookmarked == 1
                            this@RecipeDetailFragment.isBookmarked.set(isBookmarked == 1)
                        }
                    } else {
                        // The request failed, so the previous bookmark state is restored
                        recipeId?.let {
                            updateBookmarkAsync(isBookmarked == 0, it.toInt())
                            binding?.toolbarBookmarkBox?.isChecked = isBookmarked == 0
                            binding?.header?.bookmarkBox?.isChecked = isBookmarked == 0
                            this@RecipeDetailFragment.isBookmarked.set(isBookmarked == 0)
                        }
                    }
                },
                { throwable: Throwable ->
                    Logger.error("RecipeDetailsFragment", "Failed to update bookmark", throwable)
                    if (isFragmentDetached()) return@subscribe
                    // The request failed, so the previous bookmark state is restored
                    binding?.toolbarBookmarkBox?.isChecked = isBookmarked == 0
                    binding?.header?.bookmarkBox?.isChecked = isBookmarked == 0
                    this@RecipeDetailFragment.isBookmarked.set(isBookmarked == 0)
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Handles a click from either checkbox. Without a network it undoes the toggle the checkbox
     * already made and shows a toast. Otherwise it flips isBookmarked and sends the new state. The
     * "bookmarked" toast appears only when adding a bookmark.
     */
    private fun onBookmarkClick(view: View) {
        if (isFragmentDetached()) return
        val isNetworkConnected = NetworkUtils.isNetworkAvailable(requireContext())

        if (!isNetworkConnected) {
            // Undo the toggle the click already applied
            if (view is AppCompatCheckBox) {
                view.isChecked = !view.isChecked
            }
            ToastHelper.showToast(
                requireContext(), getString(Strings.recycler_internet_msg),
                1
            )
            return
        }

        // Set to 1 only when the recipe was not bookmarked before this click, so it holds the new
        // state.
        var isBookmarkChecked = 0
        if (!isBookmarked.get()) {
            ToastHelper.showToast(
                requireContext(), getString(Strings.recipe_bookmarked),
                3
            )
            isBookmarkChecked = 1
        }
        this.isBookmarked.set(!isBookmarked.get())
        updateBookmark(isBookmarkChecked == 1)
    }

    /**
     * The toolbar home button acts as the activity's back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val activity = activity as ComponentActivity?
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Animates only the alpha towards 1 over 200 ms.
     */
    private fun fadeIn(view: View?) {
        view?.animate()?.alpha(1f)?.setDuration(200)
    }

    override fun onResume() {
        super.onResume()
        RecipeAnalytics.trackRecipeDetailScreen(RecipeDetailFragment::class.java.simpleName)
    }

    /**
     * Drops the pending bookmark replies before the view goes, so their callbacks never touch a
     * destroyed binding.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }
    /**
     * Whatever its name says, the handler set here shares shareUrl through a plain-text chooser
     * and records the share in analytics.
     */
    private fun setBackClickListener(imageView: AppCompatImageView?) {
        imageView?.setOnClickListener {
            RecipeAnalytics.trackShare(recipeId, landingRecipe?.label)
            val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                putExtra(Intent.EXTRA_TEXT, shareUrl)
            }
            startActivity(Intent.createChooser(sharingIntent, getString(Strings.community_share)))
        }
    }

    /**
     * Page index 1 is the steps tab, so selecting it reports a steps view.
     */
    class TabPageSelectedListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position == 1) {
                RecipeAnalytics.trackSteps()
            }
        }
    }

    /**
     * Writes the bookmark state to both local tables on the io scheduler. Because of the safe
     * calls, nothing is written while the repository is null.
     */
    private fun updateBookmarkAsync(isBookmarked: Boolean, id: Int) {
        io.reactivex.Observable.fromCallable {
            bookmarkRepository?.updateLandingBookmarkStatus(isBookmarked, id)
            bookmarkRepository?.updateBookmarkStatus(isBookmarked, id)
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe()
    }


}
