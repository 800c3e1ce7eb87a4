/*
 * Converts between TargetMetaDataEntity instances and JSON objects with fifteen snake_case keys,
 * for Moshi. fromJson reads each recognised key through one of four delegate adapters taken from
 * the Moshi instance at construction. It records in a bitmask which keys appeared, then calls the
 * constructor directly or, if any key was missing, the reflective default-argument constructor.
 * toJson writes every property back under the same keys, using the same delegates. The only
 * mutable state is the lazily cached reflective constructor, shared across calls.
 */
package app.engine.database.tools

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [TargetMetaDataEntity].
 */
class TargetMetaDataEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TargetMetaDataEntity>() {
  /**
   * Position i in this list is the value selectName returns for that key, so the when branches in
   * fromJson must keep the same order; a new key needs both a branch and a mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "target_id",
      "target_text", "target_api_url", "target_url", "share_url", "reply_id", "title", "image",
      "source", "question_id", "data", "tracker_type", "master_product_key", "stage_number")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "target")

  /**
   * Boxed Int adapter for the nullable integer fields, so a JSON null reads as a null property and
   * not an error.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "targetId")

  private val objectAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "data")

  /**
   * Primitive Int adapter used only for stage_number; fromJson turns a null result from it into an
   * error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "stageNumber")

  /**
   * Volatile so a constructor stored by one thread is seen by others; concurrent first calls may
   * each look it up, and whichever result is stored works.
   */
  @Volatile
  private var cachedConstructor: Constructor<TargetMetaDataEntity>? = null

  override fun fromJson(reader: JsonReader): TargetMetaDataEntity {
    var target: String? = null
    var targetId: Int? = null
    var targetText: String? = null
    var targetApiUrl: String? = null
    var targetUrl: String? = null
    var shareUrl: String? = null
    var replyId: Int? = null
    var title: String? = null
    var image: String? = null
    var source: String? = null
    var questionId: Int? = null
    var data: Any? = null
    var trackerType: String? = null
    var masterProductKey: String? = null
    // Starts at 0, not null, so the primitive Int slot in the reflective call always receives an
    // Int when stage_number is absent.
    var stageNumber: Int? = 0
    // Each bit cleared marks a property read from JSON; set bits fall back to constructor defaults.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          target = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        1 -> {
          targetId = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        2 -> {
          targetText = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        3 -> {
          targetApiUrl = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        4 -> {
          targetUrl = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        5 -> {
          shareUrl = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        6 -> {
          replyId = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        7 -> {
          title = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        8 -> {
          image = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        9 -> {
          source = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        10 -> {
          questionId = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        11 -> {
          data = objectAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        12 -> {
          trackerType = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        13 -> {
          masterProductKey = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        14 -> {
          // Unlike the nullable fields, a JSON null here fails with an error that names both
          // stageNumber and stage_number.
          stageNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageNumber",
              "stage_number", reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 has bits 0 to 14 cleared, which happens only when all fifteen keys were read, so
    // no defaults are needed. For example, if only target and stage_number are present, mask1 ends
    // as 0xffffbffe and the reflective branch runs.
    return if (mask1 == 0xffff8000.toInt()) {
      @Suppress("UNCHECKED_CAST")
      TargetMetaDataEntity(target, targetId, targetText, targetApiUrl, targetUrl, shareUrl,
          replyId, title, image, source, questionId, data, trackerType, masterProductKey,
          stageNumber!!)
    } else {
      // Looks up the constructor that takes the fifteen values plus an Int mask and Kotlin's
      // default-constructor marker, then caches it so later calls skip the lookup.
      val localConstructor: Constructor<TargetMetaDataEntity> = this.cachedConstructor ?:
          TargetMetaDataEntity::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Any::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Each set bit in mask1 makes Kotlin use that parameter's declared default in place of the
      // value passed; the trailing null fills the marker slot.
      localConstructor.newInstance(target, targetId, targetText, targetApiUrl, targetUrl, shareUrl,
          replyId, title, image, source, questionId, data, trackerType, masterProductKey,
          stageNumber, mask1, null)
    }
  }

  /**
   * Writes all fifteen keys in the same order as options; a null entity throws, so callers that
   * need null output wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: TargetMetaDataEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value.target)
    writer.name("target_id")
    integerAdapter.toJson(writer, value.targetId)
    writer.name("target_text")
    stringAdapter.toJson(writer, value.targetText)
    writer.name("target_api_url")
    stringAdapter.toJson(writer, value.targetApi)
    writer.name("target_url")
    stringAdapter.toJson(writer, value.targetUrl)
    writer.name("share_url")
    stringAdapter.toJson(writer, value.shareUrl)
    writer.name("reply_id")
    integerAdapter.toJson(writer, value.replyId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("question_id")
    integerAdapter.toJson(writer, value.questionId)
    writer.name("data")
    objectAdapter.toJson(writer, value.data)
    writer.name("tracker_type")
    stringAdapter.toJson(writer, value.trackerType)
    writer.name("master_product_key")
    stringAdapter.toJson(writer, value.masterProductKey)
    writer.name("stage_number")
    intAdapter.toJson(writer, value.stageNumber)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TargetMetaDataEntity)"
}
