package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The VIP members' dynamic forms (VIPDynamicFormActivity over DynamicFormEndPoint): a form of
 * vip.json's vip_forms by its name, with the address it is sent to; a form sent must fill the
 * form's required fields, and is kept by account and form (its popup is vip.json's). The credit
 * redeem page: vip.json's e-vouchers with the account's balance (its credit history's); a voucher is
 * redeemed only while the balance covers its credits, and is written into the credit history. A panel job
 * (survey) of vip.json's panels, marked applied (with its done label) once the account's survey
 * outcome (done or ineligible, or an external survey's status) was reported, kept by account.
 * A VIP poll job's questions (vip.json's poll_questions) with the account's votes (kept by account
 * and question) counted in, and how many of them it has answered; a vote on a community poll post (community.json's
 * feed polls) is kept and answered the same way. The job board's job types
 * (vip.json's job_home). The content
 * creator's jobs (vip.json's cc_jobs, open or published, a page at a time; a job whose work the account
 * sent counts as published for it, with cc_submitted_cta to its preview), a job's details with
 * whether the account accepted its terms (a published job's are), its terms page, and the updates (cc_updates); the web pages
 * that a job's links name, plain HTML from its data: its details, its terms, its submission page, whose
 * form sent is kept by account and leads to the job's success address, and its published post; the reseller page (reseller_page). A job
 * type's jobs (vip.json's jobs, the poll job with the polls of the poll list), and the VIP profile page (vip_profile) with the account's balance.
 */
internal class VipMembersEndpoints private constructor(private val server: StubServer) {

    /** "account/form" → the values sent. */
    private val sent = ConcurrentHashMap<String, Map<String, String>>()

    private fun form(name: String): JSONObject =
        vip().optJSONObject("vip_forms")?.optJSONObject(name) ?: throw StubServer.Refused(404, "No form $name")

    /** The account's balance, from its credit history's ledger. */
    private fun balance(owner: String) = VipEndpoints.balance(server, owner)

    private fun redeemScreen(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val vip = vip()
        return Json.ok(JSONObject()
            .put("vipCreditDetails", JSONObject().put("vipCreditBalance", balance(owner)).put("vipCreditImage", vip.optString("credit_image")))
            .put("eVouchers", JSONObject().put("title", vip.optString("evouchers_title")).put("eVouchers", vip.getJSONArray("evouchers"))))
    }

    private fun redeemVoucher(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val vouchers = vip().getJSONArray("evouchers")
        val voucher = (0 until vouchers.length()).map { vouchers.getJSONObject(it) }
            .firstOrNull { it.optString("id") == request.form()["eVoucherId"] } ?: return Json.fail("No such voucher")
        val cost = voucher.optInt("equivalentCredits")
        if (cost > balance(owner)) return Json.fail("Not enough VIP credits")
        VipEndpoints.redeem(server, owner, JSONObject().put("sourceId", voucher.optInt("id")).put("value", cost).put("status", 1)
            .put("creditSource", vip().optString("evoucher_credit_source") + voucher.optString("providerName"))
            .put("notes", vip().optString("evoucher_credit_notes")).put("listItemImage", voucher.optString("providerLogo"))
            .put("date", java.time.LocalDate.now().toString()))
        return Json.ok(details(voucher))
    }

    /** The e-voucher page: a voucher of vip.json by its id, as VipEvoucherDetails. */
    private fun voucherDetails(request: StubServer.Request): Any {
        request.requireUser()
        val vouchers = vip().getJSONArray("evouchers")
        return (0 until vouchers.length()).map { vouchers.getJSONObject(it) }
            .firstOrNull { it.optString("id") == request.param("eVoucherId") }?.let { Json.ok(details(it)) } ?: Json.fail("No such voucher")
    }

    private fun details(voucher: JSONObject) = JSONObject().put("title", voucher.optString("providerName"))
        .put("eVoucherName", voucher.optString("providerName")).put("eVoucherProviderLogo", voucher.optString("providerLogo"))
        .put("benefit", voucher.optString("benefit")).put("code", voucher.optString("code")).put("codeType", voucher.optString("codeType"))
        .put("successTitle", voucher.optString("successTitle")).put("description", voucher.optString("terms"))
        .put("endDate", voucher.optString("endDate")).put("termsTitle", vip().optString("evoucher_terms_title"))
        .put("confirmRedeemCta", vip().optString("evoucher_redeem_cta")).put("shareCtaLbl", vip().optString("evoucher_share_cta"))

    /** account → the content creator jobs whose terms it accepted. */
    private val accepted = ConcurrentHashMap<String, MutableSet<String>>()

