/*
 * Reads and writes CommunityCardEventData as a JSON object. fromJson matches each key to an index,
 * records which properties appeared by clearing bits in a mask, and then builds the object. If all
 * eight appeared it calls the primary constructor; otherwise it calls, through reflection, the
 * constructor that fills in the Kotlin defaults, and caches it in constructorRef. toJson writes
 * all eight properties in declaration order.
 */
package com.dallenia.community.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class CommunityCardEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityCardEventData>() {
    /**
     * The position of each name here is the index selectName returns, which picks the matching
     * branch 0 to 7 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardType", "cardId", "screenType", "groupId", "groupName", "userId", "reportSelectionType", "replyId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cardType")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "screenType")

    /**
     * Volatile lets a constructor found on one thread be seen by others; if two threads look it up
     * at once, the reflection is only repeated.
     */
    @Volatile
    private var constructorRef: Constructor<CommunityCardEventData>? = null

    override fun fromJson(reader: JsonReader): CommunityCardEventData {
        // Bit i stays set until option i is read. For example, JSON with only cardType and cardId
        // gives -1 and ~1 and ~2 = -4.
        var mask0 = -1
        var cardType: String? = null
        var cardId: String? = null
        var screenType: String? = null
        var groupId: String? = null
        var groupName: String? = null
        var userId: String? = null
        var reportSelectionType: String? = null
        var replyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields never
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for cardType throws, while a missing key is left to
                    // the default "".
                    cardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType", "cardType", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    cardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "cardId", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    screenType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    groupName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    reportSelectionType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    replyId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // -256 has the low eight bits clear, so every key was present and cardType and cardId are
        // non-null, which makes the casts hold.
        return if (mask0 == -256) {
            CommunityCardEventData(cardType as String, cardId as String, screenType, groupId, groupName, userId, reportSelectionType, replyId)
        } else {
            // The parameter list must match the defaults constructor: the eight properties, then
            // the int mask, then the marker type.
            val localConstructor: Constructor<CommunityCardEventData> = constructorRef ?: CommunityCardEventData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Set bits in mask0 tell the constructor which null arguments to replace with
            // defaults, for example "" for a missing cardId; the final null fills the marker slot.
            localConstructor.newInstance(cardType, cardId, screenType, groupId, groupName, userId, reportSelectionType, replyId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CommunityCardEventData?) {
        // Null values are rejected here; a nullSafe wrapper has to handle them before this adapter
        // is called.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardType")
        stringAdapter.toJson(writer, value.cardType)
        writer.name("cardId")
        stringAdapter.toJson(writer, value.cardId)
        writer.name("screenType")
        // Whether a null optional property appears in the output depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.screenType)
        writer.name("groupId")
        nullableStringAdapter.toJson(writer, value.groupId)
        writer.name("groupName")
        nullableStringAdapter.toJson(writer, value.groupName)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("reportSelectionType")
        nullableStringAdapter.toJson(writer, value.reportSelectionType)
        writer.name("replyId")
        nullableStringAdapter.toJson(writer, value.replyId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 44 is the length of the finished label.
        return StringBuilder(44).append("GeneratedJsonAdapter(")
            .append("CommunityCardEventData")
            .append(')')
            .toString()
    }
}
