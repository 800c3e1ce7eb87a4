/*
 * Lists activity categories as recycler rows and, when one is selected, marks it and shows its
 * activities in an ActivityListFragment placed in the activity's activities_container. On the
 * first load the categories come from the fragment arguments, which onAttach reads. On later loads
 * they come from a request through ActivityViewModel, observed on the view lifecycle. Each row
 * carries this fragment as its CategorySelectionListener, so taps come back through showCategory.
 * That method stores the position, category and list so a later loadData can show them again.
 */
package activities.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.velvovan.app.R
import animation.replaceInActivity
import activities.viewmodel.ActivityRepository
import activities.viewmodel.ActivityViewModel
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import app.network.RetrofitFactory
import com.dallenia.activities.data.entities.ActivityCategoriesEntity
import com.dallenia.activities.data.entities.ActivityEntity
import com.dallenia.activities.data.entities.CategoryEntity
import com.dallenia.activities.ui.ActivitiesMainActivity
import items.CategorySelectedEvent
import items.CategorySelectedEvent.CategorySelectionListener
import resource.Failure
import resource.Success

class CategoryActivitiesFragment : BaseRecyclerFragment(), CategorySelectionListener {

    private var activityCategories: ActivityCategoriesEntity? = null
    private lateinit var categoryEntity: CategoryEntity
    private var activityList: ArrayList<ActivityEntity>? = null
    private var categoryPosition: Int = 0
    private var activity_list_fragment: ActivityListFragment? = null
    private lateinit var interactor: ActivityViewModel
    var type: String = ""
    /**
     * Cleared on the first loadData, so argument categories are used at most once; later loads
     * either request or re-show.
     */
    private var isFirstLoad: Boolean = true

    override fun loadData() {
        // On the first load the categories handed over in the arguments are shown without a request
        if (isFirstLoad) {
            isFirstLoad = false
            activityCategories?.let {
                refreshCategories()
                return
            }
        }
        if (isFragmentInvalid()) return
        // A page count below one means no rows are shown yet, so categories are requested;
        // otherwise the last selected category is shown again.
        if (viewModel.getPageCount() < 1) {
            interactor.getCategories().observe(viewLifecycleOwner) {
                when (it) {
                    is Success -> {
                        activityCategories = it.data
                        refreshCategories()
                        showContent()
                    }

                    is Failure -> {
                        // A failed request only leaves the loading state; no rows or message are
                        // added.
                        showContent()
                    }

                    else -> {}
                }
            }
        } else {
            showCategory(categoryPosition, categoryEntity, activityList ?: arrayListOf())
        }
    }

    override fun showCategory(position: Int, categoryEntity: CategoryEntity, listActivityEntity: ArrayList<ActivityEntity>) {
        this.categoryPosition = position
        this.categoryEntity = categoryEntity
        this.activityList = listActivityEntity
        // Exactly one row ends up flagged: selecting position 2 of four clears all four flags,
        // then sets the third.
        activityCategories?.categoryEntities?.forEach { it?.isSelected = false }
        activityCategories?.categoryEntities?.get(categoryPosition)?.isSelected = true
        viewModel.notifyDataChanged()
        if (isFragmentInvalid()) return

        // The list fragment is added only once; later selections update it with the position,
        // category and type, but not the activity list.
        if (activity_list_fragment == null) {
            activity_list_fragment = ActivityListFragment.newInstance(position, categoryEntity, listActivityEntity, type)
            if (isFragmentInvalid() || requireActivity().isFinishing) return
            replaceInActivity(R.id.activities_container, activity_list_fragment!!)?.commit()
        } else {
            activity_list_fragment?.updateCategory(position, categoryEntity, type)
        }
    }

    private fun refreshCategories() {
        // Without a network the empty state is shown, even when categories came with the
        // arguments.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showEmptyState()
            return
        }
        if (isFragmentInvalid()) return
        if ((activityCategories?.categoryEntities?.size ?: 0) > 0) {

            (activity as? ActivitiesMainActivity)?.onCategoriesAvailable()
            resetPaging()
            // Every row shares the same activity list from the entity, and its index is what comes
            // back as the position in showCategory.
            activityCategories?.categoryEntities?.forEachIndexed { index, categoryEntity ->
                addItem(
                    CategorySelectedEvent(
                        index,
                        categoryEntity,
                        activityCategories?.activityEntity as ArrayList<ActivityEntity?>?,
                        this
                    )
                )
            }
            when {
                // With a type given and a page count of zero, the first category is selected
                // automatically along with the whole activity list.
                pageCount == 0 && type.isNotEmpty() -> {
                    activityCategories?.categoryEntities?.get(0)?.let { categoryEntity ->
                        activityCategories?.activityEntity?.let {
                            showCategory(0, categoryEntity, it as ArrayList<ActivityEntity>)
                        }
                    }
                }
            }
            binding.recyclerView.scrollToPosition(0)

        } else {
            (activity as? ActivitiesMainActivity)?.onCategoriesUnavailable()
        }
    }

    /**
     * Called from onAttach, so type and argument categories are set before any load; a missing
     * type becomes an empty string.
     */
    private fun readArguments() {
        this.type = arguments?.getString("type") ?: ""
        this.activityCategories = arguments?.getParcelable("data")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        readArguments()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interactor = ActivityViewModel(ActivityRepository(RetrofitFactory.getRetrofit()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cleared before the base's first load (in super), which would otherwise lose its rows here.
        clearData()
        super.onViewCreated(view, savedInstanceState)
        // A fresh view model is built for each view, replacing the one made in onCreate.
        interactor = ActivityViewModel(ActivityRepository(RetrofitFactory.getRetrofit()))
        binding.recyclerView.setPadding(0, 0, 0, 0)
        disableRefresh()
    }

    /**
     * After the first load this skips the argument data and either requests categories again or
     * re-shows the stored category.
     */
    fun reload() {
        loadData()
    }

    override fun onClick(v: View?) {

    }


    companion object Factory {
        /**
         * The "type" and "data" keys must match those read in readArguments; a null type is read
         * back as an empty string.
         */
        fun newInstance(type: String?, data: ActivityCategoriesEntity): CategoryActivitiesFragment {
            val fragment = CategoryActivitiesFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
