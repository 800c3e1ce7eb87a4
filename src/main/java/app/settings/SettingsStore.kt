package app.settings

/**
 * Process-wide mutable values that return to their defaults when the process restarts.
 */
object SettingsStore {
    var firstText: String = ""

    var secondText: String = ""

    var thirdText: String = ""

    var fourthText: String = ""

    var textSize: Int = 12
}
