package server

import org.json.JSONObject

/** The envelope that the app's com.dallenia.utils.network.Response parses: status, message and the "response" payload. */
object Json {
    fun ok(data: Any?): JSONObject = JSONObject().put("status", true).put("message", "").put("response", data ?: JSONObject.NULL)

    fun fail(message: String?): JSONObject = JSONObject().put("status", false).put("message", message).put("response", JSONObject.NULL)

    /** A deep copy, so that an answer built from stored data can't change it. */
    fun copy(o: JSONObject) = JSONObject(o.toString())
}
