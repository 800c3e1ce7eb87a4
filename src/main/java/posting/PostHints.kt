/*
 * Picks the ask form's strings from resources, switching to the expert text whenever the question
 * type is exactly "expert_qna".
 */
package posting

import android.content.Context
import com.velvovan.app.R.string as StringIds

/** The ask form's hints and tips, for an expert question ("expert_qna") or a normal one. */
object PostHints {
    private fun isExpert(questionType: String?) = questionType == "expert_qna"

    fun getTitleHint(context: Context, questionType: String?, placeholderIndex: Int?): String {
        if (isExpert(questionType)) return context.getString(StringIds.community_expert_title_hint)
        val hints = context.resources.getStringArray(com.velvovan.app.R.array.community_ask_title_hints)
        // The index wraps around the hint list: with five hints, index 7 picks hints[2], and a
        // null index picks the first hint.
        return hints[(placeholderIndex ?: 0) % hints.size]
    }

    fun getSubmissionHint(context: Context, questionType: String?): String = context.getString(
        if (isExpert(questionType)) StringIds.community_expert_tip_title else StringIds.community_tip_title
    )

    fun getExpertGuidelines(context: Context, questionType: String?): String = context.getString(
        if (isExpert(questionType)) StringIds.community_expert_tip_description else StringIds.community_tip_description
    )

    /**
     * Here the hint type, not the question type, decides between the expert and the normal text.
     */
    fun getMessageHint(context: Context, hintType: String?): String = context.getString(
        if (isExpert(hintType)) StringIds.community_ask_expert_description_hint else StringIds.community_ask_description_hint
    )
}
