package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The community (com.dallenia.community.endpoints): the topic groups of community.json, the groups
 * suggested for a question being written, the community feed and the posts bookmarked paged (by
 * page type; a hashtag's feed the posts whose words hold the tag; the expert Q&A the expert questions), each post with the
 * actions (community.json's) that the member may take on it, and joining or leaving a group, kept by account.
 */
internal class CommunityEndpoints private constructor(private val server: StubServer) {

    /** "account/group" of each group an account joined. */
    private val joined = ConcurrentHashMap.newKeySet<String>()

    /**
     * The groups whose name or keywords occur in the question's title or message (all groups when
     * both are empty), most members first when "sortBy" is "most_followed", a page at a time.
     */
    private fun suggested(request: StubServer.Request): Any {
        val fields = request.form()
        val text = "${fields["title"] ?: ""} ${fields["message"] ?: ""}".lowercase()
        val page = fields["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val owner = owner(request)
        val groups = JSONArray()
        groups(server).filter { group ->
            val words = group.optJSONArray("keywords")?.let { k -> (0 until k.length()).map { k.getString(it) } }.orEmpty()
            text.isBlank() || (words + group.optString("name")).any { it.isNotBlank() && text.contains(it.lowercase()) }
        }.let { found -> if (fields["sortBy"] == "most_followed") found.sortedByDescending { it.optInt("total_members") } else found }
            .drop((page - 1) * PAGE).take(PAGE).forEach { groups.put(shown(it, owner)) }
        return Json.ok(JSONObject().put("suggested_groups", groups))
    }

    /** The groups of a page, those whose name holds the "q" field if one came. */
    private fun find(request: StubServer.Request): Any {
        val fields = request.form()
        val query = fields["q"].orEmpty().lowercase()
        val page = fields["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val owner = owner(request)
        val groups = JSONArray()
        groups(server).filter { query.isEmpty() || it.optString("name").lowercase().contains(query) }
            .drop((page - 1) * PAGE).take(PAGE).forEach { groups.put(shown(it, owner)) }
        return Json.ok(JSONObject().put("status", true).put("groups", groups))
    }

    /**
     * The community feed of community.json (or its "bookmarks", the posts saved), a page ("page"
     * field or query parameter) at a time, in its order; a page "type" of poll, booth, question or tap_article keeps
     * the items of that type, "unanswered" the questions with no replies, "hashtag" the posts that carry the tag;
     * [expert] keeps the expert questions (post_type expert_qna).
     */
    private fun feed(request: StubServer.Request, list: String, expert: Boolean = false): Any {
        val fields = request.form().ifEmpty { request.params }
        val page = fields["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val type = fields["type"].orEmpty()
        val viewer = request.user()?.optString("id")
        val community = server.data["community"] as? JSONObject ?: throw StubServer.Refused(503, "No community data loaded")
        val all = Json.copy(community).optJSONArray(list) ?: JSONArray()
        // content: the articles that the account bookmarked are among its bookmarks
        if (list == "bookmarks") ContentEndpoints.bookmarkedArticles(server, viewer).forEach { all.put(it) }
        val feed = JSONArray()
        val items = (0 until all.length()).map { all.getJSONObject(it) }
        // a hashtag's feed and the expert Q&A: the questions asked on the device, newest first, then the data's posts
        (if (type == "hashtag" || expert) CommunityFeedEndpoints.asked(server) + items else items).filter {
            !expert || it.optJSONObject("topic")?.optString("post_type") == "expert_qna"
        }.filter {
            when (type) {
                "poll", "booth", "question", "tap_article" -> it.optString("type") == type
                "unanswered" -> it.optString("type") == "question" && it.optInt("more_comment_count") == 0
                "hashtag" -> carries(it, fields["hashtag"].orEmpty())
                else -> true
            }
        }.drop((page - 1) * PAGE).take(PAGE).forEach { feed.put(BindingsEndpoints.withReactions(server, withActions(server, it, viewer), viewer)) }
        return Json.ok(JSONObject().put("feed", feed))
    }

    /** Whether a post's words (a question's title and message, a photo booth post's message) hold the tag, asked with or without its "#". */
    private fun carries(item: JSONObject, tag: String): Boolean {
        val word = tag.removePrefix("#").takeIf { it.isNotBlank() } ?: return false
        val pattern = Regex("#${Regex.escape(word)}\\b", RegexOption.IGNORE_CASE)
        val topic = item.optJSONObject("topic")
        return listOfNotNull(topic?.optString("title"), topic?.optString("message"), item.optJSONObject("booth")?.optString("message"))
            .any { pattern.containsMatchIn(it) }
    }

    private fun join(request: StubServer.Request, join: Boolean): Any {
        val owner = request.requireUser().optString("id")
        val groupId = request.form()["group_id"].orEmpty()
        if (groups(server).none { it.optString("id") == groupId }) throw StubServer.Refused(404, "No group $groupId")
        if (join) joined.add("$owner/$groupId") else joined.remove("$owner/$groupId")
        return Json.ok(JSONObject().put("group_id", groupId).put("member", join))
    }

    private fun shown(group: JSONObject, owner: String) = group.apply {
        remove("keywords")
        put("member", if (joined.contains("$owner/${optString("id")}")) 1 else 0)
    }

    private fun owner(request: StubServer.Request) = request.user()?.optString("id") ?: "guest"



    companion object {
        private const val PAGE = 20

        /** The community groups of the loaded data, copied so that a handler may change them. */
        fun groups(server: StubServer): List<JSONObject> {
            val community = server.data["community"] as? JSONObject ?: throw StubServer.Refused(503, "No community data loaded")
            val array = Json.copy(community).getJSONArray("groups")
            return (0 until array.length()).map { array.getJSONObject(it) }
        }

        /** The actions of community.json that [viewer] may take on a post or reply that member [writer] wrote: none on their own. */
        fun actions(server: StubServer, writer: String?, viewer: String?): JSONArray {
            if (writer == viewer) return JSONArray()
            val community = server.data["community"] as? JSONObject ?: throw StubServer.Refused(503, "No community data loaded")
            return JSONArray((community.optJSONArray("actions") ?: JSONArray()).toString())
        }

        /** A post (a feed item with a topic) with the actions that [viewer] may take on it. */
        fun withActions(server: StubServer, item: JSONObject, viewer: String?): JSONObject {
            val topic = item.optJSONObject("topic") ?: return item
            return item.put("actions", actions(server, topic.optJSONObject("user")?.optString("id") ?: topic.optString("user_id"), viewer))
        }

        /** The poll posts of the community feed, copied so that a handler may change them. */
        fun polls(server: StubServer): List<JSONObject> {
            val community = server.data["community"] as? JSONObject ?: throw StubServer.Refused(503, "No community data loaded")
            val feed = Json.copy(community).getJSONArray("feed")
            return (0 until feed.length()).map { feed.getJSONObject(it) }.filter { it.optString("type") == "poll" }
        }

        /** The questions of the community feed and of the bookmarks, copied so that a handler may change them. */
        fun questions(server: StubServer): List<JSONObject> {
            val community = server.data["community"] as? JSONObject ?: throw StubServer.Refused(503, "No community data loaded")
            return listOf("feed", "bookmarks").flatMap { list ->
                val items = Json.copy(community).optJSONArray(list) ?: JSONArray()
                (0 until items.length()).map { items.getJSONObject(it) }
            }.filter { it.optString("type") == "question" && it.has("topic") }
        }

        /** The photo booth posts of the community feed. */
        fun booths(server: StubServer): List<JSONObject> {
            val community = server.data["community"] as? JSONObject ?: throw StubServer.Refused(503, "No community data loaded")
            val feed = community.getJSONArray("feed")
            return (0 until feed.length()).map { feed.getJSONObject(it) }.filter { it.optString("type") == "booth" }
        }

        fun register(server: StubServer) {
            val endpoints = CommunityEndpoints(server)
            server.on("POST", "/topics/list", endpoints::suggested)
            server.on("POST", "/groups/find", endpoints::find)
            server.on("POST", "/feeds/2") { endpoints.feed(it, "feed") }
            // The community lists (CommunityListFragment) ask for these under the api's path
            server.on("POST", "/api/v2/feeds/2") {
                if (it.form().containsKey("feedType")) AppEndpoints.homeFeed(server, it) else endpoints.feed(it, "feed") // home: a home tab's feed
            }
            server.on("POST", "/api/v2/bookmarks") { endpoints.feed(it, "bookmarks") }
            server.on("POST", "/api/v2/groups/find", endpoints::find) // the topic groups list (TopicsListFragment)
            server.on("GET", "/expert/feed") { endpoints.feed(it, "feed", expert = true) } // the expert Q&A (ExpertQnaFragment)
            server.on("POST", "/group/join") { endpoints.join(it, true) }
            server.on("POST", "/group/leave") { endpoints.join(it, false) }
        }
    }
}
