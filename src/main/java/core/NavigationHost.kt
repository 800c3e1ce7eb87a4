package core

/**
 * A host that answers the toolbar navigation tap of the fragments it holds.
 */
interface NavigationHost {
    fun onToolbarNavigationClick()
}
