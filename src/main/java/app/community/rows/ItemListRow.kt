/*
 * Abstract base row holding a mutable list of ParentTownListener items that subclasses manage
 * through addItem and removeItem.
 */
package app.community.rows

import app.community.callback.ParentTownListener
import base.BaseRowItem

abstract class ItemListRow : BaseRowItem() {

    var items : ArrayList<ParentTownListener> = ArrayList()
        private set

    /**
     * Removes only the first matching entry; addItem accepts duplicates.
     */
    fun removeItem(listener: ParentTownListener){
        items.remove(listener)
    }

    fun addItem(listener: ParentTownListener){
        items.add(listener)
    }

    companion object{
        var defaultType = 2
        var typeCompact = 1
        var typeWide = 2
    }
}
