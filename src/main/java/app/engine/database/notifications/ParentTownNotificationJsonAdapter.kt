/*
 * Converts ParentTownNotification objects to and from JSON objects whose snake_case keys are
 * listed in options, using Moshi adapters for the Int, nullable Int and String properties.
 * fromJson walks the object once, stores each recognised value in a local and clears that key's
 * bit in mask0. Afterwards it calls the primary constructor when every key was seen, or else a
 * constructor found by reflection that takes the mask and fills each missing property from its
 * declared default. That reflective constructor is cached in constructorRef and reused by later
 * calls. toJson writes all twenty keys back in the same order as options.
 */
package app.engine.database.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is passed in so the adapter can obtain its delegate adapters once, when it is constructed.
 */
class ParentTownNotificationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParentTownNotification>() {

    /**
     * The position of each name here is the index selectName returns, and that index picks both
     * the branch in fromJson and the bit cleared in mask0; for example "id" is position 13, so it
     * clears bit 13 (0x2000), and reordering this list without changing both would misroute
     * values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_actionable", "image_big",
        "image", "booth_image", "title", "text", "image_preview", "event_type", "reply_id",
        "comment_id", "target", "target_id", "nice_time", "id", "is_read", "is_clickable",
        "group_type", "sound", "target_url", "share_url")

    /**
     * Used for the Int properties that may not be null; a JSON null for any of them makes fromJson
     * throw through Util.unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "isActionable")

    /**
     * Shared by all String properties; fromJson stores its result into nullable locals without a
     * null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "imageBig")

    /**
     * Uses the boxed Integer type, so target_id is the only numeric key that accepts a JSON null
     * and leaves targetId as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "targetId")

    /**
     * Volatile so a constructor looked up on one thread is visible to others; two threads racing
     * here may each look it up, which only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<ParentTownNotification>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ParentTownNotification").append(')') }

    /**
     * Reads exactly one JSON object; it throws if a non-null Int key holds null, or if the
     * default-aware constructor cannot be found when it is needed.
     */
    override fun fromJson(reader: JsonReader): ParentTownNotification {
        // Each cleared bit marks a property read from JSON; set bits fall back to constructor defaults.
        var mask0 = -1
        // The non-null Int locals start at 0 only as placeholders; while their bit stays set, the
        // default-aware constructor ignores this value and uses the property's own default.
        var isActionable: Int? = 0
        var imageBig: String? = null
        var image: String? = null
        var boothImage: String? = null
        var title: String? = null
        var text: String? = null
        var imagePreview: String? = null
        var eventType: String? = null
        var replyId: String? = null
        var commentId: Int? = 0
        var target: String? = null
        var targetId: Int? = null
        var niceTime: String? = null
        var id: Int? = 0
        var isReadable: Int? = 0
        var isClickable: Int? = 0
        var groupType: Int? = 0
        var sound: String? = null
        var targetUrl: String? = null
        var shareUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and because its bit is already
                    // cleared the mask is unchanged.
                    isActionable = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isActionable", "is_actionable", reader)
                    // 0xfffffffe clears bit 0, and each later branch clears bit n for option index
                    // n.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    imageBig = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    boothImage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    text = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    imagePreview = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    eventType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    replyId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    commentId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commentId", "comment_id", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    target = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    // Unlike the other Int keys, a null here is kept and still counts as present.
                    targetId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    niceTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    isReadable = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isReadable", "is_read", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    isClickable = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isClickable", "is_clickable", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    groupType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupType", "group_type", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    sound = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    targetUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    shareUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
            }
        }
        reader.endObject()
        // The twenty options clear only bits 0 to 19 and bits 20 to 31 are never touched, so
        // 0xfff00000 means every key was present; if only "id" was missing, bit 13 stays set,
        // mask0 is 0xfff02000 and the else branch runs.
        if (mask0 == 0xfff00000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ParentTownNotification(
                isActionable = isActionable!!,
                imageBig = imageBig,
                image = image,
                booth_image = boothImage,
                title = title,
                text = text,
                imagePreview = imagePreview,
                eventType = eventType,
                replyId = replyId,
                commentId = commentId!!,
                target = target,
                targetId = targetId,
                niceTime = niceTime,
                id = id!!,
                isReadable = isReadable!!,
                isClickable = isClickable!!,
                groupType = groupType!!,
                sound = sound,
                targetURL = targetUrl,
                shareURL = shareUrl
            )
        } else {
            // The parameter list is the twenty property types in declaration order, then an Int
            // for the mask, then the marker type; getDeclaredConstructor throws if
            // ParentTownNotification has no constructor with exactly this shape.
            val localConstructor: Constructor<ParentTownNotification> = this.constructorRef
                ?: ParentTownNotification::class.java.getDeclaredConstructor(Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the same order as the parameter types above, with mask0 telling the
            // constructor which positions to replace with defaults and null filling the marker
            // slot.
            return localConstructor.newInstance(
                isActionable,
                imageBig,
                image,
                boothImage,
                title,
                text,
                imagePreview,
                eventType,
                replyId,
                commentId,
                target,
                targetId,
                niceTime,
                id,
                isReadable,
                isClickable,
                groupType,
                sound,
                targetUrl,
                shareUrl,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all twenty properties in options order, whichever keys were present when the object
     * was read.
     */
    override fun toJson(writer: JsonWriter, value: ParentTownNotification?) {
        // A null root value is rejected, so a caller that needs to write null has to go through
        // the nullSafe wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_actionable")
        intAdapter.toJson(writer, value.isActionable)
        writer.name("image_big")
        stringAdapter.toJson(writer, value.imageBig)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("booth_image")
        stringAdapter.toJson(writer, value.booth_image)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("image_preview")
        stringAdapter.toJson(writer, value.imagePreview)
        writer.name("event_type")
        stringAdapter.toJson(writer, value.eventType)
        writer.name("reply_id")
        stringAdapter.toJson(writer, value.replyId)
        writer.name("comment_id")
        intAdapter.toJson(writer, value.commentId)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("target_id")
        nullableIntAdapter.toJson(writer, value.targetId)
        writer.name("nice_time")
        stringAdapter.toJson(writer, value.niceTime)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("is_read")
        intAdapter.toJson(writer, value.isReadable)
        writer.name("is_clickable")
        intAdapter.toJson(writer, value.isClickable)
        writer.name("group_type")
        intAdapter.toJson(writer, value.groupType)
        writer.name("sound")
        stringAdapter.toJson(writer, value.sound)
        writer.name("target_url")
        stringAdapter.toJson(writer, value.targetURL)
        writer.name("share_url")
        stringAdapter.toJson(writer, value.shareURL)
        writer.endObject()
    }
}
