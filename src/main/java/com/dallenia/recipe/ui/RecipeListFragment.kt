/*
 * Shows a paged list of recipes for one cuisine section, under a toolbar with a back arrow and the
 * section label as its title. Arguments come in one of two forms: newInstance passes a prefetched
 * recipe list plus section data, while an is_from_details bundle carries key, type and label
 * directly. setupArguments runs in onAttach, so these fields are filled before onViewCreated reads
 * label. loadData asks RecipeInteractor for one page by pageCount, cuisineType and cuisineKey,
 * maps each recipe and appends it as a RecipeTypeTwoViewModel; when offline it shows the
 * prefetched list instead.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.base2.BaseRecyclerFragment
import dao.BookmarkRepository
import app.viewmodel.BaseRecyclerViewModel
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.WindowStyler
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.LandingRecipeSectionLabelEntity
import app.log.Logger
import app.network.RetrofitFactory
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as Layouts
import app.recipe.RecipeEntityMapper
import com.velvovan.app.R.string as Strings
import app.recipe.viewmodel.RecipeTypeTwoViewModel
import resource.Error
import resource.Failure
import resource.Success
import app.util.storage.DatabaseProvider
import com.bumptech.glide.Glide
import com.dallenia.recipe.data.CuisineRecipeList
import com.dallenia.recipe.repository.RecipeInteractor
import com.dallenia.utils.network.ResponseModel
import network.RecipeRepository

class RecipeListFragment : BaseRecyclerFragment() {

  private var toolbar: Toolbar? = null
  private var sectionData: LandingRecipeSectionLabelEntity? = null
  private var recipeList: ArrayList<LandingRecipeEntity>? = null
  private var recipeInteractor: RecipeInteractor? = null
  private var bookmarkRepository: BookmarkRepository? = null
  private var isFromDetails: Boolean = false

  /**
   * Set by setupArguments. They stay empty strings when a details bundle lacks a key; on the other
   * path a null sectionData or property becomes the text "null" through the string template.
   */
  private var cuisineType = ""
  private var cuisineKey = ""
  private var label = ""

  companion object {
    /**
     * The bundle built here has no is_from_details entry, so setupArguments reads it through the
     * non-details branch.
     */
    fun newInstance(
      cuisineList: ArrayList<LandingRecipeEntity>,
      sectionData: LandingRecipeSectionLabelEntity?
    ): RecipeListFragment {
      return RecipeListFragment().apply {
        arguments = Bundle().apply {
          putParcelableArrayList("recipe_list", cuisineList)
          putParcelable("section_data", sectionData)
        }
      }
    }
  }

  private fun setupArguments(arguments: Bundle?) {
    arguments?.let {
      // getBoolean returns false for a missing key, so only callers that put this flag explicitly
      // take the details branch.
      isFromDetails = it.getBoolean("is_from_details")
      if (isFromDetails) {
        cuisineKey = it.getString("cuisine_key") ?: ""
        cuisineType = it.getString("cuisine_type") ?: ""
        label = it.getString("label") ?: ""
      } else {
        recipeList = it.getParcelableArrayList("recipe_list")
        sectionData = it.getParcelable("section_data")
        cuisineKey = "${sectionData?.key}"
        cuisineType = "${sectionData?.type}"
        label = "${sectionData?.label}"
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    recipeInteractor = RecipeInteractor(RecipeRepository(context, RetrofitFactory.retrofit))
    bookmarkRepository = DatabaseProvider.buildDatabase(requireContext()).bookmarkRepository()
    // Runs after the interactor is built and before any view exists, so loadData and onViewCreated
    // see the parsed cuisine fields and label.
    setupArguments(arguments)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The toolbar layout must be inflated here before tertiaryView is searched for Ids.toolbar
    // below.
    inflateTertiaryView(Layouts.toolbar)
    WindowStyler.setWindowBackgroundColor(activity?.window, Color.WHITE)
    val recyclerView = binding.recyclerView
    recyclerView.setPadding(0, 0, 0, 0)
    toolbar = tertiaryView?.findViewById(Ids.toolbar)
    recyclerView.removeItemSpacing()

    toolbar?.let {
      setSupportActionBar(it)
      // Configure the action bar with the back arrow and the section label
      supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        setHomeAsUpIndicator(Drawables.ic_back_arrow)
        setTitle(label)
      }
    }
  }

  override fun onClick(v: View?) {
    if (v?.id == Ids.btn_retry && !isContentEmpty()) {
      loadData()
    }
  }

  override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
    return BaseRecyclerViewModel.Config.Builder()
      .setEmptyText(Strings.recycler_label_no_result)
      .setEmptyIcon(Drawables.ic_recipe_error)
      .build()
  }

  override fun loadData() {
    if (isFragmentGone()) {
      return
    }
    if (viewModel.canLoadMore() && !isContentEmpty()) {
      if (!NetworkUtils.isNetworkAvailable(requireContext())) {
        // On the details path recipeList is null, so going offline there shows the empty state
        // rather than any items.
        recipeList?.forEach {
          addItem(RecipeTypeTwoViewModel(it, "recipe_1", Glide.with(this)))
        } ?: showEmptyState()
      } else {
        loadPage()
        // The fragment itself is the lifecycle owner. Results are delivered per page and appended
        // to what is already shown.
        recipeInteractor?.cuisineRecipes(pageCount, cuisineType, cuisineKey)?.observe(this) { it ->
          when (it) {
            is Success -> {
              if (isFragmentGone()) {
                return@observe
              }
              // Set as soon as recipesList is non-null, even when it is empty. Only a null body or
              // a null list turns paging off below; an empty list leaves canLoadMore unchanged.
              var recipeDataFound = false
              val list = it.data.data as CuisineRecipeList?
              list?.let {
                it.recipesList?.let {
                  recipeDataFound = true
                  if (it.isNotEmpty()) {
                    for (recipe in it) {
                      if (recipe != null) {
                        // Null entries in the response, and recipes the mapper returns as null,
                        // are skipped without stopping the loop.
                        val recipes = RecipeEntityMapper.recipeToLanding(recipe)
                        recipes?.let {
                          addItem(
                            RecipeTypeTwoViewModel(
                              recipes, "recipe_1", Glide.with(this)
                            )
                          )
                        }
                      }
                    }
                  }
                  showContent()
                }
              }
              if (!recipeDataFound) {
                // No more pages available
                viewModel.setCanLoadMore(false)
                showContent()
              }
            }

            is Error -> {
              Logger.d("RecipeListFragment", "Failed to fetch recipe list from DB : error")
              if (isFragmentGone()) {
                return@observe
              }
              showContent()
              // Error and Failure both call resetData; only Error shows the content and a toast
              // with the server message, which may be null.
              resetData()
              val errorMsg = (it.data as ResponseModel?)?.message
              ToastHelper.showToast(requireContext(), errorMsg, 2)
            }

            is Failure -> {
              Logger.d("RecipeListFragment", "Failed to fetch recipe list from DB : failure")
              if (isFragmentGone()) {
                return@observe
              }
              resetData()
              showError(it.data)
            }
          }
        }
      }
    }
  }
}
