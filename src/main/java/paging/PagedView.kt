package paging

/**
 * The list view that a PagedModelController tells about changes to its rows.
 */
interface PagedView {
    fun notifyDataChanged()

    fun notifyItemPayloadChanged(itemId: Int, payLoad: String?)

    fun notifyItemsChanged(itemId: Int)

    fun notifyModelsChanged()

    fun notifyPageChanged()
}
