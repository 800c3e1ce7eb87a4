package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The tracker (com.dallenia.trackerx.endpoints.TrackerEndpoints): the kids of an account, kept
 * from what the add, update and remove requests send; the add-kid form, the healing symptoms and
 * the snippet cards of a tracker type (served with the checklist's by ContentEndpoints) and the
 * tracker's cards of a stage (generic cards and the tracker feed), from the data file tracker.json.
 */
internal class TrackerEndpoints private constructor(private val server: StubServer) {

    /** Account id → its kids, in the order they were added. */
    private val kids = ConcurrentHashMap<String, MutableList<JSONObject>>()
    private val nextKidId = AtomicInteger(1)
    /** Account id → the feedback it sent on leaving healing mode. */
    private val feedback = ConcurrentHashMap<String, Map<String, String>>()
    /** Account id → its healing loss date. */
    private val lossDates = ConcurrentHashMap<String, String>()
    /** Account id → its due date (yyyy-MM-dd) and how it was found. */
    private val dueDates = ConcurrentHashMap<String, Map<String, String>>()

    /** A due date set or changed; a date that is not yyyy-MM-dd is refused. */
    private fun postDueDate(request: StubServer.Request): Any {
        val user = request.requireUser()
        val fields = request.form()
        if (!(fields["dueDate"] ?: "").matches(Regex("\\d{4}-\\d{2}-\\d{2}"))) return Json.fail("Please pick your due date")
        dueDates[user.optString("id")] = fields
        return Json.ok(true)
    }

    private fun healingOnboarding(request: StubServer.Request): Any = Json.ok(data().getJSONObject("healing_onboarding"))

    /** The healing onboarding's answers: the account enters healing mode from the loss date given. */
    private fun saveHealingOnboarding(request: StubServer.Request): Any {
        val user = request.requireUser()
        val answers = request.form()
        val date = answers["healing_loss_date"] ?: ""
        if (!date.matches(Regex("\\d{4}-\\d{2}-\\d{2}"))) return Json.fail("Please pick the date of your loss")
        lossDates[user.optString("id")] = date
        return Json.ok(JSONObject().put("tracker_info", JSONObject().put("tracker_type", "healing")
            .put("healing_loss_date", date).put("healing_loss_type", answers["healing_loss_type"])))
    }

    private fun removeDueDate(request: StubServer.Request): Any =
        Json.ok(dueDates.remove(request.requireUser().optString("id")) != null)

    private fun addKid(request: StubServer.Request): Any {
        val user = request.requireUser()
        val fields = request.form()
        if (fields["dob"].isNullOrEmpty()) throw StubServer.Refused(422, "Date of birth is required")
        if (fields["name"]?.isBlank() == true) return Json.fail("Please enter your baby's name")
        val kid = JSONObject().put("id", nextKidId.getAndIncrement()).put("user_id", user.opt("id"))
        fields.forEach { (key, value) -> if (key in KID_FIELDS) kid.put(key, value) }
        kidsOf(user).add(kid)
        return Json.ok(JSONObject().put("kids", JSONArray().put(kid)))
    }

    private fun updateKid(request: StubServer.Request): Any {
        val user = request.requireUser()
        val fields = request.form()
        val kid = kidsOf(user).firstOrNull { it.optString("id") == fields["kidId"] }
            ?: throw StubServer.Refused(404, "No kid ${fields["kidId"]}")
        fields.forEach { (key, value) -> if (key in KID_FIELDS) kid.put(key, value) }
        return Json.ok(JSONObject().put("kids", JSONArray().put(kid)))
    }

    private fun removeKid(request: StubServer.Request): Any {
        val user = request.requireUser()
        val kidId = request.form()["kidId"]
        if (!kidsOf(user).removeIf { it.optString("id") == kidId }) throw StubServer.Refused(404, "No kid $kidId")
        return Json.ok(JSONObject().put("kids", JSONArray(kidsOf(user))))
    }

    /** The add-kid form; editing a kid fills its fields with the kid's values. */
    private fun kidForm(request: StubServer.Request): Any {
        val steps = data().getJSONArray("kid_form")
        val kid = request.user()?.let { user -> kidsOf(user).firstOrNull { it.optString("id") == request.param("kidId") } }
        if (kid != null) for (i in 0 until steps.length()) {
            val fields = steps.getJSONObject(i).optJSONArray("fields") ?: continue
            for (j in 0 until fields.length()) fields.getJSONObject(j).let { it.put("value", kid.opt(it.optString("key"))) }
        }
        return Json.ok(JSONObject().put("data", steps))
    }

    private fun physicalSymptoms(request: StubServer.Request): Any {
        val symptoms = data().getJSONObject("physical_symptoms")
        val type = request.param("type")
        if (type.isNotEmpty() && !symptoms.has(type)) throw StubServer.Refused(404, "No symptoms of type $type")
        val list = JSONArray()
        symptoms.keys().forEach { if (type.isEmpty() || it == type) list.put(symptoms.getJSONObject(it)) }
        return Json.ok(JSONObject().put("card_info", data().getJSONObject("symptoms_card")).put("physicalSymptoms", list))
    }

    /**
     * The cards of a tracker type for a stage (duration type and value) and section, ten a page;
     * each filter left out matches every card.
     */
    private fun trackerCards(request: StubServer.Request): Any {
        val all = data().getJSONArray("tracker_cards")
        val matching = (0 until all.length()).map { all.getJSONObject(it) }.filter { card ->
            listOf("type", "duration_type", "duration_value", "section_type").all {
                request.param(it).isEmpty() || card.optString(it) == request.param(it)
            }
        }
        val page = request.param("page", "1").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val cards = matching.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        return Json.ok(JSONObject().put("cards", JSONArray(cards)).put("has_next", matching.size > page * PAGE_SIZE)
            .put("footer_text", data().optString("footer_text")))
    }

    /** Leaving healing mode forgets the account's loss date and sends the app on to the feedback form. */
    private fun leaveHealing(request: StubServer.Request): Any {
        lossDates.remove(request.requireUser().optString("id"))
        return Json.ok(JSONObject().put("target_fetch_form_url", "healing/feedback/form").put("tracker_info", JSONObject()))
    }

    /** The healing status screen's loss date (yyyy-MM-dd), kept by account. */
    private fun updateLossDate(request: StubServer.Request): Any {
        val user = request.requireUser()
        val date = request.param("loss_date")
        if (!date.matches(Regex("\\d{4}-\\d{2}-\\d{2}"))) return Json.fail("Please pick the date of your loss")
        lossDates[user.optString("id")] = date
        return Json.ok(JSONObject().put("tracker_info", JSONObject().put("tracker_type", "healing").put("healing_loss_date", date)))
    }

    private fun feedbackForm(request: StubServer.Request): Any = Json.ok(data().getJSONObject("healing_feedback_form"))

    /** The feedback on leaving healing mode, kept by account; a required field left empty is refused. */
    private fun shareFeedback(request: StubServer.Request): Any {
        val user = request.requireUser()
        val values = request.form()
        val steps = data().getJSONObject("healing_feedback_form").getJSONArray("onboardingSteps")
        for (i in 0 until steps.length()) {
            val sections = steps.getJSONObject(i).getJSONArray("data")
            for (j in 0 until sections.length()) {
                val fields = sections.getJSONObject(j).optJSONArray("fields") ?: continue
                (0 until fields.length()).map { fields.getJSONObject(it) }
                    .firstOrNull { it.optString("required") == "true" && values[it.optString("key")].isNullOrBlank() }
                    ?.let { return Json.fail(it.optString("error_message")) }
            }
        }
        feedback[user.optString("id")] = values
        return Json.ok(JSONObject().put("userId", user.optString("id")).put("type", "healing"))
    }

    private fun kidsOf(user: JSONObject) = kids.getOrPut(user.optString("id")) { mutableListOf() }

    private fun data(): JSONObject = (server.data["tracker"] as? JSONObject)?.let { Json.copy(it) }
        ?: throw StubServer.Refused(503, "No tracker data loaded")


    companion object {
        private const val PAGE_SIZE = 10
        private val KID_FIELDS = setOf("name", "dob", "gender", "image", "first_name", "last_name", "birth_type", "birth_weight")

        fun register(server: StubServer) {
            val endpoints = TrackerEndpoints(server)
            server.on("POST", "/user/kid/add/v2", endpoints::addKid)
            server.on("POST", "/user/kid/add_by_dob", endpoints::addKid)
            server.on("POST", "/user/kid/update/v2", endpoints::updateKid)
            server.on("POST", "/user/kid/remove", endpoints::removeKid)
            server.on("POST", "/user/dueDate", endpoints::postDueDate)
            server.on("POST", "/user/dueDate/remove", endpoints::removeDueDate)
            server.on("GET", "/healing/onboarding", endpoints::healingOnboarding)
            server.on("POST", "/healing/onboarding", endpoints::saveHealingOnboarding)
            server.on("GET", "/user/kid/onboarding", endpoints::kidForm)
            server.on("GET", "/healing/physical_symptoms", endpoints::physicalSymptoms)
            server.on("GET", "/tracker/generic/card", endpoints::trackerCards)
            server.on("GET", "/tracker/feed", endpoints::trackerCards)
            server.on("POST", "/healing/leaving", endpoints::leaveHealing)
            server.on("POST", "/healing/update_profile", endpoints::updateLossDate)
            server.on("GET", "/healing/feedback/form", endpoints::feedbackForm)
            server.on("POST", "/healing/feedback", endpoints::shareFeedback)
        }
    }
}
