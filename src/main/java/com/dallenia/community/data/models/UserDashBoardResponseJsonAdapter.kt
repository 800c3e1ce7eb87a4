/*
 * Converts UserDashBoardResponse to and from JSON with Moshi, handing each of the five fields to
 * its own adapter, which is built once from the Moshi instance. fromJson walks the object's keys
 * and matches them by index against options. It also tracks in a bit mask whether section_sequence
 * appeared, and that mask decides between the primary constructor and a reflected default-argument
 * constructor, which is looked up once and cached. toJson writes all five keys in a fixed order.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.profile.data.dtos.ParentTownUser
import java.lang.reflect.Constructor

class UserDashBoardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserDashBoardResponse>() {

    /**
     * The order of these names sets the indexes that selectName returns, and the when branches in
     * fromJson rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_info",
        "leaderboards",
        "profile_meter",
        "invite_gang",
        "section_sequence"
    )

    private val nullableParentTownUserAdapter: JsonAdapter<ParentTownUser?> =
        moshi.adapter(ParentTownUser::class.java, emptySet(), "userInfo")

    private val nullableProfileLeaderBoardAdapter: JsonAdapter<ProfileLeaderBoard?> =
        moshi.adapter(ProfileLeaderBoard::class.java, emptySet(), "profileLeaderBoard")

    private val nullableProfileMeterAdapter: JsonAdapter<ProfileMeter?> =
        moshi.adapter(ProfileMeter::class.java, emptySet(), "profileMeter")

    private val inviteGangAdapter: JsonAdapter<InviteGang> =
        moshi.adapter(InviteGang::class.java, emptySet(), "inviteGang")

    private val nullableListOfProfileSectionSequenceAdapter: JsonAdapter<List<ProfileSectionSequence>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProfileSectionSequence::class.java
            ),
            emptySet(),
            "sectionSequence"
        )

    @Volatile
    private var constructorRef: Constructor<UserDashBoardResponse>? = null

    /**
     * 43 is the exact length of the built text: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UserDashBoardResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UserDashBoardResponse {
        var userInfo: ParentTownUser? = null
        var profileLeaderBoard: ProfileLeaderBoard? = null
        var profileMeter: ProfileMeter? = null
        var inviteGang: InviteGang? = null
        var sectionSequence: List<ProfileSectionSequence>? = null
        // Bit 4 stays set while section_sequence is absent, so the default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value. An unknown key
            // returns -1 and is skipped along with its value.
            when (reader.selectName(options)) {
                0 -> {
                    userInfo = nullableParentTownUserAdapter.fromJson(reader)
                }
                1 -> {
                    profileLeaderBoard = nullableProfileLeaderBoardAdapter.fromJson(reader)
                }
                2 -> {
                    profileMeter = nullableProfileMeterAdapter.fromJson(reader)
                }
                3 -> {
                    // An explicit JSON null for invite_gang fails here, while a missing key fails
                    // later with missingProperty.
                    inviteGang = inviteGangAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("inviteGang", "invite_gang", reader)
                }
                4 -> {
                    sectionSequence = nullableListOfProfileSectionSequenceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with section_sequence present, -1 and 0xffffffef leaves 0xffffffef, so every
        // argument is known and the plain constructor is called. If it is absent, the mask stays
        // -1 and the reflective path runs.
        if (mask0 == 0xffffffef.toInt()) {
            return UserDashBoardResponse(
                userInfo,
                profileLeaderBoard,
                profileMeter,
                inviteGang ?: throw Util.missingProperty("inviteGang", "invite_gang", reader),
                sectionSequence
            )
        } else {
            // The synthetic constructor takes the five fields plus the int mask and a marker. Bits
            // set in the mask make Kotlin use the declared default for that parameter, here null
            // for sectionSequence.
            val localConstructor: Constructor<UserDashBoardResponse> = this.constructorRef
                ?: UserDashBoardResponse::class.java.getDeclaredConstructor(
                    ParentTownUser::class.java,
                    ProfileLeaderBoard::class.java,
                    ProfileMeter::class.java,
                    InviteGang::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                userInfo,
                profileLeaderBoard,
                profileMeter,
                inviteGang ?: throw Util.missingProperty("inviteGang", "invite_gang", reader),
                sectionSequence,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserDashBoardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_info")
        // Nullable fields are passed as they are, so a null reaches the field's adapter rather
        // than being skipped here.
        nullableParentTownUserAdapter.toJson(writer, value_.userInfo)
        writer.name("leaderboards")
        nullableProfileLeaderBoardAdapter.toJson(writer, value_.profileLeaderBoard)
        writer.name("profile_meter")
        nullableProfileMeterAdapter.toJson(writer, value_.profileMeter)
        writer.name("invite_gang")
        inviteGangAdapter.toJson(writer, value_.inviteGang)
        writer.name("section_sequence")
        nullableListOfProfileSectionSequenceAdapter.toJson(writer, value_.sectionSequence)
        writer.endObject()
    }
}
