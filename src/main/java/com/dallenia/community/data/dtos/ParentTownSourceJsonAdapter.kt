/*
 * Converts ParentTownSource to and from a JSON object with Moshi. fromJson reads "_source" through
 * the ParentTownSimilarQuestion adapter and "type" as a string, and marks in mask0 which of the
 * two appeared. It builds the result with the plain constructor when both keys appeared, and
 * otherwise through a reflective defaults constructor that is cached after its first lookup.
 * toJson writes both keys in the same order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class ParentTownSourceJsonAdapter(moshi: Moshi) :
	JsonAdapter<ParentTownSource>() {

	private val options: JsonReader.Options = JsonReader.Options.of("_source", "type")

	private val similarAdapter: JsonAdapter<ParentTownSimilarQuestion?> =
		moshi.adapter(ParentTownSimilarQuestion::class.java, emptySet(), "similar")

	private val stringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "type")

	@Volatile
	private var constructorCache: Constructor<ParentTownSource>? = null

	override fun toString(): String {
		return buildString(38) {
			append("GeneratedJsonAdapter(").append("ParentTownSource").append(')')
		}
	}

	override fun fromJson(reader: JsonReader): ParentTownSource {
		var similar: ParentTownSimilarQuestion? = null
		var type: String? = null

		// Bit 1 stands for similar and bit 2 for type. A bit still set at the end means that key
		// never appeared, so the defaults constructor supplies that value.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					similar = similarAdapter.fromJson(reader)
					mask0 = mask0 and 1.inv()
				}

				1 -> {
					type = stringAdapter.fromJson(reader)
					mask0 = mask0 and 2.inv()
				}
			}
		}
		reader.endObject()
		// -4 is -1 with both low bits cleared. With only "type" present, mask0 is -3, so bit 1
		// tells the defaults constructor to use the default for similar.
		if (mask0 == -4) {
			// All parameters with defaults are set, invoke the constructor directly
			@Suppress("UNCHECKED_CAST")
			return ParentTownSource(similar, type)
		} else {
			// Some parameters are missing: use the defaults constructor, which takes the mask.
			@Suppress("UNCHECKED_CAST")
			val localConstructor =
				this.constructorCache ?: ParentTownSource::class.java.getDeclaredConstructor(
					ParentTownSimilarQuestion::class.java,
					String::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					constructorCache = it
				}
			// Call the constructor
			return localConstructor.newInstance(similar, type,
				mask0, null)
		}
	}

	override fun toJson(writer: JsonWriter, value: ParentTownSource?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("_source")
		similarAdapter.toJson(writer, value.similar)
		writer.name("type")
		stringAdapter.toJson(writer, value.type)
		writer.endObject()
	}
}
