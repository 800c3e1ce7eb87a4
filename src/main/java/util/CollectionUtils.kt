package util

object CollectionUtils {

    /** The array's non-null values, in order. */
    fun <T> toList(values: Array<T?>): List<T> = values.filterNotNull()
}
