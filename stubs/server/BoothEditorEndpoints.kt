package server

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The photo booth's sticker art (CommunityPrivaRioEndPoint's booth/art/get: stickers.json's sticker
 * and frame categories, a category the account unlocked no longer premium), each frame's image (the
 * loaded frames folder's PNG, at booth/frames/{name}) and the unlocking of a
 * premium sticker category (com.dallenia.privario.endpoints.PrivaRioEndPoint, stickers/unlock with
 * "stickerCategoryId"), kept for each account.
 */
internal class BoothEditorEndpoints private constructor(private val server: StubServer) {
    /** Account id → the sticker categories it unlocked. */
    private val unlocked = ConcurrentHashMap<String, MutableSet<Int>>()

    private fun art(request: StubServer.Request): Any {
        val art = data()
        val mine = unlocked[request.user()?.optString("id")].orEmpty()
        art.optJSONArray("stickers")?.let { categories ->
            (0 until categories.length()).map { categories.getJSONObject(it) }
                .filter { it.optInt("id") in mine }.forEach { it.put("premium", 0) }
        }
        return Json.ok(art)
    }

    private fun unlock(request: StubServer.Request): Any {
        val account = request.requireUser().optString("id")
        val id = request.form()["stickerCategoryId"]?.toIntOrNull() ?: throw StubServer.Refused(400, "No stickerCategoryId")
        val categories = data().optJSONArray("stickers")
        val category = (0 until (categories?.length() ?: 0)).map { categories!!.getJSONObject(it) }
            .firstOrNull { it.optInt("id") == id } ?: throw StubServer.Refused(404, "No sticker category $id")
        if (category.optInt("premium") != 1) throw StubServer.Refused(422, "This sticker category is free")
        unlocked.getOrPut(account) { ConcurrentHashMap.newKeySet() }.add(id)
        return Json.ok(JSONObject().put("stickerCategoryId", id))
    }

    private fun data(): JSONObject = (server.data["stickers"] as? JSONObject)?.let { Json.copy(it) }
        ?: throw StubServer.Refused(503, "No stickers data loaded")

    companion object {
        fun register(server: StubServer) {
            val endpoints = BoothEditorEndpoints(server)
            server.on("POST", "/booth/art/get", endpoints::art)
            server.on("POST", "/stickers/unlock", endpoints::unlock)
            server.on("GET", "/booth/frames/{name}") { server.files["frames/${it.params["name"]}"] ?: throw StubServer.Refused(404, "No frame image ${it.params["name"]}") }
        }
    }
}
