/*
 * Converts Rewards to and from JSON with Moshi, matching keys by their position in a fixed options
 * table. fromJson collects each field into a local variable and uses a bit mask to record whether
 * designation_type was present. It then builds the object through the primary constructor, or
 * through Kotlin's synthetic default-argument constructor when that key is missing; that
 * constructor is found by reflection and cached. toJson writes all fifteen keys in the same order.
 * The delegate adapters for String, primitive int and boxed Int come from the Moshi instance
 * passed in.
 */
package com.dallenia.utils.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class RewardsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rewards>() {
    /**
     * selectName returns the index of the matched name, so this order must match the when branches
     * in fromJson: 0 is active_points, 4 is designation_type and 14 is expiring_points.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active_points",
        "designation", "designation_color_code",
        "designation_text_color_code",
        "designation_type", "ribbon",
        "level", "level_image", "level_name",
        "next_level", "next_level_image",
        "next_level_name",
        "points_to_reach_next", "total_points",
        "expiring_points")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activePoints")

    /**
     * Primitive int adapter, used only for designationType, which the model declares non-null.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "designationType")

    /**
     * Boxed Int adapter for level and nextLevel, which accept JSON null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "level")

    /**
     * Caches the reflective lookup across calls; being volatile, a constructor stored by one
     * thread is visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Rewards>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Rewards {
        var activePoints: String? = null
        var designation: String? = null
        var designationColorCode: String? = null
        var designationTextColorCode: String? = null
        // Starts at 0 only so the variable has a value; if the key is absent, the default
        // constructor ignores this value because bit 4 of mask stays set.
        var designationType: Int? = 0
        var ribbon: String? = null
        var level: Int? = null
        var levelImage: String? = null
        var levelName: String? = null
        var nextLevel: Int? = null
        var nextLevelImage: String? = null
        var nextLevelName: String? = null
        var pointsToReachNext: String? = null
        var totalPoints: String? = null
        var expiringPoints: String? = null
        // Each set bit marks a constructor parameter left to its default value
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, without raising
                    // an error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that appears twice overwrites the earlier value; string fields keep a
                    // JSON null as null.
                    activePoints = stringAdapter.fromJson(reader)
                }

                1 -> {
                    designation = stringAdapter.fromJson(reader)

                }

                2 -> {
                    designationColorCode = stringAdapter.fromJson(reader)

                }

                3 -> {
                    designationTextColorCode = stringAdapter.fromJson(reader)

                }

                4 -> {
                    designationType = intAdapter.fromJson(reader)
                    // A JSON null cannot fill the non-null property, so parsing stops with an
                    // error that names both the property and the JSON key.
                    if (designationType == null) {
                        throw Util.unexpectedNull(
                            "designationType", "designation_type", reader
                        )
                    } else {
                        // Clears bit 4 (value 16), the position of designationType among the
                        // constructor parameters: starting from -1 (0xffffffff) this leaves
                        // 0xffffffef, meaning no default is needed.
                        mask = mask and 0xffffffef.toInt()
                    }

                }

                5 -> {
                    ribbon = stringAdapter.fromJson(reader)

                }

                6 -> {
                    level = integerAdapter.fromJson(reader)

                }

                7 -> {
                    levelImage = stringAdapter.fromJson(reader)

                }

                8 -> {
                    levelName = stringAdapter.fromJson(reader)

                }

                9 -> {
                    nextLevel = integerAdapter.fromJson(reader)

                }

                10 -> {
                    nextLevelImage = stringAdapter.fromJson(reader)

                }

                11 -> {
                    nextLevelName = stringAdapter.fromJson(reader)

                }

                12 -> {
                    pointsToReachNext = stringAdapter.fromJson(reader)

                }

                13 -> {
                    totalPoints = stringAdapter.fromJson(reader)

                }

                14 -> {
                    expiringPoints = stringAdapter.fromJson(reader)

                }
            }
        }
        reader.endObject()

        // Since only designationType has a default, this equality means the ordinary constructor
        // can be used. The !! cannot fail, because bit 4 is cleared only after a non-null read.
        return if (mask == 0xffffffef.toInt()) {
            Rewards(
                activePoints = activePoints,
                designation = designation,
                designationColorCode =designationColorCode ,
                designationTextColorCode = designationTextColorCode,
                designationType = designationType!!,
                ribbon = ribbon,
                level = level,
                levelImage = levelImage,
                levelName = levelName,
                nextLevel = nextLevel,
                nextLevelImage = nextLevelImage,
                nextLevelName = nextLevelName,
                pointsToReachNext = pointsToReachNext,
                totalPoints = totalPoints,
                expiringPoints = expiringPoints
            )
        } else {
            // The synthetic constructor takes the fifteen declared parameters, then an Int bit
            // mask and a marker parameter. Kotlin applies a default only where a bit is set and
            // the parameter declares one, so the set bits for the other parameters have no effect.
            val localConstructor: Constructor<Rewards> = this.constructorRef ?: Rewards::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
                )

            // Stores the constructor so later calls skip getDeclaredConstructor.
            this.constructorRef = localConstructor
            // mask is -1 here, so designationType receives its default 0 instead of the
            // placeholder; the trailing null fills the marker slot.
            localConstructor.newInstance(
                activePoints, designation, designationColorCode ,
                designationTextColorCode, designationType, ribbon, level, levelImage, levelName,
                nextLevel, nextLevelImage, nextLevelName, pointsToReachNext, totalPoints,
                expiringPoints, mask,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Rewards?) {
        // Null models are refused; callers that need null output wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes every key in the same order as options; how null string and Int values appear is
        // left to the writer's own settings.
        writer.beginObject()
        writer.name("active_points")
        stringAdapter.toJson(writer, value.activePoints)
        writer.name("designation")
        stringAdapter.toJson(writer, value.designation)
        writer.name("designation_color_code")
        stringAdapter.toJson(writer, value.designationColorCode)
        writer.name("designation_text_color_code")
        stringAdapter.toJson(writer, value.designationTextColorCode)
        writer.name("designation_type")
        // designationType is a non-null Int, so the primitive adapter always receives a value.
        intAdapter.toJson(writer, value.designationType)
        writer.name("ribbon")
        stringAdapter.toJson(writer, value.ribbon)
        writer.name("level")
        integerAdapter.toJson(writer, value.level)
        writer.name("level_image")
        stringAdapter.toJson(writer, value.levelImage)
        writer.name("level_name")
        stringAdapter.toJson(writer, value.levelName)
        writer.name("next_level")
        integerAdapter.toJson(writer, value.nextLevel)
        writer.name("next_level_image")
        stringAdapter.toJson(writer, value.nextLevelImage)
        writer.name("next_level_name")
        stringAdapter.toJson(writer, value.nextLevelName)
        writer.name("points_to_reach_next")
        stringAdapter.toJson(writer, value.pointsToReachNext)
        writer.name("total_points")
        stringAdapter.toJson(writer, value.totalPoints)
        writer.name("expiring_points")
        stringAdapter.toJson(writer, value.expiringPoints)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 fits the result exactly: 21 characters of prefix, 7 for Rewards and 1 for
        // the closing parenthesis.
        val stringBuilder: StringBuilder = StringBuilder(29).append("GeneratedJsonAdapter(")
            .append("Rewards")
        return stringBuilder.append(')').toString()
    }
}
