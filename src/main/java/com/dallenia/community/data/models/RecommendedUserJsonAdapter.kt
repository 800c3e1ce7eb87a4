/*
 * Converts RecommendedUser to and from JSON objects with Moshi, sharing one adapter across every
 * nullable string field and using another for the int is_verified field. fromJson collects values
 * into locals and clears one mask bit per key seen. It then calls the constructor directly when
 * all twelve keys were present, or otherwise a reflectively found defaults constructor, which is
 * looked up once and cached. toJson writes the fields back under the same key names.
 */
package com.dallenia.community.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER FOR SERIALIZING MODEL OBJECTS TO/FROM JSON CODE USING MOSHI.
 */
class RecommendedUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendedUser>() {
  /**
   * A name's position in this list is the index selectName returns, so the when branches 0 to 11
   * depend on this order; each entry is the JSON key, not the Kotlin property name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "url", "slug", "fullname", "tagline", "image", "location", "is_verified",
      "designation", "designation_type", "designation_color_code",
      "designation_text_color_code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "isVerified")

  @Volatile
  private var constructorRef: Constructor<RecommendedUser>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RecommendedUser").append(')') }

  override fun fromJson(reader: JsonReader): RecommendedUser {
    var id: String? = null
    var url: String? = null
    var slug: String? = null
    var fullname: String? = null
    var tagline: String? = null
    var image: String? = null
    var location: String? = null
    var isVerified: Int = 0
    var designation: String? = null
    var designationType: String? = null
    var designationColorCode: String? = null
    var designationTextColorCode: String? = null
    // Starts with all 32 bits set; bit i is cleared when the key for parameter i is read, so a bit
    // still set marks a parameter that should take its default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // 0xFFFFFFFE has only bit 0 clear, so this clears the id bit; each later branch clears
          // the next bit up.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          fullname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          tagline = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          location = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          // An explicit JSON null for is_verified throws, while a missing key leaves isVerified at
          // 0 through the defaults path.
          isVerified = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVerified",
              "is_verified", reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          designation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          designationType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          designationColorCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          designationTextColorCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
      }
    }
    reader.endObject()
    // Only the twelve low bits stand for parameters, so when every key was seen the mask is
    // 0xFFFFF000; with url missing, bit 1 stays set, the mask is 0xFFFFF002, and control takes the
    // reflective path.
    if (mask0 == 0xFFFFF000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RecommendedUser(
          id = id,
          url = url,
          slug = slug,
          fullname = fullname,
          tagline = tagline,
          image = image,
          location = location,
          isVerified = isVerified,
          designation = designation,
          designationType = designationType,
          designationColorCode = designationColorCode,
          designationTextColorCode = designationTextColorCode
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructorRef: Constructor<RecommendedUser> = constructorRef
        ?: RecommendedUser::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { constructorRef = it }
    // The defaults constructor takes the twelve values, then mask0, whose set bits tell it which
    // parameters to replace with their defaults, then a null marker; a key present with a null
    // value still clears its bit and passes null.
    return localConstructorRef.newInstance(
        id,
        url,
        slug,
        fullname,
        tagline,
        image,
        location,
        isVerified,
        designation,
        designationType,
        designationColorCode,
        designationTextColorCode,
        mask0,
        null
    )
  }

  /**
   * Writes the keys in options order; for a null string field the nullable adapter calls
   * writer.nullValue, so whether that key appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: RecommendedUser?) {
    // A null value is rejected here; callers that need null output must wrap this adapter with
    // nullSafe().
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("fullname")
    nullableStringAdapter.toJson(writer, value.fullname)
    writer.name("tagline")
    nullableStringAdapter.toJson(writer, value.tagline)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.name("is_verified")
    intAdapter.toJson(writer, value.isVerified)

    writer.name("designation")
    nullableStringAdapter.toJson(writer, value.designation)
    writer.name("designation_type")
    nullableStringAdapter.toJson(writer, value.designationType)
    writer.name("designation_color_code")
    nullableStringAdapter.toJson(writer, value.designationColorCode)
    writer.name("designation_text_color_code")
    nullableStringAdapter.toJson(writer, value.designationTextColorCode)
    writer.endObject()
  }
}
