/*
 * Checks that each intent helper on CoreApp leads to createIntent. A stub app stands in whose
 * createIntent sets the action to screen plus the id. Every helper called with 7 must then give
 * the action screen7. The other overrides are left empty because only intent building is under
 * test.
 */
package core

import android.content.Intent
import app.deeplink2.DeepLinkProcessor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreAppTest {
    private val app = object : CoreApp {
        override fun createIntent(id: Int) = Intent("screen$id")
        override val processors = emptySet<DeepLinkProcessor>()
        override fun registerProcessors(processors: HashSet<DeepLinkProcessor>) {}
        override fun reload() {}
        override fun clearSession() {}
        override fun setUserToken(token: String) {}
        override fun setRefreshToken(token: String) {}
    }

    @Test
    fun everyIntentNameOpensTheScreenOfTheOneTable() {
        val intents = listOf(
            app.getScreenIntent(7), app.getActivityIntent(7), app.getLaunchIntent(7), app.getNavigationIntent(7),
            app.createHomeIntent(7), app.openScreen(7), app.createLaunchIntent(7), app.buildIntent(7),
            app.getIntentForScreen(7), app.createScreenIntent(7), app.createImagePickerIntent(7),
        )
        // Building the expected list from intents.size keeps the check in step when helpers are
        // added; a null intent maps to a null action and fails the comparison.
        assertEquals(List(intents.size) { "screen7" }, intents.map { it?.action })
    }
}
