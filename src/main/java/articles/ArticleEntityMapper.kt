/*
 * Converts network Article models and their nested author, category, meta and thumbnail models
 * into the database entity types used for storage. toArticleEntity is the entry point and calls
 * the other helpers for each nested part, though each helper can also be called alone. A null
 * nested model becomes a null entity, except categories, which become an empty list. The list
 * type, group name and position passed in by the caller tie a stored article to the list it was
 * shown in.
 */
package articles

import app.engine.database.article.ArticleEntity
import app.engine.database.article.AuthorEntity
import app.engine.database.article.CategoryEntity
import app.engine.database.article.MetaEntity
import app.engine.database.article.ThumbnailEntity
import com.dallenia.articles.data.models.Article
import com.dallenia.articles.data.models.Author
import com.dallenia.articles.data.models.Category
import com.dallenia.articles.data.models.Meta
import com.dallenia.articles.data.dtos.Thumbnail

object ArticleEntityMapper {
    @JvmStatic
    fun toArticleEntity(
        article: Article,
        articleListType: String?,
        articleListGroupName: String?,
        position: Int
    ): ArticleEntity {
        // id is always 0L here, while the model's id goes into articleId as a string, e.g. 42
        // becomes "42". The list type, group name and position come from the caller, not from the
        // article.
        return ArticleEntity(
            id = 0L,
            articleId = article.id.toString(),
            displayIndex = article.index,
            title = article.title,
            subTitle = article.subTitle,
            image = article.image,
            shareUrl = article.shareUrl,
            contentImages = article.contentImages as ArrayList<String>,
            webUrl = article.webUrl,
            categories = toCategoryEntities(article.categories),
            meta = toMetaEntity(article.meta),
            featured = article.featured,
            featuredLabel = article.featuredLabel,
            page = article.page,
            design = article.design,
            author = toAuthorEntity(article.author),
            articleListType = articleListType,
            articleListGroupName = articleListGroupName,
            articleListItemPosition = position,
        )
    }

    @JvmStatic
    fun toAuthorEntity(author: Author?): AuthorEntity? {
        // A null author gives a null entity; otherwise the thumbnail is mapped the same way, so a
        // present author may still carry a null thumbnail.
        return if (author != null) {
            AuthorEntity(
                id = author.id,
                displayName = author.displayName,
                niceName = author.niceName,
                image = author.image,
                thumbnail = toThumbnailEntity(author.thumbnail)
            )
        } else {
            null
        }
    }

    @JvmStatic
    fun toCategoryEntities(categories: List<Category>?): ArrayList<CategoryEntity> {
        // A fresh list is built on every call. A null or empty input yields an empty list, never
        // null, and only each category's name is carried over, in input order.
        val categoryEntities = ArrayList<CategoryEntity>()
        categories?.forEach {
            CategoryEntity(
                name = it.name
            ).let { category ->
                categoryEntities.add(category)
            }
        }
        return categoryEntities
    }

    @JvmStatic
    fun toMetaEntity(meta: Meta?): MetaEntity? {
        // Null meta maps to null; otherwise the four fields are copied unchanged.
        return if (meta != null) {
            MetaEntity(
                language = meta.language,
                blockingPopupType = meta.blockingPopupType,
                readTime = meta.readTime,
                activeUser = meta.activeUser
            )
        } else {
            null
        }
    }

    @JvmStatic
    fun toThumbnailEntity(thumbnail: Thumbnail?): ThumbnailEntity? {
        // Only squareThumb is copied; null in gives null out.
        return if (thumbnail != null) {
            ThumbnailEntity(
                squareThumb = thumbnail.squareThumb
            )
        } else {
            null
        }
    }
}
