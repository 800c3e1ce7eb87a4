/*
 * Reads and writes ParentTownExtraSettings as a JSON object with the keys "name" and "settings",
 * using one Moshi adapter for the string and one for the settings list. fromJson skips unknown
 * keys and clears one mask bit for each known key it sees. If both keys appeared it calls the
 * constructor directly; otherwise it passes the mask to the defaults constructor, which is found
 * by reflection the first time it is needed and then cached. toJson writes both keys, in that
 * order.
 */
package com.dallenia.onboardingx.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownExtraSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParentTownExtraSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "settings")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val settingsListAdapter: JsonAdapter<List<ParentTownUserSettings>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownUserSettings::class.java),
      emptySet(), "settingsList")

  /**
   * Volatile so that a constructor cached by one thread is seen by other threads; if two threads
   * race here, the constructor is only looked up twice.
   */
  @Volatile
  private var constructorRef: Constructor<ParentTownExtraSettings>? = null

  override fun fromJson(reader: JsonReader): ParentTownExtraSettings {
    var name: String? = null
    var settingsList: List<ParentTownUserSettings>? = null
    // Bit 0 stands for name and bit 1 for settingsList; if a key is repeated it is read again and
    // the later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          settingsList = settingsListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present, bits 0 and 1 of -1 are cleared, giving 0xfffffffc. With only "name"
    // the mask is 0xfffffffd, so the reflective path runs and settingsList gets its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ParentTownExtraSettings(
          name = name,
          settingsList = settingsList
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ParentTownExtraSettings> = this.constructorRef ?:
          ParentTownExtraSettings::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(name, settingsList, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ParentTownExtraSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("settings")
    settingsListAdapter.toJson(writer, value_.settingsList)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ParentTownExtraSettings").append(')') }
}
