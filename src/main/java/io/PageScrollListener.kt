package io

/**
 * Told by a list (CustomRecyclerview) when its end has been reached, to load the next page if
 * there is one.
 */
interface PageScrollListener {
    fun loadIfNeeded()
}
