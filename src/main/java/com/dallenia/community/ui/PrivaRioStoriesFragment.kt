/*
 * Shows one story feed entry: the booth image, the poster's name and time, two avatars, a
 * horizontal sticker row and a comment box. Text and chosen stickers are posted to the server as
 * comments. The fragment is created through newInstance, which stores the feed as an argument.
 * onAttach reads that feed back and fetches the activity-scoped StoriesViewModel. onCreateView
 * inflates the binding, and onViewCreated fills the views and wires the listeners. Touches on the
 * bottom panel are written to the shared view model as integer states. Keyboard visibility is
 * checked on every layout pass and forwarded to the listener that the pager adapter sets.
 */
package com.dallenia.community.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base3.BaseFragment
import app.common.DeviceInfo
import app.common2.NetworkUtils
import app.common2.ToastHelper
import com.velvovan.app.R.color as ColorIds
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.menu as MenuIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.landing.StoriesViewModel
import app.log.Logger
import app.privario.PrivaRioStickers
import app.prefs.SpacingItemDecoration
import app.prefs.TickledPrefs
import app.network.MoshiProvider
import app.network.RetrofitFactory
import app.adapter.PagedModelController
import app.community.rows.StickerRow
import app.ui.binding4.StoryCommentBaseBinding
import animation.BitmapBlur
import animation.loadImageWithTransitionNameDefault
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.dallenia.community.endpoints.CommunityPrivaRioEndPoint
import com.dallenia.privario.data.dtos.ParentTownStickers
import com.dallenia.privario.data.models.ParentTownStickerList
import com.dallenia.utils.network.Response
import java.lang.reflect.ParameterizedType

/**
 * The lint check on ignored Rx return values is suppressed because the observers returned by
 * subscribeWith below are not stored.
 */
@SuppressLint("CheckResult")
class PrivaRioStoriesFragment : BaseFragment() {

    /**
     * Set in onCreateView and null before that, so every access goes through a safe call except in
     * checkKeyboardVisibility.
     */
    private var binding: StoryCommentBaseBinding? = null
    /**
     * Scoped to the activity, so every story page in the same activity writes to one
     * StoriesViewModel and its state.
     */
    private var viewModel: StoriesViewModel? = null
    /**
     * Read from the "booth_data" argument in onAttach; other classes can read it but only this
     * fragment sets it.
     */
    var privaRioFeed: PrivaRioFeed? = null
        private set

    /**
     * Set by the pager adapter right after creation; while it is null, keyboard changes are
     * dropped.
     */
    private var keyboardListener: KeyboardVisibilityListener? = null

