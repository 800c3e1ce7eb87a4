/*
 * Reads and writes MediaTagEntity as a JSON object with "key" and "label" properties, using Moshi.
 * fromJson matches names through the Options table, reads each value with a String adapter, and
 * records in a bit mask whether "label" appeared. If it did, the entity is built with its normal
 * constructor. If not, a reflected default-argument constructor, looked up once and then cached,
 * lets Kotlin supply label's default. toJson writes both names in a fixed order, label included
 * when it is null.
 */
package app.engine.database.media.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaTagEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MediaTagEntity>() {
  /**
   * The index order here (0 = key, 1 = label) is what selectName returns and what the when
   * branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "label")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  @Volatile
  private var constructorCache: Constructor<MediaTagEntity>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MediaTagEntity)"

  override fun fromJson(reader: JsonReader): MediaTagEntity {
    var key: String? = null
    var label: String? = null
    var mask0 = -1
    reader.beginObject() 
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("key", "key", reader) 
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
          // Marks "label" as explicitly present so its default is not applied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue() 
        }
      }
    }
    reader.endObject()
    // Example: {"key":"a"} leaves mask0 at -1, so this test fails and the default-argument path
    // runs. With "label" present, -1 and 0xfffffffd gives -3, which equals 0xfffffffd.toInt().
    if (mask0 == 0xfffffffd.toInt()) {
      return MediaTagEntity(
          key = key ?: throw Util.missingProperty("key", "key", reader),
          label = label
      )
    } else {
      val localConstructor: Constructor<MediaTagEntity> = this.constructorCache ?:
          MediaTagEntity::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorCache = it }
      return localConstructor.newInstance(
          key ?: throw Util.missingProperty("key", "key", reader),
          label,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MediaTagEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.endObject()
  }
}
