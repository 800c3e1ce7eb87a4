/*
 * Converts AppConfigResponse to and from JSON with Moshi. Reading walks the object once, matches
 * each key against a fixed option table by index, decodes the value with a per-type delegate and
 * clears that index's bit in an int mask. The mask then picks between the primary constructor and
 * Kotlin's synthetic defaults constructor, which is found by reflection and cached. Writing emits
 * all thirteen keys in option order. Options, when branches, mask bits and the reflective
 * parameter list must stay in step with the data class constructor.
 */
package com.fenrero.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.utils.network.RewardUpdate
import com.dallenia.utils.network.ToolsUpdateResponse
import com.dallenia.utils.network.TrackerInfo
import java.lang.reflect.Constructor

internal class AppConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppConfigResponse>() {
    /**
     * Position in this list is the index selectName returns, the when branch that handles it and
     * the mask bit (1 shl index) it clears, so reordering or inserting a key means updating all
     * three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sticker_version",
        "notif_count",
        "vip_notification_count",
        "wheel_version",
        "privario_sticker_version",
        "new_contest",
        "filter",
        "reward_update",
        "app_update",
        "tracker_info",
        "tools_update",
        "data_sharing",
        "homescreen_banners",
    )

    /**
     * One Int adapter serves all six counter properties; the name argument only labels it in
     * Moshi's error reporting.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "stickerVersion"
    )
    /**
     * Results from this and the other nested delegates are stored without a null check, so unlike
     * the Int properties a null they return is kept.
     */
    private val communityFilterAdapter: JsonAdapter<CommunityFilter?> =
        moshi.adapter(
            CommunityFilter::class.java, emptySet(),
            "communityFilter"
        )
    private val rewardUpdateAdapter: JsonAdapter<RewardUpdate?> =
        moshi.adapter(
            RewardUpdate::class.java, emptySet(),
            "rewardUpdate"
        )
    private val appUpdateAdapter: JsonAdapter<AppUpdate?> = moshi.adapter(
        AppUpdate::class.java, emptySet(),
        "appUpdate"
    )
    private val trackerInfoAdapter: JsonAdapter<TrackerInfo?> =
        moshi.adapter(
            TrackerInfo::class.java, emptySet(),
            "trackerInfo"
        )
    private val toolsUpdateAdapter: JsonAdapter<ToolsUpdateResponse?> =
        moshi.adapter(
            ToolsUpdateResponse::class.java, emptySet(),
            "toolsUpdate"
        )
    private val dataSharingAdapter: JsonAdapter<DataSharing?> =
        moshi.adapter(
            DataSharing::class.java, emptySet(),
            "dataSharing"
        )

