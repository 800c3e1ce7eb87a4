package server

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * The community's questions (com.dallenia.community.endpoints.QuestionEndPoints, TopicEndPoint):
 * a question asked or edited by its author, kept as sent, and fetched by id for its details (so is a poll post of
 * community.json's feed, with the account's vote counted in), and a topic group's feed of the
 * questions asked in it, newest first, then community.json's, paged; the group as community.json holds it. Search
 * (SearchEndPointNew): the posts whose title or message holds the words searched, and for a topic
 * search the topic groups whose name, description or keywords hold them, paged, no section empty; the landing lists the groups with most members first; a search's feedback is
 * kept by account. Blocking (ParentTownProfileEndPoint, BlockUserEndPoint): the users of profile.json
 * an account blocks or unblocks, kept by account, listed paged; a member's profile with the account's block and follow of them, and following; the member roles. The GIF picker's GIFs (com.alrato.repository.AlraToEndPoint) from gifs.json, trending
 * or those whose title or tags hold the words searched, "limit" of them from position "pos".
 */
internal class CommunityFeedEndpoints private constructor(private val server: StubServer) {

    /** The questions asked, as the feed items they answer with (with their writer and time, as the card's header shows them). */
    private val questions = CopyOnWriteArrayList<JSONObject>()
    private val ids = AtomicInteger(1000)

    private fun ask(request: StubServer.Request): Any {
        val user = request.requireUser()
        val fields = request.form()
        val topic = JSONObject().put("id", ids.incrementAndGet()).put("user_id", user.optInt("id")).put("visible_time", "now")
            .put("user", JSONObject().put("id", user.optInt("id")).put("fullname", user.optString("full_name")))
        write(topic, fields)
        val item = JSONObject().put("type", "question").put("topic", topic)
        questions.add(0, item)
        return answer(item)
    }

    private fun edit(request: StubServer.Request): Any {
        val user = request.requireUser()
        val fields = request.form()
        val item = questions.firstOrNull { it.getJSONObject("topic").optString("id") == fields["questionId"] }
            ?: throw StubServer.Refused(404, "No question ${fields["questionId"]}")
        val topic = item.getJSONObject("topic")
        if (topic.optInt("user_id") != user.optInt("id")) throw StubServer.Refused(403, "Not your question")
        write(topic, fields)
        return answer(item)
    }

    /** A question asked or of community.json, or a poll post of the feed with the account's vote, or a booth post made on the device, by its "questionId", for its details screen. */
    private fun question(request: StubServer.Request): Any =
        (allQuestions().firstOrNull { it.getJSONObject("topic").optString("id") == request.params["questionId"] }?.let { Json.copy(it) }
            ?: CommunityEndpoints.polls(server).firstOrNull { it.getJSONObject("topic").optString("id") == request.params["questionId"] }
                ?.let { VipMembersEndpoints.withVotes(server, it, request.user()?.optString("id")) })
            ?.let { CommunityEndpoints.withActions(server, it, request.user()?.optString("id")) }
            ?.let { answer(PostEndpoints.withAnswers(server, BindingsEndpoints.withReactions(server, it, request.user()?.optString("id")), request.user()?.optString("id"))) }
            ?: BoothPostEndpoints.find(server, request.params["questionId"])?.let(::answer)
            ?: throw StubServer.Refused(404, "No question ${request.params["questionId"]}")

    /** The questions of the group named by "groupId" or "slug", those asked and community.json's, a page ("page" field) at a time. */
    private fun groupFeed(request: StubServer.Request): Any {
        val fields = request.form()
        val page = fields["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val group = CommunityEndpoints.groups(server).firstOrNull {
            it.optString("id") == fields["groupId"] || (!fields["slug"].isNullOrEmpty() && it.optString("slug") == fields["slug"])
        } ?: throw StubServer.Refused(404, "No group ${fields["slug"] ?: fields["groupId"]}")
        val feed = JSONArray()
        allQuestions().filter { it.getJSONObject("topic").optInt("group_id") == group.optInt("id") }
            .drop((page - 1) * PAGE).take(PAGE).forEach { feed.put(BindingsEndpoints.withReactions(server, Json.copy(it), request.user()?.optString("id"))) }
        group.remove("keywords")
        return Json.ok(JSONObject().put("group", group).put("feed", feed))
    }

