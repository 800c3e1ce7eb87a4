/*
 * Removes app events and event parameters that the fetched app settings mark as deprecated.
 * initialize turns filtering on and loads the rules; until it runs, both remove methods return
 * without changing their input. loadDeprecatedEvents parses the restrictive data setting JSON into
 * a set of wholly deprecated event names and a list of per-event deprecated parameters, which the
 * remove methods read under the object's lock. Each entry point returns early when CrashShield
 * reports it as guarded, and catches failures instead of letting them propagate.
 */
package s6

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import app.crash.guard.CrashShield
import com.facebook.appevents.AppEvent
import org.json.JSONArray
import org.json.JSONObject

object EventDeactivationManager {
    private val deprecatedEvents: MutableList<DeprecatedEvent> =
        ArrayList<DeprecatedEvent>()

    private val deprecatedEventNames: MutableSet<String> =
        HashSet<String>()

    private var enabled = false

    @JvmStatic
    fun initialize() {
        if (CrashShield.isGuarded(EventDeactivationManager::class.java)) return
        try {
            // enabled is set before loading, so filtering stays on even if loading fails or finds
            // no settings, and the remove methods then apply whatever rules are held, possibly
            // none.
            enabled = true
            loadDeprecatedEvents()
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, EventDeactivationManager::class.java)
        }
    }

    /**
     * Remove deprecated params of the specified event type from parameters.
     */
    @JvmStatic
    fun removeDeprecatedParams(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashShield.isGuarded(EventDeactivationManager::class.java)) return
        try {
            if (!enabled) {
                return
            }
            // The keys are copied first so that removing entries from parameters does not change
            // the collection being looped over.
            val currentParams: MutableList<String> =
                ArrayList<String>(parameters.keys)
            // The rule list is copied under the lock so that a concurrent reload clearing it
            // cannot disturb this loop; for example, with params {a, b, c} and a rule for this
            // event deprecating [b], only b is removed.
            for (deprecatedEvent in synchronized(this) { ArrayList<DeprecatedEvent>(deprecatedEvents) }) {
                if (deprecatedEvent.eventName != eventName) {
                    continue
                }
                for (param in currentParams) {
                    if (deprecatedEvent.deprecateParams.contains(param)) {
                        parameters.remove(param)
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, EventDeactivationManager::class.java)
        }
    }

    /**
     * Remove deprecated events from events.
     */
    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<AppEvent>){
        if (CrashShield.isGuarded(EventDeactivationManager::class.java)) return
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator keeps the walk valid while the list shrinks, and each
            // name check takes the lock on its own.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (synchronized(this) { deprecatedEventNames.contains(event.name) }) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, EventDeactivationManager::class.java)
        }
    }

    /**
     * Load the deprecated events and params from the fetched app settings.
     */
    @Synchronized
    fun loadDeprecatedEvents(){
        if (CrashShield.isGuarded(this)) return
        try {
            val applicationId: String = FacebookSdk.getApplicationId()
            // With no fetched settings for this application id, the method returns and the
            // previously loaded rules stay in place.
            val setting: FetchedAppSettings =
                FetchedAppSettingsManager.queryAppSettings(applicationId, false)
                    ?: return
            val eventsJson = setting.restrictiveDataSetting
            // A missing or empty setting also returns before anything is cleared, so the old rules
            // remain.
            if (eventsJson == null || eventsJson.length == 0) {
                return
            }
            val data = JSONObject(eventsJson)
            // Both collections are cleared only after the JSON has parsed, so malformed JSON
            // leaves the old rules intact.
            deprecatedEvents.clear()
            deprecatedEventNames.clear()
            val keys: MutableIterator<String?> = data.keys()
            while (keys.hasNext()) {
                val key: String = keys.next() as String
                // getJSONObject throws when the value is not an object, and that exception ends
                // the load with only the rules read so far.
                val eventObject: JSONObject? = data.getJSONObject(key)
                if (eventObject == null) {
                    continue
                }
                // An event flagged this way is dropped whole, so it goes only into the name set
                // and its deprecated_param entry is never read.
                if (eventObject.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(key)
                    continue
                }
                // For example, {"purchase": {"deprecated_param": ["x"]}} yields a rule for
                // purchase with params [x], while an entry without the array keeps an empty list
                // and removes nothing.
                val deprecatedParams: JSONArray? = eventObject.optJSONArray("deprecated_param")
                val deprecatedParamsList: MutableList<String> = ArrayList<String>()
                val deprecatedEvent = DeprecatedEvent(key, deprecatedParamsList)
                if (deprecatedParams != null) {
                    deprecatedEvent.deprecateParams = Utility.convertJSONArrayToList(deprecatedParams)
                }
                deprecatedEvents.add(deprecatedEvent)
            }
        } catch (e: Exception) {
            // swallow
        } catch (t: Throwable) {
            // Only throwables that are not Exceptions, such as Errors, are reported here; ordinary
            // exceptions are dropped by the catch above.
            CrashShield.reportCrash(t, this)
        }
    }

    /**
     * deprecateParams is a var so that loading can replace the empty default list with the parsed
     * one.
     */
    class DeprecatedEvent(val eventName: String, var deprecateParams: List<String>)
}
