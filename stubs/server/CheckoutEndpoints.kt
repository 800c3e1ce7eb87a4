package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The checkout beside ShoppingEndpoints' addresses and orders: the shipping methods
 * for an order's address from the data file checkout.json; each account's billing addresses and
 * contact details kept from what it saves (app.address.repository.AddressNetworkRepository).
 */
internal class CheckoutEndpoints private constructor(private val server: StubServer) {

    private val billing = server.billing
    private val contacts = ConcurrentHashMap<String, JSONObject>()
    private var nextBillingId = 1

    /** The methods that ship to the order's address (it must be named). */
    private fun shippingMethods(request: StubServer.Request): Any {
        request.requireUser()
        if (request.param("shipping_id").isEmpty()) throw StubServer.Refused(422, "No shipping address")
        val data = server.data["checkout"] as? JSONObject ?: throw StubServer.Refused(503, "No checkout data loaded")
        return Json.ok(JSONArray(data.getJSONArray("shipping_methods").toString()))
    }

    private fun billingList(request: StubServer.Request): Any = Json.ok(billing[owner(request)] ?: JSONArray())

    private fun saveBilling(request: StubServer.Request): Any {
        val list = billing.getOrPut(owner(request)) { JSONArray() }
        val address = JSONObject().put("address_id", synchronized(this) { nextBillingId++ })
        fill(address, request.form())
        synchronized(list) { list.put(address) }
        return Json.ok(address)
    }

    private fun updateBilling(request: StubServer.Request): Any {
        val fields = request.form()
        val list = billing[owner(request)] ?: JSONArray()
        val address = (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull { it.optString("address_id") == fields["address_id"] }
            ?: throw StubServer.Refused(404, "No billing address ${fields["address_id"]}")
        fill(address, fields)
        return Json.ok(address)
    }

    /** What the account saved, else its name and email. */
    private fun contactDetails(request: StubServer.Request): Any {
        val user = request.requireUser()
        return Json.ok(contacts[owner(request)] ?: JSONObject().put("full_name", user.optString("name")).put("email", user.optString("email")))
    }

    private fun saveContactDetails(request: StubServer.Request): Any {
        val details = contacts.getOrPut(owner(request)) { JSONObject() }
        request.form().forEach { (key, value) -> details.put(key, value) }
        return Json.ok(details)
    }

    /** The form names the street "address_field"; the address answers it as "address", and sync_with_profile as a flag. */
    private fun fill(address: JSONObject, fields: Map<String, String>) = fields.forEach { (key, value) ->
        when (key) {
            "address_id" -> Unit
            "address_field" -> address.put("address", value)
            "sync_with_profile" -> address.put(key, value == "true")
            else -> address.put(key, value)
        }
    }

    private fun owner(request: StubServer.Request) = request.requireUser().optString("email")

    companion object {
        private const val BASE = "/{country}/wp-json/commerce"

        fun register(server: StubServer) {
            val endpoints = CheckoutEndpoints(server)
            server.on("GET", "$BASE/v1/shipping-methods", endpoints::shippingMethods)
            server.on("GET", "$BASE/v1/address/billing", endpoints::billingList)
            server.on("POST", "$BASE/v1/address/billing", endpoints::saveBilling)
            server.on("PUT", "$BASE/v1/address/billing", endpoints::updateBilling)
            server.on("GET", "/api/v3/commerce/contact-details", endpoints::contactDetails)
            server.on("POST", "/api/v3/commerce/contact-details", endpoints::saveContactDetails)
        }
    }
}
