package app.prefs

import android.content.Context
import android.view.Menu
import android.view.MenuItem

/**
 * Hooks that setupToolbar calls while it prepares the inflated menu.
 */
interface ToolbarListener {
    /**
     * Called once after the menu is inflated.
     */
    fun onMenuPrepared(menu: Menu?, context: Context)

    /**
     * Called for the cart menu item.
     */
    fun onMenuItemPrepared(item: MenuItem, context: Context)
}
