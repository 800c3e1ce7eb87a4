/*
 * Converts ParentTownPrivaRio to and from JSON with Moshi, using one delegate adapter per field
 * type. fromJson matches each key against options by index, stores the value in a local, and
 * clears that field's bit in mask0; unknown keys are skipped. When every field was seen, it calls
 * the primary constructor. Otherwise it calls the synthetic defaults constructor and passes the
 * mask, so absent fields get their declared defaults. toJson writes all eleven keys with the same
 * spelling as options, so its output can be read back by fromJson.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.viewpagergallery.data.AppImage
import java.lang.reflect.Constructor

class ParentTownPrivaRioJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParentTownPrivaRio>() {
    /**
     * Position in this list is the index selectName returns, so the when branches 0 to 10 and the
     * mask bits depend on this order. The keys mix snake_case and camelCase and must match the
     * JSON names exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "message",
        "url",
        "visible_time",
        "likeCount",
        "images",
        "actions",
        "share_text",
        "comment_count",
        "editedMessage",
        "oldAction",
    )
    /**
     * This non-null Int adapter is shared by id and likeCount. The last argument is only the
     * property name used in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * One adapter serves all five nullable string fields: message, url, visible_time, share_text
     * and editedMessage.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableListOfAppImageAdapter: JsonAdapter<List<AppImage>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AppImage::class.java
            ), emptySet(), "images"
        )
    private val nullableListOfParentTownNewActionsAdapter: JsonAdapter<List<ParentTownNewActions>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ParentTownNewActions::class.java),
            emptySet(),
            "actions"
        )
    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null for comment_count becomes
     * a Kotlin null instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "commentCount")
    private val nullableParentTownActionsAdapter: JsonAdapter<ParentTownActions?> =
        moshi.adapter(ParentTownActions::class.java, emptySet(), "oldAction")

    @Volatile
    private var constructorRef: Constructor<ParentTownPrivaRio>? = null

    /**
     * Capacity 42 is the exact length of "GeneratedJsonAdapter(ParentTownPrivaRio)": 21 + 20 +
     * 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ParentTownPrivaRio").append(')')
    }

    override fun fromJson(reader: JsonReader): ParentTownPrivaRio {
        // id and likeCount start at 0 only to satisfy the types. If their keys are absent, the
        // mask bit stays set and the defaults constructor uses the class's own default instead.
        var id: Int? = 0
        var message: String? = null
        var url: String? = null
        var visibleTime: String? = null
        var likeCount: Int? = 0
        var images: List<AppImage>? = null
        var actions: List<ParentTownNewActions>? = null
        var shareText: String? = null
        var commentCount: Int? = null
        var editedMessage: String? = null
        var oldAction: ParentTownActions? = null
        // Each cleared bit marks a constructor parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present-but-null id is rejected with a JsonDataException naming the field,
                    // since the property is a non-null Int.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    // Clears bit 0. Each branch n clears bit n; for example, 0xffffffef clears bit
                    // 4 for likeCount.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    visibleTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    likeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "likeCount", "likeCount", reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    images = nullableListOfAppImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    actions = nullableListOfParentTownNewActionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    shareText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    // Reading a null here still clears bit 8, so an explicit null overrides the
                    // constructor default, unlike a missing key.
                    commentCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    editedMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    oldAction = nullableParentTownActionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has the low 11 bits cleared, one per field. For example, if the JSON has only
        // id and message, mask0 ends as 0xfffffffc and bits 2 to 10 stay set. This test then
        // fails, so the defaults path is taken.
        if (mask0 == 0xfffff800.toInt()) {
            return ParentTownPrivaRio(
                id = id!!,
                message = message,
                url = url,
                visibleTime = visibleTime,
                likeCount = likeCount!!,
                images = images,
                actions = actions,
                shareText = shareText,
                commentCount = commentCount,
                editedMessage = editedMessage,
                oldAction = oldAction,
            )
        } else {
            // Looked up once and cached. Racing first calls may each resolve it, but they get the
            // same constructor. The parameter list must mirror ParentTownPrivaRio's constructor
            // in order and type, followed by the mask Int and the marker. Otherwise
            // getDeclaredConstructor throws.
            val localConstructor: Constructor<ParentTownPrivaRio> = this.constructorRef
                ?: ParentTownPrivaRio::class.java.getDeclaredConstructor(
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    List::class.java as Class<*>,
                    List::class.java as Class<*>,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    ParentTownActions::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).apply {
                    this@ParentTownPrivaRioJsonAdapter.constructorRef = this
                }
            // Arguments follow the parameter order of the lookup above. The null fills the marker
            // slot, and mask0 tells the constructor which parameters to replace with defaults.
            return localConstructor.newInstance(
                id,
                message,
                url,
                visibleTime,
                likeCount,
                images,
                actions,
                shareText,
                commentCount,
                editedMessage,
                oldAction,
                mask0,
                null
            )
        }
    }

    /**
     * Key names here must stay in step with options for round trips. Null field values are handed
     * to the nullable delegates rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: ParentTownPrivaRio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("visible_time")
        nullableStringAdapter.toJson(writer, value_.visibleTime)
        writer.name("likeCount")
        intAdapter.toJson(writer, value_.likeCount)
        writer.name("images")
        nullableListOfAppImageAdapter.toJson(writer, value_.images)
        writer.name("actions")
        nullableListOfParentTownNewActionsAdapter.toJson(writer, value_.actions)
        writer.name("share_text")
        nullableStringAdapter.toJson(writer, value_.shareText)
        writer.name("comment_count")
        nullableIntAdapter.toJson(writer, value_.commentCount)
        writer.name("editedMessage")
        nullableStringAdapter.toJson(writer, value_.editedMessage)
        writer.name("oldAction")
        nullableParentTownActionsAdapter.toJson(writer, value_.oldAction)
        writer.endObject()
    }
}
