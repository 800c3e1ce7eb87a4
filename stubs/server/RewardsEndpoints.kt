package server

import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Rewards (com.velvovan.rewards.endpoint.RewardsEndPoint): profile.json's rewards by category with
 * the account's balance (profile.json's loyalty less what it redeemed), a reward's detail with that
 * balance, redeeming one (its coupon
 * from rewards.json, the points taken off), the rewards the account redeemed, and its points
 * history: its redemptions, then rewards.json's transactions.
 */
internal class RewardsEndpoints private constructor(private val server: StubServer) {

    /** "account" → its redemptions (the reward with its redeem details), newest first. */
    private val redeemed = ConcurrentHashMap<String, MutableList<JSONObject>>()

    private fun loyalty(owner: String): JSONObject {
        val loyalty = Json.copy((server.data["profile"] as JSONObject).getJSONObject("loyalty"))
        val spent = redeemed[owner].orEmpty().sumOf { it.optString("points_required").toInt() }
        return loyalty.put("active_points", (loyalty.optString("active_points").toInt() - spent).toString())
    }

    private fun rewards(): List<JSONObject> {
        val array = (server.data["profile"] as JSONObject).getJSONArray("rewards")
        return (0 until array.length()).map { Json.copy(array.getJSONObject(it)) }
    }

    private fun list(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val loyalty = loyalty(owner)
        val balance = loyalty.getString("active_points").toInt()
        val categories = JSONArray()
        if (request.form()["page"] == "1") {
            rewards().groupBy { it.optString("category") }.forEach { (category, rewards) ->
                rewards.forEach { it.put("can_redeem", it.optString("points_required").toInt() <= balance) }
                categories.put(JSONObject().put("category", category).put("rewards", JSONArray(rewards)))
            }
        }
        return Json.ok(JSONObject().put("rewards", loyalty).put("list", categories))
    }

    /** A reward of profile.json by the rewardId asked, with the account's balance. */
    private fun detail(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val id = request.param("rewardId").toIntOrNull()
        val reward = rewards().firstOrNull { it.optInt("id") == id }
            ?: throw StubServer.Refused(404, "No reward ${request.param("rewardId")}")
        return Json.ok(JSONObject().put("reward_detail", reward).put("rewards", loyalty(owner)))
    }

    private fun redeem(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val id = request.form()["reward_id"]?.toIntOrNull()
        val reward = rewards().firstOrNull { it.optInt("id") == id } ?: throw StubServer.Refused(404, "No reward $id")
        if (reward.optString("points_required").toInt() > loyalty(owner).getString("active_points").toInt()) {
            throw StubServer.Refused(422, "Not enough points for ${reward.optString("title")}")
        }
        val coupons = (server.data["rewards"] as JSONObject).getJSONArray("redemptions")
        val coupon = (0 until coupons.length()).map { coupons.getJSONObject(it) }.first { it.optInt("reward_id") == id }
        val details = JSONObject().put("congratulation_message", coupon.opt("congratulation_message"))
            .put("coupon_code", coupon.opt("coupon_code")).put("image_big", reward.optString("image_big"))
            .put("redeem_instructions", reward.opt("redeem_instructions"))
            .put("redeemed_on", SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date()))
        redeemed.getOrPut(owner) { mutableListOf() }.add(0, reward.put("redeem_details", details))
        return Json.ok(Json.copy(details).put("rewards", loyalty(owner)))
    }

    private fun history(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val page = if (request.form()["page"] == "1") redeemed[owner].orEmpty() else emptyList()
        return Json.ok(JSONObject().put("rewards", loyalty(owner)).put("list", JSONArray(page)))
    }

    private fun transactions(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val sections = JSONArray()
        if (request.param("page") == "1") {
            redeemed[owner].orEmpty().groupBy { month(it) }.forEach { (month, rewards) ->
                sections.put(JSONObject().put("section", month).put("data", JSONArray(rewards.map {
                    JSONObject().put("title", it.optString("title")).put("transaction_type", "debit")
                        .put("transaction_date", it.getJSONObject("redeem_details").opt("redeemed_on"))
                        .put("transaction_value", it.optString("points_required").toInt())
                })))
            }
            val file = (server.data["rewards"] as JSONObject).getJSONArray("transactions")
            for (i in 0 until file.length()) sections.put(file.getJSONObject(i))
        }
        return Json.ok(sections)
    }

    /** content: the points screen: the account's points with rewards.json's tasks, stages and daily points. */
    private fun points(request: StubServer.Request): Any {
        val points = Json.copy((server.data["rewards"] as JSONObject).getJSONObject("points"))
        return Json.ok(points.put("rewards", loyalty(request.requireUser().optString("id"))))
    }

    private fun month(reward: JSONObject): String {
        val day = SimpleDateFormat("dd MMM yyyy", Locale.US).parse(reward.getJSONObject("redeem_details").getString("redeemed_on"))
        return SimpleDateFormat("MMMM yyyy", Locale.US).format(day!!)
    }

    companion object {
        fun register(server: StubServer) {
            val endpoints = RewardsEndpoints(server)
            server.on("POST", "/loyalty/rewards/2", endpoints::list)
            server.on("GET", "/reward/detail", endpoints::detail)
            server.on("POST", "/reward/redeem", endpoints::redeem)
            server.on("POST", "/reward/redeem/history", endpoints::history)
            server.on("GET", "/transactions/get", endpoints::transactions)
            server.on("POST", "/loyalty/points", endpoints::points)
        }
    }
}
