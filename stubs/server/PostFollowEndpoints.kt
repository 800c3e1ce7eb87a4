package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Following a community post (com.dallenia.community.endpoints.QuestionEndPoints): the questions an
 * account follows, kept by account; a follow or unfollow answers with the post as a feed item whose
 * actions offer the other one (a followed post offers "unfollow").
 */
internal class PostFollowEndpoints private constructor() {

    /** "account/question id" of the posts each account follows. */
    private val followed = ConcurrentHashMap.newKeySet<String>()

    private fun follow(request: StubServer.Request, follow: Boolean): Any {
        val user = request.requireUser()
        val id = request.form()["questionId"]?.toIntOrNull() ?: throw StubServer.Refused(400, "No questionId")
        val key = "${user.optInt("id")}/$id"
        if (follow) followed.add(key) else followed.remove(key)
        val action = JSONObject().put("type", if (key in followed) "unfollow" else "follow")
        val item = JSONObject().put("type", "question").put("topic", JSONObject().put("id", id))
            .put("actions", JSONArray().put(action))
        return Json.ok(item)
    }

    companion object {
        fun register(server: StubServer) {
            val endpoints = PostFollowEndpoints()
            server.on("POST", "/question/follow") { endpoints.follow(it, true) }
            server.on("POST", "/question/unfollow") { endpoints.follow(it, false) }
        }
    }
}
