/*
 * Drives the recipe screens against the stub server: details, cuisine lists, filter results and
 * the filter sheet, the landing, search, and bookmarks. signIn() runs before each test and gives
 * one session token to the app, and bookmarks() and the direct HTTP calls reuse it to read or set
 * server state outside the app. show() builds whatever activity an intent names and waits for a
 * text, so screens are reached through CoreApp.createIntent or the activities' newIntent helpers.
 * Filter sheets are found as the latest dialog, and their picks are read from the filter extras of
 * the RecipeFilterActivity intent they start.
 */
package com.dallenia.recipe.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.storage.DatabaseProvider
import app.engine.database.recipe.model.FilterEntity
import app.engine.database.recipe.model.RecipeFiltersEntity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import testing.waitFor
import testing.texts
import testing.findText
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class RecipeScreensTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in signIn() before every test, so the HTTP helpers always send the same account's token
     * the app uses.
     */
    private lateinit var token: String

    @Before
    fun signIn() {
        token = server.newSession(JSONObject().put("email", "parent@example.com"))
        (app as CoreApp).setUserToken(token)
    }

    @After
    fun stop() = server.stop()

    /** Starts the screen and waits until it shows the text. */
    @Suppress("UNCHECKED_CAST")
    private fun show(intent: Intent, text: String): Activity {
        // The activity class comes from the intent's component, so any intent with a component set
        // can be shown; an intent without one fails on the !!.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // The match is by substring, so the text only has to appear inside some shown text.
        waitFor { texts(activity.window.decorView).any { it.contains(text) } }
        return activity
    }

    private fun bookmarks(): String {
        // Reads the account's bookmarks straight from the server and returns the raw body, which
        // callers check with contains.
        val connection = URL("http://localhost:8080/recipe/user/bookmarks").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return connection.inputStream.bufferedReader().readText()
    }

    @Test
    fun recipeDetailsShowTheRecipeKeepItsBookmarkAndOpenATagsRecipes() {
        // The recipe id goes in as the string extra "101", and the screen is ready once the title
        // shows.
        val details = show((app as CoreApp).createIntent(43).putExtra("recipe_id", "101"), "Chicken porridge")
        val decor = details.window.decorView
        val shown = texts(decor)
        assertTrue(shown.contains("A soft porridge for babies from 8 months."))
        assertTrue(shown.contains("Contains no nuts"))
        assertTrue(shown.containsAll(listOf("Malaysian", "8+ months", "30 min", "2 servings")))

        // The bookmark is sent to the server, which keeps it for the account.
        val box = decor.findViewById<CheckBox>(com.velvovan.app.R.id.bookmark_box)
        box.performClick()
        // The bookmark is sent asynchronously, so the server is polled until its list holds the
        // recipe.
        waitFor { bookmarks().contains("Chicken porridge") }
        assertTrue(bookmarks().contains("Chicken porridge"))
        assertTrue(box.isChecked)

        // A tag opens the recipes of that tag.
        findText(decor, "Malaysian")!!.performClick()
        // The tag's click starts the cuisine list with key "11" and type "cuisine".
        val next = shadowOf(details).nextStartedActivity
        assertEquals(CuisineRecipesListActivity::class.java.name, next.component!!.className)
        assertEquals("11", next.getStringExtra("cuisine_key"))
        assertEquals("cuisine", next.getStringExtra("cuisine_type"))
    }

    @Test
    fun aCuisinesListShowsOnlyItsRecipesAndOpensOne() {
        val intent = (app as CoreApp).createIntent(54).putExtra("cuisine_key", "11").putExtra("cuisine_type", "cuisine")
        val list = show(intent, "Nasi lemak for toddlers")
        val decor = list.window.decorView
        assertTrue(texts(decor).contains("Chicken porridge"))
        // The cuisine list for key 11 shows its own recipes and leaves out "Tempeh fingers".
        assertFalse(texts(decor).contains("Tempeh fingers"))

        // The click goes to the title's parent, the row view.
        findText(decor, "Chicken porridge")!!.parent.let { it as View }.performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(RecipeDetailsActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun theCuisinesListFromALinkShowsEveryCuisineAndOpensItsRecipes() {
        val cuisines = show((app as CoreApp).createIntent(64).putExtra("is_from_deeplink", true), "Indonesian")
        var card: View = findText(cuisines.window.decorView, "Malaysian")!!
        // Climbs from the text through its parents until it finds the view that carries the click
        // listener.
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        val next = shadowOf(cuisines).nextStartedActivity
        assertEquals(CuisineRecipesListActivity::class.java.name, next.component!!.className)
        assertEquals("11", next.getStringExtra("cuisine_key"))
    }

    @Test
    fun filterResultsKeepTheRecipesThatPassThePickedCuisinesAndCookingTime() {
        // Builds the filter results screen with the given filters, waits for the expected text,
        // and returns every text shown.
        fun results(vararg filters: RecipeFiltersEntity, expected: String): List<String> {
            val intent = RecipeFilterActivity.newIntent(app, "", arrayListOf(*filters))
            return texts(show(intent, expected).window.decorView)
        }
        // Only Indonesian, key 12, is selected, so the results hold "Tempeh fingers" and not
        // "Chicken porridge".
        val cuisine = RecipeFiltersEntity(0, "Cuisine", "cuisine", "checkbox", listOf(
            FilterEntity("11", "Malaysian"), FilterEntity("12", "Indonesian", isSelected = true)))
        val byCuisine = results(cuisine, expected = "Tempeh fingers")
        assertFalse(byCuisine.contains("Chicken porridge"))

        // 25 to 45 minutes: the 30 and 40 minute Malaysian recipes, not the 20 minute one.
        val malaysian = RecipeFiltersEntity(0, "Cuisine", "cuisine", "checkbox", listOf(FilterEntity("11", "Malaysian", isSelected = true)))
        // The slider's bounds are 5 to 120 and its selected range is 25 to 45, with
        // isSeekBarSelected set.
        val time = RecipeFiltersEntity(0, "Cooking time", "cooking_time", "slider", listOf(
            FilterEntity("time", "Minutes", "5", "120", selectedMinValue = "25", selectedMaxValue = "45", isSeekBarSelected = true)))
        val byTime = results(malaysian, time, expected = "Chicken porridge")
        assertTrue(byTime.contains("Nasi lemak for toddlers"))
        assertFalse(byTime.contains("Tempeh fingers"))
    }

    /**
     * Depth-first search returning the first view of the given type, checking each parent before
     * its children, or null if none matches.
     */
    private fun <T : View> findView(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findView(group.getChildAt(it), type) } }

    @Test
    fun theFilterSheetOfACuisinesListAppliesThePickedFilters() {
        val intent = (app as CoreApp).createIntent(54).putExtra("cuisine_key", "11").putExtra("cuisine_type", "cuisine")
        val list = show(intent, "Chicken porridge")
        findView(list.window.decorView, FloatingActionButton::class.java)!!.performClick()
        // The sheet opens as a dialog; "Indonesian" appearing means its filters have loaded.
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it).contains("Indonesian") } == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(sheet).containsAll(listOf("Cuisine", "Cooking time", "Malaysian", "Indonesian")))

        (findText(sheet, "Indonesian")!!.parent as View).performClick()
        // Idling lets the tapped row's selection redraw the "1 selected" count.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(sheet).contains("1 selected"))
        sheet.findViewById<View>(com.velvovan.app.R.id.btn_apply).performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(RecipeFilterActivity::class.java.name, next.component!!.className)
        // Collects the keys of the selected entries across all filters; only 12 is picked, so the
        // list's own cuisine 11 is not.
        val picked = next.getParcelableArrayListExtra<RecipeFiltersEntity>("recipe_filter_entity_list")!!
            .flatMap { filter -> filter.filterData.orEmpty().filter { it.isSelected }.map { it.key } }
        assertEquals(listOf("12"), picked)
    }

    @Test
    fun theLandingsFilterSheetShowsTheStoredFiltersClearsAndAppliesThePicks() {
        val landing = show((app as CoreApp).createIntent(39), "Cuisines")
        findView(landing.window.decorView, FloatingActionButton::class.java)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it).contains("Indonesian") } == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView

        (findText(sheet, "Malaysian")!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(sheet).contains("1 selected"))
        // Clear removes the Malaysian pick, so "1 selected" is then either gone or hidden.
        sheet.findViewById<View>(com.velvovan.app.R.id.btn_clear).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(findText(sheet, "1 selected")?.visibility == View.VISIBLE)

        (findText(sheet, "Indonesian")!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<View>(com.velvovan.app.R.id.btn_apply).performClick()
        val next = shadowOf(landing).nextStartedActivity
        assertEquals(RecipeFilterActivity::class.java.name, next.component!!.className)
        val picked = next.getParcelableArrayListExtra<RecipeFiltersEntity>("recipe_filter_entity_list")!!
            .flatMap { filter -> filter.filterData.orEmpty().filter { it.isSelected }.map { it.key } }
        // Only Indonesian is passed on, since the Malaysian pick was cleared before applying.
        assertEquals(listOf("12"), picked)
    }

    /** Clear is tapped before the sheet's read of the stored filters has answered. */
    @Test
    fun theFilterSheetClearsBeforeItHasReadTheStoredFilters() {
        val landing = show((app as CoreApp).createIntent(39), "Cuisines") as FragmentActivity
        // showNow shows the sheet at once, so clear is tapped before the sheet's read of the
        // stored filters can answer; the test passes if nothing throws.
        val sheet = RecipeFilterBottomSheet.newInstance(null, false)
        sheet.showNow(landing.supportFragmentManager, null)
        sheet.dialog!!.findViewById<View>(com.velvovan.app.R.id.btn_clear).performClick()
    }

    /** Opened offline with no stored sections, the landing shows its empty state; back online, its retry loads it. */
    @Test
    fun theLandingOpenedOfflineLoadsOnRetryBackOnline() {
        // The clear runs on its own thread and is joined, so the stored sections are gone before
        // the landing opens.
        Thread { DatabaseProvider.buildDatabase(app).bookmarkRepository().clearSectionLabels() }.apply { start(); join() }
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network is saved, cleared so the landing opens offline into "Coming soon",
        // and then restored before retry.
        val online = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        val decor = show((app as CoreApp).createIntent(39), "Coming soon").window.decorView
        shadowOf(manager).setActiveNetworkInfo(online)
        decor.findViewById<View>(com.velvovan.app.R.id.btn_retry).performClick()
        waitFor { texts(decor).contains("Cuisines") }
    }

    @Test
    fun theLandingShowsTheCuisinesAndRecipesAndOpensTheSearch() {
        val landing = show((app as CoreApp).createIntent(39), "Cuisines")
        val decor = landing.window.decorView
        assertTrue(texts(decor).containsAll(listOf("Search recipes", "Malaysian", "Indonesian")))
        val list = findView(decor, RecyclerView::class.java)!!
        // Scrolling to the last item makes the list create the recipe section's rows so their
        // texts can be read.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(decor).containsAll(listOf("Recipes", "Chicken porridge")))

        // Scrolling back to the top brings the search bar's row back into the view tree before it
        // is clicked.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        (findText(decor, "Search recipes")!!.parent as View).performClick()
        assertEquals(RecipeSearchActivity::class.java.name, shadowOf(landing).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSearchFindsRecipesByName() {
        val search = Robolectric.buildActivity(RecipeSearchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val field = search.window.decorView.findViewById<android.widget.EditText>(com.velvovan.app.R.id.et_search)
        field.setText("porridge")
        // The search action is fired as the keyboard's search key would fire it.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitFor { texts(search.window.decorView).contains("Chicken porridge") }
        assertTrue(texts(search.window.decorView).contains("Chicken porridge"))
        assertFalse(texts(search.window.decorView).contains("Tempeh fingers"))
    }

    @Test
    fun theSearchsFilterSheetNarrowsTheResultsToThePickedCuisine() {
        show((app as CoreApp).createIntent(39), "Cuisines") // the landing keeps the filters that the sheet shows
        val search = Robolectric.buildActivity(RecipeSearchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = search.window.decorView
        val field = decor.findViewById<android.widget.EditText>(com.velvovan.app.R.id.et_search)
        // "e" matches both recipes, so there is a broader list for the filter to narrow.
        field.setText("e")
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        waitFor { texts(decor).containsAll(listOf("Chicken porridge", "Tempeh fingers")) }

        findView(decor, FloatingActionButton::class.java)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it).contains("Indonesian") } == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        (findText(sheet, "Indonesian")!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<View>(com.velvovan.app.R.id.btn_apply).performClick()
        waitFor { !texts(decor).contains("Chicken porridge") && texts(decor).contains("Tempeh fingers") }
        // A single "Tempeh fingers" shows that the filtered results replaced the list rather than
        // being added to it.
        assertEquals(1, texts(decor).count { it == "Tempeh fingers" })
        assertFalse(texts(decor).contains("Nasi lemak for toddlers"))
    }

    @Test
    fun theBookmarksShowTheRecipesTheAccountBookmarked() {
        val connection = URL("http://localhost:8080/recipe/bookmark").openConnection() as HttpURLConnection
        // Bookmarks recipe 102 directly with a form body; the 200 answer confirms the server
        // stored it before the bookmarks screen opens.
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.outputStream.use { it.write("recipeId=102&is_bookmarked=1".toByteArray()) }
        assertEquals(200, connection.responseCode)

        val bookmarks = show(BookmarkRecipesListActivity.newIntent(app), "Tempeh fingers")
        // Only the recipe bookmarked here is listed; "Chicken porridge" is not.
        assertFalse(texts(bookmarks.window.decorView).contains("Chicken porridge"))
    }
}
