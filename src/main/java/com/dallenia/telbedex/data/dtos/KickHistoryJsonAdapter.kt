/*
 * Converts KickHistory to and from JSON. fromJson matches each key to an index, hands its value to
 * a per-type delegate adapter, and records in a bit mask which of the seven properties appeared.
 * When all seven are present it calls the primary constructor directly. Otherwise it calls
 * Kotlin's synthetic defaults constructor, found by reflection and cached in a volatile field, so
 * that absent properties take their declared defaults. toJson writes the seven keys in a fixed
 * order.
 */
package com.dallenia.telbedex.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [KickHistory].
 */
class KickHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<KickHistory>() {
    /**
     * The index of each name must match its when branch in fromJson and its bit in the mask;
     * reordering one without the others puts values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("countedKicks", "dailyWidget", "history", "kickStatus", "reportedKicks", "sessionId", "startTime")
    /**
     * javaObjectType requests boxed Integer, so a JSON null becomes a null count instead of
     * failing.
     */
    private val countedKicksAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "countedKicks")
    private val dailyWidgetAdapter: JsonAdapter<KickHistory.DailyWidget?> = moshi.adapter(KickHistory.DailyWidget::class.java, emptySet(), "dailyWidget")
    private val historyAdapter: JsonAdapter<List<KickHistory.History>> = moshi.adapter(Types.newParameterizedType(List::class.java, KickHistory.History::class.java), emptySet(), "history")
    /**
     * One String adapter is shared by all four string properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "kickStatus")

    // Cached constructor that takes the defaults bit mask
    @Volatile
    private var cachedConstructor: Constructor<KickHistory>? = null

    override fun fromJson(reader: JsonReader): KickHistory {
        var countedKicks: Int? = null
        var dailyWidget: KickHistory.DailyWidget? = null
        var history: List<KickHistory.History>? = null
        var kickStatus: String? = null
        var reportedKicks: String? = null
        var sessionId: String? = null
        var startTime: String? = null
        reader.beginObject()

        // Starts with every bit set and clears bit n when the key at index n is read. Example:
        // with only history and sessionId present, -1 and not 4 and not 32 gives -37.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    countedKicks = this.countedKicksAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    dailyWidget = this.dailyWidgetAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // history is non-nullable in KickHistory, so an explicit JSON null throws here
                    // instead of reaching the constructor.
                    history = this.historyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("history", "history", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    kickStatus = this.stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    reportedKicks = this.stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    sessionId = this.stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    startTime = this.stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name was already consumed by selectName's lookup, so the value is
                    // skipped and parsing moves to the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -128 is -1 with bits 0 to 6 cleared, meaning every key appeared. Then no defaults are
        // needed and reflection is avoided.
        return if (mask == -128) {
            @Suppress("USELESS_CAST")
            KickHistory(countedKicks, dailyWidget, history as List<KickHistory.History>, kickStatus, reportedKicks, sessionId, startTime)
        } else {
            // The synthetic constructor takes the seven values, an int mask and a marker argument.
            // Each set bit tells Kotlin to substitute that parameter's declared default.
            val constructor: Constructor<KickHistory>? =
                    this.cachedConstructor ?: KickHistory::class.java.getDeclaredConstructor(Int::class.javaObjectType, KickHistory.DailyWidget::class.java, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            val localConstructor: Constructor<KickHistory> = constructor!!
            // Passing the mask makes missing properties take their defaults, so a missing history
            // becomes an empty list rather than the null still held locally.
            localConstructor.newInstance(countedKicks, dailyWidget, history, kickStatus, reportedKicks, sessionId, startTime, mask, null)
        }
    }

    /**
     * A null KickHistory throws, so callers that need null support must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, kickHistory: KickHistory?) {
        if (kickHistory == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("countedKicks")
        countedKicksAdapter.toJson(writer, kickHistory.countedKicks)
        writer.name("dailyWidget")
        dailyWidgetAdapter.toJson(writer, kickHistory.dailyWidget)
        writer.name("history")
        historyAdapter.toJson(writer, kickHistory.history)
        writer.name("kickStatus")
        stringAdapter.toJson(writer, kickHistory.kickStatus)
        writer.name("reportedKicks")
        stringAdapter.toJson(writer, kickHistory.reportedKicks)
        writer.name("sessionId")
        stringAdapter.toJson(writer, kickHistory.sessionId)
        writer.name("startTime")
        stringAdapter.toJson(writer, kickHistory.startTime)
        writer.endObject()
    }

    override fun toString(): String {
        // Yields "GeneratedJsonAdapter(KickHistory)".
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("KickHistory").append(')').toString()
    }
}
