package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The recipes (com.dallenia.recipe.RecipeEndPoint), from the data file recipes.json: the landing
 * page (the cuisines, then the recipes), the cuisines, a recipe's details, the recipes of a tag (a cuisine or
 * any other tag key) paged, the recipes found by a query and filters, and each account's bookmarks kept from what it sends.
 */
internal class RecipeEndpoints private constructor(private val server: StubServer) {

    /** Account → ids of the recipes it bookmarked. */
    private val bookmarks = ConcurrentHashMap<String, MutableSet<String>>()

    private fun landing(request: StubServer.Request): Any {
        val owner = owner(request)
        val sections = JSONArray()
            .put(JSONObject().put("section", "category").put("label", "Cuisines").put("type", "cuisine")
                .put("key", "cuisine").put("see_all", true).put("data", data().getJSONArray("cuisines")))
            .put(JSONObject().put("section", "recipe").put("label", "Recipes").put("type", "recipe")
                .put("key", "all").put("design_type", "recipe_2").put("data", JSONArray(recipes().map { card(it, owner) })))
        return Json.ok(JSONObject().put("filters", data().getJSONArray("filters")).put("landing", sections))
    }

    private fun detail(request: StubServer.Request): Any {
        val id = request.param("recipeId")
        val recipe = recipes().firstOrNull { it.optString("id") == id } ?: throw StubServer.Refused(404, "No recipe $id")
        return Json.ok(JSONObject().put("detail", card(recipe, owner(request))))
    }

    /** The recipes carrying the tag key (of the type asked for, when one is given), 10 a page. */
    private fun listing(request: StubServer.Request): Any {
        val key = request.param("key")
        val type = request.param("type")
        val page = request.param("page").toIntOrNull() ?: 1
        val tagged = recipes().filter { recipe ->
            val tags = recipe.optJSONArray("tags") ?: JSONArray()
            (0 until tags.length()).map { tags.getJSONObject(it) }
                .any { it.optString("key") == key && (type.isEmpty() || it.optString("type") == type) }
        }
        val info = (0 until data().getJSONArray("cuisines").length()).map { data().getJSONArray("cuisines").getJSONObject(it) }
            .firstOrNull { it.optString("key") == key } ?: JSONObject().put("key", key).put("label", key)
        val owner = owner(request)
        return Json.ok(JSONObject().put("filters", data().getJSONArray("filters"))
            .put("cuisine_info", Json.copy(info).put("total_count", tagged.size.toString()))
            .put("recipes", JSONArray(tagged.drop((page - 1) * PAGE).take(PAGE).map { card(it, owner) })))
    }

    /**
     * The recipes whose label holds the query "q" and that pass each filter sent: a checkbox filter
     * sends the keys picked ("11,12,"), one of which a recipe's tags must carry; a slider filter sends
     * "min,max", which must hold the recipe's minutes. 10 a page.
     */
    private fun search(request: StubServer.Request): Any {
        val fields = fields(request)
        val query = fields["q"].orEmpty()
        val page = fields["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val filters = data().getJSONArray("filters").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        val found = recipes().filter { recipe ->
            recipe.optString("label").contains(query, ignoreCase = true) && filters.all { filter ->
                val value = fields[filter.optString("key")] ?: return@all true
                when (filter.optString("type")) {
                    "checkbox" -> {
                        val tags = recipe.optJSONArray("tags") ?: JSONArray()
                        val keys = value.split(",").filter { it.isNotEmpty() }
                        (0 until tags.length()).any { tags.getJSONObject(it).optString("key") in keys }
                    }
                    "slider" -> {
                        val (min, max) = value.split(",").map { it.toDouble() }
                        recipe.optInt("minutes") in min.toInt()..max.toInt()
                    }
                    else -> true
                }
            }
        }
        val owner = owner(request)
        return Json.ok(JSONObject().put("recipes", JSONArray(found.drop((page - 1) * PAGE).take(PAGE).map { card(it, owner) })))
    }

    /** The categories (cuisines) of the type asked for. */
    private fun categories(request: StubServer.Request): Any {
        val type = request.param("type")
        val cuisines = data().getJSONArray("cuisines")
        return Json.ok(JSONObject().put("data", JSONArray((0 until cuisines.length()).map { cuisines.getJSONObject(it) }
            .filter { it.optString("type") == type })))
    }

    private fun bookmark(request: StubServer.Request): Any {
        val fields = fields(request)
        val id = fields["recipeId"] ?: throw StubServer.Refused(422, "No recipeId")
        if (recipes().none { it.optString("id") == id }) throw StubServer.Refused(404, "No recipe $id")
        val set = bookmarks.getOrPut(owner(request)) { ConcurrentHashMap.newKeySet() }
        if (fields["is_bookmarked"] == "1") set.add(id) else set.remove(id)
        return Json.ok(JSONObject())
    }

    private fun bookmarkList(request: StubServer.Request): Any {
        val owner = owner(request)
        val ids = bookmarks[owner] ?: emptySet<String>()
        return Json.ok(JSONObject().put("bookmarks", JSONArray(recipes().filter { it.optString("id") in ids }.map { card(it, owner) })))
    }

    /** The recipe as the app reads it, with the account's bookmark. */
    private fun card(recipe: JSONObject, owner: String) =
        Json.copy(recipe).put("is_bookmarked", bookmarks[owner]?.contains(recipe.optString("id")) == true)

    private fun owner(request: StubServer.Request) = request.user()?.optString("email") ?: ""

    private fun fields(request: StubServer.Request): Map<String, String> = request.params + request.form()

    private fun data() = server.data["recipes"] as? JSONObject ?: throw StubServer.Refused(503, "No recipe data loaded")

    private fun recipes(): List<JSONObject> = data().getJSONArray("recipes").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    companion object {
        private const val PAGE = 10

        fun register(server: StubServer) {
            val endpoints = RecipeEndpoints(server)
            server.on("GET", "/recipes/landing", endpoints::landing)
            server.on("GET", "/recipes/detail", endpoints::detail)
            server.on("GET", "/recipes/listing", endpoints::listing)
            server.on("GET", "/recipe/category/show_all", endpoints::categories)
            server.on("POST", "/recipes/search", endpoints::search)
            server.on("POST", "/recipe/bookmark", endpoints::bookmark)
            server.on("GET", "/recipe/user/bookmarks", endpoints::bookmarkList)
        }
    }
}
