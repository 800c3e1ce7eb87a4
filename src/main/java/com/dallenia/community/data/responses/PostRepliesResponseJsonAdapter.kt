/*
 * Reads and writes PostRepliesResponse as a JSON object through Moshi, passing each property to an
 * adapter that is obtained from the Moshi instance at construction. fromJson matches keys against
 * a fixed name table and records in a bit mask which keys appeared. When all five keys appeared it
 * calls the plain constructor. Otherwise it calls the Kotlin default-argument constructor, found
 * by reflection and cached, so that missing properties get their declared defaults. toJson writes
 * all five names in a fixed order.
 */
package com.dallenia.community.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.ParentTownSource
import com.dallenia.community.data.models.Recommended
import com.dallenia.community.data.models.feed.SortingOption
import java.lang.reflect.Constructor

class PostRepliesResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PostRepliesResponse>() {

    /**
     * selectName returns a key's position in this list, so the order here fixes the case numbers
     * used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("replies", "similar", "recommended",
            "more_reply_count", "reply_sorting")

    private val repliesAdapter: JsonAdapter<MutableList<ParentTownReply>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ParentTownReply::class.java), emptySet(), "replies")

    private val similarAdapter: JsonAdapter<List<ParentTownSource>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ParentTownSource::class.java), emptySet(), "similar")

    private val recommendedAdapter: JsonAdapter<Recommended?> =
            moshi.adapter(Recommended::class.java, emptySet(), "recommended")

    private val moreReplyCountAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "moreReplyCount")

    private val replySortingAdapter: JsonAdapter<MutableList<SortingOption>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    SortingOption::class.java), emptySet(), "replySorting")

    override fun toString(): String = "GeneratedJsonAdapter(" + "PostRepliesResponse" + ")"

    override fun fromJson(reader: JsonReader): PostRepliesResponse {
        var replies: MutableList<ParentTownReply>? = null
        var similar: List<ParentTownSource>? = null
        var recommended: Recommended? = null
        var moreReplyCount: Int = 0
        var replySorting: MutableList<SortingOption>? = null
        // mask0 starts with every bit set, and each key read clears its own bit: bit 0 for replies
        // through bit 4 for replySorting.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    replies = repliesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    similar = similarAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    recommended = recommendedAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // An explicit null cannot be stored in the non-null count, so it is reported
                    // with both the property name and the JSON name. A missing key leaves the
                    // count at 0.
                    moreReplyCount = moreReplyCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "moreReplyCount",
                            "more_reply_count", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    replySorting = replySortingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Keys outside the table are dropped along with their values, whatever the
                    // value's type.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all five low bits gives 0xffffffe0. For example, a body with only replies and
        // more_reply_count leaves mask0 at 0xfffffff6, so the reflective path runs.
        return if (mask0 == 0xffffffe0.toInt()) {
            PostRepliesResponse(
                    replies = replies,
                    similar = similar,
                    recommended = recommended,
                    moreReplyCount = moreReplyCount,
                    replySorting = replySorting
            )
        } else {
            // The parameter types are the five properties, then the Int mask and the marker type
            // that identify the default-argument constructor. The volatile cache lets later calls
            // skip the lookup, though threads racing on the first call may each perform it.
            val localConstructor: Constructor<PostRepliesResponse> =
                    this.constructorRef ?: PostRepliesResponse::class.java.getDeclaredConstructor(
                            List::class.java,
                            List::class.java,
                            Recommended::class.java,
                            Int::class.java,
                            List::class.java,
                            Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                            }
            // Set bits in mask0 tell the constructor which arguments to replace with their
            // defaults. In the example above, bits 1, 2 and 4 give null for similar, recommended
            // and replySorting. The final null fills the marker slot.
            localConstructor.newInstance(
                    replies,
                    similar,
                    recommended,
                    moreReplyCount,
                    replySorting,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostRepliesResponse?) {
        if (value_ == null) {
            // Nullable values must go through nullSafe, which handles null before this method is
            // reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("replies")
        repliesAdapter.toJson(writer, value_.replies)
        writer.name("similar")
        similarAdapter.toJson(writer, value_.similar)
        writer.name("recommended")
        recommendedAdapter.toJson(writer, value_.recommended)
        writer.name("more_reply_count")
        moreReplyCountAdapter.toJson(writer, value_.moreReplyCount)
        writer.name("reply_sorting")
        replySortingAdapter.toJson(writer, value_.replySorting)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<PostRepliesResponse>? = null
}