    /**
     * Kept as a field so that onDestroyView can remove the same instance it added. It fires on
     * every layout pass, so the listener may get the same value many times in a row.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardVisibility() }

    companion object {
        /**
         * Only the feed goes into the arguments; the keyboard listener is not stored here and has
         * to be set separately through setKeyboardListener.
         */
        fun newInstance(privaRioFeed: PrivaRioFeed): PrivaRioStoriesFragment {
            val fragment = PrivaRioStoriesFragment()
            val args = Bundle()
            args.putParcelable("booth_data", privaRioFeed)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            privaRioFeed = it.getParcelable("booth_data")
        }
        // requireActivity throws unless the fragment is attached, and here it always is.
        viewModel = ViewModelProvider(requireActivity()).get(StoriesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_booth_stories, container, false)
        // Lets onCreateOptionsMenu and onOptionsItemSelected below take part in the host's options
        // menu.
        setHasOptionsMenu(true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every step below reads the binding made in onCreateView, so it must run after it; a null
        // feed leaves the image unloaded and both texts empty.
        loadUserImage()

        // Only the first booth image is shown; a missing booth or an empty image list passes null
        // to the loader.
        binding?.boothImage?.loadImageWithTransitionNameDefault(Glide.with(this), privaRioFeed?.booth?.images?.firstOrNull()?.image)
        binding?.storyNameText?.text = privaRioFeed?.user?.fullName
        binding?.storyTimeText?.text = privaRioFeed?.visibleTime

        loadUserAvatar()
        setupToolbar()
        loadStickers()
        setupCloseButton()
        setupTouchListener()


        // Registered last and removed in onDestroyView, so checkKeyboardVisibility only runs while
        // the view exists.
        binding?.commentInput?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDestroyView() {
        // Removes the same instance added in onViewCreated, which stops checkKeyboardVisibility
        // and its force-unwrap from running once the view is torn down.
        binding?.commentInput?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }


    private fun setupCloseButton() {
        // Wires the send button to onSendClick, which posts the typed text as a comment.
        binding?.sendButton?.setOnClickListener { v -> onSendClick(v) }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // Screen width in pixels, read once. onBottomSheetTouch compares the touch x, which is
        // measured relative to bottomPanel, against half of this width.
        val densityReso = resources.displayMetrics.widthPixels
        binding?.bottomPanel?.setOnTouchListener { view, event ->
            onBottomSheetTouch(densityReso, view, event) }
    }


    private fun checkKeyboardVisibility() {
        // The force-unwrap throws if the binding is missing; the listener lifetime set in
        // onViewCreated and onDestroyView keeps this from being reached without a view.
        val rootView = binding?.commentInput!!.rootView
        if (isKeyboardVisible(rootView)) {
            keyboardListener?.onKeyboardVisibilityChanged(true)
        } else {
            keyboardListener?.onKeyboardVisibilityChanged(false)
        }
    }

    private fun setupToolbar() {
        binding?.run {
            toolbar.apply {
                // Uses the same close menu as onCreateOptionsMenu, but inflates it into the
                // fragment's own toolbar, whose clicks go to onToolbarMenuItemClick.
                inflateMenu(MenuIds.menu_close) // Set inflated menu
                // Default navigation icon; the target in loadUserAvatar also writes navigationIcon
                // when its bitmap arrives.
                navigationIcon = ResourcesCompat.getDrawable(resources, DrawableIds.ic_user_image, requireContext().theme)
                setOnMenuItemClickListener { onToolbarMenuItemClick(it) } // Set menuItemClickListener
            }
        }
    }

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        // Hands the item to the activity and always returns true, so the toolbar treats the click
        // as consumed.
        activity?.onOptionsItemSelected(item)
        return true
    }

    // Reports the touch state to the shared view model; a release also reports which half was touched
    private fun onBottomSheetTouch(densityReso: Int, v: View?, event: MotionEvent?): Boolean {
        // The event is force-unwrapped, and x is relative to the bottom panel, not to the screen.
        val x = event!!.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> viewModel?.state?.value = 1
            MotionEvent.ACTION_MOVE -> viewModel?.state?.value = 1
            // A cancel is handled exactly like a release.
            MotionEvent.ACTION_CANCEL -> {
                viewModel?.state?.value = 2
                // The 2 is overwritten in the same step by 3 when x is past the midpoint, and by 4
                // otherwise; with a width of 1080, x 700 gives 3 and x 540 gives 4.
                viewModel?.state?.value = if (x > densityReso / 2) 3 else 4
            }
            MotionEvent.ACTION_UP -> {
                viewModel?.state?.value = 2
                viewModel?.state?.value = if (x > densityReso / 2) 3 else 4
            }
        }
        // Returning true for every event, including ACTION_DOWN, makes the panel receive the rest
        // of the gesture.
        return true
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.menu_close, menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both the toolbar up button and the close item hide the keyboard before handing
            // navigation back to the activity.
            android.R.id.home, ViewIds.action_close -> {
                binding?.root?.let { hideKeyboard(it) }
                activity?.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    private fun loadUserAvatar() {
        binding?.toolbar?.let { toolbar ->
            // size of the navigation icon
            val size = toolbar.resources.getDimension(DimenIds.nav_img_width_v2).toInt()

            // Requests a circle-cropped bitmap at the icon size so that it can be blurred before
            // it is used.
            Glide.with(this)
                    .asBitmap()
                    .load(privaRioFeed?.user?.image)
                    .override(size, size)
                    .apply(RequestOptions.circleCropTransform())
                    .into(object : CustomTarget<Bitmap?>() {
                        // Nothing to release: the bitmap is only passed on, never held by the
                        // target.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            // Whatever BitmapBlur.blur returns, given the bitmap, 3f and the
                            // app_icon_tint colour, replaces the navigation icon.
                            val bitmap = BitmapBlur.blur(resource, 3f, ContextCompat.getColor(getFragmentContext(), ColorIds.app_icon_tint))
                            toolbar.navigationIcon = BitmapDrawable(toolbar.resources, bitmap)
                        }
                    })
        }
    }

