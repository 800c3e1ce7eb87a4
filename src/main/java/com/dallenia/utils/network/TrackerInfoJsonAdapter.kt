/*
 * Converts TrackerInfo to and from a JSON object with Moshi, mapping each snake_case key to one
 * constructor parameter. fromJson matches keys by index through options, hands each value to a
 * per-type adapter, and records in a bitmask which keys were present. When all eight were present
 * it calls the primary constructor directly; otherwise it calls Kotlin's defaults constructor
 * through reflection, so absent fields take the class defaults. toJson writes all eight keys in a
 * fixed order.
 */
package com.dallenia.utils.network

import com.dallenia.trackerx.models.ParentTownChildInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackerInfo>() {
    /**
     * Holds the defaults constructor, looked up on first use. Volatile makes the cached reference
     * visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TrackerInfo>? = null

    /**
     * Index order here must match the when branches in fromJson: 0 is kids, through 7 for
     * healing_loss_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kids", "is_pregnant", "due_date",
            "tracker_type", "smallest_dob", "smallest_kid_id", "healing_loss_date", "healing_loss_type")

    private val kidsAdapter: JsonAdapter<List<ParentTownChildInfo>?> = moshi.adapter(Types
            .newParameterizedType(List::class.java, ParentTownChildInfo::class.java), emptySet<Annotation>(), "kids")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "isPregnant")

    /**
     * Shared by all five nullable string fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "dueDate")

    /**
     * Uses the boxed Int type, so a JSON null stores null for smallest_kid_id, unlike isPregnant.
     */
    private val smallestKidIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "smallestKidId")

    override fun toString(): String = "GeneratedJsonAdapter(TrackerInfo)"

    override fun fromJson(reader: JsonReader): TrackerInfo {
        // Each set bit marks a constructor parameter that still needs its default value
        var mask0 = 0xffffffff.toInt()
        // Starts at the class default of 0, so an absent key leaves the same value the constructor
        // would use.
        var isPregnant: Int? = 0
        reader.beginObject()
        var kids: List<ParentTownChildInfo>? = null
        var dueDate: String? = null
        var trackerType: String? = null
        var smallestDob: String? = null
        var smallestKidId: Int? = null
        var healingLossDate: String? = null
        var healingLossType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    kids = kidsAdapter.fromJson(reader)
                    // Clearing bit 0x01 marks kids as supplied; each branch below clears its own
                    // bit, from 0x02 to 0x80.
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    // isPregnant is a non-null Int, so a JSON null here throws instead of being
                    // stored.
                    isPregnant = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isPregnant", "is_pregnant", reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    dueDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    trackerType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    smallestDob = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    smallestKidId = smallestKidIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    healingLossDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    healingLossType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // All eight low bits cleared means every key appeared. For example, if due_date is
        // missing, bit 0x04 stays set, mask0 is 0xffffff04, and the reflective path runs.
        return if (mask0 == 0xffffff00.toInt()) {
            TrackerInfo(
                    kids,
                    isPregnant!!,
                    dueDate,
                    trackerType,
                    smallestDob,
                    smallestKidId,
                    healingLossDate,
                    healingLossType
            )
        } else {
            // The parameter list is the eight fields followed by the mask Int and the marker. The
            // reflective constructor uses the bits still set to apply defaults.
            val localConstructor = this.constructorRef ?: TrackerInfo::class.java
                    .getDeclaredConstructor(List::class.java, Int::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaObjectType, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                    kids,
                    isPregnant,
                    dueDate,
                    trackerType,
                    smallestDob,
                    smallestKidId,
                    healingLossDate,
                    healingLossType,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrackerInfo?) {
        // A null value is refused here; callers wrap the adapter with nullSafe() to write a JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("kids")
        kidsAdapter.toJson(writer, value_.kids)

        writer.name("is_pregnant")
        intAdapter.toJson(writer, value_.isPregnant)

        writer.name("due_date")
        stringAdapter.toJson(writer, value_.dueDate)

        writer.name("tracker_type")
        stringAdapter.toJson(writer, value_.trackerType)

        writer.name("smallest_dob")
        stringAdapter.toJson(writer, value_.smallestDob)

        writer.name("smallest_kid_id")
        smallestKidIdAdapter.toJson(writer, value_.smallestKidId)

        writer.name("healing_loss_date")
        stringAdapter.toJson(writer, value_.healingLossDate)

        writer.name("healing_loss_type")
        stringAdapter.toJson(writer, value_.healingLossType)

        writer.endObject()
    }
}
