/*
 * Sends a community card to the share sheet after recording an analytics event, choosing the path
 * from the card type string. Each branch casts the row item to the model its type uses and reads
 * that model's share URL and event data. It then calls ShareHelper.share with the fragment's
 * context, so the fragment must be attached. An unknown or null type does nothing.
 */
package app.community.ui

import app.base3.BaseFragment
import app.community.rows.PrivaRioItem
import app.community.rows.PrivaRioItemModel
import app.community.rows.PostStateModel
import app.community.rows.ReplyItemViewModel
import app.ids.CommunityAnalytics
import base.BaseRowItem
import com.dallenia.community.utils.CommunityCardEventData

/**
 * Handles share actions on community cards.
 * Dispatches by card type (question, reply, booth) to the share flow.
 */
object CardActionHandler {

    fun handleCardAction(
        type: String?,
        item: BaseRowItem?,
        fragment: BaseFragment
    ) {
        // The item must be of the class its type expects. The question cast accepts null, but an
        // item of another class throws, and under reply a null item or one of a wrong class
        // throws.
        when (type) {
            "question" -> {
                (item as PostStateModel?)?.getCurrentTopic()?.let { topic ->
                    if (topic.parentTownGroup != null) {
                        // Only topics inside a parent town group are tracked, but the share below
                        // still runs for every topic.
                        with(topic) {
                            CommunityAnalytics.trackShareQuestion(id.toString(),groupId.toString(),slug)
                        }
                    }
                    // With no share URL no chooser opens, though the analytics event may already
                    // have been sent.
                    topic.shareUrl?.let { url ->
                        ShareHelper.share(
                            fragment.requireContext(),
                            url,
                            "question",
                            (item as? PostStateModel)?.buildEventData()
                        )
                    }
                }
            }
            "reply" -> {
                (item as ReplyItemViewModel).apply {
                    feedItem?.feed?.topic?.let { topic ->
                        CommunityAnalytics.trackShareAnswer(topic, reply)
                    }
                    // A missing topic id becomes the text "null" through toString, while the other
                    // missing fields stay null.
                    val cardEventData = CommunityCardEventData(
                        "reply",
                        feedItem?.feed?.topic?.id.toString(),
                        feedItem?.getScreenName(),
                        feedItem?.feed?.topic?.parentTownGroup?.id?.toString(),
                        feedItem?.feed?.topic?.parentTownGroup?.name,
                        null,
                        null,
                        replyId.get()
                    )
                    reply.url?.let { url ->
                        ShareHelper.share(fragment.requireContext(), url, "reply", cardEventData)
                    }
                }
            }
            "booth" -> {
                // Booth items of any other class, or a null item, are skipped. The feed must have
                // a booth id and a share URL, because the !! calls throw otherwise.
                when (item) {
                    is PrivaRioItem -> {
                        item.mModel.apply {
                            var id = getFeed().privaRioShareUrl
                            CommunityAnalytics.trackPhotoShare(getFeed().booth?.id!!, id)
                            ShareHelper.share(fragment.requireContext(), id!!, "booth", buildEventData())
                        }
                    }
                    is PrivaRioItemModel -> {
                        item.viewModel?.apply {
                            var id = getFeed().privaRioShareUrl
                            CommunityAnalytics.trackPhotoShare(getFeed().booth?.id!!, id)
                            ShareHelper.share(fragment.requireContext(), id!!, "booth", buildEventData())
                        }
                    }
                }
            }
        }
    }
}
