/*
 * Builds a poll row for a feed item only when its poll type and option count are supported.
 * Otherwise it logs an exception and returns null, so callers must handle a missing row. The view
 * model receives the fragment, a remote config flag for the single-choice submit flow, and a Glide
 * request manager tied to the fragment.
 */
package app.community.ui

import app.base3.BaseFragment
import app.community.callback.ParentTownListener
import app.community.callback.ViewClickListener
import app.community.rows.PollRowModel
import app.community.rows.PollViewModel
import app.log.Logger
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.community.data.models.feed.PollFeed
import java.util.Locale

/**
 * Creates and configures `PollRowModel` instances for community cards. This
 * helper encapsulates validation of poll type/options and instantiation of
 * `PollViewModel` with appropriate listeners and flags.
 */
object PollViewHelper {

    @JvmStatic
    fun createPollView(
        pollFeed: PollFeed,
        fragment: BaseFragment,
        pageName: String?,
        snippetsDisabled: Int,
        isCommentPage: Boolean = false,
        callBack: ViewClickListener? = null
    ) : PollRowModel? {

        val pollType = pollFeed.pollType
        val pollVotes = pollFeed.pollVotes
        val numberOfOptions = pollVotes?.size

        val isPollTypeValid = isSupportedPollType(pollType)
        // Accepts 2 to 10 options inclusive: 3 votes pass, while 1, 11 or a null list fail.
        val areOptionsValid = numberOfOptions != null && numberOfOptions in 2..10

        return if(isPollTypeValid && areOptionsValid) {
            val isSingleSubmitUxEnabled = FirebaseRemoteConfig.getInstance().getBoolean("enable_submit_ux_of_single_choice_poll")
            val requestManager = Glide.with(fragment)

            val pollViewModel = PollViewModel(fragment, snippetsDisabled, pollFeed, pageName, isSingleSubmitUxEnabled, requestManager, isCommentPage, callBack)
            // Only fragments that implement ParentTownListener receive parent town callbacks.
            if(fragment is ParentTownListener) {
                pollViewModel.setParentTownListener(fragment)
            }
            // A null page name becomes an empty string for the row, though the view model receives
            // it unchanged.
            PollRowModel(pollViewModel, pageName ?: "")
        } else {
            // A null topic id is formatted as the text null.
            val errorMessage = String.format(
                Locale.getDefault(),
                "Invalid poll. Poll Id => %d",
                pollFeed.topic?.id
            )
            Logger.logException("PollViewHelper", "Invalid poll. Poll Id", Exception(errorMessage))
            null
        }
    }

    // Poll types the poll card can render
    fun isSupportedPollType(type: Int): Boolean {
        // Type 3 and anything above 7 are rejected.
        return type == 1 ||
                type == 2 ||
                type == 4 ||
                type == 5 ||
                type == 6 ||
                type == 7
    }

}