    private fun ccJob(request: StubServer.Request): JSONObject {
        val jobs = vip().getJSONArray("cc_jobs")
        return (0 until jobs.length()).map { jobs.getJSONObject(it) }.firstOrNull { it.optString("id") == request.param("jobId") }
            ?: throw StubServer.Refused(404, "No such job")
    }

    /** account → the content creator jobs whose work it sent from the submission page. */
    private val submitted = ConcurrentHashMap<String, MutableSet<String>>()

    /** Whether the job is published for the account: published in vip.json, or its work sent by the account. */
    private fun published(job: JSONObject, owner: String) =
        job.optBoolean("published") || submitted[owner]?.contains(job.optString("id")) == true

    /** The job as the account sees it: one whose work it sent leads, as a published one does, to its post (its preview). */
    private fun forAccount(job: JSONObject, owner: String): JSONObject =
        if (published(job, owner) && !job.optBoolean("published"))
            job.put("ctaDetails", vip().getJSONObject("cc_submitted_cta")).put("nextScreen", job.optString("previewLink"))
        else job

    private fun ccJobs(request: StubServer.Request, published: Boolean): Any {
        val owner = request.requireUser().optString("id")
        val jobs = vip().getJSONArray("cc_jobs").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
            .filter { published(it, owner) == published }.map { forAccount(it, owner) }
        val page = (request.param("page").toIntOrNull() ?: 1).coerceAtLeast(1)
        return Json.ok(JSONObject().put("total", jobs.size).put("list", JSONArray(jobs.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE))))
    }

    private fun ccJobDetail(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val job = ccJob(request)
        if (!published(job, owner)) return Json.ok(job.put("applicationStatus", 0).put("termsAccepted", accepted[owner]?.contains(job.optString("id")) == true))
        return Json.ok(forAccount(job, owner).put("applicationStatus", 1).put("termsAccepted", true)) // a published job's terms were accepted to send it
    }

    /** The submission page, asked for with the account's token; its form names the account in what it sends. */
    private fun ccSubmitPage(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        return ccPage(request) { "<form method=\"post\"><input type=\"hidden\" name=\"account\" value=\"$owner\">" +
            "<button type=\"submit\">${vip().optString("cc_submit_cta")}</button></form>" }
    }

    /** The submission page's form sent: the job is kept as submitted by the account the form names, and leads to its success address. */
    private fun ccSubmit(request: StubServer.Request): Any {
        val job = ccJob(request)
        val owner = request.form()["account"] ?: throw StubServer.Refused(400, "No account named")
        submitted.getOrPut(owner) { ConcurrentHashMap.newKeySet() }.add(job.optString("id"))
        return StubServer.Page("", job.optString("submissionWebviewSuccessUrl"))
    }

    private fun ccTerms(request: StubServer.Request): Any {
        request.requireUser()
        return Json.ok(ccJob(request).put("ctaLabel", vip().optString("cc_terms_cta")))
    }

    private fun acceptTerms(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val job = ccJob(request)
        accepted.getOrPut(owner) { ConcurrentHashMap.newKeySet() }.add(job.optString("id"))
        return Json.ok(JSONObject().put("nextScreen", job.optString("nextScreen")))
    }

    /** A plain web page: its title, as heading too, over the body's HTML. */
    private fun page(title: String, body: String) = StubServer.Page(
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>")

    /** A content creator job's web page: its name over the body that [body] makes of the job. */
    private fun ccPage(request: StubServer.Request, body: (JSONObject) -> String) = ccJob(request).let { page(it.optString("jobName"), body(it)) }

    private fun ccUpdates(request: StubServer.Request): Any {
        request.requireUser()
        val updates = vip().getJSONArray("cc_updates").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
        val page = (request.param("page").toIntOrNull() ?: 1).coerceAtLeast(1)
        return Json.ok(JSONObject().put("total", updates.size).put("unread", 0)
            .put("notifications", JSONArray(updates.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE))))
    }

    private fun fetchForm(request: StubServer.Request): Any {
        val name = request.param("form")
        return Json.ok(form(name).put("target_form_submit_url", "/vip/form/$name/submit"))
    }

    private fun submitForm(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val name = request.param("form")
        val values = request.form()
        val steps = form(name).getJSONArray("form_fields")
        for (i in 0 until steps.length()) {
            val fields = steps.getJSONObject(i).getJSONArray("data").getJSONObject(0).getJSONArray("fields")
            for (j in 0 until fields.length()) {
                val field = fields.getJSONObject(j)
                if (field.optString("required") == "true" && values[field.optString("key")].isNullOrBlank())
                    return Json.fail("Please fill in ${field.optString("label")}")
            }
        }
        sent["$owner/$name"] = values
        return Json.ok(JSONObject()).put("message", form(name).optString("success_message"))
    }

    /** "account/panel" → whether the account finished the survey (else it was screened out). */
    private val surveys = ConcurrentHashMap<String, Boolean>()

    private fun panel(id: String): JSONObject = vip().getJSONArray("panels").let { panels ->
        (0 until panels.length()).map { panels.getJSONObject(it) }.firstOrNull { it.optString("id") == id }
    } ?: throw StubServer.Refused(404, "No panel job $id")

    private fun panelDetail(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val panel = panel(request.param("panelId"))
        if (!surveys.containsKey("$owner/${panel.optString("id")}")) return Json.ok(panel.put("hasApplied", 0))
        return Json.ok(panel.put("hasApplied", 1).put("survey_button", panel.optString("done_button")))
    }

    private fun surveyOutcome(request: StubServer.Request, id: String?, done: Boolean): Any {
        val owner = request.requireUser().optString("id")
        surveys["$owner/${panel(id.orEmpty()).optString("id")}"] = done
        return Json.ok(JSONObject().put("submitted", done))
    }

    /** "account/question" → the choice the account voted. */
    private val votes = ConcurrentHashMap<String, Int>()

    private fun questions(jobId: String): List<JSONObject> = vip().optJSONObject("poll_questions")?.optJSONArray(jobId)
        ?.let { q -> (0 until q.length()).map { q.getJSONObject(it) } } ?: throw StubServer.Refused(404, "No poll $jobId")

    /** A question with the account's vote counted in, each choice's share of the votes, and whether it voted. */
    private fun withVotes(question: JSONObject, owner: String): JSONObject {
        val mine = votes["$owner/${question.getJSONObject("topic").optInt("id")}"]
        val choices = question.getJSONArray("votes").let { c -> (0 until c.length()).map { c.getJSONObject(it) } }
        choices.filter { it.optInt("choice_id") == mine }.forEach { it.put("votes", it.optInt("votes") + 1).put("user_choice", 1) }
        val total = choices.sumOf { it.optInt("votes") }
        choices.forEach { it.put("percentage", if (total == 0) 0.0 else it.optInt("votes") * 100.0 / total) }
        return question.put("already_voted", if (mine == null) 0 else 1).put("total_votes", total)
    }

    private fun pollDetail(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val jobId = request.param("jobId")
        val jobs = vip().getJSONArray("polls")
        val job = (0 until jobs.length()).map { jobs.getJSONObject(it) }.firstOrNull { it.optString("id") == jobId }
            ?: return Json.fail("This poll is no longer available")
        val questions = questions(jobId).map { withVotes(it, owner) }
        return Json.ok(JSONObject().put("totalPolls", questions.size).put("completedPolls", questions.count { it.optInt("already_voted") == 1 })
            .put("payment_type", job.optString("payment_type")).put("payment_value", job.optInt("payment_value"))
            .put("polls", org.json.JSONArray(questions)))
    }

    private fun vote(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val form = request.form()
        val pollId = form["pollId"]?.toIntOrNull()
        val question = vip().optJSONObject("poll_questions")?.let { all -> all.keys().asSequence().flatMap { questions(it) } }
            ?.firstOrNull { it.getJSONObject("topic").optInt("id") == pollId }
            ?: CommunityEndpoints.polls(server).firstOrNull { it.getJSONObject("topic").optInt("id") == pollId } // a community poll post
            ?: throw StubServer.Refused(404, "No poll $pollId")
        val choice = form["choiceId"]?.split(",")?.last()?.toIntOrNull()
        val choices = question.getJSONArray("votes")
        if ((0 until choices.length()).none { choices.getJSONObject(it).optInt("choice_id") == choice }) return Json.fail("Please choose an answer")
        votes["$owner/$pollId"] = choice!!
        return Json.ok(withVotes(question, owner))
    }

    private fun jobHome(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val vip = vip()
        val home = vip.getJSONObject("job_home")
        withBalance(home.getJSONObject("creditsData"), owner, vip).put("pointImage", vip.optString("credit_image"))
        return Json.ok(home)
    }

    /**
     * A job type's jobs (vip.json's jobs, a job shown in another type's list under its shown_in), a page
     * at a time; the poll job lists the polls as the poll list answers them to the account, a campaign its
     * application status as the campaign's page has it.
     */
    private fun jobs(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val jobs = vip().getJSONArray("jobs").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
            .filter { it.optString("shown_in", it.optString("job_type")) == request.param("jobType") }
            .map { if (it.optString("job_type") == "vip_polls") it.put("list", JSONArray(VipEndpoints.polls(server, owner))) else it }
            .map { if (it.optString("job_type") == "vip_campaign") VipEndpoints.withApplication(server, it, owner) else it }
        val page = (request.param("page").toIntOrNull() ?: 1).coerceAtLeast(1)
        return Json.ok(JSONObject().put("total", jobs.size).put("list", JSONArray(jobs.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE))))
    }

    /** The VIP profile page (vip.json's vip_profile) with the account's credit balance. */
    private fun vipProfile(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val vip = vip()
        return Json.ok(withBalance(vip.getJSONObject("vip_profile"), owner, vip).put("vipCreditImage", vip.optString("credit_image")))
    }

    /** The account's credit balance and vip.json's label for it, put into a page's answer. */
    private fun withBalance(page: JSONObject, owner: String, vip: JSONObject) =
        page.put("vipCreditBalance", balance(owner)).put("vipCreditBalanceLabel", vip.optString("balance_label"))

    private fun vip() = Json.copy(server.data["vip"] as? JSONObject ?: throw StubServer.Refused(503, "No vip data loaded"))

    companion object {
        private const val PAGE_SIZE = 10

        /** The endpoints of each server, for a community poll post's details with the account's vote. */
        private val kept = java.util.WeakHashMap<StubServer, VipMembersEndpoints>()

        fun withVotes(server: StubServer, question: JSONObject, owner: String?): JSONObject =
            kept[server]?.withVotes(question, owner.orEmpty()) ?: question

        fun register(server: StubServer) {
            val endpoints = VipMembersEndpoints(server)
            kept[server] = endpoints
            server.on("GET", "/vip/form/{form}", endpoints::fetchForm)
            server.on("GET", "/dynamic/{form}", endpoints::fetchForm) // content: a /dynamic/ link's form
            server.on("POST", "/vip/form/{form}/submit", endpoints::submitForm)
            server.on("GET", "/api/v1/vip-credit-redeem-screen", endpoints::redeemScreen)
            server.on("POST", "/api/v1/vip-evoucher-redeem", endpoints::redeemVoucher)
            server.on("GET", "/api/v2/panel/detail", endpoints::panelDetail)
            server.on("GET", "/api/poll/detail", endpoints::pollDetail)
            server.on("GET", "/user/landing-selection", endpoints::jobHome)
            server.on("POST", "/poll/vote", endpoints::vote)
            server.on("POST", "/api/v1/panel/submitted") { endpoints.surveyOutcome(it, it.form()["jobId"], true) }
            server.on("POST", "/api/v1/panel/user-ineligible") { endpoints.surveyOutcome(it, it.form()["jobId"], false) }
            server.on("GET", "/api/cint/callback/mob") { endpoints.surveyOutcome(it, it.param("panelId"), it.param("status") == "1") }
            server.on("GET", "/api/v1/vip-evoucher-detail", endpoints::voucherDetails)
            server.on("GET", "/content-creator-jobs/v1/app/job-list") { endpoints.ccJobs(it, false) }
            server.on("GET", "/content-creator-jobs/v1/app/published/job-list") { endpoints.ccJobs(it, true) }
            server.on("GET", "/content-creator-jobs/v1/app/job-detail", endpoints::ccJobDetail)
            server.on("GET", "/content-creator-jobs/v1/app/terms-conditions", endpoints::ccTerms)
            server.on("POST", "/user/app/accept-terms", endpoints::acceptTerms)
            server.on("GET", "/content-creator-jobs/v1/app/notifications", endpoints::ccUpdates)
            server.on("GET", "/cc/{jobId}") { endpoints.ccPage(it) { job -> "<p>${job.optString("brand_name")}</p><p>${job.optString("description")}</p>" } }
            server.on("GET", "/cc/{jobId}/terms") { endpoints.ccPage(it) { job -> job.optString("terms") } }
            server.on("GET", "/cc/{jobId}/submit", endpoints::ccSubmitPage)
            server.on("POST", "/cc/{jobId}/submit", endpoints::ccSubmit)
            server.on("GET", "/cc/{jobId}/post") { endpoints.ccPage(it) { job -> job.optString("post") } }
            server.on("GET", "/vip/reseller") { endpoints.vip().getJSONObject("reseller_page").let { p -> endpoints.page(p.optString("title"), p.optString("body")) } }
            server.on("GET", "/jobs/landing", endpoints::jobs)
            server.on("GET", "/user/profile", endpoints::vipProfile)
        }
    }
}
