/*
 * Each action builds its request parameters and goes through run. run turns the shared status flag
 * on, calls the repository in viewModelScope, and puts the outcome into that action's live data,
 * paired with whatever the screen needs in order to apply it. A thrown exception becomes a Failure
 * through the caller's failed lambda, so a failing call still emits a value and clears status.
 * loadComments is the one exception: it updates the reply row directly and emits nothing.
 */
package viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common2.ConsumableValue
import app.common.DeviceInfo
import app.community.rows.ReplyItemViewModel
import com.dallenia.community.data.responses.PostRepliesResponse
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.utils.network.Response
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import postdetails.repository.PostDetailsRepository
import resource.Failure
import resource.Resource
import resource.Success

/**
 * A post's replies for its details screen (postdetails/repository): the pages of answers, an
 * answer's comments, and adding, editing and deleting answers and comments; each result comes
 * once through its live data.
 */
class PostViewModel : ViewModel() {
    private val repository = PostDetailsRepository()
    /**
     * Shared by every run action, so when two requests are in flight, the first one to finish sets
     * it back to false.
     */
    private val status = MutableLiveData<Boolean>()
    private val replies = MutableLiveData<ConsumableValue<Resource<Response<PostRepliesResponse>>>>()
    private val addReply = MutableLiveData<ConsumableValue<Resource<Response<ParentFeed>>>>()
    private val addComment = MutableLiveData<ConsumableValue<Pair<String, Resource<Response<ParentFeed>>>>>()
    private val deleteReply = MutableLiveData<ConsumableValue<Pair<Resource<Response<Any>>, ReplyItemViewModel>>>()
    private val deleteComment = MutableLiveData<ConsumableValue<Triple<Resource<Response<Any>>, ReplyItemViewModel, ParentTownReply>>>()

    fun getStatusLiveData() = status
    fun getRepliesLiveData() = replies
    fun getAddReplyLiveData() = addReply
    fun getAddCommentLiveData() = addComment
    fun getDeleteReplyLiveData() = deleteReply
    fun getDeleteCommentLiveData() = deleteComment

    private fun <T> run(target: MutableLiveData<ConsumableValue<T>>, failed: (Throwable) -> T, block: suspend () -> T) {
        status.value = true
        // On failure the handler may run off the main thread, so it uses postValue. The failed
        // lambda rebuilds the same shape as a success; for example, addComment gives Pair(replyId,
        // Failure(e)).
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> status.postValue(false); target.postValue(ConsumableValue(failed(e))) }) {
            target.value = ConsumableValue(block())
            status.value = false
        }
    }

    fun loadReplies(context: Context, questionId: Int, page: Int, sortKey: String) {
        val params = hashMapOf<String, String?>("questionId" to questionId.toString(), "page" to page.toString(),
            "sort" to sortKey, "countryCode" to DeviceInfo.getCountryCode(context))
        run(replies, { Failure(it) }) { repository.returnOnFetchFirstLevelReplies(params) }
    }

    /**
     * isEdit reaches the repository as true only when the params also hold answerId. isEdit set to
     * true without an answerId is passed as false.
     */
    fun addEditReply(isEdit: Boolean, params: HashMap<String, String?>) =
        run(addReply, { Failure(it) }) { repository.addEditFirstLevelReply(isEdit && params.containsKey("answerId"), params) }

    /**
     * The reply id travels in the pair, so the result can be matched to the answer it was sent
     * for.
     */
    fun addComment(replyId: String, params: HashMap<String, String?>) =
        run(addComment, { Pair(replyId, Failure(it)) }) { Pair(replyId, repository.addSecondLevelReply(params)) }

    /**
     * The row holder travels with the result, so the outcome can be matched to the row it came
     * from.
     */
    fun deleteReply(answerId: String, holder: ReplyItemViewModel) =
        run(deleteReply, { Pair(Failure(it), holder) }) { Pair(repository.deleteFirstLevelReply(hashMapOf("answerId" to answerId)), holder) }

    fun deleteComment(commentId: String, holder: ReplyItemViewModel, reply: ParentTownReply) =
        run(deleteComment, { Triple(Failure(it), holder, reply) }) {
            Triple(repository.deleteSecondLevelReply(hashMapOf("commentId" to commentId)), holder, reply)
        }

    /** The next page of an answer's comments, added to the answer's own and shown in its row. */
    fun loadComments(replyId: Int, page: Int, holder: ReplyItemViewModel, item: ReplyItemViewModel) {
        // A failure only clears the row's loading flag; no error is emitted anywhere.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> holder.isLoadingComments().set(false) }) {
            val result = repository.fetchSecondLevelReplies(hashMapOf("replyId" to replyId.toString(), "page" to page.toString()))
            val comments = (result as? Success)?.data?.getData()?.comments
            if (comments != null) {
                // New comments are appended after the ones already held, so page 2 follows page 1.
                // A null list counts as empty.
                item.reply.levelTwoReply = item.reply.levelTwoReply.orEmpty() + comments
                holder.setCommentPage(page)
                holder.getCommentsContainer()?.let { ReplyItemViewModel.renderComments(it, holder) }
            }
            // Runs after both a successful result and a result with no comments, so the loading
            // flag stops either way.
            holder.isLoadingComments().set(false)
        }
    }
}
