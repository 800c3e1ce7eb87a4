package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the app's backend: a small HTTP server on localhost (the JDK's HttpServer) that
 * keeps its data in memory. Each part adds its endpoints in its own file, listed in PARTS.
 * Requests are matched on method and path (the app rewrites its absolute URLs to this server).
 */
class StubServer private constructor(port: Int) {

    /**
     * Thrown by a handler to refuse a request with a message. A refusal of what the user sent (409,
     * 422) answers 200 with status false, the answer whose message the app shows; any other status
     * (400 a malformed request, 401 no session, 403 not theirs, 404 nothing there, 503) is the HTTP status.
     */
    class Refused(status: Int, message: String) : RuntimeException(message) {
        val status = if (status == 409 || status == 422) 200 else status
    }

    /** A web page that a handler answers, served as HTML; with a location, a redirect there (303) once its form was sent. */
    class Page(private val html: String, val location: String? = null) {
        override fun toString() = html
    }

    class Request internal constructor(private val server: StubServer, private val exchange: HttpExchange, val bytes: ByteArray) {
        val body: String = bytes.toString(Charsets.UTF_8)
        val method: String = exchange.requestMethod
        val path: String = exchange.requestURI.path
        val params = HashMap<String, String>()

        init {
            exchange.requestURI.rawQuery?.split("&")?.forEach { pair ->
                val eq = pair.indexOf('=')
                params[decode(if (eq < 0) pair else pair.substring(0, eq))] = if (eq < 0) "" else decode(pair.substring(eq + 1))
            }
        }

        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        fun param(name: String, fallback: String = ""): String = params[name] ?: fallback

        /** The form body's fields (name=value pairs joined by &). */
        fun form(): Map<String, String> = body.split("&").filter { it.contains('=') }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=')) }

        fun json(): JSONObject = try {
            if (body.isBlank()) JSONObject() else JSONObject(body)
        } catch (e: org.json.JSONException) {
            throw Refused(400, "Malformed JSON")
        }

        /** The account whose session token came as "Authorization: Bearer …", or null. */
        fun user(): JSONObject? = header("Authorization")?.takeIf { it.startsWith("Bearer ") }
            ?.let { server.sessions[it.substring(7).trim()] }

        /** As user(), but refuses the request with 401 when no valid session token came. */
        fun requireUser(): JSONObject = user() ?: throw Refused(401, "Unauthorised")
    }

    private class Route(val method: String, path: String, val handler: (Request) -> Any) {
        val segments = path.trimStart('/').split("/")

        /** Puts the {name} segments of the path into params; false if the path doesn't match. */
        fun matches(request: Request): Boolean {
            val parts = request.path.trimStart('/').split("/")
            if (method != request.method || parts.size != segments.size) return false
            val found = HashMap<String, String>()
            for (i in parts.indices) {
                if (segments[i].startsWith("{")) found[segments[i].trim('{', '}')] = decode(parts[i])
                else if (segments[i] != parts[i]) return false
            }
            request.params.putAll(found)
            return true
        }
    }

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = mutableListOf<Route>()
    /** Session token → account. */
    internal val sessions = ConcurrentHashMap<String, JSONObject>()
    /** The one-time codes the server sent, by recipient (email or phone): what the user reads in their inbox. */
    val sent = ConcurrentHashMap<String, String>()
    /** The emails and phones whose code was verified. */
    internal val verified: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Each account's billing addresses, kept by CheckoutEndpoints and read by the orders (ShoppingEndpoints). */
    internal val billing = ConcurrentHashMap<String, JSONArray>()
    /** The loaded data files, by file name without ".json". */
    val data = ConcurrentHashMap<String, Any>()
    /** The loaded folders' other files (their subfolders' images), by path under the folder, as "frames/21.png". */
    val files = ConcurrentHashMap<String, ByteArray>()

    init {
        http.createContext("/") { serve(it) }
        PARTS.forEach { it(this) }
    }

    fun stop() = http.stop(0)

    /** Loads every *.json file of the folder into data, by file name, and its subfolders' files into files. */
    fun load(dir: File): StubServer {
        dir.listFiles { _, name -> name.endsWith(".json") }?.forEach { file ->
            val text = file.readText().trim()
            data[file.name.removeSuffix(".json")] = if (text.startsWith("[")) JSONArray(text) else JSONObject(text)
        }
        dir.listFiles(File::isDirectory)?.forEach { folder -> folder.listFiles()?.forEach { files["${folder.name}/${it.name}"] = it.readBytes() } }
        return this
    }

    /** Registers a handler; the path may hold {name} segments, read back from request.params. */
    fun on(method: String, path: String, handler: (Request) -> Any) {
        routes.add(Route(method, path, handler))
    }

    /** Starts a session for the account and returns its token. */
    fun newSession(account: JSONObject): String = UUID.randomUUID().toString().also { sessions[it] = account }

    private fun serve(exchange: HttpExchange) {
        var status = 200
        val answer = try {
            val request = Request(this, exchange, exchange.requestBody.readBytes())
            val route = routes.firstOrNull { it.matches(request) }
                ?: throw Refused(404, "Not found: ${request.method} ${request.path}")
            route.handler(request)
        } catch (e: Refused) {
            status = e.status
            Json.fail(e.message).toString()
        } catch (e: Exception) {
            status = 500
            Json.fail(e.toString()).toString()
        }
        // A file that a handler keeps (an uploaded image) goes as its bytes, a page as HTML, any other answer as JSON
        val bytes = answer as? ByteArray ?: answer.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", when (answer) {
            is ByteArray -> "application/octet-stream"
            is Page -> "text/html; charset=utf-8"
            else -> "application/json; charset=utf-8"
        })
        (answer as? Page)?.location?.let { exchange.responseHeaders.set("Location", it); status = 303 }
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The data files (the .json files of stubs/server/data) that the start command and tests load. */
        @JvmField
        val DATA_DIR = File("stubs/server/data")

        /** Each part's endpoints: one register function a part. */
        private val PARTS: List<(StubServer) -> Unit> = listOf(
            LoginEndpoints::register,
            AppEndpoints::register,
            ContentEndpoints::register,
            ShoppingEndpoints::register,
            RecipeEndpoints::register,
            ProductEndpoints::register,
            TrackerEndpoints::register,
            HealingEndpoints::register, // healing
            CommunityEndpoints::register,
            CommunityFeedEndpoints::register,
            ProfileEndpoints::register,
            PostEndpoints::register,
            VipEndpoints::register,
            CheckoutEndpoints::register,
            KickCounterEndpoints::register,
            PostFollowEndpoints::register,
            FoodEndpoints::register, // food
            AskEndpoints::register, // ask
            MedicineEndpoints::register, // medicine
            VipMembersEndpoints::register,
            RewardsEndpoints::register, // rewards
            BindingsEndpoints::register, // bindings
            GalleryEndpoints::register,
            AddressEndpoints::register,
            LinksEndpoints::register,
            ActivitiesEndpoints::register, // activities
            BoothEditorEndpoints::register, // the photo booth's sticker art and unlocks
            BoothPostEndpoints::register,
        )

        @JvmStatic
        fun start(port: Int): StubServer = StubServer(port).also { it.http.start() }

        private fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")
    }
}
