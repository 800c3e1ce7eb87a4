/*
 * Round-trips parts of an article through the JSON converters. The author, the category list and
 * the meta come back equal after toJson and then fromJson. A null meta maps to null in both
 * directions, and the JSON text null for categories is read as an empty ArrayList. The equality
 * checks rely on each entity's equals.
 */
package converters

import app.engine.database.article.AuthorEntity
import app.engine.database.article.CategoryEntity
import app.engine.database.article.MetaEntity
import app.engine.database.article.ThumbnailEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleJsonConvertersTest {

    @Test
    fun anArticlesAuthorCategoriesAndMetaComeBackAsTheyWereStored() {
        val author = AuthorEntity("7", "Ann", "ann", "a.png", ThumbnailEntity("t.png"))
        assertEquals(author, AuthorJson.fromJson(AuthorJson.toJson(author)))

        val categories = listOf(CategoryEntity("Health"), CategoryEntity("Food"))
        val read = CategoryListJson.fromJson(CategoryListJson.toJson(categories))
        // The concrete type is checked as well: fromJson returns an ArrayList, not just any List.
        assertTrue(read is ArrayList<*>)
        assertEquals(categories, read)

        val meta = MetaEntity("en", "none", 4, "yes")
        assertEquals(meta, MetaJson.fromJson(MetaJson.toJson(meta)))
    }

    @Test
    fun noMetaIsStoredAndReadAsNull() {
        assertNull(MetaJson.toJson(null))
        assertNull(MetaJson.fromJson(null))
    }

    @Test
    fun aNullCategoryListIsReadAsAnEmptyList() {
        // The string "null" is JSON for no value; the converter turns it into an empty list rather
        // than a null list.
        val read = CategoryListJson.fromJson("null")
        assertTrue(read is ArrayList<*>)
        assertTrue(read.isEmpty())
    }
}
