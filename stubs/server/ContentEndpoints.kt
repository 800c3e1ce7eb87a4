package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * The checklists (com.dallenia.checklist.endpoint.CheckListEndPoint): the lists of a week or baby
 * stage and the stages of a kid, served from the data file content.json; the checked state of
 * each item is kept from the updates, by account and kid. The article tabs and each tab's articles,
 * paged, from content.json, with the bookmarks kept by account; the bookmarks list (CommunityEndpoints)
 * shows the articles kept.
 */
internal class ContentEndpoints private constructor(private val server: StubServer) {

    /** "account/kid/item" → checked; the kid counts only for baby lists (pregnancy has none). */
    private val checked = ConcurrentHashMap<String, Boolean>()

    private fun checklists(request: StubServer.Request): Any {
        val owner = owner(request)
        val type = request.param("type")
        val kidId = kid(type, request.param("kidId"))
        val lists = JSONArray()
        data("checklists").forEach { list ->
            if (list.optString("type") != type || list.optString("duration") != request.param("duration") ||
                list.optString("sequence") != request.param("sequence") ||
                request.param("category_id").let { it.isNotEmpty() && it != list.optString("category_id") }
            ) return@forEach
            val items = list.getJSONArray("items")
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)
                item.put("checked", checked["$owner/$kidId/${item.opt("item_id")}"] ?: false)
            }
            lists.put(JSONObject().put("category_id", list.opt("category_id"))
                .put("category_title", list.opt("category_title")).put("items", items))
        }
        return Json.ok(JSONObject().put("checklist", lists).put("type", type)
            .put("sequence", request.param("sequence").toIntOrNull() ?: 0).put("kid_id", kidId))
    }

    private fun update(request: StubServer.Request): Any {
        val fields = request.form()
        val itemId = fields["item_id"] ?: ""
        if (data("checklists").none { list -> list.getJSONArray("items").let { items ->
                (0 until items.length()).any { items.getJSONObject(it).optString("item_id") == itemId } } }
        ) throw StubServer.Refused(404, "No checklist item $itemId")
        checked["${owner(request)}/${kid(fields["type"], fields["kidId"])}/$itemId"] = fields["checked"] == "1"
        return Json.ok(JSONObject())
    }

    /** The baby stages, each a tab of the checklist screen, or the tracker's snippet cards of a type. */
    private fun snippets(request: StubServer.Request): Any {
        if (request.param("card_type") == "checklist") return Json.ok(JSONObject().put("snippet_cards", JSONArray(data("snippet_cards"))))
        // The tracker asks for the snippet cards of a tracker type (baby, pregnant, healing).
        val cards = (server.data["tracker"] as? JSONObject)?.optJSONObject("snippet_cards")?.optJSONArray(request.param("type"))
            ?: throw StubServer.Refused(422, "Unknown card type")
        return Json.ok(JSONObject().put("snippet_cards", JSONArray(cards.toString())))
    }

    /** The tabs, with the first tab's first page of articles. */
    private fun articleTabs(request: StubServer.Request): Any {
        val tabs = JSONArray(data("article_tabs"))
        return Json.ok(JSONObject().put("navigation", tabs).put("index", 0)
            .put("article", JSONArray(articles(tabs.getJSONObject(0).optString("key"), 1))))
    }

    private fun articleList(request: StubServer.Request): Any {
        val page = request.form()["page"]?.toIntOrNull() ?: 1
        return Json.ok(JSONObject().put("article", JSONArray(articles(request.param("key"), page))))
    }

    private fun articles(key: String, page: Int) = data("articles").filter { it.optString("tab") == key }
        .drop((page - 1) * ARTICLE_PAGE).take(ARTICLE_PAGE).map { it.put("page", page) }

    /** (account, article address) of each article kept, in the order they were bookmarked. */
    private val bookmarks: MutableSet<Pair<String, String>> = Collections.synchronizedSet(LinkedHashSet())

    private fun bookmarkStatus(request: StubServer.Request): Any =
        Json.ok(JSONObject().put("is_bookmarked", bookmarks.contains(owner(request) to request.form()["articleUrl"].orEmpty())))

    private fun follow(request: StubServer.Request): Any {
        val fields = request.form()
        val kept = owner(request) to fields["articleUrl"].orEmpty()
        if (fields["status"] == "1") bookmarks.add(kept) else bookmarks.remove(kept)
        return Json.ok(JSONObject().put("actions", fields["status"]?.toIntOrNull() ?: 0))
    }

    /**
     * The articles an account keeps, newest first, as the bookmarks list's article rows: each
     * described by the loaded article (any data file) whose web address it is.
     */
    private fun bookmarked(owner: String): List<JSONObject> =
        synchronized(bookmarks) { bookmarks.filter { it.first == owner }.map { it.second } }.reversed().map { url ->
            val article = server.data.values.asSequence().mapNotNull { find(it, url) }.firstOrNull() ?: JSONObject()
            JSONObject().put("type", "tap_article").put("target_id", article.opt("id")?.toString())
                .put("message", article.optString("title")).put("image", article.opt("image"))
                .put("url", url).put("share_url", article.optString("share_url", url))
        }

    /** The first object under node with a web address ("web_url", "web_view", "link") that is url once "web-view" is dropped, as the app sends it. */
    private fun find(node: Any?, url: String): JSONObject? = when (node) {
        is JSONObject -> node.takeIf { listOf("web_url", "web_view", "link").any { key -> node.optString(key).let { it.isNotEmpty() && it.replace("web-view", "") == url } } }
            ?: node.keys().asSequence().mapNotNull { find(node.opt(it), url) }.firstOrNull()
        is JSONArray -> (0 until node.length()).asSequence().mapNotNull { find(node.opt(it), url) }.firstOrNull()
        else -> null
    }

    private fun kid(type: String?, kidId: String?) = if (type == "baby") kidId ?: "" else ""

    private fun owner(request: StubServer.Request) = request.user()?.optString("id") ?: "guest"

    private fun data(name: String): List<JSONObject> {
        val content = server.data["content"] as? JSONObject ?: throw StubServer.Refused(503, "No content data loaded")
        val array = Json.copy(content).getJSONArray(name)
        return (0 until array.length()).map { array.getJSONObject(it) }
    }


    companion object {
        private const val ARTICLE_PAGE = 10
        private val kept = java.util.WeakHashMap<StubServer, ContentEndpoints>()

        /** The bookmarks list's article rows of an account (null: no session), newest first. */
        fun bookmarkedArticles(server: StubServer, owner: String?): List<JSONObject> =
            kept[server]?.bookmarked(owner ?: "guest").orEmpty()

        fun register(server: StubServer) {
            val endpoints = ContentEndpoints(server)
            kept[server] = endpoints
            server.on("GET", "/checklist/get", endpoints::checklists)
            server.on("POST", "/checklist/update", endpoints::update)
            server.on("GET", "/generic/snippet", endpoints::snippets)
            server.on("GET", "/article/navigationV2", endpoints::articleTabs)
            server.on("POST", "/article/list/{key}", endpoints::articleList)
            server.on("POST", "/article/bookmark/status", endpoints::bookmarkStatus)
            server.on("POST", "/article/follow", endpoints::follow)
        }
    }
}
