/*
 * Converts VipContentCreatorJobDetail to and from JSON objects with Moshi. fromJson matches each
 * key to an index in options, reads it with the adapter for its type, and clears one bit in mask0
 * per key found. When all twelve keys are present, it calls the primary constructor. Otherwise it
 * calls the constructor Kotlin generates for default arguments, found by reflection and cached in
 * constructorRef, and the remaining set bits tell that constructor which defaults to use. toJson
 * writes all twelve keys in the same fixed order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipContentCreatorJobDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VipContentCreatorJobDetail>() {
    /**
     * The position of each name here is the index that selectName returns, so it must line up with
     * the when branches and their bit values in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("job_type", "id", "category", "applicationStatus", "paymentTypeImage", "paymentString", "webviewJobDetail",
            "submissionWebviewSuccessUrl", "submissionWebviewFailureUrl", "nextScreen", "termsAccepted", "ctaDetails")

    /**
     * This one nullable String adapter is shared by the eight String? properties, so a JSON null
     * for any of them is stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "jobType")

    /**
     * This adapter is typed non-null, but fromJson still checks for a JSON null and throws
     * unexpectedNull for id.
     */
    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "applicationStatus")

    /**
     * javaObjectType asks for the boxed Boolean, which lets termsAccepted come back as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTermsAccepted")

    private val ctaDetailsAdapter: JsonAdapter<CtaDetails> =
        moshi.adapter(CtaDetails::class.java, emptySet(), "ctaDetails")

    @Volatile
    private var constructorRef: Constructor<VipContentCreatorJobDetail>? = null
    /**
     * Locals start as null (applicationStatus as 0). A value is only used when its bit shows the
     * key was read; otherwise the default constructor ignores it.
     */
    override fun fromJson(reader: JsonReader): VipContentCreatorJobDetail {
        var jobType: String? = null
        var id: String? = null
        var category: String? = null
        var applicationStatus: Int? = 0
        var paymentTypeImage: String? = null
        var paymentString: String? = null
        var webviewJobDetail: String? = null
        var submissionWebviewSuccessUrl: String? = null
        var submissionWebviewFailureUrl: String? = null
        var nextScreen: String? = null
        var isTermsAccepted : Boolean? = null
        var ctaDetails : CtaDetails? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, so both its name and its value are skipped and no bit
            // changes.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    jobType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null for id throws, while a missing id leaves bit 1 set, so the class
                    // default "-1" is used.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    category = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // applicationStatus is a non-null Int, so a JSON null is rejected here as
                    // well.
                    applicationStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("applicationStatus", "applicationStatus", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    paymentTypeImage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    paymentString = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    webviewJobDetail = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    submissionWebviewSuccessUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    submissionWebviewFailureUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    nextScreen = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    // An explicit JSON null is accepted and clears the bit, so the property
                    // becomes null instead of its default false.
                    isTermsAccepted = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    ctaDetails = ctaDetailsAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
            }
        }
        reader.endObject()
        // All twelve low bits cleared means every key was present. For example, JSON lacking only
        // category leaves bit 4 set, so mask0 is 0xfffff004 and the else branch runs.
        return if (mask0 == 0xfffff000.toInt()) {
            // The cast and !! cannot fail here, because their bits are only cleared after a
            // non-null value was assigned.
            VipContentCreatorJobDetail(
                jobType = jobType,
                id = id as String,
                category = category,
                applicationStatus = applicationStatus!!,
                paymentTypeImage = paymentTypeImage,
                paymentString = paymentString,
                webViewJobDetail = webviewJobDetail,
                submissionWebviewSuccessUrl = submissionWebviewSuccessUrl,
                submissionWebviewFailureUrl = submissionWebviewFailureUrl,
                nextScreen = nextScreen,
                isTermsAccepted = isTermsAccepted,
                ctaDetails = ctaDetails
            )
        } else {
            // Some properties were absent: let the defaults constructor fill them in
            val constructor = constructorRef ?: VipContentCreatorJobDetail::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType, CtaDetails::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The trailing mask0 and null marker select the defaults. For example, if
            // applicationStatus is absent, its local 0 is passed but the class default -1 is used
            // instead.
            constructor.newInstance(jobType, id, category, applicationStatus,
                paymentTypeImage, paymentString,
                webviewJobDetail, submissionWebviewSuccessUrl,
                submissionWebviewFailureUrl, nextScreen, isTermsAccepted, ctaDetails, mask0, null)
        }
    }

    /**
     * A null value throws instead of writing a JSON null. Every key is written, including those
     * whose value is null.
     */
    override fun toJson(writer: JsonWriter, value: VipContentCreatorJobDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("job_type")
        stringAdapter.toJson(writer, value.jobType)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("applicationStatus")
        intAdapter.toJson(writer, value.applicationStatus)
        writer.name("paymentTypeImage")
        stringAdapter.toJson(writer, value.paymentTypeImage)
        writer.name("paymentString")
        stringAdapter.toJson(writer, value.paymentString)
        writer.name("webviewJobDetail")
        stringAdapter.toJson(writer, value.webViewJobDetail)
        writer.name("submissionWebviewSuccessUrl")
        stringAdapter.toJson(writer, value.submissionWebviewSuccessUrl)
        writer.name("submissionWebviewFailureUrl")
        stringAdapter.toJson(writer, value.submissionWebviewFailureUrl)
        writer.name("nextScreen")
        stringAdapter.toJson(writer, value.nextScreen)
        writer.name("termsAccepted")
        booleanAdapter.toJson(writer, value.isTermsAccepted)
        writer.name("ctaDetails")
        ctaDetailsAdapter.toJson(writer, value.ctaDetails)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VipContentCreatorJobDetail)"
}
