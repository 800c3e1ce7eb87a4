/*
 * Answers three food-guide routes from the loaded food data: categories paged from the JSON body,
 * a category's foods paged from request params and form fields, and one food by id, each food
 * copied with its category name.
 */
package server

import org.json.JSONArray
import org.json.JSONObject

/**
 * The food and nutrition guide (com.dallenia.food.endpoint.FoodAndNutritionEndPoint), from the data
 * file food.json: the categories, a category's foods (each with its category's name), paged, and a
 * food by id.
 */
internal class FoodEndpoints private constructor(private val server: StubServer) {

    private fun categories(request: StubServer.Request): Any {
        val page = request.json().optInt("page", 1).coerceAtLeast(1)
        return Json.ok(JSONObject().put("categories", JSONArray(list("categories").drop((page - 1) * PAGE).take(PAGE))))
    }

    private fun items(request: StubServer.Request): Any {
        val fields = request.params + request.form()
        val categoryId = fields["categoryId"]?.toIntOrNull() ?: throw StubServer.Refused(400, "No categoryId")
        val page = fields["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val foods = list("foods").filter { it.optInt("category_id") == categoryId }
        return Json.ok(JSONObject().put("foods", JSONArray(foods.drop((page - 1) * PAGE).take(PAGE).map(::card))))
    }

    private fun detail(request: StubServer.Request): Any {
        val id = request.param("itemId")
        val food = list("foods").firstOrNull { it.optString("id") == id } ?: throw StubServer.Refused(404, "No food $id")
        return Json.ok(JSONObject().put("foods", JSONArray().put(card(food))))
    }

    /** The food as the app reads it, with its category's name. */
    private fun card(food: JSONObject) = Json.copy(food).put("category_name",
        list("categories").firstOrNull { it.optInt("id") == food.optInt("category_id") }?.optString("name"))

    private fun list(name: String): List<JSONObject> {
        val data = server.data["food"] as? JSONObject ?: throw StubServer.Refused(503, "No food data loaded")
        return data.getJSONArray(name).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
    }

    companion object {
        private const val PAGE = 20

        fun register(server: StubServer) {
            val endpoints = FoodEndpoints(server)
            server.on("POST", "/foodCategories", endpoints::categories)
            server.on("POST", "/foodCategories/items", endpoints::items)
            server.on("GET", "/foodCategories/item/detail", endpoints::detail)
        }
    }
}
