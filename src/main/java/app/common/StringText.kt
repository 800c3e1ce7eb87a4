/*
 * Wraps a literal string as a DisplayText; text returns it unchanged.
 */
package app.common

data class StringText(val string: String) : DisplayText() {
    val text: String get() = string
}
