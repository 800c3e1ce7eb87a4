package recommended

import app.community.rows.PostStateModel
import app.community.rows.RecommendedPostsItem
import com.dallenia.community.data.models.Recommended
import com.dallenia.community.ui.CommunityBaseFragment

/** The posts recommended under a post's replies, added at the end of its details list. */
class RecommendedSection(fragment: CommunityBaseFragment, recommended: Recommended, holder: PostStateModel?) {
    init {
        val posts = recommended.posts
        if (holder != null && !posts.isNullOrEmpty()) fragment.addItem(RecommendedPostsItem(posts, false))
    }
}
