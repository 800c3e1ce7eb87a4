/*
 * Wraps the article DAO from the shared database instance, and each call forwards straight to a
 * single DAO query or write, most of them filtered by the key argument.
 */
package app.articles.repository

import app.engine.database.article.ArticleEntity
import app.util.storage.DatabaseProvider

class ArticleDbRepository {

    /**
     * Resolved once when the repository is constructed, so every call on this instance uses the
     * same DAO.
     */
    val dao=DatabaseProvider.getDbInstance().articleDao()

    suspend fun clearArticles(key: String?){
        dao.deleteArticles(key)
    }

    suspend fun getArticles(key: String?): List<ArticleEntity>{
        return dao.getArticles(key)
    }

    suspend fun getArticlesPage(key: String?,page:Int):List<ArticleEntity>{
        return dao.getArticlesByPage(key, page)
    }

    suspend fun getArticleCount(key: String): Int{
        return dao.getArticleCount(key)
    }

    suspend fun saveArticle(entity: ArticleEntity){
        dao.insertArticle(entity)
    }
}
