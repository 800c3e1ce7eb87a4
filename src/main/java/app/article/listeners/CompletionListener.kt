/*
 * Single no-argument callback that signals some work has finished.
 */
package app.article.listeners

interface CompletionListener {
    fun onComplete()
}
