package tracking

import app.analytics2.AnalyticsManager

/**
 * Builds one analytics event and sends it through AnalyticsManager: setLogAll(true) sends it to
 * every target (Firebase, Smartech, AppsFlyer), send() to Firebase, or only when setLogFirebase
 * left it on.
 */
class AnalyticsTracker private constructor() {

    class Event internal constructor(private val name: String) {
        private val params = HashMap<String, Any>()
        private var logFirebase = true

        fun addParam(key: String, value: String?) = apply { params[key] = value ?: "" }

        fun withParams(values: Map<String, String>) = apply { params.putAll(values) }

        /** Events go out with the user properties that AnalyticsManager already holds. */
        fun setTrackUser(trackUser: Boolean) = this

        fun setLogFirebase(log: Boolean) = apply { logFirebase = log }

        fun setLogAll(logAll: Boolean) = apply {
            if (logAll) builder().setSmartechEnabled(true).setAppsFlyerEnabled(true).send()
        }

        fun send() = builder().send()

        private fun builder() = AnalyticsManager.newEvent().setEventName(name)
            .setFirebaseEnabled(logFirebase).putAllParams(params)
    }

    fun event(name: String) = Event(name)

    companion object {
        private val instance = AnalyticsTracker()

        fun getInstance() = instance
    }
}
