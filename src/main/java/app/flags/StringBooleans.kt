/*
 * Maps a nullable string to true only when it is exactly "true", case-sensitive.
 */
package app.flags

object StringBooleans {
    fun isTrue(str: String?) = str == "true"
}
