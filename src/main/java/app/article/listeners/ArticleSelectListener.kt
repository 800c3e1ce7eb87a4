/*
 * Callback that receives the article entity the user has chosen.
 */
package app.article.listeners

import app.engine.database.article.ArticleEntity

interface ArticleSelectListener {
    fun onArticleSelected(article: ArticleEntity)
}
