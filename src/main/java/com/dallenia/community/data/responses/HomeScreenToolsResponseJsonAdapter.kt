/*
 * Converts HomeScreenToolsResponse to and from JSON with Moshi, passing each field to a nested
 * adapter built once in the constructor. fromJson walks the object's keys, matches each one by its
 * index in options, and records in a bit mask which of the five keys it saw. If all five appeared,
 * it calls the primary constructor. Otherwise it calls, through reflection, the constructor that
 * takes the mask, so the missing fields get their declared defaults. toJson always writes the five
 * keys in a fixed order.
 */
package com.dallenia.community.data.responses

import app.engine.database.tools.FiltersEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION")
class HomeScreenToolsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeScreenToolsResponse>() {
    /**
     * The when branches in fromJson switch on the position of each name in this list: 0 is "home"
     * and 4 is "all".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("home", "user_settings",
            "filters", "defaultFiltersEntity", "all")

    private val nullableSectionToolsResponseAdapter:
            JsonAdapter<SectionToolsResponse?> =
            moshi.adapter(SectionToolsResponse::class.java, emptySet(), "home")

    private val nullableUserSettingsAdapter: JsonAdapter<UserSettings?> =
            moshi.adapter(UserSettings::class.java, emptySet(), "userSettings")

    private val nullableListOfFilterResponseAdapter:
            JsonAdapter<List<FilterResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FilterResponse::class.java),
                    emptySet(), "filters")

    private val nullableFiltersEntityAdapter: JsonAdapter<FiltersEntity?> =
            moshi.adapter(FiltersEntity::class.java, emptySet(), "defaultFiltersEntity")

    private val nullableListOfSectionToolsResponseAdapter:
            JsonAdapter<List<SectionToolsResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    SectionToolsResponse::class.java), emptySet(), "all")

    @Volatile
    private var constructorRef: Constructor<HomeScreenToolsResponse>? = null

    override fun fromJson(reader: JsonReader): HomeScreenToolsResponse {
        var home: SectionToolsResponse? = null
        var userSettings: UserSettings? = null
        var filters: List<FilterResponse>? = null
        var defaultFiltersEntity: FiltersEntity? = null
        var all: List<SectionToolsResponse>? = null
        // The mask starts with all 32 bits set. Reading the key at index i clears bit i, even when
        // that key's value is JSON null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key gives -1, and both its name and value are skipped so that
                    // parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    home = nullableSectionToolsResponseAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    userSettings = nullableUserSettingsAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    filters = nullableListOfFilterResponseAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    defaultFiltersEntity = nullableFiltersEntityAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    all = nullableListOfSectionToolsResponseAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with its low five bits cleared, which means every key was seen. If only
        // "home" and "all" arrive, the mask is 0xffffffee, so the reflective branch runs.
        return if (mask == 0xffffffe0.toInt()) {
            HomeScreenToolsResponse(
                    home = home,
                    userSettings = userSettings,
                    filters = filters,
                    defaultFiltersEntity = defaultFiltersEntity,
                    all = all
            )
        } else {
            // The parameter types are the five fields followed by the int mask and the marker
            // type. Kotlin uses this constructor shape to apply default arguments for the bits
            // that are still set.
            val localConstructor: Constructor<HomeScreenToolsResponse> =
                    this.constructorRef
                            ?: HomeScreenToolsResponse::class.java.getDeclaredConstructor(
                            SectionToolsResponse::class.java, UserSettings::class.java,
                            List::class.java, FiltersEntity::class.java, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                            }
            // The final null fills the marker parameter, and the mask tells the constructor which
            // arguments to replace with their defaults.
            localConstructor.newInstance(
                    home,
                    userSettings,
                    filters,
                    defaultFiltersEntity,
                    all,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeScreenToolsResponse?) {
        if (value_ == null) {
            // A null top-level value is rejected here, so callers needing null support must wrap
            // this adapter in nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("home")
        // A null field still goes through its adapter. Whether its key stays in the output depends
        // on the writer's serializeNulls setting.
        nullableSectionToolsResponseAdapter.toJson(writer, value_.home)
        writer.name("user_settings")
        nullableUserSettingsAdapter.toJson(writer, value_.userSettings)
        writer.name("filters")
        nullableListOfFilterResponseAdapter.toJson(writer, value_.filters)
        writer.name("defaultFiltersEntity")
        nullableFiltersEntityAdapter.toJson(writer, value_.defaultFiltersEntity)
        writer.name("all")
        nullableListOfSectionToolsResponseAdapter.toJson(writer, value_.all)
        writer.endObject()
    }

    /**
     * 45 is the exact length of "GeneratedJsonAdapter(HomeScreenToolsResponse)", so the builder
     * never has to grow.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("HomeScreenToolsResponse").append(')')
    }
}
