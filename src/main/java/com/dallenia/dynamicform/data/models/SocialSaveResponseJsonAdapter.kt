/*
 * Converts between a JSON object with an optional "list" key and SocialSaveResponse for Moshi,
 * passing the elements to a list adapter for SocialAccounts. fromJson records in a one-bit mask
 * whether "list" appeared. If it did, fromJson calls the constructor directly; otherwise it
 * reflectively calls the defaults constructor, cached in constructorRef, so the declared default
 * of null applies. toJson rejects a null value and always writes the "list" key.
 */
package com.dallenia.dynamicform.data.models

import com.dallenia.vip.members.data.backend_entities.SocialAccounts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [SocialSaveResponse].
 */
class SocialSaveResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SocialSaveResponse>() {
  @Volatile
  private var constructorRef: Constructor<SocialSaveResponse>? = null
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val socialAccountsListAdapter: JsonAdapter<List<SocialAccounts>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SocialAccounts::class.java), emptySet(),
      "list")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SocialSaveResponse").append(')') }


  override fun fromJson(reader: JsonReader): SocialSaveResponse {
    var list: List<SocialAccounts>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          list = socialAccountsListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 tracks a key here, so 0xfffffffe means "list" was present, even with a JSON null
    // value; an absent key leaves mask0 at -1.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SocialSaveResponse(
          list = list
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SocialSaveResponse> = constructorRef ?:
          SocialSaveResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // A mask0 of -1 has bit 0 set, so the synthetic constructor uses the default for list and
      // ignores the null passed for it.
      return localConstructor.newInstance(
          list,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SocialSaveResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    socialAccountsListAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
