package server

import org.json.JSONArray
import org.json.JSONObject

/**
 * The ask form (com.dallenia.community.endpoints.QuestionEndPoints), from ask.json: the trending
 * hashtags and those that start with the text typed, the preview of a link the form embeds (the
 * known link whose url starts the same; others are refused), and the questions like the one being
 * written (those sharing a word of four letters or more with its title), a page at a time.
 */
internal class AskEndpoints private constructor(private val server: StubServer) {

    private fun list(name: String): List<JSONObject> {
        val ask = server.data["ask"] as? JSONObject ?: throw StubServer.Refused(503, "No ask data loaded")
        val array = Json.copy(ask).getJSONArray(name)
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    private fun hashtags(found: List<JSONObject>) = Json.ok(JSONObject().put("hashtags", JSONArray(found)))

    private fun trending(request: StubServer.Request): Any = hashtags(list("hashtags").filter { it.optBoolean("trending") })

    private fun suggestions(request: StubServer.Request): Any {
        val typed = request.form()["q"].orEmpty().trim().removePrefix("#").lowercase()
        return hashtags(list("hashtags").filter { typed.isNotEmpty() && it.getString("label").removePrefix("#").lowercase().startsWith(typed) })
    }

    private fun preview(request: StubServer.Request): Any {
        val url = request.form()["q"].orEmpty().trim().removePrefix("https://").removePrefix("http://").removePrefix("www.")
        val link = list("links").firstOrNull { url.isNotEmpty() && url.startsWith(it.getString("url").substringAfter("://").removePrefix("www.")) }
            ?: throw StubServer.Refused(404, "No preview for this link")
        return Json.ok(JSONObject().put("type", link.remove("type")).put("link_data", link))
    }

    private fun similar(request: StubServer.Request): Any {
        val words = request.param("title").lowercase().split(Regex("\\W+")).filter { it.length >= 4 }.toSet()
        val page = request.param("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val found = list("questions").filter { q -> q.getString("title").lowercase().split(Regex("\\W+")).any { it in words } }
        return Json.ok(JSONObject().put("type", "similar").put("total_count", found.size)
            .put("data", JSONArray(found.drop((page - 1) * PAGE).take(PAGE))))
    }

    companion object {
        private const val PAGE = 10

        fun register(server: StubServer) {
            val endpoints = AskEndpoints(server)
            server.on("GET", "/hashtag/trending", endpoints::trending)
            server.on("POST", "/hashtag/suggestions", endpoints::suggestions)
            server.on("POST", "/parse/question", endpoints::preview)
            server.on("GET", "/create/question/similar", endpoints::similar)
        }
    }
}
