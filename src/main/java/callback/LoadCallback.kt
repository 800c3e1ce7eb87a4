/*
 * Callback interface that reports either a successful load or the exception.
 */
package callback

interface LoadCallback {
    fun onSuccess()
    fun onError(e: Exception)
}
