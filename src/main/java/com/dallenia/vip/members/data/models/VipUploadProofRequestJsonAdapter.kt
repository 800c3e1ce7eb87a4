/*
 * Converts VipUploadProofRequest to and from a JSON object with five keys, leaving out the two
 * transient paths. While reading, a bitmask records which keys appeared. When all five appear, the
 * normal constructor is called. Otherwise the Kotlin synthetic defaults constructor is found by
 * reflection and cached, and the mask picks defaults for the missing values.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VipUploadProofRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VipUploadProofRequest>() {
    /**
     * The indexes here match the when branches in fromJson: 0 for "id" through 4 for
     * "content_type".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
          "image_name", "social_name", "job", "content_type")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
          "id")

    /**
     * One nullable String adapter is shared by all four text fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
          "imageName")

    @Volatile
    private var constructorCache: Constructor<VipUploadProofRequest>? = null

    override fun fromJson(reader: JsonReader): VipUploadProofRequest {
        var id: Int? = null
        var imageName: String? = null
        var socialName: String? = null
        var job: String? = null
        var contentType: String? = null
        // Every bit starts set, meaning "use default"; reading key i clears bit i, even when its
        // value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped here.
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    imageName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    socialName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    job = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    contentType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()
        // With all five keys read, only bits 0 to 4 are cleared, which leaves 0xffffffe0.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults have values, invoke the constructor.
            return VipUploadProofRequest(
                  id = id,
                  imageName = imageName,
                  socialName = socialName,
                  job = job,
                  contentType = contentType)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<VipUploadProofRequest> =
                  this.constructorCache
                  ?: VipUploadProofRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Example: if only "id" and "job" are present, bits 0 and 3 are cleared, leaving
            // 0xfffffff6. Bits 1, 2 and 4 make the constructor use defaults for imageName,
            // socialName and contentType, and bits 5 and 6 stay set so both paths default too.
            return localConstructor.newInstance(
                  id,
                  imageName,
                  socialName,
                  job,
                  contentType,
                  null,
                  null,
                  mask0,
                  null)
        }
    }

    /**
     * Rejects a null value outright; null fields inside a non-null value are handed to the field
     * adapters like any other value.
     */
    override fun toJson(writer: JsonWriter, value: VipUploadProofRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("image_name")
        stringAdapter.toJson(writer, value.imageName)
        writer.name("social_name")
        stringAdapter.toJson(writer, value.socialName)
        writer.name("job")
        stringAdapter.toJson(writer, value.job)
        writer.name("content_type")
        stringAdapter.toJson(writer, value.contentType)
        writer.endObject()
    }

    /**
     * 43 is the exact length of "GeneratedJsonAdapter(VipUploadProofRequest)".
     */
    override fun toString(): String = buildString(
          43) {
        append("GeneratedJsonAdapter(").append("VipUploadProofRequest").append(')')
    }
}
