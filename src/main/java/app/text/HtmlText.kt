package app.text

/** Text pieces shared by the recipe rows. */
object HtmlText {

    /** What goes between two tags of a recipe: a bullet and a space. */
    fun tagSeparator(): String = "\u2022 "
}
