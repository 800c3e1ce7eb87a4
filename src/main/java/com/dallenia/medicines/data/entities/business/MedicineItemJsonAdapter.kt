/*
 * Reads and writes MedicineItem as a JSON object with ten fixed keys, handing each value to a
 * per-type adapter obtained from Moshi. fromJson records in a bitmask which defaulted fields
 * appeared. It then either calls the primary constructor directly or falls back through reflection
 * to Kotlin's synthetic defaults constructor, which it caches after the first lookup. toJson
 * writes every key in a fixed order whatever the values are.
 */
package com.dallenia.medicines.data.entities.business

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MedicineItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MedicineItem>() {
  /**
   * The index order here is the order the when branches in fromJson expect; selectName returns -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "prescription", "otc", "side_effects", "permissions", "permissionList", "caution", "share_url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Shared by permissions and permissionList, since both have the same type.
   */
  private val permissionsAdapter: JsonAdapter<List<PermissionItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, PermissionItem::class.java), emptySet(), "permissions")

  /**
   * Filled lazily on the first fromJson call that lacks a defaulted field. It is volatile so other
   * threads see the stored reference, though two threads may each look it up before one stores it.
   */
  @Volatile
  private var constructorRef: Constructor<MedicineItem>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MedicineItem").append(')')
  }

  override fun fromJson(reader: JsonReader): MedicineItem {
    var result: MedicineItem? = null
    // Every bit starts set, and each defaulted field clears its own bit when its key appears: id
    // is bit 0 through side_effects at bit 5, caution is bit 8 and share_url is bit 9. Bits 6 and
    // 7 are never cleared.
    var mask0 = -1
    reader.beginObject()
    var id: Int? = 0
    var name: String? = null
    var description: String? = null
    var prescription: Int? = 0
    var otc: Int? = 0
    var side_effects: String? = null
    var permissions: List<PermissionItem>? = null
    var permissionList: List<PermissionItem>? = null
    var caution: String? = null
    var share_url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          // An explicit JSON null for a non-null field throws; only a missing key falls back to
          // the default. A repeated key overwrites the earlier value.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          prescription = intAdapter.fromJson(reader)
          if (prescription == null) {
            throw Util.unexpectedNull("prescription", "prescription", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          otc = intAdapter.fromJson(reader)
          if (otc == null) {
            throw Util.unexpectedNull("otc", "otc", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          side_effects = stringAdapter.fromJson(reader)
          if (side_effects == null) {
            throw Util.unexpectedNull("side_effects", "side_effects", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            permissions = permissionsAdapter.fromJson(reader)
        }
        7 -> {
            permissionList = permissionsAdapter.fromJson(reader)
        }
        8 -> {
          caution = stringAdapter.fromJson(reader)
          if (caution == null) {
            throw Util.unexpectedNull("caution", "caution", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          share_url = stringAdapter.fromJson(reader)
          if (share_url == null) {
            throw Util.unexpectedNull("share_url", "share_url", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffcc0 is the mask with all eight defaulted bits cleared, so this branch runs only when
    // every such key was present. For example, input with only id and name leaves 0xfffffffc and
    // takes the reflective path.
    if (mask0 == 0xfffffcc0.toInt()) {
      result = MedicineItem(
          id = id!!,
          name = name as String,
          description = description as String,
          prescription = prescription!!,
          otc = otc!!,
          side_effects = side_effects as String,
          permissions = permissions,
        permissionList = permissionList,
          caution = caution as String,
          share_url = share_url as String
      )
    } else {
      // The synthetic constructor takes the ten values plus the mask and a marker. Parameters
      // whose bit is still set get their declared default instead of the null or placeholder
      // passed here.
      @Suppress("UNCHECKED_CAST") var constructorRef = this.constructorRef
      if (constructorRef == null) {
        constructorRef =
            MedicineItem::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
            String::class.java, Int::class.java, Int::class.java, String::class.java,
            List::class.java, List::class.java, String::class.java, String::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorRef
      }
      result = constructorRef.newInstance(
          id,
          name,
          description,
          prescription,
          otc,
          side_effects,
          permissions,
          permissionList,
          caution,
          share_url,
          mask0,
          null
      )
    }
    return result
  }

  /**
   * Every key is written on each call in declaration order; reading back does not depend on that
   * order, since fromJson dispatches by name.
   */
  override fun toJson(writer: JsonWriter, value: MedicineItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("prescription")
    intAdapter.toJson(writer, value.prescription)
    writer.name("otc")
    intAdapter.toJson(writer, value.otc)
    writer.name("side_effects")
    stringAdapter.toJson(writer, value.side_effects)
    writer.name("permissions")
    permissionsAdapter.toJson(writer, value.permissions)
    writer.name("permissionList")
    permissionsAdapter.toJson(writer, value.permissionList)
    writer.name("caution")
    stringAdapter.toJson(writer, value.caution)
    writer.name("share_url")
    stringAdapter.toJson(writer, value.share_url)
    writer.endObject()
  }
}
