package server

import org.json.JSONArray
import org.json.JSONObject

/**
 * Profile (com.dallenia.leaderboard.LeaderboardEndPoint): the leaderboard of a period, ranked by
 * the points that the data file profile.json gives each member for it, paged, with the place of
 * the signed-in account. Notifications (com.dallenia.notifications.NotificationEndPoint): those of
 * profile.json, newest first, a page at a time older than the lastNotifId sent. Settings
 * (com.dallenia.settings.SettingsEndpoint): the sections of profile.json with the values each
 * account has changed, kept from its updates; logout ends the session.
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

    private fun notifications(request: StubServer.Request): Any {
        request.requireUser()
        val lastId = Regex("(?:^|&)lastNotifId=(\\d*)").find(request.body)?.groupValues?.get(1)?.toIntOrNull() ?: 0
        val all = data("notifications").sortedByDescending { it.getInt("id") }
        val page = JSONArray()
        all.filter { lastId == 0 || it.getInt("id") < lastId }.take(PAGE_SIZE).forEach { page.put(it) }
        return Json.ok(page).put("notif_count", all.count { it.optInt("is_read") == 0 })
    }

    /** "account/key" → value set by an update. */
    private val settingValues = java.util.concurrent.ConcurrentHashMap<String, String>()

    private fun settings(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val sections = JSONArray()
        data("settings").forEach { section ->
            val rows = section.getJSONArray("settings")
            for (i in 0 until rows.length()) rows.getJSONObject(i).let { row ->
                settingValues["$owner/${row.optString("key")}"]?.let { row.put("value", it) }
            }
            sections.put(section)
        }
        val blocked = data("members").count { it.optBoolean("blocked") }
        return Json.ok(JSONObject().put("settings", sections)
            .put("extra_data", JSONObject().put("blocked_users_count", blocked.toString())))
    }

    private fun updateSettings(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val keys = data("settings").flatMap { section ->
            val rows = section.getJSONArray("settings")
            (0 until rows.length()).map { rows.getJSONObject(it).optString("key") }
        }
        form(request.body).forEach { (key, value) ->
            if (key !in keys) throw StubServer.Refused(422, "Unknown setting $key")
            settingValues["$owner/$key"] = value
        }
        return Json.ok(JSONObject())
    }

    private fun logout(request: StubServer.Request): Any {
        request.requireUser()
        server.sessions.remove(request.header("Authorization")!!.substring(7).trim())
        return Json.ok(JSONObject())
    }

    private fun form(body: String): Map<String, String> = body.split("&").filter { it.contains('=') }.associate {
        java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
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
            server.on("POST", "/notifications", endpoints::notifications)
            server.on("GET", "/user/settings", endpoints::settings)
            server.on("POST", "/user/settings/update", endpoints::updateSettings)
            server.on("POST", "/user/logout", endpoints::logout)
        }
    }
}
