/*
 * Serves the activities routes from the activities data the StubServer holds. register makes one
 * handler object per server and binds four GET paths to its methods. Each method rereads
 * server.data on every request, so data loaded later is seen, and absent data answers 503.
 * Category and search results come a page of PAGE items at a time, while the full listing and the
 * detail are not paged.
 */
package server

import org.json.JSONArray
import org.json.JSONObject

/**
 * The activities screens' routes (com.dallenia.activities.data.ActivitiesEndPoint), from the data file
 * activities.json: the filters, categories and activities, a category's activities paged, a search by
 * name, and an activity by id.
 */
internal class ActivitiesEndpoints private constructor(private val server: StubServer) {

    private fun data() = server.data["activities"] as? JSONObject ?: throw StubServer.Refused(503, "No activities data loaded")

    private fun activities() = data().getJSONArray("activities").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun page(request: StubServer.Request, list: List<JSONObject>): JSONArray {
        // A missing, non-numeric or below-1 page gives page 1. For example, page=3 skips 20
        // activities and returns the next 10, and a page past the end gives an empty array.
        val page = request.param("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
        return JSONArray(list.drop((page - 1) * PAGE).take(PAGE).map(Json::copy))
    }

    private fun categories(request: StubServer.Request): Any {
        val data = data()
        return Json.ok(JSONObject().put("filters", data.getJSONArray("filters")).put("categories", data.getJSONArray("categories"))
            .put("activities", JSONArray(activities().map(Json::copy))))
    }

    private fun items(request: StubServer.Request): Any {
        val category = request.param("categoryId")
        // category_id is compared as text, and a missing one reads as empty, so such an activity
        // matches only an empty categoryId.
        return Json.ok(JSONObject().put("activities", page(request, activities().filter { it.optString("category_id") == category })))
    }

    private fun search(request: StubServer.Request): Any {
        val query = request.param("q")
        // The match on name ignores case and may be anywhere in it, and an empty q keeps every
        // activity.
        return Json.ok(JSONObject().put("activities", page(request, activities().filter { it.optString("name").contains(query, true) })))
    }

    private fun detail(request: StubServer.Request): Any {
        val id = request.param("itemId")
        // If ids repeat, the first match wins, and no match answers 404.
        val activity = activities().firstOrNull { it.optString("id") == id } ?: throw StubServer.Refused(404, "No activity $id")
        return Json.ok(JSONObject().put("activity", Json.copy(activity)))
    }

    companion object {
        private const val PAGE = 10

        fun register(server: StubServer) {
            val endpoints = ActivitiesEndpoints(server)
            server.on("GET", "/activity/categories", endpoints::categories)
            server.on("GET", "/activity/categories/items", endpoints::items)
            server.on("GET", "/activity/search", endpoints::search)
            server.on("GET", "/activity/categories/item/detail", endpoints::detail)
        }
    }
}
