/*
 * Converts ParentTownSimilarQuestion to and from a JSON object with Moshi. fromJson matches each
 * key to a branch by its index in options and collects the values in locals. It records in mask0
 * which of the nine constructor parameters were present, then builds the object with the plain
 * constructor or a cached reflective defaults constructor, and finally assigns similar and type as
 * properties. toJson writes all eleven keys in a fixed order. "_source" goes through an adapter
 * for this same type, so these objects can nest.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class ParentTownSimilarQuestionJsonAdapter(moshi: Moshi) :
	JsonAdapter<ParentTownSimilarQuestion>() {

	/**
	 * selectName returns positions in this list, so the when branches in fromJson must stay in the
	 * same order as these names.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("topic_id", "group_id",
		"message", "image", "reply_count", "reply", "fullname", "user_image", "user_id", "_source",
		"type")

	private val intAdapter: JsonAdapter<Int> =
		moshi.adapter(Int::class.java, emptySet(), "topicId")

	private val stringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "message")

	private val similarAdapter: JsonAdapter<ParentTownSimilarQuestion?> =
		moshi.adapter(ParentTownSimilarQuestion::class.java, emptySet(), "similar")

	/**
	 * Set on the first read that lacks a constructor parameter, so the reflective lookup runs once
	 * and later reads reuse it.
	 */
	@Volatile
	private var constructorCache: Constructor<ParentTownSimilarQuestion>? = null

	override fun toString(): String {
		// The capacity 47 is the exact length of the finished text.
		return buildString(47) {
			append("GeneratedJsonAdapter(").append("ParentTownSimilarQuestion")
				.append(')')
		}
	}

	override fun fromJson(reader: JsonReader): ParentTownSimilarQuestion {
		var topicId = 0
		var groupId = 0
		var message: String? = null
		var image: String? = null
		var replyCount = 0
		var reply: String? = null
		var fullname: String? = null
		var userImage: String? = null
		var userId: String? = null
		var similar: ParentTownSimilarQuestion? = null
		var type: String? = null

		// Every bit starts set, and each branch clears the bit of its constructor parameter:
		// topic_id 1, group_id 2, message 4, image 8, reply_count 16, reply 32, fullname 64,
		// user_image 128, user_id 256. A bit still set at the end marks a key that never appeared,
		// so that parameter takes its default.
		var mask0 = -1
		reader.beginObject()
		// similar and type are not constructor arguments, so these flags track them apart from the
		// mask and tell an absent key from an explicit null.
		var similarSet = false
		var typeSet = false
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}

				// The int fields reject JSON null with an error naming both the property and the
				// JSON key, while the string branches below accept null.
				0 -> {
					topicId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topicId",
						"topic_id", reader)
					mask0 = mask0 and 1.inv()
				}

				1 -> {
					groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
						"group_id", reader)
					mask0 = mask0 and 2.inv()
				}

				2 -> {
					// An explicit null still clears the bit, so the null replaces the default
					// rather than falling back to it.
					message = stringAdapter.fromJson(reader)
					mask0 = mask0 and 4.inv()
				}

				3 -> {
					image = stringAdapter.fromJson(reader)
					mask0 = mask0 and 8.inv()
				}

				4 -> {
					replyCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replyCount",
						"reply_count", reader)
					mask0 = mask0 and 16.inv()
				}

				5 -> {
					reply = stringAdapter.fromJson(reader)
					mask0 = mask0 and 32.inv()
				}

				6 -> {
					fullname = stringAdapter.fromJson(reader)
					mask0 = mask0 and 64.inv()
				}

				7 -> {
					userImage = stringAdapter.fromJson(reader)
					mask0 = mask0 and 128.inv()
				}

				8 -> {
					userId = stringAdapter.fromJson(reader)
					mask0 = mask0 and 256.inv()
				}

				9 -> {
					similar = similarAdapter.fromJson(reader)
					similarSet = true
				}

				10 -> {
					type = stringAdapter.fromJson(reader)
					typeSet = true
				}
			}
		}
		reader.endObject()
		// -512 is -1 with the low nine bits cleared, reached only when all nine keys appeared. If
		// only image is missing, bit 8 stays set and mask0 is -504, which sends the call to the
		// defaults constructor.
		val localResult = if (mask0 == -512) {
			// All parameters with defaults are set, invoke the constructor directly
			@Suppress("UNCHECKED_CAST")
			ParentTownSimilarQuestion(topicId, groupId, message, image, replyCount,
				reply, fullname, userImage, userId)
		} else {
			// Some parameters are missing: use the defaults constructor, which takes the mask.
			@Suppress("UNCHECKED_CAST")
			val localConstructor =
				this.constructorCache ?: ParentTownSimilarQuestion::class.java.getDeclaredConstructor(
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					String::class.java,
					String::class.java,
					Int::class.javaPrimitiveType,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					constructorCache = it
				}
			// Call the constructor
			localConstructor.newInstance(topicId, groupId, message, image, replyCount, reply,
				fullname, userImage, userId, mask0, null)
		}
		// Assigning only when the key was seen leaves similar and type as construction left them
		// when their keys are absent, while "_source": null does set similar to null.
		return localResult.apply {
			if (similarSet) {
				this.similar = similar
			}
			if (typeSet) {
				this.type = type
			}
		}
	}

	/**
	 * Writes the keys in the same order as options, and the fullName property goes out under
	 * "fullname", the key that fromJson reads back.
	 */
	override fun toJson(writer: JsonWriter, value: ParentTownSimilarQuestion?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("topic_id")
		intAdapter.toJson(writer, value.topicId)
		writer.name("group_id")
		intAdapter.toJson(writer, value.groupId)
		writer.name("message")
		stringAdapter.toJson(writer, value.message)
		writer.name("image")
		stringAdapter.toJson(writer, value.image)
		writer.name("reply_count")
		intAdapter.toJson(writer, value.replyCount)
		writer.name("reply")
		stringAdapter.toJson(writer, value.reply)
		writer.name("fullname")
		stringAdapter.toJson(writer, value.fullName)
		writer.name("user_image")
		stringAdapter.toJson(writer, value.userImage)
		writer.name("user_id")
		stringAdapter.toJson(writer, value.userId)
		writer.name("_source")
		similarAdapter.toJson(writer, value.similar)
		writer.name("type")
		stringAdapter.toJson(writer, value.type)
		writer.endObject()
	}
}
