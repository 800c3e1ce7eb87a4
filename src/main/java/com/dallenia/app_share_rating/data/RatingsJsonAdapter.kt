/*
 * Converts Ratings to and from JSON, with a separate Moshi adapter for each of rating, title and
 * tags. fromJson clears one bit of mask0 for each key it sees. If all three keys appeared, it
 * calls the primary constructor. Otherwise it calls Kotlin's default-arguments constructor, which
 * is looked up once by reflection and cached in constructorRef, so missing keys take the class
 * defaults.
 */
package com.dallenia.app_share_rating.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RatingsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Ratings>() {
	private val options: JsonReader.Options = JsonReader.Options.of("rating", "title", "tags")

	private val ratingAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
			"rating")

	private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"title")

	private val tagsAdapter: JsonAdapter<List<Tags>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, Tags::class.java), emptySet(),
			"tags")

	@Volatile
	private var constructorRef: Constructor<Ratings>? = null

	override fun fromJson(reader: JsonReader): Ratings {
		var rating: Int? = 0
		var title: String? = null
		var tags: List<Tags>? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					rating = ratingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating",
							"rating", reader)
					mask0 = mask0 and (1.inv())
				}
				1 -> {
					// title is the only key whose explicit JSON null is accepted; rating and tags
					// throw unexpectedNull on null.
					title = titleAdapter.fromJson(reader)
					mask0 = mask0 and (2.inv())
				}
				2 -> {
					tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
							reader)
					mask0 = mask0 and (4.inv())
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Bits 0, 1 and 2 stand for rating, title and tags, and clearing all three leaves -8
		// (0xfffffff8). Example: {"rating":4} gives -2, so below, title stays null and tags
		// becomes emptyList().
		if (mask0 == 0xfffffff8.toInt()) {
			// Every parameter was read, so the primary constructor can be used directly
			return Ratings(
					rating = rating as Int
			, title = title, tags = tags as List<Tags>
			)
		}
		// Parameter types must match Kotlin's default-arguments constructor: the three properties,
		// the int mask, and the marker, which is passed as null.
		val localConstructor: Constructor<Ratings> = this.constructorRef ?:
		Ratings::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
				List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
			this.constructorRef = it
		}
		return localConstructor.newInstance(
				rating,
				title,
				tags,
				mask0,
				null)
	}

	override fun toJson(writer: JsonWriter, value_: Ratings?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("rating")
		ratingAdapter.toJson(writer, value_.rating)
		writer.name("title")
		titleAdapter.toJson(writer, value_.title)
		writer.name("tags")
		tagsAdapter.toJson(writer, value_.tags)
		writer.endObject()
	}

	override fun toString(): String = buildString(29) {
		append("GeneratedJsonAdapter(").append("Ratings").append(')')
	}
}
