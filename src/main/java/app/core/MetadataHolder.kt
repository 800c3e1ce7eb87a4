package app.core

import kotlin.Metadata

/**
 * Holds a reference to Kotlin's Metadata class and a shared object instance.
 */
object MetadataHolder {
    @JvmField
    val METADATA_CLASS: Class<Metadata> = Metadata::class.java

    /**
     * Shared monitor object; lock() returns this same instance on every call.
     */
    @JvmField
    val LOCK: Any = Any()

    @JvmStatic
    fun lock(): Any = LOCK

    @JvmStatic
    fun metadataClass(): Class<*> = METADATA_CLASS
}
