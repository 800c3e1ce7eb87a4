package server

import org.json.JSONObject

/**
 * What the start and the home screen fetch (AppViewModel): the app config (AppEndPoint), the
 * home and menu tools (community/endpoints/MenuToolsEndPoints), the photo booth's stickers and
 * frames (CommunityPrivaRioEndPoint) and the data-sharing prompts (DataSharingEndPoint), served
 * from the loaded data files config.json, tools.json, stickers.json and data_sharing.json.
 */
internal object AppEndpoints {

    fun register(server: StubServer) {
        server.on("GET", "/config") { request ->
            request.requireUser()
            Json.ok(data(server, "config"))
        }
        // type "filter" asks for the feed filters only, any other type for the tools only, and
        // an empty type for both.
        server.on("GET", "/tools") { request ->
            val tools = data(server, "tools")
            when (request.param("type")) {
                "filter" -> Json.ok(JSONObject().put("filters", tools.opt("filters")))
                "" -> Json.ok(tools)
                else -> Json.ok(tools.apply { remove("filters") })
            }
        }
        // Sticker categories for stickers/get, frame categories for booth/art/get.
        server.on("POST", "/stickers/get") { Json.ok(JSONObject().put("stickers", data(server, "stickers").opt("stickers"))) }
        server.on("POST", "/booth/art/get") { Json.ok(JSONObject().put("frames", data(server, "stickers").opt("frames"))) }
        server.on("GET", "/data-sharing-info") { request ->
            request.requireUser()
            Json.ok(data(server, "data_sharing"))
        }
    }

    private fun data(server: StubServer, name: String): JSONObject =
        (server.data[name] as? JSONObject)?.let { Json.copy(it) } ?: throw StubServer.Refused(503, "No $name data loaded")
}
