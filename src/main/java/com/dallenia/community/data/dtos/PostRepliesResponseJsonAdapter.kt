/*
 * Reads and writes PostRepliesResponse as JSON with Moshi, mapping the keys "more_reply_count" and
 * "reply_sorting" to their properties and handing each value to its own adapter, built once in
 * init. fromJson walks the object's keys and records in a bitmask which of the five it saw. When
 * all five were seen it calls the plain constructor. Otherwise it calls, through a cached
 * reflected constructor, Kotlin's default-argument constructor, so missing properties take their
 * declared defaults. toJson writes all five keys in a fixed order.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.community.data.dtos.feed.SortingOption
import java.lang.reflect.Constructor

class PostRepliesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostRepliesResponse>() {

    /**
     * Holds the five JSON keys; selectName returns a key's position in this list, and the when
     * branches in fromJson switch on that position, so the order here and the branch numbers must
     * match.
     */
    private val options: JsonReader.Options

    private val repliesAdapter: JsonAdapter<List<ParentTownReply>?>

    private val similarAdapter: JsonAdapter<List<ParentTownSource>?>

    private val recommendedAdapter: JsonAdapter<Recommended?>

    private val moreReplyCountAdapter: JsonAdapter<Int>

    private val replySortingAdapter: JsonAdapter<List<SortingOption>?>

    @Volatile
    private var constructorRef: Constructor<PostRepliesResponse>? = null

    init {
        val options = JsonReader.Options.of("replies","similar","recommended","more_reply_count","reply_sorting")

        repliesAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownReply::class.java),
            emptySet(), "replies")

        similarAdapter =
            moshi.adapter(Types.newParameterizedType(List::class.java, ParentTownSource::class.java),
                emptySet(), "similar")

        recommendedAdapter =
            moshi.adapter(Recommended::class.java, emptySet(), "recommended")

        moreReplyCountAdapter =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "moreReplyCount")

        replySortingAdapter =
            moshi.adapter(Types.newParameterizedType(List::class.java, SortingOption::class.java),
                emptySet(), "replySorting")
        this.options = options
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PostRepliesResponse"})"
    }

    override fun fromJson(reader: JsonReader): PostRepliesResponse {
        var replies: List<ParentTownReply> ? = null

        var similar: List<ParentTownSource> ? = null

        var recommended: Recommended ? = null

        var moreReplyCount: Int? = 0
        var replySorting: List<SortingOption> ? = null

        // Each bit marks a property that was not present in the JSON
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // An unknown key yields -1 without its name being consumed, so both the name and its
            // value must be skipped. A repeated key overwrites the earlier value, and clearing its
            // bit again changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->{
                    replies =
                        repliesAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // instead of taking its default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 ->{
                    similar =
                        similarAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                    2 ->{
                    recommended =
                        recommendedAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 ->{
                    // A null count raises a JsonDataException naming both the property and its
                    // JSON key, so null is never stored here.
                    moreReplyCount =
                        moreReplyCountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moreReplyCount", "more_reply_count",
                            reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 ->{
                    replySorting =
                        replySortingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Only the low five bits can be cleared, so 0xffffffe0 means every key was present. With
        // just "replies" and "similar", mask is -1 & ~0x1 & ~0x2 = 0xfffffffc, so the else branch
        // runs and the three absent properties get their defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            return PostRepliesResponse(replies,similar,recommended,moreReplyCount!!,replySorting)
        } else {
            val localConstructor: Constructor<PostRepliesResponse> =
                this.constructorRef ?:
                PostRepliesResponse::class.java.getDeclaredConstructor (List::class.java,List::class.java,Recommended::class.java,Int::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                also { this.constructorRef = it }
            // moreReplyCount is passed even when absent, because the constructor uses the default
            // wherever that parameter's bit is set; the trailing null fills the marker parameter.
            return localConstructor.newInstance(replies, similar,recommended,moreReplyCount, replySorting, mask0,null)
        }
    }

    override fun toJson(writer: JsonWriter,response: PostRepliesResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written whatever its value, in the same order as the options list.
        writer.beginObject()
        writer.name("replies")
        repliesAdapter.toJson(writer,
            response.replies
        )
        writer.name("similar")
        similarAdapter.toJson(writer,
            response.similar
        )
        writer.name("recommended")
        recommendedAdapter.toJson(writer,
            response.recommended
        )
        writer.name("more_reply_count")
        moreReplyCountAdapter.toJson(writer,
            response.moreReplyCount
        )
        writer.name("reply_sorting")
        replySortingAdapter.toJson(writer,
            response.replySorting
        )
        writer.endObject()
    }
}
