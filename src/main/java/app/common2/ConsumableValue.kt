/*
 * Wraps a value so take() and getContentIfNotHandled() hand it out once and then return null,
 * while getValue() always returns it.
 */
package app.common2

open class ConsumableValue<T>(value: T) {
    @JvmField
    val value: T = value

    @JvmField
    var consumed: Boolean = false

    fun take(): T? {
        if (consumed) {
            return null
        }
        consumed = true
        return value
    }

    fun getContentIfNotHandled(): T? = take()

    fun getValue(): T {
        return value
    }
}
