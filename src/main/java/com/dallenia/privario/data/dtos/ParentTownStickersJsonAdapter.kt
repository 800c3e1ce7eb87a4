/*
 * Converts ParentTownStickers to and from JSON with Moshi, looking up one adapter per field type
 * once, at construction. fromJson matches each name against options by index, stores the value in
 * a local variable and clears a bit in mask0 for that field's constructor position; unknown names
 * are skipped. After the object ends, mask0 decides whether the primary constructor can be called
 * directly or whether the Kotlin default-arguments constructor must be invoked by reflection, so
 * that missing fields take their declared defaults. toJson writes the eight JSON fields and never
 * isPremium.
 */
package com.dallenia.privario.data.dtos

import androidx.databinding.ObservableBoolean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownStickersJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownStickers>() {
    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "url", "sequence",
        "name", "id", "premium", "points_required", "images")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "key")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "sequence")

    private val stickerImagesListAdapter: JsonAdapter<List<ParentTownStickerImages>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownStickerImages::class.java),
            emptySet(), "stickerImagesList")

    @Volatile
    private var constructorRef: Constructor<ParentTownStickers>? = null

    override fun fromJson(reader: JsonReader): ParentTownStickers {
        var key: String? = null
        var url: String? = null
        var sequence: Int? = 0
        var name: String? = null
        var id: Int? = 0
        var premium: Int? = 0
        var points_required: Int? = 0
        var images: List<ParentTownStickerImages>? = null
        reader.beginObject()
        // Bit n stands for constructor parameter n, with isPremium as bit 0. All bits start set,
        // meaning use the default. Bit 0 is never cleared because isPremium has no JSON name.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                2 -> {
                    // A JSON null for an Int field throws instead of falling back to 0, while an
                    // absent key leaves its bit set so the default applies.
                    sequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence",
                            "sequence", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                4 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                5 -> {
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
                            "premium", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                6 -> {
                    points_required = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointsRequired",
                            "points_required", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                7 -> {
                    images = stickerImagesListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
            }
        }
        reader.endObject()
        // This value is -1 with bits 1 through 8 cleared, meaning every JSON field was present, so
        // only isPremium needs its default and the plain constructor call supplies it.
        if (mask0 == 0xfffffe01.toInt()) {
            return ParentTownStickers(
                key = key,
                url = url,
                sequence = sequence!!,
                name=name,
                id =id!!,
                premium = premium!!,
                pointsRequired = points_required!!,
                stickerImagesList = images)
        } else {
            // The synthetic constructor takes the nine properties, then the mask as an int and a
            // marker argument, and these parameter types must line up exactly with the primary
            // constructor's.
            val localConstructor: Constructor<ParentTownStickers> = this.constructorRef ?:
            ParentTownStickers::class.java.getDeclaredConstructor(ObservableBoolean::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,String::class.java,
                Int::class.javaPrimitiveType,Int::class.javaPrimitiveType,Int::class.javaPrimitiveType,
                List::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // Example: JSON with only an id clears bit 5, so mask0 is -33. The constructor then
            // takes id from the arguments and defaults the rest, turning the null first argument
            // into ObservableBoolean(false).
            return localConstructor.newInstance(
                null, key, url, sequence, name, id, premium, points_required,
                    images, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParentTownStickers?) {
        // A null sticker is refused here; callers that need null output must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("key")
            stringAdapter.toJson(writer, value_.key)
            name("url")
            stringAdapter.toJson(writer, value_.url)
            name("sequence")
            intAdapter.toJson(writer, value_.sequence)
            name("name")
            stringAdapter.toJson(writer, value_.name)
            name("id")
            intAdapter.toJson(writer, value_.id)
            name("premium")
            intAdapter.toJson(writer, value_.premium)
            name("points_required")
            intAdapter.toJson(writer, value_.pointsRequired)
            name("images")
            stickerImagesListAdapter.toJson(writer, value_.stickerImagesList)
            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ParentTownStickers)"
    }
}
