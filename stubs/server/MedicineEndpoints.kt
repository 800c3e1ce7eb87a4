/*
 * Returns the loaded medicine data's entry matching itemId, wrapped in a one-item list.
 */
package server

import org.json.JSONArray
import org.json.JSONObject

/**
 * A medicine by id (com.dallenia.medicines.data.MedicineEndPoint.returnMedicineItemDetails), from the
 * data file medicine.json.
 */
internal class MedicineEndpoints private constructor(private val server: StubServer) {

    private fun detail(request: StubServer.Request): Any {
        val id = request.param("itemId")
        val data = server.data["medicine"] as? JSONObject ?: throw StubServer.Refused(503, "No medicine data loaded")
        val medicines = data.getJSONArray("medicines")
        val medicine = (0 until medicines.length()).map { medicines.getJSONObject(it) }
            .firstOrNull { it.optString("id") == id } ?: throw StubServer.Refused(404, "No medicine $id")
        return Json.ok(JSONObject().put("medicines", JSONArray().put(Json.copy(medicine))))
    }

    companion object {
        fun register(server: StubServer) {
            server.on("GET", "/medicine/item/detail", MedicineEndpoints(server)::detail)
        }
    }
}
