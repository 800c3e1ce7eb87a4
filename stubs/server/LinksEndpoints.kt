/*
 * Keeps posted feedback in memory with the sender's account id or guest.
 */
package server

import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's feedback form (com.dallenia.utils.network.FeedbackEndPoint): the feedback sent, kept
 * with its account.
 */
internal class LinksEndpoints private constructor() {

    private val feedback = CopyOnWriteArrayList<JSONObject>()

    private fun save(request: StubServer.Request): Any {
        val fields = request.form()
        if (fields["message"].isNullOrBlank()) throw StubServer.Refused(422, "No message")
        val sent = JSONObject(fields).put("account", request.user()?.optString("id") ?: "guest")
        feedback.add(sent)
        return Json.ok(sent)
    }

    companion object {
        fun register(server: StubServer) {
            server.on("POST", "/feedback/save", LinksEndpoints()::save)
        }
    }
}
