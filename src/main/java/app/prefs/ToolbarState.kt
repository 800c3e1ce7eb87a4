/*
 * Holds a mutable toolbar title and prints it as Toolbar(title=...).
 */
package app.prefs

data class ToolbarState(var title: String) {
    override fun toString(): String = "Toolbar(title=$title)"
}
