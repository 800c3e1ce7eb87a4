/*
 * Receives a boolean toggle result through onToggled.
 */
package checklist2

interface ToggleCallback{
    fun onToggled(toggle:Boolean)
}
