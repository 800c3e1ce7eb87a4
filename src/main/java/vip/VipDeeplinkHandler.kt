/*
 * Routes VIP, influencer campaign, panel and content creator deep links to the campaign submission
 * flow. canHandle and process test the same thirteen string-resource prefixes, so a prefix added
 * to one list must be added to the other. process logs, runs the base processor, and on a match
 * passes the intent Uri and targetMetaData to handleVipApply. handleVipApply fills the target id,
 * source and target URL from the path and opens CampaignLauncher with vip_apply.
 */
package vip

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.dallenia.data.TargetMetaData
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.UrlUtils
import app.log.Logger
import app.navigation.CampaignLauncher
import com.velvovan.app.R.string as ResString

/**
 * context is kept to resolve the prefix strings on each call and to start the launcher.
 */
class VipDeeplinkHandler(private val context: Context) : BaseDeepLinkProcessor() {

    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.log("VIPDeeplink", "Executing VIP deeplink :: $deeplink")
        // The base processor runs before matching, and its return value is not used, so process
        // answers only from the prefix test below.
        super.process(deeplink, uriFromIntent)
        when {
            // Prefixes are tested on the deeplink string, but handleVipApply parses uriFromIntent,
            // so the two must describe the same link; every match takes the same branch, so prefix
            // order does not matter.
            deeplink.startsWith(context.getString(ResString.vip_landing_path_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_path_prefix)) ||
            deeplink.startsWith(context.getString(ResString.influencer_campaign_prefix)) ||
            deeplink.startsWith(context.getString(ResString.influencer_campaign_update_prefix)) ||
            deeplink.startsWith(context.getString(ResString.influencer_campaign_applied_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_panel_job_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_panel_update_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_panel_applied_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_panel_feedback_prefix)) ||
            deeplink.startsWith(context.getString(ResString.influencer_campaign_feedback_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_content_creator_job_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_content_creator_job_detail_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_content_creator_published_prefix)) ->
                return handleVipApply(
                        context,
                        uriFromIntent,
                        targetMetaData
                )
            else -> return false
        }
    }

    /**
     * Only reports whether a prefix matches; nothing is parsed or launched here.
     */
    override fun canHandle(deeplink: String): Boolean {
        Logger.log("VIPDeeplink", "Matching VIP deeplink :: $deeplink")
        when {
            deeplink.startsWith(context.getString(ResString.vip_landing_path_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_path_prefix)) ||
            deeplink.startsWith(context.getString(ResString.influencer_campaign_prefix)) ||
            deeplink.startsWith(context.getString(ResString.influencer_campaign_update_prefix)) ||
            deeplink.startsWith(context.getString(ResString.influencer_campaign_applied_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_panel_job_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_panel_update_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_panel_applied_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_panel_feedback_prefix)) ||
            deeplink.startsWith(context.getString(ResString.influencer_campaign_feedback_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_content_creator_job_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_content_creator_job_detail_prefix)) ||
            deeplink.startsWith(context.getString(ResString.vip_content_creator_published_prefix)) ->
                return true
            else -> return false
        }
    }

    fun handleVipApply(context: Context, uri: Uri,
                       data: TargetMetaData): Boolean {
        // The segment count decides where the source and the id come from.
        val pathSegmentsCount = UrlUtils.getPathSegmentCount(uri)
        var targetId = UrlUtils.getNumericLastSegment(uri)
        val source: String?
        if (pathSegmentsCount > 2) {
            source = UrlUtils.getFirstPathSegment(uri)
            val subjectId = UrlUtils.getParentSegment(uri)
            // A digits-only parent segment replaces the id read from the last segment; one too
            // large for Int, such as 99999999999, makes toIntOrNull return null, and the id
            // becomes -1.
            if (TextUtils.isDigitsOnly(subjectId)) {
                targetId = subjectId?.toIntOrNull() ?: -1
            }
        } else {
            // With two or fewer segments, the parent segment becomes the source and the id stays
            // as read from the last segment.
            source = UrlUtils.getParentSegment(uri)
        }
        // These writes change the passed-in TargetMetaData object, which is then handed to the
        // launcher.
        data.targetId = targetId
        data.source = source
        data.targetUrl = UrlUtils.getLastNonAmpSegment(uri)
        CampaignLauncher.openSubmissionResult(context, "vip_apply",
                data, true)
        // Returns true whenever the launcher call returns, whatever values were parsed.
        return true
    }

    companion object
}
