/*
 * Reads and writes Result as JSON, mapping the keys media and hasaudio to the properties medias
 * and isHasAudio. fromJson records in the bit mask mask1 which of the nine keys it saw. If all
 * nine were present, it calls the primary constructor; otherwise it calls the Kotlin synthetic
 * defaults constructor by reflection, so absent properties take their declared defaults. That
 * reflected constructor is looked up once and kept in constructorCache.
 */
package com.alrato.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
    /**
     * The position of each key is both the index selectName returns and the case number in
     * fromJson, so keys cannot be reordered here alone.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created", "url", 
        "media",
        "itemUrl", "composite", "hasaudio", "title", "id", "tags")
  
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "created")
  
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")
  
    private val mediaListAdapter: JsonAdapter<List<MediaCollection>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MediaCollection::class.java),
        emptySet(), "medias")
  
    private val mediaAdapter: JsonAdapter<Media?> = moshi.adapter(Media::class.java,
        emptySet(), "composite")
  
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isHasAudio")
  
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "tags")
  
    /**
     * Volatile makes a constructor stored by one thread visible to the others; a race at most
     * repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<Result>? = null
  
    override fun fromJson(reader: JsonReader): Result {
        var created: Float? = 0f
        var url: String? = null
        var medias: List<MediaCollection>? = null
        var itemUrl: String? = null
        var composite: Media? = null
        var isHasAudio: Boolean? = false
        var title: String? = null
        var id: String? = null
        var tags: List<String>? = null
        // mask1 starts with every bit set, and bit n is cleared when the key with index n is read,
        // so bit 0 is created and bit 8 is tags.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    created = floatAdapter.fromJson(reader)
                    // created and hasaudio are non-null, so an explicit JSON null throws here
                    // instead of falling back to the default.
                    if (created == null) {
                        throw Util.unexpectedNull("created", "created", reader)
                }
          
          mask1 = mask1 and 0xFFFFFFFE.toInt()
          }
        1 -> {
        url = stringAdapter.fromJson(reader)
        mask1 = mask1 and 0xFFFFFFFD.toInt()
        }
        2 -> {
        medias = mediaListAdapter.fromJson(reader)
        mask1 = mask1 and 0xFFFFFFFB.toInt()
        }
        3 -> {
        itemUrl = stringAdapter.fromJson(reader)
        mask1 = mask1 and 0xFFFFFFF7.toInt()
        }
        4 -> {
        composite = mediaAdapter.fromJson(reader)
        mask1 = mask1 and 0xFFFFFFEF.toInt()
        }
        5 -> {
        isHasAudio = booleanAdapter.fromJson(reader)
        if (isHasAudio == null) {
        throw Util.unexpectedNull("isHasAudio", "hasaudio", reader)
        }
      
        mask1 = mask1 and 0xFFFFFFDF.toInt()
        }
        6 -> {
        title = stringAdapter.fromJson(reader)
        mask1 = mask1 and 0xFFFFFFBF.toInt()
        }
        7 -> {
        id = stringAdapter.fromJson(reader)
        mask1 = mask1 and 0xFFFFFF7F.toInt()
        }
        8 -> {
        tags = stringListAdapter.fromJson(reader)
        mask1 = mask1 and 0xFFFFFEFF.toInt()
        }
        -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
        }
        }
        }
        reader.endObject()
        // 0xFFFFFE00 has exactly the low nine bits clear, meaning every key was present; for
        // example, JSON with only url and title leaves mask1 at 0xFFFFFFBD and takes the
        // reflective path.
        return if (mask1 == 0xFFFFFE00.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        Result(
        created = created!!,
        url = url,
        medias = medias,
        itemUrl = itemUrl,
        composite = composite,
        isHasAudio = isHasAudio!!,
        title = title,
        id = id,
        tags = tags,
        )
        } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorCache?:Result::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType, String::class.java, List::class.java, String::class.java, Media::class.java, Boolean::class.javaPrimitiveType, String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorCache = it }
        // For each parameter whose mask bit is still set, the constructor ignores the passed value
        // and uses the declared default; the trailing null fills the DefaultConstructorMarker
        // slot.
        localConstructor.newInstance(
        created ?: 0f,
        url,
        medias,
        itemUrl,
        composite,
        isHasAudio ?: false,
        title,
        id,
        tags,
        mask1,
        null,
        )
        }
    }
  
    /**
     * Writes every key in the same order as options, using media and hasaudio as the JSON names.
     */
    override fun toJson(writer: JsonWriter, value: Result?) {
    if (value == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
  
    writer.beginObject()
    writer.name("created")
    floatAdapter.toJson(writer, value.created)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("media")
    mediaListAdapter.toJson(writer, value.medias)
    writer.name("itemUrl")
    stringAdapter.toJson(writer, value.itemUrl)
    writer.name("composite")
    mediaAdapter.toJson(writer, value.composite)
    writer.name("hasaudio")
    booleanAdapter.toJson(writer, value.isHasAudio)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("tags")
    stringListAdapter.toJson(writer, value.tags)
    writer.endObject()
  }
  
    /**
     * The capacity 28 equals the length of GeneratedJsonAdapter(Result): 21 + 6 + 1.
     */
    override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Result").append(')')
  }
}
