/*
 * Lists one category's activities as ActivityRows with level badges, fetched a page at a time
 * through ActivityViewModel over the Retrofit repository. The category and filter type come from
 * the arguments that newInstance writes, and updateCategory replaces them and reloads. loadData
 * appends each page's rows and stops paging when a page comes back empty. A row tap starts
 * ActivityDetailsActivity.
 */
package activities.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import activities.adapter.ActivityRow
import activities.viewmodel.ActivityRepository
import activities.viewmodel.ActivityViewModel
import app.base2.BaseRecyclerFragment
import app.network.RetrofitFactory
import com.dallenia.activities.data.entities.ActivityEntity
import com.dallenia.activities.data.entities.CategoryEntity
import com.dallenia.activities.ui.ActivityDetailsActivity
import com.velvovan.app.R
import resource.Failure
import resource.Success

/** The activities of the chosen category, a page at a time from the server, each with its permission for the chosen filter; a tap opens the activity's page. */
class ActivityListFragment : BaseRecyclerFragment(), ActivityRow.ClickListener {

    /**
     * Set in onCreate, so loadData must not run before it, or the lateinit read throws.
     */
    private lateinit var interactor: ActivityViewModel
    private var categoryEntity: CategoryEntity? = null
    private var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interactor = ActivityViewModel(ActivityRepository(RetrofitFactory.getRetrofit()))
        // Null when the arguments hold no category; loadData then returns at once.
        categoryEntity = arguments?.getParcelable("category")
        // An absent type becomes empty. Each row's permission then falls back to the first one,
        // unless some permission's key is empty.
        type = arguments?.getString("type") ?: ""
    }

    override fun loadData() {
        val categoryId = categoryEntity?.id ?: return
        if (isFragmentInvalid()) return
        showLoading()
        // The page number and category id are sent as strings, and the result is observed on the
        // view's lifecycle owner.
        interactor.getCategoryItems(pageCount.toString(), categoryId.toString()).observe(viewLifecycleOwner) {
            when (it) {
                is Success -> {
                    // An empty page switches off further pages; rows already added stay.
                    if (it.data.isEmpty()) viewModel.setHasMorePages(false)
                    // Rows are appended, so a category's pages build up in order.
                    it.data.forEach { entity -> addItem(ActivityRow(this, this, badged(entity), type)) }
                    showContent()
                }
                is Failure -> showError(it.throwable)
                else -> {}
            }
        }
    }

    /** Puts the badge of each permission level on the entity, as the activity's page does. */
    private fun badged(entity: ActivityEntity): ActivityEntity = entity.also {
        // A null or unlisted level leaves that permission's badge as it was.
        it.permissionEntities?.forEach { p ->
            when (p?.permission) {
                "allowed" -> p.badge = R.drawable.ic_allowed
                "little_allowed" -> p.badge = R.drawable.ic_little_allowed
                "cautious" -> p.badge = R.drawable.ic_cautious
                "not_allowed" -> p.badge = R.drawable.ic_not_allowed
            }
        }
    }

    /** Shows another category (and filter type) in place of the one shown. */
    fun updateCategory(position: Int, categoryEntity: CategoryEntity, type: String) {
        // Both fields are set before reloadData, so the new load reads the new category and type.
        this.categoryEntity = categoryEntity
        this.type = type
        reloadData()
    }

    override fun onActivityClick(activityEntity: ActivityEntity, context: Context, categoryName: String, itemId: String) {
        startActivity(ActivityDetailsActivity.createIntent(activityEntity, context, categoryName, itemId))
    }

    override fun onClick(v: View?) {}

    companion object {
        fun newInstance(position: Int, categoryEntity: CategoryEntity, activities: ArrayList<ActivityEntity>, type: String): ActivityListFragment =
            ActivityListFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                    putParcelable("category", categoryEntity)
                    putParcelableArrayList("activities", activities)
                    putString("type", type)
                }
            }
    }
}
