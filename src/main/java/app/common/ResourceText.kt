/*
 * Wraps an integer resource id as a DisplayText variant.
 */
package app.common

data class ResourceText(val resId: Int) : DisplayText()
