/*
 * Chooses localized strings for the post-compose screen, switching to an expert variant when the
 * type is "expert_qna"; any other type, including null, gets the standard text. The hint methods
 * append a minimum-length note built from further string resources.
 */
package community.post

import android.content.Context
import com.velvovan.app.R.string as StringIds

/**
 * Provides text strings for community post-compose UI elements.
 */
object PostTextProvider {

    fun getTipTitle(context: Context, type: String?): String {
        var text = context.resources.getString(StringIds.community_tip_title)
        // Only an exact match on "expert_qna" swaps in the expert text; the default is loaded
        // first and then overwritten.
        if (type == "expert_qna") {
            text = context.resources.getString(StringIds.community_expert_tip_title)
        }
        return text
    }

    fun getTipDescription(context: Context, type: String?): String {
        var text = context.resources.getString(StringIds.community_tip_description)
        if (type == "expert_qna") {
            text = context.resources.getString(StringIds.community_expert_tip_description)
        }
        return text
    }

    fun getTitleHint(context: Context, type: String?, minLength: Int?): String {
        val titleHint = if (type != "expert_qna") {
            context.resources.getString(StringIds.community_title_hint_v2)
        } else {
            context.resources.getString(StringIds.community_expert_title_hint)
        }
        // With minLength 10 the result reads "<hint> (<minimum> 10 <character>)"; a null minLength
        // is rendered by the string template as the text null.
        return "$titleHint (${context.resources.getString(StringIds.community_minimum)} $minLength ${context.resources.getString(StringIds.community_character)})"
    }

    fun getMessageBodyHint(context: Context, minLength: Int): String {
        return "${context.resources.getString(StringIds.community_message_body_hint_v2)} (${context.resources.getString(StringIds.community_minimum)} $minLength ${context.resources.getString(StringIds.community_character)})"
    }
}
