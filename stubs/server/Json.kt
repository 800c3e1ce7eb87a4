package server

import org.json.JSONObject

/** The envelope that the app's com.dallenia.utils.network.Response parses: status, message and data. */
object Json {
    fun ok(data: Any?): JSONObject = JSONObject().put("status", true).put("message", "").put("data", data ?: JSONObject.NULL)

    fun fail(message: String?): JSONObject = JSONObject().put("status", false).put("message", message).put("data", JSONObject.NULL)

    /** A deep copy, so that an answer built from stored data can't change it. */
    fun copy(o: JSONObject) = JSONObject(o.toString())
}
