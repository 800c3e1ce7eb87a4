/*
 * Reads and writes ContestModel as JSON through Moshi, in the form of a generated adapter.
 * fromJson matches each key against a fixed options table, decodes its value with one of three
 * delegate adapters and clears that key's bit in a mask. When the object ends, the mask picks
 * either the primary constructor or a defaults constructor that is found by reflection and then
 * cached. toJson writes all seventeen keys back in table order.
 */
package com.dallenia.contest.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.dynamicform.data.models.FormFields
import java.io.IOException
import java.lang.reflect.Constructor

class ContestModelJsonAdapter(moshi: Moshi) : JsonAdapter<ContestModel>() {
  /**
   * The index selectName returns is the name's position in this list, so key n goes to branch n
   * and clears bit 1 shl n. Reordering or inserting a name means shifting the branches, the bit
   * values and the final 0xFFFE0000 check together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "small_description", "type", "user_stage", "image", "featured", "slug", "url", "description",
      "start_date", "end_date","disable_form","invite_text", "fields","isParticipated","is_expired")

  /**
   * The boxed Integer type gives a nullable adapter, which is shared by id, featured,
   * isParticipated and isExpired even though it is requested under the name "id".
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val fieldListAdapter: JsonAdapter<List<FormFields>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      FormFields::class.java), emptySet(), "fieldList")

  @Volatile
  private var cachedConstructor: Constructor<ContestModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"ContestModel"})"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ContestModel {
    // These locals start as null rather than at the model's defaults; mask0 records which of them
    // were actually read, not their values.
    var id: Int? = null
    var title: String? = null
    var smallDescription: String? = null
    var type: String? = null
    var userStage: String? = null
    var image: String? = null
    var featured: Int? = null
    var slug: String? = null
    var url: String? = null
    var description: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var disableForm: String? = null
    var inviteText: String? = null
    var fieldList: List<FormFields>? = null
    var isParticipated: Int? = null
    var isExpired: Int? = null
    // All 32 bits start set, and each key that is read clears its own bit, so any of bits 0 to 16
    // still at 1 marks an absent key. A key sent as JSON null still clears its bit, so that
    // property ends up null instead of its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          smallDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          userStage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          featured = intAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          slug = stringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          startDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          endDate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          disableForm = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          inviteText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          fieldList = fieldListAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          isParticipated = intAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          isExpired = intAdapter.fromJson(reader)
          mask0 = mask0 and 65536.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, nested objects included, are consumed, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all 17 keys present, bits 0 to 16 are cleared from -1, which leaves exactly 0xFFFE0000.
    if (mask0 == 0xFFFE0000.toInt()) {
      // Every field was present, so the primary constructor can be called directly.
      @Suppress("UNCHECKED_CAST")
      return ContestModel(
          id = id,
          title = title,
          smallDescription = smallDescription,
          type = type,
          userStage = userStage,
          image = image,
          featured = featured,
          slug = slug,
          url = url,
          fullDescription = description,
          startDate = startDate,
          endDate = endDate,
          disableForm = disableForm,
          inviteText = inviteText,
          fieldList = fieldList,
          isParticipated = isParticipated,
          isExpired = isExpired
      )
    }
    // Some fields were absent: the synthetic defaults constructor fills in the Kotlin defaults
    // for every bit still set in the mask.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ContestModel> = this.cachedConstructor
        ?: ContestModel::class.java.getDeclaredConstructor(Integer::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Integer::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        List::class.java,Integer::class.java,Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    // The mask tells the synthetic constructor which arguments to replace with defaults. For
    // example, with every key present except "featured", mask0 is 0xFFFE0040; bit 6 is set, so
    // featured becomes 0 whatever value is passed. The trailing null fills the marker parameter,
    // which only serves to tell this constructor's signature apart.
    return localConstructor.newInstance(
            id,
            title,
            smallDescription,
            type,
            userStage,
            image,
            featured,
            slug,
            url,
            description,
            startDate,
            endDate,
            disableForm,
            inviteText,
            fieldList,
            isParticipated,
            isExpired,
            mask0,
            null
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ContestModel?) {
    // A null model is refused rather than written as JSON null, so callers that need a null
    // written must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, null or not, under the same names fromJson reads, so the output
    // can be read back by this adapter. Whether null members appear in the text depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("small_description")
    stringAdapter.toJson(writer, value.smallDescription)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("user_stage")
    stringAdapter.toJson(writer, value.userStage)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("featured")
    intAdapter.toJson(writer, value.featured)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("description")
    stringAdapter.toJson(writer, value.fullDescription)
    writer.name("start_date")
    stringAdapter.toJson(writer, value.startDate)
    writer.name("end_date")
    stringAdapter.toJson(writer, value.endDate)
    writer.name("disable_form")
    stringAdapter.toJson(writer, value.disableForm)
    writer.name("invite_text")
    stringAdapter.toJson(writer, value.inviteText)
    writer.name("fields")
    fieldListAdapter.toJson(writer, value.fieldList)
    writer.name("isParticipated")
    intAdapter.toJson(writer, value.isParticipated)
    writer.name("is_expired")
    intAdapter.toJson(writer, value.isExpired)
    writer.endObject()
  }
}
