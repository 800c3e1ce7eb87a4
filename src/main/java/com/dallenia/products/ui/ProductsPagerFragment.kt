/*
 * Hosts the category menu and the subcategories of the chosen category in two child containers.
 * onViewCreated reads the arguments and then calls showCategoriesMenu, which places a
 * CategoryMenuFragment. That child calls openSubcategories whenever a category is selected, and
 * this fragment then swaps a ProductSubCategoriesFragment into the subcategories container.
 */
package com.dallenia.products.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import animation.replaceChildFragment
import app.base3.BaseFragment
import app.network.RetrofitFactory
import app.products.repository.ProductRepository
import app.products.repository.ProductsViewModel
import app.ui.binding.ProductAffiliatesBinding
import app.util.storage.DatabaseProvider
import com.dallenia.products.data.ProductsEndPoints
import com.dallenia.products.data.dtos.ProductCategoriesEntity
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes

class ProductsPagerFragment : BaseFragment() {

    lateinit var binding: ProductAffiliatesBinding
    /**
     * Position of the category whose subcategories are shown; -1 means none, so the first
     * selection always opens them.
     */
    private var selectedIndex = -1
    private var selectedCategoryItem: ProductCategoriesEntity.Category? = null
    var type: String = ""
    private var trackerType: String = ""
    private var interactor: ProductsViewModel? = null
    private var stageNumber: Int? = null
    private var categoriesFragment: CategoryMenuFragment? = null
    /**
     * Passed to CategoryMenuFragment, which uses it as a position in its first page to select.
     */
    private var selectedCategoryId :  Int? = 0

    companion object {
        fun newInstance(
            type: String?,
            trackerType: String?,
            stageNumber: Int,
            selectedCategory: Int
        ):
                ProductsPagerFragment {
            val fragment = ProductsPagerFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("tracker_type", trackerType)
            args.putInt("stage_number", stageNumber)
            args.putInt("selected_category", selectedCategory)
            fragment.arguments = args
            return fragment
        }
    }

    fun openSubcategories(position: Int, category: ProductCategoriesEntity.Category?) {
        // Repeating the current position does nothing, so the subcategories fragment already shown
        // is not replaced; the transaction is committed only when replaceChildFragment returns
        // one.
        if (!isNotAttached() && selectedIndex != position) {
            selectedIndex = position
            selectedCategoryItem = category
            val fragment = ProductSubCategoriesFragment.newInstance(
                category,
                type,
                trackerType,
                stageNumber
            )
            replaceChildFragment(IdRes.subcategories_container, fragment)?.commit()
        }
    }

    /**
     * Shows the categories menu in its container.
     */
    fun showCategoriesMenu() {
        if (isNotAttached()) {
           return
        }
        // A new menu fragment is created on each call and replaces whatever the categories
        // container held.
        categoriesFragment = CategoryMenuFragment.newInstance(
            type,
            trackerType,
            stageNumber,
            selectedCategoryId
        )
        replaceChildFragment(IdRes.categories_container, categoriesFragment as CategoryMenuFragment)?.commit()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutRes.fragment_product_affiliates,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before showCategoriesMenu, which passes them on; missing values
        // become empty strings or 0.
        type = arguments?.getString("type") ?: ""
        trackerType = arguments?.getString("tracker_type") ?: ""
        stageNumber = arguments?.getInt("stage_number") ?: 0
        selectedCategoryId = arguments?.getInt("selected_category") ?: 0
        // Builds its own repository and ProductsViewModel, the same way CategoryMenuFragment does.
        val database = DatabaseProvider.buildDatabase(requireContext())
        val remoteSource = RetrofitFactory.getRetrofit().create(ProductsEndPoints::class.java)
        val repository = ProductRepository(database, remoteSource)
        interactor = ProductsViewModel(repository)
        showCategoriesMenu()
    }
}
