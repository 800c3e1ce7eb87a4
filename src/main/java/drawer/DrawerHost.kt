package drawer

/**
 * A host that opens the app's navigation menu for the fragments it holds.
 */
interface DrawerHost {
    fun openNavigationDrawer()
}
