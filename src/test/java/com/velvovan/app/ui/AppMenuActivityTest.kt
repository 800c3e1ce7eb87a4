package com.velvovan.app.ui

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

    @Test
    @Config(qualifiers = "h2000dp")
    fun theHomesMenuListsTheServersSectionsAndATapOpensATool() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        // A later start: the config's wheel version is known, so its answer doesn't clear the
        // stored menu (fetchWheelAndRewards) while the tools come in.
        TickledPrefs.setWv(app, 1)
        val home = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The home keeps the server's menu sections in the database, which the menu reads.
        waitFor { texts(home.window.decorView).contains("Recipes") }
        waitFor { runBlocking(Dispatchers.IO) { LocalRepository().getMenuTools().size } == 3 }
        home.openNavigationDrawer()
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == AppMenuActivity::class.java.name }
        val menu = Robolectric.buildActivity(AppMenuActivity::class.java, intent).setup().visible().get()
        waitFor { texts(menu.window.decorView).containsAll(listOf("Pregnancy and baby", "Kick counter", "Food", "Food and nutrition")) }

        var row: View = findText(menu.window.decorView, "Medicines")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals("com.dallenia.medicines.ui.MedicineActivity", started.last().component?.className)

        // "Food and nutrition" opens the food screen's home, the server's food categories.
        row = findText(menu.window.decorView, "Food and nutrition")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val food = Robolectric.buildActivity(FoodAndNutritionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { texts(food.window.decorView).contains("Fruits") }
    }
}
