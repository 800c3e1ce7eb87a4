/*
 * Checks that community row bindings refresh their views after a model change when the row is
 * attached to a visible activity and the main looper advances a frame. bound inflates a layout
 * into the activity's content view, sets one binding variable, executes bindings at once and then
 * idles. rebound then swaps in a second model and idles again without executing bindings, so only
 * the binding's own scheduled rebind can update the view. Other tests change observable fields on
 * a bound model, click a row, or drive the poll screen from a stub server, and read the views
 * after nextFrame.
 */
package app.ui.binding4

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.community.rows.ActivitySearchResultModel
import app.community.rows.CommunityCommentViewModel
import app.community.rows.CommunityRepTitleModel
import app.community.rows.FoodSearchRowModel
import app.community.rows.GroupGridModel
import app.community.rows.GroupQuestionItem
import app.community.rows.GroupQuestionModel
import app.community.rows.LanguageOptionRow
import app.community.rows.LikeListRowModel
import app.community.rows.LoadMoreCommentModel
import app.community.rows.SearchResultArticleModel
import app.community.rows.SuggestedTopicViewModel
import app.ids.BR
import app.navigation.CommunityRouter
import app.network.MoshiProvider
import com.bumptech.glide.Glide
import com.dallenia.activities.data.entities.ActivityEntity
import com.dallenia.activities.data.entities.PermissionEntity
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.RecommendedArticle
import com.dallenia.community.ui.CommunityListActivity
import com.dallenia.food.data.models.Food
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.profile.data.dtos.ParentTownUser
import com.google.android.material.R as MaterialR
import com.velvovan.app.R
import core.CoreApp
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.findText
import testing.texts
import testing.waitFor

/** A row shown on the screen that gets its next item, as a recycled list row does, shows that item after the next frame. */
@RunWith(RobolectricTestRunner::class)
class RecycledRowBindingTest {
    /**
     * One visible FragmentActivity per test instance hosts every row, and its content view keeps
     * each added row attached while frames advance.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
    /**
     * Row layouts are inflated with a Material Components light theme over the activity context.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(activity, MaterialR.style.Theme_MaterialComponents_Light))
    /**
     * A single Glide request manager for the activity, shared by every row model that takes one.
     */
    private val glide = Glide.with(activity)
    /**
     * A language listener that ignores selections, used by the language rows.
     */
    private val noLanguage = object : LanguageOptionRow.LanguageListener {
        override fun onLanguageSelected(languageCode: String) {}
    }

    /**
     * Search results, suggested topics, group questions, load-more and comment rows, the like list, a language, a group
     * tile, a group of the topic questions and the replies title, each given its next item.
     */
    @Test
    fun aShownRowGivenItsNextItemShowsIt() {
        // Each entry binds a first and a second model of the same row and keeps one text view. The
        // order here must match the expected list below.
        val shown = listOf(
            rebound<CardRowBinding>(R.layout.row_search_food_result, BR.model, food("Apple"), food("Banana")).titleText,
            rebound<DialogButtonBinding>(R.layout.row_suggested_topic_view_model, BR.item, topic("Pregnancy"), topic("Baby sleep")).title,
            rebound<FilterRowBinding>(R.layout.row_group_question, BR.item, question("Pregnancy"), question("Baby sleep")).itemTitle,
            rebound<FooterBinding2>(R.layout.row_community_load_more_comment, BR.viewModel, loadMore(2), loadMore(5)).textLabel,
            rebound<LabelIconBinding>(R.layout.row_like_list, BR.viewModel, LikeListRowModel(user("Ann"), null), LikeListRowModel(user("Beth"), null)).labelText,
            rebound<MaterialInfoCardBinding>(R.layout.row_search_result_article, BR.card, article("Sleep"), article("Food")).titleText,
            rebound<RecyclerListBinding2>(R.layout.row_community_comment_v2, BR.model, comment("Ann"), comment("Beth")).authorName,
            rebound<SimpleTextBinding>(R.layout.row_options_profile, BR.model,
                LanguageOptionRow("English", "en", noLanguage), LanguageOptionRow("Hindi", "hi", noLanguage)).text,
            rebound<RadioItemBinding>(R.layout.row_group_grid, BR.model,
                GroupGridModel(groupNamed("Pregnancy"), null, glide), GroupGridModel(groupNamed("Baby sleep"), null, glide)).text,
            rebound<RadioOptionBinding>(R.layout.row_group_question_v2, BR.optionState,
                GroupQuestionItem(groupNamed("Pregnancy"), null, glide), GroupQuestionItem(groupNamed("Baby sleep"), null, glide)).labelText,
            rebound<SpinnerBinding>(R.layout.row_community_replies_title, BR.model,
                CommunityRepTitleModel(1, activity, false), CommunityRepTitleModel(4, activity, false)).label
        ).map { it.text.toString() }
        // Plural labels are built from the same plural resources with counts 5 and 4, so they
        // compare as localized text, not as a fixed phrase.
        assertEquals(listOf("Banana", "Baby sleep", "Baby sleep", moreComments(5), "Beth", "Food", "Beth",
            "Hindi", "Baby sleep", "Baby sleep", answers(4)), shown)
    }

