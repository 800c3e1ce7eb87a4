/*
 * Converts TAPWidget to and from JSON with Moshi, matching keys by their position in the options
 * table. Values go to three adapters: one for strings, one for boxed nullable ints and one for the
 * primitive resPlaceHolder. TAPWidget declares no default values, so reading needs no mask or
 * reflection: a nullable field whose key is absent stays null, and the constructor is called
 * directly. resPlaceHolder is the only required key, and writing emits all seven keys in a fixed
 * order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TAPWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<TAPWidget>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "subTitle",
            "buttonTitle",
            "imgUrl",
            "imgDrawable",
            "widgetBackGround",
            "resPlaceHolder"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Uses the boxed type and is shared by the two nullable int fields, imgDrawable and
     * widgetBackGround.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "imgDrawable")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "resPlaceHolder")

    override fun toString(): String = "GeneratedJsonAdapter(TAPWidget)"

    override fun fromJson(reader: JsonReader): TAPWidget = reader.run {
        var title: String? = null
        var subTitle: String? = null
        var buttonTitle: String? = null
        var imgUrl: String? = null
        var imgDrawable: Int? = null
        var widgetBackGround: Int? = null
        var resPlaceHolder: Int? = null
        beginObject()
        while (hasNext()) {
            // Index -1 means the key is not in the options table, so both the name and its value
            // are skipped; the other indexes follow the order of the options list.
            when (reader.selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                }
                1 -> {
                    subTitle = stringAdapter.fromJson(reader)
                }
                2 -> {
                    buttonTitle = stringAdapter.fromJson(reader)
                }
                3 -> {
                    imgUrl = stringAdapter.fromJson(reader)
                }
                4 -> {
                    imgDrawable = integerAdapter.fromJson(reader)
                }
                5 -> {
                    widgetBackGround = integerAdapter.fromJson(reader)
                }
                6 -> {
                    // A key present with a JSON null fails here through unexpectedNull, while an
                    // absent key fails later through missingProperty, so the two errors tell these
                    // cases apart.
                    resPlaceHolder = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "resPlaceHolder",
                            "resPlaceHolder",
                            reader
                        )
                }
            }
        }
        endObject()

        // For example, {"title":"A","resPlaceHolder":5} yields title A, resPlaceHolder 5 and null
        // for every other field.
        TAPWidget(
            title = title,
            subTitle = subTitle,
            buttonTitle = buttonTitle,
            imgUrl = imgUrl,
            imgDrawable = imgDrawable,
            widgetBackGround = widgetBackGround,
            resPlaceHolder = resPlaceHolder
                ?: throw Util.missingProperty("resPlaceHolder", "resPlaceHolder", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TAPWidget?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        beginObject()
        name("title")
        stringAdapter.toJson(writer, value_.title)
        name("subTitle")
        stringAdapter.toJson(writer, value_.subTitle)
        name("buttonTitle")
        stringAdapter.toJson(writer, value_.buttonTitle)
        name("imgUrl")
        stringAdapter.toJson(writer, value_.imgUrl)
        name("imgDrawable")
        integerAdapter.toJson(writer, value_.imgDrawable)
        name("widgetBackGround")
        integerAdapter.toJson(writer, value_.widgetBackGround)
        name("resPlaceHolder")
        intAdapter.toJson(writer, value_.resPlaceHolder)
        endObject()
    }
}