    private fun loadUserImage() {
        // Image URL stored under "tickled_user_image". When it is absent, no request is made and
        // the avatar view keeps whatever its layout sets.
        val imageUrl = TickledPrefs.getPrefs(getFragmentContext()).getString("tickled_user_image", null)
        if (imageUrl != null) {
            binding?.avatarImage?.let { imageView ->
                Glide.with(this).load(imageUrl)
                        .apply(RequestOptions.circleCropTransform().placeholder(DrawableIds.ic_user_image).error(DrawableIds.ic_user_image))
                        .into(imageView)
            }
        }
    }

    private fun onSendClick(v: View?) {
        // The input is cleared right after the call, so the typed text is gone even when
        // postComment returns early because the device is offline or the request fails.
        DeviceInfo.hideKeyboard(requireContext(), binding?.commentInput?.windowToken)
        val etComment = binding?.commentInput?.text
        postComment(etComment.toString(), "")
        binding?.commentInput?.setText("")
    }

    private fun loadStickers() {
        val context = getFragmentContext()
        val tickledPrefs = TickledPrefs.getPrefs(context)

        // This Moshi adapter for List<ParentTownStickers> both reads the cache and writes the
        // fetched list back.
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, ParentTownStickers::class.java)
        val adapter: JsonAdapter<List<ParentTownStickers>> = MoshiProvider.moshi.adapter(type)

