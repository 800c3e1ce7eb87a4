/*
 * Interface for a callback that receives a changed key and its value.
 */
package callback

fun interface KeyValueListener {
    fun onChanged(key: String, value: Any?)
}
