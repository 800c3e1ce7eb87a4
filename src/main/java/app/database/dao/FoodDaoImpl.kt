/*
 * Implements the food DAO by hand, with every method run on Dispatchers.IO. Writes use
 * insert-or-replace on the writable database, and reads map each cursor row to an entity. A food's
 * permission list is stored as a JSON array string in the permissions column and rebuilt on read,
 * so the keys written in insertFood must match the keys read in getFoodsByCategory.
 */
package app.database.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.engine.database.food.model.FoodCategoryEntity
import app.engine.database.food.model.FoodEntity
import app.engine.database.food.model.FoodPermissionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** What Room would generate for FoodDao over the food_categories and foods tables (permissions as JSON). */
class FoodDaoImpl(private val db: RoomDatabase) : FoodDao {

    /**
     * Runs the blocking database work on the IO dispatcher and returns its value, so callers may
     * suspend from the main thread.
     */
    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    /**
     * CONFLICT_REPLACE deletes a conflicting row before inserting, matching the REPLACE strategy
     * declared on the interface.
     */
    private fun write(table: String, values: ContentValues) =
        db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)

    /**
     * arg is the only bind argument; null means the SQL has no placeholder. The cursor is closed
     * by use once all rows are read.
     */
    private fun <T> read(sql: String, arg: Int?, row: (Cursor) -> T): List<T> =
        db.query(SimpleSQLiteQuery(sql, arg?.let { arrayOf<Any>(it) })).use { c ->
            generateSequence { if (c.moveToNext()) row(c) else null }.toList()
        }

    override suspend fun deleteAll() = io { db.openHelper.writableDatabase.execSQL("DELETE FROM foods") }

    override suspend fun deleteByCategory(categoryId: Int) =
        io { db.openHelper.writableDatabase.execSQL("DELETE FROM foods WHERE category_id = ?", arrayOf<Any>(categoryId)) }

    override suspend fun insertFood(food: FoodEntity) = io {
        // A null permission list is stored as an empty JSON array.
        val permissions = JSONArray(food.permissions.orEmpty().map {
            JSONObject().put("key", it.key).put("name", it.permissionName).put("permission", it.permission)
                .put("description", it.description).put("badge", it.badge)
        })
        write("foods", ContentValues().apply {
            put("id", food.id); put("name", food.name); put("share_url", food.shareUrl); put("thumbnail", food.thumbnail)
            put("thumbnail_big", food.thumbnailBig); put("image", food.image); put("nutrition", food.nutrition)
            put("category_id", food.categoryId); put("category_name", food.categoryName); put("permissions", permissions.toString())
        })
        // The block ends with Unit so its type matches the interface's return type; the row id
        // from write is dropped.
        Unit
    }

    override suspend fun insertCategory(category: FoodCategoryEntity) = io {
        write("food_categories", ContentValues().apply {
            put("id", category.id); put("name", category.name); put("category_key", category.categoryKey)
            put("share_url", category.shareUrl); put("thumbnail", category.thumbnail)
        })
        Unit
    }

    /**
     * Column 0 (_id) is read as a plain Int, while id goes through int so a NULL stays null.
     */
    override suspend fun getCategories() = io {
        read("SELECT _id, id, name, category_key, share_url, thumbnail FROM food_categories ORDER BY _id", null) { c ->
            FoodCategoryEntity(c.getInt(0), c.int(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5))
        }
    }

    override suspend fun getFoodsByCategory(categoryId: Int) = io {
        read("SELECT _id, id, name, share_url, thumbnail, thumbnail_big, image, nutrition, category_id, category_name, permissions" +
                " FROM foods WHERE category_id = ? ORDER BY _id", categoryId) { c ->
            val permissions = JSONArray(c.getString(10) ?: "[]").let { a ->
                (0 until a.length()).map { a.getJSONObject(it) }.map {
                    FoodPermissionEntity(it.optString("key"), it.optString("name"), it.optString("permission"),
                        it.optString("description"), it.optInt("badge"))
                }
            }
            // Of the text columns, only a NULL share_url is replaced, with an empty string; the
            // others stay null.
            FoodEntity(c.getInt(0), c.int(1), c.getString(2), c.getString(3) ?: "", c.getString(4), c.getString(5),
                c.getString(6), c.getString(7), c.int(8), c.getString(9), permissions)
        }
    }

    /**
     * Checks isNull first so that a NULL column comes back as null and stays distinct from a
     * stored 0.
     */
    private fun Cursor.int(i: Int): Int? = if (isNull(i)) null else getInt(i)
}
