package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The shop (app.cart2.CartNetworkRepository, com.dallenia.ecommerce.order.endpoint.OrderEndPoint)
 * under /{country}/wp-json/commerce/: each account's shipping addresses are kept from what it saves
 * (app.address.repository.AddressNetworkRepository); the products, their order statuses and the currency come
 * from the data file shopping.json; each account's cart is kept from the items added, and its
 * orders from the carts ordered.
 */
internal class ShoppingEndpoints private constructor(private val server: StubServer) {

    private val carts = ConcurrentHashMap<String, JSONArray>()
    private val orders = ConcurrentHashMap<String, JSONArray>()
    private val addresses = ConcurrentHashMap<String, JSONArray>()
    private var nextAddressId = 1
    private var nextOrderId = 1000

    private fun cart(request: StubServer.Request): Any = Json.ok(cartJson(owner(request)))

    /** The shop's state for the account: open, its cart's item count and its shop id (the account). */
    private fun config(request: StubServer.Request): Any = Json.ok(JSONObject().put("store_enabled", true)
        .put("cart_item_count", cartJson(owner(request)).getInt("item_count")).put("commerce_user_id", owner(request)))

    private fun addItem(request: StubServer.Request): Any {
        val fields = fields(request)
        val id = fields["id"] ?: fields["product_id"] ?: ""
        val product = products().firstOrNull { it.optString("id") == id } ?: throw StubServer.Refused(404, "No product $id")
        val quantity = fields["quantity"]?.toIntOrNull() ?: 1
        val items = carts.getOrPut(owner(request)) { JSONArray() }
        synchronized(items) {
            val same = (0 until items.length()).map { items.getJSONObject(it) }.firstOrNull { it.optString("id") == id }
            if (same != null) same.put("quantity", same.getInt("quantity") + quantity)
            else items.put(JSONObject().put("id", id).put("item_key", "key_$id").put("quantity", quantity))
        }
        return Json.ok(cartJson(owner(request)))
    }

    private fun updateItem(request: StubServer.Request): Any {
        val item = cartItem(request)
        val quantity = fields(request)["quantity"]?.toIntOrNull() ?: throw StubServer.Refused(422, "No quantity")
        item.put("quantity", quantity)
        return Json.ok(withShipping(request, cartJson(owner(request))))
    }

    private fun removeItem(request: StubServer.Request): Any {
        val item = cartItem(request)
        val items = carts.getValue(owner(request))
        synchronized(items) { items.remove((0 until items.length()).first { items.get(it) === item }) }
        return Json.ok(withShipping(request, cartJson(owner(request))))
    }

    /** A change made from the order summary names its shipping address: the cart comes back with the address's shipping methods (checkout.json). */
    private fun withShipping(request: StubServer.Request, cart: JSONObject): JSONObject {
        val methods = (server.data["checkout"] as? JSONObject)?.optJSONArray("shipping_methods")
        if (fields(request)["shipping_id"].isNullOrEmpty() || methods == null) return cart
        return cart.put("shipping", JSONArray(methods.toString()))
    }

