/*
 * Declares a single callback, onAction, which takes no arguments and returns nothing.
 */
package app.di

interface ActionListener {
    fun onAction()
}
