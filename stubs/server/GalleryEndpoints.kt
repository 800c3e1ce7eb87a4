package server

import org.json.JSONArray
import org.json.JSONObject

/**
 * The tracker's image gallery (com.dallenia.TrackerImageGalleryEndPoint): the images of a type
 * (baby_size, pregnancy_image, ...) and stage, a week each, from the data file gallery.json.
 */
internal class GalleryEndpoints private constructor(private val server: StubServer) {

    private fun gallery(request: StubServer.Request): Any {
        val all = data().getJSONArray("images")
        val images = (0 until all.length()).map { all.getJSONObject(it) }.filter { image ->
            listOf("type", "stage").all { request.param(it).isEmpty() || image.optString(it) == request.param(it) }
        }
        return Json.ok(JSONObject().put("gallery", JSONArray(images)).put("total", images.size)
            .put("stage", request.param("stage")).put("week", request.param("week").toIntOrNull()))
    }

    private fun data(): JSONObject = (server.data["gallery"] as? JSONObject)
        ?: throw StubServer.Refused(503, "No gallery data loaded")

    companion object {
        fun register(server: StubServer) {
            server.on("GET", "/tracker/gallery", GalleryEndpoints(server)::gallery)
        }
    }
}
