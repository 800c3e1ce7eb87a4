/*
 * Keeps one shared cache of row items keyed by their position, and hands out increasing ids. The
 * static helpers act on instance, which only ensureCache creates. Until then, adding, getting and
 * clearing do nothing, while nextId throws.
 */
package app.widget.cache

import android.util.SparseArray
import java.util.concurrent.atomic.AtomicInteger
import base.BaseRowItem

class ModelCache {

    var models: SparseArray<BaseRowItem> = SparseArray()
    val idCounter = AtomicInteger(0)

    companion object {
        var instance: ModelCache? = null

        fun addModel(baseRowItem: BaseRowItem) {
            // An item with the same position replaces the one stored before it.
            instance?.models?.put(baseRowItem.getPosition(), baseRowItem)
        }

        fun clearModels() {
            instance?.models?.clear()
        }

        fun getModel(identificationId: Int): BaseRowItem? {
            return instance?.models?.get(identificationId)
        }

        fun nextId(): Int {
            // The counter starts at 0 and incrementAndGet returns the new value, so the first id
            // is 1.
            return instance!!.idCounter.incrementAndGet()
        }

        // The names the rows call these by.
        val nextId: Int
            get() = nextId()

        fun put(baseRowItem: BaseRowItem) = addModel(baseRowItem)

        fun ensureCache() {
            if (instance == null) {
                instance = ModelCache()
            }
        }

        fun reset() {
            // Clears only the models; the id counter keeps counting from where it was.
            clearModels()
        }
    }
}
