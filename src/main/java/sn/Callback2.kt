package sn

/**
 * Single-method callback that delivers one string result.
 */
interface Callback2 {
    fun onResult(value: String)
}
