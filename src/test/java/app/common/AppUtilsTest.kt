/*
 * Checks install and update detection by rewriting the package info that Robolectric's package
 * manager reports for the app, then calling AppUtils against it. The first test shows each answer
 * is given once. isAppInstall stores the version code in TickledPrefs and then turns false.
 * isAppUpdate turns true once the installed code is above the stored one, then false.
 */
package app.common

import android.content.Context
import app.prefs.TickledPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * firstInstallTime is always 1; the second test passes lastUpdateTime 2 and 3, and there
     * isAppInstall answers false.
     */
    private fun installedVersion(code: Long, lastUpdateTime: Long = 1L) {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        info.longVersionCode = code
        info.firstInstallTime = 1L
        info.lastUpdateTime = lastUpdateTime
        shadowOf(context.packageManager).installPackage(info)
    }

    @Test
    fun aFreshInstallIsReportedOnceAndALaterVersionOnceAsAnUpdate() {
        installedVersion(10)
        // isAppUpdate is asked before any code is stored and reports no update.
        assertFalse(AppUtils.isAppUpdate(context))
        assertTrue(AppUtils.isAppInstall(context))
        assertEquals(10L, TickledPrefs.getLastAppVersionCode(context))
        assertFalse(AppUtils.isAppInstall(context))

        installedVersion(11)
        assertFalse(AppUtils.isAppInstall(context))
        assertTrue(AppUtils.isAppUpdate(context))
        assertFalse(AppUtils.isAppUpdate(context))
    }

    @Test
    fun anUpdatedPackageWithNoStoredVersionIsNoInstall() {
        // With lastUpdateTime 2 against firstInstallTime 1, isAppInstall answers false yet still
        // stores 10, so the move to 11 below counts as an update.
        installedVersion(10, lastUpdateTime = 2L)
        assertFalse(AppUtils.isAppInstall(context))
        assertEquals(10L, TickledPrefs.getLastAppVersionCode(context))

        installedVersion(11, lastUpdateTime = 3L)
        assertTrue(AppUtils.isAppUpdate(context))
    }
}
