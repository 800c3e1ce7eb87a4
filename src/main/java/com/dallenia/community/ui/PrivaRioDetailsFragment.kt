/*
 * Shows one booth post and its comments, and lets the user reply with text, a gif, a sticker or a
 * camera image. On the first loadData call the booth state holder is taken from ModelCache by
 * position or fetched by boothId; after that, loadData fetches comment pages, and onCommentsLoaded
 * and appendComments add them below the booth row. messageText, gifId and attachmentUrls hold the
 * composer state, and any change to them reruns updateSendButton through canSend. sendComment
 * uploads a local image first when needed, then postComment sends a field map, and onCommentPosted
 * resets the composer and raises the comment count in the feed, the holder, the count row and the
 * comments model. The gif panel runs a 700 ms debounced search or a trending load through
 * tenorClient and gifViewModel.
 */
package com.dallenia.community.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Types
import com.alrato.data.GifsResponse
import com.alrato.data.Result
import com.dallenia.community.data.dtos.ParentTownReply
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.dallenia.community.utils.CommunityCardEventData
import com.dallenia.privario.data.dtos.ParentTownStickers
import com.dallenia.privario.ui.PrivaRioActivity
import com.dallenia.profile.data.dtos.BlockUser
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.RewardUpdate
import java.util.HashMap
import app.ui.binding4.SearchBarBinding2
import boothrows.CommentAttachment
import app.community.rows.CommunityRepTitleModel
import app.community.rows.SybeZaViewModel
import app.community.rows.LoadMoreBoothItem
import app.community.rows.PrivaRioItemModel
import app.community.rows.PrivaRioReplyModel
import app.community.rows.PrivaRioStateHolder
import app.community.rows.ReplyPlaceholderRow
import app.community.rows.StickerRowModel
import app.community.rows.AlraToRow
import callback.LoadCallback
import collectionutils.CollectionUtils
import app.common2.ConsumableValue
import app.common2.ImagePreparer
import app.common2.ImageUploader
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.menu as MenuIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.common.DeviceInfo
import extensions.LayoutUtils
import extensions.NavigationUtils
import app.community.ui.CardEventMapper
import app.community.ui.ShareHelper
import app.community.callback.SybeZaListener
import app.network.MoshiProvider
import listadapters.BaseListAdapter
import app.log.Logger
import app.widget.cache.ModelCache
import app.adapter.PagedModelController
import app.prefs.Insets
import app.prefs.TickledPrefs
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import base.BaseRowItem
import app.constants.GifConfig
import app.constants.GifViewModel

/**
 * Acts as the sticker-row select callback and as the SybeZaListener, so sticker, gif and reply
 * rows call back into it, while base-class hooks such as loadData, onClick, showError and
 * createErrorStateConfig drive its loading, retry and error screens.
 */
