package server

import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * A community post's replies (com.dallenia.community.postdetails.endpoint): the answers to a
 * question (community.json's, then those sent) and the comments on an answer, kept in memory from what members send; listed a page
 * at a time, edited and removed by the member who wrote them; an answer's likes (reactions) kept
 * by account (com.dallenia.community.endpoints.AnswerEndPoints); a GIF sent ("gifId") as the reply's
 * image; the actions (community.json's) that a member may take on another's answer.
 */
internal class PostEndpoints private constructor(private val server: StubServer) {

    private val ids = AtomicInteger(0)

    /** Every answer and comment: community.json's answers to its questions, then each sent, in the order sent; a comment holds its answer's id. */
    private val replies by lazy {
        ArrayList(if (!server.data.containsKey("community")) emptyList() else CommunityEndpoints.questions(server).flatMap { item ->
            item.optJSONArray("replies")?.let { given -> (0 until given.length()).map { given.getJSONObject(it) } }.orEmpty()
        })
    }

    /** Answer id to (account id to the reaction type the account gave). */
    private val likes = ConcurrentHashMap<String, MutableMap<String, String>>()

    private fun answers(request: StubServer.Request): Any {
        val fields = request.form()
        val page = fields["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val all = answersOf(fields["questionId"], request.user()?.optString("id"))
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
        return Json.ok(JSONObject().put("replies", JSONArray().put(shown(answer, user.optString("id")))))
    }

    /** The account's like ("reactionType") of an answer, or with like false its reaction taken back. */
    private fun react(request: StubServer.Request, like: Boolean): Any {
        val user = request.requireUser().optString("id")
        val fields = request.form()
        val answer = find(fields["answerId"]).optString("id")
        val given = likes.getOrPut(answer) { ConcurrentHashMap() }
        if (like) given[user] = fields["reactionType"]?.takeIf { it.isNotEmpty() } ?: "like" else given.remove(user)
        return Json.ok(JSONObject().put("reactions", BindingsEndpoints.reactionsOf(given, user)))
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
            // a GIF picked from the GIF search ("gifId") is the reply's image
            .put("image", fields["imageKey"]?.takeIf { it.isNotEmpty() } ?: CommunityFeedEndpoints.gif(server, fields["gifId"]).orEmpty())
            .put("is_sticker", if (fields["isSticker"] == "1") 1 else 0)
            .put("created_at", Instant.now().toString())
        if (!anonymous) reply.put("user", JSONObject().put("id", user.optString("id")).put("fullname", user.optString("full_name")))
        synchronized(replies) { replies.add(reply) }
        return reply
    }

    private fun find(id: String?): JSONObject = synchronized(replies) { replies.firstOrNull { it.optString("id") == id } }
        ?: throw StubServer.Refused(404, "No reply $id")

    private fun own(user: JSONObject, id: String?): JSONObject = find(id).also {
        if (it.optLong("user_id") != user.optLong("id")) throw StubServer.Refused(403, "Not your reply")
    }

    private fun answersOf(questionId: String?, viewer: String?) = synchronized(replies) {
        replies.filter { it.optString("topic_id") == questionId && !it.has("answer_id") }.map { shown(it, viewer) }
    }

    private fun commentsOf(answerId: String) = synchronized(replies) {
        replies.filter { it.optString("answer_id") == answerId }.map { Json.copy(it) }
    }

    /** An answer with its comments, the time since it was sent ("updated_at", as the row shows it), and its likes as [viewer] sees them. */
    private fun shown(answer: JSONObject, viewer: String?): JSONObject {
        val id = answer.optString("id")
        val comments = commentsOf(id)
        val given = likes[id].orEmpty()
        return Json.copy(answer).put("comment_count", comments.size).put("comments", JSONArray(comments)).put("updated_at", ago(answer))
            .put("likes", JSONObject().put("count", given.size).put("liked", given.containsKey(viewer)))
            .put("reactions", BindingsEndpoints.reactionsOf(given, viewer))
            .put("actions", CommunityEndpoints.actions(server, answer.optString("user_id"), viewer))
    }

    /** How long ago [reply] was sent, as community.json's posts give it ("now", "5m", "2h", "1d"); community.json's answers keep theirs. */
    private fun ago(reply: JSONObject): String {
        if (!reply.has("created_at")) return reply.optString("updated_at")
        val minutes = ChronoUnit.MINUTES.between(Instant.parse(reply.optString("created_at")), Instant.now())
        return when {
            minutes < 1 -> "now"
            minutes < 60 -> "${minutes}m"
            minutes < 24 * 60 -> "${minutes / 60}h"
            else -> "${minutes / (24 * 60)}d"
        }
    }

    companion object {
        private const val PAGE = 20

        private val kept = java.util.WeakHashMap<StubServer, PostEndpoints>()

        /** The question's details (GET question) carry its first page of answers, as [viewer] sees them, and its answer count. */
        fun withAnswers(server: StubServer, item: JSONObject, viewer: String?): JSONObject {
            val topic = item.getJSONObject("topic")
            val all = kept[server]?.answersOf(topic.optString("id"), viewer).orEmpty()
            topic.put("reply_count", all.size)
            return item.put("replies", JSONArray(all.take(PAGE)))
        }

        /** The answers (not comments) to question [questionId]: community.json's, then those sent, in the order sent. */
        fun answersTo(server: StubServer, questionId: String): List<JSONObject> = kept[server]?.answersOf(questionId, null).orEmpty()

        /** The answers (not comments) the member "userId" wrote, newest first, as [viewer] sees them. */
        fun answersBy(server: StubServer, userId: String?, viewer: String?): List<JSONObject> = kept[server]?.let { posts ->
            synchronized(posts.replies) { posts.replies.filter { it.optString("user_id") == userId && !it.has("answer_id") }.reversed() }.map { posts.shown(it, viewer) }
        }.orEmpty()

        /** Account id to the reaction type it gave, of answer [answerId]. */
        fun likesOf(server: StubServer, answerId: String): Map<String, String> = kept[server]?.likes?.get(answerId).orEmpty()

        fun register(server: StubServer) {
            val endpoints = PostEndpoints(server)
            kept[server] = endpoints
            server.on("POST", "/answers", endpoints::answers)
            server.on("POST", "/answer/comments", endpoints::comments)
            server.on("POST", "/answer/save") { endpoints.saveAnswer(it, false) }
            server.on("POST", "/answer/edit") { endpoints.saveAnswer(it, true) }
            server.on("POST", "/answer/remove") { endpoints.remove(it, "answerId") }
            server.on("POST", "/answer/comment/save", endpoints::saveComment)
            server.on("POST", "/answer/comment/remove") { endpoints.remove(it, "commentId") }
            server.on("POST", "/answer/like") { endpoints.react(it, true) }
            server.on("POST", "/answer/unlike") { endpoints.react(it, false) }
        }
    }
}
