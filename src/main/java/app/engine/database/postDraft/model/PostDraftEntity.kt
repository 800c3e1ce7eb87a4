package app.engine.database.postDraft.model

/** A post kept as a draft (post_draft table), one a post type. */
data class PostDraftEntity(
    var id: Int,
    var title: String?,
    var postType: String?,
    var message: String?,
    var isAnonymous: Boolean?,
    var isNsfwEnabled: Boolean?,
    var imagePathList: List<String>?
)
