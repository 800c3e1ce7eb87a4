/*
 * Converts FormFields.VerificationMeta to and from a JSON object whose snake_case keys
 * verification_type, badge_info and cta_info map to camelCase properties. fromJson collects each
 * value into a nullable local and builds the object after the JSON object ends. All three
 * properties are required: an explicit JSON null fails while reading, and an absent key fails when
 * the object is built. The nested badge and CTA values are read and written by the adapters Moshi
 * supplies for those types, and toJson writes every key in a fixed order.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FormFields_VerificationMetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<FormFields.VerificationMeta>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "verification_type",
        "badge_info",
        "cta_info"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "verificationType"
    )

    /**
     * Built from a parameterized List type so that each element goes through the adapter for
     * FormFields.BadgeInfo; an empty JSON array gives an empty list, which passes the null check.
     */
    private val badgeInfoListAdapter: JsonAdapter<List<FormFields.BadgeInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FormFields.BadgeInfo::class.java
            ),
            emptySet(),
            "badgeInfo"
        )

    private val ctaInfoAdapter: JsonAdapter<FormFields.CtaInfo> =
        moshi.adapter(
            FormFields.CtaInfo::class.java,
            emptySet(),
            "ctaInfo"
        )

    override fun toString(): String = "GeneratedJsonAdapter(FormFields.VerificationMeta)"

    override fun fromJson(reader: JsonReader): FormFields.VerificationMeta {
        var verificationType: String? = null
        var badgeInfo: List<FormFields.BadgeInfo>? = null
        var ctaInfo: FormFields.CtaInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices follow the order in options, and -1 means a name that is not in that
            // list.
            when (reader.selectName(options)) {
                0 -> {
                    verificationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "verificationType",
                        "verification_type",
                        reader
                    )
        }
                1 -> {
                    badgeInfo = badgeInfoListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badgeInfo",
                        "badge_info",
                        reader
            )
        }
                2 -> {
                    ctaInfo = ctaInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ctaInfo",
                        "cta_info",
                        reader
            )
        }
                -1 -> {
            // Unrecognised keys are dropped together with their values, so extra fields do not
            // stop parsing.
            reader.skipName()
            reader.skipValue()
        }
            }
        }
        reader.endObject()
        // Missing properties are reported only here, after the whole object has been consumed, so
        // a key that comes later can still supply a value; the first absent property in this order
        // is the one reported.
        return FormFields.VerificationMeta(
            verificationType = verificationType ?: throw Util.missingProperty(
                "verificationType", "verification_type", reader
            ),
            badgeInfo = badgeInfo ?: throw Util.missingProperty(
                "badgeInfo", "badge_info", reader
            ),
            ctaInfo = ctaInfo ?: throw Util.missingProperty(
                "ctaInfo", "cta_info", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormFields.VerificationMeta?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("verification_type")
        stringAdapter.toJson(writer, value_.verificationType)
        writer.name("badge_info")
        badgeInfoListAdapter.toJson(writer, value_.badgeInfo)
        writer.name("cta_info")
        ctaInfoAdapter.toJson(writer, value_.ctaInfo)
        writer.endObject()
    }
}