    /** The questions that "whichUser" asked (a member's own posts), with community.json's, a page ("page" field) at a time. */
    private fun userQuestions(request: StubServer.Request): Any {
        val fields = request.form()
        val page = fields["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val feed = JSONArray()
        postsBy(fields["whichUser"])
            .drop((page - 1) * PAGE).take(PAGE).forEach { feed.put(BindingsEndpoints.withReactions(server, Json.copy(it), request.user()?.optString("id"))) }
        return Json.ok(JSONObject().put("feed", feed))
    }

    /** The questions asked on the device, newest first, then community.json's. */
    private fun allQuestions() = questions + CommunityEndpoints.questions(server)

    /** The questions that member [id] asked on the device, newest first, then community.json's by them. */
    private fun postsBy(id: String?) = allQuestions().filter {
        it.getJSONObject("topic").let { topic -> topic.optJSONObject("user")?.optString("id") ?: topic.optString("user_id") } == id
    }

    /** The answers that "whichUser" wrote (a member's own replies), each under its question, a page ("page" field) at a time. */
    private fun userAnswers(request: StubServer.Request): Any {
        val fields = request.form()
        val page = fields["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val feed = JSONArray()
        PostEndpoints.answersBy(server, fields["whichUser"], request.user()?.optString("id")).mapNotNull { answer ->
            allQuestions().firstOrNull { it.getJSONObject("topic").optString("id") == answer.optString("topic_id") }
                ?.let { Json.copy(it).put("replies", JSONArray().put(answer)) }
        }.drop((page - 1) * PAGE).take(PAGE).forEach { feed.put(it) }
        return Json.ok(JSONObject().put("feed", feed))
    }

    private fun search(request: StubServer.Request): Any {
        val query = request.param("q").lowercase().trim()
        val page = request.param("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val type = request.param("type")
        val found = CommunityEndpoints.groups(server).filter { group ->
            val words = group.optJSONArray("keywords")?.let { k -> (0 until k.length()).map { k.getString(it) } }.orEmpty()
            query.isNotEmpty() && (words + group.optString("name") + group.optString("description")).any { it.lowercase().contains(query) }
        }
        val sections = JSONArray()
        // the groups for the topic pickers that ask for them; the result rows have no card for a group
        if ((type == "topic" || type == "group") && found.isNotEmpty()) sections.put(section(found.drop((page - 1) * PAGE).take(PAGE), found.size))
        if (type.isEmpty() || type == "all" || type == "post") found(sections, "post", "Posts", page, posts(query))
        // search: the members (profile.json) and products (products.json) whose name holds the words
        if (type.isEmpty() || type == "all" || type == "user") found(sections, "user", "Users", page, members().filter { query.isNotEmpty() && it.optString("fullname").lowercase().contains(query) })
        if (type.isEmpty() || type == "all" || type == "product") found(sections, "product", "Products", page, products().filter { query.isNotEmpty() && it.optString("title").lowercase().contains(query) })
        if (type.isEmpty() || type == "all" || type == "medicine") found(sections, "medicine", "Medicines", page, named("medicine", "medicines", query))
        if (type.isEmpty() || type == "all" || type == "food") found(sections, "food", "Food", page, named("food", "foods", query))
        return Json.ok(sections)
    }

    /** A section of what a search found: its [type], its header [label] as the search tabs name it, and a page of its results. */
    private fun found(sections: JSONArray, type: String, label: String, page: Int, all: List<JSONObject>) {
        if (all.isNotEmpty()) sections.put(JSONObject().put("type", type).put("label", label).put("total_count", all.size)
            .put("data", JSONArray(all.drop((page - 1) * PAGE).take(PAGE))))
    }

    /**
     * The questions asked and community.json's whose title or message holds the words searched, as the result rows' post cards,
     * each with its answers' count and the answer that its row shows: the first whose words hold the search, else its first
     * (community.json's replies, then those sent).
     */
    private fun posts(query: String): List<JSONObject> = allQuestions()
        .filter { item -> item.getJSONObject("topic").let { query.isNotEmpty() && "${it.optString("title")} ${it.optString("message")}".lowercase().contains(query) } }
        .map { item ->
            val topic = item.getJSONObject("topic")
            val user = topic.optJSONObject("user")
            val replies = PostEndpoints.answersTo(server, topic.optString("id"))
            val answer = replies.firstOrNull { it.optString("message").lowercase().contains(query) } ?: replies.firstOrNull()
            JSONObject().put("id", topic.optInt("id")).put("title", topic.optString("title")).put("type", "question")
                .put("group", topic.optJSONObject("group")?.optString("name")).put("post_type", topic.optString("post_type"))
                .put("fullname", user?.optString("fullname")).put("user_id", user?.optInt("id")).put("reply_count", replies.size)
                .put("answer", answer?.optString("message"))
        }

    /** The entries of data file [file]'s list [key] whose name holds the words searched. */
    private fun named(file: String, key: String, query: String): List<JSONObject> {
        val all = (server.data[file] as? JSONObject)?.optJSONArray(key) ?: return emptyList()
        return (0 until all.length()).map { all.getJSONObject(it) }.filter { query.isNotEmpty() && it.optString("name").lowercase().contains(query) }
    }

    private fun products(): List<JSONObject> {
        val details = (server.data["products"] as? JSONObject)?.optJSONObject("details") ?: return emptyList()
        return details.keys().asSequence().flatMap { key ->
            details.getJSONObject(key).optJSONArray("product_list").let { a -> (0 until (a?.length() ?: 0)).map { a!!.getJSONObject(it) } }
        }.toList()
    }

    private fun landing(request: StubServer.Request): Any {
        val popular = CommunityEndpoints.groups(server).sortedByDescending { it.optInt("total_members") }
        return Json.ok(JSONArray().put(section(popular.take(PAGE), popular.size)))
    }

    private fun section(groups: List<JSONObject>, total: Int) = JSONObject().put("type", "topic").put("label", "Topics")
        .put("total_count", total).put("data", JSONArray().apply { groups.forEach { put(it.apply { remove("keywords") }) } })

    /** "account/feedback id" to the message the account sent about a search. */
    private val feedback = ConcurrentHashMap<String, String>()

    private fun feedback(request: StubServer.Request): Any {
        val fields = request.form()
        val id = fields["c_feedback_id"] ?: throw StubServer.Refused(400, "No feedback id")
        val owner = request.user()?.optString("id") ?: "guest"
        feedback["$owner/$id"] = fields["message"].orEmpty()
        return Json.ok(JSONObject().put("c_feedback_id", id))
    }

    private fun gifs(request: StubServer.Request, search: Boolean): Any {
        val data = server.data["gifs"] as? JSONObject ?: throw StubServer.Refused(503, "No GIF data loaded")
        val all = Json.copy(data).getJSONArray("results").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        val query = request.param("q").lowercase().trim()
        val found = if (!search) all else all.filter { gif ->
            val tags = gif.optJSONArray("tags")?.let { t -> (0 until t.length()).map { t.getString(it) } }.orEmpty()
            query.isNotEmpty() && (tags + gif.optString("title")).any { it.lowercase().contains(query) }
        }
        val from = request.param("pos").toIntOrNull()?.coerceAtLeast(0) ?: 0
        val limit = request.param("limit").toIntOrNull()?.coerceIn(1, 50) ?: 20
        return JSONObject().put("results", JSONArray(found.drop(from).take(limit)))
            .put("next", if (from + limit < found.size) "${from + limit}" else "")
    }

    private fun write(topic: JSONObject, fields: Map<String, String>) {
        val title = fields["title"].orEmpty()
        if (title.isBlank()) throw StubServer.Refused(400, "A question needs a title")
        topic.put("title", title).put("message", fields["message"].orEmpty())
            .put("anon_status", if (fields["anonymous"] == "true" || fields["anonymous"] == "1") 1 else 0)
            .put("post_type", fields["post_type"] ?: "normal_post")
        fields["groupId"]?.let { id ->
            val group = CommunityEndpoints.groups(server).firstOrNull { it.optString("id") == id } ?: throw StubServer.Refused(404, "No group $id")
            group.remove("keywords")
            topic.put("group_id", group.optInt("id")).put("group", group)
        }
    }

    /** "account/member id" to whether that account blocks the member; others keep profile.json's "blocked". */
    private val blocks = ConcurrentHashMap<String, Boolean>()

    private fun members(): List<JSONObject> {
        val profile = server.data["profile"] as? JSONObject ?: throw StubServer.Refused(503, "No profile data loaded")
        val array = Json.copy(profile).getJSONArray("members")
        return (0 until array.length()).map { array.getJSONObject(it) }
    }

    /** A user blocked (status 1) or unblocked (status 0) by the signed-in account. */
    private fun blockAction(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val fields = request.form()
        if (fields["entity"] != "profile") throw StubServer.Refused(422, "Unknown entity ${fields["entity"]}")
        val id = fields["entity_id"]
        if (members().none { it.optString("id") == id }) throw StubServer.Refused(404, "No user $id")
        blocks["$owner/$id"] = fields["status"] == "1"
        return Json.ok(JSONObject())
    }

    /** The users the signed-in account blocks, a page ("page" query) at a time. */
    private fun blockedUsers(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val page = request.param("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val users = JSONArray()
        members().filter { blocks["$owner/${it.optString("id")}"] ?: it.optBoolean("blocked") }
            .drop((page - 1) * PAGE).take(PAGE).forEach {
                users.put(JSONObject().put("id", it.optString("id").toInt()).put("fullname", it.opt("fullname")).put("image", it.opt("image")))
            }
        return Json.ok(JSONObject().put("users", users))
    }


    /** Who follows whom, kept as "follower/followed". */
    private val follows = ConcurrentHashMap<String, Boolean>()

    /** A member of profile.json by id ("whichUser") or "slug", with the signed-in account's block and follow of them. */
    private fun profile(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val fields = request.form()
        val member = members().firstOrNull {
            it.optString("id") == fields["whichUser"] || (!fields["slug"].isNullOrEmpty() && it.optString("slug") == fields["slug"])
        } ?: throw StubServer.Refused(404, "No user ${fields["whichUser"] ?: fields["slug"]}")
        val id = member.optString("id")
        val blocked = blocks["$owner/$id"] ?: member.optBoolean("blocked")
        val followers = follows.count { it.value && it.key.endsWith("/$id") }
        val following = follows.count { it.value && it.key.startsWith("$id/") }
        val user = JSONObject().put("id", id.toInt()).put("fullname", member.opt("fullname")).put("image", member.opt("image"))
            .put("tagline", member.opt("tagline")).put("is_blocked", if (blocked) 1 else 0)
            .put("follow_count", followers).put("follow_count_nice", "$followers")
            .put("following_count", following).put("following_count_nice", "$following")
            .put("following", follows["$owner/$id"] == true)
            // The counts on the profile's tabs, of the member's replies, questions and booth posts kept
            .put("answers_posted", PostEndpoints.answersBy(server, id, owner).size)
            .put("questions_asked", postsBy(id).size)
            .put("booth_count", CommunityEndpoints.booths(server).count { it.optJSONObject("user")?.optString("id") == id })
        return Json.ok(JSONObject().put("profile", user))
    }

    /** The signed-in account follows ("follow" 1) or unfollows (0) the member "followingId". */
    private fun follow(request: StubServer.Request): Any {
        val owner = request.requireUser().optString("id")
        val fields = request.form()
        val id = fields["followingId"]
        if (members().none { it.optString("id") == id }) throw StubServer.Refused(404, "No user $id")
        follows["$owner/$id"] = fields["follow"] == "1"
        return Json.ok(JSONObject())
    }

    /** The members that "whichUser" follows (followings) or that follow them (followers), a page ("page" field) at a time. */
    private fun followList(request: StubServer.Request, followers: Boolean): Any {
        val fields = request.form()
        val page = fields["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pairs = follows.filter { it.value }.keys.map { it.split("/") }
        val ids = if (followers) pairs.filter { it[1] == fields["whichUser"] }.map { it[0] } else pairs.filter { it[0] == fields["whichUser"] }.map { it[1] }
        val users = JSONArray()
        members().filter { it.optString("id") in ids }.drop((page - 1) * PAGE).take(PAGE).forEach {
            users.put(JSONObject().put("id", it.optString("id").toInt()).put("fullname", it.opt("fullname")).put("image", it.opt("image")))
        }
        return Json.ok(JSONObject().put("users", users))
    }

    /** The community's member roles (ParentTownProfileEndPoint.fetchAllUserRoles), as community.json lists them. */
    private fun roles(request: StubServer.Request): Any {
        val community = server.data["community"] as? JSONObject ?: throw StubServer.Refused(503, "No community data loaded")
        return Json.ok(JSONArray((community.optJSONArray("roles") ?: JSONArray()).toString()))
    }

    /** The envelope that PostFeedResponse reads: the item as the first of "feed", with a status code. */
    private fun answer(item: JSONObject) =
        Json.ok(JSONObject().put("feed", JSONArray().put(Json.copy(item)))).put("status_code", 200)



    companion object {
        private const val PAGE = 20
        private val kept = java.util.WeakHashMap<StubServer, CommunityFeedEndpoints>()

        /** The small GIF's address of gifs.json's GIF [id], as a reply that picked it shows it. */
        fun gif(server: StubServer, id: String?): String? {
            val gifs = (server.data["gifs"] as? JSONObject)?.optJSONArray("results") ?: return null
            return (0 until gifs.length()).map { gifs.getJSONObject(it) }.firstOrNull { it.optString("id") == id }
                ?.optJSONArray("media")?.optJSONObject(0)?.optJSONObject("tinygif")?.optString("url")
        }

        /** The questions asked on the device, newest first, copied so that a handler may change them. */
        fun asked(server: StubServer): List<JSONObject> = kept[server]?.questions?.map { Json.copy(it) }.orEmpty()

        fun register(server: StubServer) {
            val endpoints = CommunityFeedEndpoints(server)
            kept[server] = endpoints
            server.on("POST", "/question/save", endpoints::ask)
            server.on("GET", "/question", endpoints::question)
            server.on("POST", "/question/edit", endpoints::edit)
            server.on("POST", "/feed/group/1", endpoints::groupFeed)
            server.on("POST", "/api/v2/feed/group/1", endpoints::groupFeed) // a topic's community list
            server.on("GET", "/search/v2", endpoints::search)
            server.on("POST", "/api/v2/user/questions", endpoints::userQuestions) // a member's own posts
            server.on("POST", "/api/v2/user/answers", endpoints::userAnswers) // a member's own replies
            server.on("GET", "/search/v2/landing", endpoints::landing)
            server.on("POST", "/feedback_content/update", endpoints::feedback)
            server.on("GET", "/gifs/trending") { endpoints.gifs(it, false) }
            server.on("GET", "/gifs/search") { endpoints.gifs(it, true) }
            server.on("POST", "/user/block_unblock", endpoints::blockAction)
            server.on("GET", "/user/contextual-block/list", endpoints::blockedUsers)
            server.on("POST", "/user/profile", endpoints::profile)
            server.on("POST", "/user/follow", endpoints::follow)
            server.on("POST", "/user/followers") { endpoints.followList(it, true) }
            server.on("POST", "/user/followings") { endpoints.followList(it, false) }
            server.on("GET", "/roles", endpoints::roles)
        }
    }
}
