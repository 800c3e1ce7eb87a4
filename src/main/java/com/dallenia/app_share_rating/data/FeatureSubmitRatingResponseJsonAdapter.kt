/*
 * Reads and writes FeatureSubmitRatingResponse as JSON with a single rating_id key, tracking in
 * mask0 whether that key appeared so the default of -1 applies when it did not. When the key is
 * present, the primary constructor is called directly; otherwise Kotlin's default-arguments
 * constructor is looked up by reflection once and cached in constructorRef.
 */
package com.dallenia.app_share_rating.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeatureSubmitRatingResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<FeatureSubmitRatingResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("rating_id")

	private val ratingIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
			"ratingId")

	@Volatile
	private var constructorRef: Constructor<FeatureSubmitRatingResponse>? = null

	override fun fromJson(reader: JsonReader): FeatureSubmitRatingResponse {
		// 0 is only a placeholder; when rating_id is absent the mask makes the constructor ignore
		// it.
		var ratingId: Int? = 0
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					ratingId = ratingIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingId",
							"rating_id", reader)
					mask0 = mask0 and (1.inv())
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: {"rating_id":7} clears bit 0, giving -2 (0xfffffffe) and a direct call; {}
		// leaves -1, so the reflective call below passes mask -1 and ratingId becomes -1.
		if (mask0 == 0xfffffffe.toInt()) {
			// Every parameter was read, so the primary constructor can be used directly
			return FeatureSubmitRatingResponse(
					ratingId = ratingId as Int
			)
		}
		val localConstructor: Constructor<FeatureSubmitRatingResponse> = this.constructorRef ?:
		FeatureSubmitRatingResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
				Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
			this.constructorRef = it
		}
		return localConstructor.newInstance(
				ratingId,
				mask0,
				null)
	}

	override fun toJson(writer: JsonWriter, value_: FeatureSubmitRatingResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("rating_id")
		ratingIdAdapter.toJson(writer, value_.ratingId)
		writer.endObject()
	}

	override fun toString(): String = buildString(49) {
		append("GeneratedJsonAdapter(").append("FeatureSubmitRatingResponse").append(')')
	}
}
