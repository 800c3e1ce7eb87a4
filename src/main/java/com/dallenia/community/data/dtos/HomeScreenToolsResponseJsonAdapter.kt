/*
 * Converts HomeScreenToolsResponse to and from JSON by hand with Moshi. The constructor builds one
 * delegate adapter per field from the Moshi instance it is given, and both directions reuse them.
 * fromJson gathers the fields into locals while scanning the object, then builds the response from
 * them. toJson writes the same five keys in a fixed order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.profile.data.dtos.UserSettings

class HomeScreenToolsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeScreenToolsResponse>() {

    /**
     * The position of each name is the index selectName returns: "home" is 0 and "default_group"
     * is 4. These indices must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "home", "user_settings", "filters",
            "all", "default_group"
        )

    /**
     * An empty annotation set asks Moshi for the plain adapter of the type, with no qualifier
     * applied.
     */
    private val homeAdapter: JsonAdapter<SectionToolsResponse?> =
        moshi.adapter(
            SectionToolsResponse::class.java,
            emptySet(), "home"
        )

    private val userSettingsAdapter: JsonAdapter<UserSettings?> =
        moshi.adapter(
            UserSettings::class.java,
            emptySet(), "userSettings"
        )

    /**
     * Types.newParameterizedType builds the List<FilterResponse> type, so each element is decoded
     * through the FilterResponse adapter.
     */
    private val filtersAdapter: JsonAdapter<List<FilterResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FilterResponse::class.java
            ), emptySet(), "filters"
        )

    private val allAdapter: JsonAdapter<List<SectionToolsResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SectionToolsResponse::class.java),
            emptySet(), "all"
        )

    private val defaultTopicAdapter: JsonAdapter<ParentTownGroup?> =
        moshi.adapter(
            ParentTownGroup::class.java,
            emptySet(), "defaultTopic"
        )

    override fun fromJson(reader: JsonReader): HomeScreenToolsResponse {
        reader.beginObject()

        var home: SectionToolsResponse? = null
        var userSettings: UserSettings? = null
        var filters: List<FilterResponse>? = null
        var all: List<SectionToolsResponse>? = null
        var defaultTopic: ParentTownGroup? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not in options.
            when (reader.selectName(options)) {
                0 -> home = homeAdapter.fromJson(reader)
                1 -> userSettings = userSettingsAdapter.fromJson(reader)
                2 -> filters = filtersAdapter.fromJson(reader)
                3 -> all = allAdapter.fromJson(reader)
                4 -> defaultTopic = defaultTopicAdapter.fromJson(reader)
                -1 -> {
                    // A name that does not match is left unconsumed by selectName, so it must be
                    // skipped before its value. skipValue then drops the whole value, including
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Keys that never appeared leave their locals null. If a key repeats, its last value wins.
        reader.endObject()
        return HomeScreenToolsResponse(
            home = home,
            userSettings = userSettings,
            filters = filters,
            all = all,
            defaultTopic = defaultTopic
        )
    }

    override fun toJson(writer: JsonWriter, homeScreenToolsResponse: HomeScreenToolsResponse?) {
        if (homeScreenToolsResponse == null) {
            // A null response is rejected here. Callers that need null support wrap the adapter in
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // All five names are written whatever the field values are, and each value is left to its
        // delegate adapter.
        writer.name("home")
        homeAdapter.toJson(writer, homeScreenToolsResponse.home)

        writer.name("user_settings")
        userSettingsAdapter.toJson(writer, homeScreenToolsResponse.userSettings)

        writer.name("filters")
        filtersAdapter.toJson(writer, homeScreenToolsResponse.filters)

        writer.name("all")
        allAdapter.toJson(writer, homeScreenToolsResponse.all)

        writer.name("default_group")
        defaultTopicAdapter.toJson(writer, homeScreenToolsResponse.defaultTopic)

        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(HomeScreenToolsResponse)"
}
