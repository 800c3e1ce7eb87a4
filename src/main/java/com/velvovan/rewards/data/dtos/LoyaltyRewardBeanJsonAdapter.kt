/*
 * Converts LoyaltyRewardBean to and from JSON with Moshi, mapping 29 snake_case keys onto its
 * constructor parameters and properties. fromJson walks the object once. It matches each key
 * against a fixed option table, reads the value with a shared per-type adapter, and clears that
 * key's bit in a mask. When every key was seen it calls the constructor directly; otherwise it
 * calls, by reflection, the constructor variant that takes the mask and fills unset parameters
 * with their defaults, caching that lookup. toJson writes the same keys in the same order from the
 * bean's properties, so option indices, mask bits, constructor argument order and write order must
 * stay aligned.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to resolve the per-type adapters once at construction; the only
 * state that changes afterwards is the cached reflective constructor.
 */
class LoyaltyRewardBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoyaltyRewardBean>() {
    /**
     * The position of a key in this table is what selectName returns, so position n must match
     * branch n in fromJson, bit 1 shl n in the mask and the n-th constructor parameter; for
     * example "points_required" is index 3, branch 3 and bit 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "title", "description", "points_required", "image_big", "image_small", "country_id",
        "value", "currency", "level", "type", "user_stage", "category", "designation",
        "redeem_instructions", "status", "start_date", "end_date", "redeem_error_action",
        "current_status", "current_status_name", "current_status_message",
        "current_status_color", "show_watermark", "watermark_type",
        "watermark", "can_redeem", "redeem_message",
        "redeem_details")

    /**
     * One Int adapter serves id, country_id, status and current_status; the trailing argument is
     * only a property label Moshi uses in its lookup messages, not a limit on which fields may use
     * the adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * Shared by every optional text key; a JSON null simply yields a null property instead of an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Same String type as the adapter above but typed non-null; fromJson pairs it with an explicit
     * null check because points_required is the one text key that must not be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "pointsRequired")

    /**
     * javaObjectType asks for the boxed Boolean, so show_watermark and can_redeem can hold null,
     * which a primitive boolean adapter could not represent.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showWatermark")

    /**
     * Nested objects are handed to whatever adapter Moshi resolves for WatermarkBean, so this
     * class never parses their contents itself.
     */
    private val nullableWatermarkBeanAdapter: JsonAdapter<WatermarkBean?> =
        moshi.adapter(WatermarkBean::class.java, emptySet(), "watermark")

    /**
     * Same delegation as the watermark adapter, here for the redeem_details object.
     */
    private val nullableRewardRedeemResponseBeanAdapter:
            JsonAdapter<RewardRedeemResponseBean?> =
        moshi.adapter(RewardRedeemResponseBean::class.java, emptySet(), "redeemDetails")

    @Volatile
    private var constructorRef:
            Constructor<LoyaltyRewardBean>? = null

