package server

import org.json.JSONObject
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Sign-up, sign-in and token refresh (loginsignupv2/endpoint/AuthEndPoint and
 * utils/http/refreshtoken/RefreshTokenEndPoint), and the email and mobile checks, one-time codes
 * and password resets (userverification EmailEndPoint and MobileEndPoint). Accounts are kept from
 * sign-up, by email or phone; the password is compared as the app sends it (already encrypted).
 * A sign-up by email needs the code last sent to that email.
 */
internal class LoginEndpoints private constructor(private val server: StubServer) {

    private val accounts = ConcurrentHashMap<String, JSONObject>()
    private val passwords = ConcurrentHashMap<String, String>()
    /** Refresh token → account. */
    private val refreshTokens = ConcurrentHashMap<String, JSONObject>()
    /** Account key → the one-time code last issued for it. */
    private val codes = ConcurrentHashMap<String, String>()

    private fun signUp(request: StubServer.Request): Any {
        val body = request.json()
        val key = key(body)
        val password = body.optString("password")
        if (password.isEmpty()) throw StubServer.Refused(422, "Password is required")
        if (body.optString("method") == "email" && (codes[key] == null || codes[key] != body.optString("code"))) {
            throw StubServer.Refused(422, "The verification code is invalid")
        }
        val user = JSONObject()
            .put("id", accounts.size + 1)
            .put("full_name", body.optString("full_name"))
            .put("email", body.opt("email"))
            .put("phone", body.opt("phone"))
            .put("slug", "user-${accounts.size + 1}")
            .put("created_at", Instant.now().toString())
        if (accounts.putIfAbsent(key, user) != null) {
            throw StubServer.Refused(409, "An account with these details already exists")
        }
        passwords[key] = password
        return Json.ok(session(user, created = true))
    }

    private fun signIn(request: StubServer.Request): Any {
        val body = request.json()
        val key = key(body)
        val user = accounts[key]
        if (user == null || passwords[key] != body.optString("password")) {
            throw StubServer.Refused(422, "Incorrect login details or password")
        }
        return Json.ok(session(user, created = false))
    }

    private fun refresh(request: StubServer.Request): Any {
        val user = request.header("Refresh-Token")?.let { refreshTokens[it] }
            ?: throw StubServer.Refused(401, "Invalid refresh token")
        return Json.ok(JSONObject().put("token", server.newSession(user)).put("token_info", tokenInfo()))
    }

    /** The check: how many accounts use the email or phone (0 or 1). */
    private fun check(method: String, request: StubServer.Request): Any {
        val id = request.json().optString(method)
        if (id.isEmpty()) throw StubServer.Refused(422, if (method == "phone") "Mobile number is required" else "Email is required")
        val count = if (known(method, id)) 1 else 0
        return Json.ok(JSONObject().put("count", count).put("email_count", count).put("is_valid", 1).put(method, id))
    }

    /**
     * Whether an account uses the email or phone. The check and the reset send a phone without its
     * country's code (that goes as country_iso_code), sign-up and sign-in with it.
     */
    private fun known(method: String, id: String): Boolean =
        accounts.containsKey(method + ":" + id.lowercase()) ||
            method == "phone" && accounts.keys.any { it.startsWith("phone:+") && it.endsWith(id) }

    /** Issues a new six-digit code for the identifier and "sends" it (into server.sent). */
    private fun sendOtp(method: String, request: StubServer.Request): Any {
        val id = request.json().optString("identifier")
        if (id.isEmpty()) throw StubServer.Refused(422, "Identifier is required")
        val code = String.format("%06d", random.nextInt(1_000_000))
        codes[method + ":" + id.lowercase()] = code
        server.sent[id] = code
        return Json.ok(JSONObject().put("identifier", id))
    }

    private fun verifyOtp(method: String, request: StubServer.Request): Any {
        val body = request.json()
        val code = codes[method + ":" + body.optString("identifier").lowercase()]
        if (code == null || code != body.optString("otp")) throw StubServer.Refused(422, "The verification code is invalid")
        server.verified += body.optString("identifier")
        return Json.ok(JSONObject().put("identifier", body.optString("identifier")))
    }

    /** A reset link or code goes to a known account only. */
    private fun forgotPassword(method: String, request: StubServer.Request): Any {
        val id = request.json().optString(method)
        if (!known(method, id)) throw StubServer.Refused(422, "No account uses these details")
        server.sent[id] = "reset"
        return Json.ok(JSONObject().put(method, id))
    }

    /** The LoginResponse: a new session token and refresh token for the user. */
    private fun session(user: JSONObject, created: Boolean): JSONObject {
        val refreshToken = UUID.randomUUID().toString()
        refreshTokens[refreshToken] = user
        return JSONObject()
            .put("session_uid", UUID.randomUUID().toString())
            .put("token", server.newSession(user))
            .put("refresh_token", refreshToken)
            .put("is_user_created", created)
            .put("token_info", tokenInfo())
            .put("user", Json.copy(user).put("is_new", created))
    }

    companion object {
        fun register(server: StubServer) {
            val login = LoginEndpoints(server)
            server.on("POST", "/authentication/v1/sign-up", login::signUp)
            server.on("POST", "/authentication/v1/sign-in", login::signIn)
            server.on("POST", "/authentication/v1/refresh-token", login::refresh)
            for ((path, method) in listOf("email" to "email", "mobile" to "phone")) {
                server.on("POST", "/authentication/v1/$path/check") { login.check(method, it) }
                server.on("POST", "/authentication/v1/$path/otp") { login.sendOtp(method, it) }
                server.on("POST", "/authentication/v1/$path/otp/verify") { login.verifyOtp(method, it) }
                server.on("POST", "/authentication/v1/$path/forgot-password") { login.forgotPassword(method, it) }
            }
        }

        /** The account key: the email for method "email", the phone for method "phone". */
        private fun key(body: JSONObject): String {
            val method = body.optString("method")
            val id = if (method == "phone") body.optString("phone") else body.optString("email")
            if (id.isEmpty()) throw StubServer.Refused(422, if (method == "phone") "Mobile number is required" else "Email is required")
            return method + ":" + id.lowercase()
        }

        private val random = java.security.SecureRandom()

        private fun tokenInfo() = JSONObject().put("access_token_expires_at", Instant.now().plus(1, ChronoUnit.DAYS).toString())
    }
}
