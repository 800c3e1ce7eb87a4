package server

import org.json.JSONArray
import org.json.JSONObject

/**
 * What the start and the home screen fetch (AppViewModel): the app config (AppEndPoint), the
 * home and menu tools (community/endpoints/MenuToolsEndPoints), the stickers
 * (CommunityPrivaRioEndPoint's stickers/get) and the data-sharing prompts (DataSharingEndPoint), served
 * from the loaded data files config.json, tools.json, stickers.json and data_sharing.json; the
 * home's feed tabs (homeFeed).
 */
internal object AppEndpoints {

    fun register(server: StubServer) {
        server.on("GET", "/config") { request ->
            request.requireUser()
            Json.ok(data(server, "config"))
        }
        // type "filter" asks for the feed filters only, any other type for the tools only, and
        // an empty type for both.
        server.on("GET", "/tools") { request ->
            val tools = data(server, "tools")
            when (request.param("type")) {
                "filter" -> Json.ok(JSONObject().put("filters", tools.opt("filters")))
                "" -> Json.ok(tools)
                else -> Json.ok(tools.apply { remove("filters") })
            }
        }
        // Sticker categories for stickers/get; booth/art/get is BoothEditorEndpoints'.
        server.on("POST", "/stickers/get") { Json.ok(JSONObject().put("stickers", data(server, "stickers").opt("stickers"))) }
        server.on("GET", "/data-sharing-info") { request ->
            request.requireUser()
            Json.ok(data(server, "data_sharing"))
        }
    }

    /**
     * A home tab's feed (CommunityFeedFragment, the feed request that carries the tab's
     * "feedType"): the questions asked, newest first, then community.json's feed with home.json's cards (an article, a tracker card), kept
     * to the tab's feed type ("all" every item, "unanswered" the questions without replies, else
     * that item type) and to its sub filter's "type" likewise ("newsfeed" every item), a page at a time.
     */
    fun homeFeed(server: StubServer, request: StubServer.Request): Any {
        val fields = request.form()
        val page = fields["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        fun kept(item: JSONObject, type: String?) = when (type) {
            null, "", "all", "newsfeed" -> true
            "unanswered" -> item.optString("type") == "question" && item.optInt("more_comment_count") == 0
            else -> item.optString("type") == type
        }
        val items = CommunityFeedEndpoints.asked(server) + listOf("community", "home").flatMap { name ->
            val feed = data(server, name).optJSONArray("feed") ?: JSONArray()
            (0 until feed.length()).map { feed.getJSONObject(it) }
        }
        val feed = JSONArray()
        items.filter { kept(it, fields["feedType"]) && kept(it, fields["type"]) }.drop((page - 1) * PAGE).take(PAGE)
            .forEach { feed.put(BindingsEndpoints.withReactions(server, it, request.user()?.optString("id"))) }
        return Json.ok(JSONObject().put("feed", feed))
    }

    private const val PAGE = 20

    private fun data(server: StubServer, name: String): JSONObject =
        (server.data[name] as? JSONObject)?.let { Json.copy(it) } ?: throw StubServer.Refused(503, "No $name data loaded")
}