    /**
     * Expects the reader to be positioned at an object start; keys may arrive in any order, and a
     * repeated key overwrites the earlier value because each branch just reassigns its local and
     * clears the same bit again.
     */
    override fun fromJson(reader: JsonReader): LoyaltyRewardBean {
        reader.beginObject()
        // The Int locals start at 0 rather than null so the reflective path can unbox them into
        // primitive int parameters when a key is absent; the constructor then ignores that 0 and
        // uses the default, because the matching bit is still set.
        var id: Int? = 0
        var title: String? = null
        var description: String? = null
        var pointsRequired: String? = null
        var imageBig: String? = null
        var imageSmall: String? = null
        var countryId: Int? = 0
        var value: String? = null
        var currency: String? = null
        var level: String? = null
        var type: String? = null
        var userStage: String? = null
        var category: String? = null
        var designation: String? = null
        var redeemInstructions: String? = null
        var status: Int? = 0
        var startDate: String? = null
        var endDate: String? = null
        var redeemErrorAction: String? = null
        var currentStatus: Int? = 0
        var currentStatusName: String? = null
        var currentStatusMessage: String? = null
        var currentStatusColor: String? = null
        // The Boolean and object locals start at null because their parameters are nullable
        // reference types, which the reflective call accepts as null.
        var showWatermark: Boolean? = null
        var watermarkType: String? = null
        var watermark: WatermarkBean? = null
        var canRedeem: Boolean? = null
        var redeemMessage: String? = null
        var redeemDetails: RewardRedeemResponseBean? = null
        // Each field read clears its bit; bits still set mark parameters left to their defaults
        var mask0 = -1
        // Each pass handles one key and its value; the loop ends at the object's closing brace.
        while (reader.hasNext()) {
            // selectName returns the key's index in the option table, or -1 for any key that is
            // not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A null result for id is reported through the exception built by
                    // Util.unexpectedNull, which names both the property and the JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A present key clears its bit even when its value is null, so an explicit
                    // JSON null overrides the parameter's default, while an absent key keeps that
                    // default.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    pointsRequired = stringAdapter.fromJson(reader)
                    // A null here is rejected the same way as for id; passing this check is what
                    // makes the later String cast in the direct constructor call succeed.
                    if(pointsRequired == null) {
                        throw Util.unexpectedNull("pointsRequired", "points_required", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    imageBig = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    imageSmall = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    countryId = intAdapter.fromJson(reader)
                    // country_id, status and current_status follow the same non-null rule as id.
                    if (countryId == null) {
                        throw Util.unexpectedNull("countryId", "country_id", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    level = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    userStage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    designation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    redeemInstructions = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    redeemErrorAction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    currentStatus = intAdapter.fromJson(reader)
                    if (currentStatus == null) {
                        throw Util.unexpectedNull("currentStatus", "current_status", reader)
                    }
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    currentStatusName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    currentStatusMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    currentStatusColor =
                            nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    showWatermark =
                            nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    watermarkType =
                            nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    // Both nested adapters return null for a JSON null; any parse failure inside
                    // them propagates out of this method, because nothing here catches it.
                    watermark = nullableWatermarkBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    canRedeem = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    redeemMessage =
                            nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    redeemDetails = nullableRewardRedeemResponseBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
            }
        }
        // Consumes the closing brace, so a caller such as a list adapter can go on to the next
        // element.
        reader.endObject()
        
        // All 29 fields present: call the primary constructor directly
        return if (mask0 == 0xE0000000.toInt()) {
            // The !! operators and the String cast cannot fail here: reaching this branch means
            // every key was read, including the five required ones that passed their null checks.
            LoyaltyRewardBean(
                id!!, title, description,
                pointsRequired as String, imageBig, imageSmall,
                countryId!!, value, currency,
                level, type, userStage,
                category, designation, redeemInstructions,
                status!!, startDate, endDate,
                redeemErrorAction, currentStatus!!,
                currentStatusName, currentStatusMessage,
                currentStatusColor, showWatermark,
                watermarkType, watermark, canRedeem, redeemMessage,
                redeemDetails
            )
        } else {
            // Worked example: a payload with only id and points_required clears bits 0 and 3,
            // giving mask0 = 0xFFFFFFF6, which is not 0xE0000000, so this path runs and the other
            // 27 parameters take their declared defaults.
            val localConstructor: Constructor<LoyaltyRewardBean> = this.constructorRef ?:
            LoyaltyRewardBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java,
                Boolean::class.javaObjectType, String::class.java, WatermarkBean::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                RewardRedeemResponseBean::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }
            // mask0 tells the constructor which arguments to replace with defaults; the trailing
            // null fills the marker parameter, which only distinguishes this constructor's
            // signature.
            localConstructor.newInstance(id, title,
                description, pointsRequired, imageBig, imageSmall,
                countryId, value, currency, level,
                type, userStage, category, designation,
                redeemInstructions, status, startDate, endDate,
                redeemErrorAction, currentStatus, currentStatusName,
                currentStatusMessage, currentStatusColor, showWatermark,
                watermarkType, watermark, canRedeem, redeemMessage, redeemDetails,
                mask0, null
            )
        }
    }

    /**
     * Writes all 29 keys on every call, in the option-table order; whether null-valued keys appear
     * in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: LoyaltyRewardBean?
    ) {
        // A null bean is refused instead of being written as JSON null; callers that need nulls
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("points_required")
        stringAdapter.toJson(writer, value_.pointsRequired)
        writer.name("image_big")
        nullableStringAdapter.toJson(writer, value_.imageBig)
        writer.name("image_small")
        nullableStringAdapter.toJson(writer, value_.imageSmall)
        writer.name("country_id")
        intAdapter.toJson(writer, value_.countryId)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("level")
        nullableStringAdapter.toJson(writer, value_.level)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("user_stage")
        nullableStringAdapter.toJson(writer, value_.userStage)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("designation")
        nullableStringAdapter.toJson(writer, value_.designation)
        writer.name("redeem_instructions")
        nullableStringAdapter.toJson(writer, value_.redeemInstructions)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("start_date")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("redeem_error_action")
        nullableStringAdapter.toJson(writer, value_.redeemErrorAction)
        writer.name("current_status")
        intAdapter.toJson(writer, value_.currentStatus)
        writer.name("current_status_name")
        nullableStringAdapter.toJson(writer, value_.currentStatusName)
        writer.name("current_status_message")
        nullableStringAdapter.toJson(writer, value_.currentStatusMessage)
        writer.name("current_status_color")
        nullableStringAdapter.toJson(writer, value_.currentStatusColor)
        writer.name("show_watermark")
        nullableBooleanAdapter.toJson(writer, value_.showWatermark)
        writer.name("watermark_type")
        nullableStringAdapter.toJson(writer, value_.watermarkType)
        writer.name("watermark")
        nullableWatermarkBeanAdapter.toJson(writer, value_.watermark)
        writer.name("can_redeem")
        nullableBooleanAdapter.toJson(writer, value_.canRedeem)
        writer.name("redeem_message")
        nullableStringAdapter.toJson(writer, value_.redeemMessage)
        writer.name("redeem_details")
        nullableRewardRedeemResponseBeanAdapter.toJson(writer, value_.redeemDetails)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length of the returned text "GeneratedJsonAdapter(LoyaltyRewardBean)",
        // so the builder never has to grow.
        return StringBuilder(39).apply { append("GeneratedJsonAdapter(")
            append("LoyaltyRewardBean")
            append(')') }.toString()
    }
}
