/*
 * Translates language codes between the device's locale codes and the server's codes, falling back
 * to English for anything unrecognised. The user's chosen language is read from preferences and
 * turned into either form. applyDeviceLocale builds a locale from the device code and returns a
 * context configured with it, for use wherever localized resources are loaded.
 */
package app.common

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.log.Logger
import app.prefs.TickledPrefs as AppPreferences
import java.util.Locale

object LocaleManager {
    @JvmStatic
    fun toDeviceLocale(languageCode: String): String = mapToDeviceLocale(languageCode)

    /**
     * Returns code used on server.
     */
    @JvmStatic
    fun getServerLocale(context: Context): String {
        val deviceLanguage = AppPreferences.getUserLanguage(context)
        return mapToServerLocale(deviceLanguage)
    }

    @JvmStatic
    fun toServerLocale(languageCode: String): String = mapToServerLocale(languageCode)

    @JvmStatic
    fun applyDeviceLocale(context: Context): Context {
        val localeString = mapToDeviceLocale(AppPreferences.getUserLanguage(context))
        return createLocalizedContext(context, localeString)
    }

    /**
     * Locale.setDefault changes the default for the whole process, not just the returned context.
     * From API 24 a new context is returned; older releases rewrite the given context's resources
     * in place and return that same context.
     */
    private fun createLocalizedContext(context: Context, langLocaleName: String): Context {
        val locale = Locale(langLocaleName)
        Locale.setDefault(locale)

        val configuration = Configuration(context.resources.configuration).apply {
            this.setLocale(locale)
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.createConfigurationContext(configuration)
        else {
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            context
        }
    }

    /**
     * Returns code used on device.
     */
    private fun mapToDeviceLocale(language: String): String {
        // Matching ignores case. For example, "ID" gives "in", "vn" gives "vi", and an unknown
        // code such as "fr" gives "en".
        var localeString = when {
            language.equals("id", true) -> "in"
            language.equals("vn", true) -> "vi"
            language.equals("my", true) -> "ms"
            language.equals("ph", true) -> "ph"
            language.equals("th", true) -> "th"
            else -> "en"
        }
        Logger.d("LocaleManager", "LocaleForDevice: %s", localeString)
        return localeString
    }

    /**
     * Returns code used on server.
     */
    private fun mapToServerLocale(language: String): String {
        // Accepts both device and server forms, so a round trip holds: server "id" becomes device
        // "in", which maps back to "id". "ph" and "th" are the same in both forms.
        var localeString = when {
            language.equals("in", true) || language.equals("id", true) -> "id"
            language.equals("vi", true) || language.equals("vn", true) -> "vn"
            language.equals("ms", true) || language.equals("my", true) -> "my"
            language.equals("ph", true) -> "ph"
            language.equals("th", true) -> "th"
            else -> "en"
        }
        Logger.d("LocaleManager", "LocaleForServer: %s", localeString)
        return localeString
    }
}
