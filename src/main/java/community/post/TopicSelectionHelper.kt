/*
 * Drives the dialog that asks whether to follow a chosen topic while posting a question, then
 * returns the topic to the calling activity as its result. showFollowDialog creates the dialog and
 * stores it in dialogFragment. The yes button records analytics and starts the follow request
 * through observeFollowState, while the no button records a cancel and returns the topic at once.
 * finishWithTopic is the shared exit: it sets RESULT_OK with the topic, or shows a toast when
 * there is none.
 */
package community.post

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.common2.ConsumableValue
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.community.repository.CommunityViewModel2
import com.velvovan.app.R.string as StringIds
import app.log.Logger
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.ResponseModel

/**
 * Handles following a selected topic during the ask-the-question flow.
 */
class TopicSelectionHelper(private val viewModel: CommunityViewModel2?) {

    /**
     * Assigned only in showFollowDialog; the button callbacks and observeFollowState dismiss it,
     * so they rely on showFollowDialog having run first.
     */
    lateinit var dialogFragment: TapAlertFragment

    /**
     * Show a dialog asking the user whether to follow the selected topic.
     *
     * @param activity The hosting activity - used for resources and to finish with a result.
     */
    fun showFollowDialog(activity: FragmentActivity?, lifecycleOwner: LifecycleOwner, group: ParentTownGroup?) {
        dialogFragment = TapAlertFragment.Factory.newInstance(
            group?.name,
            activity?.getString(StringIds.community_follow_topic_msg),
            activity?.getString(StringIds.community_yes),
            activity?.getString(StringIds.community_no),
            image_url = group?.image
        ) { which, _ ->
            when (which) {
                "button_primary_primary" -> {
                    // The dialog stays open here and is dismissed only when the follow request
                    // yields a result; any other button id is ignored.
                    group?.let {
                        PostComposeAnalytics.trackAskFlowTopicFollow(it.id.toString(), it.name)
                        observeFollowState(activity, lifecycleOwner, group)
                    }
                }
                "button_secondary_secondary" -> {
                    group?.let {
                        PostComposeAnalytics.trackAskFlowTopicCancel(it.id.toString(), it.name)
                    }
                    dialogFragment.dismiss()
                    finishWithTopic(activity, group)
                }
            }
        }
        // With a null activity the dialog is built but never shown, and its strings are null.
        activity?.let { dialogFragment.show(it.supportFragmentManager, "") }
    }

    /**
     * Follow the topic through the ViewModel and handle the result.
     */
    private fun observeFollowState(
        activity: FragmentActivity?,
        lifecycleOwner: LifecycleOwner,
        group: ParentTownGroup?
    ) {
        val id = group?.id.toString()
        viewModel?.setGroupJoinStatus(true, id)?.observe(lifecycleOwner) { value ->
            val it = value.take()
            // A null from take() is skipped; otherwise the dialog is dismissed before the outcome
            // is handled, so it closes on every result kind.
            it?.let {
                dialogFragment.dismiss()
                when (it) {
                    is Success -> {
                        Logger.debug("SelectTopicFragmentV2", "Topic followed while posting a question")
                        finishWithTopic(activity, group)
                    }
                    is Failure -> {
                        // On Failure the activity is not finished, so the user stays on the screen
                        // after the dialog closes.
                        Logger.error(
                            "SelectTopicFragmentV2",
                            "Failure during following topic while posting question",
                            it.throwable
                        )
                    }
                    is Error -> {
                        val responseModel: ResponseModel? = it.data
                        Logger.warn(
                            "SelectTopicFragmentV2",
                            responseModel?.message
                        )
                        // An Error result still returns the topic, so posting continues even
                        // though the follow did not succeed.
                        finishWithTopic(activity, group)
                    }
                }
            }
        }
    }

    /**
     * Return the selected topic to the calling activity and finish it.
     *
     * @param activity The hosting activity.
     */
    fun finishWithTopic(activity: FragmentActivity?, group: ParentTownGroup?) {
        if (group != null) {
            val intent = Intent()
            intent.putExtra("selected_topic", group)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        } else {
            // With no topic the activity stays open, and the toast asks the user to select one.
            activity?.applicationContext?.let {
                ToastHelper.showToast(it, activity.getString(StringIds.community_add_select_topic), 2)
            }
        }
    }

    fun isMember(group: ParentTownGroup?): Boolean {
        // Only a member value of exactly 1 counts as membership; a null group gives false.
        return group?.member == 1
    }
}
