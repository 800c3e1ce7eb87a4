/*
 * Converts Leaderboard to and from JSON, reading nine known keys in any order and ignoring all
 * others. One shared String adapter reads the eight string values, which are stored without null
 * checks. is_user_blocked goes through an Int adapter and rejects null. fromJson records in a bit
 * mask whether is_user_blocked appeared. When it did, the primary constructor is called; otherwise
 * a reflected synthetic constructor applies the Kotlin default. toJson always writes all nine keys
 * in declaration order.
 */
package com.dallenia.leaderboard.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class LeaderboardJsonAdapter(moshi: Moshi) : JsonAdapter<Leaderboard>() {

    // cached synthetic constructor used when defaulted properties are absent
    @Volatile
    private var constructorRef: Constructor<Leaderboard>? = null

    /**
     * The position of each name here is the case number in fromJson, so reordering these names
     * requires matching changes to the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "designation_color_code",
        "designation_text_color_code",
        "fullname",
        "id",
        "image",
        "level_image",
        "rank",
        "total_points",
        "is_user_blocked"
    )

    /**
     * This one adapter serves all eight string fields, even though it is requested under the first
     * property's name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "designationColorCode") // nullable String

    // Int adapter for is_user_blocked
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "isUserBlocked") // not-null Int

    override fun fromJson(reader: JsonReader): Leaderboard {
        var designationColorCode: String? = null
        var designationTextColorCode: String? = null
        var fullname: String? = null
        var id: String? = null
        var image: String? = null
        var levelImage: String? = null
        var rank: String? = null
        var totalPoints: String? = null
        // Starts at 0. When the key is absent, this value is passed to the synthetic constructor,
        // which replaces it with the declared default.
        var isUserBlocked: Int = 0
        // All bits set means every defaultable parameter counts as missing. Bit 0x100 is position
        // 8, the ninth constructor parameter, isUserBlocked, and it is cleared only when that key
        // is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // String fields keep whatever the adapter returns, including null. A repeated key
                // overwrites the earlier value.
                0 -> designationColorCode = stringAdapter.fromJson(reader)
                1 -> designationTextColorCode = stringAdapter.fromJson(reader)
                2 -> fullname = stringAdapter.fromJson(reader)
                3 -> id = stringAdapter.fromJson(reader)
                4 -> image = stringAdapter.fromJson(reader)
                5 -> levelImage = stringAdapter.fromJson(reader)
                6 -> rank = stringAdapter.fromJson(reader)
                7 -> totalPoints = stringAdapter.fromJson(reader)

                // parse is_user_blocked field
                8 -> {
                    // Unlike the string fields, a JSON null here throws, and the error reports
                    // both the property name and the JSON name.
                    isUserBlocked = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isUserBlocked", "is_user_blocked", reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()

        // every defaulted property was present, so the primary constructor can be used
        if (mask == 0x100.inv()) {
            // Example: mask starts at -1. Reading is_user_blocked clears bit 0x100, giving -257,
            // which equals 0x100.inv(), so this direct call runs. Without that key, mask stays -1
            // and execution falls through to the reflective path.
            return Leaderboard(
                designationColorCode = designationColorCode,
                designationTextColorCode = designationTextColorCode,
                fullname = fullname,
                id = id,
                image = image,
                levelImage = levelImage,
                rank = rank,
                totalPoints = totalPoints,
                isUserBlocked = isUserBlocked
            )
        }

        // otherwise the synthetic constructor fills in defaults according to the mask
        val constructor = constructorRef ?: Leaderboard::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The synthetic constructor is looked up by reflection on first use and cached in
        // constructorRef. It takes the nine values, then the mask, then a null marker argument,
        // and substitutes 0 for isUserBlocked because bit 0x100 is still set.
        return constructor.newInstance(
            designationColorCode,
            designationTextColorCode,
            fullname,
            id,
            image,
            levelImage,
            rank,
            totalPoints,
            isUserBlocked,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Leaderboard?) {
        // A null value throws before any output is written.
        val v = Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")!!
        writer.beginObject()
        // Keys are written in the same order as the names in options.
        writer.name("designation_color_code")
        stringAdapter.toJson(writer, v.designationColorCode)
        writer.name("designation_text_color_code")
        stringAdapter.toJson(writer, v.designationTextColorCode)
        writer.name("fullname")
        stringAdapter.toJson(writer, v.fullname)
        writer.name("id")
        stringAdapter.toJson(writer, v.id)
        writer.name("image")
        stringAdapter.toJson(writer, v.image)
        writer.name("level_image")
        stringAdapter.toJson(writer, v.levelImage)
        writer.name("rank")
        stringAdapter.toJson(writer, v.rank)
        writer.name("total_points")
        stringAdapter.toJson(writer, v.totalPoints)

        // write is_user_blocked (not-null Int)
        writer.name("is_user_blocked")
        // is_user_blocked is always written, including the default 0, so JSON written here is read
        // back through the primary-constructor path.
        intAdapter.toJson(writer, v.isUserBlocked)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Leaderboard)"
}
