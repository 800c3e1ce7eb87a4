package text

/** The receiver of the text helpers in animation/StringExtKt.kt. */
object TextFormatter
