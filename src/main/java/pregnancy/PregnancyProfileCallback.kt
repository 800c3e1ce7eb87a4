/*
 * A single-method listener that is told when the pregnancy profile has changed.
 */
package pregnancy

interface PregnancyProfileCallback {
    fun onProfileChanged()
}
