/*
 * Reads and writes CheckList as a JSON object with the keys category_id, category_title and items.
 * Reading delegates items to a list adapter, which in turn uses whatever adapter Moshi supplies
 * for CheckListItem. A bit mask records which keys were seen. If all three were present, the
 * normal constructor is used. Otherwise Kotlin's default-argument constructor fills the absent
 * properties with their defaults.
 */
package com.dallenia.checklist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckListJsonAdapter(moshi: Moshi) : JsonAdapter<CheckList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category_id", "category_title",
      "items")

  private val categoryIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "categoryId")

  private val categoryTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "categoryTile")

  /**
   * Builds a List<CheckListItem> type so Moshi resolves an adapter for the element type.
   */
  private val itemsAdapter: JsonAdapter<List<CheckListItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CheckListItem::class.java),
      emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<CheckList>? = null

  override fun fromJson(reader: JsonReader): CheckList {
    // Bits 0x1, 0x2 and 0x4 stand for category_id, category_title and items. Each is cleared when
    // its key is read, so all three present gives 0xfffffff8.
    var mask = -1
    var categoryId: Int? = null
    var categoryTitle: String? = null
    var items: List<CheckListItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categoryId = categoryIdAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          categoryTitle = categoryTitleAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          items = itemsAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field was present, so no defaults are needed
    if (mask == 0xfffffff8.toInt()) {
      return CheckList(
          categoryId = categoryId,
          categoryTile = categoryTitle,
          items = items
      )
    } else {
      // Looked up once and cached. The trailing Int is the mask of parameters to default. For
      // example, JSON with only category_id leaves bits 0x2 and 0x4 set, so categoryTile and items
      // take their defaults.
      val localConstructor: Constructor<CheckList> = this.constructorRef ?:
          CheckList::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(categoryId, categoryTitle, items, mask, null)
    }
  }

  /**
   * Writes every key, even when its property is null.
   */
  override fun toJson(writer: JsonWriter, value_: CheckList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_id")
    categoryIdAdapter.toJson(writer, value_.categoryId)
    writer.name("category_title")
    categoryTitleAdapter.toJson(writer, value_.categoryTile)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("CheckList").append(')')
    }

}
