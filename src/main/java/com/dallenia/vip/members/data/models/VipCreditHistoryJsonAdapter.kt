/*
 * Converts VipCreditHistory to and from JSON. fromJson matches each name to an index in a fixed
 * list and clears one bit of a mask for each of the ten fields it reads. If all ten were read, it
 * calls the primary constructor. Otherwise it passes the mask to the Kotlin defaults constructor,
 * which it finds by reflection and caches, so unread fields get their declared defaults. toJson
 * writes the ten names in one fixed order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VipCreditHistoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VipCreditHistory>() {
  /**
   * selectName returns a name's position in this list, for example "status" gives 6 and an unknown
   * name gives -1, so the list order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "sourceId",
      "creditType", "creditSource", "value", "status", "notes", "listItemImage", "date")

  /**
   * One primitive Int adapter is shared by id, userId and status; a null result for any of them
   * raises unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * A boxed Integer adapter, so sourceId may be JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sourceId")

  /**
   * One String adapter serves all six text fields and allows null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "creditType")

  /**
   * If two threads race, both may run the reflective lookup, but each stores the same constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<VipCreditHistory>? = null

  public override fun fromJson(reader: JsonReader): VipCreditHistory {
    // The int placeholders of 0 reach the defaults constructor only when their mask bit is still
    // set, and then the class default of -1 replaces them.
    var id: Int? = 0
    var userId: Int? = 0
    var sourceId: Int? = null
    var creditType: String? = null
    var creditSource: String? = null
    var value: String? = null
    var status: Int? = 0
    var notes: String? = null
    var listItemImage: String? = null
    var date: String? = null
    // Each set bit marks a parameter that was not read and keeps its default value
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Each branch clears the bit for its index; for example, status at index 6 clears 0x40
          // through 0xffffffbf.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null is stored and still clears the bit, so it overrides the -1
          // default.
          sourceId = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          creditType = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          creditSource = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          value = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          notes = stringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          listItemImage = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          date = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, which keeps the reader on the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all ten low bits cleared and the upper 22 still set, the mask equals 0xfffffc00. If
    // "date" is missing, bit 9 stays set, the mask becomes 0xfffffe00, and the else branch runs.
    if (mask == 0xfffffc00.toInt()) {
      // All parameters required by the canonical constructor are present
      return VipCreditHistory(
          id!!,
          userId!!,
          sourceId,
          creditType,
          creditSource,
          value,
          status!!,
          notes,
          listItemImage,
          date
      )
    } else {
      // The defaults constructor takes the ten parameters, plus an int mask and a marker type. Its
      // parameter types mirror nullability: primitive int for id, userId and status, and boxed
      // Integer for sourceId.
      val localConstructor: Constructor<VipCreditHistory> = this.cachedConstructor ?:
          VipCreditHistory::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // The trailing null fills the marker parameter, and the mask tells the constructor which
      // arguments to replace with defaults.
      return localConstructor.newInstance(
          id,
          userId,
          sourceId,
          creditType,
          creditSource,
          value,
          status,
          notes,
          listItemImage,
          date,
          mask,
          null
      )
    }
  }

  /**
   * A null value is rejected; nullable values must go through a nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: VipCreditHistory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("userId")
    intAdapter.toJson(writer, value_.userId)
    writer.name("sourceId")
    nullableIntAdapter.toJson(writer, value_.sourceId)
    writer.name("creditType")
    stringAdapter.toJson(writer, value_.creditType)
    writer.name("creditSource")
    stringAdapter.toJson(writer, value_.creditSource)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("notes")
    stringAdapter.toJson(writer, value_.notes)
    writer.name("listItemImage")
    stringAdapter.toJson(writer, value_.listItemImage)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }

  /**
   * Gives a readable label for this adapter when it is logged or debugged.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(")
      append("VipCreditHistory")
      append(')')
  }
}
