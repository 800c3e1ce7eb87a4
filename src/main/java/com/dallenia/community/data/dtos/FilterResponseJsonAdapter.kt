/*
 * Reads and writes FilterResponse as a JSON object with Moshi, mapping eight keys to constructor
 * parameters in order. fromJson matches each key by its index in options, hands the value to the
 * adapter for its type and skips unknown keys. A bit mask records whether "default" was read. If
 * it was, the constructor is called directly; otherwise a defaults constructor, found by
 * reflection and cached in constructorRef, supplies that parameter's declared default.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
public class FilterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterResponse>() {
    /**
     * The order here fixes the indices that selectName returns, and the when branches in fromJson
     * depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
            "feed_type", "sub_title", "feed_type_id", "image", "default", "widgets", "sub_filter")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "feedTitle")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "feedTypeId")

    private val nullableHomeScreenWidgetsAdapter: JsonAdapter<HomeScreenWidgets?> =
            moshi.adapter(HomeScreenWidgets::class.java, emptySet(), "homeScreenWidgets")

    private val nullableListOfNullableCommunitySubFilterAdapter:
            JsonAdapter<List<CommunitySubFilter>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CommunitySubFilter::class.java),
            emptySet(), "subFilter")

    /**
     * Caches the defaults constructor; a race between threads only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FilterResponse>? = null

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(FilterResponse)": 21 + 14 + 1 characters.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FilterResponse").append(')') }

    public override fun fromJson(reader: JsonReader): FilterResponse {
        var feedTitle: String? = null
        var feedType: String? = null
        var subTitle: String? = null
        var feedTypeId: Int? = null
        var image: String? = null
        var defaultFeed: Int? = null
        var homeScreenWidgets: HomeScreenWidgets? = null
        var subFilter: List<CommunitySubFilter>? = null
        // All bits start set; a bit that is still set tells the defaults constructor to use the
        // declared default for the parameter at that index.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> feedTitle = stringAdapter.fromJson(reader)
                1 -> feedType = stringAdapter.fromJson(reader)
                2 -> subTitle = stringAdapter.fromJson(reader)
                3 -> feedTypeId = nullableIntAdapter.fromJson(reader)
                4 -> image = stringAdapter.fromJson(reader)
                5 -> {
                    defaultFeed = nullableIntAdapter.fromJson(reader)
                    // Clears bit 5, the index of defaultFeed: -1 and 0xffffffdf gives -33. An
                    // explicit JSON null here still counts as present.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> homeScreenWidgets = nullableHomeScreenWidgetsAdapter.fromJson(reader)
                7 -> subFilter = nullableListOfNullableCommunitySubFilterAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -33 means "default" was present, so every parameter has a read value or null and the
        // constructor is called directly; without the key, mask0 stays -1.
        if (mask0 == 0xffffffdf.toInt()) {
            return FilterResponse(
                feedTitle,
                feedType,
                subTitle,
                feedTypeId,
                image,
                defaultFeed,
                homeScreenWidgets,
                subFilter
            )
        } else {
            // The signature lists the eight property types, then the primitive int mask, then the
            // marker type; the trailing null passed below fills that marker.
            val localConstructor: Constructor<FilterResponse> =
                this.constructorRef ?: FilterResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                        Int::class.javaObjectType, HomeScreenWidgets::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                feedTitle,
                feedType,
                subTitle,
                feedTypeId,
                image,
                defaultFeed,
                homeScreenWidgets,
                subFilter,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null; wrap the adapter with nullSafe()
     * to allow it.
     */
    public override fun toJson(writer: JsonWriter, value_: FilterResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys match those in options, so fromJson reads this output back into the same
        // properties.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.feedTitle)

        writer.name("feed_type")
        stringAdapter.toJson(writer, value_.feedType)

        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subTitle)

        writer.name("feed_type_id")
        nullableIntAdapter.toJson(writer, value_.feedTypeId)

        writer.name("image")
        stringAdapter.toJson(writer, value_.image)

        writer.name("default")
        nullableIntAdapter.toJson(writer, value_.defaultFeed)

        writer.name("widgets")
        nullableHomeScreenWidgetsAdapter.toJson(writer, value_.homeScreenWidgets)

        writer.name("sub_filter")
        nullableListOfNullableCommunitySubFilterAdapter.toJson(writer, value_.subFilter)

        writer.endObject()
    }
}
