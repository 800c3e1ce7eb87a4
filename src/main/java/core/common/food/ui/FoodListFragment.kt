/*
 * Base of the food pages: each subclass supplies load(), and the rows it returns go into an
 * observable list that the adapter watches. orCached is the shared fallback rule: it takes the
 * server's list when the result is Success, and the kept list otherwise or on an IOException.
 * Category clicks go to the activity when it is a FoodCategoryListener.
 */
package core.common.food.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import adapter.ObservableListAdapter
import app.endpoint.FoodAndNutritionEndPointProvider
import app.engine.database.food.model.FoodCategoryEntity
import app.food.listeners.FoodCategoryClickListener
import app.food.repository.FoodLocalRepository
import app.food.repository.FoodNetworkRepository
import app.food.repository.FoodRepository
import app.food.row.FoodCategoryModel
import app.util.storage.DatabaseProvider
import base.BaseRowItem
import com.dallenia.food.data.models.FoodCategoriesRequest
import com.velvovan.app.R
import kotlinx.coroutines.launch
import resource.Resource
import resource.Success
import java.io.IOException

/**
 * A food page: the rows that load() gives, in a list. The rows come from the server through the
 * food repository, which keeps them; when the server can't be reached, the kept ones are shown.
 */
abstract class FoodListFragment : Fragment(), FoodCategoryClickListener {
    /**
     * The adapter observes this list, so rows added after the view exists appear without further
     * calls.
     */
    protected val rows = ObservableArrayList<BaseRowItem>()

    /**
     * Lazy because requireContext needs an attached fragment; the repository is built on first use
     * inside load.
     */
    protected val repository by lazy {
        FoodRepository(
            FoodNetworkRepository(FoodAndNutritionEndPointProvider.provide()),
            FoodLocalRepository(DatabaseProvider.buildDatabase(requireContext()).foodDao())
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_food_list, container, false).also {
            it.findViewById<RecyclerView>(R.id.food_list).adapter = ObservableListAdapter(rows)
        }

    /** A page back from the back stack keeps the rows it loaded. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loads only while the list is empty; a load that returned no rows runs again the next
        // time the view is created.
        if (rows.isEmpty()) viewLifecycleOwner.lifecycleScope.launch { rows.addAll(load()) }
    }

    abstract suspend fun load(): List<BaseRowItem>

    protected suspend fun <T> orCached(fetch: suspend () -> Pair<Resource<*>, List<T>>, cached: suspend () -> List<T>): List<T> =
        try {
            // For example, (Error, []) shows the kept list, while (Success, []) shows an empty
            // page with no fallback.
            fetch().let { (result, list) -> if (result is Success) list else cached() }
        } catch (e: IOException) {
            cached()
        }

    protected suspend fun categoryRows(): List<BaseRowItem> =
        orCached({ repository.fetchFoodCategories(FoodCategoriesRequest(1)) }, { repository.getCategories() })
            .map { FoodCategoryModel(it, this) }

    override fun onCategoryClick(category: FoodCategoryEntity, view: View?) {
        (activity as? FoodCategoryListener)?.openFoodCategory(category)
    }
}
