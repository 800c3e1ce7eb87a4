/*
 * Builds the app database through DatabaseProvider.buildDatabase on the Robolectric application
 * and round-trips rows through its recipe and post-draft DAOs. Each test builds its own database.
 * Inserts and queries run together in one offMainThread block on a worker thread, and the results
 * are compared back on the test thread. The checks cover a generated id, filtering by type, list
 * fields surviving JSON conversion, and a null draft for a post type that has none.
 */
package app.util.storage

import app.engine.database.postDraft.model.PostDraftEntity
import app.engine.database.recipe.model.CuisineEntity
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.TagsEntity
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseProviderTest {

    // Room refuses queries on the main thread, which is the test's own thread here.
    private fun <T> offMainThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun storedCuisinesComeBackByTheirTypeWithAGeneratedId() {
        val recipes = DatabaseProvider.buildDatabase(RuntimeEnvironment.getApplication()).bookmarkRepository()
        val stored = offMainThread {
            // Both cuisines pass id 0, so the database assigns ids. Only the "cuisine" type is
            // returned, and as the first insert it gets id 1.
            recipes.insertCuisine(CuisineEntity(0L, "thai", "cuisine", "Thai", null, "thumb.png", "12"))
            recipes.insertCuisine(CuisineEntity(0L, "soups", "category", "Soups", null, null, "3"))
            recipes.getRecipesByCategory("cuisine")
        }
        assertEquals(listOf(CuisineEntity(1L, "thai", "cuisine", "Thai", null, "thumb.png", "12")), stored)
    }

    @Test
    fun aLandingRecipeKeepsItsListColumnsThroughJson() {
        val recipes = DatabaseProvider.buildDatabase(RuntimeEnvironment.getApplication()).bookmarkRepository()
        // The image list and the tag list are stored as columns, so equality of the whole entity
        // read back shows both convert back intact.
        val recipe = LandingRecipeEntity(1L, "r7", "Dal", null, null, null, true, listOf("a.png", "b.png"),
            listOf(TagsEntity("Quick", "quick", "time")), null, "popular", "1")
        val stored = offMainThread {
            recipes.insertLandingRecipe(recipe)
            recipes.getRecipesByCuisine("popular", 1)
        }
        assertEquals(listOf(recipe), stored)
    }

    @Test
    fun aPostTypeWithoutADraftGivesNoDraft() {
        val drafts = DatabaseProvider.buildDatabase(RuntimeEnvironment.getApplication()).postDraftDao()
        val (none, kept) = offMainThread {
            runBlocking {
                // saveDraft and getDraft are suspending, so runBlocking runs them on the worker.
                // The draft is saved under "question", so "poll" finds none.
                drafts.saveDraft(PostDraftEntity(0, "Sleep", null, "How long?", false, false, null), "question")
                drafts.getDraft("poll") to drafts.getDraft("question")
            }
        }
        assertNull(none)
        assertEquals("How long?", kept?.message)
    }
}
