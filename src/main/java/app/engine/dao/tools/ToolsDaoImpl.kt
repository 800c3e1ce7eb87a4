/*
 * Implements MenuToolsDao and CommunityFeedFilterDao directly on a RoomDatabase. Both write
 * through the file-level RoomDatabase.execute and read with the Cursor.text and Cursor.int
 * helpers, and each keeps Moshi adapters built once per instance for its JSON columns: tool lists,
 * sub-filters and the home-screen widget. Each replaceAll empties its table and inserts the new
 * rows inside runInTransaction, so a failed insert rolls back the delete too.
 */
package app.engine.dao.tools

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.engine.database.tools.CommunityFeedFilterEntity
import app.engine.database.tools.CommunitySubFilterEntity
import app.engine.database.tools.HomeScreenWidgetEntity
import app.engine.database.tools.MenuToolsEntity
import app.engine.database.tools.ToolEntity
import app.network.MoshiProvider
import com.squareup.moshi.Types

/**
 * What Room would generate for MenuToolsDao and CommunityFeedFilterDao over the menu_tools and
 * community_feed_filter tables; lists and nested objects are stored as JSON.
 */
class MenuToolsDaoImpl(private val db: RoomDatabase) : MenuToolsDao {
    private val toolsAdapter = MoshiProvider.getMoshi()
        .adapter<List<ToolEntity>>(Types.newParameterizedType(List::class.java, ToolEntity::class.java))

    override suspend fun getMenuTools(type: String) = query("SELECT * FROM menu_tools WHERE type = ?", type)

    /**
     * Same query as getMenuTools, so both return the sections of one type.
     */
    override suspend fun getToolsForScreen(type: String) = getMenuTools(type)

    override suspend fun getAllMenuTools() = query("SELECT * FROM menu_tools")

    /**
     * An id with no matching row updates nothing and raises no error.
     */
    override suspend fun updateToolEntityList(id: Int, tools: List<ToolEntity>) =
        db.execute("UPDATE menu_tools SET tool_entity_list = ? WHERE _id = ?", toolsAdapter.toJson(tools), id)

    override suspend fun clear() = db.execute("DELETE FROM menu_tools")

    /**
     * Inserts leave _id out, so replaced sections get new ids; a null tool list is stored as NULL.
     */
    override suspend fun replaceAll(tools: List<MenuToolsEntity>) = db.runInTransaction {
        db.execute("DELETE FROM menu_tools")
        tools.forEach {
            db.execute("INSERT INTO menu_tools (type, section_title, image, tool_entity_list) VALUES (?, ?, ?, ?)",
                it.type, it.sectionTitle, it.image, it.toolEntityList?.let { list -> toolsAdapter.toJson(list) })
        }
    }

    private fun query(sql: String, vararg args: Any?): List<MenuToolsEntity> =
        db.query(SimpleSQLiteQuery(sql, args)).use { c ->
            List(c.count) {
                // Each slot moves the cursor one row forward from before the first, so the list
                // has c.count sections in query order.
                c.moveToNext()
                MenuToolsEntity(c.getInt(c.getColumnIndexOrThrow("_id")), c.text("type"), c.text("section_title"),
                    c.text("image"), c.text("tool_entity_list")?.let { toolsAdapter.fromJson(it)?.let(::ArrayList) })
            }
        }
}

class CommunityFeedFilterDaoImpl(private val db: RoomDatabase) : CommunityFeedFilterDao {
    private val moshi = MoshiProvider.getMoshi()
    private val subFilters = moshi.adapter<List<CommunitySubFilterEntity>>(
        Types.newParameterizedType(List::class.java, CommunitySubFilterEntity::class.java))
    private val widget = moshi.adapter(HomeScreenWidgetEntity::class.java)

    override suspend fun getFilters(): List<CommunityFeedFilterEntity> =
        db.query(SimpleSQLiteQuery("SELECT * FROM community_feed_filter")).use { c ->
            List(c.count) {
                c.moveToNext()
                // feed_type_id and default_feed_filter keep NULL as null rather than defaulting to
                // 0.
                CommunityFeedFilterEntity(c.getInt(c.getColumnIndexOrThrow("_id")), c.text("feed_title"),
                    c.text("feed_type"), c.text("sub_title"), c.int("feed_type_id"), c.text("image"),
                    c.int("default_feed_filter"), c.text("sub_filter")?.let { subFilters.fromJson(it) },
                    c.text("home_screen_widget")?.let { widget.fromJson(it) })
            }
        }

    /**
     * As in MenuToolsDaoImpl.replaceAll, ids are reassigned on every replace.
     */
    override suspend fun replaceAll(filters: List<CommunityFeedFilterEntity>) = db.runInTransaction {
        db.execute("DELETE FROM community_feed_filter")
        filters.forEach {
            db.execute("INSERT INTO community_feed_filter (feed_title, feed_type, sub_title, feed_type_id, image, " +
                    "default_feed_filter, sub_filter, home_screen_widget) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                it.feedTitle, it.feedType, it.subTitle, it.feedTypeId, it.image, it.defaultFeedFilter,
                it.subFilter?.let { list -> subFilters.toJson(list) }, it.homeScreenWidget?.let { w -> widget.toJson(w) })
        }
    }
}

/**
 * NULL becomes null; a column missing from the cursor throws.
 */
private fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

private fun Cursor.int(column: String): Int? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }

/**
 * Lists and objects are turned into JSON text before reaching here because SimpleSQLiteQuery.bind
 * accepts only plain values such as numbers, strings and byte arrays, binding each argument to the
 * next ? mark.
 */
private fun RoomDatabase.execute(sql: String, vararg args: Any?) {
    compileStatement(sql).use { statement ->
        SimpleSQLiteQuery.bind(statement, args)
        statement.executeUpdateDelete()
    }
}
