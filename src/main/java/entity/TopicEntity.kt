package entity

/**
 * A community topic group as the topic list last sent it, kept in the "topics" table (and as
 * JSON by TopicJson).
 */
data class TopicEntity(
    var topicId: Int = 0,
    var topic: Int = 0,
    var thumbnail: String? = null,
    var imageV2: String? = null,
    var name: String? = null,
    var description: String? = null,
    var slug: String? = null,
    var background: String? = null,
    var total: Int = 0,
    var type: String? = null,
    var totalMembers: Int = 0,
    var entityImage: String? = null,
    var gradientStart: String? = null,
    var gradientEnd: String? = null
)
