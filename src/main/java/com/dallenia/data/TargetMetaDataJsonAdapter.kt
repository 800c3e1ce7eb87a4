/*
 * Converts the object to and from a JSON object with Moshi, building one child adapter per value
 * type when it is constructed. fromJson matches each key to an index in options, stores the value
 * and clears that index's bit in mask0. If all 17 keys were seen it calls the primary constructor
 * directly. Otherwise it reflectively calls the synthetic defaults constructor, passing mask0 so
 * that fields whose bit is still set take their declared defaults. toJson writes all 17 keys in a
 * fixed order, including those whose value is null.
 */
package com.dallenia.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TargetMetaDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TargetMetaData>() {

    /**
     * selectName returns a key's position in this list, and that position i is the bit (1 shl i)
     * cleared in mask0, so the list order, the when branches and the bit constants must stay in
     * step.
     */
    private val options =
        JsonReader.Options.of(
            "target",
            "target_id",
            "target_text",
            "target_api_url",
            "target_url",
            "share_url",
            "reply_id",
            "title",
            "image",
            "source",
            "question_id",
            "data",
            "tracker_type",
            "master_product_key",
            "category_id",
            "item_id",
            "stage_number"
        )

    /**
     * One adapter is shared by all twelve String fields; the name argument only labels the
     * property in error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "target")

    /**
     * javaObjectType asks for the boxed Integer adapter, so targetId, replyId and questionId can
     * hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "targetId")

    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "data")

    /**
     * Adapter for the primitive int of stageNumber; a JSON null read through it is rejected
     * further down.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "stageNumber")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("TargetMetaData").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<TargetMetaData>? = null
    override fun fromJson(reader: JsonReader): TargetMetaData {
        var target: String? = null
        var targetId: Int? = null
        var targetText: String? = null
        var targetApi: String? = null
        var targetUrl: String? = null
        var shareUrl: String? = null
        var replyId: Int? = null
        var title: String? = null
        var image: String? = null
        var source: String? = null
        var questionId: Int? = null
        var data: Any? = null
        var trackerType: String? = null
        var masterProductKey: String? = null
        var categoryId: String? = null
        var itemId: String? = null
        // This 0 is never used as the result when stage_number is absent: its mask bit stays set,
        // and the defaults constructor then uses -1.
        var stageNumber: Int? = 0
        // -1 has every bit set; each key that is read clears its own bit, so a bit still set
        // afterwards marks a missing key.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys absent from options return -1; a key that appears twice overwrites the earlier
            // value, and its bit is simply cleared again.
            when (reader.selectName(options)) {
                0 -> {
                    target = stringAdapter.fromJson(reader)
                    // Example: the key "target_id" returns index 1 and clears 0x2, giving mask0 =
                    // ...FFFD if no other key has been read yet.
                    mask0 = mask0 and 0x00000001.inv().toInt()
                }
                1 -> {
                    targetId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv().toInt()
                }
                2 -> {
                    targetText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv().toInt()
                }
                3 -> {
                    targetApi = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv().toInt()
                }
                4 -> {
                    targetUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv().toInt()
                }
                5 -> {
                    shareUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv().toInt()
                }
                6 -> {
                    replyId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv().toInt()
                }
                7 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv().toInt()
                }
                8 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv().toInt()
                }
                9 -> {
                    source = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv().toInt()
                }
                10 -> {
                    questionId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv().toInt()
                }
                11 -> {
                    data = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv().toInt()
                }
                12 -> {
                    trackerType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv().toInt()
                }
                13 -> {
                    masterProductKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv().toInt()
                }
                14 -> {
                    categoryId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv().toInt()
                }
                15 -> {
                    itemId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    stageNumber = intAdapter.fromJson(reader)
                    // An explicit JSON null for stage_number throws, instead of leaving a null in
                    // a non-null property.
                    if (stageNumber == null) {
                        throw Util.unexpectedNull(
                            "stageNumber",
                            "stage_number",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00010000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of an unknown key must be consumed too, otherwise the reader would
                    // be left in the middle of the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -131072 is 0xFFFE0000, which means the low 17 bits are all cleared, so every key was
        // present and no defaults are needed.
        if (mask0 == -131072) {
            return TargetMetaData(
                target,
                targetId,
                targetText,
                targetApi,
                targetUrl,
                shareUrl,
                replyId,
                title,
                image,
                source,
                questionId,
                data,
                trackerType,
                masterProductKey,
                categoryId,
                itemId,
                stageNumber!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef
                ?: TargetMetaData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Any::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The 17 field values are followed by mask0 and a null marker, matching the two
            // trailing parameters of the lookup above. Example: if only stage_number was missing,
            // mask0 is 0xFFFFFFFF with bits 0 to 15 cleared; bit 0x10000 is still set, so the
            // constructor ignores the passed 0 and uses -1.
            return localConstructor.newInstance(
                target,
                targetId,
                targetText,
                targetApi,
                targetUrl,
                shareUrl,
                replyId,
                title,
                image,
                source,
                questionId,
                data,
                trackerType,
                masterProductKey,
                categoryId,
                itemId,
                stageNumber,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null; every property is then written in
     * the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: TargetMetaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("target_id")
        nullableIntAdapter.toJson(writer, value.targetId)
        writer.name("target_text")
        stringAdapter.toJson(writer, value.targetText)
        writer.name("target_api_url")
        stringAdapter.toJson(writer, value.targetApi)
        writer.name("target_url")
        stringAdapter.toJson(writer, value.targetUrl)
        writer.name("share_url")
        stringAdapter.toJson(writer, value.shareUrl)
        writer.name("reply_id")
        nullableIntAdapter.toJson(writer, value.replyId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("question_id")
        nullableIntAdapter.toJson(writer, value.questionId)
        writer.name("data")
        nullableAnyAdapter.toJson(writer, value.data)
        writer.name("tracker_type")
        stringAdapter.toJson(writer, value.trackerType)
        writer.name("master_product_key")
        stringAdapter.toJson(writer, value.masterProductKey)
        writer.name("category_id")
        stringAdapter.toJson(writer, value.categoryId)
        writer.name("item_id")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("stage_number")
        // Always written as a number, since the property cannot be null.
        intAdapter.toJson(writer, value.stageNumber)
        writer.endObject()
    }
}
