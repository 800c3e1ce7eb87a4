package base

/**
 * A row of a list: the layout it is drawn with, which is also its view type in the adapter.
 */
abstract class BaseRowItem {
    private var position = 0

    // 0 for the rows that their own binding adapters inflate and that no list adapter shows.
    open fun getLayoutId(): Int = 0

    // Other JVM names, so that rows keeping a position property of their own don't clash with these.
    @JvmName("setRowPosition")
    fun setPosition(position: Int) {
        this.position = position
    }

    @JvmName("getRowPosition")
    fun getPosition(): Int = position
}
