/*
 * Reads and writes SnippetCardResponse as a JSON object whose only recognised key, snippet_cards,
 * holds an array of cards decoded by Moshi's list adapter for SnippetCard. Unknown keys are
 * skipped. A one-bit mask records whether snippet_cards appeared; if it did, the plain constructor
 * runs, otherwise a cached reflective call to the defaults constructor supplies the declared
 * default.
 */
package com.dallenia.checklist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SnippetCardResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SnippetCardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("snippet_cards")

  /**
   * Built from a parameterized List of SnippetCard type, so each element is decoded by the
   * SnippetCard adapter that the same Moshi instance resolves.
   */
  private val snippetCardsAdapter: JsonAdapter<List<SnippetCard>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SnippetCard::class.java), emptySet(),
      "snippetCards")

  @Volatile
  private var constructorRef: Constructor<SnippetCardResponse>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SnippetCardResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SnippetCardResponse {
    var snippetCardsValue: List<SnippetCard>? = null
    // Bit 0 stands for snippetCards; it is cleared when the key is seen, including when its value
    // is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          snippetCardsValue = snippetCardsAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffe.toInt())
        }
      }
    }
    reader.endObject()
    // Example: an object with snippet_cards set to an empty array clears bit 0, giving 0xfffffffe
    // and this branch; an empty object leaves the mask at -1 and goes to reflection.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SnippetCardResponse(
          snippetCards = snippetCardsValue
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST", "RedundantArrayCopy")
      val localConstructor: Constructor<SnippetCardResponse> = this.constructorRef ?:
          SnippetCardResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 0 still set, the defaults constructor uses the declared default of null for
      // snippetCards; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          snippetCardsValue, mask0,
          
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SnippetCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("snippet_cards")
    // A null list is handed to the list adapter unchanged.
    snippetCardsAdapter.toJson(writer, value_.snippetCards)
    writer.endObject()
  }
}
