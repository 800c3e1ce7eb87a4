/*
 * Converts SimilarQuestion to and from JSON for Moshi: it writes the eighteen properties in a
 * fixed order and accepts them in any order when reading. While reading, each key's value goes
 * into a local, through an Int or a String adapter obtained once from the Moshi instance, and one
 * bit of a mask is cleared per property seen. A complete object is built through the primary
 * constructor. Otherwise the mask is passed to Kotlin's default-argument constructor, found by
 * reflection on first need and cached in constructorRef, so missing properties get their declared
 * defaults.
 */
package com.dallenia.community.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SimilarQuestionJsonAdapter(moshi: Moshi) : JsonAdapter<SimilarQuestion>() {
    /**
     * selectName returns a key's position in this list, or -1 if it is not listed. The order here
     * must therefore match the branch numbers in fromJson and the bit each branch clears.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id", "group",
            "image", "title", "answer", "most_relevant", "most_relevant_text",
            "reply_count", "like_count", "type", "fullname", "user_id", "user_slug",
            "user_image", "user_tagline", "share_url", "url", "slug")

    /**
     * Shared by id, reply_count and like_count; the last argument only labels the adapter in
     * lookup error messages.
     */
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Shared by all fifteen String? properties; its results are stored without a null check,
     * unlike the Int properties.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "group")

    /**
     * Caches the default-argument constructor, looked up lazily in fromJson. It is volatile so a
     * reference stored by one thread is visible to others; concurrent first calls may each do the
     * lookup and store the same constructor.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<SimilarQuestion>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SimilarQuestion)"

    /**
     * Emits one JSON object with keys in declaration order, each value written through the shared
     * adapter for its type.
     */
    override fun toJson(writer: JsonWriter, value_: SimilarQuestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("group")
        stringAdapter.toJson(writer, value_.group)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("answer")
        stringAdapter.toJson(writer, value_.answer)
        writer.name("most_relevant")
        stringAdapter.toJson(writer, value_.mostRelevant)
        writer.name("most_relevant_text")
        stringAdapter.toJson(writer, value_.mostRelevantText)
        writer.name("reply_count")
        intAdapter.toJson(writer, value_.replyCount)
        writer.name("like_count")
        intAdapter.toJson(writer, value_.likeCount)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("fullname")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("user_slug")
        stringAdapter.toJson(writer, value_.userSlug)
        writer.name("user_image")
        stringAdapter.toJson(writer, value_.userImage)
        writer.name("user_tagline")
        stringAdapter.toJson(writer, value_.userTagline)
        writer.name("share_url")
        stringAdapter.toJson(writer, value_.shareUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }

    /**
     * Reads one object into locals that start at the same values as the constructor defaults, then
     * builds the instance by one of two paths chosen from mask0.
     */
    override fun fromJson(reader: JsonReader): SimilarQuestion {
        var result_id = 0
        var result_group: String? = null
        var result_image: String? = null
        var result_title: String? = null
        var result_answer: String? = null
        var result_mostRelevant: String? = null
        var result_mostRelevantText: String? = null
        var result_replyCount = 0
        var result_likeCount = 0
        var result_type: String? = null
        var result_fullName: String? = null
        var result_userId: String? = null
        var result_userSlug: String? = null
        var result_userImage: String? = null
        var result_userTagline: String? = null
        var result_shareUrl: String? = null
        var result_url: String? = null
        var result_slug: String? = null
        // All bits set means no key has been seen yet. Bit i is cleared when the key at options
        // index i is read, e.g. id clears bit 0 and slug clears bit 17. A key repeated in the
        // input overwrites the local and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An Int property cannot hold null, so a null result triggers the elvis, which
                    // throws an error naming both the property and the JSON key.
                    result_id = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    result_group = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result_image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    result_title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    result_answer = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    result_mostRelevant = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    result_mostRelevantText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    result_replyCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("replyCount", "reply_count", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    result_likeCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("likeCount", "like_count", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    result_type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    result_fullName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    result_userId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    result_userSlug = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    result_userImage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    result_userTagline = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    result_shareUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    result_url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    result_slug = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays and objects included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The eighteen properties use bits 0 to 17, so once all are cleared only the top 14 bits
        // remain, giving 0xfffc0000. Example: input with only id and title leaves mask0 at
        // 0xfffffff6, so the else branch runs.
        return if (mask0 == 0xfffc0000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            SimilarQuestion(
                    result_id,
                    result_group,
                    result_image,
                    result_title,
                    result_answer,
                    result_mostRelevant,
                    result_mostRelevantText,
                    result_replyCount,
                    result_likeCount,
                    result_type,
                    result_fullName,
                    result_userId,
                    result_userSlug,
                    result_userImage,
                    result_userTagline,
                    result_shareUrl,
                    result_url,
                    result_slug
            )
        } else {
            // The cached field is read once into a local so a concurrent write cannot change it
            // between the null check and the use.
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                // The default-argument constructor takes the eighteen property types, then an int
                // holding the mask, then the DefaultConstructorMarker class Kotlin requires as its
                // last parameter. If the data class's properties change, this list must change to
                // match, or getDeclaredConstructor throws NoSuchMethodException.
                val constructorParameterTypes = arrayOf(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = SimilarQuestion::class.java.getDeclaredConstructor(
                        *constructorParameterTypes).also { localConstructorRef = it }
            }
            @Suppress("UNCHECKED_CAST")
            val localConstructor = checkNotNull(localConstructorRef)
            // A set bit in mask0 tells the constructor to ignore the passed value and use that
            // parameter's default. For example, with only id and title present, every other
            // property takes its default of 0 or null. The marker argument is passed as null.
            localConstructor.newInstance(
                    result_id,
                    result_group,
                    result_image,
                    result_title,
                    result_answer,
                    result_mostRelevant,
                    result_mostRelevantText,
                    result_replyCount,
                    result_likeCount,
                    result_type,
                    result_fullName,
                    result_userId,
                    result_userSlug,
                    result_userImage,
                    result_userTagline,
                    result_shareUrl,
                    result_url,
                    result_slug,
                    mask0,
                    null
            )
        }
    }
}
