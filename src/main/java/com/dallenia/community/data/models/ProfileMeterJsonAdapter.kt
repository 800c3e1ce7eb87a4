/*
 * Reads and writes a ProfileMeter as a JSON object keyed "completed" and "incomplete_data",
 * handing each value to a nullable adapter that Moshi supplies when this adapter is built.
 * fromJson notes in a bitmask which keys appeared and uses it to choose how to construct the
 * result, while toJson writes both keys back in a fixed order. The reflected constructor for the
 * missing-key case is found lazily and kept in a volatile field that later calls reuse.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Json adapter to parse `ProfileMeter` which contains information about user's incomplete data
 * and how many sections have been completed
 */
class ProfileMeterJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileMeter>() {

  /**
   * The position of each name here is what selectName returns, so the when branches below depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("completed", "incomplete_data")

  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "completed")

  private val nullableListOfProfileInCompleteDataItemAdapter =
    moshi.adapter<List<ProfileInCompleteDataItem>?>(
      Types.newParameterizedType(
        List::class.java, ProfileInCompleteDataItem::class.java), emptySet(), "incompleteData")

  override fun toString(): String = "GeneratedJsonAdapter(ProfileMeter)"

  override fun fromJson(reader: JsonReader): ProfileMeter {
    var completed: Int? = null
    var incompleteData: List<ProfileInCompleteDataItem>? = null
    var mask0: Int

    reader.beginObject()

    // Each bit cleared here marks a property that was present in the JSON
    mask0 = -1
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when (index) {
        -1 -> {
          // Keys not in options give -1, and the name and its whole value are skipped, so extra
          // fields in the payload are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          completed = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          incompleteData = nullableListOfProfileInCompleteDataItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }

    reader.endObject()
    // With both keys seen, the mask goes -1 → 0xfffffffe → 0xfffffffc and the plain constructor is
    // used; if either key is absent, its still-set bit tells Kotlin's defaults constructor to give
    // that property its declared default.
    if (mask0 == 0xfffffffc.toInt()) {
      return ProfileMeter(completed, incompleteData)
    } else {
      val localConstructor: Constructor<ProfileMeter> = this.constructorRef ?:
          ProfileMeter::class.java.getDeclaredConstructor(Int::class.javaObjectType, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(completed, incompleteData, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProfileMeter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("completed")
    nullableIntAdapter.toJson(writer, value_.completed)
    writer.name("incomplete_data")
    nullableListOfProfileInCompleteDataItemAdapter.toJson(writer, value_.incompleteData)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<ProfileMeter>? = null

}
