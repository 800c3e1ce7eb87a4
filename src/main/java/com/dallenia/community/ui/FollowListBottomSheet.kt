/*
 * Shows a paged list of users (followers, followings or likes) in a rounded bottom sheet, loaded
 * by the source and id given as fragment arguments. onCreateView binds the layout, gets the view
 * models, attaches a PagedModelController to the recycler and asks for the first page. Scrolling,
 * through loadIfNeeded, and the retry button, through onClick, request further pages through
 * loadLikes. Each result goes to handleLikesResult, which appends one LikeListRowModel per user
 * and watches the row's following value so a change sends a follow request. A failed request flips
 * the row back while revertingFollow is set.
 */
package com.dallenia.community.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import app.adapter.PagedModelController
import app.common2.ConsumableValue
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.community.repository.CommunityViewModel2
import app.community.rows.LikeListRowModel
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.style as ThemeIds
import app.log.Logger
import app.ui.binding4.ScreenRecyclerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.profile.data.dtos.LikesResponse
import com.dallenia.utils.network.Response
import io.PageScrollListener
import viewmodel.BaseErrorViewModel
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

/**
 * Serves as the recycler's page listener, the retry button's click listener and the rows' listener
 * for opening a profile.
 */
class FollowListBottomSheet : BottomSheetDialogFragment(), PageScrollListener,
    View.OnClickListener, LikeListRowModel.UserFollowListener {
    private var binding: ScreenRecyclerBinding? = null
    private lateinit var errorViewModel: BaseErrorViewModel
    private var viewModel: CommunityViewModel2? = null
    private var adapter: PagedModelController? = null
    /**
     * True only while revertFollow runs, so the property callback's call into toggleFollow returns
     * early instead of sending a second request for the undo.
     */
    private var revertingFollow = false

    override fun getTheme(): Int {
        return ThemeIds.ThemeOverlay_BottomSheetDialog_Rounded
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.bind(
                LayoutInflater.from(requireContext())
                    .inflate(LayoutIds.dialog_list, container, false)
            )
        viewModel =
            ViewModelProvider(this).get(CommunityViewModel2::class.java)

        binding?.layoutError?.retryButton?.setOnClickListener(this)
        errorViewModel = ViewModelProvider(this).get(
            BaseErrorViewModel::class.java
        )
        // Primes the error layout with the no-result label and icon before any data arrives.
        errorViewModel.setErrorState(buildEmptyState())
        errorViewModel.showError(
            requireContext(),
            0
        )
        binding?.layoutError?.setViewModel(errorViewModel)

        // The adapter must be assigned before loadLikes runs, because loadLikes returns at once
        // unless adapter reports more pages.
        val listAdapter = PagedModelController(this)
        adapter = listAdapter
        binding?.recyclerView?.bindListApi(listAdapter)
        binding?.recyclerView?.pageScrolledListener = this
        binding?.recyclerView?.applyItemSpacing()
        // Called before the title is set; if either argument is missing, loadLikes returns
        // silently and the title is left unchanged.
        loadLikes()
        // title depends on the list source
        arguments?.getString("extra_source")?.let {
            // Any source other than the two follow lists, including a likes source, gets the likes
            // title.
            when (it) {
                "followers" -> {
                    binding?.title?.text =
                        getString(StringIds.community_tab_follower)
                }
                "followings" -> {
                    binding?.title?.text =
                        getString(StringIds.community_tab_following)
                }
                else -> {
                    binding?.title?.text = getString(StringIds.community_likes)
                }
            }
        }
        return binding?.root
    }

    fun buildEmptyState(): BaseErrorViewModel.ErrorState {
        return BaseErrorViewModel.ErrorState.ErrorStateBuilder()
            .setLabel(StringIds.recycler_label_no_result)
            .setIcon(DrawableIds.ic_no_result)
            .build()
    }

    /**
     * Invoked by the recycler's scroll listener to fetch the next page.
     */
    override fun loadIfNeeded() {
        loadLikes()
    }

    /**
     * Only the error layout's retry button is registered with this listener.
     */
    override fun onClick(v: View?) {
        loadLikes()
    }

    fun loadLikes() {
        val source = arguments?.getString("extra_source") ?: return
        val id = arguments?.getString("extra_id") ?: return
        // Stops when paging has ended or the fragment is going away, so a late scroll or retry
        // starts no request.
        if (adapter?.hasMore() != true || isDetached || isRemoving) return

        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            adapter?.setLoading(false)
            // Offline with nothing shown, the full error layout appears; with rows already listed,
            // the adapter's retry handling is used instead.
            when (adapter?.isEmpty() == true) {
                true -> {
                    binding?.layoutError?.errorContainer?.visibility = View.VISIBLE
                    errorViewModel.showError(
                        requireContext(),
                        0
                    )
                }
                false -> adapter?.retry()
            }
            return
        }

        adapter?.showLoadingMore(-1)
        binding?.layoutError?.errorContainer?.visibility = View.GONE
        // Each call observes a new LiveData tied to the view lifecycle, so results stop arriving
        // once the view is destroyed.
        viewModel?.getLikes(source, id, adapter?.getPage().toString())
            ?.observe(viewLifecycleOwner) {
                handleLikesResult(this, it)
            }
    }

    override fun onUserIdSelected(usersId: String) {
        startActivity(ProfileActivity.newIntent(requireContext(), usersId))
        dismiss()
    }


    /**
     * Events whose take() returns null are ignored, as are successful responses with a null user
     * list.
     */
    private fun handleLikesResult(
        fragment: FollowListBottomSheet,
        event: ConsumableValue<*>
    ) {
        (event.take() as Resource<*>?)?.let {
            when (it) {
                is Success<*> -> {
                    if (fragment.isDetached || fragment.isRemoving) return
                    ((it.data as Response<*>).data as LikesResponse?)?.userList?.let { lst ->
                        if (lst.isEmpty()) {
                            // An empty page ends paging; if the controller still reports page 1,
                            // no users exist at all and the empty state is shown.
                            fragment.adapter?.setHasMore(false)
                            if (fragment.adapter?.getPage() == 1) {
                                // new request, no result found.
                                fragment.errorViewModel.showError(
                                    fragment.requireContext(),
                                    2
                                )
                                fragment.binding?.layoutError?.errorContainer?.visibility = View.VISIBLE
                            }
                        } else {
                            fragment.binding?.recyclerView?.visibility = View.VISIBLE
                            fragment.binding?.layoutError?.errorContainer?.visibility = View.GONE
                            lst.forEach { u ->
                                val rw =
                                    LikeListRowModel(
                                        u,
                                        fragment
                                    )
                                // Fires on every change to following, including the flip made by
                                // revertFollow, which is why toggleFollow checks revertingFollow.
                                rw.following.addOnPropertyChangedCallback(object :
                                    Observable.OnPropertyChangedCallback() {
                                    override fun onPropertyChanged(
                                        sender: Observable,
                                        propertyId: Int
                                    ) {
                                        fragment.toggleFollow(rw)
                                    }
                                })
                                fragment.adapter?.appendModel(rw)
                            }
                        }
                        // The loading row is removed only after a non-null list, whether or not it
                        // was empty.
                        fragment.adapter?.removeLoading()
                    }
                }
                is Error<*> -> {
                    if (fragment.isDetached || fragment.isRemoving) return
                    // The server's message from the response body is both toasted and handed to
                    // the adapter's error display.
                    ToastHelper.showToast(
                        fragment.requireContext(),
                        (it.data as Response<*>?)?.message, 2
                    )
                    fragment.adapter?.onError((it.data as Response<*>?)?.message)
                }
                is Failure<*> -> {
                    // Unlike Error, a Failure shows a generic message and logs the exception.
                    ToastHelper.showToast(
                        fragment.requireContext(),
                        fragment.getString(StringIds.recycler_something_went_wrong),
                        2
                    )
                    fragment.adapter?.onError(it.data.message)
                    Logger.logException("LikeDialogFragment", "Exception - ", it.data)
                }
            }
        }
    }

    /**
     * The request value comes from the user record: following true sends "0", anything else sends
     * "1". Offline, the row is flipped back at once and a toast is shown.
     */
    fun toggleFollow(row: LikeListRowModel?) {
        if (revertingFollow) return
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            revertFollow(row)
            ToastHelper.showToast(
                requireContext(),
                getString(StringIds.recycler_internet_msg),
                1
            )
            return
        }
        viewModel?.setFollowStatus(
            row?.user?.id.toString(), if (row?.user?.following == true) {
                "0"
            } else {
                "1"
            }
        )
            ?.observe(viewLifecycleOwner) {
                (it.take() as Resource<*>?)?.let { ye ->
                    when (ye) {
                        is Success<*> -> {
                            // do nothing
                        }
                        is Error<*> -> {
                            // Undoes the row's change so it again matches the server; a Success
                            // needs no further step.
                            revertFollow(row)
                        }
                        is Failure<*> -> {
                            revertFollow(row)
                            Logger.logException(
                                "LikeDialogFragment",
                                "onFollowUnFollowUser Exception - ",
                                ye.data
                            )
                        }
                    }
                }
            }
    }

    private fun revertFollow(row: LikeListRowModel?) {
        revertingFollow = true
        // The finally block clears the flag even if toggleFollowing throws, so later follow
        // changes are not ignored for good.
        try {
            row?.toggleFollowing()
        } finally {
            revertingFollow = false
        }
    }

    companion object {
        /**
         * Puts the two keys read by onCreateView and loadLikes into the arguments; a null source
         * or id makes loadLikes return without loading.
         */
        fun newInstance(source: String?, id: String?): FollowListBottomSheet {
            val fragment = FollowListBottomSheet()
            val args = Bundle()
            args.putString("extra_source", source)
            args.putString("extra_id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
