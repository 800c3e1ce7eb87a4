package com.alrato.data

/** The parameters of one GIF request (trending or search), taken from the picker's GifConfig. */
data class GifRequestData(
    val key: String,
    val locale: String?,
    val contentFilter: String?,
    val mediaFilter: String?,
    val arRange: String?,
    val limit: Int?
) {
    /** The position to continue from: the "next" of the page before. */
    var pos: String? = null
    var queryText: String? = null
}
