/*
 * Fragment whose whole view is a RecyclerView over an observable list of reacted-user rows. Once
 * the view is created, it fetches the first page from the community repository using the bundle's
 * ids. Each returned user is appended as a row that points back here for follow clicks. A follow
 * click changes the follow state on the server first and then in the row.
 */
package reactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.util.ArrayMap
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ObservableListAdapter
import app.community.repository.CommunityNetworkRepository
import app.community.repository.ProfileRepository
import app.community.rows.ReactedUserModel
import app.log.Logger
import cymevio.FollowClickHandler
import kotlinx.coroutines.launch
import resource.Success

/**
 * One who-reacted page: the members who gave the post, reply or booth (the bundle's
 * "like_list_source" and ids) the page's "reaction_type" (all reactions when empty); a member's
 * follow button follows or unfollows them.
 */
class ReactedUsersFragment : Fragment(), FollowClickHandler {

    private val rows = ObservableArrayList<ReactedUserModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ObservableListAdapter(rows)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws when no arguments were set; newInstance sets them.
        val args = requireArguments()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Only page "1" is fetched. A missing source defaults to "post", and the target id
                // comes from boothId, then questionId, then an empty string.
                val result = CommunityNetworkRepository().fetchUserReactedList(
                    args.getString("like_list_source") ?: "post", args.getString("answerId") ?: "", "1",
                    args.getString("reaction_type") ?: "", args.getString("boothId") ?: args.getString("questionId") ?: ""
                ).getContentIfNotHandled()
                // Any result other than Success adds no rows.
                if (result is Success) {
                    result.data.data?.userList?.forEach { rows.add(ReactedUserModel(it, this@ReactedUsersFragment)) }
                }
            } catch (e: Exception) {
                Logger.error("ReactedUsersFragment", "who reacted", e)
            }
        }
    }

    override fun onFollowClick(view: View, model: ReactedUserModel) {
        val params = ArrayMap<String, String>()
        params["followingId"] = model.user?.id?.toString()
        // "0" is sent when the member is already followed, so the request unfollows; otherwise "1"
        // follows.
        params["follow"] = if (model.following.get()) "0" else "1"
        lifecycleScope.launch {
            try {
                // The row's follow state flips only after the server call succeeds; failures are
                // logged and leave it as it was.
                if (ProfileRepository().onFollowUnfollowUser(params) is Success) model.toggleFollowing()
            } catch (e: Exception) {
                Logger.error("ReactedUsersFragment", "follow", e)
            }
        }
    }

    companion object {
        fun newInstance(args: Bundle) = ReactedUsersFragment().apply { arguments = args }
    }
}
