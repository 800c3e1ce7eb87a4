/*
 * Converts ProfileIncompleteRewardsWidget to and from JSON objects with seven snake_case keys,
 * sharing one String adapter across the six string fields and using a RewardSubmitInfo adapter for
 * the nested object. fromJson keeps no mask and no reflective constructor, because every
 * constructor parameter is nullable without a default. Any key that is missing simply stays null.
 * toJson writes all seven keys in a fixed order.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class ProfileIncompleteRewardsWidgetJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileIncompleteRewardsWidget>() {
    /**
     * Positions in this list match the when branches in fromJson: index 6 is reward_submit_info,
     * and indexes 0 to 5 are the strings in the order listed.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "title",
        "description",
        "image",
        "target_action_title",
        "target_url",
        "reward_submit_info"
    )
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "type"
        )
    /**
     * The nested object is delegated to whichever adapter Moshi provides for RewardSubmitInfo.
     */
    val rewardSubmitInfoAdapter: JsonAdapter<RewardSubmitInfo?> =
        moshi.adapter(
            RewardSubmitInfo::class.java, emptySet(), "rewardSubmitInfo"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ProfileIncompleteRewardsWidget {
        var type: String? = null
        var title: String? = null
        var description: String? = null
        var image: String? = null
        var targetActionTitle: String? = null
        var targetUrl: String? = null
        // Each local starts as null, and that value is what the constructor receives for a key
        // absent from the JSON.
        var rewardSubmitInfo: RewardSubmitInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options returns -1, and both the name and its value are skipped. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> description = stringAdapter.fromJson(reader)
                3 -> image = stringAdapter.fromJson(reader)
                4 -> targetActionTitle = stringAdapter.fromJson(reader)
                5 -> targetUrl = stringAdapter.fromJson(reader)
                6 -> rewardSubmitInfo = rewardSubmitInfoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Passes the parameters by position, so their order must match the class declaration.
        return ProfileIncompleteRewardsWidget(
            type,
            title,
            description,
            image,
            targetActionTitle,
            targetUrl,
            rewardSubmitInfo,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, widget: ProfileIncompleteRewardsWidget?) {
        // A null widget throws rather than being written as JSON null, so callers must use
        // nullSafe() for nullable values.
        if (widget == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, widget.type)
        writer.name("title")
        stringAdapter.toJson(writer, widget.title)
        writer.name("description")
        stringAdapter.toJson(writer, widget.description)
        writer.name("image")
        stringAdapter.toJson(writer, widget.image)
        writer.name("target_action_title")
        stringAdapter.toJson(writer, widget.targetActionTitle)
        writer.name("target_url")
        stringAdapter.toJson(writer, widget.targetUrl)
        writer.name("reward_submit_info")
        // Null handling for the nested object is left to rewardSubmitInfoAdapter.
        rewardSubmitInfoAdapter.toJson(writer, widget.rewardSubmitInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is only an initial capacity hint for the builder.
        return StringBuilder(52).append("GeneratedJsonAdapter(")
            .append("ProfileIncompleteRewardsWidget").append(')').toString()
    }
}
