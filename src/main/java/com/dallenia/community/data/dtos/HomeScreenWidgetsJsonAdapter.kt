/*
 * Converts HomeScreenWidgets to and from JSON by hand with Moshi, using one boxed-Boolean delegate
 * for both keys. fromJson starts both flags at false, so a key that is missing stays false. An
 * explicit JSON null, by contrast, is stored as null. toJson always writes both keys.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenWidgetsJsonAdapter(moshi: Moshi) : JsonAdapter<HomeScreenWidgets>() {

    /**
     * Index 0 maps to show_tools and index 1 maps to show_ask_question, matching the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("show_tools", "show_ask_question")

    /**
     * javaObjectType asks for the boxed Boolean adapter, so null is accepted. The same instance
     * serves both fields even though it was created with "showTools".
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(), "showTools"
        )

    override fun fromJson(reader: JsonReader): HomeScreenWidgets {
        reader.beginObject()
        // These starting values match the constructor defaults, so an empty object {} gives false
        // and false.
        var showTools: Boolean? = false
        var showAskQuestion: Boolean? = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> showTools = booleanAdapter.fromJson(reader)
                1 -> showAskQuestion = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has to come first because selectName does not consume a name it
                    // cannot match.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeScreenWidgets(
            showTools = showTools,
            showAskQuestion = showAskQuestion
        )
    }

    override fun toJson(writer: JsonWriter, homeScreenWidgets: HomeScreenWidgets?) {
        if (homeScreenWidgets == null) {
            // A null instance is rejected here, so callers that need null output wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show_tools")
        // Both keys are written even when a flag is null, and the delegate decides how that null
        // is emitted.
        booleanAdapter.toJson(writer, homeScreenWidgets.showTools)
        writer.name("show_ask_question")
        booleanAdapter.toJson(writer, homeScreenWidgets.showAskQuestion)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(HomeScreenWidgets)"
}
