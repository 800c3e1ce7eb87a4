/*
 * Converts recipe network models and bookmark rows into database entities: categories become
 * cuisine rows, filter lists become filter rows, and both network recipes and bookmarked recipes
 * become landing recipe rows. The list converters always return a new ArrayList, which is empty
 * when the input is null. recipeToLanding reuses the tag and property converters for its nested
 * lists.
 */
package app.recipe

import app.engine.database.recipe.model.BookmarkRecipeEntity
import app.engine.database.recipe.model.CuisineEntity
import app.engine.database.recipe.model.FilterEntity
import app.engine.database.recipe.model.LandingRecipeEntity
import app.engine.database.recipe.model.PropertyEntity
import app.engine.database.recipe.model.TagsEntity
import com.dallenia.recipe.data.Category
import com.dallenia.recipe.data.FilterData
import com.dallenia.recipe.data.Property
import com.dallenia.recipe.data.Recipes
import com.dallenia.recipe.data.Tag

object RecipeEntityMapper {

    fun categoryToCuisine(category: Category): CuisineEntity {
        return CuisineEntity(
            0L,
            category.key,
            category.type,
            category.label,
            category.coverImage,
            category.thumbImage,
            category.totalCount
        )
    }

    fun filtersToEntities(filters: List<FilterData>?): ArrayList<FilterEntity> {
        val entities = ArrayList<FilterEntity>()
        // A null element is not skipped here. The safe calls turn it into a FilterEntity with all
        // four fields null, whereas propertiesToEntities and tagsToEntities drop null items.
        filters?.forEach { filter ->
            entities.add(
                FilterEntity(
                    filter?.key,
                    filter?.label,
                    filter?.minMin,
                    filter?.maxMin
                )
            )
        }
        return entities
    }

    fun bookmarkToLanding(recipe: BookmarkRecipeEntity): LandingRecipeEntity {
        // Both landing converters fill the first slot with 0L and the last two with null and "NA".
        // Bookmark rows already hold entity tags and properties, so they are copied as they are,
        // while recipeToLanding converts them from network models.
        return LandingRecipeEntity(
            0L,
            recipe.id,
            recipe.label,
            recipe.thumbImage,
            recipe.description,
            recipe.shareMessage,
            recipe.isBookmarked,
            recipe.images,
            recipe.tags,
            recipe.properties,
            null,
            "NA"
        )
    }

    fun recipeToLanding(recipe: Recipes): LandingRecipeEntity {
        return LandingRecipeEntity(
            0L,
            recipe.id,
            recipe.label,
            recipe.thumbImage,
            recipe.description,
            recipe.shareMessage,
            recipe.isBookmarked,
            recipe.images,
            tagsToEntities(recipe.tags),
            propertiesToEntities(recipe.properties),
            null,
            "NA"
        )
    }

    fun propertiesToEntities(properties: List<Property>?): ArrayList<PropertyEntity> {
        val entities = ArrayList<PropertyEntity>()
        // Each non-null property becomes one PropertyEntity with its key, label and icon. For
        // example, [p1, null, p2] yields two entities, in that order.
        properties?.forEach { property ->
            property?.let {
                entities.add(PropertyEntity(key = it.key, label = it.label, icon = it.icon))
            }
        }
        return entities
    }

    fun tagsToEntities(tags: List<Tag>?): ArrayList<TagsEntity> {
        val entities = ArrayList<TagsEntity>()
        // Tags follow the same rule, and the network bgColour and textColor fields map to bgColor
        // and txtColor.
        tags?.forEach { tag ->
            tag?.let {
                entities.add(
                    TagsEntity(
                        label = it.label, key = it.key,
                        type = it.type,
                        bgColor = it.bgColour,
                        txtColor = it.textColor
                    )
                )
            }
        }
        return entities
    }
}
