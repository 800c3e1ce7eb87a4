/*
 * Single-method callback taking one string, so a lambda can implement it.
 */
package sn

fun interface Callback2 {
    fun onResult(value: String)
}
