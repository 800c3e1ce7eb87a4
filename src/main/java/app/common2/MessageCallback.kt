/*
 * Declares a callback that receives an error as message text.
 */
package app.common2

interface MessageCallback {
    fun onError(message: String)
}
