package server

import org.json.JSONArray
import org.json.JSONObject
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * The checklists (com.dallenia.checklist.endpoint.CheckListEndPoint): the lists of a week or baby
 * stage and the stages of a kid, served from the data file content.json; the checked state of
 * each item is kept from the updates, by account and kid.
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
        val fields = form(request.body)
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

    private fun kid(type: String?, kidId: String?) = if (type == "baby") kidId ?: "" else ""

    private fun owner(request: StubServer.Request) = request.user()?.optString("id") ?: "guest"

    private fun data(name: String): List<JSONObject> {
        val content = server.data["content"] as? JSONObject ?: throw StubServer.Refused(503, "No content data loaded")
        val array = Json.copy(content).getJSONArray(name)
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    private fun form(body: String): Map<String, String> = body.split("&").filter { it.contains('=') }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    companion object {
        fun register(server: StubServer) {
            val endpoints = ContentEndpoints(server)
            server.on("GET", "/checklist/get", endpoints::checklists)
            server.on("POST", "/checklist/update", endpoints::update)
            server.on("GET", "/generic/snippet", endpoints::snippets)
        }
    }
}
