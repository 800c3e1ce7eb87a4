/*
 * ViewModel that passes each product query straight to ProductRepository and returns the
 * repository's LiveData of Resource unchanged, so screens observe repository results directly. It
 * keeps no state besides the repository, and it tells the repository to dispose when the ViewModel
 * is cleared.
 */
package app.products.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dallenia.products.data.dtos.ProductCategoriesEntity
import com.dallenia.products.data.dtos.ProductLandingEntity
import com.dallenia.products.data.dtos.ProductSubCategoriesEntity
import com.dallenia.products.data.dtos.ProductsBoughtEntity
import com.dallenia.products.v2.data.dtos.ProductsRewardsEntityV2
import com.dallenia.utils.network.Response
import resource.Resource

class ProductsViewModel(private val repo: ProductRepository) : ViewModel() {

    override fun onCleared() {
        // The repository is disposed before the base cleanup runs. Any call made after this
        // reaches a repository that is already disposed.
        repo.dispose()
        super.onCleared()
    }

    /**
     * The id goes to loadKidDays as it is, null included, so the repository decides how a missing
     * id is handled.
     */
    fun fetchStageCount(id: Int?): LiveData<Resource<Int>> = repo.loadKidDays(id)

    fun fetchStageTitle(stageKey: String?): LiveData<Resource<Int>> = repo.loadSnippetDays(stageKey)

    fun fetchCategories(
        productStage: String,
        page: Int,
        limit: Int,
        stageType: String
    ): LiveData<Resource<ProductCategoriesEntity>> =
        repo.getProductCategories(productStage, page, limit, stageType)

    fun fetchLanding(productStage: String?, kidId: Int?): LiveData<Resource<ProductLandingEntity>> =
        repo.getProductLanding(productStage, kidId)

    fun fetchLandingByCategory(stageKey: String, category: String): LiveData<Resource<ProductLandingEntity>> =
        repo.getProductLandingByStageKey(stageKey, category)

    fun fetchSubCategories(
        productStage: String,
        category: String,
        page: Int,
        limit: Int,
        stageType: String
    ): LiveData<Resource<ProductSubCategoriesEntity>> =
        repo.getProductSubCategories(productStage, category, page, limit, stageType)

    fun fetchBoughtProducts(kidId: Int): LiveData<Resource<ProductsBoughtEntity>> = repo.getBoughtProducts(kidId)

    /**
     * Unlike the other fetches, this result wraps a network Response inside the Resource, so
     * observers unwrap two layers.
     */
    fun fetchRewards(
        type: String,
        masterProductKey: String
    ): LiveData<Resource<Response<ProductsRewardsEntityV2>>> = repo.getRewards(type, masterProductKey)

}
