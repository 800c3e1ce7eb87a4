/*
 * Converts CheckListItem to and from a JSON object with the keys item_id, value, checked,
 * category_title, users_checked and background_color. fromJson matches each key against the
 * options table, reads its value with the adapter for that type and records which keys appeared in
 * a bit mask. When every key is present it calls the constructor directly. Otherwise it passes the
 * mask to Kotlin's default-argument constructor so absent fields keep their declared defaults.
 * toJson always writes all six keys in a fixed order.
 */
package com.dallenia.checklist.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckListItemJsonAdapter(moshi: Moshi) : JsonAdapter<CheckListItem>() {
  /**
   * The index of each name here is the number selectName returns, and the when branches in
   * fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "item_id", "value", "checked", "category_title", "users_checked",
      "background_color")

  private val itemIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "itemId")

  /**
   * Shared by all four string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  private val checkedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "checked")

  /**
   * Caches the reflective constructor lookup so only the first read with missing keys pays for it.
   */
  @Volatile
  private var constructorRef: Constructor<CheckListItem>? = null

  override fun fromJson(reader: JsonReader): CheckListItem {
    // Starts with every bit set, and each key found clears its own bit, 0x01 for item_id up to
    // 0x20 for background_color.
    var mask = -1
    var itemId: Int? = null
    var value: String? = null
    var checked: Boolean? = false
    var categoryTitle: String? = null
    var usersChecked: String? = null
    var backgroundColor: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          itemId = itemIdAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          value = stringAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          // A JSON null for checked is rejected because the property is a non-null Boolean.
          checked = checkedAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("checked", "checked", reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          categoryTitle = stringAdapter.fromJson(reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          usersChecked = stringAdapter.fromJson(reader)
          mask = mask and 0x00000010.inv()
        }
        5 -> {
          backgroundColor = stringAdapter.fromJson(reader)
          mask = mask and 0x00000020.inv()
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
    if (mask == 0xffffffc0.toInt()) {
      return CheckListItem(
          itemId = itemId,
          value = value,
          checked = checked!!,
          categoryTitle = categoryTitle,
          usersChecked = usersChecked,
          backgroundColor = backgroundColor
      )
    } else {
      // A set bit in the mask tells Kotlin's default-argument constructor to use the default for
      // that parameter. For example, JSON without "checked" leaves the mask at 0xffffffc4, so
      // checked becomes false.
      val localConstructor: Constructor<CheckListItem> = this.constructorRef ?:
          CheckListItem::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(itemId, value, checked, categoryTitle, usersChecked,
          backgroundColor, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CheckListItem?) {
    // Only non-null items can be written. Callers with nullable values need the nullSafe wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("item_id")
    itemIdAdapter.toJson(writer, value_.itemId)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("checked")
    checkedAdapter.toJson(writer, value_.checked)
    writer.name("category_title")
    stringAdapter.toJson(writer, value_.categoryTitle)
    writer.name("users_checked")
    stringAdapter.toJson(writer, value_.usersChecked)
    writer.name("background_color")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("CheckListItem").append(')')
    }

}
