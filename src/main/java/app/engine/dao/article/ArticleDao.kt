package app.engine.dao.article

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.engine.database.article.ArticleEntity

/** The cached articles of each article tab (key), in the order they were listed. */
@Dao
interface ArticleDao {

    @Query("SELECT * FROM articles WHERE article_list_group_name IS :key ORDER BY article_list_item_position, display_index")
    suspend fun getArticles(key: String?): List<ArticleEntity>

    /** The cached articles of the pages after page. */
    @Query("SELECT * FROM articles WHERE article_list_group_name IS :key AND article_list_item_position > :page ORDER BY article_list_item_position, display_index")
    suspend fun getArticlesByPage(key: String?, page: Int): List<ArticleEntity>

    @Query("SELECT COUNT(*) FROM articles WHERE article_list_group_name IS :key")
    suspend fun getArticleCount(key: String?): Int

    @Query("DELETE FROM articles WHERE article_list_group_name IS :key")
    suspend fun deleteArticles(key: String?)

    @Insert
    suspend fun insertArticle(entity: ArticleEntity)
}
