/*
 * Applies the result of loading more replies for one comment row. It unpacks the response, the row
 * model and the load-more model from a consumable value. On a successful response it prepends the
 * returned replies, raises the row's level, updates the remaining-count on both models and flips
 * the expanded flag. Each Success, Error and Failure branch ends by setting showActions to false.
 */
package com.dallenia.community.ui

import com.dallenia.community.data.dtos.ParentTownReply
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.utils.network.Response
import app.common2.ConsumableValue
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.community.rows.LoadMoreCommentModel
import app.community.rows.ReplyItemViewModel

object CommentsResponseHandler : (ConsumableValue<Triple<Resource<Response<ParentFeed>>, ReplyItemViewModel, LoadMoreCommentModel>>) -> Unit {
    override fun invoke(p1: ConsumableValue<Triple<Resource<Response<ParentFeed>>, ReplyItemViewModel, LoadMoreCommentModel>>) {
        handleResult(p1)
    }

    private fun handleResult(resource: ConsumableValue<Triple<Resource<Response<ParentFeed>>, ReplyItemViewModel, LoadMoreCommentModel>>) {
        // A null from take() means there is nothing to handle, so the call does nothing.
        val triple = resource.take()
        if (triple != null) {
            val response = triple.first
            val viewHolderItem = triple.second
            val loadMoreModel = triple.third
            when (response) {
                is Success<Response<ParentFeed>> -> {
                    // An unsuccessful body inside Success still reaches the final line that hides
                    // the actions.
                    if (response.data.isSuccess()) {
                        val feed = response.data.data
                        val comments = feed?.comments
                        if (comments != null && comments.isNotEmpty()) {
                            viewHolderItem.setLevel(viewHolderItem.getLevel() + 1)
                            // Each reply is inserted at index 0, so the batch ends up reversed
                            // ahead of the existing replies: [a, b, c] returned over [x] gives [c,
                            // b, a, x].
                            comments.forEach { levelTwo ->
                                (viewHolderItem.getReply()?.levelTwoReply as ArrayList<ParentTownReply>).add(0, levelTwo)
                            }
                        }
                        // A missing feed or count falls back to 0 for both models.
                        viewHolderItem.getReply()?.setMoreCommentCount(feed?.moreCommentCount ?: 0)
                        loadMoreModel.setCommentCount(feed?.moreCommentCount ?: 0)
                        viewHolderItem.expanded.set(!viewHolderItem.expanded.get()!!)
                    }
                    viewHolderItem.getShowActions().set(false)
                }
                is Error -> {
                    // On Error and Failure the level is set back to its own value, so only the
                    // actions change visibly.
                    viewHolderItem.setLevel(viewHolderItem.getLevel())
                    viewHolderItem.getShowActions().set(false)
                }
                is Failure -> {
                    viewHolderItem.setLevel(viewHolderItem.getLevel())
                    viewHolderItem.getShowActions().set(false)
                }
            }
        }
    }
}
