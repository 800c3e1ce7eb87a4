/*
 * Builds a FoodRepository from a network repository using the endpoint from
 * FoodAndNutritionEndPointProvider and a local repository over a database built for the
 * Robolectric application, with a StubServer on port 8080 serving the responses. The first test
 * checks that fetched foods are cached per category with badge drawables taken from their
 * permissions, that fetching the first page again replaces them, and that fetching categories
 * stores the categories and empties the category's foods. The second test checks that a request
 * without categoryId gives a Failure and an empty list, and leaves the foods cached for category 3
 * in place.
 */
package app.food.repository

import app.endpoint.FoodAndNutritionEndPointProvider
import app.util.storage.DatabaseProvider
import com.dallenia.food.data.models.FoodCategoriesRequest
import com.velvovan.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Failure
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class FoodRepositoryTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val repository = FoodRepository(
        FoodNetworkRepository(FoodAndNutritionEndPointProvider.provide()),
        FoodLocalRepository(DatabaseProvider.buildDatabase(RuntimeEnvironment.getApplication()).foodDao())
    )

    @After
    fun stop() = server.stop()

    @Test
    fun fetchedFoodsAreKeptUntilTheFirstCategoriesPageClearsThem() = runBlocking {
        repository.fetchFoodItems(hashMapOf("categoryId" to "1", "page" to "1"))
        val kept = repository.getFoodsByCategory(1)
        assertEquals(listOf("Papaya", "Durian"), kept.map { it.name })
        // Each permission of the first food maps to one badge drawable, and the four expected
        // badges follow the order of the permissions in the stub response.
        assertEquals(listOf(R.drawable.ic_cautious, R.drawable.ic_allowed, R.drawable.ic_little_allowed, R.drawable.ic_allowed),
            kept[0].permissions!!.map { it.badge })

        // Fetching the first page again replaces the category's foods rather than adding to them.
        repository.fetchFoodItems(hashMapOf("categoryId" to "1", "page" to "1"))
        assertEquals(2, repository.getFoodsByCategory(1).size)

        val (categories, list) = repository.fetchFoodCategories(FoodCategoriesRequest(1))
        assertEquals(listOf("Fruits", "Seafood", "Dairy"), list.map { it.name })
        assertEquals(list.map { it.id }, repository.getCategories().map { it.id })
        assertTrue(repository.getFoodsByCategory(1).isEmpty())
    }

    @Test
    fun aRefusedRequestIsAFailureAndLeavesTheCacheAsItWas() = runBlocking {
        repository.fetchFoodItems(hashMapOf("categoryId" to "3", "page" to "1"))
        val (result, list) = repository.fetchFoodItems(hashMapOf("page" to "1"))
        assertTrue(result is Failure)
        assertTrue(list.isEmpty())
        assertEquals(listOf("Yoghurt"), repository.getFoodsByCategory(3).map { it.name })
    }
}
