package app.settings

/**
 * The look of one text badge (label, colours, icon, corner radius): process-wide mutable values
 * that return to their defaults when the process restarts.
 */
object TextShapeModel {
    var label: String = ""

    var textColor: String = ""

    var shapeColor: String = ""

    var iconUrl: String = ""

    var cornerRadius: Int = 12
}
