package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * A community post's replies (com.dallenia.community.postdetails.endpoint): the answers to a
 * question and the comments on an answer, kept in memory from what members send; listed a page
 * at a time, edited and removed by the member who wrote them.
 */
internal class PostEndpoints private constructor() {

    private val ids = AtomicInteger(0)

    /** Every answer and comment sent, in the order sent; a comment holds its answer's id. */
    private val replies = ArrayList<JSONObject>()

    private fun answers(request: StubServer.Request): Any {
        val fields = request.form()
        val page = fields["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val all = answersOf(fields["questionId"])
        val shownPage = all.drop((page - 1) * PAGE).take(PAGE)
        return Json.ok(JSONObject().put("replies", JSONArray(shownPage))
            .put("more_reply_count", (all.size - page * PAGE).coerceAtLeast(0)))
    }

    private fun comments(request: StubServer.Request): Any {
        val answerId = request.form()["replyId"].orEmpty()
        return Json.ok(JSONObject().put("comments", JSONArray(commentsOf(answerId))))
    }

    /** A new answer, or with "answerId" the member's own answer with its new message. */
    private fun saveAnswer(request: StubServer.Request, edit: Boolean): Any {
        val user = request.requireUser()
        val fields = request.form()
        val answer = if (edit) own(user, fields["answerId"]).put("message", fields["message"].orEmpty()) else {
            if (fields["message"].isNullOrBlank()) throw StubServer.Refused(400, "An answer needs a message")
            add(user, fields).put("topic_id", fields["questionId"].orEmpty())
        }
        return Json.ok(JSONObject().put("replies", JSONArray().put(shown(answer))))
    }

    private fun saveComment(request: StubServer.Request): Any {
        val user = request.requireUser()
        val fields = request.form()
        val answer = find(fields["replyId"])
        if (fields["message"].isNullOrBlank()) throw StubServer.Refused(400, "A comment needs a message")
        val comment = add(user, fields).put("answer_id", answer.optString("id")).put("topic_id", answer.optString("topic_id"))
        return Json.ok(JSONObject().put("comments", JSONArray().put(Json.copy(comment))))
    }

    private fun remove(request: StubServer.Request, key: String): Any {
        val reply = own(request.requireUser(), request.form()[key])
        synchronized(replies) { replies.removeAll { it === reply || it.optString("answer_id") == reply.optString("id") } }
        return Json.ok(JSONObject().put("id", reply.optInt("id")))
    }

    private fun add(user: JSONObject, fields: Map<String, String>): JSONObject {
        val anonymous = fields["anonymous"] == "1"
        val reply = JSONObject().put("id", ids.incrementAndGet()).put("message", fields["message"].orEmpty())
            .put("anon_status", if (anonymous) 1 else 0).put("user_id", user.optLong("id"))
            .put("image", fields["imageKey"].orEmpty()).put("is_sticker", if (fields["isSticker"] == "1") 1 else 0)
        if (!anonymous) reply.put("user", JSONObject().put("id", user.optString("id")).put("name", user.optString("full_name")))
        synchronized(replies) { replies.add(reply) }
        return reply
    }

    private fun find(id: String?): JSONObject = synchronized(replies) { replies.firstOrNull { it.optString("id") == id } }
        ?: throw StubServer.Refused(404, "No reply $id")

    private fun own(user: JSONObject, id: String?): JSONObject = find(id).also {
        if (it.optLong("user_id") != user.optLong("id")) throw StubServer.Refused(403, "Not your reply")
    }

    private fun answersOf(questionId: String?) = synchronized(replies) {
        replies.filter { it.optString("topic_id") == questionId && !it.has("answer_id") }.map { shown(it) }
    }

    private fun commentsOf(answerId: String) = synchronized(replies) {
        replies.filter { it.optString("answer_id") == answerId }.map { Json.copy(it) }
    }

    private fun shown(answer: JSONObject): JSONObject {
        val comments = commentsOf(answer.optString("id"))
        // mytabs: no answer's likes are kept here, so each answer carries none given
        return Json.copy(answer).put("comment_count", comments.size).put("comments", JSONArray(comments))
            .put("likes", JSONObject().put("count", 0).put("liked", false))
    }


    companion object {
        private const val PAGE = 20

        private val kept = java.util.WeakHashMap<StubServer, PostEndpoints>()

        /** The question's details (GET question) carry its first page of answers and its answer count. */
        fun withAnswers(server: StubServer, item: JSONObject): JSONObject {
            val topic = item.getJSONObject("topic")
            val all = kept[server]?.answersOf(topic.optString("id")).orEmpty()
            topic.put("reply_count", all.size)
            return item.put("replies", JSONArray(all.take(PAGE)))
        }

        /** mytabs: the answers (not comments) the member "userId" wrote, newest first. */
        fun answersBy(server: StubServer, userId: String?): List<JSONObject> = kept[server]?.let { posts ->
            synchronized(posts.replies) { posts.replies.filter { it.optString("user_id") == userId && !it.has("answer_id") }.reversed() }.map { posts.shown(it) }
        }.orEmpty()

        fun register(server: StubServer) {
            val endpoints = PostEndpoints()
            kept[server] = endpoints
            server.on("POST", "/answers", endpoints::answers)
            server.on("POST", "/answer/comments", endpoints::comments)
            server.on("POST", "/answer/save") { endpoints.saveAnswer(it, false) }
            server.on("POST", "/answer/edit") { endpoints.saveAnswer(it, true) }
            server.on("POST", "/answer/remove") { endpoints.remove(it, "answerId") }
            server.on("POST", "/answer/comment/save", endpoints::saveComment)
            server.on("POST", "/answer/comment/remove") { endpoints.remove(it, "commentId") }
        }
    }
}