    /** An activity search result given an activity with a badge shows the badge. */
    @Test
    fun aShownActivityResultGivenItsNextActivityShowsItsBadge() {
        val allowed = PermissionEntity("Breathe slowly.", "pregnancy", "Pregnancy", "allowed", "Allowed", R.drawable.ic_allowed)
        // The first activity's permission list holds null and the second's holds the allowed
        // permission. icon1 having a drawable after the rebind shows that the badge was set.
        val row = rebound<PhotoGridBinding>(R.layout.row_search_result_activity, BR.viewModel, activityResult(null), activityResult(allowed))
        assertNotNull(row.icon1.drawable)
    }

    /** A poll card's option row of the community's poll tab, given another option, shows that option. */
    @Test
    fun aPollOptionRowGivenAnotherOptionShowsIt() {
        // The poll screen gets its options from the stub server. The finally block stops the
        // server even when a wait or an assertion fails.
        val server = StubServer.start(8080).load(StubServer.DATA_DIR)
        try {
            (activity.application as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 1)))
            // Under Robolectric, openPoll only records the started intent. The next line builds
            // CommunityListActivity from that intent and makes it visible.
            CommunityRouter.openPoll(activity, null, false)
            val screen = Robolectric.buildActivity(CommunityListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().visible().get().window.decorView
            // Waits until both option labels are among the screen's texts, since reading them any
            // earlier would find no rows.
            waitFor { texts(screen).containsAll(listOf("Cloth", "Disposable")) }
            // The view showing "Cloth" leads to its enclosing PollOptionBinding. setIndex(1) then
            // points that same row at the second option, and nextFrame lets it rebind.
            val option = DataBindingUtil.findBinding<PollOptionBinding>(findText(screen, "Cloth")!!)!!
            option.setIndex(1)
            nextFrame()
            assertEquals("Disposable", option.label.text.toString())
        } finally {
            server.stop()
        }
    }

    /** A group question's row shows the group joined once the row is tapped. */
    @Test
    fun aTappedGroupQuestionShowsItJoined() {
        val row = bound<FilterRowBinding>(R.layout.row_group_question, BR.item, question("Pregnancy"))
        // Clicking the row root must leave the radio checked once a frame has run.
        row.root.performClick()
        nextFrame()
        assertTrue(row.itemRadio.isChecked)
    }

    /** The load-more row shows the comment count that a loaded page leaves. */
    @Test
    fun theLoadMoreRowShowsTheCountLeftAfterAPage() {
        val more = loadMore(7)
        val row = bound<FooterBinding2>(R.layout.row_community_load_more_comment, BR.viewModel, more)
        // The count changes on the already bound model, as a loaded page would change it, and must
        // reach the label without another setVariable call.
        more.setCommentCount(3)
        nextFrame()
        assertEquals(moreComments(3), row.textLabel.text.toString())
    }

    /** A bound row follows the joined or selected flag and the reply count that its row changes later. */
    @Test
    fun aBoundRowFollowsTheStateItsRowChanges() {
        val tile = GroupGridModel(groupNamed("Pregnancy"), null, glide)
        val grid = bound<RadioItemBinding>(R.layout.row_group_grid, BR.model, tile)
        val option = GroupQuestionItem(groupNamed("Baby sleep"), null, glide)
        val question = bound<RadioOptionBinding>(R.layout.row_group_question_v2, BR.optionState, option)
        val header = CommunityRepTitleModel(1, activity, false)
        val replies = bound<SpinnerBinding>(R.layout.row_community_replies_title, BR.model, header)

        // All three models change observable fields together, and a single frame must refresh
        // every bound row.
        tile.joined.set(true)
        option.isSelected.set(true)
        header.replyCount.set(4)
        nextFrame()

        assertEquals(listOf(true, true, answers(4)),
            listOf(grid.radioButton.isChecked, question.radioButton.isChecked, replies.label.text.toString()))
    }

    /** A row of [layout] added to the screen, bound to [item], after its first frame. */
    private fun <T : ViewDataBinding> bound(layout: Int, variable: Int, item: Any): T {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The content view is given as parent only for layout params; addView attaches the root
        // before any variable is set.
        val binding = DataBindingUtil.inflate<T>(inflater, layout, content, false)
        content.addView(binding.root)
        binding.setVariable(variable, item)
        // The first model is bound synchronously, so only later changes depend on a frame.
        binding.executePendingBindings()
        nextFrame()
        return binding
    }

    /** The row bound to [first] and then given [second], after the next frame. */
    private fun <T : ViewDataBinding> rebound(layout: Int, variable: Int, first: Any, second: Any): T =
        bound<T>(layout, variable, first).also {
            // There is no executePendingBindings here. The second model reaches the views only
            // through the rebind that the binding schedules for a later frame.
            it.setVariable(variable, second)
            nextFrame()
        }

    /**
     * Advances the paused main looper by 50 ms, running the frame callbacks and posted tasks that
     * fall due within it.
     */
    private fun nextFrame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Only the name varies; every optional Food field is null.
     */
    private fun food(name: String) =
        FoodSearchRowModel(activity, Food(1, name, null, null, null, null, null, null, null, null, null), "", null, glide)

    /**
     * Every group has id 11 and differs only by name, which is what the group rows are expected to
     * show.
     */
    private fun groupNamed(name: String) = ParentTownGroup(11, 0, 0, "topic", name, null, null, "topic", 0, null, null, null, "", null)

    private fun topic(name: String) = SuggestedTopicViewModel(1, activity, groupNamed(name), 0, false, null, null)

    private fun question(name: String) = GroupQuestionModel().apply { group = groupNamed(name) }

    /**
     * moreCommentCount gives the count that the load-more label shows. The container passed is a
     * new, unattached LinearLayout.
     */
    private fun loadMore(count: Int) = LoadMoreCommentModel(LinearLayout(activity), 0, ParentTownReply(moreCommentCount = count), null)

    /**
     * The count both picks the plural form and fills in the number.
     */
    private fun moreComments(count: Int) = activity.resources.getQuantityString(R.plurals.community_number_of_more_comments, count, count)

    private fun answers(count: Int) = activity.resources.getQuantityString(R.plurals.community_answers_title, count, count)

    /**
     * Users are parsed from JSON that has only fullname, so the other fields are whatever the
     * Moshi adapter gives for absent keys.
     */
    private fun user(name: String) = MoshiProvider.getMoshi().adapter(ParentTownUser::class.java).fromJson("""{"fullname":"$name"}""")!!

    private fun article(title: String) = SearchResultArticleModel(RecommendedArticle(title = title), "", null, glide)

    private fun comment(author: String) = CommunityCommentViewModel(null, ParentTownReply(parentTownUser = user(author)), 0, null)

    /**
     * The permission, null or not, is the only entry in the activity's permission list. The badge
     * test rebinds from a null entry to an allowed one.
     */
    private fun activityResult(permission: PermissionEntity?) =
        ActivitySearchResultModel(activity, ActivityEntity(1, "Sports", 13, "", "Yoga", "", listOf(permission), ""), "", null, glide)
}
