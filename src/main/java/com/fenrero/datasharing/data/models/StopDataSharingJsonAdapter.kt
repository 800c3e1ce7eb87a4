/*
 * Turns StopDataSharing into JSON and back with Moshi, mapping each JSON key to one constructor
 * parameter. fromJson accepts keys in any order and skips unknown ones. It records which known
 * keys it saw by clearing one bit per key in a mask. If all seven appear it calls the constructor
 * directly; otherwise it reflectively calls Kotlin's synthetic defaults constructor, which is
 * looked up once and then cached. toJson writes all seven keys in a fixed order.
 */
package com.fenrero.datasharing.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StopDataSharingJsonAdapter(moshi: Moshi) : JsonAdapter<StopDataSharing>() {
  /**
   * The index of a name in this list is what selectName returns, so this order must match the when
   * branches in fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "title", "primary_text",
      "secondary_text", "secondary_icon", "postive_action_text", "negative_action_text")

  /**
   * A single adapter serves all seven properties because each is a nullable String.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  /**
   * Volatile, so a constructor found on one thread is seen by others; two threads racing here only
   * repeat the lookup.
   */
  @Volatile
  private var constructorCache: Constructor<StopDataSharing>? = null

  override fun fromJson(reader: JsonReader): StopDataSharing {
    // Starts with all 32 bits set; parameter n clears bit n when its key is read, and any bit
    // still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    var icon: String? = null
    var title: String? = null
    var primaryText: String? = null
    var secondaryText: String? = null
    var secondaryIcon: String? = null
    var postiveActionText: String? = null
    var negativeActionText: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value and clears the same bit again.
          icon = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          primaryText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          secondaryText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          secondaryIcon = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          postiveActionText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          negativeActionText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // All seven keys clear bits 0 to 6 and leave 0xffffff80; JSON with only icon and title leaves
    // 0xfffffffc and takes the reflective branch.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      @Suppress("UNCHECKED_CAST")
      StopDataSharing(
          icon = icon,
          title = title,
          primaryText = primaryText,
          secondaryText = secondaryText,
          secondaryIcon = secondaryIcon,
          positiveActionText = postiveActionText,
          negativeActionText = negativeActionText
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StopDataSharing> = this.constructorCache ?: StopDataSharing::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // The mask fills the synthetic int parameter and null fills the marker parameter.
      localConstructor.newInstance(
          icon,
          title,
          primaryText,
          secondaryText,
          secondaryIcon,
          postiveActionText,
          negativeActionText,
          mask0,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value: StopDataSharing?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in " +
          ".nullSafe() to write nullable values.")
    }
    // Key names match the options list, so output from this method parses back through fromJson.
    writer.beginObject()
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("primary_text")
    stringAdapter.toJson(writer, value.primaryText)
    writer.name("secondary_text")
    stringAdapter.toJson(writer, value.secondaryText)
    writer.name("secondary_icon")
    stringAdapter.toJson(writer, value.secondaryIcon)
    writer.name("postive_action_text")
    stringAdapter.toJson(writer, value.positiveActionText)
    writer.name("negative_action_text")
    stringAdapter.toJson(writer, value.negativeActionText)
    writer.endObject()
  }

  /**
   * 37 is the exact length of the fixed text built here.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("StopDataSharing").append(')')
    }
}
