/*
 * Copies a stored target record field by field into the routing data class, with no transformation
 * and no defaults.
 */
package metadata

import app.engine.database.tools.TargetMetaDataEntity
import com.dallenia.data.TargetMetaData

/** Turns a stored tool's target (its "meta") into the TargetMetaData that the routers take. */
object MetaDataMapper {
    /**
     * Each field passes through as stored, so a null or empty value in the entity reaches the
     * router unchanged.
     */
    fun convert(entity: TargetMetaDataEntity): TargetMetaData = TargetMetaData(
        target = entity.target, targetId = entity.targetId, targetText = entity.targetText,
        targetApi = entity.targetApi, targetUrl = entity.targetUrl, shareUrl = entity.shareUrl,
        replyId = entity.replyId, title = entity.title, image = entity.image, source = entity.source,
        questionId = entity.questionId, data = entity.data, trackerType = entity.trackerType,
        masterProductKey = entity.masterProductKey, stageNumber = entity.stageNumber,
    )
}
