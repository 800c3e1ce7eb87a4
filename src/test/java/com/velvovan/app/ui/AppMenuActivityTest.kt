package com.velvovan.app.ui

import android.content.Intent
import android.view.View
import app.main.AppActivity
import app.prefs.TickledPrefs
import com.dallenia.food.ui.FoodAndNutritionActivity
import core.CoreApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer
import testing.findText
import testing.texts
import testing.waitFor
import z3.LocalRepository

@RunWith(RobolectricTestRunner::class)
class AppMenuActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** Signs in, starts the home and opens its menu, once the server's menu sections are stored. */
    private fun openTheMenu(): AppMenuActivity {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        // A later start: the config's wheel version is known, so its answer doesn't clear the
        // stored menu (fetchWheelAndRewards) while the tools come in.
        TickledPrefs.setWv(app, 1)
        val home = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The home keeps the server's menu sections in the database, which the menu reads.
        waitFor { texts(home.window.decorView).contains("Recipes") }
        waitFor { runBlocking(Dispatchers.IO) { LocalRepository().getMenuTools().size } == 4 }
        home.openNavigationDrawer()
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == AppMenuActivity::class.java.name }
        return Robolectric.buildActivity(AppMenuActivity::class.java, intent).setup().visible().get()
    }

    /** Taps the menu's row that shows the title, and answers the screens started. */
    private fun tap(menu: AppMenuActivity, title: String): List<Intent> {
        var row: View = findText(menu.window.decorView, title)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        return generateSequence { shadowOf(app).nextStartedActivity }.toList()
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theHomesMenuListsTheServersSectionsAndATapOpensATool() {
        val menu = openTheMenu()
        waitFor { texts(menu.window.decorView).containsAll(listOf("Pregnancy and baby", "Kick counter", "Food", "Food and nutrition")) }

        assertEquals("com.dallenia.medicines.ui.MedicineActivity", tap(menu, "Medicines").last().component?.className)

        // "Food and nutrition" opens the food screen's home, the server's food categories.
        val food = Robolectric.buildActivity(FoodAndNutritionActivity::class.java, tap(menu, "Food and nutrition").last()).setup().get()
        waitFor { texts(food.window.decorView).contains("Fruits") }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theMenusAccountEntriesOpenTheirScreens() {
        val menu = openTheMenu()
        waitFor { texts(menu.window.decorView).contains("Settings") }
        mapOf(
            "Edit profile" to "com.dallenia.profile.ui.EditProfileActivity",
            "Rewards" to "com.velvovan.rewards.ui.RewardsActivity",
            "Points" to "com.velvovan.rewards.ui.PointsRewardsActivity",
            "Settings" to "com.dallenia.settings.ui.SettingsActivity"
        ).forEach { (title, screen) -> assertEquals(title, screen, tap(menu, title).last().component?.className) }
    }
}
