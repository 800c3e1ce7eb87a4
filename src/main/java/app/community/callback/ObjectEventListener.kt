/*
 * Receives an event as any object paired with an action string.
 */
package app.community.callback

interface ObjectEventListener {
    fun onEvent(any: Any, action: String)
}
