package com.dallenia.trackerx.listener

/** A tap on the tracker's featured image: opens the gallery of that image type at the index. */
interface GalleryFeaturedImageClickListener {
    fun onFeaturedImageClick(type: String, index: Int)
}