    /**
     * Orders the account's cart: the order gets the cart's items and totals, the shipping method named
     * (its price from checkout.json) as its delivery fee, the saved shipping address named and the
     * billing address named (the shipping address where the account saved no billing address), and
     * empties the cart.
     */
    private fun createOrder(request: StubServer.Request): Any {
        val owner = owner(request)
        val fields = fields(request)
        val methods = (server.data["checkout"] as? JSONObject)?.optJSONArray("shipping_methods") ?: JSONArray()
        val method = (0 until methods.length()).map { methods.getJSONObject(it) }.firstOrNull { it.optString("id") == fields["shipping_method_id"] }
        val saved = addresses[owner] ?: JSONArray()
        val shipping = (0 until saved.length()).map { saved.getJSONObject(it) }.firstOrNull { it.optString("address_id") == fields["shipping_id"] }
        val billed = server.billing[owner]?.takeIf { it.length() > 0 } ?: saved
        val billing = (0 until billed.length()).map { billed.getJSONObject(it) }.firstOrNull { it.optString("address_id") == fields["billing_id"] }
        val cart = cartJson(owner)
        val items = cart.getJSONArray("items")
        if (items.length() == 0) throw StubServer.Refused(422, "The cart is empty")
        val id = synchronized(this) { nextOrderId++ }
        val lineItems = JSONArray()
        for (i in 0 until items.length()) {
            val item = items.getJSONObject(i)
            val product = products().first { it.optString("id") == item.optString("id") }
            lineItems.put(JSONObject().put("id", i + 1).put("product_id", item.opt("id"))
                .put("community_product_id", product.opt("community_product_id")).put("name", item.opt("name"))
                .put("quantity", item.getJSONObject("quantity").getInt("value").toString())
                .put("total", (item.getString("sale_price").toInt() * item.getJSONObject("quantity").getInt("value")).toString())
                .put("stock_status", item.opt("stock_status")).put("image_url", item.opt("featured_image")))
        }
        val status = data().getJSONObject("order_statuses").getJSONObject("pending")
        val total = cart.getJSONObject("totals").getString("total")
        val fee = method?.optString("price")?.toIntOrNull() ?: 0
        val order = JSONObject().put("id", id).put("display_order_id", "#$id").put("status", "pending")
            .put("status_detail", JSONObject(status.toString()).put("key", "pending"))
            .put("date_created", java.time.LocalDate.now().toString()).put("currency", cart.getJSONObject("currency").opt("currency_code"))
            .put("currency_symbol", cart.getJSONObject("currency").opt("currency_symbol")).put("line_items", lineItems)
            .put("customer_note", request.param("customer_note"))
            .put("payment_detail", JSONObject().put("note", request.param("customer_note")).put("payment_method", request.param("payment_method", "wallet"))
                .put("payment_method_title", request.param("payment_method_title", "Wallet")))
            .put("price_detail", JSONObject().put("gross_total", total).put("subtotal", total).put("price_discount", "0")
                .put("shipping_total", fee.toString()).put("total", (total.toInt() + fee).toString()))
            .put("shipping", shipping?.let(Json::copy)).put("billing", billing?.let(Json::copy))
        orders.getOrPut(owner) { JSONArray() }.put(order)
        carts.remove(owner)
        return Json.ok(JSONObject().put("order_id", id))
    }

    /** The account's orders, newest first. */
    private fun orderList(request: StubServer.Request): Any {
        val list = orders[owner(request)] ?: JSONArray()
        return Json.ok(JSONArray((list.length() - 1 downTo 0).map { list.getJSONObject(it) }))
    }

    private fun order(request: StubServer.Request): Any {
        val list = orders[owner(request)] ?: JSONArray()
        return Json.ok((0 until list.length()).map { list.getJSONObject(it) }
            .firstOrNull { it.optString("id") == request.param("id") } ?: throw StubServer.Refused(404, "No order ${request.param("id")}"))
    }

    /** The account's shipping addresses, in the order they were saved. */
    private fun addressList(request: StubServer.Request): Any = Json.ok(addresses[owner(request)] ?: JSONArray())

    /** Saves a new address from the form's fields; the first one saved is the default. */
    private fun saveAddress(request: StubServer.Request): Any {
        val list = addresses.getOrPut(owner(request)) { JSONArray() }
        val address = JSONObject().put("address_id", synchronized(this) { nextAddressId++ })
        fill(address, fields(request))
        synchronized(list) {
            if (list.length() == 0) address.put("is_default", "1")
            if (address.optString("is_default") == "1") clearDefault(list)
            list.put(address)
        }
        return Json.ok(address)
    }

    private fun updateAddress(request: StubServer.Request): Any {
        val fields = fields(request)
        val address = address(request, fields)
        fill(address, fields)
        return Json.ok(address)
    }

    private fun deleteAddress(request: StubServer.Request): Any {
        val list = addresses[owner(request)] ?: JSONArray()
        val address = address(request, fields(request))
        synchronized(list) { list.remove((0 until list.length()).first { list.get(it) === address }) }
        return Json.ok(JSONObject())
    }

