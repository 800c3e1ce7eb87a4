/*
 * Declares a single no-argument completion callback, onComplete.
 */
package app.prefs

interface Callback2 {
    fun onComplete()
}