    /**
     * Built as a parameterized java.util.List type so Moshi resolves a list adapter whose elements
     * use the HomeScreenPromotionalBanner adapter.
     */
    private val promotionalBannerAdapter: JsonAdapter<List<HomeScreenPromotionalBanner>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                HomeScreenPromotionalBanner::class.java
            ), emptySet(),
            "promotionalBanner"
        )

    @Volatile
    private var cachedConstructor: Constructor<AppConfigResponse>? = null

    override fun fromJson(reader: JsonReader): AppConfigResponse {
        // Start values only matter when a key is present; for absent keys the defaults constructor
        // ignores them and applies the data class defaults.
        var stickerVersion = 0
        var notifCount = 0
        var vipNotificationCount = 0
        var wheelVersion = 0
        var privaRioStickerVersion = 0
        var newContest = 0

        var communityFilter: CommunityFilter? = null
        var rewardUpdate: RewardUpdate? = null
        var appUpdate: AppUpdate? = null
        var trackerInfo: TrackerInfo? = null
        var toolsUpdate: ToolsUpdateResponse? = null

        var dataSharing: DataSharing? = null

        var promotionalBanner: List<HomeScreenPromotionalBanner>? = null
        // All 32 bits start set; each key read clears bit (1 shl index), so bits still set
        // afterwards mark properties missing from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their value, so extra server fields
                    // don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for an Int property throws the JsonDataException from
                    // Util.unexpectedNull, naming both the Kotlin property and the JSON key; only
                    // an absent key falls back to 0.
                    stickerVersion = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "stickerVersion",
                            "sticker_version",
                            reader
                        )
                    // A repeated key overwrites the earlier value, and clearing an already cleared
                    // bit changes nothing.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    notifCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "notifCount",
                        "notif_count",
                        reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    vipNotificationCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "vipNotificationCount",
                            "vip_notification_count",
                            reader
                        )
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    wheelVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "wheelVersion",
                        "wheel_version",
                        reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    privaRioStickerVersion = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "privaRioStickerVersion",
                            "privario_sticker_version",
                            reader
                        )
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    newContest = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "newContest",
                        "new_contest",
                        reader
                    )
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    // The bit is cleared even when the result is null, so an explicit null is
                    // passed on as a value rather than treated as absent.
                    communityFilter = communityFilterAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    rewardUpdate = rewardUpdateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    appUpdate = appUpdateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    trackerInfo = trackerInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    toolsUpdate = toolsUpdateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    dataSharing = dataSharingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }


                12 -> {
                    promotionalBanner = promotionalBannerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 has exactly the low 13 bits cleared, one per property. Example: JSON with
        // only notif_count and filter leaves mask0 = 0xffffffbd, so the reflective path runs and
        // the other eleven properties take their defaults.
        if (mask0 == 0xffffe000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppConfigResponse(
                stickerVersion,
                notifCount,
                vipNotificationCount,
                wheelVersion,
                privaRioStickerVersion,
                newContest,
                communityFilter,
                rewardUpdate,
                appUpdate,
                trackerInfo,
                toolsUpdate,
                dataSharing, promotionalBanner
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, which applies defaults for absent properties
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AppConfigResponse> =
                this.cachedConstructor ?: AppConfigResponse::class.java.getDeclaredConstructor(
                    Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                    Int::class.java, Int::class.java, CommunityFilter::class.java,
                    RewardUpdate::class.java, AppUpdate::class.java,
                    TrackerInfo::class.java,
                    ToolsUpdateResponse::class.java,
                    DataSharing::class.java,
                    MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            // Arguments mirror the looked-up parameter types: the 13 properties in declaration
            // order, then mask0, where a set bit tells the synthetic constructor to use that
            // property's default, then null for the marker. With 13 properties one int mask covers
            // them all; the lookup pins java.util.List and primitive int, so changing a property's
            // type or order must be matched there.
            return localConstructor.newInstance(
                stickerVersion,
                notifCount,
                vipNotificationCount,
                wheelVersion,
                privaRioStickerVersion,
                newContest,
                communityFilter,
                rewardUpdate,
                appUpdate,
                trackerInfo,
                toolsUpdate,
                dataSharing,
                promotionalBanner,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AppConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under its JSON key in the same order as options, using the
        // same delegates as reading, so fromJson can read the output back.
        writer.beginObject()
        writer.name("sticker_version")
        intAdapter.toJson(writer, value.stickerVersion)
        writer.name("notif_count")
        intAdapter.toJson(writer, value.notifCount)
        writer.name("vip_notification_count")
        intAdapter.toJson(writer, value.vipNotificationCount)
        writer.name("wheel_version")
        intAdapter.toJson(writer, value.wheelVersion)
        writer.name("privario_sticker_version")
        intAdapter.toJson(writer, value.privaRioStickerVersion)
        writer.name("new_contest")
        intAdapter.toJson(writer, value.newContest)
        writer.name("filter")
        communityFilterAdapter.toJson(writer, value.communityFilter)
        writer.name("reward_update")
        rewardUpdateAdapter.toJson(writer, value.rewardUpdate)

        writer.name("app_update")
        appUpdateAdapter.toJson(writer, value.appUpdate)

        writer.name("tracker_info")
        trackerInfoAdapter.toJson(writer, value.trackerInfo)

        writer.name("tools_update")
        toolsUpdateAdapter.toJson(writer, value.toolsUpdate)

        writer.name("data_sharing")
        dataSharingAdapter.toJson(writer, value.dataSharing)
        writer.name("homescreen_banners")
        promotionalBannerAdapter.toJson(writer, value.promotionalBanner)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable name when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AppConfigResponse" + ")"
    }
}
