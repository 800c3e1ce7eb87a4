/*
 * Converts sticker and frame data between the DTO types (ParentTownStickerImages,
 * ParentTownStickers) and the entity types (FramesEntity, StickerEntity, StickerCategoryEntity),
 * in both directions. A category and its stickers are kept as separate entities:
 * toStickerCategoryEntity keeps only the category's own fields, and toStickerEntity gets the
 * category id from its caller. toParentTownStickers joins a category entity with a list of sticker
 * entities back into one DTO, building the image list through toStickerImages. Every conversion
 * passes constructor arguments by position, so each call follows its target constructor's own
 * field order. @JvmStatic lets Java callers call EntityMapper.toX directly.
 */
package app.mapper

import app.engine.database.privario.model.FramesEntity
import app.engine.database.privario.model.StickerCategoryEntity
import app.engine.database.privario.model.StickerEntity
import com.dallenia.privario.data.dtos.ParentTownStickerImages
import com.dallenia.privario.data.dtos.ParentTownStickers

object EntityMapper {

    @JvmStatic
    fun toFramesEntity(parentTownStickerImages: ParentTownStickerImages): FramesEntity {
        // The first argument is always 0, and the DTO id goes into the second slot; the reverse
        // mapping reads frame_id, not that first slot.
        return FramesEntity(
            0,
            parentTownStickerImages.id,
            parentTownStickerImages.pbStickerImageUrl,
            parentTownStickerImages.category_id,
            parentTownStickerImages.tag,
            parentTownStickerImages.tagBackgroundColor,
            parentTownStickerImages.tagTextColor,
            parentTownStickerImages.previewUrl,
            parentTownStickerImages.premium
        )
    }

    @JvmStatic
    fun toParentTownStickerImages(framesEntity: FramesEntity): ParentTownStickerImages {
        // frame_id becomes the DTO id, so a DTO mapped to an entity and back keeps its original
        // id.
        return ParentTownStickerImages(
            framesEntity.pbStickerImageUrl,
            framesEntity.tag,
            framesEntity.tagBackgroundColor,
            framesEntity.tagTextColor,
            framesEntity.previewUrl,
            framesEntity.premium,
            framesEntity.frame_id,
            framesEntity.category_id
        )
    }
    
    @JvmStatic
     fun toStickerImages(stickersEntityList: List<StickerEntity>): List<ParentTownStickerImages> {
        // Output order matches input order, one DTO per entity; an empty input gives an empty
        // list.
        val list = mutableListOf<ParentTownStickerImages>()
        stickersEntityList.forEach { entity ->
            list.add(
                ParentTownStickerImages(
                    entity.pbStickerImageUrl,
                    entity.tag,
                    entity.tagBackgroundColor,
                    entity.tagTextColor,
                    entity.previewUrl,
                    entity.premium,
                    entity.id,
                    entity.category_id)
            )
        }
        return list
    }

    @JvmStatic
    fun toParentTownStickers(
        stickerCategoryEntity: StickerCategoryEntity,
        stickersEntity: List<StickerEntity>
    ): ParentTownStickers {
        // Nothing checks that the given stickers belong to this category; the caller must pass the
        // matching list.
        return ParentTownStickers(
            stickerCategoryEntity.id,
            stickerCategoryEntity.url,
            stickerCategoryEntity.premium,
            stickerCategoryEntity.name,
            stickerCategoryEntity.sequence,
            stickerCategoryEntity.points_required,
            toStickerImages(stickersEntity)
        )
    }

    @JvmStatic
    fun toStickerCategoryEntity(parentTownStickers: ParentTownStickers): StickerCategoryEntity {
        // The category's sticker list is dropped here; stickers are stored through toStickerEntity
        // instead.
        return StickerCategoryEntity(
            parentTownStickers.id,
            parentTownStickers.url,
            parentTownStickers.premium,
            parentTownStickers.name,
            parentTownStickers.sequence,
            parentTownStickers.pointsRequired
        )
    }

    @JvmStatic
    fun toStickerEntity(parentTownStickerImages: ParentTownStickerImages, categoryId: Int): StickerEntity {
        // The categoryId argument is stored, not the DTO's own category_id, so the caller decides
        // which category the sticker is filed under.
        return StickerEntity(
            0,
            parentTownStickerImages.id,
            parentTownStickerImages.pbStickerImageUrl,
            categoryId,
            parentTownStickerImages.tag,
            parentTownStickerImages.tagBackgroundColor,
            parentTownStickerImages.tagTextColor,
            parentTownStickerImages.premium,
            parentTownStickerImages.previewUrl
        )
    }
}
