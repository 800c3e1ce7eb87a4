package server

import org.json.JSONArray
import org.json.JSONObject

/**
 * Profile (com.dallenia.leaderboard.LeaderboardEndPoint): the leaderboard of a period, ranked by
 * the points that the data file profile.json gives each member for it, paged, with the place of
 * the signed-in account. Notifications (com.dallenia.notifications.NotificationEndPoint): those of
 * profile.json, newest first, a page at a time older than the lastNotifId sent. Settings
 * (com.dallenia.settings.SettingsEndpoint): the sections of profile.json with the values each
 * account has changed, kept from its updates; logout ends the session. Profile data
 * (com.dallenia.profile.endpoint.ProfileEndPoint): the account's name and email with the fields
 * each save sent, the chosen options looked up in profile.json's drop-down lists.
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
        request.form().forEach { (key, value) ->
            if (key !in keys) throw StubServer.Refused(400, "Unknown setting $key")
            settingValues["$owner/$key"] = value
        }
        return Json.ok(JSONObject())
    }

    private fun logout(request: StubServer.Request): Any {
        request.requireUser()
        server.sessions.remove(request.header("Authorization")!!.substring(7).trim())
        return Json.ok(JSONObject())
    }

    /** "account" → the profile fields its saves sent, by the response's names. */
    private val profiles = java.util.concurrent.ConcurrentHashMap<String, JSONObject>()

    private fun profileData(request: StubServer.Request): Any {
        val account = request.requireUser()
        val saved = profiles[account.optString("id")] ?: JSONObject()
        val profile = JSONObject().put("fullname", account.opt("full_name")).put("primary_email", account.opt("email"))
            .put("is_primary_email_verified", account.has("email"))
        saved.keys().forEach { profile.put(it, saved.get(it)) }
        return Json.ok(profile)
    }

    private fun saveProfileData(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val saved = profiles.getOrPut(owner) { JSONObject() }
        request.form().forEach { (key, value) ->
            val name = PROFILE_FIELDS[key] ?: throw StubServer.Refused(422, "Unknown profile field $key")
            if (name.startsWith("selected_") && key != "areacode") {
                val option = options(if (key.endsWith("phone_country_code")) "phone_country_code" else key).firstOrNull { it.optString("option_key") == value }
                    ?: throw StubServer.Refused(422, "Unknown $key $value")
                saved.put(name, option)
            } else if (key == "tnc") saved.put(name, value.toBoolean())
            else saved.put(name, value)
            // a phone saved is verified when its code was
            if (key.endsWith("_phone")) saved.put("is_${key}_verified", value in server.verified)
        }
        return Json.ok(JSONObject())
    }

    private fun dropDownOptions(request: StubServer.Request): Any {
        val type = request.param("type")
        val list = JSONArray()
        options(type).forEach { list.put(it) }
        return Json.ok(JSONObject().put("key", type).put("label", type).put("value", list))
    }

    private fun options(type: String): List<JSONObject> {
        val all = (server.data["profile"] as? JSONObject)?.optJSONObject("options")
            ?: throw StubServer.Refused(503, "No profile data loaded")
        val array = all.optJSONArray(type) ?: throw StubServer.Refused(404, "No options $type")
        return (0 until array.length()).map { array.getJSONObject(it) }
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

        /** A save's field → the profile data's name (selected_* ones are options). */
        private val PROFILE_FIELDS = mapOf("fullname" to "fullname", "dob" to "dob", "tnc" to "tnc",
            "gender" to "selected_gender", "language" to "selected_language", "country" to "selected_country",
            "primary_email" to "primary_email", "secondary_email" to "secondary_email",
            "primary_phone" to "primary_phone", "secondary_phone" to "secondary_phone",
            "primary_phone_country_code" to "selected_primary_phone_country_code",
            "secondary_phone_country_code" to "selected_secondary_phone_country_code",
            "house_flat" to "house_flat", "appartment_road_area" to "appartment_road_area",
            "areacode" to "selected_areacode", "city_state_country" to "city_state_country",
            "short_bio" to "short_bio", "profile_picture" to "profile_picture",
            "marital_status" to "selected_maritial_status", "highest_education" to "selected_highest_education",
            "working_status" to "selected_working_status")

        fun register(server: StubServer) {
            val endpoints = ProfileEndpoints(server)
            server.on("GET", "/leaderboard", endpoints::leaderboard)
            server.on("POST", "/notifications", endpoints::notifications)
            server.on("GET", "/user/settings", endpoints::settings)
            server.on("POST", "/user/settings/update", endpoints::updateSettings)
            server.on("POST", "/user/logout", endpoints::logout)
            server.on("GET", "/api/v3/user-profile-data/fetch", endpoints::profileData)
            server.on("POST", "/api/v3/user-profile-data/save", endpoints::saveProfileData)
            server.on("GET", "/api/v3/drop-down-field-options/{type}", endpoints::dropDownOptions)
        }
    }
}
