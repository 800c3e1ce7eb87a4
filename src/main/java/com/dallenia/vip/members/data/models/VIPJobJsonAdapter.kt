/*
 * Converts VIPJob objects to and from JSON with Moshi, mapping each JSON key to one constructor
 * argument. fromJson matches keys against a fixed name table and reads each value through an
 * adapter shared by all keys of that type. It also records in two bit masks which keys were
 * present. When the masks show that every tracked key arrived, it calls the constructor directly.
 * Otherwise it looks up a reflective constructor that also takes the masks, caches it, and lets
 * VIPJob supply values for the absent keys. toJson writes the same keys in the same table order,
 * so its output reads back through fromJson.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VIPJobJsonAdapter(moshi: Moshi) : JsonAdapter<VIPJob>() {
    /**
     * Key table for selectName. A key's position here is its case number in fromJson, and cases
     * 0–31 clear bit n of mask0 while cases 32 onward clear bit n−32 of mask1. Inserting, removing
     * or reordering a key therefore means renumbering every later case, its mask bit and the
     * expected mask values. The entries are JSON names, and some differ from the property names,
     * for example "list" for pollList and "pageview_icon" for pageviews_icon.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isBlur",
        "show_view_all_polls", "job_type", "list", "slotsLabel", "id", "client_name",
        "brand_name", "jobName", "jobImage", "pollImage", "logo", "description",
        "productCategoryId", "category", "instructions", "publishingGuidelinesDo",
        "publishingGuidelinesDont", "createdById", "createdByName", "editedByName",
        "fbLink", "instaLink", "twitterLink", "youtubeLink", "start_date",
        "end_date", "submissionEndDate", "lastUpdatedAt", "isActive",
        "paymentTypeImage", "paymentType", "paymentValue", "currencyType",
        "paymentString", "isActiveByDate", "countryCode",
        "application_status_data", "applicationStatus", "jobStatus", "pageViews",
        "pageview_icon", "earnings", "deadlineDate", "deadlineComments",
        "webviewCampaignDetail", "webviewCampaignSubmission", "submissionWebviewSuccessUrl",
        "submissionWebviewFailureUrl", "duration_text", "calendarIcon", "ctaDetails", "publishedLink", "previewLink")

    /**
     * Shared by isBlur and show_view_all_polls. The trailing name argument only labels Moshi's
     * error messages; it does not choose which key the adapter reads.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isBlur")

    /**
     * One nullable String adapter serves every string key in the table. None of the string cases
     * in fromJson checks for null, so a JSON null is stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "jobType")

    /**
     * The adapter is built from a parameterized List<VipPolls> type, so Moshi decodes each element
     * with the VipPolls adapter.
     */
    private val listOfVipPollsAdapter: JsonAdapter<List<VipPolls>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            VipPolls::class.java), emptySet(), "pollList")

    /**
     * Serves createdById, isActive, isActiveByDate and applicationStatus. It is looked up for
     * primitive int, and fromJson still rejects a null result for each of those four keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "createdById")

    private val applicationStatusDataAdapter: JsonAdapter<ApplicationStatusData?> =
        moshi.adapter(ApplicationStatusData::class.java, emptySet(),
            "application_status_data")

    private val ctaDetailsAdapter: JsonAdapter<CtaDetails> = moshi.adapter(CtaDetails::class.java,
        emptySet(), "ctaDetails")

    @Volatile
    private var cachedConstructor: Constructor<VIPJob>? = null

    /**
     * Reads one JSON object. Keys may come in any order and may repeat; a repeated key overwrites
     * the earlier value and clears the same bit again. The method returns only after endObject, so
     * the reader is left positioned after the whole object.
     */
    override fun fromJson(reader: JsonReader): VIPJob {
        // Properties that must not be null start as false or 0. These starting values are only
        // passed on when the key is absent, and then the matching mask bit is still set.
        var isBlur: Boolean? = false
        var showViewAllPolls: Boolean? = false
        // Nullable properties start as null. A key present with JSON null stores null and still
        // clears its bit, so an explicit null reaches VIPJob as null, while an absent key leaves
        // the choice to the mask-taking constructor.
        var jobType: String? = null
        var pollList: List<VipPolls>? = null
        var slotsLabel: String? = null
        var id: String? = null
        var clientName: String? = null
        var brandName: String? = null
        var jobName: String? = null
        var jobImage: String? = null
        var pollImage: String? = null
        var logo: String? = null
        var description: String? = null
        var productCategoryId: String? = null
        var category: String? = null
        var instructions: String? = null
        var publishingGuidelinesDo: String? = null
        var publishingGuidelinesDont: String? = null
        // Covers createdById, which, like isActive, isActiveByDate and applicationStatus below,
        // starts at 0 and is rejected if JSON gives null.
        var createdById: Int? = 0
        var createdByName: String? = null
        var editedByName: String? = null
        var fbLink: String? = null
        var instaLink: String? = null
        var twitterLink: String? = null
        var youtubeLink: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var submissionEndDate: String? = null
        var lastUpdatedAt: String? = null
        var isActive: Int? = 0
        var paymentTypeImage: String? = null
        var paymentType: String? = null
        var paymentValue: String? = null
        var currencyType: String? = null
        var paymentString: String? = null
        var isActiveByDate: Int? = 0
        var countryCode: String? = null
        var applicationStatusData: ApplicationStatusData? = null
        var applicationStatus: Int? = 0
        var jobStatus: String? = null
        var pageViews: String? = null
        var pageviewIcon: String? = null
        var earnings: String? = null
        var deadlineDate: String? = null
        var deadlineComments: String? = null
        var webviewCampaignDetail: String? = null
        var webviewCampaignSubmission: String? = null
        var submissionWebviewSuccessUrl: String? = null
        var submissionWebviewFailureUrl: String? = null
        var durationText: String? = null
        var calendarIcon: String? = null
        var ctaDetails: CtaDetails? = null
        var publishedLink: String? = null
        var previewLink: String? = null
        // A set bit marks a property missing from the JSON, left to the constructor's default.
        var mask0 = -1
        // mask1 tracks indices 32–53 in its low 22 bits. Its upper ten bits are never cleared.
        var mask1 = -1
        // Fails with Moshi's JsonDataException if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
                0 -> {
                    // The adapter consumes the value whether or not the property is used later.
                    isBlur = this.booleanAdapter.fromJson(reader)
                    if (isBlur == null) {
                        // A present but null value for a non-null property fails here with the
                        // Kotlin property name, the JSON key and the reader path. An absent key is
                        // not an error.
                        throw Util.unexpectedNull("isBlur", "isBlur", reader)
                    }

                    // Clears bit 0. Starting from -1 (0xFFFFFFFF), AND with inv(0x1) gives
                    // 0xFFFFFFFE, recording that isBlur was read.
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    showViewAllPolls = this.booleanAdapter.fromJson(reader)
                    if (showViewAllPolls == null) {
                        throw Util.unexpectedNull("showViewAllPolls", "show_view_all_polls", reader)
                    }

                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    // No null check, because jobType is a nullable String; JSON null simply stores
                    // null.
                    jobType = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                3 -> {
                    // The whole array is decoded here. A null list is accepted as null.
                    pollList = this.listOfVipPollsAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8.inv())
                }
                4 -> {
                    slotsLabel = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    id = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    clientName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    brandName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    jobName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100.inv())
                }
                9 -> {
                    jobImage = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x200.inv())
                }
                10 -> {
                    pollImage = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x400.inv())
                }
                11 -> {
                    logo = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x800.inv())
                }
                12 -> {
                    description = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1000.inv())
                }
                13 -> {
                    productCategoryId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2000.inv())
                }
                14 -> {
                    category = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4000.inv())
                }
                15 -> {
                    instructions = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8000.inv())
                }
                16 -> {
                    publishingGuidelinesDo = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10000.inv())
                }
                17 -> {
                    publishingGuidelinesDont = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20000.inv())
                }
                18 -> {
                    createdById = this.intAdapter.fromJson(reader)
                    if (createdById == null) {
                        // Same rule as isBlur: a present JSON null for this Int is rejected rather
                        // than turned into 0.
                        throw Util.unexpectedNull("createdById", "createdById", reader)
                    }

                    mask0 = mask0 and (0x40000.inv())
                }
                19 -> {
                    createdByName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80000.inv())
                }
                20 -> {
                    editedByName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100000.inv())
                }
                21 -> {
                    fbLink = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x200000.inv())
                }
                22 -> {
                    instaLink = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x400000.inv())
                }
                23 -> {
                    twitterLink = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x800000.inv())
                }
                24 -> {
                    youtubeLink = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1000000.inv())
                }
                25 -> {
                    startDate = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2000000.inv())
                }
                26 -> {
                    endDate = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4000000.inv())
                }
                27 -> {
                    submissionEndDate = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8000000.inv())
                }
                28 -> {
                    lastUpdatedAt = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10000000.inv())
                }
                29 -> {
                    isActive = this.intAdapter.fromJson(reader)
                    if (isActive == null) {
                        throw Util.unexpectedNull("isActive", "isActive", reader)
                    }

                    mask0 = mask0 and (0x20000000.inv())
                }
                30 -> {
                    paymentTypeImage = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40000000.inv())
                }
                31 -> {
                    paymentType = this.stringAdapter.fromJson(reader)
                    // In Kotlin, 0x80000000 does not fit in an Int, so it is a Long literal.
                    // toInt() turns it into Int.MIN_VALUE (only bit 31 set), and inv() then gives
                    // 0x7FFFFFFF, which clears that top bit of mask0.
                    mask0 = mask0 and (0x80000000.toInt().inv())
                }
                32 -> {
                    paymentValue = this.stringAdapter.fromJson(reader)
                    // Index 32 is the first key past mask0's 32 bits, so counting restarts at bit
                    // 0 of mask1.
                    mask1 = mask1 and (0x1.inv())
                }
                33 -> {
                    currencyType = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x2.inv())
                }
                34 -> {
                    paymentString = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x4.inv())
                }
                35 -> {
                    isActiveByDate = this.intAdapter.fromJson(reader)
                    if (isActiveByDate == null) {
                        throw Util.unexpectedNull("isActiveByDate",
                            "isActiveByDate", reader)
                    }

                    mask1 = mask1 and (0x8.inv())
                }
                36 -> {
                    countryCode = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x10.inv())
                }
                // Stores the value but clears no bit. Bit 0x20 of mask1 stays set, which the
                // fast-path check expects.
                37 -> applicationStatusData = this.applicationStatusDataAdapter.fromJson(reader)
                38 -> {
                    applicationStatus = this.intAdapter.fromJson(reader)
                    if (applicationStatus == null) {
                        throw Util.unexpectedNull("applicationStatus",
                            "applicationStatus", reader)
                    }

                    // Clears bit 0x40 and not 0x20, because index 37's bit is never used.
                    mask1 = mask1 and (0x40.inv())
                }
                39 -> {
                    jobStatus = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x80.inv())
                }
                40 -> {
                    pageViews = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x100.inv())
                }
                41 -> {
                    pageviewIcon = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x200.inv())
                }
                42 -> {
                    earnings = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x400.inv())
                }
                43 -> {
                    deadlineDate = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x800.inv())
                }
                44 -> {
                    deadlineComments = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x1000.inv())
                }
                45 -> {
                    webviewCampaignDetail = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x2000.inv())
                }
                46 -> {
                    webviewCampaignSubmission = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x4000.inv())
                }
                47 -> {
                    submissionWebviewSuccessUrl = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x8000.inv())
                }
                48 -> {
                    submissionWebviewFailureUrl = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x10000.inv())
                }
                49 -> {
                    durationText = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x20000.inv())
                }
                50 -> {
                    calendarIcon = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x40000.inv())
                }
                51 -> {
                    // The result goes into a nullable local even though the adapter is declared
                    // for non-null CtaDetails, so a null value stored here does not fail at this
                    // line.
                    ctaDetails = this.ctaDetailsAdapter.fromJson(reader)
                    mask1 = mask1 and (0x80000.inv())
                }
                52 -> {
                    publishedLink = this.stringAdapter.fromJson(reader)
                    mask1 = mask1 and (0x100000.inv())
                }
                53 -> {
                    previewLink = this.stringAdapter.fromJson(reader)
                    // Bit 0x200000 (bit 21) is the last bit cleared. Index 53 minus 32 equals 21.
                    mask1 = mask1 and (0x200000.inv())
                }
            }
        }

        // Consumes the closing brace. Without it the reader would stay inside this object and the
        // caller's next read would be misplaced.
        reader.endObject()
        // Takes the direct path only when every tracked key was present. mask0 == 0 means bits
        // 0–31 were all cleared. -4194272 equals inv(0x3FFFDF), meaning bits 0x1 through 0x200000
        // are cleared except 0x20, and bits 22–31 remain set. For example, a document missing only
        // "previewLink" leaves mask1 at inv(0x1FFFDF), which does not match, so the reflective
        // path is taken.
        return if (mask0 == 0 && mask1 == -4194272) {
            // Every tracked key was read, so plain named arguments are enough. The !! only unwraps
            // values that started non-null, and the null checks above stop any JSON null from
            // replacing them.
            VIPJob(
                isBlur = isBlur!!,
                showViewAllPolls = showViewAllPolls!!,
                jobType = jobType,
                pollList = pollList,
                slotsLabel = slotsLabel,
                id = id,
                clientName = clientName,
                brandName = brandName,
                jobName = jobName,
                jobImage = jobImage,
                pollImage = pollImage,
                logo = logo,
                description = description,
                productCategoryId = productCategoryId,
                category = category,
                instructions = instructions,
                publishingGuidelinesDo = publishingGuidelinesDo,
                publishingGuidelinesDont = publishingGuidelinesDont,
                createdById = createdById!!,
                createdByName = createdByName,
                editedByName = editedByName,
                fbLink = fbLink,
                instaLink = instaLink,
                twitterLink = twitterLink,
                youtubeLink = youtubeLink,
                startDate = startDate,
                endDate = endDate,
                submissionEndDate = submissionEndDate,
                lastUpdatedAt = lastUpdatedAt,
                isActive = isActive!!,
                paymentTypeImage = paymentTypeImage,
                paymentType = paymentType,
                paymentValue = paymentValue,
                currencyType = currencyType,
                paymentString = paymentString,
                isActiveByDate = isActiveByDate!!,
                countryCode = countryCode,
                application_status_data = applicationStatusData,
                applicationStatus = applicationStatus!!,
                jobStatus = jobStatus,
                pageviews = pageViews,
                pageviews_icon = pageviewIcon,
                earnings = earnings,
                deadlineDate = deadlineDate,
                deadlineComments = deadlineComments,
                webviewCampaignDetail = webviewCampaignDetail,
                webviewCampaignSubmission = webviewCampaignSubmission,
                submissionWebviewSuccessUrl = submissionWebviewSuccessUrl,
                submissionWebviewFailureUrl = submissionWebviewFailureUrl,
                durationText = durationText,
                calendarIcon = calendarIcon,
                ctaDetails = ctaDetails,
                publishedLink = publishedLink,
                previewLink = previewLink)
        } else {
            // Reads the volatile field once, so the null test and the use below see the same
            // value.
            val localConstructor: Constructor<VIPJob>? = this.cachedConstructor
            // The parameter types must match VIPJob's mask-taking constructor exactly: the 54
            // property types in table order, then two Int masks, then Moshi's marker type.
            // getDeclaredConstructor throws NoSuchMethodException if the list and the class drift
            // apart, so a changed VIPJob parameter means changing this list as well.
            val constructor = localConstructor
                ?: VIPJob::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java,
                    ApplicationStatusData::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    CtaDetails::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // The arguments follow the same order as the type list. A set bit in mask0 or mask1
            // tells the constructor to ignore the passed placeholder and use that parameter's
            // default. The final null fills the marker slot. Exceptions thrown inside the
            // constructor reach the caller wrapped by reflection.
            constructor.newInstance(isBlur, showViewAllPolls, jobType, pollList, slotsLabel, id,
                clientName, brandName, jobName, jobImage, pollImage, logo, description,
                productCategoryId, category, instructions, publishingGuidelinesDo,
                publishingGuidelinesDont, createdById, createdByName, editedByName,
                fbLink, instaLink, twitterLink, youtubeLink, startDate, endDate,
                submissionEndDate, lastUpdatedAt, isActive, paymentTypeImage,
                paymentType, paymentValue, currencyType, paymentString, isActiveByDate,
                countryCode, applicationStatusData, applicationStatus, jobStatus, pageViews,
                pageviewIcon, earnings, deadlineDate, deadlineComments,
                webviewCampaignDetail, webviewCampaignSubmission,
                submissionWebviewSuccessUrl, submissionWebviewFailureUrl,
                durationText, calendarIcon,
                ctaDetails, publishedLink, previewLink, mask0, mask1,
                null)
        }
    }

    /**
     * Writes one VIPJob as an object containing all 54 keys, using the same adapters as fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: VIPJob?) {
        // The adapter does not accept a null VIPJob; callers that may pass null must use
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in table order. Whether a key with a null value appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("isBlur")
        // isBlur and showViewAllPolls are non-null Booleans, so this always writes true or false.
        this.booleanAdapter.toJson(writer, value_.isBlur)
        writer.name("show_view_all_polls")
        this.booleanAdapter.toJson(writer, value_.showViewAllPolls)
        writer.name("job_type")
        this.stringAdapter.toJson(writer, value_.jobType)
        writer.name("list")
        // A null pollList is handed to the list adapter as null; it is not written as an empty
        // array.
        this.listOfVipPollsAdapter.toJson(writer, value_.pollList)
        writer.name("slotsLabel")
        this.stringAdapter.toJson(writer, value_.slotsLabel)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("client_name")
        this.stringAdapter.toJson(writer, value_.clientName)
        writer.name("brand_name")
        this.stringAdapter.toJson(writer, value_.brandName)
        writer.name("jobName")
        this.stringAdapter.toJson(writer, value_.jobName)
        writer.name("jobImage")
        this.stringAdapter.toJson(writer, value_.jobImage)
        writer.name("pollImage")
        this.stringAdapter.toJson(writer, value_.pollImage)
        writer.name("logo")
        this.stringAdapter.toJson(writer, value_.logo)
        writer.name("description")
        this.stringAdapter.toJson(writer, value_.description)
        writer.name("productCategoryId")
        this.stringAdapter.toJson(writer, value_.productCategoryId)
        writer.name("category")
        this.stringAdapter.toJson(writer, value_.category)
        writer.name("instructions")
        this.stringAdapter.toJson(writer, value_.instructions)
        writer.name("publishingGuidelinesDo")
        this.stringAdapter.toJson(writer, value_.publishingGuidelinesDo)
        writer.name("publishingGuidelinesDont")
        this.stringAdapter.toJson(writer, value_.publishingGuidelinesDont)
        writer.name("createdById")
        this.intAdapter.toJson(writer, value_.createdById)
        writer.name("createdByName")
        this.stringAdapter.toJson(writer, value_.createdByName)
        writer.name("editedByName")
        this.stringAdapter.toJson(writer, value_.editedByName)
        writer.name("fbLink")
        this.stringAdapter.toJson(writer, value_.fbLink)
        writer.name("instaLink")
        this.stringAdapter.toJson(writer, value_.instaLink)
        writer.name("twitterLink")
        this.stringAdapter.toJson(writer, value_.twitterLink)
        writer.name("youtubeLink")
        this.stringAdapter.toJson(writer, value_.youtubeLink)
        writer.name("start_date")
        this.stringAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        this.stringAdapter.toJson(writer, value_.endDate)
        writer.name("submissionEndDate")
        this.stringAdapter.toJson(writer, value_.submissionEndDate)
        writer.name("lastUpdatedAt")
        this.stringAdapter.toJson(writer, value_.lastUpdatedAt)
        writer.name("isActive")
        // The Int properties are non-null, so 0 is written as 0 and never dropped as null.
        this.intAdapter.toJson(writer, value_.isActive)
        writer.name("paymentTypeImage")
        this.stringAdapter.toJson(writer, value_.paymentTypeImage)
        writer.name("paymentType")
        this.stringAdapter.toJson(writer, value_.paymentType)
        writer.name("paymentValue")
        this.stringAdapter.toJson(writer, value_.paymentValue)
        writer.name("currencyType")
        this.stringAdapter.toJson(writer, value_.currencyType)
        writer.name("paymentString")
        this.stringAdapter.toJson(writer, value_.paymentString)
        writer.name("isActiveByDate")
        this.intAdapter.toJson(writer, value_.isActiveByDate)
        writer.name("countryCode")
        this.stringAdapter.toJson(writer, value_.countryCode)
        writer.name("application_status_data")
        // The property name keeps the underscore form, and the JSON key is the same.
        this.applicationStatusDataAdapter.toJson(writer, value_.application_status_data)
        writer.name("applicationStatus")
        this.intAdapter.toJson(writer, value_.applicationStatus)
        writer.name("jobStatus")
        this.stringAdapter.toJson(writer, value_.jobStatus)
        writer.name("pageViews")
        // Property pageviews is written under "pageViews" and pageviews_icon under
        // "pageview_icon". These match the keys in options, so the values read back into the same
        // properties.
        this.stringAdapter.toJson(writer, value_.pageviews)
        writer.name("pageview_icon")
        this.stringAdapter.toJson(writer, value_.pageviews_icon)
        writer.name("earnings")
        this.stringAdapter.toJson(writer, value_.earnings)
        writer.name("deadlineDate")
        this.stringAdapter.toJson(writer, value_.deadlineDate)
        writer.name("deadlineComments")
        this.stringAdapter.toJson(writer, value_.deadlineComments)
        writer.name("webviewCampaignDetail")
        this.stringAdapter.toJson(writer, value_.webviewCampaignDetail)
        writer.name("webviewCampaignSubmission")
        this.stringAdapter.toJson(writer, value_.webviewCampaignSubmission)
        writer.name("submissionWebviewSuccessUrl")
        this.stringAdapter.toJson(writer, value_.submissionWebviewSuccessUrl)
        writer.name("submissionWebviewFailureUrl")
        this.stringAdapter.toJson(writer, value_.submissionWebviewFailureUrl)
        writer.name("duration_text")
        this.stringAdapter.toJson(writer, value_.durationText)
        writer.name("calendarIcon")
        this.stringAdapter.toJson(writer, value_.calendarIcon)
        writer.name("ctaDetails")
        // The CtaDetails value is passed to the adapter as stored on the object, including when it
        // is null.
        this.ctaDetailsAdapter.toJson(writer, value_.ctaDetails)
        writer.name("publishedLink")
        this.stringAdapter.toJson(writer, value_.publishedLink)
        writer.name("previewLink")
        this.stringAdapter.toJson(writer, value_.previewLink)
        // Closes the object begun above. Every beginObject must be paired, or the writer reports
        // an unbalanced document.
        writer.endObject()
    }

    /**
     * Label used when the adapter itself is printed, for example in Moshi error messages or logs.
     */
    override fun toString(): String {
        // The capacity 28 equals the finished text's length: 21 characters for the prefix, 6 for
        // "VIPJob" and 1 for the parenthesis.
        return buildString(28) {
            append("GeneratedJsonAdapter(")
            append("VIPJob")
            append(')')
        }
    }
}
