/*
 * Maps DailyPoints to and from a JSON object with the keys today, just_earned, checkin_message,
 * checkin_points and rules, using per-type adapters fetched from Moshi once at construction.
 * fromJson walks the object's keys, routes each known key by its index in options to the matching
 * adapter, and skips the others. Every field is required and non-null: an explicit null fails
 * immediately, while a missing key fails only after endObject. toJson writes the five keys in the
 * same fixed order and rejects a null DailyPoints.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DailyPointsJsonAdapter(moshi: Moshi) : JsonAdapter<DailyPoints>() {

    /**
     * The index selectName returns is the position in this list (today 0 through rules 4), which
     * the when branches in fromJson match.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "today",
        "just_earned",
        "checkin_message",
        "checkin_points",
        "rules"
    )
    @JvmField
    val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "today"
    )
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "justEarned"
    )
    @JvmField
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "checkInMessage")
    /**
     * Moshi builds the list adapter from the parameterized List<CheckingPoints> type and reads
     * each element with the adapter it resolves for CheckingPoints.
     */
    @JvmField
    val checkInPointsAdapter: JsonAdapter<List<CheckingPoints>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CheckingPoints::class.java
            ), emptySet(), "checkInPoints"
        )
    @JvmField
    val rulesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "rules")

    override fun fromJson(reader: JsonReader): DailyPoints {
        reader.beginObject()
        var today: Int? = null
        var justEarned: Boolean? = null
        var checkInMessage: String? = null
        var checkInPoints: List<CheckingPoints>? = null
        var rules: List<String>? = null
        while (reader.hasNext()) {
            // When a key repeats, the last occurrence wins, because each branch simply reassigns
            // its local variable.
            when (reader.selectName(options)) {
                0 -> {
                    today = integerAdapter.fromJson(reader)
                    // unexpectedNull receives the Kotlin property name and the JSON key, which
                    // differ for the snake_case fields, as in justEarned and just_earned.
                    if (today == null) throw Util.unexpectedNull(
                        "today",
                        "today",
                        reader
                    )
                }
                1 -> {
                    justEarned = booleanAdapter.fromJson(reader)
                    if (justEarned == null) throw Util.unexpectedNull(
                        "justEarned",
                        "just_earned",
                        reader
                    )
                }
                2 -> {
                    checkInMessage = stringAdapter.fromJson(reader)
                    if (checkInMessage == null) throw Util.unexpectedNull(
                        "checkInMessage",
                        "checkin_message",
                        reader
                    )
                }
                3 -> {
                    // An empty array gives an empty list, which passes, and only JSON null is
                    // rejected.
                    checkInPoints = checkInPointsAdapter.fromJson(reader)
                    if (checkInPoints == null) throw Util.unexpectedNull(
                        "checkInPoints",
                        "checkin_points",
                        reader
                    )
                }
                4 -> {
                    rules = rulesAdapter.fromJson(reader)
                    if (rules == null) throw Util.unexpectedNull(
                        "rules",
                        "rules",
                        reader
                    )
                }
                -1 -> {
                    // Unknown keys, such as {"today":3,"extra":[1,2]}, are skipped along with
                    // their whole nested value, so extra fields in the payload do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local that is still null was never assigned, so its key was absent. A payload
        // missing only rules throws missingProperty for rules after the rest has parsed.
        return DailyPoints(
            today = today ?: throw Util.missingProperty(
                "today",
                "today",
                reader
            ),
            justEarned = justEarned ?: throw Util.missingProperty(
                "justEarned",
                "just_earned",
                reader
            ),
            checkInMessage = checkInMessage ?: throw Util.missingProperty(
                "checkInMessage",
                "checkin_message",
                reader
            ),
            checkInPoints = checkInPoints ?: throw Util.missingProperty(
                "checkInPoints",
                "checkin_points",
                reader
            ),
            rules = rules ?: throw Util.missingProperty("rules", "rules", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DailyPoints?) {
        // Nullable values must go through nullSafe(), which handles null before this method is
        // reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("today")
        integerAdapter.toJson(writer, value.today)
        writer.name("just_earned")
        booleanAdapter.toJson(writer, value.justEarned)
        writer.name("checkin_message")
        stringAdapter.toJson(writer, value.checkInMessage)
        writer.name("checkin_points")
        checkInPointsAdapter.toJson(writer, value.checkInPoints)
        writer.name("rules")
        rulesAdapter.toJson(writer, value.rules)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 33 exactly fits "GeneratedJsonAdapter(" (21) plus "DailyPoints" (11) plus
        // ")" (1).
        return StringBuilder(33).apply {
            append("GeneratedJsonAdapter(")
            append("DailyPoints")
            append(')')
        }.toString()
    }
}
