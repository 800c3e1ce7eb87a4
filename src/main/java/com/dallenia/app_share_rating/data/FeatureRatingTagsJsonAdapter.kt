/*
 * Converts FeatureRatingTags to and from JSON, passing the ratings array to a List<Ratings>
 * adapter taken from the Moshi instance, which in turn uses whatever adapter Moshi holds for
 * Ratings.
 */
package com.dallenia.app_share_rating.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeatureRatingTagsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<FeatureRatingTags>() {
	private val options: JsonReader.Options = JsonReader.Options.of("ratings")

	private val ratingsAdapter: JsonAdapter<List<Ratings>> = moshi.adapter(Types.newParameterizedType(List::class.java, Ratings::class.java),
			emptySet(), "ratings")

	override fun fromJson(reader: JsonReader): FeatureRatingTags {
		var ratings: List<Ratings>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns 0 for the ratings key and -1 for any other key; a repeated
			// ratings key overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> ratings = ratingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratings",
						"ratings", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// ratings is required: an absent key throws missingProperty here, while an explicit null
		// was already rejected by unexpectedNull above.
		return FeatureRatingTags(
				ratings = ratings ?: throw Util.missingProperty("ratings", "ratings", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: FeatureRatingTags?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("ratings")
		ratingsAdapter.toJson(writer, value_.ratings)
		writer.endObject()
	}

	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("FeatureRatingTags").append(')')
	}
}
