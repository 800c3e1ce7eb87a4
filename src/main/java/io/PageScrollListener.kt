package io

/**
 * Told by a list (CustomRecyclerview) when its end has been reached, to load the next page if
 * there is one.
 */
interface PageScrollListener {
    // A screen whose list holds all its rows at once (the photo picker) has none to load.
    fun loadIfNeeded() {}
}
