/*
 * Decides whether the current launch is a fresh install, an update or neither. It compares the
 * app's own version code, read from the package manager, with the last code stored in preferences.
 * isAppInstall handles a stored 0 and isAppUpdate handles any non-zero stored code, and each
 * stores the current code once it detects a change. Because both read and overwrite the same
 * stored value, whichever of them sees the change first claims it, and a later call in the same
 * version returns false. hasBeenUpdated compares install and update timestamps to tell a true
 * first install from an upgrade of a build that never stored a code.
 */
package app.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.log.Logger
import app.prefs.TickledPrefs as AppPreferences

object AppUtils {

    /** Whether the app of [packageName] is installed on the device. */
    fun isAppInstalled(packageName: String, packageManager: PackageManager): Boolean = try {
        // Flag 0 asks for no extra package details, and an absent package surfaces as
        // NameNotFoundException, which maps to false.
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * API 28 and later use the long code; older releases widen the int code. NameNotFoundException
     * is not caught here, so isAppInstall and isAppUpdate handle it.
     */
    fun getVersionCode(appContext: Context): Long {
        val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        val versionCode: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
        Logger.i("TAPAppUtils", "App VersionCode : %s", versionCode)
        return versionCode
    }

    fun getVersionName(appContext: Context): String {
        val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        return packageInfo.versionName
    }

    /**
     * For example, with stored 0, current 42 and equal install and update times, it stores 42 and
     * returns true; a second call then sees 42 and returns false.
     */
    fun isAppInstall(appContext: Context): Boolean {

        return try {
            if ((0L == AppPreferences.getLastAppVersionCode(appContext)) && (getVersionCode(appContext) > AppPreferences.getLastAppVersionCode(appContext))) {
                // With a stored 0, install and update times that differ count as not an install.
                // The code is stored here too, so later installs and updates are detected.
                if (hasBeenUpdated(appContext)) {
                    AppPreferences.setLastAppVersionCode(appContext, getVersionCode(appContext))
                    Logger.d("TAPAppUtils", "Is App Install : FALSE, Special App Update case")
                    false
                } else {
                    AppPreferences.setLastAppVersionCode(appContext, getVersionCode(appContext))
                    Logger.d("TAPAppUtils", "Is App Install : TRUE")
                    true
                }
            } else {
                Logger.d("TAPAppUtils", "Is App Install : FALSE")
                false
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            Logger.e("TAPAppUtils", "App Install status check failed as PackageName not found: ", e)
            // A failed package lookup is reported as an install.
            true
        }
    }

    /**
     * Stored 41 with current 42 stores 42 and returns true. Stored 42 with current 42 returns
     * false, and a downgrade returns false and leaves the stored code as it is. Stored 0 always
     * returns false here and is left to isAppInstall.
     */
    fun isAppUpdate(appContext: Context): Boolean {
        return try {
            if ((0L != AppPreferences.getLastAppVersionCode(appContext)) && (getVersionCode(appContext) > AppPreferences.getLastAppVersionCode(appContext))) {
                AppPreferences.setLastAppVersionCode(appContext, getVersionCode(appContext))
                Logger.i("TAPAppUtils", "Is App Update : TRUE")
                true
            } else {
                Logger.i("TAPAppUtils", "Is App Update : FALSE")
                false
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e("TAPAppUtils", "App update status check failed as PackageName not found: ", e)
            e.printStackTrace()
            false
        }
    }

    /**
     * The two timestamps are equal right after a fresh install and differ once the app has been
     * replaced by an update; a failed lookup yields false.
     */
    fun hasBeenUpdated(appContext: Context): Boolean {
        var update = false
        try {
            val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            update = packageInfo.firstInstallTime != packageInfo.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e("TAPAppUtils", "App PackageName not found: ", e)
            e.printStackTrace()
        }
        return update
    }
}
