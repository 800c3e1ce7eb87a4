package server

import org.json.JSONArray
import org.json.JSONObject

/**
 * The address form's pin code lookup: the areas a postal code of a country covers,
 * from the data file address.json. The addresses themselves are ShoppingEndpoints'.
 */
internal class AddressEndpoints private constructor(private val server: StubServer) {

    private fun pinCodes(request: StubServer.Request): Any {
        val data = server.data["address"] as? JSONObject ?: throw StubServer.Refused(503, "No address data loaded")
        val areas = data.getJSONArray("pin_codes")
        val found = JSONArray()
        (0 until areas.length()).map { areas.getJSONObject(it) }
            .filter { it.optString("iso_code").equals(request.param("country"), true) && it.optString("pincode") == request.param("pincode").trim() }
            .forEach { found.put(it) }
        return Json.ok(found)
    }

    companion object {
        fun register(server: StubServer) {
            server.on("GET", "/api/v3/pincode-details", AddressEndpoints(server)::pinCodes)
        }
    }
}
