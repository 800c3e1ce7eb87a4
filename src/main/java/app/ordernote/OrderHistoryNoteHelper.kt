/*
 * Loads an order contact note by reading a JSON string from Firebase Remote Config and parsing it
 * with Moshi.
 */
package app.ordernote

import app.log.Logger
import app.network.MoshiProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.ecommerce.order.data.models.CommerceContactNote

object OrderHistoryNoteHelper {

    val TAG = "OrderHistoryNoteHelper"

    fun loadNote(): CommerceContactNote? {
        val configString = getRemoteConfig().getString("commerce_contact_note")
        return parseNote(configString)
    }

    fun parseNote(json: String): CommerceContactNote? {
        // Any exception from parsing, including malformed JSON, is logged at debug level and
        // turned into null instead of being thrown.
        return try {
            MoshiProvider.moshi.adapter(CommerceContactNote::class.java).fromJson(json)
        } catch (e: Exception) {
            Logger.d(TAG, "Invalid Config : $json")
            null
        }
    }

    fun getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
