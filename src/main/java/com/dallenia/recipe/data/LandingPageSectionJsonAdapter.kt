/*
 * Converts LandingPageSection to and from JSON objects with Moshi. fromJson reads each known name
 * into a local and clears one mask bit for each name it meets. When all eight names were seen it
 * calls the primary constructor; otherwise it uses Kotlin's defaults constructor, so missing names
 * keep their declared defaults. toJson writes the eight names in a fixed order. Each name's index
 * in options is both its branch number in fromJson and its bit position in the mask, so the three
 * must change together.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LandingPageSectionJsonAdapter(moshi: Moshi) : JsonAdapter<LandingPageSection>() {
    /**
     * Holds the defaults constructor after its first reflective lookup, so later partial objects
     * reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<LandingPageSection>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("section", "label", "see_all", "design_type", "share_message", "type",
            "data", "key")
  
    /**
     * A single String adapter serves all six string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "section")  
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "seeAll")
  
    private val nullableListOfCuisineDataAdapter: JsonAdapter<List<CuisineData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CuisineData::class.java),
            emptySet(), "data")  
    override fun toString(): String {
            // Returns the fixed label GeneratedJsonAdapter(LandingPageSection).
            val sb = StringBuilder(40).append("GeneratedJsonAdapter(").append("LandingPageSection").append(')').toString()
            return sb    }
    override fun fromJson(reader: JsonReader): LandingPageSection {
        var sectionResult: String? =  null
        var labelResult: String? =  null
        var seeAllResult: Boolean =  false
        var designTypeResult: String? =  null
        var shareMessageResult: String? =  null
        var typeResult: String? =  null
        var dataResult: List<CuisineData>? =  null
        var keyResult: String? =  null

        // Starts with every bit set, and bit n stays set until the n-th name in options is read. A
        // bit still set tells the defaults constructor to use the declared default for that
        // parameter.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                                0 ->  {
                    sectionResult  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv() 
                }
                1 ->  {
                    labelResult  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv() 
                }
                2 ->  {
                    // A JSON null for see_all throws through Util.unexpectedNull because the
                    // property is a non-null Boolean. A null for any other property is stored as
                    // null, not replaced by the default.
                    seeAllResult  = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seeAll", "see_all", reader)
                    mask0 = mask0 and 0x4.inv() 
                }
                3 ->  {
                    designTypeResult  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv() 
                }
                4 ->  {
                    shareMessageResult  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv() 
                }
                5 ->  {
                    typeResult  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv() 
                }
                6 ->  {
                    dataResult  = nullableListOfCuisineDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv() 
                }
                7 ->  {
                    keyResult  = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv() 
                }
                -1 -> {
                    // Names outside options give -1, and both the name and its value are skipped,
                    // so unknown keys in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()  

        // All eight properties present: call the primary constructor directly
        return if (mask0 == 0xffffff00.toInt()) {
             // Reached only when all eight low bits are cleared, leaving 0xffffff00, meaning every
             // name appeared even if its value was null.
             LandingPageSection(
                sectionResult,
                labelResult,
                seeAllResult,
                designTypeResult,
                shareMessageResult,
                typeResult,
                dataResult,
                keyResult
            )
        } else {
            // Missing properties fall back to the synthetic defaults constructor
            val localConstructor: Constructor<LandingPageSection> =
            this.constructorRef ?: LandingPageSection::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.java, String::class.java, String::class.java, String::class.java, List::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The parameter list is the eight property types followed by the Int mask and
                    // the marker, matching the defaults constructor Kotlin generates for
                    // LandingPageSection. It must track that constructor whenever a property is
                    // added or retyped.
                    this.constructorRef = it
                }
            // Example: if only label and key arrive, mask0 is -1 with 0x2 and 0x80 cleared, that
            // is 0xffffff7d. Section, designType, shareMessage and type then become "", seeAll
            // false and data null.
            localConstructor.newInstance(
                sectionResult,
                labelResult,
                seeAllResult,
                designTypeResult,
                shareMessageResult,
                typeResult,
                dataResult,
                keyResult,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written, nulls included, so the object always lists the same eight names
     * in the same order; whether null values appear in the output is left to the writer.
     */
    override fun toJson(writer: JsonWriter, value: LandingPageSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
            writer.beginObject()
        writer.name("section")
        nullableStringAdapter.toJson(writer, value.section)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("see_all")
        booleanAdapter.toJson(writer, value.seeAll)
        writer.name("design_type")
        nullableStringAdapter.toJson(writer, value.designType)
        writer.name("share_message")
        nullableStringAdapter.toJson(writer, value.shareMessage)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("data")
        nullableListOfCuisineDataAdapter.toJson(writer, value.data)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.endObject()
    }
  }
