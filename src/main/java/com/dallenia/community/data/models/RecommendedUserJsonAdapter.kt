package com.dallenia.community.data.models

import g.y.a.f_2
import g.y.a.i_2
import g.y.a.p_2
import g.y.a.s_2
import g.y.a.w.c_2
import java.lang.reflect.Constructor

/**
 * ADAPTER FOR SERIALIZING MODEL OBJECTS TO/FROM JSON CODE USING MOSHI.
 */
class RecommendedUserJsonAdapter(
  moshi: s_2
) : f_2<RecommendedUser>() {
  /**
   * A name's index here is its branch number in fromJson and the mask bit it clears, so this order
   * must stay aligned with the when branches and the constructor parameters.
   */
  private val options: i_2.a = i_2.a.a(
      "id", "url", "slug", "fullname", "tagline", "image", "location", "is_verified",
      "designation", "designation_type", "designation_color_code",
      "designation_text_color_code")

  private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java,
      emptySet(), "id")

  private val intAdapter: f_2<Int> = moshi.f(Int::class.javaPrimitiveType, emptySet(),
      "isVerified")

  /**
   * Resolved on first use that needs defaults; concurrent first calls may each look it up, but
   * they find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RecommendedUser>? = null

  /**
   * Capacity 37 is the exact length of "GeneratedJsonAdapter(RecommendedUser)": 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RecommendedUser").append(')') }

  override fun fromJson(reader: i_2): RecommendedUser {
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
    // Starts with all bits set. Each name read clears bit i for option index i, even when its
    // value is JSON null. Example: only "id" and "is_verified" present leaves 0xFFFFFF7E.
    var mask0: Int = -1
    reader.c()
    while (reader.h()) {
      // A result of -1 matches none of the twelve names, and that branch changes no field and no
      // mask bit.
      when (reader.Q(options)) {
        -1 -> {
          reader.c0()
          reader.f0()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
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
          // Unlike the string fields, a null is_verified is rejected rather than left at 0.
          isVerified = intAdapter.fromJson(reader) ?: throw c_2.t("isVerified",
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
    reader.f()
    // Equal only when all twelve low bits are cleared, meaning every key appeared and no default
    // is needed.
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
        c_2.c
    ).also { constructorRef = it }
    // Set bits in mask0 tell the synthetic constructor which parameters take their declared
    // defaults; the last argument is always null.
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

  override fun toJson(writer: p_2, value: RecommendedUser?) {
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    
    // All twelve keys are written every time, in options order.
    writer.c()
    writer.n("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.n("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.n("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.n("fullname")
    nullableStringAdapter.toJson(writer, value.fullname)
    writer.n("tagline")
    nullableStringAdapter.toJson(writer, value.tagline)
    writer.n("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.n("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.n("is_verified")
    intAdapter.toJson(writer, value.isVerified)

    writer.n("designation")
    nullableStringAdapter.toJson(writer, value.designation)
    writer.n("designation_type")
    nullableStringAdapter.toJson(writer, value.designationType)
    writer.n("designation_color_code")
    nullableStringAdapter.toJson(writer, value.designationColorCode)
    writer.n("designation_text_color_code")
    nullableStringAdapter.toJson(writer, value.designationTextColorCode)
    writer.g()
  }
}
