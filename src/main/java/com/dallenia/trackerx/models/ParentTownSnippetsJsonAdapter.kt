/*
 * Converts ParentTownSnippets to and from JSON with Moshi, using one child adapter per field type
 * taken from the Moshi instance at construction. fromJson matches each key to a position in
 * options and records in an int mask which of the nine fields appeared. It then builds the object
 * through the plain constructor when every key was seen. Otherwise it uses a reflective defaults
 * constructor that receives the mask. toJson writes all nine keys in the same order as options.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.utils.network.TrackerInfo
import java.lang.reflect.Constructor

class ParentTownSnippetsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ParentTownSnippets>() {
	/**
	 * Cached after the first reflective lookup in fromJson; Volatile so a value stored by one
	 * thread is seen by others.
	 */
	@Volatile
	var constructorRef: Constructor<ParentTownSnippets>? = null
	/**
	 * selectName returns the position of a key in this list, so the order here must match cases 0
	 * to 8 in fromJson.
	 */
	val options: JsonReader.Options = JsonReader.Options.of(
			"snippets",
			"kids",
			"tracker_info",
			"due_date",
			"healing_loss_date",
			"healing_start_date",
			"wheel_type",
			"smallest_dob",
			"smallest_kid_id")

	val snippetsAdapter: JsonAdapter<List<ParentTownWheelSnippet>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownWheelSnippet::class.java),
			emptySet(), "snippets")

	val kidsAdapter: JsonAdapter<List<ParentTownChildInfo>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownChildInfo::class.java),
			emptySet(), "kids")

	val trackerInfoAdapter: JsonAdapter<TrackerInfo> =
			moshi.adapter(TrackerInfo::class.java, emptySet(), "trackerInfo")

	/**
	 * Shared by all five string fields, despite the dueDate name passed in.
	 */
	val stringAdapter: JsonAdapter<String> =
			moshi.adapter(String::class.java, emptySet(), "dueDate")

	val smallestKidIdAdapter: JsonAdapter<Int?> =
			moshi.adapter(Int::class.javaObjectType, emptySet(), "smallestKidId")

	override fun fromJson(reader: JsonReader): ParentTownSnippets {
		var snippets: List<ParentTownWheelSnippet>? = null
		var kids: List<ParentTownChildInfo>? = null
		var trackerInfo: TrackerInfo? = null
		var dueDate: String? = null
		var healingLossDate: String? = null
		var healingStartDate: String? = null
		var wheelType: String? = null
		var smallestDob: String? = null
		var smallestKidId: Int? = null
		// All bits start set, and each key read clears its own bit, from bit 0 for snippets up to
		// bit 8 for smallest_kid_id. A key clears its bit whatever value it carried.
		var mask = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					snippets = snippetsAdapter.fromJson(reader)
					mask = mask and 0xFFFFFFFEL.toInt()
				}
				1 -> {
					kids = kidsAdapter.fromJson(reader)
					mask = mask and 0xFFFFFFFDL.toInt()
				}
				2 -> {
					trackerInfo = trackerInfoAdapter.fromJson(reader)
					mask = mask and 0xFFFFFFFBL.toInt()
				}
				3 -> {
					dueDate = stringAdapter.fromJson(reader)
					mask = mask and 0xFFFFFFF7L.toInt()
				}
				4 -> {
					healingLossDate = stringAdapter.fromJson(reader)
					mask = mask and 0xFFFFFFEFL.toInt()
				}
				5 -> {
					healingStartDate = stringAdapter.fromJson(reader)
					mask = mask and 0xFFFFFFDFL.toInt()
				}
				6 -> {
					wheelType = stringAdapter.fromJson(reader)
					mask = mask and 0xFFFFFFBFL.toInt()
				}
				7 -> {
					smallestDob = stringAdapter.fromJson(reader)
					mask = mask and 0xFFFFFF7FL.toInt()
				}
				8 -> {
					smallestKidId = smallestKidIdAdapter.fromJson(reader)
					mask = mask and 0xFFFFFEFFL.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xFFFFFE00 is the mask with its low nine bits all cleared, meaning every key was
		// present. If only kids and due_date arrived, the mask is 0xFFFFFFF5, which fails this
		// test and falls through to the reflective path.
		if (mask == 0xFFFFFE00L.toInt()) {
			// All parameters with defaults are set, invoke the constructor directly
			return ParentTownSnippets(
					snippets = snippets,
					kids = kids,
					trackerInfo = trackerInfo,
					dueDate = dueDate,
					healingLossDate = healingLossDate,
					healingStartDate = healingStartDate,
					wheelType = wheelType,
					smallestDob = smallestDob,
					smallestKidId = smallestKidId)
		}
		// Reflectively invoke the synthetic defaults constructor
		@Suppress("UNCHECKED_CAST")
		val constructor = this.constructorRef ?:
				ParentTownSnippets::class.java.getDeclaredConstructor(
						List::class.java,
						List::class.java,
						TrackerInfo::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						Int::class.javaObjectType,
						Integer.TYPE,
						Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
		// The mask and the trailing null fill the extra Integer.TYPE and marker slots of the
		// looked-up constructor. Bits still set in the mask mark fields whose declared defaults
		// apply. So an absent smallest_kid_id becomes 0, while absent strings, lists and tracker
		// info become null.
		return constructor.newInstance(
				snippets,
				kids,
				trackerInfo,
				dueDate,
				healingLossDate,
				healingStartDate,
				wheelType,
				smallestDob,
				smallestKidId,
				mask,
				null)
	}

	override fun toJson(writer: JsonWriter, value: ParentTownSnippets?) {
		// A null value is rejected here; writing a nullable reference needs this adapter wrapped
		// with nullSafe.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("snippets")
		snippetsAdapter.toJson(writer, value.snippets)
		writer.name("kids")
		kidsAdapter.toJson(writer, value.kids)
		writer.name("tracker_info")
		trackerInfoAdapter.toJson(writer, value.trackerInfo)
		writer.name("due_date")
		stringAdapter.toJson(writer, value.dueDate)
		writer.name("healing_loss_date")
		stringAdapter.toJson(writer, value.healingLossDate)
		writer.name("healing_start_date")
		stringAdapter.toJson(writer, value.healingStartDate)
		writer.name("wheel_type")
		stringAdapter.toJson(writer, value.wheelType)
		writer.name("smallest_dob")
		stringAdapter.toJson(writer, value.smallestDob)
		writer.name("smallest_kid_id")
		smallestKidIdAdapter.toJson(writer, value.smallestKidId)
		writer.endObject()
	}

	override fun toString(): String = buildString(40) {
			append("GeneratedJsonAdapter(").append("ParentTownSnippets").append(')')
		}
}
