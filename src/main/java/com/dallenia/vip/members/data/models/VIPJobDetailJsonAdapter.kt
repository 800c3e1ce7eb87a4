/*
 * Converts VIPJobDetail objects to and from JSON objects with 24 fixed keys, using Moshi. Reading
 * walks the object once. Each recognized key is matched by its position in options and stored in a
 * local variable. One bit of a mask is cleared for each key seen. When the object ends, the mask
 * decides the path: the Kotlin constructor is called directly if every key appeared, and otherwise
 * a reflectively found defaults constructor fills in the missing ones. Writing emits the same 24
 * keys in the same order, passing each value to one of four adapters built once from the Moshi
 * instance given to the constructor.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VIPJobDetailJsonAdapter(moshi: Moshi) : JsonAdapter<VIPJobDetail>() {
  /**
   * The order of these keys sets the index that selectName returns in fromJson and the mask bit
   * each key clears: index n clears bit 1 shl n, so survey_category_id at index 7 clears 0x80.
   * Reordering these names means renumbering both the when branches and the masks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("job_type",
      "client_name", "brand_name", "jobName", "webviewJobSubmission", "jobImage",
      "description", "survey_category_id", "created_by", "start_date", "end_date",
      "createdByName", "editedByName", "updated_at", "paymentTypeImage", "payment_type",
      "payment_value", "currency_type", "paymentString", "isActive", "hasApplied",
      "isExternalSurvey", "webviewJobDetail", "survey_button")

  /**
   * Shared by every nullable string key, so a JSON null here simply yields a null property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "jobType")

  /**
   * This Int adapter and the String and Boolean adapters below return null for a JSON null, which
   * fromJson turns into an exception because the matching properties cannot hold null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "surveyCategoryId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentValue")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isExternalSurvey")

  /**
   * Caches the reflective constructor across calls. Volatile makes a stored value visible to other
   * threads, and a race only means that more than one thread performs the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VIPJobDetail>? = null

  /**
   * The 34 only sets the builder's starting capacity; the result is fixed text naming
   * VIPJobDetail.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("VIPJobDetail").append(')') }

  /**
   * Reads one JSON object into a VIPJobDetail. Keys absent from the input take the class's
   * declared defaults, and keys present with null are kept as null only for nullable properties.
   */
  override fun fromJson(reader: JsonReader): VIPJobDetail {
    var jobType: String? = null
    var clientName: String? = null
    var brandName: String? = null
    var jobName: String? = null
    var webviewJobSubmission: String? = null
    var jobImage: String? = null
    var description: String? = null
    // These non-null fields start at 0 or false. If the key never appears, that value is still
    // passed, but its mask bit stays set, so the class default is used instead.
    var surveyCategoryId: Int? = 0
    var createdBy: Int? = 0
    var startDate: String? = null
    var endDate: String? = null
    var createdByName: String? = null
    var editedByName: String? = null
    var updatedAt: String? = null
    var paymentTypeImage: String? = null
    var paymentType: String? = null
    var paymentValue: String? = null
    var currencyType: String? = null
    var paymentString: String? = null
    var isActive: Int? = 0
    var hasApplied: Int? = 0
    var isExternalSurvey: Boolean? = false
    var webviewJobDetail: String? = null
    var surveyButtonLabel: String? = null
    // All 32 bits start set. Each of the 24 keys clears only its own bit, so the top 8 bits are
    // never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any key not listed there. A
      // repeated key is read again and its later value replaces the earlier one; its bit is
      // already clear.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name, even when the value is
          // a nested object or array.
          reader.skipValue()
        }
        0 -> {
          jobType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          clientName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          brandName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          jobName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          webviewJobSubmission = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          jobImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // A JSON null for this key throws an exception naming both the property and the JSON key
          // instead of storing null. The same holds for the other Int, String and Boolean keys.
          surveyCategoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surveyCategoryId",
              "survey_category_id", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          createdBy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdBy",
              "created_by", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          startDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          endDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          createdByName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          editedByName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          paymentTypeImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          paymentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          // payment_value is the only string key that rejects null.
          paymentValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentValue",
              "payment_value", reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          currencyType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          paymentString = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          isActive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive", "isActive",
              reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          hasApplied = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasApplied",
              "hasApplied", reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          isExternalSurvey = booleanAdapter.fromJson(reader) ?:
                          throw Util.unexpectedNull("isExternalSurvey", "isExternalSurvey", reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          webviewJobDetail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          surveyButtonLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
      }
    }
    reader.endObject()
    // If all 24 keys were seen, only the top 8 bits remain, so mask0 equals 0xff000000 as an Int.
    // Every non-null local was then assigned from a non-null read, so the !! operators and the
    // cast below cannot fail.
    return if (mask0 == 0xff000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      VIPJobDetail(
          jobType = jobType,
          clientName = clientName,
          brandName = brandName,
          jobName = jobName,
          webViewJobSubmission = webviewJobSubmission,
          jobImage = jobImage,
          description = description,
          surveyCategoryId = surveyCategoryId!!,
          createdBy = createdBy!!,
          startDate = startDate,
          endDate = endDate,
          createdByName = createdByName,
          editedByName = editedByName,
          updatedAt = updatedAt,
          paymentTypeImage = paymentTypeImage,
          paymentType = paymentType,
          paymentValue = paymentValue as String,
          currencyType = currencyType,
          paymentString = paymentString,
          isActive = isActive!!,
          hasApplied = hasApplied!!,
          isExternalSurvey = isExternalSurvey!!,
          webViewJobDetail = webviewJobDetail,
          surveyButtonLabel = surveyButtonLabel
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<VIPJobDetail> = this.constructorRef ?:
          VIPJobDetail::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
        // Stored after the first lookup, so later objects with missing keys reuse the same
        // constructor.
        this.constructorRef = it
      }
      // The last two arguments are the mask and null for the marker parameter. Each set bit tells
      // the defaults constructor to use the declared default for that parameter. For example, if
      // only description is missing, mask0 is 0xff000040, and only bit 0x40 (index 6) selects a
      // default.
      localConstructor.newInstance(
          jobType,
          clientName,
          brandName,
          jobName,
          webviewJobSubmission,
          jobImage,
          description,
          surveyCategoryId,
          createdBy,
          startDate,
          endDate,
          createdByName,
          editedByName,
          updatedAt,
          paymentTypeImage,
          paymentType,
          paymentValue,
          currencyType,
          paymentString,
          isActive,
          hasApplied,
          isExternalSurvey,
          webviewJobDetail,
          surveyButtonLabel,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property under the same key names that fromJson reads, so its output can be read
   * back by fromJson. A null value itself is rejected with an exception rather than written.
   */
  override fun toJson(writer: JsonWriter, value_: VIPJobDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in options order, each followed by its value from the same adapter fromJson
    // uses for that key.
    writer.name("job_type")
    nullableStringAdapter.toJson(writer, value_.jobType)
    writer.name("client_name")
    nullableStringAdapter.toJson(writer, value_.clientName)
    writer.name("brand_name")
    nullableStringAdapter.toJson(writer, value_.brandName)
    writer.name("jobName")
    nullableStringAdapter.toJson(writer, value_.jobName)
    writer.name("webviewJobSubmission")
    nullableStringAdapter.toJson(writer, value_.webViewJobSubmission)
    writer.name("jobImage")
    nullableStringAdapter.toJson(writer, value_.jobImage)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("survey_category_id")
    intAdapter.toJson(writer, value_.surveyCategoryId)
    writer.name("created_by")
    intAdapter.toJson(writer, value_.createdBy)
    writer.name("start_date")
    nullableStringAdapter.toJson(writer, value_.startDate)
    writer.name("end_date")
    nullableStringAdapter.toJson(writer, value_.endDate)
    writer.name("createdByName")
    nullableStringAdapter.toJson(writer, value_.createdByName)
    writer.name("editedByName")
    nullableStringAdapter.toJson(writer, value_.editedByName)
    writer.name("updated_at")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("paymentTypeImage")
    nullableStringAdapter.toJson(writer, value_.paymentTypeImage)
    writer.name("payment_type")
    nullableStringAdapter.toJson(writer, value_.paymentType)
    writer.name("payment_value")
    // paymentValue is non-null here, matching the non-null read in fromJson.
    stringAdapter.toJson(writer, value_.paymentValue)
    writer.name("currency_type")
    nullableStringAdapter.toJson(writer, value_.currencyType)
    writer.name("paymentString")
    nullableStringAdapter.toJson(writer, value_.paymentString)
    writer.name("isActive")
    intAdapter.toJson(writer, value_.isActive)
    writer.name("hasApplied")
    intAdapter.toJson(writer, value_.hasApplied)
    writer.name("isExternalSurvey")
    // isExternalSurvey is written as a JSON boolean, while isActive and hasApplied above are
    // written as numbers.
    booleanAdapter.toJson(writer, value_.isExternalSurvey)
    writer.name("webviewJobDetail")
    nullableStringAdapter.toJson(writer, value_.webViewJobDetail)
    writer.name("survey_button")
    nullableStringAdapter.toJson(writer, value_.surveyButtonLabel)
    writer.endObject()
  }
}
