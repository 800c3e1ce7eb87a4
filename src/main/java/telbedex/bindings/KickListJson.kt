/*
 * Serializes kick logs into a JSON array of objects with kickType and kickDateTime fields, in list
 * order; an empty list gives an empty array.
 */
package telbedex.bindings

import com.dallenia.telbedex.state.KickList
import org.json.JSONArray
import org.json.JSONObject

fun ArrayList<KickList>.toJsonArray(): JSONArray {
    val rootArray = JSONArray()

    for (log in this) {
        val logObj = JSONObject()
        logObj.put("kickType", log.kickType)
        logObj.put("kickDateTime", log.kickDateTime)
        rootArray.put(logObj)
    }

    return rootArray
}
