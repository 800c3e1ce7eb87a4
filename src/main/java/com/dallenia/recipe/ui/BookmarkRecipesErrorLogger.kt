/*
 * Logs a failed recipe list fetch, with its throwable, as an RxJava error handler.
 */
package com.dallenia.recipe.ui

import app.log.Logger

object BookmarkRecipesErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.error("BookmarkRecipesListFrag", "Failed to fetch recipe list", throwable)
    }
}
