/*
 * Converts between a JSON object and Recipes, mapping nine snake_case keys to the class's fields.
 * Each value is handed to a Moshi adapter built once in the constructor. fromJson collects values
 * into locals and tracks in a bit mask which keys appeared. It then builds the object either
 * through the primary constructor or through Kotlin's defaults constructor, so absent keys get the
 * class defaults. toJson writes the same nine keys back in a fixed order.
 */
package com.dallenia.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RecipesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Recipes>() {
  /**
   * Positions in this list are the indexes selectName returns and the case numbers in fromJson.
   * Bit n of the mask belongs to position n, so reordering this list means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("images", "thumb_image", "label",
      "id", "is_bookmarked", "tags", "description", "share_message", "properties")

  private val imagesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

  /**
   * One String adapter serves all five string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "thumbImage")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isBookmarked")

  private val tagsAdapter: JsonAdapter<List<Tag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")

  private val propertiesAdapter: JsonAdapter<List<Property>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Property::class.java), emptySet(), "properties")

  @Volatile
  private var cachedConstructor: Constructor<Recipes>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(Recipes)"

  public override fun fromJson(reader: JsonReader): Recipes {
    var images: List<String>? = null
    var thumbImage: String? = null
    var label: String? = null
    var id: String? = null
    var isBookmarked: Boolean? = null
    var tags: List<Tag>? = null
    var description: String? = null
    var shareMessage: String? = null
    var properties: List<Property>? = null
    // Starts with all 32 bits set, and each key that is read clears its bit. A key given as JSON
    // null still clears its bit, so the field becomes null rather than its default, such as the
    // empty string.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          images = imagesAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          thumbImage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          label = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          isBookmarked = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          tags = tagsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          shareMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          properties = propertiesAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
      }
    }
    reader.endObject()
    // Every field was present: call the primary constructor, otherwise let the defaults constructor fill the gaps.
    if (mask0 == 0xFFFFFE00.toInt()) {
      return Recipes(
        images = images,
        thumbImage = thumbImage,
        label = label,
        id = id,
        isBookmarked = isBookmarked,
        tags = tags,
        description = description,
        shareMessage = shareMessage,
        properties = properties
      )
    } else {
      val localConstructor: Constructor<Recipes>? = this.cachedConstructor
      val constructor: Constructor<Recipes> = localConstructor ?:
          Recipes::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          List::class.java, String::class.java, String::class.java, List::class.java,
          kotlin.Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // The trailing arguments are the mask, whose set bits select defaults, and null for the
      // marker parameter that only distinguishes this constructor's signature.
      return constructor.newInstance(
        images,
        thumbImage,
        label,
        id,
        isBookmarked,
        tags,
        description,
        shareMessage,
        properties,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, recipes: Recipes?) {
    if (recipes == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written even when its value is null. Whether such a name actually appears in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("images")
    imagesAdapter.toJson(writer, recipes.images)
    writer.name("thumb_image")
    stringAdapter.toJson(writer, recipes.thumbImage)
    writer.name("label")
    stringAdapter.toJson(writer, recipes.label)
    writer.name("id")
    stringAdapter.toJson(writer, recipes.id)
    writer.name("is_bookmarked")
    booleanAdapter.toJson(writer, recipes.isBookmarked)
    writer.name("tags")
    tagsAdapter.toJson(writer, recipes.tags)
    writer.name("description")
    stringAdapter.toJson(writer, recipes.description)
    writer.name("share_message")
    stringAdapter.toJson(writer, recipes.shareMessage)
    writer.name("properties")
    propertiesAdapter.toJson(writer, recipes.properties)
    writer.endObject()
  }
}
