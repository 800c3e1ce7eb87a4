/*
 * Converts ParentTownPoll objects to and from JSON objects with snake_case keys. Each value goes
 * through one of three adapters taken from the Moshi instance: Int, nullable String or Double.
 * fromJson walks the object's keys and stores each recognised value in a local. It also clears a
 * bit in a mask recording which of the ten properties appeared. The mask then chooses between the
 * plain constructor and a cached, reflectively found constructor that takes the mask. toJson
 * writes all ten properties back under the same keys.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParentTownPollJsonAdapter(moshi: Moshi) : JsonAdapter<ParentTownPoll>() {
    /**
     * The key order here fixes the indices that selectName returns, from 0 for "id" to 9 for
     * "image". Reordering keys means renumbering the when branches and mask bits in fromJson to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "poll_id", "created_at",
        "user_choice", "choice_id", "message", "votes",
        "choice_image_ap", "percentage", "image"
    )
    /**
     * This one Int adapter serves all five Int properties, not only id. Likewise the Double
     * adapter serves both choice_image_ap and percentage, and the String adapter serves all three
     * nullable strings.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "created_at")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "choiceImageAp")

    /**
     * Filled by the first fromJson call that finds a key missing, then reused. Volatile, so a
     * reference stored by one thread is seen by others. Two threads racing may both look it up and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownPoll>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ParentTownPoll)"

    /**
     * A JSON null for any Int or Double property throws the exception built by
     * Util.unexpectedNull, naming the property and its key. The three String properties accept
     * null.
     */
    override fun fromJson(reader: JsonReader): ParentTownPoll {
        try {
            // These starting values are placeholders. For a key absent from the JSON they reach
            // only the mask constructor, where the still-set bit for that position selects the
            // property's default instead.
            var id: Int = 0
            var pollId: Int = 0
            var created_at: String? = null
            var userChoice: Int = 0
            var choiceId: Int = 0
            var message: String? = null
            var votes: Int = 0
            var choiceImageAp: Double = 0.0
            var percentage: Double = 0.0
            var image: String? = null
            // All 32 bits start set, and each branch clears bit n for property n (id is bit 0,
            // image is bit 9). A cleared bit means the key appeared, even when its value was an
            // explicit null.
            var mask: Int = -1
            reader.beginObject()
            // If a key is repeated, the later value overwrites the earlier one and its bit is
            // simply cleared again.
            loop@ while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", "id",
                            reader
                        )
                        mask = mask and 0xfffffffe.toInt()
                    }
                    1 -> {
                        pollId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "pollId",
                            "poll_id", reader
                        )
                        mask = mask and 0xfffffffd.toInt()
                    }
                    2 -> {
                        created_at = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xfffffffb.toInt()
                    }
                    3 -> {
                        userChoice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userChoice",
                            "user_choice", reader
                        )
                        mask = mask and 0xfffffff7.toInt()
                    }
                    4 -> {
                        choiceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "choiceId",
                            "choice_id", reader
                        )
                        mask = mask and 0xffffffef.toInt()
                    }
                    5 -> {
                        message = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xffffffdf.toInt()
                    }
                    6 -> {
                        votes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "votes", "votes",
                            reader
                        )
                        mask = mask and 0xffffffbf.toInt()
                    }
                    7 -> {
                        choiceImageAp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "choiceImageAp",
                            "choice_image_ap", reader
                        )
                        mask = mask and 0xffffff7f.toInt()
                    }
                    8 -> {
                        percentage = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "percentage", "percentage",
                            reader
                        )
                        mask = mask and 0xfffffeff.toInt()
                    }
                    9 -> {
                        image = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0xfffffdff.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // 0xfffffc00 is -1 with only the low ten bits cleared, meaning every key was present.
            // Example: JSON holding just id and votes leaves mask = 0xffffffbe (bits 0 and 6
            // cleared). That fails this test and goes to the reflective path.
            if (mask == 0xfffffc00.toInt()) {
                // All parameters have been set. Call the constructor directly.
                return ParentTownPoll(
                    id = id,
                    pollId = pollId,
                    created_at = created_at,
                    userChoice = userChoice,
                    choiceId = choiceId,
                    message = message,
                    votes = votes,
                    choiceImageAp = choiceImageAp,
                    percentage = percentage,
                    image = image
                )
            }
            // Reading the volatile field once into a local means the null check and the later use
            // see the same reference.
            var localConstructor: Constructor<ParentTownPoll>? = constructorRef
            if (localConstructor == null) {
                // The parameter list mirrors the ten properties in order, followed by an int for
                // the mask and the marker type. Integer.TYPE and Double.TYPE name primitive
                // parameters, which reflection needs for an exact signature match.
                localConstructor = ParentTownPoll::class.java.getDeclaredConstructor(
                    Integer.TYPE, Integer.TYPE, String::class.java,
                    Integer.TYPE, Integer.TYPE, String::class.java, Integer.TYPE,
                    java.lang.Double.TYPE, java.lang.Double.TYPE, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // The final null fills the marker parameter. The mask tells the constructor which of
            // the preceding values to replace with defaults.
            return localConstructor.newInstance(
                id,
                pollId,
                created_at,
                userChoice,
                choiceId,
                message,
                votes,
                choiceImageAp,
                percentage,
                image,
                mask,
                null
            )
        } catch (thrown: Throwable) {
            throw thrown
        }
    }

    /**
     * Emits every property under the key fromJson expects for it, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: ParentTownPoll?) {
        // A null object is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("poll_id")
        intAdapter.toJson(writer, value_.pollId)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.created_at)
        writer.name("user_choice")
        intAdapter.toJson(writer, value_.userChoice)
        writer.name("choice_id")
        intAdapter.toJson(writer, value_.choiceId)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("votes")
        intAdapter.toJson(writer, value_.votes)
        writer.name("choice_image_ap")
        doubleAdapter.toJson(writer, value_.choiceImageAp)
        writer.name("percentage")
        doubleAdapter.toJson(writer, value_.percentage)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
