package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The products landing and a subcategory's details (com.dallenia.products.data.ProductsEndPoints,
 * com.dallenia.products.v2.data.ProductsEndPointsV2), from the data file products.json: the
 * categories of a stage, a category's subcategories, a subcategory's product, list and articles;
 * each account's bought products are kept from the toggles it sends and listed back, and the
 * reviews written and the votes on reviews are kept in memory and listed with a product's reviews.
 */
internal class ProductEndpoints private constructor(private val server: StubServer) {

    /** Account → master product keys of the products it marked as bought. */
    private val bought = ConcurrentHashMap<String, MutableSet<String>>()

    /** Master product key → the reviews written for it, oldest first. */
    val reviews = ConcurrentHashMap<String, MutableList<JSONObject>>()

    /** Review id → the accounts that like it, and those that dislike it. */
    private val likes = ConcurrentHashMap<String, MutableSet<String>>()
    private val dislikes = ConcurrentHashMap<String, MutableSet<String>>()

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

    /** A product's details ("master_product_key"), from the data file's product_details, with the reviews written here first and counted. */
    private fun productDetail(request: StubServer.Request): Any {
        val key = key(request.param("master_product_key"))
        val detail = Json.copy(data().getJSONObject("product_details").optJSONObject(key) ?: throw StubServer.Refused(404, "No product $key"))
        val written = reviews[key]?.toList()?.reversed()?.map { written(it) } ?: emptyList()
        detail.optJSONObject("product_reviews")?.let { section ->
            section.put("reviews", JSONArray(written + given(detail))).put("review_count", section.optInt("review_count") + written.size)
        }
        given(detail).forEach { votes(it, request) }
        return Json.ok(detail)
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
        val key = key(fields["master_product_key"] ?: throw StubServer.Refused(422, "No product"))
        if ((fields["ratings"]?.toFloatOrNull() ?: 0f) <= 0f) throw StubServer.Refused(422, "No rating")
        val review = JSONObject(fields).put("author", owner(request)).put("author_name", request.user()?.optString("full_name"))
            .put("product_review_id", ids.incrementAndGet())
        reviews.getOrPut(key) { java.util.Collections.synchronizedList(ArrayList()) }.add(review)
        return Json.ok(review)
    }

    /**
     * A product's reviews ("master_product_key"): those written here, newest first, then the data
     * file's, ordered as "sort" asks ("helpful": most liked first), 10 a page ("page"); a page past
     * the last has no list. The data file's reviews_sorting options come with it, the asked one selected.
     */
    private fun productReviews(request: StubServer.Request): Any {
        val key = key(request.param("master_product_key"))
        val product = data().getJSONObject("product_details").optJSONObject(key) ?: throw StubServer.Refused(404, "No product $key")
        val written = reviews[key]?.toList()?.reversed()?.map { written(it) } ?: emptyList()
        var all = (written + given(product)).map { votes(Json.copy(it), request) }
        val sort = request.param("sort")
        if (sort == "helpful") all = all.sortedByDescending { it.getJSONObject("likes").getInt("count") }
        val options = list("reviews_sorting").mapIndexed { i, option ->
            Json.copy(option).put("selected", if (sort.isEmpty()) i == 0 else option.optString("value") == sort)
        }
        val answer = JSONObject().put("review_count", all.size).put("reviews_sorting", JSONArray(options))
        page(all, request).takeIf { it.isNotEmpty() }?.let { answer.put("reviews", JSONArray(it)) }
        return Json.ok(answer)
    }

    /** The data file's reviews of a product. */
    private fun given(product: JSONObject): List<JSONObject> =
        product.optJSONObject("product_reviews")?.optJSONArray("reviews")?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } } ?: emptyList()

    /** A review written here, as the reviews list shows it. */
    private fun written(review: JSONObject) = JSONObject()
        .put("product_review_id", review.getInt("product_review_id"))
        .put("user_label", review.optString("author_name"))
        .put("user_rating", review.optString("ratings"))
        .put("user_review_title", review.optString("title"))
        .put("user_review_description", review.optString("description"))
        .put("likes", JSONObject().put("count", 0)).put("dislikes", JSONObject().put("count", 0))

    /** The review's like and dislike counts with the votes sent here, and the account's own. */
    private fun votes(review: JSONObject, request: StubServer.Request): JSONObject {
        val id = review.optString("product_review_id")
        val account = owner(request)
        val liked = likes[id] ?: emptySet<String>()
        val disliked = dislikes[id] ?: emptySet<String>()
        val like = review.optJSONObject("likes") ?: JSONObject()
        val dislike = review.optJSONObject("dislikes") ?: JSONObject()
        review.put("likes", JSONObject().put("count", like.optInt("count") + liked.size).put("liked", account in liked))
        return review.put("dislikes", JSONObject().put("count", dislike.optInt("count") + disliked.size).put("disliked", account in disliked))
    }

    /** Likes, dislikes or takes back the account's vote ("action") on a review ("product_review_id"); answers its counts. */
    private fun vote(request: StubServer.Request): Any {
        val fields = request.form()
        val id = fields["product_review_id"] ?: throw StubServer.Refused(422, "No review")
        val details = data().getJSONObject("product_details")
        val review = (details.keys().asSequence().flatMap { given(details.getJSONObject(it)) } + reviews.values.flatMap { it.toList() }.map { written(it) })
            .firstOrNull { it.optString("product_review_id") == id } ?: throw StubServer.Refused(404, "No review $id")
        val votes = if (fields["action"]?.endsWith("dislike") == true) dislikes else likes
        val accounts = votes.getOrPut(id) { ConcurrentHashMap.newKeySet() }
        if (fields["action"]?.startsWith("remove_") == true) accounts.remove(owner(request)) else accounts.add(owner(request))
        val counted = votes(Json.copy(review), request)
        return Json.ok(JSONObject().put("likes", counted.get("likes")).put("dislikes", counted.get("dislikes")))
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

    /** The master product key sent, where "pid_<id>" (an order's line item) names the product of that id. */
    private fun key(sent: String): String {
        if (!sent.startsWith("pid_")) return sent
        val details = data().getJSONObject("product_details")
        return details.keys().asSequence().firstOrNull { details.getJSONObject(it).optJSONObject("product")?.optString("id") == sent.removePrefix("pid_") } ?: sent
    }

    private fun owner(request: StubServer.Request) = request.user()?.optString("email") ?: ""

    private fun data() = server.data["products"] as? JSONObject ?: throw StubServer.Refused(503, "No product data loaded")

    private fun list(name: String): List<JSONObject> = data().getJSONArray(name).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    companion object {
        private const val PAGE = 10

        /** The ids of the reviews written here. */
        private val ids = java.util.concurrent.atomic.AtomicInteger(90000)

        fun register(server: StubServer) {
            val endpoints = ProductEndpoints(server)
            server.on("GET", "/product/category", endpoints::categories)
            server.on("GET", "/product/sub_category", endpoints::subCategories)
            server.on("GET", "/product/sub_category/detail", endpoints::detail)
            server.on("GET", "/product/detail", endpoints::productDetail)
            server.on("POST", "/product/bought", endpoints::buy)
            server.on("GET", "/product/bought", endpoints::boughtList)
            server.on("POST", "/product/review/add", endpoints::addReview)
            server.on("GET", "/product/reviews", endpoints::productReviews)
            server.on("POST", "/product/review/like", endpoints::vote)
            server.on("POST", "/product/review/dislike", endpoints::vote)
        }
    }
}
