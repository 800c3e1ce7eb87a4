/*
 * Holds two immutable Int values, first and second, with no other behaviour.
 */
package reactions

class IntPair(val first: Int, val second: Int)