        // Three sources, checked in order: the cached JSON in prefs; the list from
        // PrivaRioStickers when offline, shown together with a toast; otherwise the network. A
        // missing or empty cache counts as no cache.
        if (!TextUtils.isEmpty(tickledPrefs.getString("tickled_privario_stickers", ""))) {
            // If fromJson yields null, populateStickers still runs and shows an empty list.
            val localStickers = adapter.fromJson(tickledPrefs.getString("tickled_privario_stickers", "") ?: "")
            populateStickers(localStickers)
        } else {
            if (!NetworkUtils.isConnected(context)) {
                // If no list comes back, nothing is shown, but the offline toast still appears.
                PrivaRioStickers.loadStickerList(context)?.let { populateStickers(it) }
                ToastHelper.showToast(requireContext(), getString(StringIds.recycler_internet_msg), 1)
            } else {
                val communityApiService = RetrofitFactory.getRetrofit().create(CommunityPrivaRioEndPoint::class.java)
                // The request runs on the io scheduler and the result is delivered on the main
                // thread, where the views can be touched.
                communityApiService.fetchStickers()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<Response<ParentTownStickerList>>(){
                            override fun onNext(t: Response<ParentTownStickerList>) {
                                // Drops the result if the fragment left its host while the request
                                // ran.
                                if (isFragmentDetached()) return
                                if (t.isSuccess) {
                                    val stickers = t.data?.stickerList()
                                    stickers?.let { populateStickers(it) }

                                    val stickerListJson = adapter.toJson(stickers)
                                    // The cache is written only on success. Once it holds a
                                    // non-empty string, later loads take the first branch and
                                    // never fetch from the network again.
                                    tickledPrefs.edit().putString("tickled_privario_stickers", stickerListJson).apply()
                                }
                            }

                            override fun onError(e: Throwable) {
                                // Failures are only logged, and no list is populated.
                                Logger.logError("PrivaRioStoriesFrag", "loadStickers Failure - ", e)
                            }

                            override fun onComplete() {
                            }
                        })

            }
        }
    }

    private fun populateStickers(stickers: List<ParentTownStickers?>?) {
        // Each call attaches a new controller and adds another spacing decoration to the same
        // list, so two calls on one view would stack the spacing.
        val controller = PagedModelController(::onStickerClick)
        binding?.stickerList?.setupWithListApi(controller, LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false))
        binding?.stickerList?.visibility = View.VISIBLE

        val spacing = resources.getDimension(DimenIds.card_padding).toInt()
        binding?.stickerList?.addItemDecoration(SpacingItemDecoration(spacing))

        stickers?.forEach {
            // Each sticker becomes a StickerRow whose selection posts the sticker id as a comment
            // of type "sticker"; a null id posts nothing, and a null entry is passed to
            // appendModel as null.
            controller.appendModel(it?.let { sticker -> StickerRow(Glide.with(this), sticker, object : StickerRow.StickerSelectCallback{
                override fun onSelected(stickerId: String?) {
                    stickerId?.let { id -> postComment(id, "sticker") }
                }
            }) })
        }
    }

    private fun onStickerClick(view: View) {}

    private fun postComment(message: String?, commentType: String) {
        // Returns quietly when offline: no toast and no request.
        if (!NetworkUtils.isConnected(requireContext())) return

        // commentType is not put in the body; it reaches only the analytics call. boothId is null
        // when the feed or its booth is missing.
        val body = HashMap<String, String?>().apply {
            put("appVersion", DeviceInfo.getAppVersionCode(requireContext()).toString())
            put("boothId", privaRioFeed?.booth?.id?.toString())
            put("countryCode", DeviceInfo.getCountryCode(requireContext()))
            put("message", message)
        }
        val apiService = RetrofitFactory.getRetrofit().create(CommunityPrivaRioEndPoint::class.java)
        apiService.postPrivaRioComment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Response<PrivaRioFeed>>() {
                    override fun onNext(t: Response<PrivaRioFeed>) {
                        // Skips toasts and analytics if the fragment has detached meanwhile, since
                        // requireContext would throw.
                        if (isFragmentDetached()) return
                        if (t.isSuccess) {
                            val privaRio = t.data
                            // The analytics event takes the id of the first comment in the
                            // returned booth; without a booth or a returned comment none is sent.
                            val booth = privaRioFeed?.booth
                            val comment = privaRio?.comments?.firstOrNull()
                            if (booth != null && comment != null) CommunityAnalytics.trackPhotoCommentClick(commentType, comment.id, booth.id)
                            // Both success and failure show the server's message, with different
                            // showToast arguments.
                            ToastHelper.showToast(requireContext(), t.message, 3)
                        } else {
                            ToastHelper.showToast(requireContext(), t.message, 2)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Logged before the detach check, so the error is recorded even after the
                        // fragment is gone.
                        Logger.logError("PrivaRioStoriesFrag", "postComment Failure - ", e)
                        if (isFragmentDetached()) return
                        ToastHelper.showToast(requireContext(), getString(StringIds.tapcore_err_something_went_wrong), 2)
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Receives true while the keyboard is judged open and false otherwise, on every layout pass of
     * the comment input's tree.
     */
    interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(isVisible: Boolean)
    }


    /**
     * Replaces any earlier listener; the pager adapter calls this right after newInstance.
     */
    fun setKeyboardListener(listener: KeyboardVisibilityListener) {
        keyboardListener = listener
    }


    private fun isKeyboardVisible(rootView: View): Boolean {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // Gap between the root view's bottom and the bottom of the visible window frame, which
        // shrinks when a soft keyboard covers the window.
        val heightDiff: Int = rootView.bottom - rect.bottom
        val density = rootView.resources.displayMetrics.density
        // The threshold is 128 dp converted to pixels. With density 2.75 it is 352 px, so a 900 px
        // gap counts as a visible keyboard and a 100 px gap does not.
        return heightDiff > 128 * density
    }

}
