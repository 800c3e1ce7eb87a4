/*
 * Converts Campaign objects to and from JSON objects with Moshi, using the 35 names in options as
 * keys. Decoding reads each known name into a local variable and skips unknown names. It also
 * records in two bit masks which properties appeared. When all the expected bits are cleared it
 * calls the Campaign constructor directly; otherwise it calls a constructor found by reflection,
 * which takes the masks and fills in defaults for the missing properties. That constructor is
 * looked up once and cached in constructorRef, and encoding writes every property back under the
 * same names and in the same order.
 */
package com.dallenia.vip.members.data.models

import com.dallenia.vip.members.data.backend_entities.Campaign
import com.dallenia.vip.members.data.backend_entities.ApplicationStatusData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only while the fields below are initialised, to obtain the delegate
 * adapters; the instance itself is not kept.
 */
class CampaignJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Campaign>() {

    /**
     * Each name's position here is the index that selectName returns in fromJson, so the when
     * branches and the mask bit of each branch depend on this order. Inserting a name in the
     * middle would shift every later index and bit, and each name must match the JSON key exactly,
     * spelling included.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "campaignId", "clientName", "brandName", "campaignName", "productImage",
        "logo", "description", "productCategory", "instructions",
        "publishingGuidlinesDo", "publishingGuidlinesDont", "createdById",
        "createdByName", "editedByName", "fbLink", "instaLink", "twitterLink",
        "youtubeLink", "startDate", "endDate", "lastUpdatedAt", "isActive",
        "isActiveByDate", "applicationStatus", "jobStatus", "earnings",
        "deadlineDate", "deadlineComments", "webviewCampaignDetail",
        "webviewCampaignSubmission", "duration_text",
        "submissionWebviewSuccessUrl", "submissionWebviewFailureUrl", "application_status_data", "deadline_text"
    )

    /**
     * One adapter per value type is shared by every property of that type. intAdapter therefore
     * serves campaignId, createdById, isActive, isActiveByDate and applicationStatus alike,
     * whatever property name is passed here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "campaignId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientName")
    /**
     * publishingGuidlinesDo is read as an untyped value, so any JSON shape is accepted (string,
     * number, array or object), and the same adapter writes it back in toJson.
     */
    private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "publishingGuidlinesDo")
    /**
     * Same String type as stringAdapter, but used only for options 24 to 27, where a JSON null is
     * a valid value rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "jobStatus")

    /**
     * Decodes the nested application_status_data object, the one property whose absence throws on
     * both construction paths.
     */
    private val applicationStatusDataAdapter: JsonAdapter<ApplicationStatusData> =
        moshi.adapter(ApplicationStatusData::class.java, emptySet(), "application_status_data")

    @Volatile
    private var constructorRef: Constructor<Campaign>? = null

    /**
     * Builds a Campaign from one JSON object. A JSON null for a non-null property throws at once
     * through Util.unexpectedNull. An absent property is left to the constructor's default, except
     * application_status_data, which throws Util.missingProperty when absent.
     */
    override fun fromJson(reader: JsonReader): Campaign {

        // Int properties start at 0 and the others at null; on the reflective path these starting
        // values only fill slots, and the set mask bits tell the constructor which slots to
        // replace with its own defaults.
        var campaignId = 0
        var clientName: String? = null
        var brandName: String? = null
        var campaignName: String? = null
        var productImage: String? = null
        var logo: String? = null
        var description: String? = null
        var productCategory: String? = null
        var instructions: String? = null
        // Typed Any? because the JSON value may have any shape; see objectAdapter.
        var publishingGuidlinesDo: Any? = null
        var publishingGuidlinesDont: String? = null
        var createdById = 0
        var createdByName: String? = null
        var editedByName: String? = null
        var fbLink: String? = null
        var instaLink: String? = null
        var twitterLink: String? = null
        var youtubeLink: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var lastUpdatedAt: String? = null
        // isActive, isActiveByDate and applicationStatus are plain ints, both when read from JSON
        // and when passed to the constructor.
        var isActive = 0
        var isActiveByDate = 0
        var applicationStatus = 0
        var jobStatus: String? = null
        var earnings: String? = null
        var deadlineDate: String? = null
        var deadlineComments: String? = null
        var webviewCampaignDetail: String? = null
        var webviewCampaignSubmission: String? = null
        var durationText: String? = null
        var submissionWebviewSuccessUrl: String? = null
        var submissionWebviewFailureUrl: String? = null
        var applicationStatusData: ApplicationStatusData? = null
        var deadlineText: String? = null

        // Requires the next token to be the start of an object; the endObject after the loop
        // closes this same object.
        reader.beginObject()
        // Each cleared bit marks a property that was read, so its default must not be applied
        var mask0 = -1
        // Covers options 32 to 34, which lie past the 32 bits of mask0: bit n of mask1 belongs to
        // option index 32 + n, so submissionWebviewFailureUrl is bit 0 and deadline_text is bit 2.
        var mask1 = -1

        // Reads name/value pairs in whatever order the JSON supplies them; a repeated name
        // overwrites the earlier value and clears the same bit again, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name outside options is dropped together with its whole value, including
                    // any nested object or array, so extra fields in the JSON do not stop
                    // decoding.
                    reader.skipName(); reader.skipValue()
                }
                // Each branch stores its value and clears the bit for its option index, which is 1
                // shl k for index k up to 31. For example, reading only campaignId (bit 0, 0x1)
                // and logo (bit 5, 0x20) leaves mask0 at -1 minus 0x21, which is 0xFFFFFFDE.
                0 -> { campaignId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignId", "campaignId", reader); mask0 = mask0 and 0x1.inv() }
                1 -> { clientName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientName", "clientName", reader); mask0 = mask0 and 0x2.inv() }
                2 -> { brandName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandName", "brandName", reader); mask0 = mask0 and 0x4.inv() }
                3 -> { campaignName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignName", "campaignName", reader); mask0 = mask0 and 0x8.inv() }
                4 -> { productImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productImage", "productImage", reader); mask0 = mask0 and 0x10.inv() }
                5 -> { logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo", reader); mask0 = mask0 and 0x20.inv() }
                6 -> { description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader); mask0 = mask0 and 0x40.inv() }
                7 -> { productCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productCategory", "productCategory", reader); mask0 = mask0 and 0x80.inv() }
                8 -> { instructions = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instructions", "instructions", reader); mask0 = mask0 and 0x100.inv() }
                // The value may be of any JSON type, yet a JSON null still throws, so this
                // property must be non-null whenever it is present.
                9 -> { publishingGuidlinesDo = objectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishingGuidlinesDo", "publishingGuidlinesDo", reader); mask0 = mask0 and 0x200.inv() }
                10 -> { publishingGuidlinesDont = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishingGuidlinesDont", "publishingGuidlinesDont", reader); mask0 = mask0 and 0x400.inv() }
                11 -> { createdById = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdById", "createdById", reader); mask0 = mask0 and 0x800.inv() }
                12 -> { createdByName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdByName", "createdByName", reader); mask0 = mask0 and 0x1000.inv() }
                13 -> { editedByName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editedByName", "editedByName", reader); mask0 = mask0 and 0x2000.inv() }
                14 -> { fbLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fbLink", "fbLink", reader); mask0 = mask0 and 0x4000.inv() }
                15 -> { instaLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instaLink", "instaLink", reader); mask0 = mask0 and 0x8000.inv() }
                16 -> { twitterLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("twitterLink", "twitterLink", reader); mask0 = mask0 and 0x10000.inv() }
                17 -> { youtubeLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("youtubeLink", "youtubeLink", reader); mask0 = mask0 and 0x20000.inv() }
                18 -> { startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader); mask0 = mask0 and 0x40000.inv() }
                19 -> { endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader); mask0 = mask0 and 0x80000.inv() }
                20 -> { lastUpdatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdatedAt", "lastUpdatedAt", reader); mask0 = mask0 and 0x100000.inv() }
                21 -> { isActive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive", "isActive", reader); mask0 = mask0 and 0x200000.inv() }
                22 -> { isActiveByDate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActiveByDate", "isActiveByDate", reader); mask0 = mask0 and 0x400000.inv() }
                23 -> { applicationStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationStatus", "applicationStatus", reader); mask0 = mask0 and 0x800000.inv() }
                // jobStatus, earnings, deadlineDate and deadlineComments take a JSON null as a
                // value and still clear their bit, so an explicit null replaces any constructor
                // default instead of falling back to it.
                24 -> { jobStatus = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x1000000.inv() }
                25 -> { earnings = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x2000000.inv() }
                26 -> { deadlineDate = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x4000000.inv() }
                27 -> { deadlineComments = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x8000000.inv() }
                28 -> { webviewCampaignDetail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webviewCampaignDetail", "webviewCampaignDetail", reader); mask0 = mask0 and 0x10000000.inv() }
                29 -> { webviewCampaignSubmission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webviewCampaignSubmission", "webviewCampaignSubmission", reader); mask0 = mask0 and 0x20000000.inv() }
                30 -> { durationText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration_text", "duration_text", reader); mask0 = mask0 and 0x40000000.inv() }
                // 0x80000000 does not fit in a signed Int, so Kotlin reads it as a Long literal;
                // toInt() turns it into Int.MIN_VALUE, the top bit of mask0, before it is
                // inverted.
                31 -> { submissionWebviewSuccessUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submissionWebviewSuccessUrl", "submissionWebviewSuccessUrl", reader); mask0 = mask0 and 0x80000000.toInt().inv() }
                // The first option beyond mask0, so it clears bit 0 of mask1.
                32 -> { submissionWebviewFailureUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submissionWebviewFailureUrl", "submissionWebviewFailureUrl", reader); mask1 = mask1 and 0x1.inv() }
                // Unlike the other branches, this one clears no mask bit. The check after the loop
                // expects bit 1 of mask1 still to be set, so this branch and that constant must
                // change together.
                33 -> applicationStatusData = applicationStatusDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("application_status_data", "application_status_data", reader)
                // Clears bit 2 of mask1, which belongs to option index 34.
                34 -> { deadlineText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deadline_text", "deadline_text", reader); mask1 = mask1 and 0x4.inv() }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for whatever
        // the caller reads next.
        reader.endObject()

        // Takes the direct constructor call only when every tracked property was present. mask0 ==
        // 0 means all 32 bits for indices 0 to 31 were cleared. 0xFFFFFFFA ends in binary
        // 11111010, that is, bits 0 and 2 of mask1 cleared and bit 1 set. Any other missing
        // property leaves a bit set and sends decoding to the reflective path.
        if (mask0 == 0 && mask1 == 0xFFFFFFFA.toInt()) {
            // The as String casts cannot fail here: a cleared bit means its branch ran, and every
            // non-null branch throws on null before it clears its bit.
            return Campaign(
                campaignId = campaignId,
                clientName = clientName as String,
                brandName = brandName as String,
                campaignName = campaignName as String,
                productImage = productImage as String,
                logo = logo as String,
                description = description as String,
                productCategory = productCategory as String,
                instructions = instructions as String,
                publishingGuidlinesDo = publishingGuidlinesDo as Any,
                publishingGuidlinesDont = publishingGuidlinesDont as String,
                createdById = createdById,
                createdByName = createdByName as String,
                editedByName = editedByName as String,
                fbLink = fbLink as String,
                instaLink = instaLink as String,
                twitterLink = twitterLink as String,
                youtubeLink = youtubeLink as String,
                startDate = startDate as String,
                endDate = endDate as String,
                lastUpdatedAt = lastUpdatedAt as String,
                isActive = isActive,
                isActiveByDate = isActiveByDate,
                applicationStatus = applicationStatus,
                jobStatus = jobStatus,
                earnings = earnings,
                deadlineDate = deadlineDate,
                deadlineComments = deadlineComments,
                webviewCampaignDetail = webviewCampaignDetail as String,
                webviewCampaignSubmission = webviewCampaignSubmission as String,
                duration_text = durationText as String,
                submissionWebviewSuccessUrl = submissionWebviewSuccessUrl as String,
                submissionWebviewFailureUrl = submissionWebviewFailureUrl as String,
                application_status_data = applicationStatusData
                    ?: throw Util.missingProperty("application_status_data", "application_status_data", reader),
                deadline_text = deadlineText as String
            )
        } else {
            // The signature lists each property type in declaration order, with
            // Int::class.javaPrimitiveType for the Int ones, followed by two Int mask slots and
            // Util.DEFAULT_CONSTRUCTOR_MARKER. It must match the Campaign constructor exactly, or
            // getDeclaredConstructor throws NoSuchMethodException. The result is stored in
            // constructorRef, so the lookup runs only while the cache is empty.
            val ctor = constructorRef ?: Campaign::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Any::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, ApplicationStatusData::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Arguments follow the same order as the signature: mask0 and mask1 fill the two Int
            // slots, so the constructor applies defaults for the set bits, and the trailing null
            // fills the marker slot. application_status_data is checked here as well, so an object
            // without it throws on this path too.
            return ctor.newInstance(
                campaignId, clientName, brandName, campaignName, productImage,
                logo, description, productCategory, instructions, publishingGuidlinesDo,
                publishingGuidlinesDont, createdById, createdByName, editedByName,
                fbLink, instaLink, twitterLink, youtubeLink, startDate, endDate,
                lastUpdatedAt, isActive, isActiveByDate, applicationStatus, jobStatus,
                earnings, deadlineDate, deadlineComments, webviewCampaignDetail,
                webviewCampaignSubmission, durationText, submissionWebviewSuccessUrl,
                submissionWebviewFailureUrl,
                applicationStatusData ?: throw Util.missingProperty("application_status_data", "application_status_data", reader),
                deadlineText, mask0, mask1, null
            )
        }
    }

    /**
     * Writes one JSON object with a key for each property, in the same order as options, handing
     * each value to the adapter that fromJson uses for that type.
     */
    override fun toJson(writer: JsonWriter, value: Campaign?) {
        // Rejects a null Campaign at this level; as the message says, callers that need to write
        // null wrap this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("campaignId"); intAdapter.toJson(writer, value.campaignId)
        writer.name("clientName"); stringAdapter.toJson(writer, value.clientName)
        writer.name("brandName"); stringAdapter.toJson(writer, value.brandName)
        writer.name("campaignName"); stringAdapter.toJson(writer, value.campaignName)
        writer.name("productImage"); stringAdapter.toJson(writer, value.productImage)
        writer.name("logo"); stringAdapter.toJson(writer, value.logo)
        writer.name("description"); stringAdapter.toJson(writer, value.description)
        writer.name("productCategory"); stringAdapter.toJson(writer, value.productCategory)
        writer.name("instructions"); stringAdapter.toJson(writer, value.instructions)
        writer.name("publishingGuidlinesDo"); objectAdapter.toJson(writer, value.publishingGuidlinesDo)
        writer.name("publishingGuidlinesDont"); stringAdapter.toJson(writer, value.publishingGuidlinesDont)
        writer.name("createdById"); intAdapter.toJson(writer, value.createdById)
        writer.name("createdByName"); stringAdapter.toJson(writer, value.createdByName)
        writer.name("editedByName"); stringAdapter.toJson(writer, value.editedByName)
        writer.name("fbLink"); stringAdapter.toJson(writer, value.fbLink)
        writer.name("instaLink"); stringAdapter.toJson(writer, value.instaLink)
        writer.name("twitterLink"); stringAdapter.toJson(writer, value.twitterLink)
        writer.name("youtubeLink"); stringAdapter.toJson(writer, value.youtubeLink)
        writer.name("startDate"); stringAdapter.toJson(writer, value.startDate)
        writer.name("endDate"); stringAdapter.toJson(writer, value.endDate)
        writer.name("lastUpdatedAt"); stringAdapter.toJson(writer, value.lastUpdatedAt)
        writer.name("isActive"); intAdapter.toJson(writer, value.isActive)
        writer.name("isActiveByDate"); intAdapter.toJson(writer, value.isActiveByDate)
        writer.name("applicationStatus"); intAdapter.toJson(writer, value.applicationStatus)
        writer.name("jobStatus"); nullableStringAdapter.toJson(writer, value.jobStatus)
        writer.name("earnings"); nullableStringAdapter.toJson(writer, value.earnings)
        writer.name("deadlineDate"); nullableStringAdapter.toJson(writer, value.deadlineDate)
        writer.name("deadlineComments"); nullableStringAdapter.toJson(writer, value.deadlineComments)
        writer.name("webviewCampaignDetail"); stringAdapter.toJson(writer, value.webviewCampaignDetail)
        writer.name("webviewCampaignSubmission"); stringAdapter.toJson(writer, value.webviewCampaignSubmission)
        // The keys written here must stay identical to the names in options so that the output of
        // toJson reads back through fromJson; the snake_case keys duration_text,
        // application_status_data and deadline_text follow that rule too.
        writer.name("duration_text"); stringAdapter.toJson(writer, value.duration_text)
        writer.name("submissionWebviewSuccessUrl"); stringAdapter.toJson(writer, value.submissionWebviewSuccessUrl)
        writer.name("submissionWebviewFailureUrl"); stringAdapter.toJson(writer, value.submissionWebviewFailureUrl)
        writer.name("application_status_data"); applicationStatusDataAdapter.toJson(writer, value.application_status_data)
        writer.name("deadline_text"); stringAdapter.toJson(writer, value.deadline_text)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the Campaign type, used wherever the adapter is printed, for
     * example in logs.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Campaign)"
    }
}
