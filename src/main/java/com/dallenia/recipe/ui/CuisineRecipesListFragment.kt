/*
 * Shows a paged list of one cuisine's recipes under a collapsing app bar with a banner image and a
 * filter button. onAttach reads the cuisine key and type from the arguments and builds a network
 * interactor and a local repository. onViewCreated inflates the layout, finds the header views,
 * sizes the banner and wires the toolbar and button. loadData then asks the interactor for a page;
 * on success it fills the titles and banner and calls loadCuisineRecipes, which reads rows for the
 * returned cuisine key off the main thread and adds them as items. The collapse listener and
 * onOffsetChanged switch between two toolbar and status-bar stylings, and onDestroyView disposes
 * pending local reads.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import app.base2.BaseRecyclerFragment
import app.common2.AppBarOffsetListener
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.WindowStyler
import app.engine.database.recipe.model.CuisineEntity
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.RecipeFiltersEntity
import app.log.Logger
import com.velvovan.app.R.color as Colors
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as Layouts
import app.recipe.RecipeAnalytics
import com.velvovan.app.R.string as Strings
import app.recipe.viewmodel.RecipeTypeTwoViewModel
import app.network.RetrofitFactory
import app.util.storage.DatabaseProvider
import animation.hideWithTransition
import animation.loadImageAndPostponeTransition
import animation.showWithTransition
import dao.BookmarkRepository
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dallenia.recipe.data.CuisineRecipeList
import com.dallenia.recipe.repository.RecipeInteractor
import com.dallenia.utils.network.Response
import app.viewmodel.BaseRecyclerViewModel
import kotlin.math.abs
import network.RecipeRepository
import resource.Error
import resource.Failure
import resource.Success

class CuisineRecipesListFragment : BaseRecyclerFragment(), AppBarLayout.OnOffsetChangedListener,
    RecipeFilterBottomSheet.RecipeFilterAppliedListener {

    private var recipeInteractor: RecipeInteractor? = null
    private var filterFab: FloatingActionButton? = null
    private var toolbar: Toolbar? = null
    private var appBar: AppBarLayout? = null
    private var toolbarHeader: ConstraintLayout? = null
    private var bannerImage: AppCompatImageView? = null
    private var toolbarFilterIcon: AppCompatImageView? = null
    private var collapsingFilterIcon: AppCompatImageView? = null
    private var toolbarTitle: AppCompatTextView? = null
    private var collapsingTitle: AppCompatTextView? = null
    /**
     * Flipped by onOffsetChanged each time it restyles. It starts false and is true after the
     * transparent branch has run, so each branch fires once per crossing of the 0.8 threshold
     * rather than on every offset callback.
     */
    private var collapsed = false
    private var cuisine: CuisineEntity? = null
    private var isFromDetail: Boolean = false
    /**
     * Filled from the arguments in onAttach, falling back to an empty string when a key is absent.
     */
    private var cuisineKey = ""
    private var cuisineType = ""
    private var landingRepository: BookmarkRepository? = null
    /**
     * Holds every local read started by loadCuisineRecipes so onDestroyView can drop them before
     * their callbacks touch views that are gone.
     */
    private val cuisineRecipeDisposables = io.reactivex.disposables.CompositeDisposable()

    companion object {

        // The bundle keys written here must match the ones read back in onAttach, or the fragment
        // falls back to empty keys and false.
        fun newInstance(cuisineKey: String, cuisineType: String, isFromDetail: Boolean): CuisineRecipesListFragment =
            CuisineRecipesListFragment().apply {
                val bundle = Bundle()
                bundle.putString("cuisine_key", cuisineKey)
                bundle.putString("cuisine_type", cuisineType)
                bundle.putBoolean("is_from_detail", isFromDetail)
                arguments = bundle
            }
    }

    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {

        val maxScroll = layout?.totalScrollRange
        // Fraction of the scroll range already used. For example, offset -270 with range 300 gives
        // 0.9, and exactly 0.8 triggers neither branch. The !! throws if the layout is null. A
        // range of 0 yields NaN at offset 0 (no branch) or Infinity otherwise.
        val percentage = abs(verticalOffset).toFloat() / maxScroll!!.toFloat()

        if (percentage > 0.8f && collapsed) {
            toolbar?.setBackgroundColor(Color.WHITE)
            toolbarHeader?.visibility = View.VISIBLE
            collapsed = !collapsed
            setLightToolbar()
        } else if (percentage < 0.8f && !collapsed) {
            toolbar?.setBackgroundColor(Color.TRANSPARENT)
            toolbarHeader?.visibility = View.GONE
            collapsed = !collapsed
            setTransparentToolbar()
        }
    }

    /**
     * Restyles only on the expanded and collapsed states reported by AppBarOffsetListener,
     * ignoring any other state. It keeps the fragment so it can reach the header view and the
     * styling helpers.
     */
    class CollapseOffsetListener(private val toolbar: Toolbar, private val fragment: CuisineRecipesListFragment):
        AppBarOffsetListener() {

        override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
            if (state == expandedState) {
                toolbar.setBackgroundColor(Color.TRANSPARENT)
                fragment.toolbarHeader?.visibility = View.GONE
                fragment.setTransparentToolbar()
            } else if (state == collapsedState) {
                toolbar.setBackgroundColor(Color.WHITE)
                fragment.toolbarHeader?.visibility = View.VISIBLE
                fragment.setLightToolbar()
            }
        }
    }

    // Keeps the app bar from being dragged open when there is no banner image.
    private class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        /**
         * Refusing every drag stops touches on the app bar itself from pulling the header out.
         */
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
    }

    override fun loadData() {
        // Guards run in order: skip without a view, skip when paging is off or the content check
        // fails, and fall back to local data when offline.
        if (isViewDestroyed())
            return
        if (!viewModel.isLoadMoreEnabled() || isContentEmpty())
            return
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            // Offline, only page 0 reads stored rows; later pages just show the empty state (see
            // loadCuisineRecipes).
            loadCuisineRecipes(cuisineKey, pageCount, false)
            return
        }
        showLoading()
        // The LiveData is observed with the fragment as owner, so results stop arriving once it is
        // destroyed.
        recipeInteractor?.getCuisineRecipes(pageCount, cuisineType, cuisineKey)
                ?.observe(this, Observer { result ->
                    if (result is Success) {
                        if (isViewDestroyed())
                            return@Observer
                        // The first page replaces whatever the list already shows instead of
                        // appending.
                        if (pageCount == 0) {
                            clearData()
                        }
                        // Set only when the response carries cuisine info. If it stays null,
                        // loading is hidden and no items are added.
                        var key: String? = null
                        result.data.let {
                            // These casts throw if the payload is not a Response or its data is
                            // not a CuisineRecipeList.
                            val response = it as Response<*>
                            val cuisineRecipesData = response.data as CuisineRecipeList?
                            cuisineRecipesData?.run {
                                cuisineInfo?.let { cuisineInfo ->
                                    toolbarTitle?.text = cuisineInfo.label
                                    collapsingTitle?.text = cuisineInfo.label

                                    cuisineInfo.coverImage
                                        ?.let { image ->
                                            bannerImage?.let { banner ->
                                                banner.loadImageAndPostponeTransition(
                                                    this@CuisineRecipesListFragment,
                                                    image,
                                                    Drawables.placeholder_rect,
                                                    "fancy")
                                            }
                                        } ?: run {
                                            appBar?.setExpanded(false)
                                            binding.recyclerView.isNestedScrollingEnabled = false
                                            // this statement disable the scrolling
                                            (appBar?.layoutParams as CoordinatorLayout.LayoutParams).behavior
                                                .run {
                                                    (this as AppBarLayout.Behavior)
                                                        .setDragCallback(AppBarDragCallback())
                                                }
                                        }
                                }

                                // An empty page ends paging; a null list leaves paging enabled.
                                if (recipesList != null && recipesList!!.isEmpty()) {
                                    viewModel.setLoadMoreEnabled(false)
                                }
                                key = cuisineInfo?.key
                            }
                        }
                        key?.let {
                            // Uses the key from the response, not the argument key. Loading is
                            // hidden later by loadCuisineRecipes on this path.
                            loadCuisineRecipes(it, pageCount, true)
                            return@Observer
                        } ?: run {
                            hideLoading()
                        }

                    } else if (result is Error) {
                        Logger.warn("CuisineRecipesListFrag", "Failed to fetch cuisine recipe list : error")
                        if (isViewDestroyed())
                            return@Observer
                        hideLoading()
                        // The server's message, if any, goes to the toast, and the header is
                        // collapsed as on failure.
                        val errResponse = result.data as Response<*>?
                        val errMessage = errResponse?.message
                        ToastHelper.showToast(requireContext(), errMessage, 2)
                        appBar?.setExpanded(false)
                        binding.recyclerView.isNestedScrollingEnabled = false
                    } else if (result is Failure) {
                        // Logged before the view check, so failures are recorded even after the
                        // view is gone.
                        Logger.error(
                            "CuisineRecipesListFrag",
                            "Failed to fetch cuisine recipe list : failure ",
                            result.throwable
                        )
                        if(isViewDestroyed())
                            return@Observer
                        appBar?.setExpanded(false)
                        binding.recyclerView.isNestedScrollingEnabled = false
                        showError(result.throwable)
                    }
                })
    }

    fun loadCuisineRecipes(label: String, pageCount: Int , fromNetwork : Boolean){
        // A non-first page without the network only shows the empty state and reads nothing.
        if(pageCount!= 0 && !fromNetwork) {
            // Just Display the count of items here .
            showEmptyState()
            return
        }
        // The read runs on the IO scheduler and results return on the main thread. If the
        // repository is missing the callable yields null, which RxJava 2 turns into an error
        // handled by the logging consumer.
        val disposable = io.reactivex.Observable.fromCallable<List<LandingRecipeEntity>> {
            landingRepository?.getRecipesByCuisine(label, pageCount ) }
            .map {
                cuisineRecipeList: List<LandingRecipeEntity> ->  cuisineRecipeList
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(io.reactivex.functions.Consumer { list ->
                if(list!=null && !list.isEmpty()){
                    // Any stored rows make the filter button visible and are appended one view
                    // model per entity. Glide is bound to this fragment.
                    filterFab?.visibility = View.VISIBLE
                    for(recipeEntity in list){
                        addItem(RecipeTypeTwoViewModel(recipeEntity,  "recipe_1", Glide.with(this)))
                    }
                    // After a network page the spinner hides. On the offline path the header is
                    // collapsed and the empty state shown along with the added items.
                    if(fromNetwork)
                        hideLoading()
                    else{
                        appBar?.setExpanded(false)
                        showEmptyState()
                        binding.recyclerView.isNestedScrollingEnabled =false
                    }
                }else{
                    if(fromNetwork){
                        // This reads the fragment's own pageCount, not the parameter of the same
                        // name: only when that field is 1 is the button hidden and the loading
                        // state shown.
                        if(this@CuisineRecipesListFragment.pageCount == 1){
                            filterFab?.visibility = View.GONE
                            showLoadingState()
                        }
                        // An empty result after a network fetch turns off paging.
                        viewModel.setLoadMoreEnabled(false)
                        hideLoading()
                    }else{
                        showEmptyState()
                        appBar?.setExpanded(false)
                        binding.recyclerView.isNestedScrollingEnabled =false
                    }
                }
            }, io.reactivex.functions.Consumer { t -> Logger.error("CuisineRecipesListFrag", "Failed to fetch cuisine recipe list from DB", t) })
        // Tracked so onDestroyView can dispose it.
        cuisineRecipeDisposables.add(disposable)
    }

    /**
     * Dependencies are rebuilt on every attach, and the arguments are read here so loadData has
     * the keys before any view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        recipeInteractor = RecipeInteractor(
            RecipeRepository(context, RetrofitFactory.retrofit)
        )

        landingRepository = DatabaseProvider.buildDatabase(requireContext()).bookmarkRepository()
        arguments?.let {
            isFromDetail = it.getBoolean("is_from_detail")
            cuisineKey = it.getString("cuisine_key").orEmpty()
            cuisineType = it.getString("cuisine_type").orEmpty()

        }


    }

    override fun onClick(view: View) {
        if(view.id == Ids.btn_retry){
            // Retry fetches only when the content check passes and a network is available.
            if(!isContentEmpty() && NetworkUtils.isNetworkAvailable(requireContext())){
                loadData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is reported under the class's simple name on every resume.
        val name = CuisineRecipesListFragment::class.java.simpleName
        RecipeAnalytics.trackCuisineRecipesScreen(name)
    }

    override fun onDestroyView() {
        // clear() disposes pending reads but leaves the container usable for the next view.
        cuisineRecipeDisposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any lookup on tertiaryView below, which would otherwise find nothing.
        inflateTertiaryView(Layouts.cuisine_recipe_layout)

        binding.recyclerView.run {
            setPadding(0, 0, 0, 0)
        }
        binding.coordinatorLayout.fitsSystemWindows = true
        WindowStyler.setWindowBackgroundColor(activity?.window, Color.WHITE)
        toolbar = tertiaryView?.findViewById(Ids.toolbar)
        appBar = tertiaryView?.findViewById(Ids.appBarLayout)

        filterFab = createFab(Colors.recipe_accent, Drawables.ic_filter_new)
        filterFab?.setOnClickListener {
            openFilterSheet()
            RecipeAnalytics.trackFilters()
        }

        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling toward later items hides the button and scrolling back shows it, each
                // only when its visibility needs to change.
                if(dy>0){
                    if(filterFab?.visibility == View.VISIBLE)
                        filterFab?.hideWithTransition()
                }else if(dy<0){
                    if(filterFab?.visibility != View.VISIBLE)
                        filterFab?.showWithTransition()
                }

            }

        })
        bannerImage = tertiaryView?.findViewById(Ids.banner_img)
        toolbarHeader = tertiaryView?.findViewById(Ids.toolbar_header)
        toolbarFilterIcon = tertiaryView?.findViewById(Ids.toolbar_filter)
        collapsingFilterIcon = tertiaryView?.findViewById(Ids.collapsing_filter)
        toolbarTitle = tertiaryView?.findViewById(Ids.toolbar_txt_title)
        collapsingTitle = tertiaryView?.findViewById(Ids.collapsing_txt_title)

        toolbarTitle?.text = cuisine?.label
        collapsingTitle?.text = cuisine?.label

        setTransparentToolbar()

        // One-shot: the listener removes itself on the first pre-draw, postpones the enter
        // transition and returns true so that frame still draws.
        bannerImage?.viewTreeObserver?.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val observer = bannerImage?.viewTreeObserver
                observer?.removeOnPreDrawListener(this)
                postponeEnterTransition()
                return true
            }
        })

        // A missing cuisine gives an empty image path.
        val cuisineCoverImage: String = cuisine?.coverImage.orEmpty()

        bannerImage?.let {
            val params = it.layoutParams
            // 0.5625 is 9/16, making the banner 16:9 of the screen width: 1080 px wide gives
            // 607.5, truncated to 607.
            val height = it.resources.displayMetrics.widthPixels * 0.5625
            Logger.debug("CuisineRecipesListFrag", "newHeight => ${height.toInt()}")
            params.height = height.toInt()
            it.layoutParams = params
        }

        bannerImage?.loadImageAndPostponeTransition(this, cuisineCoverImage, Drawables.placeholder_rect, "fancy")


        binding.recyclerView.removeItemSpacing()
        // The toolbar becomes the action bar with a back arrow and no title, and the collapse
        // listener is registered only when the toolbar was found.
        toolbar?.let {
            setToolbar(it)
            val actionBar = actionBar()
            actionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
                it.setDisplayShowTitleEnabled(false)
                it.setHomeAsUpIndicator(Drawables.ic_back_arrow)
            }

            appBar?.addOnOffsetChangedListener(CollapseOffsetListener(it, this))

        }

        toolbarFilterIcon?.setOnClickListener { openFilterSheet() }
        collapsingFilterIcon?.setOnClickListener { openFilterSheet() }
    }

    private fun openFilterSheet() {
        // The sheet is always opened with no preselected filters.
        val filters =
            null
        RecipeFilterBottomSheet.newInstance(filters, false)
            .apply {
                // Shown in the child fragment manager so it belongs to this fragment. This
                // fragment is registered as the listener for applied and reset filters.
                show(this@CuisineRecipesListFragment.childFragmentManager, "tag_add_post_bs")
                setFilterAppliedListener(this@CuisineRecipesListFragment)

            }
    }

    /**
     * Counterpart of setTransparentToolbar, used once the header has collapsed.
     */
    private fun setLightToolbar() {
        actionBar()?.setHomeAsUpIndicator(Drawables.ic_back_arrow)
        WindowStyler.applyStatusBarColor(requireActivity().window, Color.WHITE)
    }

    private fun setTransparentToolbar() {
        val window = activity?.window
        actionBar()?.setHomeAsUpIndicator(Drawables.ic_back_white)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // enable edge to edge effect for window decor
            // as well as the flag to use LIGHT NAVIGATION BAR ICONS
            val decorView = window?.decorView
            // Assignment replaces all earlier visibility flags; layout fullscreen lets the banner
            // draw under the status bar.
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        window?.let {
            // The status bar colour only takes effect with this flag set.
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = Color.TRANSPARENT
        }

        // The cast throws if the app bar is missing or not a CoordinatorLayout child. Reassigning
        // the params requests a new layout at wrap-content height.
        val params = appBar?.layoutParams as CoordinatorLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        appBar?.layoutParams = params
    }

    /**
     * Drives what the base list shows when showEmptyState is called.
     */
    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
            .setMessage(Strings.recycler_label_no_result)
            .setImage(Drawables.ic_recipe_error)
            .build()
    }

    override fun onFiltersReset() {
        // Restores the default button icon once the sheet reports a reset.
        filterFab?.setImageResource(Drawables.ic_filter_new)
    }

    /**
     * Applied filters open RecipeFilterActivity with the list instead of filtering this screen;
     * the append flag is not read.
     */
    override fun onFiltersApplied(filters: ArrayList<RecipeFiltersEntity>?, append: Boolean) {
        // Pass the filter to the filter activity
        startActivity(
            RecipeFilterActivity.getLaunchIntent(
                requireContext(),
                "",
                filters
            )
        )
    }


}
