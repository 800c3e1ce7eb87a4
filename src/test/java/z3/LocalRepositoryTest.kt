/*
 * Checks LocalRepository on the database that DatabaseProvider sets up for the Robolectric
 * application, and each test initializes it before building the repository. One test stores two
 * menu sections, rewrites the home section's tool list by its _id and reads both back. The other
 * stores two sticker category lists in turn and reads them straight from the DAO.
 */
package z3

import app.engine.database.privario.model.StickerCategoryEntity
import app.engine.database.tools.MenuToolsEntity
import app.engine.database.tools.ToolEntity
import app.util.storage.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalRepositoryTest {

    @Test
    fun menuToolsAreKeptBySectionTypeAndAToolImageIsUpdated() = runBlocking(Dispatchers.IO) {
        DatabaseProvider.initialize(RuntimeEnvironment.getApplication())
        val repository = LocalRepository()
        val tracker = ToolEntity("Tracker", "tracker", "", 0, "old.png", null)
        repository.insertMenuTools(listOf(
            MenuToolsEntity(0, "home", "Tools", "", arrayListOf(tracker)),
            MenuToolsEntity(0, "all", "Food", "", arrayListOf(ToolEntity("Recipes", "recipes", "", 0, "", null))),
        ))
        val home = repository.getMenuToolsByType("home").single()
        // onEach sets each tool's image in place and returns the same list, so the row stored
        // under home's _id is written with "new.png".
        repository.updateToolEntityList(home._id, home.toolEntityList!!.onEach { it.image = "new.png" })

        assertEquals("new.png", repository.getMenuToolsByType("home").single().toolEntityList!!.single().image)
        // Titles come back in insert order, home's "Tools" before all's "Food".
        assertEquals(listOf("Tools", "Food"), repository.getMenuTools().map { it.sectionTitle })
    }

    @Test
    fun newStickerCategoriesReplaceTheStoredOnes() = runBlocking(Dispatchers.IO) {
        DatabaseProvider.initialize(RuntimeEnvironment.getApplication())
        val repository = LocalRepository()
        repository.insertStickerCategories(listOf(StickerCategoryEntity(1, name = "Hearts")))
        repository.insertStickerCategories(listOf(StickerCategoryEntity(2, name = "Stars")))
        // Only "Stars" is expected, so the second insert must drop "Hearts" rather than add to it.
        assertEquals(listOf("Stars"), DatabaseProvider.getDbInstance().privarioDao().getStickerCategories().map { it.name })
    }
}
