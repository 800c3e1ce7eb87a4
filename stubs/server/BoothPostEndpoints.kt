package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * The photo booth's posts (com.dallenia.privario.endpoints.PrivaRioEndPoint): a picture already
 * uploaded (the image upload route, VipEndpoints) posted with its caption under its "imageKey", kept
 * as sent with its writer, frame, stickers and sonogram flag, and answered as the booth feed item
 * whose picture is that upload, served at uploads/{name}; the post page (GET question,
 * CommunityFeedEndpoints) finds a kept post by its id.
 */
internal class BoothPostEndpoints private constructor(private val server: StubServer) {

    /** The booth posts made on the device, newest first, as the feed items they answer with. */
    private val posts = CopyOnWriteArrayList<JSONObject>()
    /** Booth ids stand apart from the questions' (1001 on), since the post page asks for both by one id. */
    private val ids = AtomicInteger(5000)

    private fun post(request: StubServer.Request): Any {
        val user = request.requireUser()
        val fields = request.form()
        val key = fields["imageKey"]?.takeIf { it.isNotBlank() } ?: throw StubServer.Refused(400, "No imageKey")
        if (VipEndpoints.upload(server, key) == null) throw StubServer.Refused(404, "No image $key")
        val message = fields["message"]?.takeIf { it.isNotBlank() } ?: throw StubServer.Refused(422, "Add a caption")
        val url = "http://${request.header("Host")}/uploads/$key"
        val booth = JSONObject().put("id", ids.incrementAndGet()).put("message", message).put("visible_time", "now")
            .put("images", JSONArray().put(JSONObject().put("image", url).put("thumbnail", url).put("type", "image")))
            .put("frame_id", fields["frameId"].orEmpty()).put("sticker_ids", fields["stickerIds"].orEmpty())
            .put("is_sonogram", fields["is_sonogram"]?.toIntOrNull() ?: 0)
        val item = JSONObject().put("type", "booth").put("booth", booth).put("visible_time", "now")
            .put("user", JSONObject().put("id", user.optInt("id")).put("fullname", user.optString("full_name")))
        posts.add(0, item)
        return Json.ok(JSONObject().put("feed", JSONArray().put(Json.copy(item))))
    }

    companion object {
        private val kept = java.util.WeakHashMap<StubServer, BoothPostEndpoints>()

        /** The booth post of that id kept on this server, or null. */
        fun find(server: StubServer, id: String?): JSONObject? =
            kept[server]?.posts?.firstOrNull { it.getJSONObject("booth").optString("id") == id }?.let(Json::copy)

        fun register(server: StubServer) {
            val endpoints = BoothPostEndpoints(server)
            kept[server] = endpoints
            server.on("POST", "/booth/add", endpoints::post)
            server.on("GET", "/uploads/{name}") { VipEndpoints.upload(server, it.params["name"]) ?: throw StubServer.Refused(404, "No image ${it.params["name"]}") }
        }
    }
}
