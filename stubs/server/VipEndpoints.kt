package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * VIP (com.dallenia.vip.members.endpoint.VIPEndPoint): the credit history of a credit type, paged,
 * with the balance summed from it: one ledger an account, the credits of the data file vip.json and the
 * account's redeems (VipMembersEndpoints); the polls of vip.json, paged, each marked
 * done once the account has sent its answer, kept from the submissions; a campaign application,
 * kept by account and campaign (a campaign not in vip.json is refused), answered with the campaign's
 * message, information and button text from vip.json; the TikTok account of a
 * user name (from vip.json's tiktok_accounts) and a social account saved for the influencer, kept
 * by account, answered with the page that authorises it; the contests of vip.json (live or over,
 * paged, and one with its form), each marked joined once the account has sent its form, which must
 * fill the form's required fields (kept by account and contest, with the names of its uploaded images);
 * a campaign's details (and a campaign job row) with the account's application status, the VIP approval status with its pages;
 * the report reasons of vip.json for a report type, and the reports sent, kept with their reporter.
 */
internal class VipEndpoints private constructor(private val server: StubServer) {

    /** "account/poll" → the answer status sent. */
    private val answers = ConcurrentHashMap<String, Int>()
    /** "account/campaign" of the campaigns applied to. */
    private val applied = ConcurrentHashMap.newKeySet<String>()
    /** "account/type" → the social account saved. */
    private val socialAccounts = ConcurrentHashMap<String, JSONObject>()

    /** "account/contest" → the form values sent. */
    private val participations = ConcurrentHashMap<String, Map<String, String>>()
    /** The reports sent, each the form with its reporter's id. */
    private val reports: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(ArrayList())
    /** The uploaded images (the contest forms', the photo booth's), by file name. */
    private val uploads = ConcurrentHashMap<String, ByteArray>()

    private fun contestWithState(contest: JSONObject, owner: String?) =
        contest.put("isParticipated", if (participations.containsKey("$owner/${contest.optInt("id")}")) 1 else 0)

    private fun contests(request: StubServer.Request): Any {
        val owner = request.user()?.optString("id")
        val fields = request.form()
        val expired = if (fields["contest_status"] == "expired") 1 else 0
        val page = (fields["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val rows = JSONArray()
        list(vip(), "contests").filter { it.optInt("is_expired") == expired }
            .drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach { rows.put(contestWithState(it, owner)) }
        return Json.ok(JSONObject().put("contests", rows))
    }

    private fun contest(request: StubServer.Request): Any {
        val id = request.form()["contestId"] ?: ""
        val contest = list(vip(), "contests").firstOrNull { it.optString("id") == id }
            ?: throw StubServer.Refused(404, "This contest is over")
        return Json.ok(JSONObject().put("contest", contestWithState(contest, request.user()?.optString("id"))))
    }

    private fun participate(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val values = request.form()
        val id = values["contestId"] ?: ""
        val contest = list(vip(), "contests").firstOrNull { it.optString("id") == id } ?: return Json.fail("No contest $id")
        if (contest.optInt("is_expired") == 1) return Json.fail("This contest is over")
        val fields = contest.optJSONArray("fields") ?: JSONArray()
        (0 until fields.length()).map { fields.getJSONObject(it) }
            .firstOrNull { it.optString("required") == "true" && values[it.optString("key")].isNullOrBlank() }
            ?.let { return Json.fail("Please fill in ${it.optString("label")}") }
        participations["$owner/$id"] = values
        return Json.ok(contest.optString("joined_message"))
    }

    private fun uploadImage(request: StubServer.Request): Any {
        request.requireUser()
        // Each file part: its name in its header, its bytes from the blank line to the next boundary
        Regex("filename=\"([^\"]+)\".*?\r\n\r\n(.*?)\r\n--", RegexOption.DOT_MATCHES_ALL).findAll(String(request.bytes, Charsets.ISO_8859_1))
            .forEach { uploads[it.groupValues[1]] = it.groupValues[2].toByteArray(Charsets.ISO_8859_1) }
        return Json.ok(null)
    }

    /** account → the rows that its redeems wrote into its credit history. */
    private val redeemed = ConcurrentHashMap<String, MutableList<JSONObject>>()

    /** The account's credit ledger: vip.json's credits, then what it redeemed. */
    private fun ledger(owner: String): List<JSONObject> =
        list(vip(), "credits") + redeemed[owner]?.let { synchronized(it) { it.map(Json::copy) } }.orEmpty()

    private fun balanceOf(owner: String) = total(ledger(owner))

    /** What a ledger's rows earned less what they redeemed. */
    private fun total(credits: List<JSONObject>) =
        credits.sumOf { (if (it.optString("creditType") == "earned") 1 else -1) * it.optInt("value") }

    private fun creditHistory(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val vip = vip()
        val credits = ledger(owner)
        val balance = total(credits)
        val page = (request.param("page").toIntOrNull() ?: 1).coerceAtLeast(1)
        val rows = JSONArray()
        credits.filter { it.optString("creditType") == request.param("creditType") }
            .drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).forEach { rows.put(it.put("value", it.optInt("value").toString())) }
        return Json.ok(JSONObject().put("vipCreditBalance", balance).put("vipCreditBalanceLabel", vip.optString("balance_label"))
            .put("vipCreditImage", vip.optString("credit_image")).put("creditsHistory", rows))
    }

    /** vip.json's polls, each marked done once the account has answered it, with how many of them it has answered. */
    private fun pollsOf(owner: String): List<JSONObject> {
        val all = list(vip(), "polls")
        val done = all.count { answers.containsKey("$owner/${it.optString("id")}") }
        return all.map { poll ->
            poll.put("status", if (answers.containsKey("$owner/${poll.optString("id")}")) 1 else 0)
                .put("totalPolls", all.size).put("completedPolls", done)
        }
    }

    private fun polls(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val page = (request.param("page").toIntOrNull() ?: 1).coerceAtLeast(1)
        return Json.ok(JSONObject().put("list", JSONArray(pollsOf(owner).drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE))))
    }

    private fun submitPoll(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val fields = request.form()
        val jobId = fields["jobId"] ?: ""
        if (list(vip(), "polls").none { it.optString("id") == jobId }) throw StubServer.Refused(404, "No poll $jobId")
        answers["$owner/$jobId"] = fields["status"]?.toIntOrNull() ?: throw StubServer.Refused(422, "No answer")
        return Json.ok(JSONObject().put("submitted", true))
    }

    private fun applyCampaign(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val id = request.form()["campaignId"] ?: ""
        val campaign = list(vip(), "campaigns").firstOrNull { it.optString("id") == id }
            ?: return Json.fail("No campaign $id")
        val first = applied.add("$owner/$id")
        return Json.ok(JSONObject().put("message", campaign.optString(if (first) "applied_message" else "already_applied_message"))
            .put("information", campaign.optString("applied_information")).put("button_text", campaign.optString("applied_button_text"))
            .put("applicationStatus", 1))
    }

    private fun tiktokPreview(request: StubServer.Request): Any {
        val name = request.param("username").trim().removePrefix("@")
        val account = list(vip(), "tiktok_accounts").firstOrNull { it.getJSONObject("user").optString("uniqueId").equals(name, true) }
            ?: return Json.fail("No TikTok account named $name")
        return Json.ok(account)
    }

    private fun saveSocialAccount(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val fields = request.form()
        val type = fields["type"] ?: ""
        val username = fields["username"]?.takeIf { it.isNotBlank() } ?: return Json.fail("No user name")
        val account = JSONObject().put("id", socialAccounts.size + 1).put("influencerId", fields["influencerId"]?.toIntOrNull() ?: 0)
            .put("socialName", username).put("type", type).put("isConnected", false)
            .put("redirectUrl", "${vip().optString("${type}_auth_url")}?username=$username")
        socialAccounts["$owner/$type"] = account
        return Json.ok(JSONObject().put("list", JSONArray().put(account)))
    }

    /**
     * A campaign (its page or its job row) with the account's application status: 9 (agree and apply)
     * until it applied, then 1 (submit), each with its label from vip.json's application_statuses.
     */
    private fun withApplication(campaign: JSONObject, id: String, owner: String?): JSONObject {
        val status = if (applied.contains("$owner/$id")) 1 else 9
        return campaign.put("applicationStatus", status)
            .put("application_status_data", vip().getJSONObject("application_statuses").getJSONObject("$status"))
    }

    /** A campaign's details (its "detail" in vip.json) with the account's application status. */
    private fun campaignDetail(request: StubServer.Request): Any {
        val owner = request.user()?.optString("id")
        val id = request.param("campaignId")
        val campaign = list(vip(), "campaigns").firstOrNull { it.optString("id") == id } ?: return Json.fail("No campaign $id")
        return Json.ok(withApplication(campaign.getJSONObject("detail").put("campaignId", id.toInt()), id, owner))
    }

    /** The account's VIP approval status, with the programme's pages, from vip.json's vip_status. */
    private fun approvalStatus(request: StubServer.Request): Any {
        request.requireUser()
        return Json.ok(vip().getJSONObject("vip_status"))
    }

    /** The reasons of vip.json's report_reasons listed for a report type ("user", "question", ...). */
    private fun reportReasons(request: StubServer.Request): Any {
        val type = request.form()["type"] ?: ""
        val rows = JSONArray()
        list(vip(), "report_reasons").filter { r -> r.optJSONArray("types")?.let { t -> (0 until t.length()).any { t.optString(it).equals(type, true) } } == true }
            .forEach { rows.put(JSONObject().put("id", it.optInt("id")).put("reason", it.optString("reason"))) }
        return Json.ok(rows)
    }

    /** A report: its reason must be one of vip.json's; kept by account as the form sent. */
    private fun report(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val fields = request.form()
        if (list(vip(), "report_reasons").none { it.optString("id") == fields["reasonId"] }) return Json.fail("Please choose a reason")
        reports.add(fields + ("reporter" to owner))
        return Json.ok(null)
    }

    private fun vip() = Json.copy(server.data["vip"] as? JSONObject ?: throw StubServer.Refused(503, "No vip data loaded"))

    private fun list(o: JSONObject, name: String): List<JSONObject> =
        o.getJSONArray(name).let { array -> (0 until array.length()).map { array.getJSONObject(it) } }


    companion object {
        private const val PAGE_SIZE = 10

        /** The endpoints of each server, for the polls a job list's poll job shows. */
        private val kept = java.util.WeakHashMap<StubServer, VipEndpoints>()

        /** The polls as the poll list answers them to the account. */
        fun polls(server: StubServer, owner: String): List<JSONObject> = kept[server]?.pollsOf(owner).orEmpty()

        /** The image uploaded under that file name, or null (the booth posts name theirs and show it). */
        fun upload(server: StubServer, name: String?): ByteArray? = name?.let { kept[server]?.uploads?.get(it) }

        /** The account's credit balance: what it earned less what it redeemed. */
        fun balance(server: StubServer, owner: String): Int = kept[server]?.balanceOf(owner) ?: 0

        /** A redeem, written into the account's credit history as its next row. */
        fun redeem(server: StubServer, owner: String, row: JSONObject) {
            val endpoints = kept[server] ?: return
            val rows = endpoints.redeemed.getOrPut(owner) { java.util.Collections.synchronizedList(ArrayList()) }
            synchronized(rows) { rows.add(row.put("id", endpoints.ledger(owner).size + 1).put("userId", owner.toIntOrNull() ?: 0).put("creditType", "redeemed")) }
        }

        /** A campaign job row with the account's application status, as the campaign's page has it. */
        fun withApplication(server: StubServer, job: JSONObject, owner: String): JSONObject =
            kept[server]?.withApplication(job, job.optString("id"), owner) ?: job

        fun register(server: StubServer) {
            val endpoints = VipEndpoints(server)
            kept[server] = endpoints
            server.on("GET", "/api/v1/vip-credit-history", endpoints::creditHistory)
            server.on("GET", "/api/poll/list", endpoints::polls)
            server.on("POST", "/api/poll/submitted", endpoints::submitPoll)
            server.on("POST", "/api/v1/campaign/apply", endpoints::applyCampaign)
            server.on("GET", "/onboarding/social/tiktok-preview", endpoints::tiktokPreview)
            server.on("POST", "/api/v1/social/account/save", endpoints::saveSocialAccount)
            server.on("POST", "/contests", endpoints::contests)
            server.on("POST", "/api/v3/contest/dynamic", endpoints::contest)
            server.on("POST", "/contest/participate", endpoints::participate)
            server.on("POST", "/contest/image/upload", endpoints::uploadImage)
            server.on("POST", "/report/reason", endpoints::reportReasons)
            server.on("GET", "/api/v2/campaign/detail", endpoints::campaignDetail)
            server.on("GET", "/user/approval-status", endpoints::approvalStatus)
            server.on("POST", "/report", endpoints::report)
        }
    }
}
