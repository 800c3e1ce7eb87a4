/*
 * Builds web-view URLs for the FAQ, guideline, privacy and rewards-terms pages by joining the
 * community_base_url string resource, a page path ending in "?", and a lng= query, and logs each
 * URL it returns.
 */
package app.community

import android.content.Context
import com.velvovan.app.R.string as AppResources
import app.log.Logger
import app.prefs.TickledPrefs

class WebUrlBuilder(applicationContext: Context) {

    private val context: Context = applicationContext
    private val tag: String = "TapWebViewUrl"
    private val baseUrl: String = applicationContext.getString(AppResources.community_base_url)

    private val guidelinePath: String = "community-guideline/web-view?"
    private val privacyPath: String =  "mob/privacy?"
    private val rewardsPath: String = "tnc/rewards?"
    private val inviteParam = "?invite_code="
    private val languageParam = "lng="

    fun faqUrl(faqFeature: FaqFeature): String {
        Logger.log(tag, "FAQ url for Feature $faqFeature :$baseUrl${faqFeature.urlParams}${inviteQuery()}")
        return "$baseUrl${faqFeature.urlParams}${inviteQuery()}"
    }

    fun guidelineUrl(): String {
        Logger.log(tag, "Guideline url :$baseUrl${guidelinePath}${inviteQuery()}")
        return "$baseUrl${guidelinePath}${inviteQuery()}"
    }

    /**
     * Uses the given code instead of the stored language; since the path already ends in "?", the
     * result is base, path, "lng=" and code in a row.
     */
    fun guidelineUrlForLanguage(languageCode: String): String {
        Logger.log(tag, "Guideline url :$baseUrl${guidelinePath}$languageCode")
        return "$baseUrl${guidelinePath}$languageParam$languageCode"
    }

    fun privacyUrl(): String {
        Logger.log(tag, "Privacy url :$baseUrl${privacyPath}${inviteQuery()}")
        return "$baseUrl${privacyPath}${inviteQuery()}"
    }

    fun privacyUrlForLanguage(languageCode: String): String {
        Logger.log(tag, "Privacy url :$baseUrl${privacyPath}$languageParam$languageCode")
        return "$baseUrl${privacyPath}$languageParam$languageCode"
    }

    fun rewardsTermsUrl(): String {
        Logger.log(tag, "Reward TnC url :$baseUrl${rewardsPath}${inviteQuery()}")
        return "$baseUrl${rewardsPath}${inviteQuery()}"
    }

    /**
     * Despite its name, returns only the language parameter, read from the stored user language on
     * each call, e.g. "lng=en" for a stored "en".
     */
    fun inviteQuery(): String {
        return "$languageParam${TickledPrefs.getUserLanguage(context)}"
    }

    enum class FaqFeature(val urlParams: String) {
        ACTIVITY("activity/faq/web-view?"),
        BABY_SIZE("baby-size/faq/web-view?"),
        CHECKLIST("checklist/faq/web-view?"),
        EXPERT_Q_A("expert_qna/faq/web-view?"),
        FOOD("food/faq/web-view?"),
        MEDICINE("medicine/faq/web-view?"),
        PRODUCT("product/faq/web-view?"),
        /**
         * NONE has an empty path, so faqUrl yields the base URL followed directly by the lng=
         * query.
         */
        NONE("")
    }

}
