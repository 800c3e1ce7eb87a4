package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The healing checklist (com.dallenia.trackerx.endpoints.TrackerEndpoints' returnOnFetchCheckList
 * and updateCheckListStatusForList): a stage's recovery cards from the data file healing.json,
 * after its checklist card counting the cards marked done; what each account marks (checked or
 * skipped) is kept, and a skipped card is no longer listed.
 */
internal class HealingEndpoints private constructor(private val server: StubServer) {

    /** Account id (empty for a guest) → card id → "checked" or "skipped". */
    private val marks = ConcurrentHashMap<String, MutableMap<String, String>>()

    private fun checklist(request: StubServer.Request): Any {
        val stage = request.param("stage")
        val marked = marksOf(request)
        val cards = JSONArray().put(checklistCard(stage, marked))
        recoveryCards(stage).filter { marked[cardId(it)] != "skipped" }.forEach { card ->
            if (marked[cardId(card)] == "checked") card.getJSONObject("data").getJSONObject("card_info")
                .put("card_user_status", "checked").put("is_card_done", true)
            cards.put(JSONObject().put("card_type", RECOVERY_CARD).put("card_data", card))
        }
        return Json.ok(JSONObject().put("card_details", cards))
    }

    /** Marks a card of the stage checked or skipped and answers with the stage's checklist card. */
    private fun markStatus(request: StubServer.Request): Any {
        val fields = request.form()
        val stage = fields["stage"].orEmpty()
        val status = fields["status"]
        if (status != "checked" && status != "skipped") return Json.fail("Unknown status $status")
        if (recoveryCards(stage).none { cardId(it) == fields["card_id"] })
            throw StubServer.Refused(404, "No card ${fields["card_id"]} in stage $stage")
        marksOf(request)[fields["card_id"]!!] = status
        return Json.ok(JSONObject().put("tracker_cards", JSONArray().put(checklistCard(stage, marksOf(request)))))
    }

    private fun checklistCard(stage: String, marked: Map<String, String>): JSONObject {
        val cards = recoveryCards(stage)
        val done = cards.count { marked[cardId(it)] == "checked" }
        val card = data().getJSONObject("checklist_card")
        card.put("data", JSONObject().put("total_count", cards.size).put("marked_count", done)
            .put("label", card.getString("label").replace("{marked}", "$done").replace("{total}", "${cards.size}")))
        return JSONObject().put("card_type", CHECKLIST_CARD).put("card_data", card)
    }

    private fun recoveryCards(stage: String): List<JSONObject> = data().getJSONArray("recovery_cards").let { all ->
        (0 until all.length()).map { all.getJSONObject(it) }.filter { stage.isEmpty() || it.optString("stage") == stage }
    }

    private fun cardId(card: JSONObject) = card.getJSONObject("data").optString("id")

    private fun marksOf(request: StubServer.Request) =
        marks.getOrPut(request.user()?.optString("id").orEmpty()) { ConcurrentHashMap() }

    private fun data(): JSONObject = (server.data["healing"] as? JSONObject)?.let { Json.copy(it) }
        ?: throw StubServer.Refused(503, "No healing data loaded")

    companion object {
        private const val RECOVERY_CARD = 27
        private const val CHECKLIST_CARD = 28

        fun register(server: StubServer) {
            val endpoints = HealingEndpoints(server)
            server.on("GET", "/healing/checklist", endpoints::checklist)
            server.on("POST", "/healing/checklist/mark_status", endpoints::markStatus)
        }
    }
}