    private fun markDefault(request: StubServer.Request): Any {
        val address = address(request, fields(request))
        val list = addresses.getValue(owner(request))
        synchronized(list) { clearDefault(list); address.put("is_default", "1") }
        return Json.ok(address)
    }

    private fun address(request: StubServer.Request, fields: Map<String, String>): JSONObject {
        val list = addresses[owner(request)] ?: JSONArray()
        return (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull { it.optString("address_id") == fields["address_id"] }
            ?: throw StubServer.Refused(404, "No address ${fields["address_id"]}")
    }

    private fun clearDefault(list: JSONArray) = (0 until list.length()).forEach { list.getJSONObject(it).put("is_default", "0") }

    /** The form names the street "address_field"; the address answers it as "address". */
    private fun fill(address: JSONObject, fields: Map<String, String>) = fields.forEach { (key, value) ->
        if (key != "address_id") address.put(if (key == "address_field") "address" else key, value)
    }

    private fun cartJson(owner: String): JSONObject {
        val stored = carts[owner] ?: JSONArray()
        val items = JSONArray()
        var total = 0
        synchronized(stored) {
            for (i in 0 until stored.length()) {
                val item = stored.getJSONObject(i)
                val product = products().first { it.optString("id") == item.optString("id") }
                val quantity = item.getInt("quantity")
                total += product.getInt("price") * quantity
                items.put(JSONObject().put("id", product.getInt("id")).put("item_key", item.opt("item_key"))
                    .put("name", product.opt("name")).put("title", product.opt("name"))
                    .put("quantity", JSONObject().put("value", quantity).put("max_purchase", product.opt("max_purchase")))
                    .put("sale_price", product.getInt("price").toString()).put("regular_price", product.opt("regular_price"))
                    .put("stock_status", product.opt("stock_status")).put("featured_image", product.opt("image_url")))
            }
        }
        return JSONObject().put("cart_key", owner).put("items", items).put("item_count", items.length())
            .put("currency", data().getJSONObject("currency"))
            .put("totals", JSONObject().put("subtotal", total.toString()).put("total", total.toString()))
    }

    private fun cartItem(request: StubServer.Request): JSONObject {
        val items = carts[owner(request)] ?: JSONArray()
        return (0 until items.length()).map { items.getJSONObject(it) }.firstOrNull { it.optString("item_key") == request.param("key") }
            ?: throw StubServer.Refused(404, "No cart item ${request.param("key")}")
    }

    private fun owner(request: StubServer.Request) = request.requireUser().optString("email")

    /** The query's parameters and the form body's fields. */
    private fun fields(request: StubServer.Request): Map<String, String> = request.params + request.form()

    private fun data() = server.data["shopping"] as? JSONObject ?: throw StubServer.Refused(503, "No shopping data loaded")

    private fun products(): List<JSONObject> = data().getJSONArray("products").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    companion object {
        private const val BASE = "/{country}/wp-json/commerce"

        fun register(server: StubServer) {
            val endpoints = ShoppingEndpoints(server)
            server.on("GET", "$BASE/v2/cart", endpoints::cart)
            server.on("GET", "$BASE/v1/store/config", endpoints::config)
            server.on("POST", "$BASE/v2/cart/add-item", endpoints::addItem)
            server.on("POST", "$BASE/v2/cart/item/{key}", endpoints::updateItem)
            server.on("DELETE", "$BASE/v2/cart/item/{key}", endpoints::removeItem)
            server.on("POST", "$BASE/v1/orders", endpoints::createOrder)
            server.on("GET", "$BASE/v1/orders", endpoints::orderList)
            server.on("GET", "$BASE/v1/orders/{id}", endpoints::order)
            server.on("GET", "$BASE/v1/address/shipping", endpoints::addressList)
            server.on("POST", "$BASE/v1/address/shipping", endpoints::saveAddress)
            server.on("PUT", "$BASE/v1/address/shipping", endpoints::updateAddress)
            server.on("DELETE", "$BASE/v1/address/shipping", endpoints::deleteAddress)
            server.on("POST", "$BASE/v1/address/default", endpoints::markDefault)
        }
    }
}
