/*
 * Converts the dashboard response JSON object to and from UserDashBoardResponse with Moshi. The
 * constructor builds one child adapter per property from the given Moshi instance. fromJson
 * matches each key against a fixed options table and hands the value to the matching child
 * adapter. Five list and widget properties record their presence in a bit mask, so when any of
 * them is absent the object is built through Kotlin's synthetic default-argument constructor,
 * which is found by reflection once and cached. toJson writes all nine keys back in the order the
 * options table lists them.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.contest.data.ContestModel
import java.lang.reflect.Constructor

class UserDashBoardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserDashBoardResponse>() {

    /**
     * Reads one JSON object whose keys may come in any order; a repeated key keeps its last value,
     * and invite_gang is the only key whose absence or JSON null raises an error.
     */
    override fun fromJson(reader: JsonReader): UserDashBoardResponse {
        reader.beginObject()

        // Bits are cleared for each property that has a default value and was present in the JSON
        var mask = -1

        var userInfo: ParentTownUser? = null

        var profileLeaderBoard: ProfileLeaderBoard? = null

        var profileMeter: ProfileMeter? = null

        var inviteGang: InviteGang? = null

        var sectionSequence: List<ProfileSectionSequence>? = null

        var progressWidget: ProfileProgressWidget? = null

        var incompleteRewardsWidget: List<ProfileIncompleteRewardsWidget>? = null

        var incompleteWidget: List<ProfileIncompleteWidget>? = null

        var contests: List<ContestModel>? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, and parsing continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userInfo = this.userInfoAdapter.fromJson(reader)
                }

                1 -> {
                    profileLeaderBoard = this.leaderBoardAdapter.fromJson(reader)
                }

                2 -> {
                    profileMeter = this.profileMeterAdapter.fromJson(reader)
                }

                3 -> {
                    // A present but null invite_gang fails here with the reader's path; an absent
                    // one fails later, when the object is built.
                    inviteGang = this.inviteGangAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inviteGang", "invite_gang", reader)
                }

                4 -> {
                    sectionSequence = this.sectionSequenceAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    progressWidget = this.progressWidgetAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    incompleteRewardsWidget = this.incompleteRewardsWidgetAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    incompleteWidget = this.incompleteWidgetAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    contests = this.contestsAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // All properties with default values were present, so the primary constructor can be used
        if (mask == -497) {
            return UserDashBoardResponse(
                    userInfo, profileLeaderBoard, profileMeter, inviteGang
                            ?: throw Util.missingProperty("inviteGang", "invite_gang", reader), sectionSequence,
                    progressWidget, incompleteRewardsWidget, incompleteWidget, contests
            )
        }
        // Example: a body with only section_sequence and contests gives -1 with 0x10 and 0x100
        // cleared, which is -273, so this path runs and the other three defaulted parameters take
        // their defaults. The lookup lists the nine property types plus the Int mask and the
        // marker type that Kotlin appends to default-argument constructors.
        val localConstructor: Constructor<UserDashBoardResponse> = this.constructorCache
                ?: UserDashBoardResponse::class.java.getDeclaredConstructor(
                        ParentTownUser::class.java,
                        ProfileLeaderBoard::class.java,
                        ProfileMeter::class.java,
                        InviteGang::class.java,
                        List::class.java,
                        ProfileProgressWidget::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
        // The trailing null fills the marker parameter, whose only job is to set this constructor
        // apart from the primary one.
        return localConstructor.newInstance(
                userInfo, profileLeaderBoard, profileMeter, inviteGang
                        ?: throw Util.missingProperty("inviteGang", "invite_gang", reader), sectionSequence,
                progressWidget, incompleteRewardsWidget, incompleteWidget, contests,
                mask, null
        )
    }

    /**
     * Writes every key in options order even when its property is null; a null top-level value is
     * rejected, so callers that need JSON null must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: UserDashBoardResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("user_info")
            this.userInfoAdapter.toJson(writer, value.userInfo)
            writer.name("leaderboards")
            this.leaderBoardAdapter.toJson(writer, value.profileLeaderBoard)
            writer.name("profile_meter")
            this.profileMeterAdapter.toJson(writer, value.profileMeter)
            writer.name("invite_gang")
            this.inviteGangAdapter.toJson(writer, value.inviteGang)
            writer.name("section_sequence")
            this.sectionSequenceAdapter.toJson(writer, value.sectionSequence)
            writer.name("profile_progress_widget")
            this.progressWidgetAdapter.toJson(writer, value.progressWidget)
            writer.name("profile_incomplete_rewards_widget")
            this.incompleteRewardsWidgetAdapter.toJson(writer, value.incompleteRewardsWidget)
            writer.name("profile_incomplete_widget")
            this.incompleteWidgetAdapter.toJson(writer, value.incompleteWidget)
            writer.name("contests")
            this.contestsAdapter.toJson(writer, value.contests)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // A capacity of 43 is the exact length of the resulting text.
        val stringBuilder = StringBuilder(43)
        stringBuilder.append("GeneratedJsonAdapter(").append("UserDashBoardResponse").append(')')
        return stringBuilder.toString()
    }

    /**
     * The index order here must match the when branches in fromJson, since selectName returns a
     * key's position in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "user_info",
            "leaderboards",
            "profile_meter",
            "invite_gang",
            "section_sequence",
            "profile_progress_widget",
            "profile_incomplete_rewards_widget",
            "profile_incomplete_widget",
            "contests"
    )
    /**
     * The last argument names the property in Moshi's error messages about it.
     */
    private val userInfoAdapter: JsonAdapter<ParentTownUser> = moshi.adapter(
            ParentTownUser::class.java,
            emptySet(),
            "userInfo"
    )
    private val leaderBoardAdapter: JsonAdapter<ProfileLeaderBoard> = moshi.adapter(
            ProfileLeaderBoard::class.java,
            emptySet(), "profileLeaderBoard"
    )
    private val profileMeterAdapter: JsonAdapter<ProfileMeter> = moshi.adapter(
            ProfileMeter::class.java,
            emptySet(), "profileMeter"
    )
    private val inviteGangAdapter: JsonAdapter<InviteGang> = moshi.adapter(InviteGang::class.java, emptySet(), "inviteGang")
    /**
     * The parameterized List type keeps the element type, so each element is read with the
     * ProfileSectionSequence adapter.
     */
    private val sectionSequenceAdapter: JsonAdapter<List<ProfileSectionSequence>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ProfileSectionSequence::class.java),
            emptySet(), "sectionSequence"
    )
    private val progressWidgetAdapter: JsonAdapter<ProfileProgressWidget> = moshi.adapter(
            ProfileProgressWidget::class.java,
            emptySet(), "progressWidget"
    )
    private val incompleteRewardsWidgetAdapter: JsonAdapter<List<ProfileIncompleteRewardsWidget>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ProfileIncompleteRewardsWidget::class.java),
            emptySet(), "incompleteRewardsWidget"
    )
    private val incompleteWidgetAdapter: JsonAdapter<List<ProfileIncompleteWidget>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ProfileIncompleteWidget::class.java),
            emptySet(), "incompleteWidget"
    )
    private val contestsAdapter: JsonAdapter<List<ContestModel>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ContestModel::class.java),
            emptySet(), "contests"
    )
    @Volatile private var constructorCache: Constructor<UserDashBoardResponse>? = null
}
