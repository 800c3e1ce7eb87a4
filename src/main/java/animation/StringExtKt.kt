/*
 * Returns the empty literal and never uses the receiver.
 */
package animation

import text.TextFormatter

fun TextFormatter.getEmptyString():String{
return ""
}
