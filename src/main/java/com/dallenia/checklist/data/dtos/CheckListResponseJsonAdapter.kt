/*
 * Reads and writes CheckListResponse as JSON with Moshi, mapping the keys "checklist", "type",
 * "sequence" and "kid_id" to its four properties. fromJson reads the fields in any order into
 * locals and marks each one it sees in a bitmask. It then picks one of two ways to build the
 * object: the plain constructor when all four were present, or the defaults constructor when any
 * were missing. toJson writes all four keys back in a fixed order.
 */
package com.dallenia.checklist.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CheckListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckListResponse>() {
  /**
   * The order of these names sets the indices that selectName returns, so the branches 0 to 3 in
   * fromJson must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("checklist", "type", "sequence",
      "kid_id")

  private val checkListAdapter: JsonAdapter<List<CheckList>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CheckList::class.java),
      emptySet(), "checkList")

  /**
   * Also reads and writes kid_id, because that value is a String too.
   */
  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val sequenceAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "sequence")

  /**
   * Cached after the first reflective lookup; two threads racing may each look it up, but they
   * store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CheckListResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CheckListResponse").append(')') }

  override fun fromJson(reader: JsonReader): CheckListResponse {
    var checkList: List<CheckList>? = null
    var type: String? = null
    var sequence: Int? = null
    var kidId: String? = null
    // Starts with every bit set, and each key read clears its own bit (checklist bit 0, type bit
    // 1, sequence bit 2, kid_id bit 3). A set bit means the value was missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          checkList = checkListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = typeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          sequence = sequenceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          kidId = typeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all four bits are cleared does the mask equal 0xfffffff0. For example, JSON with
    // just "type" and "sequence" leaves 0xfffffff9, so it takes the reflective branch.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CheckListResponse(
        checkList = checkList,
        type = type,
        sequence = sequence,
        kidId = kidId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CheckListResponse> = this.constructorRef ?:
          CheckListResponse::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask0 makes each parameter whose bit is still set take its declared default
      // instead of the null local.
      localConstructor.newInstance(
        checkList,
        type,
        sequence,
        kidId,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CheckListResponse?) {
    // A null value throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("checklist")
    checkListAdapter.toJson(writer, value_.checkList)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("sequence")
    sequenceAdapter.toJson(writer, value_.sequence)
    writer.name("kid_id")
    typeAdapter.toJson(writer, value_.kidId)
    writer.endObject()
  }
}
