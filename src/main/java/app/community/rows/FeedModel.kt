package app.community.rows

import app.community.callback.ParentTownListener

/**
 * Base of the community feed posts: the host listeners they report to (the last one added is the
 * current host) and the post's position in its feed.
 */
abstract class FeedModel : ItemListRow() {

    companion object {
        const val ACTION_LIKE = 1
        const val ACTION_REMOVE = 2
    }

    @Suppress("UNCHECKED_CAST")
    val listeners: ArrayList<ParentTownListener?>
        get() = items as ArrayList<ParentTownListener?>

    fun addListener(listener: ParentTownListener) = addItem(listener)

    fun setParentTownListener(listener: ParentTownListener) = addItem(listener)

    // The row's position id, under which ModelCache keeps it for the post's page.
    fun setFeedPosition(position: Int) = setPosition(position)

    fun setItemPosition(position: Int) = setFeedPosition(position)

    fun getItemPosition(): Int = getPosition()

    fun adapterPosition(): Int = getPosition()
}