class PrivaRioDetailsFragment : CommunityBaseFragment(),
    StickerRowModel.StickerSelectCallback, SybeZaListener {

    /**
     * Kept from onCreateOptionsMenu so load results can show or hide the share item later; until
     * the menu exists those calls do nothing.
     */
    private var menu: Menu? = null

    /**
     * Read from arguments in onAttach; -1 means the booth is always fetched from the network, and
     * any other value is first looked up in ModelCache by loadData.
     */
    private var position = 0
    /**
     * Booth id from arguments, sent with every booth, comment and post request and with the share
     * and comment analytics.
     */
    private var boothId = 0

    private var toolbar: Toolbar? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Header row that shows the comment count; updateCommentCount creates it when the count
     * becomes positive and removes and nulls it when the count drops to zero.
     */
    private var countModel: CommunityRepTitleModel? = null

    /**
     * Placeholder row shown when the booth has no comments and commenting is allowed; a successful
     * post removes it, and a block-status change clears the reference so it is rebuilt.
     */
    private var loaderModel: ReplyPlaceholderRow? = null
    /**
     * Load-more row; appendComments removes it and adds it back after new replies, so it stays
     * below the newest page.
     */
    private var moreCommentsModel: LoadMoreBoothItem? = null
    /**
     * State holder for the booth, either reused from ModelCache or built in onPrivaRioLoaded; most
     * count, block and share logic does nothing while it is null.
     */
    private var privaRioModel: PrivaRioStateHolder? = null

    /**
     * Assigned only in setupTenor when the config builds; onSybeZa and loadTrendingGifs use it
     * directly, so setupTenor must run before any gif load or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tenorClient: GifViewModel
    /**
     * Scoped to this fragment through ViewModelProvider in onViewCreated and bound to the inflated
     * stub in onStubInflated.
     */
    var gifViewModel: SybeZaViewModel? = null
    /**
     * Remote config switches read in onCreate; updateAttachmentViews uses them to show or hide the
     * camera and gif buttons.
     */
    private var inlineImageEnabled = false
    private var inlineGifEnabled = false
    /**
     * Binding of the bottom composer layout; found in onViewCreated and rebound in onStubInflated,
     * so every view access goes through safe calls.
     */
    private var binding2: SearchBarBinding2? = null

    /**
     * Set by invalidateMenu after a failed or offline load so onCreateOptionsMenu hides share;
     * refreshOptionsMenu clears it once the comment form is enabled.
     */
    private var optionsMenuPending = false

    /**
     * Set when a load error carries a blocked user; while true, the retry button opens that user's
     * profile instead of reloading.
     */
    private var isBlockedUser = false
    private var blockUser: BlockUser? = null
    /**
     * First loadData call sets up the booth row; every later call loads a page of comments
     * instead.
     */
    private var initialLoad: Boolean = true
    private val tenorApiKey = "TENOR_API_KEY"
    /**
     * Composer state; gifId holds the chosen gif's id and messageText mirrors the comment field
     * through the TextWatcher set in onViewCreated.
     */
    private var gifId = ObservableField("")
    private var messageText = ObservableField("")
    /**
     * Queued attachment paths or URLs; sendComment and postComment read only the first entry.
     */
    private var attachmentUrls = ObservableArrayList<String?>()

    /**
     * searchRunnable is rescheduled 700 ms after each search-text change and removed in
     * onDestroyView, so a pending search never fires after the view is gone.
     */
    private val handler = Handler()
    private val searchRunnable = Runnable { onSearchDebounced() }
    /**
     * Guards setupInputListeners, which runs on every gif-button tap, so the search-text callback
     * is added only once.
     */
    private var searchCallbackAdded = false


    /**
     * Key sent as imageKey for a non-sticker attachment: the first prepared key before an upload,
     * or the attachment itself when it is already an http URL.
     */
    private var uploadedImageKey: String = ""
    /**
     * Set to "gif", "image" or "sticker" when an attachment is chosen; sendComment uses it to
     * decide whether an upload is needed and postComment to pick the imageKey and isSticker
     * values.
     */
    private var attachmentType: String = ""

    /**
     * Runs from the view stub's inflate listener set in onViewCreated; binding2 is pointed at the
     * inflated view and connected to gifViewModel, which also gets this fragment as its listener.
     */
    private fun onStubInflated(
        stub: ViewStub,
        view: View
    ) {
        binding2 = androidx.databinding.DataBindingUtil.bind(view)
        binding2?.setVmSybeZa(gifViewModel)
        gifViewModel?.setListener(this)
    }

    /**
     * A press on the comment field collapses the sticker panel unless it is already gone; the
     * event is then passed to the view's own onTouchEvent so cursor placement and focus still
     * work, and its result is returned.
     */
    private fun onEditTextTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (binding2?.stickerRecycler != null && binding2?.stickerRecycler?.visibility == View.GONE) {
                //Do nothing
            } else {
                binding2?.stickerRecycler?.visibility = View.GONE
                binding2?.stickerDivider?.visibility = View.GONE
                binding2?.stickerButton?.background = ContextCompat.getDrawable(requireContext(), DrawableIds.transparent)
            }
        }
        return v.onTouchEvent(event)
    }

    /**
     * Action of the rewards snackbar shown in onViewCreated; nothing happens when the fragment has
     * no context or the navigator or intent is null.
     */
    fun onRewardsClicked(view: View) {
        context?.let { context ->
            NavigationUtils.navigator(context)?.let {
                it.intentFor(13)?.let { intent ->
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Sends the typed comment together with any attachment.
     */
    private fun onSendClick(view: View) {
        // A tap after the fragment stops being active is ignored; canSend requires text, an
        // attachment or a gif before anything is sent.
        if (isNotActive()) return
        var message = messageText.get() ?: ""
        if (canSend()) {
            DeviceInfo.hideKeyboard(requireContext(), binding2?.commentInput?.windowToken)
            sendComment(message)
        }
    }

    /**
     * The value is consumed once, so a repeated LiveData delivery is not applied twice. On success
     * the count goes up by one everywhere it is kept, for example 4 becomes 5 in the feed, the
     * holder, the count row and the comments model, before the returned replies are appended.
     */
    private fun onCommentPosted(consumable: ConsumableValue<Resource<*>?>) {
        val resource = consumable.consume() ?: return
        if (isNotActive()) return
        hideProgress()
        val commentList: List<ParentTownReply>?
        when (resource) {
            is Success<*> -> {
                resetComposer()
                // Success data is expected to be a Response whose data is a PrivaRioFeed; any
                // other type fails the cast.
                val response = resource.data as Response<*>
                val privaRio = response.data as PrivaRioFeed?
                commentList = privaRio?.comments
                // The zero-comments placeholder goes away as soon as a reply exists.
                if (loaderModel != null) {
                    listAdapter().removeItem(loaderModel)
                }

                // A null comment count skips both the count update and the append of the returned
                // replies.
                privaRioModel?.feed()?.booth?.commentCount?.toInt()?.let { commentCount ->
                    privaRioModel?.feed()?.booth?.commentCount = commentCount + 1
                    privaRioModel?.commentCount()?.set(commentCount + 1)
                    updateCommentCount()

                    val commentsModel = privaRioModel?.commentsModel()
                    commentsModel?.let {
                        it.setCount(commentCount + 1)
                        it.refresh()
                    }

                    // -100 tells appendComments to add the replies but leave the load-more row as
                    // it is.
                    appendComments(commentList, -100)
                }

                // The delay gives the list time to lay out the appended rows before scrolling to
                // the last one.
                baseBinding().recyclerView.postDelayed({ scrollToLastComment() }, 300)

                // Analytics uses the first returned reply's id together with the attachment type
                // of the comment just sent.
                commentList?.get(0)?.let { reply ->
                    CommunityAnalytics.trackBoothComment(attachmentType, reply.id, boothId)
                }

            }
            is Error -> {
                // API error: the server message is logged and shown as a toast when present; the
                // composer keeps its content.
                val errorResponse = resource.data as Response<*>?
                Logger.error("PBDetailsFragmentV2", "ApiError - ${errorResponse?.message}")
                errorResponse?.message?.let {
                    Logger.error("PBDetailsFragmentV2", it)
                    ToastHelper.show(requireContext(), it, 2)
                }
            }
            is Failure -> {
                Logger.error("PBDetailsFragmentV2", "Error - ${resource.error}")
                // Failure only removes the adapter's loader; the typed text and attachment stay
                // for another try.
                listAdapter().removeLoader()
            }
        }
    }

    private fun scrollToLastComment() {
        // Scrolls to the last adapter index, where appended replies and the load-more row end up.
        baseBinding().recyclerView.scrollToItem(listAdapter().items().size - 1)
    }

    private fun onSearchDebounced() {
        // Runs from searchRunnable after the debounce; earlier results are cleared so the new
        // search starts from an empty list, and nothing happens when the text is null.
        gifViewModel?.searchText()?.get()?.let { searchText ->
            gifViewModel?.clearResults()
            onSybeZa(searchText)
        }
    }

    private fun onCommentFormShown() {
        if (isNotActive()) return
        // Posted 500 ms after enableCommentForm, marking the holder as no longer detached.
        privaRioModel?.detachedState()?.set(false)
    }

    fun loadStickersOnStart() {
        loadCachedStickers()
    }

    fun setupTenor() {
        // Results come in the user's language, 20 per request; if build returns null, tenorClient
        // stays unset.
        val config = GifConfig.Builder().apiKey(tenorApiKey).locale(TickledPrefs.getUserLanguage(appContext()))
            .mediaFilter("minimal").arRange("all").contentFilter("off").limit(20).build()
        config?.let {
            tenorClient = GifViewModel.create(it)
        }
    }

    override fun onGifResult(result: Result?) {
        // The gif's first media tinygif URL is used as the preview; then gifId is set, which
        // reruns updateSendButton, and the comment editor replaces the search panel.
        attachmentType = "gif"
        result?.let {
            var gifResult = it.medias?.get(0)?.tinygif
            gifResult?.url?.let { gifUrl ->
                binding2?.attachmentsContainer?.let { attachmentsRow ->
                    addAttachmentView("gif", attachmentsRow, gifUrl)
                }
            }
        }
        gifId.set(result?.id)
        showEditor()
    }

    override fun onRowRemoved(viewModel: BaseRowItem) {
        if (isNotActive()) return
        // When the list still has rows, the removed row is dropped and the whole activity
        // finishes, so removing the booth row closes the screen.
        if (listAdapter().firstItem() != null) {
            listAdapter().removeItem(viewModel)
            activity?.finish()
        }
    }

    fun updateAttachmentViews() {
        // Shows the attachment options row, with the camera and gif buttons each controlled by its
        // remote config switch.
        binding2?.attachmentOptions?.visibility = View.VISIBLE
        if (inlineImageEnabled) {
            binding2?.cameraButton?.visibility = View.VISIBLE
        } else {
            binding2?.cameraButton?.visibility = View.GONE
        }
        if (inlineGifEnabled) {
            binding2?.gifButton?.visibility = View.VISIBLE
        } else {
            binding2?.gifButton?.visibility = View.GONE
        }
    }

    fun setupInputListeners() {
        // Switches the bottom bar from the comment field to the gif search field and hides the
        // comment layout if it is showing.
        binding2?.sybeZaLayout?.visibility = View.VISIBLE
        binding2?.sybeZaInput?.requestFocus()
        if (binding2?.commentLayout != null && binding2?.commentLayout?.visibility == View.VISIBLE) {
            binding2?.commentLayout?.visibility = View.GONE
        }
        if (!searchCallbackAdded) {
        searchCallbackAdded = true
        // The callback passed here cancels any pending search on each text change; empty text
        // clears results and loads trending gifs at once, while other text waits 700 ms, so typing
        // "cat" quickly triggers a single search for "cat".
        gifViewModel?.searchText()?.c(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                var searchObservable = gifViewModel?.searchText()?.get()
                if (TextUtils.isEmpty(searchObservable)) {
                    handler.removeCallbacks(searchRunnable)
                    gifViewModel?.clearResults()
                    loadTrendingGifs()
                } else {
                    handler.removeCallbacks(searchRunnable)
                    handler.postDelayed(searchRunnable, 700)
                }
            }
        })
        }
        // Cancel returns to the comment editor; clear empties the search field, which triggers the
        // trending reload above.
        binding2?.gifCancel?.setOnClickListener { onShowInputClicked(it) }
        binding2?.clearSearch?.setOnClickListener { onClearTextClicked(it) }
    }

    fun refreshOptionsMenu() {
        // Only acts after invalidateMenu set the flag; clearing it lets onCreateOptionsMenu show
        // the share item again.
        if (optionsMenuPending) {
            optionsMenuPending = false
            activity?.invalidateOptionsMenu()
        }
    }

    fun showProgress() {
        // The dialog is created once, cannot be dismissed by the user, and is reused; show is
        // skipped when it is already visible.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireActivity()).apply {
                setCancelable(false)
            }
            progressDialog?.setMessage(getString(StringIds.activities_please_wait))
        }
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }

    fun enableCommentForm() {
        if (isNotActive()) return
        // Marks the holder as attached after a 500 ms delay, after the comment bar has been made
        // visible.
        baseBinding().root.postDelayed({ onCommentFormShown() }, 500)
        binding2?.commentBar?.visibility = View.VISIBLE
        refreshOptionsMenu()
        // Refreshes the sticker panel from the cached JSON, or fetches it when nothing is cached.
        loadCachedStickers()
        // With block data present, a null or false allowed flag hides the comment bar and shows
        // the blocked message, which opens more info on tap; without block data the input is
        // simply enabled.
        privaRioModel?.blockLevel()?.let { blockLevel ->
            val isAllowed = blockLevel.blockLevelData?.allowed ?: false
            if (isAllowed) {
                binding2?.commentInput?.isEnabled = true
                binding2?.commentInput?.isFocusableInTouchMode = true
                binding2?.commentInput?.setOnEditorActionListener { textView, actionId, event ->
                    onEditorSubmit(textView, actionId, event)
                }
            } else {
                binding2?.commentBar?.visibility = View.GONE
                binding2?.blockedLayout?.visibility = View.VISIBLE
                binding2?.blockedText?.text = privaRioModel?.blockLevel()?.blockLevelData?.message?.text
                binding2?.blockedLayout?.setOnClickListener { onBlockInfoClick(it) }
            }
        } ?: run {
            binding2?.commentInput?.isEnabled = true
            binding2?.commentInput?.isFocusableInTouchMode = true
            binding2?.commentInput?.setOnEditorActionListener { textView, actionId, event ->
                onEditorSubmit(textView, actionId, event)
            }
        }
        // Brings the placeholder and count rows in line with the current comment count.
        updateCommentCount()
    }

    fun addAttachmentView(
        type: String, attachmentsRow: LinearLayoutCompat?, fileName: String
    ) {
        // "sticker" uses the sticker row layout; "image", "gif" and any other type use the image
        // row layout.
        val attachmentLayout: View = if (type == "image") {
            LayoutUtils.inflater(requireContext()).inflate(LayoutIds.row_image_v2, null)
        } else if (type == "sticker") {
            LayoutUtils.inflater(requireContext()).inflate(LayoutIds.row_sticker_image, null)
        } else {
            LayoutUtils.inflater(requireContext()).inflate(LayoutIds.row_image_v2, null)
        }
        val attachmentIcon: AppCompatImageView =
            attachmentLayout.findViewById(ViewIds.img_image)
        val closeButton: ImageView = attachmentLayout.findViewById<AppCompatImageView>(ViewIds.img_close)
        // Loads the preview center-cropped, showing the square placeholder while loading and on
        // error.
        Glide.with(this)
            .load(fileName).apply(
                (com.bumptech.glide.request.RequestOptions.centerCropTransform()
                    .error(
                        DrawableIds.placeholder_square
                    ) as com.bumptech.glide.request.RequestOptions)
                    .placeholder(
                        DrawableIds.placeholder_square
                    )
            )
            .into(attachmentIcon)
        // The row must not be null, and a view is added only when the row is empty, so a second
        // attachment gets no preview.
        if (attachmentsRow!!.childCount < 1) {
            attachmentsRow.addView(attachmentLayout)
        }
        // Once an attachment is shown, the options row and attachment panel are hidden so only one
        // can be picked.
        if (attachmentsRow.childCount > 0) {
            binding2?.attachmentsScroll?.visibility = View.VISIBLE
            binding2?.attachmentOptions?.visibility = View.GONE
            hideAttachmentPanel()
        }
        // Close removes the preview and clears the matching composer state for this type.
        closeButton.setOnClickListener {
            onAttachmentRemoved(attachmentsRow, type)
        }
    }

    private fun onEditorSubmit(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the IME done action is handled; other actions return false so the keyboard keeps
        // its default behavior.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!TextUtils.isEmpty(view.text)) {
                //send a comment from here
                DeviceInfo.hideKeyboard(requireContext(), binding2?.commentInput?.windowToken)
                // messageText mirrors the field through the TextWatcher; clearing the field before
                // sending also sets messageText to empty.
                val text = messageText.get()
                if (!TextUtils.isEmpty(text)) {
                    binding2?.commentInput?.setText("")
                    sendComment(text!!)
                }
                // Returning true consumes the done action even when messageText turned out empty.
                return true
            } else {
                // An empty field shows an error toast and returns false.
                val errorMessage = getString(StringIds.community_error_answer)
                ToastHelper.show(
                    requireContext(),
                    errorMessage,
                    2
                )
            }
        }
        return false
    }

    private fun onAttachmentRemoved(
        attachmentsRow: LinearLayoutCompat,
        type: String
    ) {
        // Restores the options row, then removes the preview; attachmentType is left as it was.
        binding2?.attachmentsScroll?.visibility = View.GONE
        binding2?.attachmentOptions?.visibility = View.VISIBLE
        updateAttachmentViews()
        attachmentsRow.removeAllViews()
        // A gif clears only gifId, and an image or sticker clears the whole attachment list, both
        // of which rerun updateSendButton.
        when(type) {
            "gif" -> gifId.set("")
            "image", "sticker" -> attachmentUrls.clear()
        }
    }

    private fun onBlockInfoClick(v: View){
        if (isNotActive()) return
        // Opens the information text from the holder's block data.
        showBlockInfo(privaRioModel?.blockLevel()?.blockLevelData?.message?.informationText)
    }

    /**
     * Searches gifs for the given text unless a search is already loading.
     */
    override fun onSybeZa(searchText: String) {
        // The false check also skips the search when the adapter is null; a search already loading
        // is not interrupted.
        if (gifViewModel?.gifAdapter()?.isLoading() == false) {
            gifViewModel?.gifAdapter()?.setLoadingState(-1)
            // Switching to search resets the trending page token, so a later trending load starts
            // from the first page.
            gifViewModel?.setMode(1)
            gifViewModel?.setTrendingPosition("")
            val result = tenorClient.search(
                searchText, gifViewModel?.searchPosition()!!
            )
            result?.observe(this.viewLifecycleOwner, Observer {
                when (it) {
                    is Success<*> -> {
                        // Results arriving after the fragment stops being active are dropped, so
                        // notifyLoaded is not called for them.
                        if (isNotActive()) return@Observer
                        val response = it.data as GifsResponse
                        val gifList: List<Result>? = response.results
                        gifList?.let { list ->
                            if (list.isEmpty()) {
                                Logger.warn("PBDetailsFragmentV2", "Empty search gif list")
                                // An empty result when the adapter holds exactly one item clears
                                // it and shows the empty state.
                                if (gifViewModel?.gifAdapter()?.itemCount() == 1) {
                                    gifViewModel?.gifAdapter()?.clearItems()
                                    gifViewModel?.showEmptyState()
                                }
                            }
                            if (!list.isEmpty()) {
                                // Keeps the next-page token from the response for the following
                                // search request.
                                gifViewModel?.setSearchPosition(response.next.toString())
                                list.forEach { item: Result ->
                                    gifViewModel?.gifAdapter()?.addItem(AlraToRow(item, this, Glide.with(this)))
                                    Logger.debug(
                                        "PBDetailsFragmentV2",
                                        "Search Gif url :%s",
                                        item.url
                                    )
                                }
                            }
                        }
                        // notifyLoaded is called for every outcome so the adapter leaves its
                        // loading state.
                        gifViewModel?.gifAdapter()?.notifyLoaded()
                    }
                    is Error -> {
                        Logger.error(
                            "PBDetailsFragmentV2",
                            "Error while searching gif"
                        )
                        gifViewModel?.gifAdapter()?.notifyLoaded()
                    }
                    is Failure -> {
                        Logger.error(
                            "PBDetailsFragmentV2",
                            "Failure while searching gif"
                        )
                        gifViewModel?.gifAdapter()?.notifyLoaded()
                    }
                }
            })
        }
    }

    fun uploadImage(filePath: String) {
        if (isNotActive()) return
        // Offline uploads stop with a toast before any progress is shown.
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.show(
                requireContext(),
                getString(StringIds.recycler_internet_msg),
                1
            )
            return
        }
        showProgress()
        Logger.debug(
            "PBDetailsFragmentV2",
            "uploadWithTransferUtility: filePath is - %s",
            filePath
        )
        // Prepares the single file; its first key becomes uploadedImageKey before the upload
        // starts, so postComment can send it afterwards.
        val prepped = ImagePreparer.prepare(requireContext(), arrayListOf(filePath))
        uploadedImageKey = prepped.keys()[0]
        ImageUploader.upload(requireContext(), prepped.files(), prepped.keys(), object : LoadCallback {
            override fun onSuccess() {
                if (isNotActive()) return
                hideProgress()
                // After a successful upload the comment is posted with the current field text,
                // which shows progress again.
                postComment(messageText.get() ?: "")
            }

            // Failures are logged even when the fragment is no longer active; the toast falls back
            // to the no-internet text when the exception has no message.
            override fun onFailure(exception: Exception) {
                Logger.exception("PBDetailsFragmentV2", "Upload failure -", exception)
                if (isNotActive()) return
                hideProgress()
                ToastHelper.show(requireContext(), exception.message ?: getString(StringIds.recycler_internet_msg), 2)
            }
        })
    }

    fun updateCommentCount() {
        var updated = false
        // Count 0 puts the placeholder at index 1, just under the booth row, when commenting is
        // allowed and drops the count row; a positive count removes the placeholder and creates or
        // updates the count row. For example, going from 0 to 1 removes the placeholder and
        // appends a count row showing 1.
        privaRioModel?.feed()?.booth?.commentCount?.toInt()?.let { count ->
            if (count == 0) {
                listAdapter().setViewState(0)
                //no comments shown yet so add the placeholder or refresh if already present
                if (loaderModel == null && privaRioModel?.blockLevel()?.blockLevelData?.allowed == true) {
                    // A new placeholder is built only when none exists and commenting is allowed.
                    val placeholder = ReplyPlaceholderRow(
                        requireContext(),
                        4,
                        null,
                        Glide.with(this)
                    )
                    loaderModel = placeholder
                    addItemAt(placeholder, 1)
                    updated = true
                }
                // An existing placeholder that is no longer in the list is added back at index 1.
                if (!updated) {
                    if (!listAdapter().items()
                            .contains(loaderModel) && privaRioModel?.blockLevel()?.blockLevelData?.allowed == true
                    ) {
                        addItemAt(loaderModel!!, 1)
                    }
                }
                //clear count
                if (countModel != null) {
                    listAdapter().removeItem(countModel)
                    countModel = null
                }
            } else if (count > 0) {
                if (loaderModel != null) {
                    // Removal goes through the adapter's item list directly, not through
                    // removeItem.
                    listAdapter().items().remove(loaderModel)
                }
                // Updates an existing count row in place; the also block then builds and appends a
                // new row only when there was none.
                countModel?.let {
                    it.count()?.set(count)
                }.also {
                    if (countModel == null) {
                        countModel = CommunityRepTitleModel(
                            count,
                            context,
                            true
                        )
                        countModel?.setViewType(1)
                        addItem(countModel)
                    }
                }
            }
        }
    }

    fun addReply(reply: ParentTownReply?) {
        // Replies whose blocked user id matches the signed-in user's id are skipped; every other
        // reply becomes a row that carries the booth author id as a string.
        if (reply?.blockUser?.blockedUserId?.toString() != TickledPrefs.getUserId(
                requireContext()
            )
        ) {
            val item = PrivaRioReplyModel(
                this, ModelCache.nextId(), reply, this, Glide.with(
                    this
                )
            )
            item.setAuthorId(privaRioModel?.authorId().toString())
            addItem(item)
        }
    }

    fun deleteComment(replyModel: PrivaRioReplyModel) {
        if (isNotActive()) return
        // Deletion does nothing offline apart from the toast; the result is handled in
        // onCommentDeleted.
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.show(
                requireContext(),
                getString(StringIds.recycler_internet_msg),
                1
            )
            return
        }
        val communityViewModel = communityViewModel()
        communityViewModel?.let {
            it.deleteComment(replyModel.reply()?.id.toString())?.observe(this.viewLifecycleOwner, Observer { consumable ->
                onCommentDeleted(replyModel, consumable)
            })
        }
    }

    fun hideProgress() {
        // Safe to call when no dialog was ever created; onStop and every response handler call it.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    fun buildEventData(): CommunityCardEventData {
        // Event data for sharing: type "privario", the booth id and the holder's event label,
        // which is null when no holder is loaded.
        return CommunityCardEventData(
            "privario", boothId.toString(), privaRioModel?.eventLabel()
        )
    }

    fun updateSendButton() {
        // Enabled state, clickability and icon all follow canSend, so an empty composer cannot
        // send.
        val sendView = binding2?.sendButton
        if (canSend()) {
            sendView?.isClickable = true
            sendView?.isEnabled = true
            sendView?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), DrawableIds.ic_send_blue_24dp
                )
            )
        } else {
            sendView?.isClickable = false
            sendView?.isEnabled = false
            sendView?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), DrawableIds.ic_send_disable_24dp
                )
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the camera screen, launched with request code 1000 in
        // onCameraClicked, with a "path" extra is used.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 1000) {
            if (data != null && data.extras != null && data.extras!!.containsKey("path")) {
                // The local path is queued as an image attachment; sendComment uploads it before
                // posting because it does not start with http.
                attachmentUrls.add(data.getStringExtra("path"))
                attachmentType = "image"
                addAttachmentView(
                    "image",
                    binding2?.attachmentsContainer,
                    data.getStringExtra("path") ?: ""
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments leave position and boothId at 0; getInt also returns 0 for missing
        // keys.
        val args = arguments
        if (args != null) {
            position = args.getInt("position")
            boothId = args.getInt("id")
        }
    }

    override fun onClick(view: View) {
        // Retry either opens the blocked user's profile, refetches the booth when position is -1,
        // or runs loadData.
        if (view.id == ViewIds.btn_retry) {
            if (isBlockedUser) {
                openProfile(blockUser?.blockedUserId!!, "profile", blockUser?.blockedUserId!!)
            } else {
                if (position == -1) {
                    fetchPrivaRio()
                } else {
                    loadData()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inline image and gif switches are read once per fragment creation.
        FirebaseRemoteConfig.getInstance().let {
            inlineImageEnabled = it.getBoolean("switch_inline_booth_comment_image")
            inlineGifEnabled = it.getBoolean("switch_inline_booth_comment_gif")
        }

        //get stickers
        stickerList().c(object : Observable.OnPropertyChangedCallback() {
            // Whenever the sticker list changes, the sticker grid is rebuilt from the new list; a
            // null list is ignored.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                (stickerList().get() as List<ParentTownStickers>?)?.let {
                    setupStickers(it)
                }
            }
        })
    }

    override fun onCreateOptionsMenu(
        menu: Menu, inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is kept for later toggles; share stays hidden while a failed load is pending a
        // refresh.
        inflater.inflate(MenuIds.menu_food_share, menu)
        this.menu = menu

        if (optionsMenuPending) {
            val share = menu.findItem(ViewIds.menu_share)
            share.isVisible = false
        }
    }

    override fun onDestroyView() {
        // Removes a pending debounced gif search before the view is torn down.
        handler.removeCallbacks(searchRunnable)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Marks the shared holder inactive and drops this fragment from its comments model before
        // destruction.
        privaRioModel?.activeState()?.set(false)
        privaRioModel?.commentsModel()?.setListener(null)
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // The holder may stay in ModelCache, so this fragment is removed as its listener and it is
        // marked detached.
        privaRioModel?.let {
            it.removeListener(this)
            it.detachedState()?.set(true)
        }
        super.onStop()
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the progress dialog whenever the fragment stops.
        hideProgress()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == ViewIds.menu_share) {
            // Share needs a loaded feed with a share URL and a booth id; with no URL the tap is
            // consumed and nothing is shared.
            privaRioModel?.feed()?.let { feed ->
                val shareUrl = feed.privaRioShareUrl
                if (shareUrl != null) {
                    CommunityAnalytics.trackBoothShare(feed.booth?.id!!, shareUrl)
                    ShareHelper.share(requireContext(), shareUrl, "booth", buildEventData())
                }
            }
            return true
        } else if (id == android.R.id.home) {
            // Home acts like the system back press of the hosting activity.
            val activity = activity as ComponentActivity?
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        DeviceInfo.hideKeyboard(requireContext(), binding2?.commentInput?.windowToken)
        super.onPause()
    }

    override fun onResume() {
        // The holder is marked attached again before the base resume runs.
        privaRioModel?.detachedState()?.set(false)
        super.onResume()
        CommunityAnalytics.trackBoothScreen()
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?, key: String?
    ) {
        // Only the profile_block_status key matters; its current value is wrapped in a
        // ConsumableValue for profileBlockLiveData, whose observer is set in onViewCreated.
        if ("profile_block_status".equals(key, true)) {
            if (isNotActive()) return
            profileBlockLiveData().m(ConsumableValue(TickledPrefs.isProfileBlocked(requireContext())))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Order matters here: the view model exists before the stub listener can bind it, and the
        // bottom layout is set before its binding is looked up.
        setHasOptionsMenu(true)
        gifViewModel = ViewModelProvider(this).get(SybeZaViewModel::class.java)
        baseBinding().viewStubProxy.viewStub?.setOnInflateListener { stub: ViewStub, inflated: View ->
            onStubInflated(
                stub, inflated
            )
        }

        baseBinding().recyclerView.setPadding(
            0, resources.getDimension(DimenIds.card_padding).toInt(), 0, 0
        )
        baseBinding().recyclerView.disableItemAnimator()
        baseBinding().recyclerView.addDecoration(Insets(0,0,0,resources.getDimension(DimenIds.card_padding).toInt()))

        setBottomLayout(LayoutIds.layout_privario_post_view)
        // Needs bottomView to be non-null after setBottomLayout; every later composer setup goes
        // through this binding.
        binding2 = androidx.databinding.DataBindingUtil.findBinding(bottomView()!!)

        // Sets the hint and empties both the field and messageText before any listeners are
        // attached.
        clearInput()
        initList()
        setToolbarLayout(LayoutIds.toolbar)
        setHasOptionsMenu(true)

        toolbar = toolbarView()?.findViewById(ViewIds.toolbar)

        setupToolbar()

        // Mirrors every edit into messageText, which reruns updateSendButton.
        binding2?.commentInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                messageText.set(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding2?.commentInput?.setOnTouchListener { v, event -> this.onEditTextTouch(v, event) }

        // Changes to the attachment list rerun updateSendButton from onChanged, h and f; moves and
        // e do nothing.
        attachmentUrls.J0(object : ObservableList.OnListChangedCallback<ObservableList<CommentAttachment>>() {
            override fun onChanged(sender: ObservableList<CommentAttachment>) {
                updateSendButton()
            }

            override fun h(sender: ObservableList<CommentAttachment>, start: Int, count: Int) {
                updateSendButton()
            }

            override fun onItemRangeMoved(
                sender: ObservableList<CommentAttachment>,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
            }

            override fun f(sender: ObservableList<CommentAttachment>, start: Int, count: Int) {
                updateSendButton()
            }

            override fun e(
                sender: ObservableList<CommentAttachment>,
                start: Int,
                count: Int
            ) {
            }

        })
        // Text and gif changes also rerun updateSendButton, so every composer input affects the
        // send button.
        messageText.c(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateSendButton()
            }

        })
        gifId.c(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateSendButton()
            }

        })


        // Sets the send button once for the starting state, before any callback has fired.
        updateSendButton()
        loadStickersOnStart()
        setupTenor()


        setupCameraButton()
        setupStickerPanel()
        setupFocusListener()
        setupShowStickers()


        // The header is hidden and the options row is set from the remote config switches.
        binding2?.headerLayout?.visibility = View.GONE
        updateAttachmentViews()


        // A "rewards" argument shows a reward snackbar on the comment bar whose action opens the
        // rewards screen.
        if (arguments != null && arguments!!.containsKey("rewards")) {
            val rewardUpdate = arguments?.getParcelable<RewardUpdate>("rewards")
            rewardUpdate?.let {
                SnackbarHelper.showReward(
                    binding2?.commentBar,
                    it
                ) { view -> onRewardsClicked(view) }
            }
        }

        // The observer below handles block-status changes delivered by onSharedPreferenceChanged.
        binding2?.sendButton?.setOnClickListener { onSendClick(it) }
        // If the booth owner is the newly blocked profile, the screen closes. Otherwise the list
        // and cached rows are reset so fetchPrivaRio rebuilds them from scratch.
        profileBlockLiveData().observe(viewLifecycleOwner, Observer { consumable ->
            consumable.consume()?.let { profileBlocked ->
                val userId = privaRioModel?.feed()?.user?.id.toString()
                // The booth owner's id is compared as a string; a null id becomes "null".
                if (userId == TickledPrefs.getProfileBlockUserId(requireContext()))
                    requireActivity().finish()
                else {
                    resetList()
                    loaderModel = null
                    countModel = null
                    fetchPrivaRio()
                }
            }

        })
        super.onViewCreated(view, savedInstanceState)
    }

    fun setupStickers(stickerList: List<ParentTownStickers>) {
        //Set up adapter
        val stickerAdapter = PagedModelController(View.OnClickListener { })

        binding2?.stickerRecycler?.setModelAdapter(stickerAdapter)

        binding2?.stickerRecycler?.disableItemAnimator()
        binding2?.stickerRecycler?.layoutManager =
            binding2?.stickerRecycler?.applyLayoutManager(GridLayoutManager(context, 5))

        stickerList.forEach {
            stickerAdapter.addItem(StickerRowModel(it, this, Glide.with(this)))
        }
    }

    fun setupToolbar() {
        // Sets up the back arrow and empties the title; nothing happens when the toolbar view was
        // not found.
        toolbar?.let {
            setSupportToolbar(it)
            supportActionBar()?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
                it.subscribe("")
            }
            toolbar?.title = ""
        }
    }

    /**
     * Focuses the comment input and opens the keyboard when commenting is not blocked.
     */
    override fun onCommentClicked(privaRioModel: PrivaRioStateHolder, index: Int) {
        // The field is focused and the keyboard opened only while the blocked layout is hidden.
        if (binding2?.blockedLayout?.visibility == View.GONE) {
            binding2?.commentInput?.requestFocus()
            binding2?.commentInput?.let {
                DeviceInfo.showKeyboard(it)
            }
        }
    }

    override fun loadTrendingGifs() {
        // Switching to trending resets the search page token, so the next search starts from the
        // first page.
        gifViewModel?.setMode(0)
        gifViewModel?.setSearchPosition("")
        gifViewModel?.gifAdapter()?.setLoadingState(-1)
        // The trending page token must be non-null; it is empty at first and then holds
        // response.next, so each call appends the following page.
        val result = tenorClient.trending(gifViewModel?.trendingPosition()!!)
        result?.observe(this.viewLifecycleOwner, Observer {
            when (it) {
                is Success<*> -> {
                    if (isNotActive()) return@Observer
                    val response = it.data as GifsResponse
                    response.results?.let { gifList ->
                        gifViewModel?.setTrendingPosition(response.next.toString())
                        if (gifList.isEmpty()) {
                            Logger.warn("PBDetailsFragmentV2", "Empty trending gif list")
                        }

                        if (!gifList.isEmpty()) {
                            response.results?.forEach { result ->
                                gifViewModel?.gifAdapter()?.addItem(
                                    AlraToRow(
                                        result,
                                        this,
                                        Glide.with(this)
                                    )
                                )
                                Logger.debug(
                                    "PBDetailsFragmentV2",
                                    "Trending Gif url :%s", result.url
                                )
                            }
                        }
                    }
                    // notifyLoaded is called for every outcome so the adapter leaves its loading
                    // state.
                    gifViewModel?.gifAdapter()?.notifyLoaded()
                }
                is Error -> {
                    Logger.error(
                        "PBDetailsFragmentV2",
                        "Error while fetching trending gif"
                    )
                    gifViewModel?.gifAdapter()?.notifyLoaded()
                }
                is Failure -> {
                    Logger.error(
                        "PBDetailsFragmentV2",
                        "Failure while fetching trending gif"
                    )
                    gifViewModel?.gifAdapter()?.notifyLoaded()
                }
            }
        })
    }

    fun canSend(): Boolean {
        // Any one of these is enough: non-empty text, a queued attachment, or a non-empty gifId.
        // For example, empty text with a sticker queued returns true, and empty text with nothing
        // queued and gifId "" returns false.
        return if (TextUtils.isEmpty(
                messageText.get()
            )
        ) {
            if (attachmentUrls.isEmpty()) {
                !TextUtils.isEmpty(
                    gifId.get()
                )
            } else {
                true
            }
        } else {
            true
        }
    }

    override fun createErrorStateConfig(): BaseListAdapter.EmptyState {
        // Empty-state configuration for a blocked user, with title, content, icon and an unblock
        // button label.
        return BaseListAdapter.EmptyState.Builder().title(StringIds.community_blocked_user).content(
            StringIds.community_blocked_user_content
        ).icon(DrawableIds.ic_community_block).button(StringIds.community_unblock).build()
    }

    fun fetchPrivaRio() {
        // Offline, the no-internet state is shown and the share item is hidden through
        // invalidateMenu.
        if (!NetworkUtils.isConnected(requireContext())) {
            showNoInternet()
            invalidateMenu()
            return
        }
        showLoading()
        val communityViewModel = communityViewModel()
        communityViewModel?.let {
            // The response is handled by onPrivaRioLoaded, which builds the holder and then loads
            // comments.
            it.loadPrivaRio(boothId.toString())?.observe(
                this.viewLifecycleOwner,
                Observer { consumable -> onPrivaRioLoaded(consumable) })
        }
    }

    private fun onCommentsLoaded(consumable: ConsumableValue<Resource<*>?>) {
        // Consumed once, so a repeated delivery does not append the same page again.
        val resource = consumable.consume() ?: return
        when (resource) {
            is Success<*> -> {
                if (isNotActive()) return
                val feed = (resource.data as Response<*>).data as PrivaRioFeed?
                feed?.let { privaRioFeed ->
                    val comments = privaRioFeed.comments
                    if (CollectionUtils.isEmpty(comments)) {
                        // The placeholder is added only on page 1 with a zero count and no
                        // existing placeholder; here it is appended, while updateCommentCount
                        // inserts it at index 1.
                        if (privaRioModel?.feed()?.booth?.commentCount == 0 && currentPage() == 1 && loaderModel == null) {
                            if (privaRioModel?.blockLevel()?.blockLevelData?.allowed == true) {
                                val placeholder = ReplyPlaceholderRow(
                                    requireContext(),
                                    4,
                                    null,
                                    Glide.with(this)
                                )
                                loaderModel = placeholder
                                addItem(placeholder)
                            }
                        }
                    } else {
                        // moreCommentCount from the page decides whether the load-more row is
                        // shown and with what number.
                        appendComments(comments, privaRioFeed.moreCommentCount)
                    }
                }
                hideLoading()
            }
            is Failure -> {
                Logger.error("PBDetailsFragmentV2", "Error - ${resource.error}")
                // Failure and API error both switch the list to its error state with the available
                // message.
                showError(resource.error)
            }
            is Error -> {
                val errorResponse = resource.data as Response<*>?
                Logger.error("PBDetailsFragmentV2", "ApiError - ${errorResponse?.message}")
                showError(Throwable(errorResponse?.message))
            }
        }
    }

    fun setupFocusListener() {
        // When the field gains focus, the sticker panel closes.
        binding2?.commentInput?.setOnFocusChangeListener(this::onFocusChanged)
    }

    private fun onFocusChanged(
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            // Only the sticker panel and its divider are hidden; the sticker button background is
            // left as it is.
            if (binding2?.stickerRecycler != null && binding2?.stickerRecycler?.visibility == View.VISIBLE) {
                binding2?.stickerRecycler?.visibility = View.GONE
                binding2?.stickerDivider?.visibility = View.GONE
            }
        }
    }

    fun hideAttachmentPanel() {
        // Hides the attachment options row; addAttachmentView calls this once a preview is shown.
        binding2?.attachmentOptions?.visibility = View.GONE
    }

    fun invalidateMenu() {
        // The flag makes the next onCreateOptionsMenu hide the share item until refreshOptionsMenu
        // clears it.
        optionsMenuPending = true
        activity?.invalidateOptionsMenu()
    }

    fun setupStickerPanel() {
        binding2?.stickerButton?.setOnClickListener { onStickerButtonClick(it) }
    }

    private fun onStickerButtonClick(v: View) {
        // The keyboard is hidden first so the panel does not appear behind it.
        hideSoftKeyboard(requireView())
        // Toggles the panel: gone becomes visible with the selected background, and anything else
        // is hidden with a transparent background.
        if (binding2?.stickerRecycler != null && binding2?.stickerRecycler?.visibility == View.GONE) {
            binding2?.stickerRecycler?.visibility = View.VISIBLE
            binding2?.stickerDivider?.visibility = View.VISIBLE
            v.background = ContextCompat.getDrawable(
                requireContext(),
                DrawableIds.bg_community_sticker_selected
            )
        } else {
            binding2?.stickerRecycler?.visibility = View.GONE
            binding2?.stickerDivider?.visibility = View.GONE
            v.background = ContextCompat.getDrawable(
                requireContext(),
                DrawableIds.transparent
            )
        }
    }

    private fun onCommentDeleted(
        replyModel: PrivaRioReplyModel,
        consumable: ConsumableValue<Resource<*>?>
    ) {
        // Consumed once so a repeated delivery does not decrement the count twice.
        val resource = consumable.consume() ?: return
        when (resource) {
            is Success<*> -> {
                if (isNotActive()) return
                // Deletion analytics are sent only when the comment's author differs from the
                // booth owner.
                val ownerId = privaRioModel?.feed()?.user?.id?.toLong()
                if (ownerId != replyModel.reply()?.userId) {
                    CommunityAnalytics.setSource(3)
                    CommunityAnalytics.trackCommentDeleted(CardEventMapper.map(replyModel.cardEventData()))
                }
                val commentCount =
                    privaRioModel?.feed()?.booth?.commentCount?.toInt()
                // With a known count, the row is removed and the count lowered by one everywhere
                // it is kept; for example 1 becomes 0, after which updateCommentCount drops the
                // count row and shows the placeholder when commenting is allowed.
                commentCount?.let {
                    listAdapter().removeItem(replyModel)
                    privaRioModel?.commentCount()?.set(commentCount - 1)
                    privaRioModel?.feed()?.booth?.commentCount = commentCount - 1
                    val commentsModel = privaRioModel?.commentsModel()
                    commentsModel?.let {
                        it.setCount(commentCount - 1)
                        it.refresh()
                    }
                    updateCommentCount()
                }
            }
            is Failure -> {
                Logger.error(
                    "PBDetailsFragmentV2",
                    "Failure - " + resource.error
                )
            }
            is Error -> {
                val errorResponse = resource.data as Response<*>?
                Logger.error(
                    "PBDetailsFragmentV2",
                    "ApiError - ${errorResponse?.message}"
                )
            }
        }
    }


    private fun onPrivaRioLoaded(consumable: ConsumableValue<Resource<*>?>) {
        // Consumed once so a repeated delivery does not add a second booth row.
        val resource = consumable.consume() ?: return
        when (resource) {
            is Success<*> -> {
                if (isNotActive()) return
                hideLoading()
                val response = resource.data as Response<*>
                val model = response.data as PrivaRioFeed?
                model?.let { privaRioFeed ->
                    isBlockedUser = false
                    // A fresh holder is built, marked active, cached under a new id and shown as
                    // the booth row.
                    privaRioModel = PrivaRioStateHolder(
                        this, privaRioFeed, ModelCache.nextId(), this, "Detail Screen"
                    )
                    privaRioModel?.activeState()?.set(true)
                    privaRioModel?.activeState()?.notifyChange()
                    privaRioModel?.addListener(this)
                    privaRioModel?.let {
                        ModelCache.put(it)
                        addItem(PrivaRioItemModel(it, this))
                    }
                    menu?.findItem(ViewIds.menu_share)?.isVisible = true
                    enableCommentForm()
                    listAdapter().setViewState(0)
                    // When initialLoad is already false, as after the first loadData call, this
                    // requests the first page of comments.
                    loadData()
                }
            }
            is Failure -> {
                Logger.exception(
                    "PBDetailsFragmentV2",
                    "Failure -", resource.error
                )
                if (isNotActive()) return

                // Failure hides the comment bar and share item and shows the error state.
                invalidateMenu()
                binding2?.commentBar?.visibility = View.GONE
                menu?.findItem(ViewIds.menu_share)?.isVisible = false
                showError(resource.error)
            }
            is Error -> {
                val errorResponse = resource.data as Response<*>?
                Logger.error(
                    "PBDetailsFragmentV2",
                    "Error -",
                    errorResponse?.message
                )
                if (isNotActive()) return

                invalidateMenu()
                binding2?.commentBar?.visibility = View.GONE
                menu?.findItem(ViewIds.menu_share)?.isVisible = false
                //show blocked info alert if blocked user found in API Error response
                val blockedUser = (errorResponse?.data as PrivaRioFeed?)?.blockUser
                if (blockedUser != null) {
                    if (blockedUser.anonymousStatus == 0 && blockedUser.blockedUserId.toString() != TickledPrefs.getUserId(
                            requireContext()
                        )
                    ) {
                        isBlockedUser = true
                        this.blockUser = (errorResponse?.data as PrivaRioFeed?)?.blockUser
                        invalidateMenu()
                        showBlockedState()
                        return
                    }
                    requireActivity().finish()
                } else {
                    showError(Throwable(errorResponse?.message))
                }

            }
        }
    }

    fun loadCachedStickers() {
        // Stickers are cached in shared preferences as a JSON list; when nothing is cached,
        // fetchStickers is used instead.
        val mPrefs: SharedPreferences = TickledPrefs.getPrefs(appContext())
        if (!TextUtils.isEmpty(
                mPrefs.getString("tickled_privario_stickers", "")
            )
        ) {
            // Convert JSON String to Java Object
            val type = Types.newParameterizedType(
                List::class.java,
                ParentTownStickers::class.java
            )
            // Parses the list with Moshi; setting it on stickerList triggers the callback from
            // onCreate, which rebuilds the grid. Exceptions from fromJson are not caught here.
            val jsonAdapter = MoshiProvider.moshi().adapter<List<ParentTownStickers>>(type)
            val outputList =
                jsonAdapter.fromJson(
                    mPrefs.getString(
                        "tickled_privario_stickers", ""
                    )
                        ?: ""
                )
            stickerList().set(outputList)
        } else {
            fetchStickers()
        }
    }


    fun appendComments(
        list: List<ParentTownReply>?,
        commentsLeft: Int
    ) {


        // The load-more row is removed first so that, when re-added, it ends up after the new
        // replies.
        if (moreCommentsModel != null) {
            listAdapter().removeItem(moreCommentsModel)
        }

        //add comments
        if (list != null && !list.isEmpty()) {
            // Replies are added only while the feed's comment count is known; each goes through
            // addReply's blocked-user filter.
            privaRioModel?.feed()?.booth?.commentCount?.toInt()?.let {
                for (item in list) {
                    addReply(item)
                }
            }
        }

        // -100 skips all load-more handling. A positive count creates or updates the row and
        // appends it, for example 12 gives a row showing 12 at the end; zero or less sets it to 0
        // and removes it.
        if (commentsLeft != -100) {
            if (commentsLeft > 0) {
                if (moreCommentsModel == null) {
                    moreCommentsModel = LoadMoreBoothItem(
                        commentsLeft, this
                    )
                } else {
                    moreCommentsModel?.let {
                        it.remainingCount()?.set(commentsLeft)
                    }
                }
                addItem(moreCommentsModel as LoadMoreBoothItem)
            } else {
                moreCommentsModel?.remainingCount()?.set(0)
                listAdapter().removeItem(moreCommentsModel)
            }
        }
    }


    fun addSticker(sticker: ParentTownStickers) {
        // The attachments container must exist; a sticker is accepted only when no attachment is
        // shown.
        if (binding2?.attachmentsContainer?.childCount!! < 1) {
            attachmentType = "sticker"
            sticker.url?.let {
                addAttachmentView(
                    "sticker",
                    binding2?.attachmentsContainer, it
                )
            }

            // An open sticker panel is closed, and focus and keyboard go back to the comment
            // field.
            if (binding2?.stickerRecycler != null && binding2?.stickerRecycler?.visibility == View.VISIBLE) {
                binding2?.stickerRecycler?.visibility = View.GONE
                binding2?.stickerDivider?.visibility = View.GONE
                binding2?.commentInput?.requestFocus()
                binding2?.commentInput?.let { DeviceInfo.showKeyboard(it) }
                binding2?.stickerButton?.background = ContextCompat.getDrawable(
                    requireContext(),
                    DrawableIds.transparent
                )
            }
            // The sticker's stickerUrl is queued, and postComment sends it as imageKey with
            // isSticker "1".
            attachmentUrls.add(sticker.stickerUrl())
        }
    }

    fun sendComment(message: String) {
        // A non-sticker attachment that already starts with http is sent as the key directly,
        // while a local path such as a camera file is uploaded first and posted from the upload
        // callback; stickers and text-only or gif comments post at once.
        if (attachmentUrls.isNotEmpty() && attachmentType != "sticker") {
            if (attachmentUrls[0].toString().startsWith("http")) {
                uploadedImageKey = attachmentUrls[0].toString()
                postComment(message)
            } else {
                uploadImage(attachmentUrls[0].toString())
            }
        } else {
            postComment(message)
        }
    }

    fun postComment(message: String) {
        // Offline posting stops with a toast; otherwise progress stays up until onCommentPosted
        // hides it.
        if (isNotActive()) return
        if (!NetworkUtils.isConnected(requireContext())) {
            ToastHelper.show(
                requireContext(),
                getString(StringIds.recycler_internet_msg),
                1
            )
            return
        }
        showProgress()
        // Form fields sent to the post request: app version, country code, booth id, message,
        // anonymous "0" and the gif id.
        val bodyData = HashMap<String, String?>()
        bodyData["appVersion"] =
            DeviceInfo.getAppVersion(requireContext()).toString()
        bodyData["countryCode"] =
            DeviceInfo.getCountryCode(requireContext())
        bodyData["boothId"] = boothId.toString()
        bodyData["message"] = message
        bodyData["anonymous"] = "0"
        bodyData["gifId"] = gifId.get().toString()

        // A sticker sends its URL as imageKey, and another attachment sends uploadedImageKey when
        // it is set; with no attachments imageKey is sent empty.
        if (attachmentUrls.isNotEmpty()) {
            if (attachmentType == "sticker") {
                bodyData["imageKey"] = attachmentUrls[0]
            } else if (!TextUtils.isEmpty(uploadedImageKey)) {
                bodyData["imageKey"] = uploadedImageKey
            }
        } else if (attachmentUrls.size == 0) {
            bodyData["imageKey"] = ""
        }
        // attachmentType is not reset by resetComposer, so it is only trusted while an attachment
        // is still queued.
        if (attachmentUrls.isNotEmpty() && attachmentType == "sticker") {
            // "1" marks the comment as a sticker; otherwise the field is sent empty.
            bodyData["isSticker"] = "1"
        } else {
            bodyData["isSticker"] = ""
        }

        //hit api to send boothCommentReply
        val communityViewModel = communityViewModel()
        communityViewModel?.let {
            // The response is handled by onCommentPosted.
            it.postComment(bodyData)?.observe(
                this.viewLifecycleOwner,
                Observer { consumable -> onCommentPosted(consumable) })
        }
    }

    fun showEditor() {
        // Hides the gif search layout and brings back the comment field with focus.
        binding2?.sybeZaLayout?.visibility = View.GONE
        binding2?.commentLayout?.visibility = View.VISIBLE
        binding2?.commentInput?.requestFocus()
    }

    fun clearInput() {
        binding2?.commentInput?.setText("")
        binding2?.commentInput?.hint = getString(StringIds.community_write_comment)
        // messageText is also cleared, which disables send unless an attachment or gif remains.
        messageText.set("")
    }

    fun resetComposer() {
        // Clears text, gif and attachment state and previews, then restores the options row;
        // attachmentType is kept.
        clearInput()
        gifId.set("")
        attachmentUrls.clear()
        binding2?.attachmentsContainer?.removeAllViews()
        binding2?.attachmentsScroll?.visibility = View.GONE
        updateAttachmentViews()
    }

    override fun onBoothCommentDeleteRequested(commentPrivaRioModel: PrivaRioReplyModel) {
        if (isNotActive()) return
        // Asks for confirmation; only the button reported as "button_secondary_secondary" deletes
        // the comment.
        TapAlertFragment.newInstance(
            getString(StringIds.community_popup_delete),
            getString(StringIds.community_action_delete_confirm),
            getString(StringIds.community_no),
            getString(StringIds.community_yes),
        ) { whichButton: String, _: Bundle? ->
            if (whichButton == "button_secondary_secondary") {
                deleteComment(commentPrivaRioModel)
            }
        }.apply {
            isCancelable = true
            // Dismissing the dialog by tapping outside deletes nothing.
            show(childFragmentManager, "")
        }
    }

    private fun onShowInputClicked(v: View) {
        // Cancel in the gif panel returns to the comment editor.
        showEditor()
    }

    private fun onClearTextClicked(v: View) {
        // Clearing the search text triggers the trending reload through the search-text callback.
        binding2?.sybeZaInput?.text?.clear()

    }


    private fun onShowStickersClicked(v: View) {
        // The gif button opens the search layout and sets up its listeners.
        gifViewModel?.showSearch()?.set(true)
        setupInputListeners()
    }

    fun setupCameraButton() {
        // Only the camera button is set up here; updateAttachmentViews decides whether it is
        // visible.
        binding2?.cameraButton?.setOnClickListener { onCameraClicked(it) }
    }

    private fun onCameraClicked(v: View) {
        // Request code 1000 matches the check in onActivityResult.
        startActivityForResult(Intent(requireContext(), PrivaRioActivity::class.java), 1000)
    }

    fun setupShowStickers() {
        binding2?.gifButton?.setOnClickListener { onShowStickersClicked(it) }
    }

    /**
     * Creates the fragment with its arguments; onAttach reads "position" and "id" from them, and
     * onViewCreated reads an optional "rewards" parcelable.
     */
    companion object Factory {
        fun newInstance(bundle: Bundle): PrivaRioDetailsFragment {
            val privaRioReplyFragment = PrivaRioDetailsFragment()
            privaRioReplyFragment.arguments = bundle
            return privaRioReplyFragment
        }
    }

    /**
     * Closing the gif panel needs no handling here.
     */
    override fun onGifsClosed() {

    }

    override fun loadData() {
        // The first call either fetches the booth (position -1 or nothing cached) or reuses the
        // cached holder; every later call fetches the comment page given by currentPage.
        if (initialLoad) {
            initialLoad = false
            if (position == -1) {
                fetchPrivaRio()
            } else {
                // A cached holder is reused, so counts and state stay shared with the screen that
                // cached it.
                val model = ModelCache.get(position)
                if (model is PrivaRioStateHolder) {
                    // If the holder is null, the missing model for this position is logged.
                    privaRioModel = model as PrivaRioStateHolder?
                    privaRioModel?.let {
                        it.commentsModel()?.setListener(this)
                        privaRioModel?.activeState()?.set(true)
                        privaRioModel?.activeState()?.notifyChange()
                        it.addListener(this)
                        addItem(PrivaRioItemModel(it, this))
                        enableCommentForm()
                    } ?: Logger.exception(
                        "PBDetailsFragmentV2",
                        "privaRioModel",
                        Exception("privaRioModel for identifier $position is NULL")
                    )
                    // Runs again with initialLoad already false, so this call loads the first
                    // comment page.
                    loadData()
                } else {
                    fetchPrivaRio()
                }
            }
        } else {
            // Offline, the no-internet state is shown and no page request is made.
            if (!NetworkUtils.isConnected(context)) {
                showNoInternet()
                return
            }
            showLoading()
            val communityViewModel = communityViewModel()
            communityViewModel?.let {
                it.loadComments(boothId.toString(), currentPage().toString())?.observe(
                    this.viewLifecycleOwner,
                    Observer { consumable -> onCommentsLoaded(consumable) })
            }
        }
    }

    override fun onStickerSelected(sticker: ParentTownStickers) {
        // Taps in the sticker grid go through addSticker, which ignores them while another
        // attachment is shown.
        addSticker(sticker)
    }

}
