/*
 * Runs a paged activity search from a text field in an inflated search toolbar and adds each
 * result as a clickable row to the inherited recycler. Pressing the keyboard's search action calls
 * reloadData and then loadData. loadData checks the base class's paging state and connectivity,
 * asks interactor for the current page, and turns each successful response into rows after giving
 * each permission a badge icon. Tapping a row opens the details screen, and the toolbar's home
 * button acts as back.
 */
package activities.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import animation.showKeyboard
import animation.hideKeyboard
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import activities.viewmodel.ActivityRepository
import activities.viewmodel.ActivityViewModel
import com.dallenia.activities.data.entities.ActivityEntity
import com.dallenia.activities.ui.ActivityDetailsActivity
import app.network.RetrofitFactory
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import activities.SearchAnalytics
import activities.adapter.ActivityRow
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

/**
 * Search screen that pages results into the recycler, where each result entity becomes its own
 * ActivityRow item.
 */
class ActivitySearchFragment : BaseRecyclerFragment(), ActivityRow.ClickListener {

    /**
     * Built in onViewCreated; as a lateinit property it must be assigned before loadData runs, or
     * access throws.
     */
    private lateinit var interactor: ActivityViewModel
    /**
     * Stays null until initViews finds et_search in the tertiary view, so every use goes through
     * safe calls.
     */
    private var mSearchEditText: AppCompatEditText? = null


