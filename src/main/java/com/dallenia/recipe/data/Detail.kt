/*
 * Holds one record that arrives as JSON and is passed between Android components as a Parcel.
 * Moshi's generated adapter maps the snake_case keys onto the constructor, and missing keys fall
 * back to the defaults. writeToParcel writes the fields in a fixed order. CREATOR.createFromParcel
 * reads them back in that order and passes them by position to the constructor, so the writer, the
 * reader and the parameter list must change together. Nested tags, properties, ingredients,
 * reference details and steps use their own parcel code.
 */
package com.dallenia.recipe.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Detail(
    @Json(name = "share_message") val shareUrl: String? = null,
    @Json(name = "images") val images: List<String>? = null,
    @Json(name = "thumb_image") val thumbImage: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "id") val id: Int = 0,
    @Json(name = "key") val key: Int = 0,
    @Json(name = "is_bookmarked") val isBookmarked: Boolean = false,
    @Json(name = "tags") val tags: List<Tag>? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "reference") val reference: String? = null,
    @Json(name = "properties") val properties: List<Property>? = null,
    @Json(name = "ingredients") val ingredients: List<Ingredient>? = null,
    @Json(name = "allergic_label") val allergicLabel: String? = null,
    @Json(name = "reference_details") val referenceDetails: ReferenceDetails? = null,
    @Json(name = "steps") val steps: List<Step>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A Parcel carries no field names, so this write sequence is the format: the reader
            // must take the same types in the same order, or every later field is misread.
            writeString(shareUrl)
            // writeStringList records a null list itself, and createStringArrayList reads it back
            // as null, so images needs no separate presence flag.
            writeStringList(images)
            writeString(thumbImage)
            writeString(label)
            writeInt(id)
            writeInt(key)
            // The Boolean is stored as an int, with true as 1 and false as 0. The reader treats
            // any nonzero value as true.
            writeInt(if (isBookmarked) 1 else 0)
            // Nullable values are preceded by a presence flag; list items are written without per-item markers
            when(tags) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // For example, tags [a, b] writes 1, 2, then a's fields, then b's fields. An
                    // empty list writes 1, 0 and reads back as an empty list, while null writes
                    // only 0.
                    writeInt(tags.size);
                    tags.forEach { it.writeToParcel(parcel, flags) }
                }
            }
            writeString(description)
            writeString(reference)
            when(properties) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(properties.size);
                    properties.forEach { it.writeToParcel(parcel, flags) }
                }
            }
            when(ingredients) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(ingredients.size);
                    ingredients.forEach { it.writeToParcel(parcel, flags) }
                }
            }
            writeString(allergicLabel)
            when(referenceDetails) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // A single object follows the flag here, so no count is written.
                    referenceDetails.writeToParcel(parcel, flags)
                }
            }
            when(steps) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(steps.size)
                    steps.forEach { it.writeToParcel(parcel, flags) }
                }
            }
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR becomes the static CREATOR field that Android looks up to
     * rebuild a Detail.
     */
    companion object CREATOR : Parcelable.Creator<Detail> {
        override fun createFromParcel(parcel: Parcel): Detail {
            // Each argument maps to a constructor parameter by position.
            return Detail(
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        val list = ArrayList<Tag>(size)
                        // Tag's creator comes from parcelize's parcelableCreator lookup, not a
                        // CREATOR reference. Each creator must consume exactly the bytes its
                        // writeToParcel produced.
                        repeat(size) { list.add(parcelableCreator<Tag>().createFromParcel(parcel)) }
                        list
                    }
                },
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        val list = ArrayList<Property>(size)
                        repeat(size) { list.add(Property.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                },
                when(parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        val list = ArrayList<Ingredient>(size)
                        repeat(size) { list.add(Ingredient.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                },
                parcel.readString(),
                when(parcel.readInt()) {
                    0 -> null
                    else -> {
                        // Only the flag comes before the object, matching the writer.
                        ReferenceDetails.CREATOR.createFromParcel(parcel)
                    }
                },
                when(parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        val list = ArrayList<Step>(size)
                        repeat(size) { list.add(Step.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                }
            )
        }

        /**
         * The array starts with all slots null, ready to be filled.
         */
        override fun newArray(size: Int): Array<Detail?> {
            return arrayOfNulls(size)
        }
    }
}
