package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Reactions to community posts (com.dallenia.community.endpoints.QuestionEndPoints): a like or
 * unlike keeps or drops the account's reaction to the question; "likes" lists the members who
 * reacted to a question (those of one reaction type when "reactionType" is given), each with the
 * reaction they gave, as the member is in profile.json or else as the session's account.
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
        return Json.ok(JSONObject())
    }

    private fun likes(request: StubServer.Request): Any {
        val form = request.form()
        val type = form["reactionType"].orEmpty()
        val users = reactions[form["questionId"].orEmpty()]?.values.orEmpty()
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
        fun register(server: StubServer) {
            val endpoints = BindingsEndpoints(server)
            server.on("POST", "/question/like") { endpoints.react(it, true) }
            server.on("POST", "/question/unlike") { endpoints.react(it, false) }
            server.on("POST", "/likes") { endpoints.likes(it) }
        }
    }
}
