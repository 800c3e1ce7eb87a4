package app.community.ui

import androidx.lifecycle.ViewModelProvider
import app.community.repository.CommunityViewModel
import app.community.rows.PostStateModel
import base.BaseRowItem
import resource.Resource

/**
 * Follows or unfollows a card's post through the community view model: a followed post (its
 * expanded flag mirrors the unfollow action) is unfollowed, any other followed; the flag flips
 * once the server accepts. Other card types do nothing.
 */
object CardFollowAction {

    fun perform(action: String?, item: BaseRowItem?) {
        when (action) {
            "question" -> if (item != null) {
                val vm = item as PostStateModel
                val postId = vm.getCurrentTopic()?.id ?: return
                val fragment = vm.fragment
                ViewModelProvider(fragment)[CommunityViewModel::class.java]
                    .loadQuestionFeed(!vm.expanded.get(), postId.toString())
                    .observe(fragment) { result ->
                        if (result.take() is Resource.Success) vm.toggleExpanded()
                    }
            }
        }
    }
}
