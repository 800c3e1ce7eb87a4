/*
 * Converts SocialConnect objects to and from JSON with Moshi. fromJson walks the object's keys and
 * matches each against a fixed table of twelve names. It reads each value with the adapter for
 * that field's type and records in a bit mask which keys appeared. When every key was present the
 * primary constructor is called directly; otherwise a reflected constructor that takes the mask
 * fills the absent fields from SocialConnect's own defaults. That constructor is looked up once
 * and cached in a field shared by all calls on the adapter, and toJson writes all twelve keys back
 * in the same order.
 */
package com.dallenia.socialconnect.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Objects

/**
 * All delegate adapters are resolved from the given Moshi instance once, when this adapter is
 * built, and reused for every read and write.
 */
class SocialConnectJsonAdapter(moshi: Moshi) : JsonAdapter<SocialConnect>() {
    /**
     * selectName returns a name's position in this list, so the order here and the when-branches 0
     * to 11 in fromJson must stay in step; a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_avatar", "social_media_name", "full_name", "isConnected", "followerCount", "socialType", "isClickable", "facebookPages", "sdkImage", "info", "pageID", "influencerId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image_avatar")
    /**
     * Both String adapters come from the same request; which keys reject null is decided only by
     * the explicit checks in fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "social_media_name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isConnected")
    private val facebookPagesAdapter: JsonAdapter<FacebookPages> = moshi.adapter(FacebookPages::class.java, emptySet(), "facebookPages")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "influencerId")
    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing on
     * first use may both look it up, which only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<SocialConnect>? = null
    override fun fromJson(reader: JsonReader): SocialConnect {
        // The false and 0 starting values of the primitive locals only give them a value; if their
        // key is missing, the mask bit stays set and the constructor uses the declared default
        // instead.
        var imageAvatar: String? = null
        var socialMediaName: String? = null
        var fullName: String? = null
        var isConnected: Boolean = false
        var followerCount: String? = null
        var socialType: String? = null
        var isClickable: Boolean = false
        var facebookPages: FacebookPages? = null
        var sdkImage: String? = null
        var info: String? = null
        var pageID: String? = null
        var influencerId: Int = 0
        reader.beginObject()
        // Starts with all bits set, and each branch clears the bit at its option index, for
        // example -5 is ~4 and clears bit 2; a repeated key overwrites the value and clears the
        // same bit again.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value are skipped so the reader stays positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imageAvatar = stringAdapter.fromJson(reader)
                    // A required key holding explicit null fails at once with the
                    // JsonDataException built by Util.unexpectedNull, which names the key and the
                    // reader's path.
                    if (imageAvatar == null) {
                        throw Util.unexpectedNull("image_avatar", "image_avatar", reader)
                    }
                    mask = mask and -2
                }
                1 -> {
                    // Null is kept here, and for sdkImage, info, pageID and facebookPages, with no
                    // check.
                    socialMediaName = nullableStringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    fullName = stringAdapter.fromJson(reader)
                    if (fullName == null) {
                        throw Util.unexpectedNull("full_name", "full_name", reader)
                    }
                    mask = mask and -5
                }
                3 -> {
                    isConnected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isConnected", "isConnected", reader)
                    mask = mask and -9
                }
                4 -> {
                    followerCount = stringAdapter.fromJson(reader)
                    if (followerCount == null) {
                        throw Util.unexpectedNull("followerCount", "followerCount", reader)
                    }
                    mask = mask and -17
                }
                5 -> {
                    socialType = stringAdapter.fromJson(reader)
                    if (socialType == null) {
                        throw Util.unexpectedNull("socialType", "socialType", reader)
                    }
                    mask = mask and -33
                }
                6 -> {
                    isClickable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isClickable", "isClickable", reader)
                    mask = mask and -65
                }
                7 -> {
                    facebookPages = facebookPagesAdapter.fromJson(reader)
                    mask = mask and -129
                }
                8 -> {
                    sdkImage = nullableStringAdapter.fromJson(reader)
                    mask = mask and -257
                }
                9 -> {
                    info = nullableStringAdapter.fromJson(reader)
                    mask = mask and -513
                }
                10 -> {
                    pageID = nullableStringAdapter.fromJson(reader)
                    mask = mask and -1025
                }
                11 -> {
                    influencerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("influencerId", "influencerId", reader)
                    mask = mask and -2049
                }
            }
        }
        reader.endObject()
        // -4096 has bits 0 to 11 cleared and all higher bits set, which means all twelve keys were
        // read.
        if (mask == -4096) {
            // The casts cannot fail here, because each required key whose bit is cleared has
            // passed its null check.
            return SocialConnect(
                image_avatar = imageAvatar as String,
                social_media_name = socialMediaName,
                full_name = fullName as String,
                isConnected = isConnected,
                followerCount = followerCount as String,
                socialType = socialType as String,
                isClickable = isClickable,
                facebookPages = facebookPages,
                sdkImage = sdkImage,
                info = info,
                pageID = pageID,
                influencerId = influencerId
            )
        }
        val localConstructor: Constructor<SocialConnect>? = this.constructorRef
        // The parameter list mirrors SocialConnect's twelve properties in order, followed by an
        // Int mask and the marker type that Kotlin uses for a constructor with default arguments;
        // changing SocialConnect's constructor means changing this list too.
        val constructor = localConstructor ?: SocialConnect::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.java, String::class.java, String::class.java, Boolean::class.java, FacebookPages::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // A set bit in mask tells the constructor to replace that argument with its default. For
        // example, with only image_avatar and full_name present, mask is -1 and -2 and -5, which
        // is -6, so every field except bits 0 and 2 takes its default.
        return constructor.newInstance(
            imageAvatar,
            socialMediaName,
            fullName,
            isConnected,
            followerCount,
            socialType,
            isClickable,
            facebookPages,
            sdkImage,
            info,
            pageID,
            influencerId,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, connect: SocialConnect?) {
        // A null value throws NullPointerException with this message instead of writing JSON null.
        val value = Objects.requireNonNull<SocialConnect>(connect, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("image_avatar")
        stringAdapter.toJson(writer, value.image_avatar)
        writer.name("social_media_name")
        nullableStringAdapter.toJson(writer, value.social_media_name)
        writer.name("full_name")
        stringAdapter.toJson(writer, value.full_name)
        writer.name("isConnected")
        booleanAdapter.toJson(writer, value.isConnected)
        writer.name("followerCount")
        stringAdapter.toJson(writer, value.followerCount)
        writer.name("socialType")
        stringAdapter.toJson(writer, value.socialType)
        writer.name("isClickable")
        booleanAdapter.toJson(writer, value.isClickable)
        writer.name("facebookPages")
        facebookPagesAdapter.toJson(writer, value.facebookPages)
        writer.name("sdkImage")
        nullableStringAdapter.toJson(writer, value.sdkImage)
        writer.name("info")
        nullableStringAdapter.toJson(writer, value.info)
        writer.name("pageID")
        nullableStringAdapter.toJson(writer, value.pageID)
        writer.name("influencerId")
        intAdapter.toJson(writer, value.influencerId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SocialConnect)"
    }
}
