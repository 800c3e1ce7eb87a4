/*
 * Converts RecommendedUser to and from JSON with Moshi, finding keys by their position in options
 * and tracking which ones were seen in a bitmask. fromJson walks the object once and stores each
 * value in a local. If all twelve keys appeared, it calls the primary constructor directly;
 * otherwise it calls the Kotlin default-arguments constructor through reflection, so that missing
 * properties take their declared defaults. toJson writes every key in a fixed order, and all calls
 * on one instance share the delegate adapters and the cached constructor.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendedUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendedUser>() {

    /**
     * Each name's position here is both the index selectName returns and the bit fromJson clears,
     * so reordering this list shifts both.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "url",
        "slug",
        "fullname",
        "tagline",
        "image",
        "location",
        "is_verified",
        "designation",
        "designation_type",
        "designation_color_code",
        "designation_text_color_code"
    )

    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "isVerified"
    )

    @Volatile
    @JvmField
    var cachedConstructor: Constructor<RecommendedUser>? = null

    override fun fromJson(reader: JsonReader): RecommendedUser {
        var id: String? = null
        var url: String? = null
        var slug: String? = null
        var fullname: String? = null
        var tagline: String? = null
        var image: String? = null
        var location: String? = null
        // Used only when is_verified is present; when it is absent, bit 7 stays set and the
        // constructor's own default applies.
        var isVerified: Int? = 0
        var designation: String? = null
        var designationType: String? = null
        var designationColorCode: String? = null
        var designationTextColorCode: String? = null
        // Each cleared bit marks a property read from the JSON; set bits fall back to constructor defaults
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted name, which it
            // leaves unread.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Bit n is cleared for option n: 0xfffffffe clears bit 0 for id, and the later
                    // cases clear bits 1 through 11. A repeated key overwrites the local and
                    // clears the same bit again.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    url = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    slug = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    fullname = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    tagline = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    image = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    location = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    isVerified = intAdapter.fromJson(reader)
                    // A null here would break the non-null Int property, so it fails with an error
                    // naming both the property and the JSON key.
                    if (isVerified == null) {
                        throw Util.unexpectedNull(
                            "isVerified",
                            "is_verified",
                            reader
                        )
                    }
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    designation = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    designationType = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    designationColorCode = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    designationTextColorCode = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }

                -1 -> {
                    // Skips an unknown key together with its whole value, nested content included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All twelve properties were present, so no defaults are needed
        if (mask == 0xfffff000.toInt()) {
            return RecommendedUser(
                id,
                url,
                slug,
                fullname,
                tagline,
                image,
                location,
                isVerified!!,
                designation,
                designationType,
                designationColorCode,
                designationTextColorCode
            )
        } else {
            // The parameter list is the twelve property types, an int bitmask and the
            // default-constructor marker; if the class's constructor changes shape,
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<RecommendedUser> = cachedConstructor
                ?: RecommendedUser::class.java.getDeclaredConstructor(
                    *arrayOf(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                )
                    .also { cachedConstructor = it }
            // Each set bit in mask makes the constructor ignore the passed argument and use the
            // declared default; the final null fills the marker slot.
            val newInstance = localConstructor.newInstance(
                id,
                url,
                slug,
                fullname,
                tagline,
                image,
                location,
                isVerified,
                designation,
                designationType,
                designationColorCode,
                designationTextColorCode,
                mask,
                null
            )
            return newInstance
        }
    }

    override fun toJson(writer: JsonWriter, value: RecommendedUser?) {
        // Handles only non-null values; a caller that may pass null needs a null-safe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key on each call, whatever its value, in the same order as options.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("fullname")
        stringAdapter.toJson(writer, value.fullname)
        writer.name("tagline")
        stringAdapter.toJson(writer, value.tagline)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("is_verified")
        intAdapter.toJson(writer, value.isVerified)
        writer.name("designation")
        stringAdapter.toJson(writer, value.designation)
        writer.name("designation_type")
        stringAdapter.toJson(writer, value.designationType)
        writer.name("designation_color_code")
        stringAdapter.toJson(writer, value.designationColorCode)
        writer.name("designation_text_color_code")
        stringAdapter.toJson(writer, value.designationTextColorCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"RecommendedUser"})"
    }
}
