/*
 * Converts between JSON objects and Data instances for Moshi, using adapters taken from the Moshi
 * instance given at construction: one String adapter shared by six text keys, one for the nested
 * Counts object and one for is_business. Reading accepts keys in any order, skips unknown ones and
 * leaves any absent key as null in the resulting Data. Writing emits all eight keys in one fixed
 * order and rejects a null Data.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * Indices here must match the when branches in fromJson: selectName returns the position of
     * the matched name, so "is_business" yields 4 and goes to the Boolean adapter. Reordering this
     * list without the branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bio", "counts",
            "full_name", "id", "is_business", "profile_picture", "username",
            "website")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "bio")

    private val countsAdapter: JsonAdapter<Counts> = moshi.adapter(Counts::class.java,
            emptySet(), "counts")

    /**
     * javaObjectType asks for the boxed Boolean, so the adapter matches the nullable is_business
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "is_business")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var bio: String? = null
        var counts: Counts? = null
        var full_name: String? = null
        var id: String? = null
        var is_business: Boolean? = null
        var profile_picture: String? = null
        var username: String? = null
        var website: String? = null
        while (reader.hasNext()) {
            // Any name not in options gives -1, and that name is skipped together with its value.
            // A key repeated in one object is read each time, so the last value wins.
            when (reader.selectName(options)) {
                0 -> bio = stringAdapter.fromJson(reader)
                1 -> counts = countsAdapter.fromJson(reader)
                2 -> full_name = stringAdapter.fromJson(reader)
                3 -> id = stringAdapter.fromJson(reader)
                4 -> is_business = booleanAdapter.fromJson(reader)
                5 -> profile_picture = stringAdapter.fromJson(reader)
                6 -> username = stringAdapter.fromJson(reader)
                7 -> website = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Data(bio = bio, counts = counts,
                full_name = full_name, id = id, is_business = is_business,
                profile_picture = profile_picture, username = username, website = website)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Data?) {
        // The Data itself may not be null here; callers that need to write null must use the
        // nullSafe wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bio")
        stringAdapter.toJson(writer, value.bio)
        writer.name("counts")
        countsAdapter.toJson(writer, value.counts)
        writer.name("full_name")
        stringAdapter.toJson(writer, value.full_name)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("is_business")
        booleanAdapter.toJson(writer, value.is_business)
        writer.name("profile_picture")
        stringAdapter.toJson(writer, value.profile_picture)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("website")
        stringAdapter.toJson(writer, value.website)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Data)"
}
