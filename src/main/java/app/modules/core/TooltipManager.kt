package app.modules.core

/** Whether the photo picker's next button tooltip has been shown; it shows once a run of the app. */
object TooltipManager {
    private var shown = false

    fun isShown(): Boolean = shown

    fun show() {
        shown = true
    }
}
