package core

/**
 * An activity whose toolbar navigation icon ToolbarHelper reports to.
 */
interface NavigationCallbacks {
    fun onNavigationClicked()
}
