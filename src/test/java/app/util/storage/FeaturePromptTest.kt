/*
 * Checks FeaturePrompt against an in-memory Room database that allows main-thread queries.
 * RxJava's computation and main-thread schedulers are swapped for trampoline, so subscriptions
 * finish before the next line runs. One test shows the prompt directly and reads back the opened
 * bottom sheet, the DAO's shown flag and launch count, and the prefs flags. The other uses check,
 * which resets the pref to "na", runs subscribeShownCheck and returns the pref: "na" means no
 * prompt was chosen, and the feature name means it was.
 */
package app.util.storage

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.base3.AppShareExperienceBottomSheet
import app.engine.database.DB
import app.engine.database.app.AppShareExperienceEntity
import app.prefs.TickledPrefs
import com.velvovan.app.R
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeaturePromptTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val db = Room.inMemoryDatabaseBuilder(activity, DB::class.java).allowMainThreadQueries().build()
    private val dao = db.FeatureExperienceDao()

    @Before
    fun runRxInPlace() {
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // The plugins are global, so resetting them keeps the trampoline schedulers from reaching
        // other test classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun check(feature: String, triggerCount: Int): String? {
        TickledPrefs.setCanShowAppShareExpPopupForFeature(activity, "na")
        FeaturePrompt.subscribeShownCheck(activity, activity.supportFragmentManager, db, feature, triggerCount, 0)
        return TickledPrefs.getShareExpPopupFeature(activity)
    }

    @Test
    fun showingThePromptOpensTheSheetAndMarksTheFeatureShown() {
        FeaturePrompt.showFeaturePrompt(activity, db, activity.supportFragmentManager, "telbeDex", R.drawable.ic_share_exp_kick_counter)
        // Idling runs the fragment transaction that adds the bottom sheet.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.fragments.any { it is AppShareExperienceBottomSheet })
        assertTrue(dao.isAlreadyShown("telbeDex"))
        assertEquals(1, dao.getLaunchCount("telbeDex"))
        assertEquals("already_shown", TickledPrefs.getShareExpPopupFeature(activity))
        assertTrue(TickledPrefs.isAppRatingPopupShownInSession(activity))
    }

    @Test
    fun aFeatureMayPromptOnlyOnceItsLaunchesReachTheTriggerAndNothingWasShownYet() {
        dao.insertExperience(AppShareExperienceEntity(0L, "checklist", 3, false))
        // checklist has 3 launches: a trigger of 4 is not reached, a trigger of 3 is, and a
        // feature with no row stays at "na".
        assertEquals("na", check("checklist", 4))
        assertEquals("checklist", check("checklist", 3))
        assertEquals("na", check("unknown", 1))

        // Once the feature is marked shown, the same count and trigger no longer prompt.
        dao.updateAlreadyShown(true, "checklist")
        assertEquals("na", check("checklist", 3))

        dao.insertExperience(AppShareExperienceEntity(0L, "activities", 5, false))
        // activities has 5 launches, which passes trigger 3, yet the session flag for a shown
        // rating popup keeps the result at "na".
        TickledPrefs.setAppRatingPopupShownInSession(activity, true)
        assertEquals("na", check("activities", 3))
    }
}
