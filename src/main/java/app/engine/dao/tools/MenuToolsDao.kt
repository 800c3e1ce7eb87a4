package app.engine.dao.tools

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.engine.database.tools.MenuToolsEntity
import app.engine.database.tools.ToolEntity

/**
 * The tool sections of the home ("home") and the menu ("all") as the server last sent them.
 */
@Dao
interface MenuToolsDao {

    @Query("SELECT * FROM menu_tools WHERE type = :type")
    suspend fun getMenuTools(type: String): List<MenuToolsEntity>

    @Query("SELECT * FROM menu_tools WHERE type = :type")
    suspend fun getToolsForScreen(type: String): List<MenuToolsEntity>

    @Query("SELECT * FROM menu_tools")
    suspend fun getAllMenuTools(): List<MenuToolsEntity>

    @Query("UPDATE menu_tools SET tool_entity_list = :tools WHERE _id = :id")
    suspend fun updateToolEntityList(id: Int, tools: List<ToolEntity>)

    @Query("DELETE FROM menu_tools")
    suspend fun clear()

    /** A new set of sections replaces the stored ones. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replaceAll(tools: List<MenuToolsEntity>)
}
