package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The products landing and a subcategory's details (com.dallenia.products.data.ProductsEndPoints,
 * com.dallenia.products.v2.data.ProductsEndPointsV2), from the data file products.json: the
 * categories of a stage, a category's subcategories, a subcategory's product, list and articles;
 * each account's bought products are kept from the toggles it sends and listed back, and the
 * reviews written are kept in memory.
 */
internal class ProductEndpoints private constructor(private val server: StubServer) {

    /** Account → master product keys of the products it marked as bought. */
    private val bought = ConcurrentHashMap<String, MutableSet<String>>()

    /** Master product key → the reviews written for it, oldest first. */
    val reviews = ConcurrentHashMap<String, MutableList<JSONObject>>()

    /** The categories of the stage asked for ("product_stage"; all without one), 10 a page. */
    private fun categories(request: StubServer.Request): Any {
        val stage = request.param("product_stage")
        val found = list("categories").filter { stage.isEmpty() || it.optString("stage") == stage }
        return Json.ok(JSONObject().put("categories", JSONArray(page(found, request))))
    }

    /** The subcategories of the category asked for, 10 a page. */
    private fun subCategories(request: StubServer.Request): Any {
        val found = list("sub_categories").filter { it.optString("category_key") == request.param("category") }
        return Json.ok(JSONObject().put("sub_categories", JSONArray(page(found, request))))
    }

    /** A subcategory's product (marked bought as the account left it), its product list and articles. */
    private fun detail(request: StubServer.Request): Any {
        val key = request.param("master_product_key")
        val detail = data().getJSONObject("details").optJSONObject(key) ?: throw StubServer.Refused(404, "No product $key")
        val copy = Json.copy(detail)
        copy.getJSONObject("product_info").put("is_bought", bought[owner(request)]?.contains(key) == true)
        return Json.ok(copy)
    }

    /** A product's details ("master_product_key"), from the data file's product_details. */
    private fun productDetail(request: StubServer.Request): Any {
        val key = request.param("master_product_key")
        return Json.ok(Json.copy(data().getJSONObject("product_details").optJSONObject(key) ?: throw StubServer.Refused(404, "No product $key")))
    }

    /** Marks the product ("master_product_key") bought or not ("status"). */
    private fun buy(request: StubServer.Request): Any {
        val fields = request.form()
        val key = fields["master_product_key"] ?: throw StubServer.Refused(422, "No product")
        val keys = bought.getOrPut(owner(request)) { ConcurrentHashMap.newKeySet() }
        if (fields["status"] == "true") keys.add(key) else keys.remove(key)
        return Json.ok(JSONObject().put("master_product_key", key).put("is_bought", key in keys))
    }

    /** Keeps a review ("master_product_key", "ratings", "title", "description", "images") of the account. */
    private fun addReview(request: StubServer.Request): Any {
        val fields = request.form()
        val key = fields["master_product_key"] ?: throw StubServer.Refused(422, "No product")
        if ((fields["ratings"]?.toFloatOrNull() ?: 0f) <= 0f) throw StubServer.Refused(422, "No rating")
        val review = JSONObject(fields).put("author", owner(request))
        reviews.getOrPut(key) { java.util.Collections.synchronizedList(ArrayList()) }.add(review)
        return Json.ok(review)
    }

    /** The subcategories whose products the account marked as bought, 10 a page. */
    private fun boughtList(request: StubServer.Request): Any {
        val keys = bought[owner(request)] ?: emptySet<String>()
        val labels = list("categories").associate { it.optString("key") to it.optString("label") }
        val found = list("sub_categories").filter { it.optString("master_product_key") in keys }
            .map { Json.copy(it).put("is_bought", true).put("category_label", labels[it.optString("category_key")]) }
        return Json.ok(JSONObject().put("sub_categories", JSONArray(page(found, request))))
    }

    private fun page(items: List<JSONObject>, request: StubServer.Request): List<JSONObject> {
        val page = request.param("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
        return items.drop((page - 1) * PAGE).take(PAGE)
    }

    private fun owner(request: StubServer.Request) = request.user()?.optString("email") ?: ""

    private fun data() = server.data["products"] as? JSONObject ?: throw StubServer.Refused(503, "No product data loaded")

    private fun list(name: String): List<JSONObject> = data().getJSONArray(name).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    companion object {
        private const val PAGE = 10

        fun register(server: StubServer) {
            val endpoints = ProductEndpoints(server)
            server.on("GET", "/product/category", endpoints::categories)
            server.on("GET", "/product/sub_category", endpoints::subCategories)
            server.on("GET", "/product/sub_category/detail", endpoints::detail)
            server.on("GET", "/product/detail", endpoints::productDetail)
            server.on("POST", "/product/bought", endpoints::buy)
            server.on("GET", "/product/bought", endpoints::boughtList)
            server.on("POST", "/product/review/add", endpoints::addReview)
        }
    }
}
