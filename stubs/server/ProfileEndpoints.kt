package server

import org.json.JSONArray
import org.json.JSONObject

/**
 * Profile (com.dallenia.leaderboard.LeaderboardEndPoint): the leaderboard of a period, ranked by
 * the points that the data file profile.json gives each member for it, paged, with the place of
 * the signed-in account.
 */
internal class ProfileEndpoints private constructor(private val server: StubServer) {

    private fun leaderboard(request: StubServer.Request): Any {
        val account = request.requireUser()
        val type = request.param("type")
        val members = data("members").filter { it.getJSONObject("points").has(type) }
        if (members.isEmpty()) throw StubServer.Refused(422, "Unknown leaderboard type $type")
        val ranked = members.sortedByDescending { it.getJSONObject("points").getInt(type) }
            .mapIndexed { i, member -> row(member, type, i + 1) }
        val page = (request.param("page").toIntOrNull() ?: 1).coerceAtLeast(1)
        val rows = JSONArray()
        ranked.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach { rows.put(it) }
        val mine = ranked.firstOrNull { it.optString("id") == account.optString("id") }
        val myUser = JSONObject().put("id", account.opt("id")).put("fullname", account.opt("full_name"))
            .put("rank", mine?.opt("rank") ?: JSONObject.NULL)
            .put("total_points", mine?.optInt("total_points") ?: 0)
            .put("last_updated_at_message", (server.data["profile"] as JSONObject).optString("last_updated_at_message"))
        return Json.ok(JSONObject().put("leaderboards", rows).put("my_user", myUser))
    }

    private fun row(member: JSONObject, type: String, rank: Int) = JSONObject()
        .put("id", member.optString("id")).put("fullname", member.opt("fullname"))
        .put("image", member.opt("image")).put("rank", rank.toString())
        .put("total_points", member.getJSONObject("points").getInt(type).toString())
        .put("is_user_blocked", if (member.optBoolean("blocked")) 1 else 0)

    private fun data(name: String): List<JSONObject> {
        val profile = server.data["profile"] as? JSONObject ?: throw StubServer.Refused(503, "No profile data loaded")
        val array = Json.copy(profile).getJSONArray(name)
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    companion object {
        private const val PAGE_SIZE = 10

        fun register(server: StubServer) {
            val endpoints = ProfileEndpoints(server)
            server.on("GET", "/leaderboard", endpoints::leaderboard)
        }
    }
}
