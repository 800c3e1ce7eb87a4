/*
 * Holds a gallery payload decoded by Moshi from the snake_case keys given in @Json, and is
 * Parcelable so it can be passed between Android components.
 */
package com.dallenia.viewpagergallery.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every property is a nullable var. Only sectionTitle defaults to an empty string, so a missing
 * section_title key yields "", while an explicit JSON null yields null.
 */
@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class GalleryResponse(
    @Json(name = "gallery")
    var gallery: List<Gallery>? = null,
    @Json(name = "week")
    var week: Int? = null,
    @Json(name = "stage")
    var stage: String? = null,
    @Json(name = "section_title")
    var sectionTitle: String? = "",
    @Json(name = "total")
    var total: Int? = null,

    @Json(name = "gallery_types")
    var galleryTypes: List<GallerySubType>? = null,
    @Json(name = "selected_gallery_sub_type")
    var selectedGallerySubType: String? = null
) : Parcelable
