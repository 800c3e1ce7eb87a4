/*
 * Reports the user behind a community card: it casts the row to the model matching cardType,
 * builds that model's event data, turns it into an analytics map, logs it through
 * CommunityAnalytics.trackUserDelete, and then passes the event data to the model's own report
 * method. Question, reply and comment cards also record the reported user id on the event and in
 * the map; the booth kinds do not.
 */
package app.community.ui

import app.community.rows.CommunityCommentViewModel
import app.community.rows.PrivaRioItem
import app.community.rows.PrivaRioItemModel
import app.community.rows.PrivaRioReplyModel
import app.community.rows.PostStateModel
import app.community.rows.ReplyItemViewModel
import app.ids.CommunityAnalytics
import base.BaseRowItem

object CommunityReporter {

    /**
     * cardType selects the card kind, and item must be the matching row type. Any other cardType
     * does nothing.
     */
    fun report(cardType: String?, item: BaseRowItem?) {
        when (cardType) {
            "question" -> {
                // This is a hard cast: a non-null item of another type throws ClassCastException,
                // while null skips the block. The "reply", "comment" and "booth_comment" branches
                // behave the same way.
                val postState = item as PostStateModel?
                postState?.let {
                    // The map is built before userId is set, so the map gets the id only through
                    // the explicit reported_user_id entry below.
                    val eventData = postState.buildEventData()
                    val map = CardEventMapper.buildAnalyticsMap(eventData)
                    eventData.userId = postState.getCurrentTopic()?.userId.toString()
                    // toString on a null id yields the text "null", so a topic without a user puts
                    // "null" in the map.
                    map["reported_user_id"] = postState.getCurrentTopic()?.userId.toString()
                    CommunityAnalytics.trackUserDelete(map)
                    postState.onCardEvent(eventData)
                }
            }
            "reply" -> {
                val replyItem = item as ReplyItemViewModel?
                replyItem?.let {
                    val eventData = replyItem.buildEventData()
                    val map = CardEventMapper.buildAnalyticsMap(eventData)
                    // Here ?.toString() keeps a missing user id as null on the event, while the
                    // map line below stores the text "null" for the same case.
                    eventData.userId = replyItem.reply.parentTownUser?.id?.toString()
                    map["reported_user_id"] = replyItem.reply.parentTownUser?.id.toString()
                    CommunityAnalytics.trackUserDelete(map)
                    replyItem.onReportClick(eventData)
                }
            }
            "booth" -> {
                // Safe casts are used here. A PrivaRioItem reports through its privaRioModel,
                // and otherwise a PrivaRioItemModel reports through its viewModel. Any other row
                // does nothing.
                val booth = item as? PrivaRioItem
                if (booth != null) {
                    val pbm = booth.privaRioModel
                    pbm?.let {
                        val eventData = pbm.buildEventData()
                        val map = CardEventMapper.buildAnalyticsMap(eventData)
                        CommunityAnalytics.trackUserDelete(map)
                        // The analytics map is logged before reportCardEvent runs, the same order
                        // every branch keeps.
                        pbm.reportCardEvent(eventData)
                    }
                } else {
                    val pbiModel = item as? PrivaRioItemModel
                    pbiModel?.let {
                        // A null viewModel means nothing is logged or reported.
                        val pbm = pbiModel?.viewModel
                        pbm?.let {
                            val eventData = pbm.buildEventData()
                            val map = CardEventMapper.buildAnalyticsMap(eventData)
                            CommunityAnalytics.trackUserDelete(map)
                            pbm.reportCardEvent(eventData)
                        }
                    }
                }
            }
            "comment" ->{
                // Comment rows build their data with createEventData instead of buildEventData.
                val pbcm = item as CommunityCommentViewModel?
                pbcm?.let {
                    val eventData = pbcm.createEventData()
                    // This kind reports through reportEvent.
                    val map = CardEventMapper.buildAnalyticsMap(eventData)
                    eventData.userId = pbcm.reply.parentTownUser?.id?.toString()
                    map["reported_user_id"] = pbcm.reply.parentTownUser?.id.toString()
                    CommunityAnalytics.trackUserDelete(map)
                    pbcm.reportEvent(eventData)
                }
            }
            "booth_comment" -> {
                // Booth comment replies report through sendReplyEvent and, like the booth cards,
                // add no reported user id.
                val pbrm = item as PrivaRioReplyModel?
                pbrm?.let {
                    val eventData = pbrm.createEventData()
                    val map = CardEventMapper.buildAnalyticsMap(eventData)
                    CommunityAnalytics.trackUserDelete(map)
                    pbrm.sendReplyEvent(eventData)
                }
            }
        }
    }
}
