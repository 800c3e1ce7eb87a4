/*
 * Checks that FirebaseManager.isArticleDisabled stays false when the user country, written
 * straight to the prefs under tickled_user_country, is an empty string.
 */
package app.prefs

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirebaseManagerTest {
    @Test
    fun anEmptyCountryLeavesArticlesOnWhenNoCountryIsListed() {
        val app = RuntimeEnvironment.getApplication()
        TickledPrefs.getPrefs(app).edit().putString("tickled_user_country", "").commit()
        assertFalse(FirebaseManager(app).isArticleDisabled())
    }
}
