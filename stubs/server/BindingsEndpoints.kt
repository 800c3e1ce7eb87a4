package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Reactions to community posts (com.dallenia.community.endpoints.QuestionEndPoints): a like or
 * unlike keeps or drops the account's reaction to the question; "likes" lists the members who
 * reacted to a question, or to an answer given as "answerId" (those of one reaction type when "reactionType" is given), each with the
 * reaction they gave, as the member is in profile.json or else as the session's account. A like or
 * unlike answers with the question's reactions, and the feeds and the post's page carry them.
 */
internal class BindingsEndpoints private constructor(private val server: StubServer) {

    /** Question id to (account id to the account, with the reaction it gave). */
    private val reactions = ConcurrentHashMap<String, MutableMap<String, JSONObject>>()

    private fun react(request: StubServer.Request, like: Boolean): Any {
        val user = request.requireUser()
        val form = request.form()
        val question = form["questionId"]?.takeIf { it.isNotEmpty() } ?: throw StubServer.Refused(400, "No questionId")
        val id = user.optString("id")
        val given = reactions.getOrPut(question) { ConcurrentHashMap() }
        if (like) given[id] = member(id, user).put("reaction_type", form["reactionType"].orEmpty()) else given.remove(id)
        return Json.ok(JSONObject().put("reactions", reactions(question, id)))
    }

    /** likes: the question's reactions as [viewer] sees them. */
    private fun reactions(question: String, viewer: String?) =
        reactionsOf(reactions[question].orEmpty().mapValues { it.value.optString("reaction_type") }, viewer)

    private fun likes(request: StubServer.Request): Any {
        val form = request.form()
        val type = form["reactionType"].orEmpty()
        // an answer's ("answerId"): the members who reacted to it, kept by PostEndpoints
        val users = (form["answerId"]?.takeIf { it.isNotEmpty() }
            ?.let { answer -> PostEndpoints.likesOf(server, answer).map { (id, given) -> member(id, JSONObject()).put("reaction_type", given) } }
            ?: reactions[form["questionId"].orEmpty()]?.values.orEmpty())
            .filter { type.isEmpty() || it.optString("reaction_type") == type }
        return Json.ok(JSONObject().put("users", JSONArray(users.map { Json.copy(it) })))
    }

    private fun member(id: String, account: JSONObject): JSONObject {
        val members = (server.data["profile"] as? JSONObject)?.optJSONArray("members") ?: JSONArray()
        (0 until members.length()).map { members.getJSONObject(it) }.firstOrNull { it.optString("id") == id }
            ?.let { return Json.copy(it).put("id", id.toIntOrNull()) }
        return JSONObject().put("id", id.toIntOrNull()).put("fullname", account.optString("fullname", account.optString("full_name")))
    }

    companion object {
        private val kept = java.util.WeakHashMap<StubServer, BindingsEndpoints>()

        /**
         * Reactions as the app reads them, from the reaction type each account gave (a post's here, an
         * answer's in PostEndpoints): their total and, by type, their count and whether [viewer] gave it.
         */
        fun reactionsOf(given: Map<String, String>, viewer: String?): JSONObject {
            val list = given.values.distinct().map { type ->
                JSONObject().put("reactionType", type).put("isReacted", given[viewer] == type)
                    .put("count", given.values.count { it == type }.toString())
            }
            return JSONObject().put("total", given.size.toString()).put("list", JSONArray(list))
        }

        /** likes: a post (a feed item with a topic) with its reactions as [viewer] sees them, as the feed and the post's page carry them. */
        fun withReactions(server: StubServer, item: JSONObject, viewer: String?): JSONObject {
            val topic = item.optJSONObject("topic") ?: return item
            return item.put("reactions", kept[server]?.reactions(topic.optString("id"), viewer))
        }

        fun register(server: StubServer) {
            val endpoints = BindingsEndpoints(server)
            kept[server] = endpoints
            server.on("POST", "/question/like") { endpoints.react(it, true) }
            server.on("POST", "/question/unlike") { endpoints.react(it, false) }
            server.on("POST", "/likes") { endpoints.likes(it) }
        }
    }
}
