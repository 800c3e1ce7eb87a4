/*
 * Converts ParentTownUser objects to and from JSON objects with snake_case keys, in the shape
 * Moshi's Kotlin code generation produces. The constructor resolves one delegate adapter per value
 * type from the supplied Moshi, and fromJson and toJson hand each property to those delegates.
 * Reading collects every key into a local and records which defaulted constructor parameters were
 * seen in two bit masks. It then calls either the primary constructor or, when some defaulted
 * parameter was absent, a defaults constructor found by reflection and cached in constructorRef.
 * Writing emits every key in a fixed order.
 */
package com.dallenia.profile.data.dtos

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
 * Moshi is read only while the delegates are being resolved; the adapter keeps those delegates and
 * does not hold the Moshi instance.
 */
class ParentTownUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParentTownUser>() {

    /**
     * Key names in the order fromJson's when branches expect: selectName returns a key's position
     * in this list, so entry 0 is account_type and entry 53 is reaction_type. Inserting a key
     * anywhere but the end shifts every later branch. Each position also equals the constructor
     * parameter position, and the mask bits rely on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_type", "address", "answers_posted", "area_code", "birthdate",
        "booth_count", "country", "created_at", "education_level", "email",
        "follow_count", "follow_count_nice", "following_count", "following_count_nice",
        "fullname", "gender", "id", "is_trying_conceive", "image",
        "is_admin", "is_new", "is_blocked", "lang_code", "language",
        "location_code", "marital_status", "phone", "phone_country_code",
        "questions_asked", "redeemed_points", "reward_points", "rewards",
        "secondary_email", "slug", "step", "step_register", "tagline",
        "token", "block_user", "working_status", "tracker_info", "url",
        "designation", "designation_type", "designation_color_code",
        "location", "ribbon_url", "extra_settings", "following",
        "actions", "designation_text_color_code", "expert_info", "roles",
        "reaction_type"
    )
    /**
     * Shared by every nullable Int property, not only account_type. The last argument only labels
     * the property in errors raised while Moshi looks up the adapter.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, setOf<Annotation>(), "accountType")
    /**
     * Shared by every String property. As with intAdapter, its label names only the first property
     * that uses it.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf<Annotation>(), "address")
    private val boolAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf<Annotation>(), "isNew")
    private val rewardsAdapter: JsonAdapter<Rewards?> =
        moshi.adapter(Rewards::class.java, setOf<Annotation>(), "rewards")
    private val blockUserAdapter: JsonAdapter<BlockUser?> =
        moshi.adapter(BlockUser::class.java, setOf<Annotation>(), "blockUser")
    private val trackerInfoTypeAdapter: JsonAdapter<TrackerInfo?> =
        moshi.adapter(TrackerInfo::class.java, setOf<Annotation>(), "trackerInfo")
    /**
     * Bound to the primitive int type, so unlike intAdapter it serves only designation_type, whose
     * constructor parameter is a non-null Int.
     */
    private val intAdapterNonNull: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf<Annotation>(), "designationType")
    /**
     * List adapters need a parameterized type built with Types so Moshi can choose the element
     * adapter. A raw List class would lose ParentTownExtraSettings.
     */
    private val extraSettingsAdapter: JsonAdapter<List<ParentTownExtraSettings>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownExtraSettings::class.java), setOf(), "extraSettingsList")
    /**
     * Moshi's Object adapter yields plain JSON structures, so following holds maps, lists,
     * strings, doubles, booleans or null, not a model class.
     */
    private val objectAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, setOf<Annotation>(), "following")
    private val actionsAdapter: JsonAdapter<List<ParentTownNewActions>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownNewActions::class.java), setOf(), "actions")
    private val expertInfoAdapter: JsonAdapter<ExpertInfo?> =
        moshi.adapter(ExpertInfo::class.java, setOf<Annotation>(), "expertInfo")
    /**
     * Typed as a nullable list, unlike extraSettingsAdapter and actionsAdapter, though it is built
     * the same way.
     */
    private val rolesAdapter: JsonAdapter<List<UserRoles>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserRoles::class.java), setOf(), "listOfUserRole")

    /**
     * Holds the defaults constructor, looked up by reflection on the first read that needs it and
     * then reused. Volatile makes the cached value visible across threads; if two threads race,
     * both look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownUser>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ParentTownUser)"

    /**
     * Keys may arrive in any order. A repeated key keeps its last value, and a key absent from the
     * JSON leaves its local at the initial value.
     */
    override fun fromJson(reader: JsonReader): ParentTownUser {
        reader.beginObject()
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        // mask0 covers constructor parameters 0 to 31 and mask1 covers parameters 32 to 53:
        // parameter i maps to bit i mod 32 of mask i / 32. Bits start set, meaning use the
        // default, and only parameters declared with a default ever get cleared.
        var mask1 = -1

        // Locals start null and are passed on unchanged when their key is absent. The constructor
        // substitutes its own default only where a mask bit stays set.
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
        var fullname: String? = null
        var gender: String? = null
        var id: Int? = null
        var isTryingConceive: Int? = null
        var image: String? = null
        var isAdmin: Int? = null
        var isNew: Boolean? = null
        var isBlocked: Int? = null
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
        var tagline: String? = null
        var token: String? = null
        var blockUser: BlockUser? = null
        var workingStatus: String? = null
        var trackerInfo: TrackerInfo? = null
        var url: String? = null
        var designation: String? = null
        // Starts at 0 so the primitive int slot of the defaults constructor receives a non-null
        // value. When designation_type is absent, bit 11 of mask1 stays set and the constructor's
        // declared default replaces this 0.
        var designationType: Int? = 0
        var designationColorCode: String? = null
        var location: String? = null
        var ribbonUrl: String? = null
        var extraSettingsList: List<ParentTownExtraSettings>? = null
        var following: Any? = null
        var actions: List<ParentTownNewActions>? = null
        var designationTextColorCode: String? = null
        var expertInfo: ExpertInfo? = null
        var listOfUserRole: List<UserRoles>? = null
        var reactionType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }

                // Properties without a default only store the value, so an explicit JSON null ends
                // up the same as an absent key.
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
                14 -> fullname = stringAdapter.fromJson(reader)
                15 -> gender = stringAdapter.fromJson(reader)
                16 -> id = intAdapter.fromJson(reader)
                17 -> isTryingConceive = intAdapter.fromJson(reader)
                18 -> image = stringAdapter.fromJson(reader)
                19 -> isAdmin = intAdapter.fromJson(reader)

                        20 -> isNew = boolAdapter.fromJson(reader)
                21 -> {
                    isBlocked = intAdapter.fromJson(reader)
                    // is_blocked is parameter 21, so it clears bit 21 of mask0: 1 shl 21 is
                    // 0x200000, and its inverse keeps every other bit.
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> langCode = stringAdapter.fromJson(reader)
                23 -> language = stringAdapter.fromJson(reader)
                24 -> locationCode = stringAdapter.fromJson(reader)
                25 -> maritalStatus = stringAdapter.fromJson(reader)
                26 -> phone = stringAdapter.fromJson(reader)
                27 -> phoneCountryCode = stringAdapter.fromJson(reader)
                28 -> questionsAsked = intAdapter.fromJson(reader)
                29 -> redeemedPoints = intAdapter.fromJson(reader)
                30 -> rewardPoints = intAdapter.fromJson(reader)
                31 -> rewards = rewardsAdapter.fromJson(reader)
                32 -> secondaryEmail = stringAdapter.fromJson(reader)
                33 -> slug = stringAdapter.fromJson(reader)
                34 -> step = intAdapter.fromJson(reader)
                35 -> stepRegister = intAdapter.fromJson(reader)
                36 -> tagline = stringAdapter.fromJson(reader)
                37 -> token = stringAdapter.fromJson(reader)
                38 -> {
                    blockUser = blockUserAdapter.fromJson(reader)
                    // block_user is parameter 38, which is 32 + 6, so it clears bit 6 of mask1: 1
                    // shl 6 is 0x40, and inverting that gives 0xffffffbf.
                    mask1 = mask1 and 0xffffffbf.toInt()
                }

                39 -> workingStatus = stringAdapter.fromJson(reader)
                40 -> trackerInfo = trackerInfoTypeAdapter.fromJson(reader)
                41 -> {
                    url = stringAdapter.fromJson(reader)
                    // url is parameter 41, which is bit 9 of mask1: 0x200 inverted gives
                    // 0xfffffdff. The branches below follow the same scheme for bits 10 to 19.
                    mask1 = mask1 and 0xfffffdff.toInt()
                }

                42 -> {
                    designation = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }

                43 -> {
                    // A null result is turned into a JsonDataException that names both the
                    // property and the JSON key. This branch therefore never stores null into
                    // designationType.
                    designationType = intAdapterNonNull.fromJson(reader)
                        ?: throw Util.unexpectedNull("designationType", "designation_type", reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }

                44 -> {
                    designationColorCode = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }

                45 -> {
                    location = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }

                46 -> {
                    ribbonUrl = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }

                47 -> {
                    extraSettingsList = extraSettingsAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }

                // following has no mask bit, so it is passed on as read, or as null when absent.
                48 -> following = objectAdapter.fromJson(reader)
                49 -> {
                    // actions is parameter 49, which is bit 17 of mask1. Bit 16 belongs to
                    // following, which has no default, so that bit always stays set.
                    actions = actionsAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }

                50 -> {
                    designationTextColorCode = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }

                51 -> {
                    expertInfo = expertInfoAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }

                // roles and reaction_type have no default, so neither clears a bit.
                52 -> listOfUserRole = rolesAdapter.fromJson(reader)
                53 -> reactionType = stringAdapter.fromJson(reader)
            }
        }

        // Requires the reader to be at the close of the object that beginObject opened, which
        // holds once hasNext has returned false.
        reader.endObject()

        // All defaulted parameters were present: call the primary constructor directly
        if (mask0 == 0xffdfffff.toInt() && mask1 == 0xfff101bf.toInt()) {
            // Reached only when mask0 equals 0xffdfffff and mask1 equals 0xfff101bf. The first
            // means bit 21 was cleared. The second has bits 6, 9 to 15 and 17 to 19 cleared, which
            // are exactly the defaulted parameters. A JSON object carrying all twelve of those
            // keys therefore skips reflection, and designationType!! cannot fail because the local
            // is never null.
            return ParentTownUser(
                accountType = accountType,
                address = address,
                answersPosted = answersPosted,
                areaCode = areaCode,
                birthdate = birthdate,
                boothCount = boothCount,
                country = country,
                createdAt = createdAt,
                educationLevel = educationLevel,
                email = email,
                followCount = followCount,
                followCountNice = followCountNice,
                followingCount = followingCount,
                followingCountNice = followingCountNice,
                fullName = fullname,
                gender = gender,
                id = id,
                isTryingConceive = isTryingConceive,
                image = image,
                isAdmin = isAdmin,
                isNew = isNew,
                isBlocked = isBlocked,
                langCode = langCode,
                language = language,
                locationCode = locationCode,
                maritalStatus = maritalStatus,
                phone = phone,
                phoneCountryCode = phoneCountryCode,
                questionsAsked = questionsAsked,
                redeemedPoints = redeemedPoints,
                rewardPoints = rewardPoints,
                rewards = rewards,
                secondaryEmail = secondaryEmail,
                slug = slug,
                step = step,
                stepRegister = stepRegister,
                tagLine = tagline,
                token = token,
                blockUser = blockUser,
                workingStatus = workingStatus,
                trackerInfo = trackerInfo,
                url = url,
                designation = designation,
                designationType = designationType!!,
                designationColorCode = designationColorCode,
                location = location,
                ribbonUrl = ribbonUrl,
                extraSettingsList = extraSettingsList,
                following = following,
                actions = actions,
                designationTextColorCode = designationTextColorCode,
                expertInfo = expertInfo,
                listOfUserRole = listOfUserRole,
                reactionType = reactionType
            )
        } else {
            // Use the synthetic defaults constructor with the bit masks
            val ctor = constructorRef
                ?: ParentTownUser::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Rewards::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java, BlockUser::class.java, String::class.java,
                    TrackerInfo::class.java, String::class.java, String::class.java, Int::class.java, String::class.java,
                    String::class.java, String::class.java, List::class.java, Any::class.java, List::class.java,
                    String::class.java, ExpertInfo::class.java, List::class.java, String::class.java,
                    Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Arguments follow constructor order, then the two masks, then null for the
            // DefaultConstructorMarker slot, which exists only to give the defaults constructor a
            // distinct signature. For each set bit the constructor ignores the passed value and
            // uses the declared default: a missing url leaves bit 9 of mask1 set, so url gets its
            // default rather than null. The type list above must match exactly, with boxed types
            // for the nullable Int and Boolean parameters and primitive int for designationType
            // and both masks. Otherwise getDeclaredConstructor throws NoSuchMethodException.
            return ctor.newInstance(
                accountType, address, answersPosted, areaCode, birthdate, boothCount, country, createdAt,
                educationLevel, email, followCount, followCountNice, followingCount, followingCountNice,
                fullname, gender, id, isTryingConceive, image, isAdmin, isNew, isBlocked, langCode, language,
                locationCode, maritalStatus, phone, phoneCountryCode, questionsAsked, redeemedPoints,
                rewardPoints, rewards, secondaryEmail, slug, step, stepRegister, tagline, token, blockUser,
                workingStatus, trackerInfo, url, designation, designationType, designationColorCode, location,
                ribbonUrl, extraSettingsList, following, actions, designationTextColorCode, expertInfo,
                listOfUserRole, reactionType, mask0, mask1, null
            )
        }
    }

    /**
     * Writes keys in the same order as options. Each value is read from the Kotlin property, so
     * fullname comes from fullName and tagline from tagLine.
     */
    override fun toJson(writer: JsonWriter, value: ParentTownUser?) {
        // A null top-level value is rejected here. Callers who want null output wrap this adapter
        // with nullSafe, as the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Null properties still go through their delegate. Whether the key then appears with null
        // or is dropped depends on the writer's serializeNulls setting.
        writer.name("account_type"); intAdapter.toJson(writer, value.accountType)
        writer.name("address"); stringAdapter.toJson(writer, value.address)
        writer.name("answers_posted"); intAdapter.toJson(writer, value.answersPosted)
        writer.name("area_code"); stringAdapter.toJson(writer, value.areaCode)
        writer.name("birthdate"); stringAdapter.toJson(writer, value.birthdate)
        writer.name("booth_count"); intAdapter.toJson(writer, value.boothCount)
        writer.name("country"); stringAdapter.toJson(writer, value.country)
        writer.name("created_at"); stringAdapter.toJson(writer, value.createdAt)
        writer.name("education_level"); stringAdapter.toJson(writer, value.educationLevel)
        writer.name("email"); stringAdapter.toJson(writer, value.email)
        writer.name("follow_count"); intAdapter.toJson(writer, value.followCount)
        writer.name("follow_count_nice"); stringAdapter.toJson(writer, value.followCountNice)
        writer.name("following_count"); intAdapter.toJson(writer, value.followingCount)
        writer.name("following_count_nice"); stringAdapter.toJson(writer, value.followingCountNice)
        writer.name("fullname"); stringAdapter.toJson(writer, value.fullName)
        writer.name("gender"); stringAdapter.toJson(writer, value.gender)
        writer.name("id"); intAdapter.toJson(writer, value.id)
        writer.name("is_trying_conceive"); intAdapter.toJson(writer, value.isTryingConceive)
        writer.name("image"); stringAdapter.toJson(writer, value.image)
        writer.name("is_admin"); intAdapter.toJson(writer, value.isAdmin)
        writer.name("is_new"); boolAdapter.toJson(writer, value.isNew)
        writer.name("is_blocked"); intAdapter.toJson(writer, value.isBlocked)
        writer.name("lang_code"); stringAdapter.toJson(writer, value.langCode)
        writer.name("language"); stringAdapter.toJson(writer, value.language)
        writer.name("location_code"); stringAdapter.toJson(writer, value.locationCode)
        writer.name("marital_status"); stringAdapter.toJson(writer, value.maritalStatus)
        writer.name("phone"); stringAdapter.toJson(writer, value.phone)
        writer.name("phone_country_code"); stringAdapter.toJson(writer, value.phoneCountryCode)
        writer.name("questions_asked"); intAdapter.toJson(writer, value.questionsAsked)
        writer.name("redeemed_points"); intAdapter.toJson(writer, value.redeemedPoints)
        writer.name("reward_points"); intAdapter.toJson(writer, value.rewardPoints)
        writer.name("rewards"); rewardsAdapter.toJson(writer, value.rewards)
        writer.name("secondary_email"); stringAdapter.toJson(writer, value.secondaryEmail)
        writer.name("slug"); stringAdapter.toJson(writer, value.slug)
        writer.name("step"); intAdapter.toJson(writer, value.step)
        writer.name("step_register"); intAdapter.toJson(writer, value.stepRegister)
        writer.name("tagline"); stringAdapter.toJson(writer, value.tagLine)
        writer.name("token"); stringAdapter.toJson(writer, value.token)
        writer.name("block_user"); blockUserAdapter.toJson(writer, value.blockUser)
        writer.name("working_status"); stringAdapter.toJson(writer, value.workingStatus)
        writer.name("tracker_info"); trackerInfoTypeAdapter.toJson(writer, value.trackerInfo)
        writer.name("url"); stringAdapter.toJson(writer, value.url)
        writer.name("designation"); stringAdapter.toJson(writer, value.designation)
        // designationType is non-null, so the primitive int adapter always writes a number here.
        writer.name("designation_type"); intAdapterNonNull.toJson(writer, value.designationType)
        writer.name("designation_color_code"); stringAdapter.toJson(writer, value.designationColorCode)
        writer.name("location"); stringAdapter.toJson(writer, value.location)
        writer.name("ribbon_url"); stringAdapter.toJson(writer, value.ribbonUrl)
        writer.name("extra_settings"); extraSettingsAdapter.toJson(writer, value.extraSettingsList)
        // objectAdapter picks an adapter from the runtime class of following, so the maps, lists
        // and scalars that fromJson produced can be written back out.
        writer.name("following"); objectAdapter.toJson(writer, value.following)
        writer.name("actions"); actionsAdapter.toJson(writer, value.actions)
        writer.name("designation_text_color_code"); stringAdapter.toJson(writer, value.designationTextColorCode)
        writer.name("expert_info"); expertInfoAdapter.toJson(writer, value.expertInfo)
        // roles is written from listOfUserRole through the nullable list adapter, mirroring how
        // fromJson read it.
        writer.name("roles"); rolesAdapter.toJson(writer, value.listOfUserRole)
        writer.name("reaction_type"); stringAdapter.toJson(writer, value.reactionType)
        writer.endObject()
    }
}
