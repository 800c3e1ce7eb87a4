package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The checklists (com.dallenia.checklist.endpoint.CheckListEndPoint): the lists of a week or baby
 * stage and the stages of a kid, served from the data file content.json; the checked state of
 * each item is kept from the updates, by account and kid. The article tabs and each tab's articles,
 * paged, from content.json, with the bookmarks kept by account.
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

    private val bookmarks = ConcurrentHashMap<String, Boolean>()

    private fun bookmarkStatus(request: StubServer.Request): Any =
        Json.ok(JSONObject().put("is_bookmarked", bookmarks["${owner(request)}/${request.form()["articleUrl"]}"] ?: false))

    private fun follow(request: StubServer.Request): Any {
        val fields = request.form()
        bookmarks["${owner(request)}/${fields["articleUrl"]}"] = fields["status"] == "1"
        return Json.ok(JSONObject().put("actions", fields["status"]?.toIntOrNull() ?: 0))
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

        fun register(server: StubServer) {
            val endpoints = ContentEndpoints(server)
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
