package app.community.callback

import app.community.rows.PrivaRioStateHolder

/**
 * Callback interface used to handle selection events on photo booth items.
 *
 * @see app.community.rows.PrivaRioStateHolder
 */
interface ItemSelectListener {

    /**
     * item is nullable, so check it before use.
     */
    fun onItemPicked(type: String, item: PrivaRioStateHolder?)

}
