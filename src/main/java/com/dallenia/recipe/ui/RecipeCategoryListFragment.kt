/*
 * Lists the cuisine categories of one landing section as cards, fetched by key from the network or
 * taken from the fragment arguments when offline. newInstance packs the cuisines, the section
 * label and the deep-link flag into the arguments. onAttach reads them back and derives
 * categoryKey. loadData then either observes RecipeInteractor's category LiveData, whose result
 * onCategoriesLoaded handles, or adds the stored cuisines directly. The argument keys in
 * newInstance and onAttach must match for either path to see data.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.network.RetrofitFactory
import app.engine.database.recipe.model.CuisineEntity
import app.engine.database.recipe.model.LandingRecipeSectionLabelEntity
import app.base2.BaseRecyclerFragment
import com.dallenia.recipe.data.CategoryListResponse
import com.dallenia.recipe.repository.RecipeInteractor
import com.dallenia.utils.network.Response
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.WindowStyler
import app.prefs.Insets
import network.RecipeRepository
import com.velvovan.app.R.dimen as Dimens
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as Layouts
import app.recipe.RecipeAnalytics
import app.recipe.RecipeEntityMapper
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.recipe.viewmodel.CuisineCardItem

class RecipeCategoryListFragment : BaseRecyclerFragment() {

    private var toolbar: Toolbar? = null
    private var recipeInteractor: RecipeInteractor? = null
    /**
     * Cuisines passed in by the caller; they are shown only when the device is offline.
     */
    private var cuisines: ArrayList<CuisineEntity>? = null
    private var sectionLabel: LandingRecipeSectionLabelEntity? = null
    /**
     * Key sent to the server for the category list; onAttach sets it, so loadData must not run
     * before onAttach.
     */
    private var categoryKey: String? = null
    private var fromDeeplink: Boolean = false

    override fun loadData() {
        if (isViewDestroyed()) return
        if (viewModel.isLoadMoreEnabled()) {
            if (NetworkUtils.isConnected(requireContext())) {
                showLoading()

                // The !! throws only if onAttach has not run yet, because onAttach always assigns
                // a non-null string.
                recipeInteractor?.getCategoryList(categoryKey!!)?.observe(this) {
                    onCategoriesLoaded(it)
                }
            } else {
                // Offline example: three stored cuisines add three cards and show content; an
                // empty list shows content with no cards; a null list shows the empty state.
                showLoading()
                // Offline: show the cuisines passed in the arguments
                cuisines?.let { list ->
                    list.forEach {
                        addItem(CuisineCardItem(false, it))
                    }
                    showContent()
                } ?: showEmptyState()
            }
        }
    }

    private fun onCategoriesLoaded(result: Resource<*>) {
        when (result) {
            is Success<*> -> {
                if (isViewDestroyed()) return

                val responseBody = result.data as Response<*>
                // These are unchecked casts: data of another type throws ClassCastException.
                val response = responseBody.data as CategoryListResponse?
                response?.category?.let { categories ->
                    if (categories.isNotEmpty()) {
                        // Each category is mapped to a cuisine entity, so online and offline cards
                        // share CuisineCardItem.
                        categories.forEach { category ->
                            addItem(CuisineCardItem(false, RecipeEntityMapper.categoryToCuisine(category)))
                        }
                    }
                    // Content is shown even for an empty category list, and paging stays enabled
                    // in that case.
                    showContent()
                } ?: run {
                    // Only a missing category list disables further loads.
                    viewModel.setLoadMoreEnabled(false)
                    showContent()
                }
            }
            is Error<*> -> {
                if (isViewDestroyed()) return
                showContent()
                // A null Response leaves the toast message null.
                val responseModel = result.data as Response<*>?
                val toastMsg = responseModel?.message
                ToastHelper.showToast(requireContext(), toastMsg, 2)
            }
            is Failure<*> -> {
                if (isViewDestroyed()) return
                showError(result.error)
            }

        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        recipeInteractor = RecipeInteractor(RecipeRepository(context, RetrofitFactory.getRetrofit()))
        // The keys read here must match the ones written in newInstance.
        cuisines = arguments?.getParcelableArrayList("cuisine_list")
        sectionLabel = arguments?.getParcelable("section_data")
        fromDeeplink = arguments?.getBoolean("is_from_deeplink") ?: false
        // Example: a deep link always requests "cuisine"; otherwise the section type's text is
        // used, and a missing section gives the string "null" through Kotlin's nullable toString.
        categoryKey = if (fromDeeplink) "cuisine" else sectionLabel?.type.toString()
    }

    override fun onClick(v: View) {
        v?.let {
            // Retry reloads whenever it is pressed.
            if (v.id == Ids.btn_retry) {
                loadData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val name = RecipeCategoryListFragment::class.java.simpleName
        RecipeAnalytics.trackCuisinesScreen(name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateTertiaryView(Layouts.toolbar)
        // Card padding on the left, top and right, and none at the bottom.
        binding.recyclerView.setPadding(
            resources.getDimension(Dimens.card_padding).toInt(),
            resources.getDimension(Dimens.card_padding).toInt(),
            resources.getDimension(Dimens.card_padding).toInt(),
            0
        )
        WindowStyler.setWindowBackgroundColor(activity?.window, Color.WHITE)

        toolbar = tertiaryView?.findViewById(Ids.toolbar)
        resetData()
        binding.recyclerView.removeItemSpacing()
        // Adds an Insets decoration whose fourth argument is the card padding.
        binding.recyclerView.addItemDecoration(
            Insets(
                0, 0, 0, requireContext().resources.getDimension(Dimens.card_padding).toInt()
            )
        )
        toolbar?.let {
            setToolbar(it)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(Drawables.ic_back_arrow)
                // The title comes from the section label, so a missing section leaves the title
                // null.
                setTitle(sectionLabel?.label)
            }
        }
    }


    companion object {

        /**
         * Each value, including a null list or section, is stored under the key that onAttach
         * reads back.
         */
        fun newInstance(list: ArrayList<CuisineEntity>?, section: LandingRecipeSectionLabelEntity?, fromDeeplink: Boolean): RecipeCategoryListFragment {
            val fragment = RecipeCategoryListFragment()
            val argument = Bundle()
            argument.putParcelableArrayList("cuisine_list", list)
            argument.putParcelable("section_data", section)
            argument.putBoolean("is_from_deeplink", fromDeeplink)
            fragment.arguments = argument
            return fragment
        }
    }
}
