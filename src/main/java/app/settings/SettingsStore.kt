package app.settings

/**
 * Process-wide mutable values that return to their defaults when the process restarts.
 */
object SettingsStore {
    var label: String = ""

    var textColor: String = ""

    var shapeColor: String = ""

    var iconUrl: String = ""

    var cornerRadius: Int = 12
}
