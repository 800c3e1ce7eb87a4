/*
 * Implements ArticleDao directly on the given RoomDatabase: reads go through query, which turns
 * each cursor row into an ArticleEntity, and writes go through execute, which binds the arguments
 * to a compiled statement. insertArticle and query must agree on column names and on the JSON
 * encoding of the image list, categories, meta and author.
 */
package app.engine.dao.article

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.engine.database.article.ArticleEntity
import app.network.MoshiProvider
import com.squareup.moshi.Types
import converters.AuthorJson
import converters.CategoryListJson
import converters.MetaJson

/**
 * What Room would generate for ArticleDao over the articles table; the image list, categories,
 * meta and author are stored as JSON.
 */
class ArticleDaoImpl(private val db: RoomDatabase) : ArticleDao {
    private val images = MoshiProvider.getMoshi()
        .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    /**
     * IS rather than = lets a null key match rows whose group name is null; rows come ordered by
     * list position, then by display index.
     */
    override suspend fun getArticles(key: String?) = query(
        "SELECT * FROM articles WHERE article_list_group_name IS ? ORDER BY article_list_item_position, display_index", key)

    /**
     * Only positions strictly above page are returned, so page 2 yields positions 3 and up.
     */
    override suspend fun getArticlesByPage(key: String?, page: Int) = query(
        "SELECT * FROM articles WHERE article_list_group_name IS ? AND article_list_item_position > ? " +
                "ORDER BY article_list_item_position, display_index", key, page)

    override suspend fun getArticleCount(key: String?): Int =
        db.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM articles WHERE article_list_group_name IS ?", arrayOf(key)))
            .use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    override suspend fun deleteArticles(key: String?) =
        execute("DELETE FROM articles WHERE article_list_group_name IS ?", key)

    /**
     * The _id column is left out, so SQLite assigns a new id whatever the entity holds; meta
     * always goes through MetaJson, while null image lists, categories and authors are stored as
     * NULL.
     */
    override suspend fun insertArticle(entity: ArticleEntity) = with(entity) {
        execute("INSERT INTO articles (article_id, display_index, title, sub_title, image, share_url, content_images, " +
                "web_url, categories, meta, featured, featured_label, page, design, author, article_list_type, " +
                "article_list_group_name, article_list_item_position) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            articleId, displayIndex, title, subTitle, image, shareUrl, contentImages?.let { images.toJson(it) }, webUrl,
            categories?.let { CategoryListJson.toJson(it) }, MetaJson.toJson(meta), featured, featuredLabel, page, design,
            author?.let { AuthorJson.toJson(it) }, articleListType, articleListGroupName, articleListItemPosition)
    }

    /**
     * Each List slot moves the cursor one row forward from its start before the first row, so the
     * list holds exactly c.count entities in query order.
     */
    private fun query(sql: String, vararg args: Any?): List<ArticleEntity> =
        db.query(SimpleSQLiteQuery(sql, args)).use { c ->
            List(c.count) {
                c.moveToNext()
                // NULL featured, page or list position values read back as 0; other NULL columns
                // stay null.
                ArticleEntity(c.getLong(c.getColumnIndexOrThrow("_id")), c.text("article_id"), c.int("display_index"),
                    c.text("title"), c.text("sub_title"), c.text("image"), c.text("share_url"),
                    c.text("content_images")?.let { images.fromJson(it)?.let(::ArrayList) }, c.text("web_url"),
                    c.text("categories")?.let { ArrayList(CategoryListJson.fromJson(it)) }, MetaJson.fromJson(c.text("meta")),
                    c.int("featured") ?: 0, c.text("featured_label"), c.int("page") ?: 0, c.text("design"),
                    c.text("author")?.let { AuthorJson.fromJson(it) }, c.text("article_list_type"),
                    c.text("article_list_group_name"), c.int("article_list_item_position") ?: 0)
            }
        }

    private fun execute(sql: String, vararg args: Any?) {
        db.compileStatement(sql).use { statement ->
            SimpleSQLiteQuery.bind(statement, args)
            statement.executeUpdateDelete()
        }
    }

    /**
     * A NULL value gives null where getInt alone would give 0; a column missing from the cursor
     * throws.
     */
    private fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    private fun Cursor.int(column: String): Int? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }
}
