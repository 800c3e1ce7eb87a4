/*
 * Converts between JSON objects and ParentTownUser with Moshi, mapping each snake_case key to one
 * constructor argument. The constructor gets one child adapter per value type from the given
 * Moshi. fromJson matches key names against the options table by index, reads each value into a
 * local, and clears a bit in mask0 for each defaultable key it sees. When the object ends, if the
 * mask shows every defaultable key was present, the constructor is called directly; otherwise the
 * Kotlin defaults constructor is found by reflection once, cached in constructorRef, and given the
 * mask. toJson writes all fifty keys back in the same order as the options table.
 */
package com.dallenia.onboardingx.data.entities

import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.utils.network.Rewards
import com.dallenia.utils.network.TrackerInfo
import java.lang.reflect.Constructor

/**
 * Keeps no per-parse state apart from the cached constructor, so one instance can serve repeated
 * fromJson and toJson calls. Child adapters are requested from moshi only once, here at
 * construction.
 */
class ParentTownUserJsonAdapter(moshi: Moshi): JsonAdapter<ParentTownUser>() {

    @Volatile
    private var constructorRef: Constructor<ParentTownUser>? = null

    /**
     * A name's position in this list is the number selectName returns, and fromJson's
     * when-branches depend on it. Inserting a name shifts every later case, so both must change
     * together. These are the JSON keys, which can differ from the property names: fullname fills
     * fullName, and roles fills listOfUserRole.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_type",
        "address",
        "answers_posted",
        "area_code",
        "birthdate",
        "booth_count",
        "country",
        "created_at",
        "education_level",
        "email",
        "follow_count",
        "follow_count_nice",
        "following_count",
        "following_count_nice",
        "fullname",
        "gender",
        "id",
        "image",
        "is_admin",
        "is_new",
        "lang_code",
        "language",
        "location_code",
        "marital_status",
        "phone",
        "phone_country_code",
        "questions_asked",
        "redeemed_points",
        "reward_points",
        "rewards",
        "secondary_email",
        "slug",
        "step",
        "step_register",
        "tagline",
        "token",
        "working_status",
        "tracker_info",
        "url",
        "designation",
        "designation_type",
        "designation_color_code",
        "location",
        "ribbon_url",
        "extra_settings",
        "following",
        "actions",
        "designation_text_color_code",
        "expert_info",
        "roles")

    /**
     * Uses the boxed Integer type, so a JSON null reads as null; every Int? property shares this
     * adapter. The last argument only names the property in Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "accountType")
    /**
     * One String? adapter serves all string properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "address")
    /**
     * Boxed Boolean, so a null is_new reads as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isNew")
    private val rewardsAdapter: JsonAdapter<Rewards?> = moshi.adapter(Rewards::class.java, emptySet(),
        "rewards")
    private val trackerInfoAdapter: JsonAdapter<TrackerInfo?> =
        moshi.adapter(TrackerInfo::class.java, emptySet(), "trackerInfo")
    /**
     * Primitive int, unlike intAdapter, so designation_type has no null form; this pairs with the
     * unexpectedNull check in fromJson.
     */
    private val designationTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "designationType")
    /**
     * The element type is built with Types.newParameterizedType so that Moshi adapts each element
     * as ParentTownExtraSettings rather than as a raw list entry.
     */
    private val extraSettingsListAdapter: JsonAdapter<List<ParentTownExtraSettings>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownExtraSettings::class.java),
            emptySet(), "extraSettingsList")
    /**
     * Declared as Any, so Moshi's object adapter accepts any JSON shape and yields maps, lists,
     * strings, numbers, booleans or null. On write it picks an adapter from the value's runtime
     * class.
     */
    private val followingAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "following")
    private val actionsAdapter: JsonAdapter<List<ParentTownNewActions>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownNewActions::class.java), emptySet(),
            "actions")
    private val expertInfoAdapter: JsonAdapter<ExpertInfo?> =
        moshi.adapter(ExpertInfo::class.java, emptySet(), "expertInfo")
    /**
     * Reads the JSON key roles, which is option 49.
     */
    private val listOfUserRoleAdapter: JsonAdapter<List<UserRoles>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserRoles::class.java), emptySet(),
            "listOfUserRole")

    /**
     * Capacity 36 equals the result's length: 21 characters for GeneratedJsonAdapter(, 14 for
     * ParentTownUser and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ParentTownUser").append(')') }

    /**
     * Reads one JSON object with its keys in any order. Each recognized key overwrites its local,
     * so for a duplicate key the last value wins. Absent keys leave their locals at null, or at 0
     * for designationType.
     */
    override fun fromJson(reader: JsonReader): ParentTownUser {
        // Default-value bits for constructor parameters 32 onwards; the first 32 have no defaults.
        var mask0 = -1
        // A local that is still null stands for an absent key, and on the direct path it reaches
        // the constructor unchanged.
        var accountType: Int? = null
        var address: String? = null
        var answersPosted: Int? = null
        var areaCode: String? = null
        var birthdate: String? = null
        var boothCount: Int? = null
        var country: String? = null
        var createdAt: String? = null
        var educationLevel: String? = null
        var email: String? = null
        var followCount: Int? = null
        var followCountNice: String? = null
        var followingCount: Int? = null
        var followingCountNice: String? = null
        var fullName: String? = null
        var gender: String? = null
        var id: Int? = null
        var image: String? = null
        var isAdmin: Int? = null
        var isNew: Boolean? = null
        var langCode: String? = null
        var language: String? = null
        var locationCode: String? = null
        var maritalStatus: String? = null
        var phone: String? = null
        var phoneCountryCode: String? = null
        var questionsAsked: Int? = null
        var redeemedPoints: Int? = null
        var rewardPoints: Int? = null
        var rewards: Rewards? = null
        var secondaryEmail: String? = null
        var slug: String? = null
        var step: Int? = null
        var stepRegister: Int? = null
        var tagLine: String? = null
        var token: String? = null
        var workingStatus: String? = null
        var trackerInfo: TrackerInfo? = null
        var url: String? = null
        var designation: String? = null
        // Placeholder only. If designation_type is absent, bit 8 stays set and the constructor
        // default replaces this 0; in that case the direct path is never taken.
        var designationType = 0
        var designationColorCode: String? = null
        var location: String? = null
        var ribbonUrl: String? = null
        var extraSettingsList: List<ParentTownExtraSettings>? = null
        var following: Any? = null
        var actions: List<ParentTownNewActions>? = null
        var designationTextColorCode: String? = null
        var expertInfo: ExpertInfo? = null
        var listOfUserRole: List<UserRoles>? = null
        // The input must be a JSON object; beginObject throws on any other token.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the options index of the next name, or -1 for a name outside the
            // table.
            when (reader.selectName(options)) {
                0 -> accountType = intAdapter.fromJson(reader)
                1 -> address = stringAdapter.fromJson(reader)
                2 -> answersPosted = intAdapter.fromJson(reader)
                3 -> areaCode = stringAdapter.fromJson(reader)
                4 -> birthdate = stringAdapter.fromJson(reader)
                5 -> boothCount = intAdapter.fromJson(reader)
                6 -> country = stringAdapter.fromJson(reader)
                7 -> createdAt = stringAdapter.fromJson(reader)
                8 -> educationLevel = stringAdapter.fromJson(reader)
                9 -> email = stringAdapter.fromJson(reader)
                10 -> followCount = intAdapter.fromJson(reader)
                11 -> followCountNice = stringAdapter.fromJson(reader)
                12 -> followingCount = intAdapter.fromJson(reader)
                13 -> followingCountNice = stringAdapter.fromJson(reader)
                14 -> fullName = stringAdapter.fromJson(reader)
                15 -> gender = stringAdapter.fromJson(reader)
                16 -> id = intAdapter.fromJson(reader)
                17 -> image = stringAdapter.fromJson(reader)
                18 -> isAdmin = intAdapter.fromJson(reader)
                19 -> isNew = booleanAdapter.fromJson(reader)
                20 -> langCode = stringAdapter.fromJson(reader)
                21 -> language = stringAdapter.fromJson(reader)
                22 -> locationCode = stringAdapter.fromJson(reader)
                23 -> maritalStatus = stringAdapter.fromJson(reader)
                24 -> phone = stringAdapter.fromJson(reader)
                25 -> phoneCountryCode = stringAdapter.fromJson(reader)
                26 -> questionsAsked = intAdapter.fromJson(reader)
                27 -> redeemedPoints = intAdapter.fromJson(reader)
                28 -> rewardPoints = intAdapter.fromJson(reader)
                29 -> rewards = rewardsAdapter.fromJson(reader)
                30 -> secondaryEmail = stringAdapter.fromJson(reader)
                31 -> slug = stringAdapter.fromJson(reader)
                // From here on, parameters map to mask0: parameter n (32 to 49) uses bit n minus
                // 32, so step is bit 0 and listOfUserRole is bit 17. Cases 32 to 37 clear no bit.
                32 -> step = intAdapter.fromJson(reader)
                33 -> stepRegister = intAdapter.fromJson(reader)
                34 -> tagLine = stringAdapter.fromJson(reader)
                35 -> token = stringAdapter.fromJson(reader)
                36 -> workingStatus = stringAdapter.fromJson(reader)
                37 -> trackerInfo = trackerInfoAdapter.fromJson(reader)
                38 -> {
                    url = stringAdapter.fromJson(reader)
                    // url is parameter 38, so it uses bit 6. 0xFFFFFFBF is all ones except 0x40,
                    // and ANDing with it clears that bit to mark the value as supplied. Each later
                    // case clears its own bit the same way.
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                39 -> {
                    designation = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                40 -> {
                    // A null here is rejected with a JsonDataException that names both
                    // designationType and designation_type, because the property is a primitive
                    // int.
                    designationType = designationTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("designationType", "designation_type", reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                41 -> {
                    designationColorCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                42 -> {
                    location = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                43 -> {
                    ribbonUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                44 -> {
                    extraSettingsList = extraSettingsListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                45 -> {
                    // No bit is cleared for following, so bit 13 stays set whether or not the key
                    // appears; the check after the loop expects it to be set.
                    following = followingAdapter.fromJson(reader)
                }
                46 -> {
                    actions = actionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                47 -> {
                    designationTextColorCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                48 -> {
                    expertInfo = expertInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
                49 -> {
                    // In the same way, bit 17 is never cleared for roles, and it stays set in the
                    // expected mask.
                    listOfUserRole = listOfUserRoleAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested object or array, so extra fields do not stop the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the constructor runs only after the whole object has been
        // read.
        reader.endObject()
        // 0xFFFE203F has exactly bits 6 to 12 and 14 to 16 clear, which are the bits for url
        // through extra_settings and for actions through expert_info. Equality means all ten of
        // those keys were read, so no default is needed. Example: JSON with only url and
        // designation_type gives -1 & 0xFFFFFFBF & 0xFFFFFEFF = 0xFFFFFEBF, which differs, so the
        // reflective path runs.
        return if (mask0 == 0xFFFE203F.toInt()) {
            ParentTownUser(
                accountType,
                address,
                answersPosted,
                areaCode,
                birthdate,
                boothCount,
                country,
                createdAt,
                educationLevel,
                email,
                followCount,
                followCountNice,
                followingCount,
                followingCountNice,
                fullName,
                gender,
                id,
                image,
                isAdmin,
                isNew,
                langCode,
                language,
                locationCode,
                maritalStatus,
                phone,
                phoneCountryCode,
                questionsAsked,
                redeemedPoints,
                rewardPoints,
                rewards,
                secondaryEmail,
                slug,
                step,
                stepRegister,
                tagLine,
                token,
                workingStatus,
                trackerInfo,
                url,
                designation,
                designationType,
                designationColorCode,
                location,
                ribbonUrl,
                extraSettingsList,
                following,
                actions,
                designationTextColorCode,
                expertInfo,
                listOfUserRole
            )
        } else {
            // Kotlin's synthetic defaults constructor takes the 50 declared parameters, then one
            // int mask per 32 parameters (two here), then a DefaultConstructorMarker. The lookup
            // fails if any listed type differs from the declaration, so this list must track
            // ParentTownUser's constructor.
            val localConstructor: Constructor<ParentTownUser> = this.constructorRef ?:
            ParentTownUser::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Rewards::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                TrackerInfo::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                List::class.java, Any::class.java, List::class.java, String::class.java,
                ExpertInfo::class.java, List::class.java, Int::class.javaPrimitiveType,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Cached so that later parses skip the reflective lookup.
                this.constructorRef = it }
            // The first mask, -1, covers parameters 0 to 31, and mask0 covers 32 to 49. Each set
            // bit makes the constructor use that parameter's default in place of the passed value.
            // The trailing null fills the marker slot.
            localConstructor.newInstance(
                accountType,
                address,
                answersPosted,
                areaCode,
                birthdate,
                boothCount,
                country,
                createdAt,
                educationLevel,
                email,
                followCount,
                followCountNice,
                followingCount,
                followingCountNice,
                fullName,
                gender,
                id,
                image,
                isAdmin,
                isNew,
                langCode,
                language,
                locationCode,
                maritalStatus,
                phone,
                phoneCountryCode,
                questionsAsked,
                redeemedPoints,
                rewardPoints,
                rewards,
                secondaryEmail,
                slug,
                step,
                stepRegister,
                tagLine,
                token,
                workingStatus,
                trackerInfo,
                url,
                designation,
                designationType,
                designationColorCode,
                location,
                ribbonUrl,
                extraSettingsList,
                following,
                actions,
                designationTextColorCode,
                expertInfo,
                listOfUserRole,
                -1,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key in options order, so fromJson can read the output
     * back into the same fields. Whether null properties appear depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ParentTownUser?) {
        if (value == null) {
            // This adapter never writes a top-level null itself.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("account_type")
        intAdapter.toJson(writer, value.accountType)

        writer.name("address")
        stringAdapter.toJson(writer, value.address)

        writer.name("answers_posted")
        intAdapter.toJson(writer, value.answersPosted)

        writer.name("area_code")
        stringAdapter.toJson(writer, value.areaCode)

        writer.name("birthdate")
        stringAdapter.toJson(writer, value.birthdate)

        writer.name("booth_count")
        intAdapter.toJson(writer, value.boothCount)

        writer.name("country")
        stringAdapter.toJson(writer, value.country)

        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)

        writer.name("education_level")
        stringAdapter.toJson(writer, value.educationLevel)

        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("follow_count")
        intAdapter.toJson(writer, value.followCount)

        writer.name("follow_count_nice")
        stringAdapter.toJson(writer, value.followCountNice)

        writer.name("following_count")
        intAdapter.toJson(writer, value.followingCount)

        writer.name("following_count_nice")
        stringAdapter.toJson(writer, value.followingCountNice)

        writer.name("fullname")
        stringAdapter.toJson(writer, value.fullName)

        writer.name("gender")
        stringAdapter.toJson(writer, value.gender)

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)

        writer.name("is_admin")
        intAdapter.toJson(writer, value.isAdmin)

        writer.name("is_new")
        booleanAdapter.toJson(writer, value.isNew)

        writer.name("lang_code")
        stringAdapter.toJson(writer, value.langCode)

        writer.name("language")
        stringAdapter.toJson(writer, value.language)

        writer.name("location_code")
        stringAdapter.toJson(writer, value.locationCode)

        writer.name("marital_status")
        stringAdapter.toJson(writer, value.maritalStatus)

        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)

        writer.name("phone_country_code")
        stringAdapter.toJson(writer, value.phoneCountryCode)

        writer.name("questions_asked")
        intAdapter.toJson(writer, value.questionsAsked)

        writer.name("redeemed_points")
        intAdapter.toJson(writer, value.redeemedPoints)

        writer.name("reward_points")
        intAdapter.toJson(writer, value.rewardPoints)

        writer.name("rewards")
        rewardsAdapter.toJson(writer, value.rewards)

        writer.name("secondary_email")
        stringAdapter.toJson(writer, value.secondaryEmail)

        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)

        writer.name("step")
        intAdapter.toJson(writer, value.step)

        writer.name("step_register")
        intAdapter.toJson(writer, value.stepRegister)

        writer.name("tagline")
        stringAdapter.toJson(writer, value.tagLine)

        writer.name("token")
        stringAdapter.toJson(writer, value.token)

        writer.name("working_status")
        stringAdapter.toJson(writer, value.workingStatus)

        writer.name("tracker_info")
        trackerInfoAdapter.toJson(writer, value.trackerInfo)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("designation")
        stringAdapter.toJson(writer, value.designation)

        writer.name("designation_type")
        // designationTypeAdapter takes a non-null Int, so this entry is written as a number.
        designationTypeAdapter.toJson(writer, value.designationType)

        writer.name("designation_color_code")
        stringAdapter.toJson(writer, value.designationColorCode)

        writer.name("location")
        stringAdapter.toJson(writer, value.location)

        writer.name("ribbon_url")
        stringAdapter.toJson(writer, value.ribbonUrl)

        writer.name("extra_settings")
        extraSettingsListAdapter.toJson(writer, value.extraSettingsList)

        writer.name("following")
        followingAdapter.toJson(writer, value.following)

        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)

        writer.name("designation_text_color_code")
        stringAdapter.toJson(writer, value.designationTextColorCode)

        writer.name("expert_info")
        expertInfoAdapter.toJson(writer, value.expertInfo)

        writer.name("roles")
        // The key is roles, matching option 49, while the property is listOfUserRole.
        listOfUserRoleAdapter.toJson(writer, value.listOfUserRole)

        writer.endObject()
    }


}
