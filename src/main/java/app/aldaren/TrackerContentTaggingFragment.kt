/*
 * Loads a paged feed of tracker cards from a URL passed in the fragment arguments and shows them
 * as a list. newInstance stores the URL, onAttach reads it back, and onCreate builds the
 * TaggingViewModel before observeViewModel subscribes to it. Each loadData call sets the URL's
 * page parameter from pageCount, fetches on the IO dispatcher, then observes the result on the
 * main thread. Successful items go through TrackerCardListBuilder into the base viewModel, which
 * also records whether more pages exist. A change to the profile block status preference pushes a
 * value into loadingState, whose observer clears and reloads the list.
 */
package app.aldaren

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import animation.hideKeyboard
import app.common2.ConsumableValue
import app.common2.NetworkUtils
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import app.prefs.TickledPrefs as AppPrefs
import com.dallenia.community.ui.CommunityBaseFragment
import tracker.cards.TrackerCardListBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodels.TaggingViewModel
import resource.Error
import resource.Failure
import resource.Success

class TrackerContentTaggingFragment : CommunityBaseFragment() {
  private var taggingUrl: String? = null

  lateinit var taggingViewModel: TaggingViewModel

  override fun loadData() {
    if (!NetworkUtils.isNetworkAvailable(requireContext())) {
      showEmptyState()
    } else {
      // Stops here without showing loading when isContentEmpty() is true or the base view model
      // reports no further pages.
      if (isContentEmpty() || !viewModel.hasMorePages()) {
        return
      }
      showLoading()

      CoroutineScope(Dispatchers.IO).launch {
        // taggingUrl is overwritten on each load, so the page parameter is replaced in place
        // rather than appended again.
        appendPageToUrl()
        // Throws if the fragment was created without a tagging URL.
        val taggingData = taggingViewModel.getTaggingData(taggingUrl!!)
        withContext(Dispatchers.Main) {
          // A new observer is attached on every load, with this fragment as lifecycle owner; it
          // only acts when take() yields a value.
          taggingData.observe(this@TrackerContentTaggingFragment) { value ->
            value.take()?.let {
              when (it) {
                is Success -> {
                  it.data?.let { feed ->
                    AppPrefs.setFooterText(requireContext(), feed.footerText)

                    // A null or empty item list ends paging by setting hasMore to false.
                    if (!feed.items.isNullOrEmpty()) {
                      val builder =
                        TrackerCardListBuilder(
                          "pregnant",
                          null,
                          feed.items,
                          this@TrackerContentTaggingFragment,
                          null,
                          null,
                          null,
                          null,
                          null,
                          null,
                        )
                      builder.buildCardList().forEach(viewModel::addItem)
                      viewModel.setHasMore(feed.hasNext)
                    } else {
                      viewModel.setHasMore(false)
                    }
                    showContent()
                  }
                }

                is Failure -> {
                  showError(it.throwable)
                }

                is Error -> {
                  // If the error payload or its message is null, the Throwable passed on has a
                  // null message.
                  showError(Throwable(it.data?.message))
                }
              }
            }
          }
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    arguments?.let {
      taggingUrl = it.getString("tagging_url")
    }
  }

  override fun onClick(v: View?) {
    if (v?.id == ViewIds.btn_retry) {
      loadData()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before observeViewModel, which reads taggingViewModel.
    taggingViewModel = ViewModelProvider(this)[TaggingViewModel::class.java]
    observeViewModel()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      activity?.onBackPressed()
      hideKeyboard()
    }
    return super.onOptionsItemSelected(item)
  }


  override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
    if ("profile_block_status".equals(key, true)) {
      // A preference change that arrives while a load is in progress is ignored and does not
      // trigger a reload.
      if (isLoading()) {
        return
      } else {
        // Posting here fires the loadingState observer, which calls reloadData and then loadData.
        loadingState.value =
          ConsumableValue(AppPrefs.isProfileBlockStatus(requireContext()))
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    inflateTertiaryView(LayoutIds.toolbar)
    setHasOptionsMenu(true)
    binding.recyclerView.setBackgroundResource(ColorIds.tracker_content_tagging_screen_bg)
    setupToolbar()
  }

  private fun observeViewModel() {
    taggingViewModel.errorLiveData().observe(this) {
      it.take()?.run {
        showError(Throwable(cause))
      }
    }

    loadingState.observe(this) {
      it.take()?.let {
        reloadData()
        loadData()
      }
    }
  }

  // Sets the "page" query parameter of the tagging URL to the current page count.
  private fun appendPageToUrl() {
    val uri = Uri.parse(taggingUrl)
    val queryParameterNames = uri.queryParameterNames

    // For a query of ?id=5&page=1 with pageCount 3, the query is cleared and rebuilt as
    // ?id=5&page=3, keeping the original order. A repeated name keeps only its first value.
    // Without a page parameter, ?id=5 becomes ?id=5&page=3.
    taggingUrl = if (queryParameterNames.contains("page")) {
      val builder = uri.buildUpon().clearQuery()
      for (name in queryParameterNames) {
        if (name == "page") {
          builder.appendQueryParameter(name, pageCount.toString())
        } else {
          builder.appendQueryParameter(name, uri.getQueryParameter(name))
        }
      }
      builder.toString()
    } else {
      val builder = uri.buildUpon()
      builder.appendQueryParameter("page", pageCount.toString())
      builder.build().toString()
    }
  }

  private fun setupToolbar() {
    val toolBar = tertiaryView?.findViewById<Toolbar>(ViewIds.toolbar)
    toolBar?.let {
      // Clears the title so the toolbar shows no text next to the back arrow.
      toolBar.title = ""
      setSupportActionBar(toolBar)
    }
    supportActionBar?.apply {
      this.setDisplayHomeAsUpEnabled(true)
      this.setDisplayShowHomeEnabled(true)
      this.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
    }
  }

  companion object {
    /**
     * The URL may be null and is stored under the same key that onAttach reads.
     */
    fun newInstance(url: String?) = TrackerContentTaggingFragment().apply {
      arguments = Bundle().apply {
        putString("tagging_url", url)
      }
    }
  }
}
