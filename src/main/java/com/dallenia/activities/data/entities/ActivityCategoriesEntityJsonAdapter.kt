/*
 * Converts ActivityCategoriesEntity to and from JSON with Moshi. It matches the three keys through
 * a fixed options table and hands each value to a list adapter built once from the shared Moshi
 * instance. Reading fills local variables as keys arrive, so a missing key leaves its field null.
 * Writing always emits all three keys.
 */
package com.dallenia.activities.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ActivityCategoriesEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityCategoriesEntity>() {
  /**
   * The order here sets the indexes matched in fromJson: 0 is categories, 1 activities and 2
   * filters. Reordering this list without also changing the when branches would put data in the
   * wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories", "activities",
      "filters")

  private val categoryEntitiesAdapter: JsonAdapter<List<CategoryEntity?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryEntity::class.java),
      emptySet(), "categoryEntities")

  private val activityEntityAdapter: JsonAdapter<List<ActivityEntity?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActivityEntity::class.java),
      emptySet(), "activityEntity")

  private val filtersEntityAdapter: JsonAdapter<List<FiltersEntity?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FiltersEntity::class.java),
      emptySet(), "filtersEntity")

  override fun fromJson(reader: JsonReader): ActivityCategoriesEntity {
    var categoryEntities: List<CategoryEntity?>? = null
    var activityEntity: List<ActivityEntity?>? = null
    var filtersEntity: List<FiltersEntity?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key that is not in options, so an extra key such as "sort" is
      // skipped along with its value and reading goes on. A key that appears twice keeps its later
      // value.
      when (reader.selectName(options)) {
        0 -> categoryEntities = categoryEntitiesAdapter.fromJson(reader)
        1 -> activityEntity = activityEntityAdapter.fromJson(reader)
        2 -> filtersEntity = filtersEntityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActivityCategoriesEntity(
        categoryEntities = categoryEntities,
        activityEntity = activityEntity,
        filtersEntity = filtersEntity
    )
  }

  override fun toJson(writer: JsonWriter, value: ActivityCategoriesEntity?) {
    // A null value fails fast here. Wrapping the adapter with nullSafe() writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    categoryEntitiesAdapter.toJson(writer, value.categoryEntities)
    writer.name("activities")
    activityEntityAdapter.toJson(writer, value.activityEntity)
    writer.name("filters")
    filtersEntityAdapter.toJson(writer, value.filtersEntity)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("ActivityCategoriesEntity").append(')')
  }
}
