/*
 * Converts ParentTownWheelSnippet to and from JSON with Moshi over eleven keys. fromJson reads
 * each known key through a delegate adapter, skips unknown keys and clears a bit in a mask for
 * each key it sees. If all eleven keys were seen, it calls the primary constructor. Otherwise a
 * reflected constructor that also takes the mask fills the absent properties with their declared
 * defaults, and that constructor is kept in cachedConstrutor after the first lookup. toJson writes
 * the same eleven keys in the same order.
 */
package com.dallenia.trackerx.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentTownWheelSnippetJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ParentTownWheelSnippet>() {

    /**
     * selectName returns a key's position in this list, and the when branches and mask bits in
     * fromJson follow those positions, so reordering the keys means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("snippets",
        "height",
        "weight",
        "image_url",
        "days",
        "visible_age1",
        "visible_age2",
        "hc",
        "week",
        "date",
        "month",
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "snippets")

    /**
     * Serves visible_age2 and hc, whose branches turn a JSON null into an error instead of storing
     * it.
     */
    private val visibleAge2Adapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "visibleAge2")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "week")

    override fun toString(): String = "GeneratedJsonAdapter(ParentTownWheelSnippet)"

    override fun fromJson(reader: JsonReader): ParentTownWheelSnippet {
        reader.beginObject()
        var snippets: String? = null
        var height: String? = null
        var weight: String? = null
        var days: String? = null
        var imageUrl: String? = null
        var visible_age1: String? = null
        var visible_age2: String? = null
        var hc: String? = null
        // week and month start at 0, not null; if the key is absent, its mask bit stays set and
        // the defaults constructor replaces the value.
        var week: Int? = 0
        var date: String? = null
        var month: Int? = 0

        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        // Bit n of mask0 matches option index n, so reading "week" at index 8 clears bit 256.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    snippets = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    height = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    weight = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    days = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    visible_age1 = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    visible_age2 =
                            visibleAge2Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "visibleAge2", "visible_age2", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    hc = visibleAge2Adapter.fromJson(reader)?:throw Util.unexpectedNull("headCircumference","hc",reader)


                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    week = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("week", "week",
                        reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    date = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    month = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("month", "month",
                        reader)
                    mask0 = mask0 and 1024.inv()
                }
                -1 -> {
                    // Keys not in options give -1; the name and its whole value are skipped so
                    // reading carries on at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties present: call the primary constructor, otherwise let the defaults constructor fill the gaps.
        return if (mask0 == -2048) {
            ParentTownWheelSnippet(snippets, height, weight,
                    imageUrl, days, visible_age1, visible_age2 as String, hc as String, week!!, date, month!!)
        } else {
            // Each set mask bit tells this constructor to use the declared default for that
            // parameter; a missing "date", for example, leaves bit 512 set. The trailing null
            // passed to newInstance fills the marker slot.
            val localConstrutor: Constructor<ParentTownWheelSnippet> = this.cachedConstrutor
                    ?: ParentTownWheelSnippet::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.java, String::class.java,
                            Int::class.java, Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.cachedConstrutor = localConstrutor
            localConstrutor.newInstance(snippets, height, weight,imageUrl,days,visible_age1,
                    visible_age2,hc,week,date,month, mask0,null)
        }
    }

    /**
     * Passes every property, null or not, to its delegate in the key order fromJson uses; a null
     * root is refused, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ParentTownWheelSnippet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("snippets")
        stringAdapter.toJson(writer, value_.snippets)
        writer.name("height")
        stringAdapter.toJson(writer, value_.height)
        writer.name("weight")
        stringAdapter.toJson(writer, value_.weight)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("days")
        stringAdapter.toJson(writer, value_.daysCount)
        writer.name("visible_age1")
        stringAdapter.toJson(writer, value_.visibleAge1)
        writer.name("visible_age2")
        visibleAge2Adapter.toJson(writer, value_.visibleAge2)
        writer.name("hc")
        visibleAge2Adapter.toJson(writer, value_.headCircumference)
        writer.name("week")
        intAdapter.toJson(writer, value_.week)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("month")
        intAdapter.toJson(writer, value_.month)
        writer.endObject()
    }

    /**
     * Volatile so that a constructor stored by one thread is seen by other threads; until one is
     * stored, each call on the defaults path repeats the reflective lookup.
     */
    @Volatile
    private var cachedConstrutor: Constructor<ParentTownWheelSnippet>? = null

}