    override fun loadData() {
        // Trimming drops leading and trailing characters at or below a space, so a query of only
        // whitespace becomes empty and the fetch below is skipped.
        val query = mSearchEditText?.text?.toString()?.trim { it <= ' ' }
        hideKeyboard()
        // Both guards must pass: the base class's paging state must still allow another page, and
        // the query must be non-null and non-empty.
        if (viewModel.hasMorePages() && !TextUtils.isEmpty(query)) {
            // When offline, the empty state is shown instead of a loading indicator and no request
            // is made.
            if (!NetworkUtils.isNetWorkConnected(requireContext())) {
                showEmptyState()
                return
            }
            query?.let {
                // Only page 1 is logged as a new search, so fetching further pages does not log
                // the same query again.
                if (pageCount == 1) SearchAnalytics.trackSearchQuery(it)
                showLoading()
                // The page number is sent as a string. Each call registers an observer tied to the
                // view lifecycle, so it stops receiving results once the view is destroyed.
                interactor
                    .searchActivities(pageCount.toString(), it)
                    .observe(viewLifecycleOwner) { result: Resource<List<ActivityEntity>> ->
                        when (result) {
                            is Success -> {
                                // When pageCount is below 1, the result only advances the page
                                // count and adds no rows; for example 0 becomes 1.
                                if (pageCount < 1) {
                                    viewModel.setPageCount(pageCount + 1)
                                } else {
                                    result.data.forEach { activityEntity ->
                                        val permissionEntities =
                                            activityEntity?.permissionEntities ?: mutableListOf()
                                        // Map each permission level to its badge icon
                                        permissionEntities.forEach { permissionEntity ->
                                            val displayResId = permissionEntity?.permission
                                            when {
                                                // Matching ignores case, so "Cautious" and
                                                // "CAUTIOUS" both get ic_cautious. A null permission
                                                // matches none of these branches, and an unknown
                                                // value leaves badge as it was.
                                                displayResId.equals("cautious", true) -> {
                                                    permissionEntity?.badge = DrawableIds.ic_cautious
                                                }


                                                displayResId.equals(
                                                    "not_allowed",
                                                    true
                                                ) -> {
                                                    permissionEntity?.badge = DrawableIds.ic_not_allowed
                                                }


                                                displayResId.equals(
                                                    "little_allowed",
                                                    true
                                                ) -> {
                                                    permissionEntity?.badge = DrawableIds.ic_little_allowed
                                                }


                                                displayResId.equals("allowed", true) -> {
                                                    permissionEntity?.badge = DrawableIds.ic_allowed
                                                }
                                            }
                                        }
                                        // Null entities are skipped. Each non-null one gets its
                                        // own row.
                                        activityEntity?.let {
                                            val row = ActivityRow(
                                                this,
                                                this,
                                                it
                                            )
                                            addItem(row)
                                        }
                                    }
                                    // Content is shown once the whole page has been handled, even
                                    // when every entity was null and no row was added.
                                    showContent()
                                }
                            }


                            is Failure -> {
                                // A failure hands its throwable to the base class; the Error
                                // branch leaves the screen as showLoading left it.
                                showError(result.throwable)
                            }


                            is Error -> {}
                        }
                    }
            }
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        when {
            // Retry fetches only when isContentEmpty() reports false. Any other click, or retry
            // while the content is empty, does nothing.
            id == IdRes.btn_retry && !isContentEmpty() -> {
                loadData()
            }
        }
    }


    override fun onActivityClick(
        activityEntity: ActivityEntity,
        context: Context,
        categoryName: String,
        itemId: String
    ) {
        // A missing id is logged as -1. The categoryName and itemId parameters are not used; both
        // values are taken from the entity instead.
        SearchAnalytics.trackActivityClick(activityEntity.id ?: -1, "search")
        val intent = ActivityDetailsActivity.createIntent(
            activityEntity, context, activityEntity.categoryName?:"",
            activityEntity.id.toString()
        )
        context.startActivity(intent)
        // The keyboard is hidden after the details screen has been started.
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Screen view is logged on every resume, not just the first.
        SearchAnalytics.trackScreenView(ActivitySearchFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before initViews, so the listeners set up there can already reach loadData.
        interactor = ActivityViewModel(ActivityRepository(RetrofitFactory.getRetrofit()))
        initViews(view)
    }

    private fun initViews(view: View) {
        binding.swipeRefreshLayout.setBackgroundColor(
            ContextCompat.getColor(view.context, ColorRes.activity_swipe_refresh_layout_bg)
        )
        // The search toolbar must be inflated first, because the toolbar, clear icon and text
        // field are all looked up inside tertiaryView.
        inflateTertiaryView(LayoutRes.toolbar_search)
        val toolbar = tertiaryView?.findViewById<Toolbar>(IdRes.toolbar)
        val icTextEntity = tertiaryView?.findViewById<AppCompatImageView>(IdRes.clear_text)
        mSearchEditText = tertiaryView?.findViewById(IdRes.et_search)
        mSearchEditText?.setHint(StringRes.activity_search_activities)
        mSearchEditText?.isFocusableInTouchMode = true
        mSearchEditText?.isFocusable = true
        mSearchEditText?.isClickable = false
        // Focus and the keyboard open straight away so the user can type at once; the block below
        // undoes this when results already exist.
        mSearchEditText?.requestFocus()
        mSearchEditText?.showKeyboard()

        // Clearing calls reloadData before emptying the text and starts no fetch; an empty query
        // would be skipped by loadData anyway.
        icTextEntity?.setOnClickListener {
            reloadData()
            mSearchEditText?.setText("")
        }
        // The watcher can only make the clear icon visible; nothing here hides it again.
        mSearchEditText?.addTextChangedListener(ClearTextWatcher(icTextEntity))
        // With a non-zero total count, focus is dropped and the soft keyboard hidden so the
        // existing list stays in view.
        if (viewModel.getTotalCount() > 0) {
            mSearchEditText?.clearFocus()
            val imm = mSearchEditText?.context
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mSearchEditText?.windowToken, 0)
        }
        setupToolbar(toolbar)

        mSearchEditText?.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                // reloadData runs first, then loadData fetches for the current text. Returning
                // true consumes the search action; other actions return false and get default
                // handling.
                reloadData()
                loadData()
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun setupToolbar(toolbar: Toolbar?) {
        toolbar?.let {
            // The cast throws ClassCastException unless the host is an AppCompatActivity, which
            // setSupportActionBar needs.
            val activity = requireActivity() as androidx.appcompat.app.AppCompatActivity
            activity.setSupportActionBar(it)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
            activity.supportActionBar?.title = getString(StringRes.community_search)
        }
    }

    /**
     * Only afterTextChanged acts, showing the clear icon once the text is non-empty; the other two
     * callbacks are required by TextWatcher and do nothing.
     */
    private class ClearTextWatcher(private val view: AppCompatImageView?) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                view?.visibility = View.VISIBLE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow set in setupToolbar arrives here as android.R.id.home and acts like
            // back; returning true stops further handling.
            android.R.id.home -> {
                requireActivity().onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turns on options menu handling so that onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * Takes no arguments and sets no Bundle on the fragment.
         */
        fun newInstance() = ActivitySearchFragment()
    }
}
