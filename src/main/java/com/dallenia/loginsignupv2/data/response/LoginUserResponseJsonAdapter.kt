/*
 * Converts between JSON objects and LoginUserResponse in both directions using Moshi's streaming
 * reader and writer. The options list fixes the snake_case key for each of the 66 properties, and
 * its positions are the numbers fromJson switches on; toJson writes the same keys by literal name
 * in the same order. Four shared adapters, one each for nullable Int, String, Long and Boolean, do
 * all value conversion, so every property can be null on both paths. fromJson builds the object
 * only after the whole JSON object has been consumed, while toJson streams properties out directly
 * from an existing instance.
 */
package com.dallenia.loginsignupv2.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginUserResponse>() {
    /**
     * Positions in this list are the integers selectName returns, so entry 0 "id" maps to branch 0
     * and entry 65 "is_new" to branch 65; inserting or reordering a key shifts every later index
     * and must be mirrored in the when branches of fromJson, or values land in the wrong property.
     */
    private val options = JsonReader.Options.of("id", "full_name", "slug", "image_url",
        "email", "secondary_email", "phone_country_code", "phone",
        "secondary_phone_country_code", "secondary_phone", "origin", "occupation",
        "working_status", "newsletter", "marital_status", "num_kids",
        "pregnancy_week", "is_trying_conceive", "follow_count", "following_count",
        "booth_count", "interests", "income_range", "gender",
        "birthdate", "address", "religion", "education_level",
        "country", "area_code", "is_verified", "account_type",
        "is_active", "experiment_type", "questions_asked", "answers_posted",
        "tagline", "reward_points", "redeemed_points", "app_version",
        "category_title_id", "city_id", "country_id", "lang_code",
        "is_admin", "remember_token", "is_pregnant", "date_of_delivery",
        "place_of_delivery", "step_register", "device_type", "notif_count",
        "latest_notif_time", "contests_last_visited", "suspected_ignore", "user_stage",
        "user_stage_number", "user_stage_updated_at", "signup_source", "webengage_updated_at",
        "created_at", "updated_at", "admin_role", "tracker_type",
        "attributes_updated_at", "is_new")
    /**
     * Int::class.javaObjectType requests the boxed Integer type, whose Moshi adapter accepts a
     * JSON null and returns null, whereas the primitive int adapter would throw on null. This
     * single adapter serves every Int property; the "id" argument does not limit it to that key.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")
    /**
     * Shared by every String property, from full_name to attributes_updated_at; a JSON null yields
     * null. It reads with nextString, so a JSON number such as 42 arrives as the string "42".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "fullName")
    /**
     * Used only for latest_notif_time; Long lets that key hold values beyond Int's range, such as
     * 3000000000, which nullableIntAdapter would reject.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "latestNotifTime")
    /**
     * Used only for is_new. Unlike the is_* keys read as Int (is_verified, is_admin and others),
     * this one expects JSON true or false; a number such as 1 here makes fromJson throw.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isNew")

    override fun toString(): String {
        // The result "GeneratedJsonAdapter(LoginUserResponse)" has 21 + 17 + 1 = 39 characters,
        // exactly the initial capacity, so the builder never has to grow.
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("LoginUserResponse")
            .append(')').toString()
    }

    /**
     * The reader must be positioned at the start of an object, since beginObject throws on any
     * other token, including a top-level null. No key is required: an empty object {} yields an
     * instance with all 66 properties null. A value that cannot be read as the property's type,
     * such as a string for is_new or 2.5 for num_kids, makes the delegate adapter throw and
     * abandons the whole object.
     */
    override fun fromJson(reader: JsonReader): LoginUserResponse {
        reader.beginObject()
        // Every local starts as null and is overwritten only when its key appears, so a missing
        // key leaves the property null; the declaration order here differs from the options order
        // and does not matter, because each value is assigned by branch number.
        var id: Int? = null
        var fullName: String? = null
        var slug: String? = null
        var imageUrl: String? = null
        var email: String? = null
        var secondaryEmail: String? = null
        var phoneCountryCode: String? = null
        var phone: String? = null
        var secondaryPhoneCountryCode: String? = null
        var secondaryPhone: String? = null
        var origin: String? = null
        var occupation: String? = null
        var workingStatus: String? = null
        var newsletter: Int? = null
        var maritalStatus: String? = null
        var numKids: Int? = null
        var pregnancyWeek: Int? = null
        var isTryingConceive: Int? = null
        var followCount: Int? = null
        var followingCount: Int? = null
        var boothCount: Int? = null
        var interests: String? = null
        var incomeRange: String? = null
        var gender: String? = null
        var birthdate: String? = null
        var address: String? = null
        var religion: String? = null
        var educationLevel: String? = null
        var country: String? = null
        var areaCode: String? = null
        var isVerified: Int? = null
        var accountType: Int? = null
        var isActive: Int? = null
        var experimentType: String? = null
        var questionsAsked: Int? = null
        var answersPosted: Int? = null
        var tagline: String? = null
        var rewardPoints: Int? = null
        var redeemedPoints: Int? = null
        var appVersion: String? = null
        var categoryTitleId: Int? = null
        var cityId: Int? = null
        var countryId: Int? = null
        var langCode: String? = null
        var isAdmin: Int? = null
        var rememberToken: String? = null
        var isPregnant: Int? = null
        var dateOfDelivery: String? = null
        var placeOfDelivery: String? = null
        var stepRegister: Int? = null
        var deviceType: String? = null
        var notifCount: Int? = null
        var latestNotifTime: Long? = null
        var contestsLastVisited: String? = null
        var suspectedIgnore: Int? = null
        var userStage: String? = null
        var userStageNumber: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var adminRole: Int? = null
        var trackerType: String? = null
        var userStageUpdatedAt: String? = null
        var signupSource: String? = null
        var attributesUpdatedAt: String? = null
        var webengageUpdatedAt: String? = null
        var isNew: Boolean? = null
        // Members are handled in whatever order the JSON gives them. If a key appears twice, the
        // later value overwrites the earlier one, e.g. {"id":1,"id":2} produces id 2.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key not in options; the name and then its value
                    // must both be consumed, in that order, or the next pass would read a leftover
                    // value as a name. A nested object or array under an unknown key is skipped
                    // whole.
                    reader.skipName()
                    reader.skipValue()
                }
                // Branch numbers equal positions in options; each branch delegates to the adapter
                // matching the property's type, which consumes exactly one JSON value, including a
                // null.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> fullName = nullableStringAdapter.fromJson(reader)
                2 -> slug = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> secondaryEmail = nullableStringAdapter.fromJson(reader)
                6 -> phoneCountryCode = nullableStringAdapter.fromJson(reader)
                7 -> phone = nullableStringAdapter.fromJson(reader)
                8 -> secondaryPhoneCountryCode = nullableStringAdapter.fromJson(reader)
                9 -> secondaryPhone = nullableStringAdapter.fromJson(reader)
                10 -> origin = nullableStringAdapter.fromJson(reader)
                11 -> occupation = nullableStringAdapter.fromJson(reader)
                12 -> workingStatus = nullableStringAdapter.fromJson(reader)
                13 -> newsletter = nullableIntAdapter.fromJson(reader)
                14 -> maritalStatus = nullableStringAdapter.fromJson(reader)
                15 -> numKids = nullableIntAdapter.fromJson(reader)
                16 -> pregnancyWeek = nullableIntAdapter.fromJson(reader)
                17 -> isTryingConceive = nullableIntAdapter.fromJson(reader)
                18 -> followCount = nullableIntAdapter.fromJson(reader)
                19 -> followingCount = nullableIntAdapter.fromJson(reader)
                20 -> boothCount = nullableIntAdapter.fromJson(reader)
                21 -> interests = nullableStringAdapter.fromJson(reader)
                22 -> incomeRange = nullableStringAdapter.fromJson(reader)
                23 -> gender = nullableStringAdapter.fromJson(reader)
                24 -> birthdate = nullableStringAdapter.fromJson(reader)
                25 -> address = nullableStringAdapter.fromJson(reader)
                26 -> religion = nullableStringAdapter.fromJson(reader)
                27 -> educationLevel = nullableStringAdapter.fromJson(reader)
                28 -> country = nullableStringAdapter.fromJson(reader)
                29 -> areaCode = nullableStringAdapter.fromJson(reader)
                30 -> isVerified = nullableIntAdapter.fromJson(reader)
                31 -> accountType = nullableIntAdapter.fromJson(reader)
                32 -> isActive = nullableIntAdapter.fromJson(reader)
                33 -> experimentType = nullableStringAdapter.fromJson(reader)
                34 -> questionsAsked = nullableIntAdapter.fromJson(reader)
                35 -> answersPosted = nullableIntAdapter.fromJson(reader)
                36 -> tagline = nullableStringAdapter.fromJson(reader)
                37 -> rewardPoints = nullableIntAdapter.fromJson(reader)
                38 -> redeemedPoints = nullableIntAdapter.fromJson(reader)
                39 -> appVersion = nullableStringAdapter.fromJson(reader)
                40 -> categoryTitleId = nullableIntAdapter.fromJson(reader)
                41 -> cityId = nullableIntAdapter.fromJson(reader)
                42 -> countryId = nullableIntAdapter.fromJson(reader)
                43 -> langCode = nullableStringAdapter.fromJson(reader)
                44 -> isAdmin = nullableIntAdapter.fromJson(reader)
                45 -> rememberToken = nullableStringAdapter.fromJson(reader)
                46 -> isPregnant = nullableIntAdapter.fromJson(reader)
                47 -> dateOfDelivery = nullableStringAdapter.fromJson(reader)
                48 -> placeOfDelivery = nullableStringAdapter.fromJson(reader)
                49 -> stepRegister = nullableIntAdapter.fromJson(reader)
                50 -> deviceType = nullableStringAdapter.fromJson(reader)
                51 -> notifCount = nullableIntAdapter.fromJson(reader)
                // Index 52, latest_notif_time, is the only branch that uses the Long adapter.
                52 -> latestNotifTime = nullableLongAdapter.fromJson(reader)
                53 -> contestsLastVisited = nullableStringAdapter.fromJson(reader)
                54 -> suspectedIgnore = nullableIntAdapter.fromJson(reader)
                55 -> userStage = nullableStringAdapter.fromJson(reader)
                56 -> userStageNumber = nullableStringAdapter.fromJson(reader)
                // Indices 57 to 61 follow the options order (user_stage_updated_at, signup_source,
                // webengage_updated_at, created_at, updated_at), not the order in which the locals
                // were declared.
                57 -> userStageUpdatedAt = nullableStringAdapter.fromJson(reader)
                58 -> signupSource = nullableStringAdapter.fromJson(reader)
                59 -> webengageUpdatedAt = nullableStringAdapter.fromJson(reader)
                60 -> createdAt = nullableStringAdapter.fromJson(reader)
                61 -> updatedAt = nullableStringAdapter.fromJson(reader)

                62 -> adminRole = nullableIntAdapter.fromJson(reader)
                63 -> trackerType = nullableStringAdapter.fromJson(reader)
                64 -> attributesUpdatedAt = nullableStringAdapter.fromJson(reader)
                // Index 65, is_new, is the only Boolean branch and the last entry in options.
                65 -> isNew = nullableBooleanAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace; it would throw if unread members remained, which cannot
        // happen once hasNext has returned false.
        reader.endObject()
        // Arguments are positional, so their order must match LoginUserResponse's constructor;
        // since most neighbours share a type, swapping two String arguments such as createdAt and
        // updatedAt would still compile but silently store each value in the other property.
        return LoginUserResponse(
            id,
            fullName,
            slug,
            imageUrl,
            email,
            secondaryEmail,
            phoneCountryCode,
            phone,
            secondaryPhoneCountryCode,
            secondaryPhone,
            origin,
            occupation,
            workingStatus,
            newsletter,
            maritalStatus,
            numKids,
            pregnancyWeek,
            isTryingConceive,
            followCount,
            followingCount,
            boothCount,
            interests,
            incomeRange,
            gender,
            birthdate,
            address,
            religion,
            educationLevel,
            country,
            areaCode,
            isVerified,
            accountType,
            isActive,
            experimentType,
            questionsAsked,
            answersPosted,
            tagline,
            rewardPoints,
            redeemedPoints,
            appVersion,
            categoryTitleId,
            cityId,
            countryId,
            langCode,
            isAdmin,
            rememberToken,
            isPregnant,
            dateOfDelivery,
            placeOfDelivery,
            stepRegister,
            deviceType,
            notifCount,
            latestNotifTime,
            contestsLastVisited,
            suspectedIgnore,
            userStage,
            userStageNumber,
            userStageUpdatedAt,
            signupSource,
            webengageUpdatedAt,
            createdAt,
            updatedAt,
            adminRole,
            trackerType,
            attributesUpdatedAt, isNew
        )
    }

    /**
     * Writes every property under the same snake_case key that fromJson accepts, so output from
     * this method can be read back by fromJson. Each name must be written before its value, or
     * JsonWriter throws when the value arrives.
     */
    override fun toJson(writer: JsonWriter, loginUserResponse: LoginUserResponse?) {
        // A null instance is rejected rather than written as JSON null; callers that need null
        // support must wrap this adapter with nullSafe(), as the message says.
        if (loginUserResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null property values are passed to the delegates, which write JSON null; with
        // JsonWriter's default serializeNulls of false, the name and the null are both left out,
        // so an instance whose properties are all null is written as {}.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, loginUserResponse.id)
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, loginUserResponse.fullName)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, loginUserResponse.slug)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, loginUserResponse.imageUrl)
        writer.name("email")
        nullableStringAdapter.toJson(writer, loginUserResponse.email)
        writer.name("secondary_email")
        nullableStringAdapter.toJson(writer, loginUserResponse.secondaryEmail)
        writer.name("phone_country_code")
        nullableStringAdapter.toJson(writer, loginUserResponse.phoneCountryCode)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, loginUserResponse.phone)
        writer.name("secondary_phone_country_code")
        nullableStringAdapter.toJson(writer, loginUserResponse.secondaryPhoneCountryCode)
        writer.name("secondary_phone")
        nullableStringAdapter.toJson(writer, loginUserResponse.secondaryPhone)
        writer.name("origin")
        nullableStringAdapter.toJson(writer, loginUserResponse.origin)
        writer.name("occupation")
        nullableStringAdapter.toJson(writer, loginUserResponse.occupation)
        writer.name("working_status")
        nullableStringAdapter.toJson(writer, loginUserResponse.workingStatus)
        writer.name("newsletter")
        nullableIntAdapter.toJson(writer, loginUserResponse.newsletter)
        writer.name("marital_status")
        nullableStringAdapter.toJson(writer, loginUserResponse.maritalStatus)
        writer.name("num_kids")
        nullableIntAdapter.toJson(writer, loginUserResponse.numKids)
        writer.name("pregnancy_week")
        nullableIntAdapter.toJson(writer, loginUserResponse.pregnancyWeek)
        writer.name("is_trying_conceive")
        nullableIntAdapter.toJson(writer, loginUserResponse.isTryingConceive)
        writer.name("follow_count")
        nullableIntAdapter.toJson(writer, loginUserResponse.followCount)
        writer.name("following_count")
        nullableIntAdapter.toJson(writer, loginUserResponse.followingCount)
        writer.name("booth_count")
        nullableIntAdapter.toJson(writer, loginUserResponse.boothCount)
        writer.name("interests")
        nullableStringAdapter.toJson(writer, loginUserResponse.interests)
        writer.name("income_range")
        nullableStringAdapter.toJson(writer, loginUserResponse.incomeRange)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, loginUserResponse.gender)
        writer.name("birthdate")
        nullableStringAdapter.toJson(writer, loginUserResponse.birthdate)
        writer.name("address")
        nullableStringAdapter.toJson(writer, loginUserResponse.address)
        writer.name("religion")
        nullableStringAdapter.toJson(writer, loginUserResponse.religion)
        writer.name("education_level")
        nullableStringAdapter.toJson(writer, loginUserResponse.educationLevel)
        writer.name("country")
        nullableStringAdapter.toJson(writer, loginUserResponse.country)
        writer.name("area_code")
        nullableStringAdapter.toJson(writer, loginUserResponse.areaCode)
        writer.name("is_verified")
        nullableIntAdapter.toJson(writer, loginUserResponse.isVerified)
        writer.name("account_type")
        nullableIntAdapter.toJson(writer, loginUserResponse.accountType)
        writer.name("is_active")
        nullableIntAdapter.toJson(writer, loginUserResponse.isActive)
        writer.name("experiment_type")
        nullableStringAdapter.toJson(writer, loginUserResponse.experimentType)
        writer.name("questions_asked")
        nullableIntAdapter.toJson(writer, loginUserResponse.questionsAsked)
        writer.name("answers_posted")
        nullableIntAdapter.toJson(writer, loginUserResponse.answersPosted)
        writer.name("tagline")
        nullableStringAdapter.toJson(writer, loginUserResponse.tagline)
        writer.name("reward_points")
        nullableIntAdapter.toJson(writer, loginUserResponse.rewardPoints)
        writer.name("redeemed_points")
        nullableIntAdapter.toJson(writer, loginUserResponse.redeemedPoints)
        writer.name("app_version")
        nullableStringAdapter.toJson(writer, loginUserResponse.appVersion)
        writer.name("category_title_id")
        nullableIntAdapter.toJson(writer, loginUserResponse.categoryTitleId)
        writer.name("city_id")
        nullableIntAdapter.toJson(writer, loginUserResponse.cityId)
        writer.name("country_id")
        nullableIntAdapter.toJson(writer, loginUserResponse.countryId)
        writer.name("lang_code")
        nullableStringAdapter.toJson(writer, loginUserResponse.langCode)
        writer.name("is_admin")
        nullableIntAdapter.toJson(writer, loginUserResponse.isAdmin)
        writer.name("remember_token")
        nullableStringAdapter.toJson(writer, loginUserResponse.rememberToken)
        writer.name("is_pregnant")
        nullableIntAdapter.toJson(writer, loginUserResponse.isPregnant)
        writer.name("date_of_delivery")
        nullableStringAdapter.toJson(writer, loginUserResponse.dateOfDelivery)
        writer.name("place_of_delivery")
        nullableStringAdapter.toJson(writer, loginUserResponse.placeOfDelivery)
        writer.name("step_register")
        nullableIntAdapter.toJson(writer, loginUserResponse.stepRegister)
        writer.name("device_type")
        nullableStringAdapter.toJson(writer, loginUserResponse.deviceType)
        writer.name("notif_count")
        nullableIntAdapter.toJson(writer, loginUserResponse.notifCount)
        writer.name("latest_notif_time")
        // latest_notif_time goes through the Long adapter, matching how fromJson reads it.
        nullableLongAdapter.toJson(writer, loginUserResponse.latestNotifTime)
        writer.name("contests_last_visited")
        nullableStringAdapter.toJson(writer, loginUserResponse.contestsLastVisited)
        writer.name("suspected_ignore")
        nullableIntAdapter.toJson(writer, loginUserResponse.suspectedIgnore)
        writer.name("user_stage")
        nullableStringAdapter.toJson(writer, loginUserResponse.userStage)
        writer.name("user_stage_number")
        nullableStringAdapter.toJson(writer, loginUserResponse.userStageNumber)
        writer.name("user_stage_updated_at")
        nullableStringAdapter.toJson(writer, loginUserResponse.userStageUpdatedAt)
        writer.name("signup_source")
        nullableStringAdapter.toJson(writer, loginUserResponse.signupSource)
        writer.name("webengage_updated_at")
        nullableStringAdapter.toJson(writer, loginUserResponse.webengageUpdatedAt)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, loginUserResponse.createdAt)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, loginUserResponse.updatedAt)
        writer.name("admin_role")
        nullableIntAdapter.toJson(writer, loginUserResponse.adminRole)
        writer.name("tracker_type")
        nullableStringAdapter.toJson(writer, loginUserResponse.trackerType)

        // is_new is the last key written, mirroring its final position in options.
        writer.name("attributes_updated_at")
        nullableStringAdapter.toJson(writer, loginUserResponse.attributesUpdatedAt)
        writer.name("is_new")
        nullableBooleanAdapter.toJson(writer, loginUserResponse.isNew)
        // Keys have been written in options order, 0 through 65, though fromJson does not depend
        // on that order.
        writer.endObject()
    }
}
