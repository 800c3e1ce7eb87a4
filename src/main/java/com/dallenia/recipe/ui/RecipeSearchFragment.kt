/*
 * Recipe search screen with a text field in the toolbar, a floating filter button and a paged
 * result list. Pressing search on the keyboard stores the trimmed query, calls reloadData and then
 * loadData. Applying filters in RecipeFilterBottomSheet reaches onFiltersApplied, which stores
 * them and loads again. loadData builds a request map with q, page and one comma-joined entry per
 * filter group, sends it through returnFilterSearchResults and appends the mapped results. Paging
 * stops when a page comes back empty or without a list. The filter button hides while scrolling
 * forward and returns when scrolling back.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import animation.hideKeyboard
import animation.hideWithTransition
import animation.setGone
import animation.setVisible
import animation.showWithTransition
import app.base2.BaseRecyclerFragment
import app.viewmodel.BaseRecyclerViewModel
import app.common2.NetworkUtils
import app.common2.WindowStyler
import app.engine.database.recipe.model.RecipeFiltersEntity
import app.log.Logger
import app.network.RetrofitFactory
import com.velvovan.app.R.color as Colors
import com.velvovan.app.R.drawable as Drawables
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as Layouts
import app.recipe.RecipeAnalytics
import app.recipe.RecipeEntityMapper
import com.velvovan.app.R.string as Strings
import app.recipe.viewmodel.RecipeTypeTwoViewModel
import resource.Error
import resource.Failure
import resource.Success
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.bumptech.glide.Glide
import com.dallenia.recipe.data.SearchRecipeList
import com.dallenia.recipe.repository.RecipeInteractor
import com.dallenia.utils.network.ResponseModel
import network.RecipeRepository

class RecipeSearchFragment : BaseRecyclerFragment(), RecipeFilterBottomSheet.RecipeFilterAppliedListener {

  /**
   * Tracks the last show or hide from the scroll listener. A successful load restores a hidden
   * button only while this is true.
   */
  private var fabVisible: Boolean = false
  /**
   * Set by onFiltersApplied and cleared by the next loadData that passes its guards.
   */
  private var filtersApplied: Boolean = false
  private var query: String = ""
  private var filters: ArrayList<RecipeFiltersEntity>? = null

  private var toolbar: Toolbar? = null
  private var searchEditText: AppCompatEditText? = null
  private var clearButton: AppCompatImageView? = null
  private var speechToTextButton: AppCompatImageView? = null
  private var recipeInteractor: RecipeInteractor? = null
  private var filterButton: FloatingActionButton? = null

  companion object {
    fun newInstance(): RecipeSearchFragment {
      return RecipeSearchFragment()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    recipeInteractor = RecipeInteractor(RecipeRepository(context, RetrofitFactory.retrofit))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    inflateTertiaryView(Layouts.layout_toolbar_recipe_search)
    binding.recyclerView.setPadding(0, 0, 0, 0)
    WindowStyler.setWindowBackgroundColor(activity?.window, Color.WHITE)
    toolbar = tertiaryView?.findViewById(Ids.toolbar)
    searchEditText = tertiaryView?.findViewById(Ids.et_search)
    clearButton = tertiaryView?.findViewById(Ids.img_clear)
    speechToTextButton = tertiaryView?.findViewById(Ids.img_speech_to_text)
    searchEditText?.hint = resources.getString(Strings.recipe_search_recipes)
    binding.recyclerView.removeItemSpacing()
    speechToTextButton?.setGone()

    toolbar?.let { setSupportActionBar(it) }
    // Configure the action bar with the back arrow
    supportActionBar?.apply {
      setHomeAsUpIndicator(Drawables.ic_back_arrow)
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(true)
    }
    clearButton?.setGone()
    setupListeners()

    // filtersApplied is false until onFiltersApplied has run, so a first view creation always gets
    // the plain filter icon.
    filterButton = if (filtersApplied) {
      createFab(Colors.recipe_accent, Drawables.ic_filter_applied)
    } else {
      createFab(Colors.recipe_accent, Drawables.ic_filter_new)
    }
    // Starts hidden. It appears after a search action, a non-empty result page, or an upward
    // scroll.
    filterButton?.setGone()
    filterButton?.setOnClickListener {
      showRecipeFilterPopup()
      RecipeAnalytics.trackFilters()
    }
    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A positive dy, scrolling toward later items, hides a visible button. A negative dy shows
        // a hidden one, and each change is recorded in fabVisible.
        if (dy > 0 && filterButton?.visibility == View.VISIBLE) {
          fabVisible = false
          filterButton?.hideWithTransition()
        } else if (dy < 0 && !(filterButton?.visibility == View.VISIBLE)) {
          fabVisible = true
          filterButton?.showWithTransition()
        }
      }
    })
  }

  private fun showRecipeFilterPopup() {
    // The sheet gets the currently stored filters, so it can open with the earlier selection;
    // results come back through this fragment's onFiltersApplied.
    val dialog = RecipeFilterBottomSheet.newInstance(filters, true)
    dialog.show(childFragmentManager, "tag_add_post_bs")
    dialog.setFilterAppliedListener(this)
  }

  override fun onClick(v: View) {
    if (v?.id == Ids.btn_retry && !isContentEmpty()) {
      loadData()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        requireActivity().onBackPressed()
        true
      }

      else -> {
        super.onOptionsItemSelected(item)
      }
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
    // With no query and no filters there is nothing to search, so no request is made and no state
    // changes.
    if (query.isEmpty() && (filters.isNullOrEmpty())) {
      return
    }
    if (viewModel.canLoadMore() && !isContentEmpty()) {
      if (!NetworkUtils.isNetworkAvailable(requireContext())) {
        showEmptyState()
      } else {
        // The first load after new filters runs reloadData. The flag is cleared first, so the load
        // that reloadData starts and later pages skip it.
        if (filtersApplied) {
          filtersApplied = false
          reloadData()
        }
        loadPage()
        val map = HashMap<String, String>()
        map["q"] = query
        map["page"] = pageCount.toString()
        // Each filter group is sent under its key as comma-separated values
        filters?.let {
          for (filterModel in it) {
            var filter = ""
            val data = filterModel.filterData
            if (data != null) {
              for (subFilter in data) {
                // For a checkbox group with "veg" and "quick" selected, filter becomes
                // "veg,quick," and keeps the trailing comma. For a slider with min 10 and max 30
                // it becomes "10,30". Any other type adds nothing.
                if (filterModel.type.equals("checkbox", ignoreCase = true)) {
                  if (subFilter.isSelected) {
                    filter += subFilter.key + ","
                  }
                } else if (filterModel.type.equals("slider", ignoreCase = true)) {
                  if (subFilter.isSeekBarSelected) {
                    filter += "" + subFilter.selectedMinValue + "," + subFilter.selectedMaxValue
                  }
                }
              }
              // Groups with a null key or no selection are left out of the map entirely.
              if (filterModel.key != null && !TextUtils.isEmpty(filter)) {
                map[filterModel.key!!] = filter
              }
            }
          }
        }
        // Observed with viewLifecycleOwner, so results stop arriving once the view is destroyed.
        recipeInteractor?.returnFilterSearchResults(map)?.observe(viewLifecycleOwner) {
          when (it) {
            is Success -> {
              // The keyboard is hidden and the button restored before the isFragmentGone check, so
              // these happen even when the rest of the handling is skipped.
              searchEditText?.hideKeyboard()
              if (!(filterButton?.visibility == View.VISIBLE) && fabVisible) {
                filterButton?.setVisible()
              }
              if (isFragmentGone()) {
                return@observe
              }
              var recipeDataFound = false
              val list = it.data.data as SearchRecipeList?
              list?.let {
                it.recipesList?.let {
                  recipeDataFound = true
                  if (it.isNotEmpty()) {
                    RecipeAnalytics.trackSearch(query, it.size)
                    for (recipe in it) {
                      val recipes = RecipeEntityMapper.recipeToLanding(recipe)
                      addItem(RecipeTypeTwoViewModel(recipes, "recipe_1", Glide.with(this)))
                    }
                    filterButton?.setVisibility(View.VISIBLE)
                  } else {
                    // An empty first page counts as no results: the button is hidden and paging
                    // stops. On later pages only paging stops, and the items already loaded
                    // remain.
                    if (pageCount == 1) {
                      showLoadingState()
                      filterButton?.setVisibility(View.GONE)
                    }
                    viewModel.setCanLoadMore(false)
                  }
                }
              }
              if (!recipeDataFound) {
                if (pageCount == 1) {
                  showLoadingState()
                  filterButton?.setVisibility(View.GONE)
                }
                // No more pages available
                viewModel.setCanLoadMore(false)
              }
              showContent()
            }

            is Error -> {
              showContent()
              // toString turns a missing message into the text "null" instead of leaving it null.
              val errorMsg = (it.data as ResponseModel?)?.message.toString()
              showError(Throwable(errorMsg))
            }

            is Failure -> {
              // Unlike Error, this branch does not call showContent before showing the error.
              Logger.error("RecipeSearchFragment", "Could not fetch filtered search result", it.data)
              showError(it.data)
            }
          }
        }
      }
    }
  }

  private fun setupListeners() {
    clearButton?.setOnClickListener {
      // Clearing the text fires onTextChanged with an empty value, which hides this button again.
      if (searchEditText != null && searchEditText!!.length() > 0) {
        searchEditText!!.setText("")
      }
    }

    searchEditText?.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      // Keeps the clear button visible exactly while the field holds at least one character.
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && clearButton != null) {
          if (s.length > 0) {
            clearButton!!.setVisible()
          } else {
            clearButton!!.setGone()
          }
        } else {
          clearButton?.setGone()
        }
      }

      override fun afterTextChanged(s: Editable?) {}
    })

    // Only the search action is consumed. An empty field still returns true, so the keyboard
    // action is swallowed without running a search.
    searchEditText?.setOnEditorActionListener { v, actionId, event ->
      when (actionId) {
        EditorInfo.IME_ACTION_SEARCH -> {
          if (searchEditText != null && searchEditText!!.length() > 0) {
            // The query is stored before loading because loadData sends it as q and returns early
            // while both it and filters are empty.
            query = searchEditText!!.text.toString().trim()
            reloadData()
            filterButton?.setVisible()
            loadData()
          }
          true
        }

        else -> false
      }
    }
  }

  override fun onFiltersApplied(filters: ArrayList<RecipeFiltersEntity>?, apply: Boolean) {
    // When apply is false, the host activity is finished and RecipeFilterActivity is started with
    // the current query and the filters passed in. The stored filters are not replaced.
    if (!apply) {
      activity?.finish()
    }
    // Set before loadData so that this load goes through loadData's reloadData branch for the new
    // filters.
    filtersApplied = apply
    if (apply) {
      this.filters = filters
      loadData()
      filterButton?.setImageResource(Drawables.ic_filter_applied)
    } else startActivity(
      RecipeFilterActivity.newIntent(
        requireContext(), query, filters
      )
    )
  }

  /**
   * Only the icon changes here. The stored filters and loaded results stay as they are until the
   * next apply.
   */
  override fun onFiltersReset() {
    filterButton?.setImageResource(Drawables.ic_filter_new)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so returning to the screen is tracked again each time.
    RecipeAnalytics.trackSearchScreen("RecipeSearchFragment")
  }
}
