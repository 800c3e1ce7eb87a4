/*
 * Replaces the cached topic rows with the groups from a ParentTownTopics reply and passes the
 * reply on. It returns the same response when groups is present. It returns null, without touching
 * the database, when data or groups is null.
 */
package app.community.repository

import app.engine.database.DB
import com.dallenia.community.data.dtos.ParentTownTopics
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.utils.network.Response
import app.log.Logger
import entity.TopicEntity

class ParentTownTopicsSaver(private val db: DB) :
    Function1<Response<ParentTownTopics>, Response<ParentTownTopics>?> {
    /**
     * Example: with 3 groups it logs a size of 3, calls deleteAll once, then inserts 3 TopicEntity
     * rows. With an empty list the table is cleared and nothing is inserted.
     */
    override fun invoke(response: Response<ParentTownTopics>): Response<ParentTownTopics>? {
        return response.data?.groups?.let { groups ->
            Logger.log(
                "CommNetworkResource",
                "Server call successful - Data size - " + groups.size
            )
            // Clearing the table before the loop means it ends up holding only this reply's
            // groups; otherwise, topics missing from the reply would stay.
            db.topicDao().apply { deleteAll() }
            for (data: ParentTownGroup in groups) {
                // Each group is mapped field by field: url becomes thumbnail, member becomes
                // topic, and imageV2 fills both imageV2 and entityImage.
                val topic = TopicEntity(
                    topicId = data.id,
                    topic = data.member,
                    thumbnail = data.url,
                    imageV2 = data.imageV2,
                    name = data.name,
                    description = data.description,
                    slug = data.slug,
                    background = data.background,
                    total = data.totalQuestions,
                    type = data.type,
                    totalMembers = data.totalMembers,
                    entityImage = data.imageV2,
                    gradientStart = data.gradientStart,
                    gradientEnd = data.gradientEnd,
                )

                db.topicDao().apply {
                    Logger.log(
                        "CommNetworkResource", "Topics Data inserted successfully"
                    )
                    insert(topic)
                }
            }

            // This is the value of the let block, so it is returned only when groups is non-null.
            response
        }
    }
}
