/*
 * Builds one row of each tracker card type from a single parsed feed response and checks that the
 * adapter-bound views show each card's title, description, bullets and nutrition properties. The
 * JSON goes through FeedResponseHandler.parseResponse. Each parsed TrackerFeed's data is matched
 * by card class to a row model, and the rows feed an ObservableListAdapter whose holders are
 * created, bound and attached to a LinearLayout inside a started activity. The main looper is
 * idled before any view is read, and again after the bullet card's show-all button is clicked, to
 * check that the hidden bullets appear.
 */
package app.tracker.cards

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.app.Activity
import android.widget.LinearLayout
import adapter.ObservableListAdapter
import app.databinding.BabyNutritionBinding
import app.databinding.BasicCardBinding
import app.databinding.BulletCardBinding
import app.databinding.NavigationCardBinding
import app.databinding.NutritionPropertyBinding
import androidx.databinding.DataBindingUtil
import app.databinding.SectionTitleBinding
import app.feed.response.FeedResponseHandler
import base.BaseRowItem
import com.dallenia.community.data.dtos.feed.TrackerFeed
import com.dallenia.trackerx.data.models.BabyNutritionCardData
import com.dallenia.trackerx.data.models.BaseCardData
import com.dallenia.trackerx.data.models.BasicCardData
import com.dallenia.trackerx.data.models.BulletCardData
import com.dallenia.trackerx.data.models.NavigationCardData
import com.dallenia.trackerx.data.models.NutritionCardInfo
import com.dallenia.trackerx.data.models.SectionCardData
import com.velvovan.app.R
import androidx.databinding.ObservableArrayList
import org.json.JSONObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tracker cards of a parsed community feed, shown through the list adapter. */
@RunWith(RobolectricTestRunner::class)
class TrackerFeedRowsTest {

    @Test
    fun parsedTrackerCardsShowTheirDataAndBulletsExpandOnShowAll() {
        val handler = FeedResponseHandler()
        // Five tracker cards in feed order, with card_type 4, 1, 3, 17 and 25. The asserts below
        // index bindings by this order, so reordering the JSON moves every expected value. The
        // section title carries bold markup, yet its view is expected to read as the plain text
        // "Week 12".
        handler.parseResponse(JSONObject("""{"status":true,"message":"ok","response":{"feed":[
            {"type":"tracker_card","data":{"card_type":4,"card_data":{"title":"<b>Week 12</b>"}}},
            {"type":"tracker_card","data":{"card_type":1,"card_data":{"title":"Baby size","description":"As big as a lime"}}},
            {"type":"tracker_card","data":{"card_type":3,"card_data":{"title":"To do","share":true,"data":["a","b","c","d","e"]}}},
            {"type":"tracker_card","data":{"card_type":17,"card_data":{"title":"Leave healing mode","target":"leave_healing_mode"}}},
            {"type":"tracker_card","data":{"card_type":25,"card_data":{"title":"Iron","data":{"description":"Keeps blood healthy",
                "properties":[{"title":"Spinach","sub_title":"3 mg"},{"title":"Lentils","sub_title":"6 mg"}]}}}}]}}"""))
        // The rows the feed parser appends for these cards.
        val rows = ObservableArrayList<BaseRowItem>()
        // The position index i is passed only to the bullet, section and basic rows. The cast to
        // TrackerFeed throws for any other feed item. The when has no else branch, so data of any
        // other card class adds no row and shifts later positions.
        handler.feeds.forEachIndexed { i, feed ->
            when (val card = (feed as TrackerFeed).data) {
                is BulletCardData -> rows.add(BulletCardViewModel(true, i, card as BaseCardData<ArrayList<String>>, null))
                is SectionCardData -> rows.add(SectionTitleRow("pregnancy", i, card, 84))
                is BasicCardData -> rows.add(BasicCardModel(i, card, null))
                is NavigationCardData -> rows.add(NavigationCardModel(card, null))
                is BabyNutritionCardData -> rows.add(NutritionCardModel(card as BaseCardData<NutritionCardInfo>))
            }
        }
        // The rows sit in a shown window, where bindings run their pending rebinds.
        val parent = LinearLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // setContentView attaches the parent to the activity's window before any row view is added
        // to it.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(parent)
        val adapter = ObservableListAdapter(rows)
        // Each position gets a holder for the view type the adapter reports, is bound at that
        // position, and has its view added to the parent, so bindings[n] matches the nth feed
        // card.
        val bindings = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position); parent.addView(it.itemView) }.binding
        }
        // One second of main-looper time runs the rebinds that binding scheduled; every view read
        // below depends on them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("Week 12", (bindings[0] as SectionTitleBinding).titleView.text.toString())
        val basic = bindings[1] as BasicCardBinding
        assertEquals("Baby size", basic.titleView.text.toString())
        assertEquals("As big as a lime", basic.descriptionView.text.toString())
        val bullet = bindings[2] as BulletCardBinding
        assertEquals("To do", bullet.titleView.text.toString())
        assertEquals(View.VISIBLE, bullet.shareView.visibility)
        // All five bullets (a to e) get child views, but before show-all only the first three are
        // visible. Index 2 ("c") is shown, index 3 ("d") is gone, and the show-all button is
        // visible while bullets stay hidden.
        assertEquals(5, bullet.bulletsView.childCount)
        assertEquals(View.VISIBLE, bullet.bulletsView.getChildAt(2).visibility)
        assertEquals(View.GONE, bullet.bulletsView.getChildAt(3).visibility)
        assertEquals(View.VISIBLE, bullet.showAllButton.visibility)
        assertEquals("Leave healing mode", (bindings[3] as NavigationCardBinding).button.text.toString())
        val nutrition = bindings[4] as BabyNutritionBinding
        assertEquals("Keeps blood healthy", nutrition.descriptionView.text.toString())
        assertEquals(2, nutrition.propertiesView.childCount)
        // Each nutrition property is a child view with its own NutritionPropertyBinding, fetched
        // with DataBindingUtil.getBinding. The !! fails the test if the child was not inflated
        // through data binding.
        val lentils = DataBindingUtil.getBinding<NutritionPropertyBinding>(nutrition.propertiesView.getChildAt(1))!!
        assertEquals("Lentils", lentils.titleView.text.toString())
        assertEquals("6 mg", lentils.subtitleView.text.toString())

        // The click must be followed by another idle so the bullet binding can rebind. After that
        // the fifth bullet is visible and the button is gone.
        bullet.showAllButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(View.VISIBLE, bullet.bulletsView.getChildAt(4).visibility)
        assertEquals(View.GONE, bullet.showAllButton.visibility)
    }
}
