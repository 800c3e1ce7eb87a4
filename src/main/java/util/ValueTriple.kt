package util

/** Three values handed on together, such as the feedback message with the sender's name and email. */
data class ValueTriple<A, B, C>(val first: A, val second: B, val third: C)
