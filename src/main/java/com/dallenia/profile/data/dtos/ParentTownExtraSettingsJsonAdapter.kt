/*
 * Reads a JSON object into a ParentTownExtraSettings and writes it back, mapping "name" to name
 * and "settings" to settingsList. Unknown keys are skipped, and a repeated key keeps its last
 * value. Bit 0 of mask0 tracks name and bit 1 tracks settingsList. When both keys appear, the
 * primary constructor is used. When either is missing, a cached synthetic constructor receives the
 * mask so that property takes its Kotlin default.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownExtraSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParentTownExtraSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "settings")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "name")

  private val settingsListAdapter: JsonAdapter<List<ParentTownUserSettings>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      ParentTownUserSettings::class.java), setOf(), "settingsList")

  @Volatile
  private var constructorRef: Constructor<ParentTownExtraSettings>? = null

  override fun fromJson(reader: JsonReader): ParentTownExtraSettings {
    var name: String? = null
    var settingsList: List<ParentTownUserSettings>? = null
    // Bits start set as "use default", and each key that is read clears its own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nameAdapter.fromJson(reader)
          // Clearing bit 0 takes -1 to -2.
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          settingsList = settingsListAdapter.fromJson(reader)
          // Clearing bit 1 as well leaves -4. If only "settings" is present, the mask becomes -3.
          mask0 = mask0 and (2.inv())
        }
      }
    }
    reader.endObject()
    // -4 only when both keys were read, even if one of them held JSON null.
    if (mask0 == -4) {
      return ParentTownExtraSettings(
          name = name,
          settingsList = settingsList
      )
    } else {
      // The reflective lookup happens until the first constructor is cached. The trailing Int and
      // marker arguments follow Kotlin's default-argument constructor convention.
      val localConstructor: Constructor<ParentTownExtraSettings> =
          this.constructorRef ?: ParentTownExtraSettings::class.java.getDeclaredConstructor(
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          name,
          settingsList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ParentTownExtraSettings?) {
    if (value_ == null) {
      // The adapter itself rejects null, so writing null needs the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    // Both keys are always written, with null values passed to the delegate adapters.
    writer.name("settings")
    settingsListAdapter.toJson(writer, value_.settingsList)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("ParentTownExtraSettings").append(')') }
}
