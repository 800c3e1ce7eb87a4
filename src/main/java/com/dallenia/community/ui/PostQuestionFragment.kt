/*
 * Runs the screen for writing a new community question or editing an existing one, with an
 * optional image, GIF or embedded-link attachment. Arguments read in onAttach decide edit mode and
 * which feed goes to an activity-scoped LinkPreviewModel. That model's observable fields and
 * one-shot events then drive the view: hints, tooltips, hashtag suggestions, GIF paging, link
 * previews and the attachment layout. The shared integer attachmentType is set to 1 for images, 2
 * for GIFs and 3 for embedded links, and is reset to 0 when an attachment is dropped; most click
 * handlers and result callbacks read or reset it. Posting runs validateAndPost, then
 * uploadImagesAndPost when images exist, then submitQuestion. submitQuestion sends a field map
 * through CommunityViewModel2, stores or updates the resulting row in FeedItemStore, records
 * analytics and finishes the host activity.
 */
package com.dallenia.community.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProvider
import app.common.AppUtils as AppInfo
import app.base3.BaseFragment
import app.ui.binding4.LinkPreviewBinding as PreviewLinkBinding
import app.ui.binding4.ScreenLayoutBinding
import com.bumptech.glide.Glide
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.snackbar.Snackbar
import com.alrato.data.Result
import com.dallenia.community.data.dtos.HashTag
import com.dallenia.community.data.dtos.PreviewLinkData
import com.dallenia.community.data.models.feed.ArticleFeed
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.models.feed.VideoFeed
import com.dallenia.community.data.dtos.feed.VideoFeed as VideoFeedDto
import com.dallenia.community.data.models.Topic
import app.community.callback.SybeZaListener as GifInteractionListener
import com.dallenia.community.utils.CommunityCardEventData
import app.community.rows.ArticleFeedModel
import app.community.rows.CommunityVideoRowModel
import app.community.rows.PostStateModel
import com.dallenia.community.viewholders.PreviewUrlModel
import app.community.rows.AlraToRow
import extensions.appNavigator
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.profile.data.dtos.UserSettings
import com.dallenia.utils.network.Rewards
import app.ids.CommunityAnalytics
import community.R
import app.community.ui.CardEventMapper
import extensions.applySoftInputMode
import extensions.closeKeyboard
import extensions.dimenPx
import extensions.hide
import extensions.show
import app.network.MoshiProvider
import app.log.Logger as LogUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import posting.PostEvents
import posting.PostHints
import community.post.PostFormValidator as PostValidator
import app.landing.LinkPreviewModel
import postquestion.LinkPreviewModelFactory
import app.prefs.TickledPrefs
import resource.Resource.Error
import resource.Resource.Failure as FailureState
import resource.Resource.Success as SuccessState
import app.widget.cache.ModelCache as FeedItemStore
import app.constants.GifViewModel as TenorClient
import app.constants.GifConfig as TenorConfig
import tooltips.showTooltip
import callback.LoadCallback
import app.common2.ConsumableValue as Event
import app.common2.ImagePreparer as ImageKeyGenerator
import app.common2.ImageUploader
import helpers.AppRatingHelper as InAppReviewManager
import app.common2.NetworkUtils as NetworkUtil
import app.common2.SnackbarHelper
import app.common2.ToastHelper
import helpers.TooltipPrefs
import app.community.repository.CommunityViewModel2

/**
 * Implements both bottom-sheet listener interfaces, so EmbedUrlBottomSheet and
 * OptionalDetailsBottomSheet report back through onUrlEntered, onOptionSelected, onSheetClosed and
 * onStopped; every view click goes through the single onClick below.
 */
class PostQuestionFragment : BaseFragment(), View.OnClickListener,
    EmbedUrlBottomSheet.EmbedUrlListener, OptionalDetailsBottomSheet.OptionListener {
    private lateinit var binding: ScreenLayoutBinding
    /**
     * Activity-scoped form state assigned in onCreateView; nearly every method reads or writes its
     * observable fields, and each access is null-checked because the field starts null.
     */
    private var viewModel: LinkPreviewModel? = null
    /**
     * Activity-scoped repository model used for hashtag searches, trending hashtags and URL
     * previews; submitQuestion obtains a separate fragment-scoped instance for the post request
     * itself.
     */
    private var dataViewModel: CommunityViewModel2? = null
    /**
     * Existing post taken from FeedItemStore in edit mode, otherwise null; it reaches
     * LinkPreviewModelFactory only when that factory first builds the model.
     */
    private var feed: ParentFeed? = null
    /**
     * FeedItemStore id of the post being edited; -1 means a new post, and submitQuestion uses the
     * same test to choose between updating the stored row and adding a new one.
     */
    private var identifier: Int = -1
    private var isEditMode = false
    private var selectedTopic: Topic? = null
    /**
     * Either "expert_post" or "normal_post", derived in onAttach; passed to the model factory and
     * again to updatePostType after a successful submit.
     */
    private var postType: String? = null
    private var isExpertQuestion = false
    /**
     * Holds the last tooltip opened by the change-topic or add-image helpers, so the next tooltip
     * can close it first.
     */
    private var tooltip: ViewTooltip.TooltipView? = null
    /**
     * Assigned in initTenorClient only when the configuration builder returns non-null;
     * loadTrendingGifs and searchGifs call it directly.
     */
    private lateinit var tenorClient: TenorClient
    /**
     * Kept in a field so the retry action created in fetchUrlPreview can dismiss the snackbar that
     * launched it.
     */
    var snackbar: Snackbar? = null
    /**
     * Created lazily on first show and reused by both the upload and the submit steps.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Used only to debounce the GIF search through searchRunnable.
     */
    private val handler = Handler()

    // Searches gifs for the text currently typed in the gif search field
    private val searchRunnable = Runnable {
        viewModel?.sybeZaText?.get()?.let { searchText ->
            viewModel?.resetGifList()
            searchGifs(searchText)
        }
    }

    /**
     * Filled from ImageKeyGenerator.prepareImages in uploadImagesAndPost; getImagesJson later
     * serialises these entries into the imageKeys field of the request.
     */
    private var imageUrls: ArrayList<String> = ArrayList()
    private var imageKeys: ArrayList<String> = ArrayList()

    companion object {
        // Pass -1 as identifier for a new post; any other value is looked up in FeedItemStore in
        // onAttach and switches the screen into edit mode.
        fun newInstance(identifier: Int, selectedTopic: Topic?): PostQuestionFragment {
            val postQuestionFragment = PostQuestionFragment()
            val bundle = Bundle()
            bundle.putInt("extra_identifier", identifier)
            bundle.putParcelable("selected_topic", selectedTopic)
            postQuestionFragment.arguments = bundle
            return postQuestionFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_post_question,
            container,
            false
        )
        // Both providers use the activity as owner, so the same instances are shared with other
        // fragments of that activity and survive this view being recreated.
        dataViewModel = ViewModelProvider(requireActivity()).get(CommunityViewModel2::class.java)
        // With an activity-scoped provider, the factory runs only when the activity has no
        // LinkPreviewModel yet; otherwise the existing model is returned and the arguments built
        // here are ignored. The host activity must implement GifInteractionListener or the cast
        // throws.
        viewModel = ViewModelProvider(
            requireActivity(),
            LinkPreviewModelFactory(
                feed,
                requireContext(),
                postType,
                Glide.with(this),
                requireActivity() as GifInteractionListener
            )
        ).get(LinkPreviewModel::class.java)

        // The view model is bound before the helper calls below, because several of them write
        // hints and texts that the data-bound layout would otherwise overwrite on the next binding
        // pass.
        binding.setViewModel(viewModel)
        binding.executePendingBindings()

        // The order matters only in that these calls run after viewModel is set; each returns at
        // once if it is null.
        setupTextWatcher()
        updateHint()
        refreshViewModel()
        initTenorClient()
        setupClickListeners()
        observeViewModelFields()
        observeFeedData()
        observeAnonymousFlag()
        updateHelperTexts()
        // All of these views route to onClick, which dispatches on the view id.
        binding.embedAdd.setOnClickListener(this)
        binding.addEmbedUrl.setOnClickListener(this)
        binding.gifAdd.setOnClickListener(this)
        binding.addGif.setOnClickListener(this)
        binding.imgAdd.setOnClickListener(this)
        binding.addImage.setOnClickListener(this)
        binding.lytMoreDetails.setOnClickListener(this)
        binding.txtSimilarQue.setOnClickListener(this)
        binding.lytSubTitle.setOnClickListener(this)
        binding.txtChangeTopic.setOnClickListener(this)
        binding.lytNsfw.setOnClickListener(this)
        binding.btnPost.setOnClickListener(this)
        binding.linkPreview.imgClose.setOnClickListener(this)
        // Loads the raw progress animation into the inline progress image through Glide, tied to
        // this fragment's lifecycle.
        Glide.with(this)
            .load(R.raw.progress)
            .into(binding.imgProgress)
        // The initial label follows the model's isAnonymous flag, which may already be true if the
        // activity-scoped model outlived an earlier view.
        updateAnonymousLabel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)
        // Called here and again in every onResume; each call adds another callback, and all of
        // them set the same visibility from showHashTags.
        observeHashTagVisibility()
        setupToolbar()
        applySoftInputMode()
        // Trending hashtags load once per view; each success appends chip views to
        // lytHashtagsRecycler.
        loadTrendingHashTags()
        setupHashTagButton()
        updateSubtitleVisibility()
    }

    override fun onResume() {
        super.onResume()
        // Screen-view analytics fire on every resume, choosing the expert event when the model's
        // questionType is "expert_qna".
        observeHashTagVisibility()
        if (viewModel?.questionType?.get() == "expert_qna") {
            PostEvents.trackExpertScreenView(PostQuestionFragment::class.java.simpleName)
        } else {
            CommunityAnalytics.openPostCompose(PostQuestionFragment::class.java.simpleName)
        }
    }

    override fun onDestroyView() {
        // Drops a pending debounced search so it cannot run after the view is gone, when
        // viewLifecycleOwner, which searchGifs needs, is no longer available.
        handler.removeCallbacks(searchRunnable)
        super.onDestroyView()
    }

    private fun observeAnonymousFlag() {
        // Shows the anonymous-posting warning the first time the user ever turns anonymous on; the
        // flag is stored before the dialog opens, so the dialog is shown at most once per install,
        // even if it is dismissed abnormally.
        viewModel?.isAnonymous?.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if (((sender as ObservableBoolean).get())) {
                        if (!TickledPrefs.isPostAnonymousWarnShown(requireContext())) {
                            TickledPrefs.setPostAnonymousWarnShown(requireContext(), true)
                            val dialogFragment = AnonymousWarnDialog.create()
                            // Not cancelable, so the user must dismiss it through the dialog's own
                            // controls.
                            dialogFragment.isCancelable = false
                            dialogFragment.show(childFragmentManager, "")
                        }
                    }
                }
            }
        )
    }

    private fun observeViewModelFields() {
        viewModel?.showTopicTooltip?.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The change-topic tooltip appears when the model raises showTopicTooltip and it
                // has not been shown before; showChangeTopicTooltip records that it was shown.
                if (((sender as ObservableBoolean).get()) && !TooltipPrefs.isChangeTopicTooltipShown(requireContext())) {
                    showChangeTopicTooltip()
                }
            }
        })

        viewModel?.message?.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val content = (sender as ObservableField<String>).get()
                // Fires only when the text length is exactly 10, for example on the tenth
                // character typed; pasting past 10 in one step skips it.
                if (content?.length == 10) {
                    if (!TooltipPrefs.isAddImageTooltipShown(requireContext())) {
                        showAddImageTooltip()
                        TooltipPrefs.setAddImageTooltipShown(requireContext())
                    }
                }
            }
        })

        viewModel?.images?.addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableList<String>>() {
            // Each insertion into the model's images list adds one preview view for the item at
            // positionStart, so callers add images one at a time, as populateFromFeed does with
            // forEach.
            override fun onItemRangeInserted(sender: ObservableList<String>, positionStart: Int, itemCount: Int) {
                // The NSFW hint appears on the first image insertion ever and is then remembered
                // in TooltipPrefs.
                if (!TooltipPrefs.isNsfwTooltipShown(requireContext())) {
                    showNsfwTooltip()
                    TooltipPrefs.setNsfwTooltipShown(requireContext())
                }
                LinkPreviewModel.addImageView(
                    requireContext(),
                    viewModel?.images!![positionStart],
                    binding.imgContainer,
                    viewModel
                )
                // true forces the attachment area open instead of toggling it; see
                // updateFormVisibility.
                updateFormVisibility(true)
            }

            override fun onItemRangeRemoved(sender: ObservableList<String>, positionStart: Int, itemCount: Int) {
                // Removes the matching child view only when it exists, so a removal with no drawn
                // view does not throw.
                if (binding.imgContainer.childCount > positionStart) binding.imgContainer.removeViewAt(positionStart)
                // When the last image goes, the attachment type and the extra bottom margin return
                // to 0 so the form shows no attachment.
                if (viewModel?.images?.isEmpty() == true) {
                    viewModel?.attachmentType?.set(0)
                    viewModel?.bottomMargin?.set(0)
                }
            }

            // Changes, moves and whole-list resets are ignored; only insertions and removals
            // update the image container.
            override fun onItemRangeChanged(sender: ObservableList<String>, positionStart: Int, itemCount: Int) {}
            override fun onChanged(sender: ObservableList<String>) {}
            override fun onItemRangeMoved(sender: ObservableList<String>, fromPosition: Int, toPosition: Int, itemCount: Int) {}
        })
    }

    private fun observeHashTagVisibility() {
        // Mirrors the model's showHashTags flag onto the hashtag row: VISIBLE when true, GONE
        // otherwise.
        viewModel?.showHashTags?.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if ((viewModel?.showHashTags?.get()) == true) {
                    binding.lytHashtagsRecycler.visibility = View.VISIBLE
                } else {
                    binding.lytHashtagsRecycler.visibility = View.GONE
                }
            }
        })
    }

    private fun initTenorClient() {
        // Asks for 20 GIFs per page in the user's stored language with a minimal content filter
        // and stickers off.
        val configuration = TenorConfig.Builder().setApiKey("YOUR_TENOR_API_KEY")
            .setLocale(TickledPrefs.getUserLanguage(getFragmentContext()))
            .setContentFilter("minimal").setMediaFilter("all").setStickers("off")
            .setLimit(20).build()
        // If build() returns null, tenorClient stays unassigned.
        configuration?.let {
            tenorClient = TenorClient.create(it)
        }
    }

    /**
     * Runs before onCreateView, so feed, isEditMode and postType are already set when
     * LinkPreviewModelFactory receives them. The stored entry must be a PostStateModel, or the
     * cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Screen 9 opens from links too, before any community list made the cache the new post is kept in.
        FeedItemStore.ensureCache()
        readArguments()
        if (identifier != -1) {
            feed = (FeedItemStore.getModel(identifier) as PostStateModel).feed ?: ParentFeed()
            isEditMode = true
        }
        // Expert mode comes only from the is_expert_question argument; without it the post type is
        // normal_post.
        postType = if (isExpertQuestion) "expert_post" else "normal_post"
    }

    /**
     * The title hint depends on the model's questionType and placeholderIndex; setupTextWatcher
     * restores it whenever the message field is emptied.
     */
    private fun updatePlaceholder() {
        val title = viewModel?.questionType?.get()
        val placeHolder = PostHints.getTitleHint(requireContext(), title, viewModel?.placeholderIndex)
        binding.message.hint = placeHolder
    }

    private fun updateHelperTexts() {
        // Both the submission hint and the expert guidelines text are chosen by questionType, so
        // they are refreshed only when this method is called.
        viewModel?.let { viewModel ->
            binding.topicSubmissionHint.text =
                PostHints.getSubmissionHint(requireContext(), viewModel.questionType.get())
            binding.expertGuidelines.text =
                PostHints.getExpertGuidelines(requireContext(), viewModel.questionType.get())
        }
    }

    private fun updateAnonymousLabel() {
        // Shows the anonymous label when posting anonymously, otherwise the user's stored full
        // name; a null model counts as not anonymous.
        val isChecked = viewModel?.isAnonymous?.get() ?: false
        if (isChecked) {
            binding.txtAnonymous.text = getString(R.string.community_label_anonymous)
        } else {
            binding.txtAnonymous.text = TickledPrefs.getUserFullName(requireContext())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // Request 746 returns a picked topic as a ParentTownGroup, which is converted to a
            // Topic and pushed into both this fragment and the model before the model refreshes
            // its topic.
            if (requestCode == 746) {
                val topic = data.extras?.getParcelable<ParentTownGroup>("selected_topic")
                if (topic != null) {
                    val newTopic = Topic(topic.id, topic.name, topic.image)
                    selectedTopic = newTopic
                    viewModel?.selectedTopic = newTopic
                    // Changing Topic
                    refreshViewModel()
                }
            } else viewModel?.let {
                if (data.extras?.containsKey("path") == true) {
                    binding.lytMedia.tag = "image"
                    it.attachmentType.set(1)
                    it.images.add(data.getStringExtra("path"))
                    // The NSFW toggle appears once an image is attached.
                    it.nsfwVisibility.set(View.VISIBLE)
                } else if (it.images.size == 0) {
                    it.attachmentType.set(0)
                }
            }
        } else {
            // With no result data, for example a cancelled picker, the attachment state is reset
            // only if nothing is attached. The 1 set by openPrivaRio is undone.
            if (viewModel?.images?.size == 0) {
                viewModel?.attachmentType?.set(0)
            }
        }
    }

    private fun readArguments() {
        // With no arguments, all three fields keep their defaults: identifier -1, not expert, no
        // topic.
        arguments?.let {
            identifier = it.getInt("extra_identifier")
            isExpertQuestion = it.getBoolean("is_expert_question")
            selectedTopic = it.getParcelable("selected_topic")
        }
    }

    private fun setupClickListeners() {
        viewModel?.let { viewModel ->
            binding.imgAttachment.visibility = View.VISIBLE
            viewModel.gifLayoutVisibility.set(View.VISIBLE)
            binding.etSearch.requestFocus()
            if (binding.imgAttachment.visibility == View.VISIBLE) {
                binding.imgAttachment.visibility = View.GONE
                viewModel.gifLayoutVisibility.set(View.GONE)
            }
            // Cancel drops the attachment type to 0 and hides the attachment row and GIF layout;
            // it leaves the images list untouched.
            binding.txtCancel.setOnClickListener { onCancelAttachmentClick(viewModel, this, it) }
            // Clearing the GIF search text changes sybeZaText, which schedules a new search
            // through the debounce below.
            binding.ivClear.setOnClickListener { binding.etSearch.text?.clear() }
            viewModel.sybeZaText.addOnPropertyChangedCallback(object :
                Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // Debounce: each change cancels the pending search and schedules a new one 500
                    // ms later, so typing "cats" quickly triggers a single search for "cats" 500
                    // ms after the last key.
                    handler.removeCallbacks(searchRunnable)
                    handler.postDelayed(searchRunnable, 500)
                }
            })
        }
    }

    private fun searchHashTags(searchText: String?) {
        // An empty query and an offline device both return without a request and without any
        // message to the user.
        if (searchText != null && TextUtils.isEmpty(searchText)) return
        if (!NetworkUtil.isNetworkConnected(requireContext())) return
        dataViewModel?.getHashTagDetails(searchText!!)?.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                when (it) {
                    is SuccessState -> {
                        val response = it.data.data
                        if (response != null) {
                            val hashTags = response.hashTags
                            // An empty or missing result keeps the previous suggestions rather
                            // than clearing them.
                            if (!hashTags.isNullOrEmpty()) {
                                viewModel?.suggestedHashTags?.clear()
                                viewModel?.suggestedHashTags?.addAll(hashTags)
                            }
                        }
                    }
                    is Error -> {
                        LogUtils.i("PostQuestionsFragment", it.data?.message)
                    }
                    is FailureState -> {
                        LogUtils.e(
                            "PostQuestionsFragment",
                            "Failure while fetching suggested hashtags",
                            it.throwable
                        )
                    }
                }
            }
        }
    }

    /**
     * Shared by the cancel button and onGifSelected; it only hides views and leaves the attachment
     * type as the caller set it.
     */
    private fun hideHashTagSuggestions() {
        // Hidden, matching the hidden attachment row.
        binding.imgAttachment.visibility = View.GONE
        viewModel?.gifLayoutVisibility?.set(View.GONE)
    }

    /**
     * Fetches a preview for an embedded URL. It is reached through embedUrlEvent, set by
     * onUrlEntered, setEmbedUrl and the error paths below; an empty URL or no network returns
     * silently.
     */
    private fun fetchUrlPreview(url: String?) {
        if (url != null && TextUtils.isEmpty(url)) return
        if (!NetworkUtil.isNetworkConnected(requireContext())) return
        dataViewModel?.getParentTownPreviewUrl(url!!)?.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                when (it) {
                    is SuccessState -> {
                        viewModel?.let { vm ->
                            vm.fetchedUrls.add(url)
                            // While editing an existing post, the close button on the preview is
                            // hidden, so the link cannot be removed.
                            if (vm.isEditing.get()) {
                                binding.linkPreview.imgClose.visibility = View.GONE
                            }
                            vm.previewVisibility.set(View.VISIBLE)
                            val preview = it.data.data
                            if (preview != null) {
                                // The preview data is stored as JSON text because submitQuestion
                                // sends it as the link_data string field.
                                vm.linkData.set(
                                    MoshiProvider.getMoshi().adapter(PreviewLinkData::class.java)
                                        .toJson(preview.previewLinkData)
                                )
                                vm.linkType.set(preview.type)
                                vm.previewUrlModel = PreviewUrlModel(preview)
                                vm.bottomMargin.set(90)
                                // The preview view is bound by looking up its existing data
                                // binding; if previewView has none, no model is set on it.
                                DataBindingUtil.findBinding<PreviewLinkBinding>(vm.previewView)
                                    ?.setPreviewModel(vm.previewUrlModel)
                                vm.attachmentKind = "embedUrl"
                                // Type 3 marks an embed; the embed buttons are hidden so only one
                                // link can be attached, and the layout is forced open.
                                vm.attachmentType.set(3)
                                binding.embedAdd.visibility = View.GONE
                                binding.addEmbedUrl.visibility = View.GONE
                                updateFormVisibility(true)
                            } else {
                                // A successful response with no body leaves no attachment.
                                vm.attachmentKind = ""
                                vm.attachmentType.set(0)
                            }
                        }
                    }
                    is Error -> {
                        viewModel?.let { vm ->
                            vm.previewRetryCount = 0
                            vm.embedUrlEvent.setValue(Event(""))
                            vm.attachmentKind = ""
                            vm.attachmentType.set(0)
                        }
                        val message = it.data?.message
                        val errorMessage = if (TextUtils.isEmpty(message))
                            getString(R.string.recycler_something_went_wrong) else message
                        ToastHelper.show(requireContext(), errorMessage, 2)
                        LogUtils.i("PostQuestionsFragment", it.data?.message)
                    }
                    is FailureState -> {
                        LogUtils.e("PostQuestionsFragment", "Failure while fetching url preview", it.throwable)
                        viewModel?.let { vm ->
                            val retryCount = vm.previewRetryCount
                            if (retryCount < 2) {
                                snackbar = SnackbarHelper.createRetrySnackbarWithMessage(
                                    R.string.recycler_something_went_wrong,
                                    binding.root
                                ) {
                                    // The retry raises the count captured when the snackbar was
                                    // built, calls this method again with the same URL, then
                                    // dismisses the snackbar.
                                    viewModel?.previewRetryCount = retryCount + 1
                                    fetchUrlPreview(url)
                                    snackbar?.dismiss()
                                }
                                snackbar?.show()
                            } else {
                                viewModel?.let { current ->
                                    current.previewRetryCount = 0
                                    current.embedUrlEvent.setValue(Event(""))
                                    current.attachmentKind = ""
                                    current.attachmentType.set(0)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateSubtitleVisibility() {
        // The anonymous-posting setting is stored as JSON; when it is missing or empty, the
        // subtitle keeps its layout visibility.
        val stringUserSettings = TickledPrefs.getAnonymousPostConfig(requireContext())
        val userSettings = if (stringUserSettings != null && stringUserSettings.isNotEmpty())
            MoshiProvider.getMoshi().adapter(UserSettings::class.java).fromJson(stringUserSettings) else null
        userSettings?.let { us ->
            if (viewModel?.isEditing?.get() == true) {
                binding.lytSubTitle.hide()
            } else if (us.anonymous?.postQuestion?.enabled == true) {
                binding.lytSubTitle.show()
            } else {
                binding.lytSubTitle.hide()
            }
        }
    }

    /**
     * Uploads the attached images and calls submitQuestion only after the upload succeeds;
     * failures dismiss the progress dialog and show a generic toast.
     */
    private fun uploadImagesAndPost(topic: Topic?) {
        if (!NetworkUtil.isNetworkConnected(requireContext())) {
            ToastHelper.show(requireContext(), getString(R.string.recycler_internet_msg), 1)
            return
        }
        showProgressDialog()
        val images = viewModel?.images
        // Throws if the model is null; callers reach this only after checking the model's images.
        val list = ArrayList(images!!)
        // prepareImages yields two parallel lists; both are copied into fields so the upload call
        // and getImagesJson see the same entries.
        val pair = ImageKeyGenerator.prepareImages(requireContext(), list)
        imageUrls = ArrayList(pair.pendingPages)
        imageKeys = ArrayList(pair.trackedPages)
        ImageUploader.upload(requireContext(),
            imageKeys,
            imageUrls,
            object : LoadCallback {
                override fun onError(exception: Exception) {
                    dismissProgressDialog()
                    LogUtils.d(
                        "PostQuestionsFragment",
                        "UploadWithTransferUtility: Image Upload Failed!"
                    )
                    LogUtils.e(
                        "PostQuestionsFragment",
                        "UploadWithTransferUtility",
                        exception
                    )
                    ToastHelper.show(requireContext(), getString(R.string.recycler_something_went_wrong), 2)
                }

                override fun onSuccess() {
                    // The progress dialog stays up here; submitQuestion shows it again and
                    // dismisses it when the post request finishes.
                    submitQuestion(topic)
                }
            })
    }

    /**
     * Sets type 1 before launching the picker. If the picker returns with no path or no data,
     * onActivityResult drops the type back to 0 when no images exist.
     */
    private fun openPrivaRio() {
        viewModel?.let {
            it.attachmentType.set(1)
            // The picker is started from the host activity with request code 1000, and the host
            // must be a PostQuestionActivityV2 for the cast to succeed.
            appNavigator()?.getNavigationIntent(22)?.let { intent ->
                (requireActivity() as PostQuestionActivityV2).startActivityForResult(intent, 1000)
            }
        }
    }

    /**
     * Builds the request fields from the model and posts them. Passing a null topic omits groupId,
     * which is how edit mode avoids sending a topic change.
     */
    private fun submitQuestion(topic: Topic?) {
        if (!NetworkUtil.isNetworkConnected(requireContext())) {
            dismissProgressDialog()
            ToastHelper.show(requireContext(), getString(R.string.recycler_internet_msg), 1)
            return
        }
        viewModel?.let { answerFullModel ->
            answerFullModel.calculateHashTagCount()
            answerFullModel.detectUrl()
            val data = HashMap<String, String>()
            data["appVersion"] = AppInfo.getVersionCode(requireContext()).toString()
            val title = answerFullModel.title.get()?.trim() ?: ""
            data["title"] = title
            val message = answerFullModel.message.get()?.trim() ?: ""
            data["message"] = message
            // Analytics fall back to "n/a" when there is no topic; for a topic without a name,
            // only the name is "n/a".
            var groupId = "n/a"
            var groupName = "n/a"
            if (topic != null) {
                groupId = topic.id.toString()
                groupName = topic.name ?: "n/a"
                data["groupId"] = groupId
            }
            // Booleans are sent as "1" or "0" strings, since the request map holds only strings.
            data["anonymous"] = (if (answerFullModel.isAnonymous.get()) 1 else 0).toString()
            data["nsfw"] = (if (answerFullModel.isNsfw.get()) 1 else 0).toString()
            if (!TextUtils.isEmpty(answerFullModel.linkData.get())) {
                data["link_data"] = answerFullModel.linkData.get().orEmpty()
            }

            if (!TextUtils.isEmpty(answerFullModel.linkType.get())) {
                data["type"] = answerFullModel.linkType.get().orEmpty()
            }

            if (!TextUtils.isEmpty(answerFullModel.questionType.get())) {
                data["post_type"] = answerFullModel.questionType.get().orEmpty()
            }

            // questionId is sent when the model's feed has a topic, which is the case when editing
            // an existing post.
            if (answerFullModel.feed?.topic != null && !TextUtils.isEmpty(
                    answerFullModel.feed?.topic?.id.toString()
                )
            ) {
                data["questionId"] = answerFullModel.feed?.topic?.id.toString()
            }

            if (answerFullModel.images.isNotEmpty()) {
                // A GIF sends its id and always nsfw "0"; images send the JSON built from
                // imageUrls and the current NSFW flag, overwriting the value set above.
                if (answerFullModel.attachmentKind == "gif") {
                    data["gifId"] = answerFullModel.gifId.get().orEmpty()
                    data["nsfw"] = "0"
                } else {
                    data["imageKeys"] = getImagesJson()
                    data["nsfw"] = (if (answerFullModel.isNsfw.get()) 1 else 0).toString()
                }
            }

            showProgressDialog()
            requireActivity().runOnUiThread {
                // This provider is scoped to the fragment, so it is a different
                // CommunityViewModel2 instance from dataViewModel. The first argument tells
                // syncPostData whether the model carries an existing feed.
                ViewModelProvider(this).get(CommunityViewModel2::class.java)
                    .syncPostData(answerFullModel.feed != null, data)
                    .observe(viewLifecycleOwner) {
                        // A result that arrives after the fragment detaches is ignored, so nothing
                        // touches the context or finishes the activity.
                        if (isFragmentDetached()) return@observe
                        dismissProgressDialog()
                        when (it) {
                            is SuccessState -> {
                                val response = it.data
                                answerFullModel.updatePostType(postType)
                                InAppReviewManager.trackEngagement(requireContext())

                                // Returned rewards are cached as JSON under "tickled_rewards" and
                                // are also passed to PostDetailsActivity for a new post.
                                val savedRewards = response.rewardUpdate
                                if (savedRewards != null) {
                                    val rewardCache = MoshiProvider.getMoshi()
                                        .adapter(Rewards::class.java)
                                        .toJson(savedRewards.rewards)
                                    TickledPrefs.getPrefs(requireContext())
                                        .edit()
                                        .putString("tickled_rewards", rewardCache)
                                        .apply()
                                }
                                // The first fragment in the activity's manager becomes the owner
                                // handed to the new row model.
                                val aqFragment =
                                    requireActivity().supportFragmentManager.fragments[0]

                                val modeType: String
                                if (identifier != -1) {
                                    // Edit Mode
                                    val postStateHolder =
                                        FeedItemStore.getModel(identifier) as PostStateModel
                                    // In edit mode the stored row gets the server's feed, and
                                    // updated is flipped rather than set, so its value always
                                    // changes and observers of that field are notified.
                                    postStateHolder.feed = response.feed
                                    val isToggled = postStateHolder.updated.get()
                                    postStateHolder.updated.set(!isToggled)
                                    modeType = "edit"
                                } else {
                                    // Posting
                                    val position = FeedItemStore.nextId()
                                    when (response.feed?.type) {
                                        "video" -> {
                                            FeedItemStore.addModel(CommunityVideoRowModel(
                                                aqFragment,
                                                position,
                                                response.feed as VideoFeed,
                                                "post_details"
                                            ))
                                        }
                                        "article" -> {
                                            FeedItemStore.addModel(ArticleFeedModel(
                                                aqFragment,
                                                position,
                                                response.feed as ArticleFeed,
                                                "post_details"
                                            ))
                                        }
                                        else -> {
                                            FeedItemStore.addModel(PostStateModel(
                                                aqFragment,
                                                position,
                                                response.feed,
                                                "post_details"
                                            ))
                                        }
                                    }
                                    val activityExtraBundle = Bundle()
                                    activityExtraBundle.putInt("position", position)
                                    // The id extra is the returned topic's id, or 0 when the
                                    // response carries no topic.
                                    activityExtraBundle.putInt("id", response.feed?.topic?.id ?: 0)
                                    activityExtraBundle.putBoolean("is_from_simillar_question", false)
                                    activityExtraBundle.putBoolean("is_from_privario", false)
                                    activityExtraBundle.putBoolean("is_from_add_post", true)
                                    activityExtraBundle.putParcelable("rewards", savedRewards)
                                    startActivity(PostDetailsActivity.createIntent(
                                        requireContext(),
                                        activityExtraBundle
                                    ))
                                    modeType = "new"
                                }
                                // Analytics run only when the response includes a topic. mode is
                                // "edit" or "new" from the branch above, and attachment_type is
                                // the first returned image's type, or empty.
                                response.feed?.topic?.let { postTopic ->
                                    val questionId = postTopic.id
                                    val anonymous = answerFullModel.isAnonymous.get()
                                    val hashTagTotal = answerFullModel.hashTagCount.get()
                                    val hashtagData = HashMap<String, Any>()
                                    hashtagData["question_id"] = questionId
                                    hashtagData["is_anonymous"] = anonymous
                                    hashtagData["is_nsfw"] = answerFullModel.isNsfw.get()
                                    hashtagData["image_count"] = answerFullModel.images.size
                                    hashtagData["hashtag_count"] = hashTagTotal
                                    hashtagData["has_url"] = if (answerFullModel.hasUrl.get()) 1 else 0
                                    hashtagData["mode"] = modeType
                                    hashtagData["topic_id"] = groupId
                                    hashtagData["topic_name"] = groupName
                                    hashtagData["type"] = response.feed?.topic?.post_type ?: ""
                                    if (!response.feed?.topic?.images.isNullOrEmpty()) {
                                        hashtagData["attachment_type"] =
                                            response.feed?.topic?.images?.get(0)?.type ?: ""
                                    } else {
                                        hashtagData["attachment_type"] = ""
                                    }
                                    PostEvents.trackPostSubmitted(
                                        anonymous,
                                        answerFullModel.isNsfw.get(),
                                        groupId,
                                        groupName,
                                        answerFullModel.attachmentType.get()
                                    )
                                    val analyticsEventTracker = CommunityAnalytics
                                    analyticsEventTracker.trackPostQuestion(hashtagData)

                                    // Edit submissions also send card analytics when the fragment
                                    // was opened with community_event_card_key.
                                    if (isEditMode) {
                                        getCardEventData()?.let { cardData ->
                                            val eventData = CardEventMapper.buildAnalyticsMap(cardData)
                                            analyticsEventTracker.trackEditSubmit(eventData)
                                        }
                                    }
                                }
                                // RESULT_OK is set before finishing, so the caller can tell a post
                                // went through.
                                requireActivity().setResult(Activity.RESULT_OK)
                                requireActivity().finish()
                            }
                            is Error -> {
                                val error = it.data?.message
                                LogUtils.d("PostQuestionsFragment", "Error - ", error)
                                ToastHelper.show(requireContext(), error, 2)
                            }
                            is FailureState -> {
                                LogUtils.e("PostQuestionsFragment", "Failure - ", it.throwable)
                                ToastHelper.show(requireContext(), getString(
                                    R.string.recycler_something_went_wrong), 2)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Produces a JSON array of objects with one "image" entry per element of imageUrls, for
     * example [{"image":"a"},{"image":"b"}]; with no elements it returns "[]".
     */
    private fun getImagesJson(): String {
        val jsonArray = JSONArray()
        try {
            for (imageObj in imageUrls) {
                val jsonObject = JSONObject()
                jsonObject.put("image", imageObj)
                jsonArray.put(jsonObject)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonArray.toString()
    }

    /**
     * Dismisses only a dialog that exists and is showing, so extra calls on the error paths do
     * nothing.
     */
    private fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * The dialog is built once, non-cancelable, so the user cannot back out of a running upload or
     * post; it is never shown while detached or twice at once.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext())
            progressDialog!!.setCancelable(false)
            progressDialog?.setMessage(getString(R.string.activities_please_wait))
        }
        if (isFragmentDetached()) return
        if (progressDialog?.isShowing != true) progressDialog?.show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.post_question_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Home and close both hide the keyboard and go back; the info item opens the tips sheet
        // and, like any other item, falls through to the default handling.
        if (itemId != android.R.id.home && itemId != R.id.action_close) {
            if (itemId == R.id.action_info) {
                activity?.supportFragmentManager?.let {
                    QuestionTipSheet.newInstance().show(
                        it,
                        "QUESTION_TIP_BOTTOM_SHEET"
                    )
                }
            }
            return super.onOptionsItemSelected(item)
        }
        hideKeyPad(binding.root)
        activity?.onBackPressed()
        return true
    }

    private fun setupToolbar() {
        // The toolbar hides the up arrow, the home icon and the title; back navigation comes from
        // the menu items handled above.
        setSupportToolbar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(false)
            it.setDisplayShowHomeEnabled(false)
            it.title = ""
        }
    }

    private fun showChangeTopicTooltip() {
        // Keeps the tooltip reference so the add-image tooltip can close it, and records it as
        // shown so it never appears again.
        tooltip = binding.txtChangeTopic.showTooltip(
            R.color.accent,
            text = getString(R.string.community_tt_change_topic)
        )
        TooltipPrefs.setChangeTopicTooltipShown(requireContext())
    }

    private fun setupTextWatcher() {
        // Sets the initial hint before any text arrives.
        updatePlaceholder()

        binding.message.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The hint is cleared while the message has text and recomputed when it becomes
                // empty, because the placeholder can depend on the current question type.
                if (s == null || s.isEmpty()) updatePlaceholder() else {
                    binding.message.hint = ""
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Editing never allows a topic change; a new post opens topic selection only when the model's
     * title is non-null, and the result arrives as request 746 in onActivityResult.
     */
    private fun changeTopic() {
        viewModel?.let { viewModel ->
            closeKeyboard()
            if (isEditMode)
                ToastHelper.show(requireContext(), getString(R.string.community_change_topic_validation_msg), 2)
            else {
                PostEvents.trackChangeTopicClicked()
                if (viewModel.title.get() != null)
                    SelectTopicActivity.start(requireActivity(), identifier)
            }
        }
    }

    /**
     * Removes the link preview and the stored URL. The empty URL event goes back through
     * observeFeedData, where fetchUrlPreview returns at once. The attachment type is reset only
     * when no images remain.
     */
    private fun clearAttachment() {
        viewModel?.let { answerFullModel ->
            answerFullModel.previewUrlModel = null
            answerFullModel.linkData.set("")
            answerFullModel.linkType.set("")
            answerFullModel.embedUrlEvent.setValue(Event(""))
            answerFullModel.previewVisibility.set(View.GONE)
            if (answerFullModel.images.isEmpty()) answerFullModel.attachmentType.set(0)
            answerFullModel.previewVisibility.set(View.GONE)
            answerFullModel.bottomMargin.set(0)
        }
    }

    /**
     * Pushes a URL into embedUrlEvent so observeFeedData fetches its preview. With inFeedLayout
     * false, the URL comes from the model's feed when editing an article or a video; in other
     * cases nothing is pushed.
     */
    private fun setEmbedUrl(inFeedLayout: Boolean, url: String = "") {
        viewModel?.let { viewModel ->
            if (inFeedLayout) {
                viewModel.embedUrlEvent.setValue(Event(url))
            } else if (viewModel.feed?.type == "article" && viewModel.isEditing.get()) {
                if (viewModel.feed is ArticleFeed && (viewModel.feed as ArticleFeed).article != null) {
                    (viewModel.feed as ArticleFeed).article?.articleUrl?.let {
                        viewModel.embedUrlEvent.setValue(Event(it))
                    }
                }
            } else if (viewModel.feed?.type == "video" && viewModel.isEditing.get() &&
                viewModel.feed is VideoFeedDto && (viewModel.feed as VideoFeedDto).video != null
            ) {
                (viewModel.feed as VideoFeedDto).video?.url?.let {
                    viewModel.embedUrlEvent.setValue(Event(it))
                }
            }
        }
    }

    // Fills the form with the contents of an existing post
    private fun populateFromFeed(
        title: String?,
        message: String?,
        isNSFW: Boolean?,
        images: ArrayList<String>?,
        typeId: String?,
        topic: Topic?
    ) {
        // Runs when the model emits feedEvent. The title, message, images and NSFW flag are copied
        // in, the attachment kind is set from the first image and typeId, and the add-more and
        // NSFW controls are shown according to that kind.
        viewModel?.let { viewModel ->
            viewModel.title.set(title)
            viewModel.message.set(message)
            images?.let { images ->
                if (images.isNotEmpty()) {
                    viewModel.setAttachment(images[0], typeId)
                    images.forEach {
                        // Images are added one by one, so each insertion fires onItemRangeInserted
                        // and gets its own preview view.
                        viewModel.images.add(it)
                    }
                    viewModel.isNsfw.set(isNSFW ?: false)

                    when (viewModel.attachmentKind) {
                        "image" -> {
                            // Images allow more until maxImageCount is reached; GIFs and embeds
                            // never allow more and hide the NSFW toggle.
                            if (viewModel.images.size >= viewModel.maxImageCount)
                                viewModel.addMoreVisibility.set(View.GONE)
                            else viewModel.addMoreVisibility.set(View.VISIBLE)
                            viewModel.nsfwVisibility.set(View.VISIBLE)
                        }
                        "gif" -> {
                            viewModel.nsfwVisibility.set(View.GONE)
                            viewModel.addMoreVisibility.set(View.GONE)
                        }
                        "embedUrl" -> {
                            viewModel.addMoreVisibility.set(View.GONE)
                            viewModel.nsfwVisibility.set(View.GONE)
                        }
                    }
                }
            }
            updateAnonymousLabel()
            // The topic is set on the model before refreshTopic runs, so the refresh sees the
            // post's own topic; the form is then forced open.
            viewModel.selectedTopic = topic
            refreshViewModel()
            updateFormVisibility(true)
        }
    }

    // On CTA click
    private fun validateAndPost() {
        // An invalid form goes to validateForm and posts nothing. A valid one uploads images first
        // when there are any. Edit mode passes no topic, so the request omits groupId.
        viewModel?.let { answerFullModel ->
            val validator = PostValidator(getFragmentContext(), answerFullModel)
            if (validator.isFormValid()) {
                closeKeyboard()
                if (isEditMode) {
                    if (answerFullModel.images.size > 0) {
                        uploadImagesAndPost(null)
                    } else {
                        submitQuestion(null)
                    }
                } else {
                    if (answerFullModel.images.size > 0) {
                        uploadImagesAndPost(answerFullModel.selectedTopic)
                    } else {
                        submitQuestion(answerFullModel.selectedTopic)
                    }
                }
            } else validator.validateForm()
        }
    }

    /**
     * Toggles the attachment area for the current type unless isUrlPreview forces it open. For
     * type 1 or 2 with the area shown, a call without the flag hides it and drops the margin to 0;
     * the next call shows it again with margin 90. NSFW is shown only for type 1. Type 3 toggles
     * the link preview the same way. Other types change nothing.
     */
    private fun updateFormVisibility(isUrlPreview: Boolean = false) {
        viewModel?.let { viewModel ->
            val attachmentType = viewModel.attachmentType.get()
            when (attachmentType) {
                2, 1 -> {
                    if (binding.lytParent.visibility == View.GONE || isUrlPreview) {
                        binding.lytParent.visibility = View.VISIBLE
                        if (attachmentType == 2) binding.lytNsfw.visibility = View.GONE
                        else binding.lytNsfw.visibility = View.VISIBLE
                        binding.linkPreview.root.visibility = View.GONE
                        viewModel.bottomMargin.set(90)
                    } else {
                        binding.lytParent.visibility = View.GONE
                        binding.lytNsfw.visibility = View.GONE
                        binding.linkPreview.root.visibility = View.GONE
                        viewModel.bottomMargin.set(0)
                    }
                }
                3 -> {
                    if (binding.linkPreview.root.visibility == View.GONE || isUrlPreview) {
                        binding.lytParent.visibility = View.GONE
                        binding.lytNsfw.visibility = View.GONE
                        binding.linkPreview.root.visibility = View.VISIBLE
                        viewModel.bottomMargin.set(90)
                    } else {
                        binding.lytParent.visibility = View.GONE
                        binding.lytNsfw.visibility = View.GONE
                        binding.linkPreview.root.visibility = View.GONE
                        viewModel.bottomMargin.set(0)
                    }
                }
            }
        }
    }

    /**
     * Returns a copy of the card data passed in the arguments, or null when the key is absent.
     */
    private fun getCardEventData(): CommunityCardEventData? {
        arguments?.getParcelable<CommunityCardEventData>("community_event_card_key")?.let {
            return CommunityCardEventData(it.cardType, it.cardId, it.screenType, it.groupId, it.groupName)
        }
        return null
    }

    /**
     * Loads the next page of trending GIFs. It switches the model to trending mode and clears the
     * search cursor, so a later search starts from its first page. A loading row is shown until a
     * successful response removes it.
     */
    fun loadTrendingGifs() {
        viewModel?.let { viewModel ->
            viewModel.gifType = 0
            viewModel.searchNextPos = ""
            viewModel.gifAdapter?.showLoadingMore(-1)
            tenorClient.loadGifsPage(viewModel.trendingNextPos)
                ?.observe(viewLifecycleOwner) {
                    when (it) {
                        is SuccessState -> {
                            if (isFragmentDetached()) return@observe
                            val results = it.data.results
                            if (results != null) {
                                // The next cursor is stored as text and sent back on the following
                                // call to load the next page.
                                viewModel.trendingNextPos = it.data.next.toString()
                                if (results.isEmpty()) {
                                    LogUtils.w("PostQuestionsFragment", "Empty trending gif list")
                                }
                                if (results.isNotEmpty()) {
                                    it.data.results?.forEach { result ->
                                        this@PostQuestionFragment.viewModel!!.gifAdapter?.appendModel(
                                            AlraToRow(
                                                result,
                                                requireActivity() as GifInteractionListener,
                                                Glide.with(this)
                                            )
                                        )
                                        LogUtils.d("PostQuestionsFragment", "Trending Gif url :%s", result.url)
                                    }
                                }
                            }
                            // The loading row is removed only on success; error and failure
                            // responses leave it in place and only log.
                            viewModel.gifAdapter?.removeLoading()
                        }
                        is Error -> {
                            LogUtils.d("PostQuestionsFragment", "Error while fetching trending gif")
                        }
                        is FailureState -> {
                            LogUtils.e("PostQuestionsFragment", "Failure while fetching trending gif", it.throwable)
                        }
                    }
                }
        }
    }

    /**
     * Searches only when the adapter exists and is not already loading, so a search and a page
     * load never overlap. It switches to search mode and clears the trending cursor.
     */
    fun searchGifs(searchText: String) {
        viewModel?.let { viewModel ->
            if (viewModel.gifAdapter?.isLoading() == false) {
                viewModel.gifAdapter?.showLoadingMore(-1)
                viewModel.gifType = 1
                viewModel.trendingNextPos = ""
                tenorClient.searchGifs(searchText, viewModel.searchNextPos)
                    ?.observe(viewLifecycleOwner) {
                        when (it) {
                            is SuccessState -> {
                                if (isFragmentDetached()) return@observe
                                val results = it.data.results
                                if (results != null) {
                                    if (results.isEmpty()) {
                                        LogUtils.w("PostQuestionsFragment", "Empty search gif list")
                                        // When the search is empty and the adapter holds exactly
                                        // one model, the list is cleared and the model shows its
                                        // no-result state.
                                        if (viewModel.gifAdapter?.getModels()?.size == 1) {
                                            viewModel.gifAdapter?.clearModels()
                                            viewModel.showNoGifFound()
                                        }
                                    }
                                    if (results.isNotEmpty()) {
                                        // The search cursor advances only on a non-empty page.
                                        viewModel.searchNextPos = it.data.next.toString()
                                        for (result in results) {
                                            viewModel.gifAdapter?.appendModel(
                                                AlraToRow(
                                                    result,
                                                    requireActivity() as GifInteractionListener,
                                                    Glide.with(this)
                                                )
                                            )
                                            LogUtils.d("PostQuestionsFragment", "Search Gif url :%s", result.url)
                                        }
                                    }
                                }
                                viewModel.gifAdapter?.removeLoading()
                            }
                            is Error -> {
                                LogUtils.d("PostQuestionsFragment", "Error while searching gif")
                            }
                            is FailureState -> {
                                LogUtils.e("PostQuestionsFragment", "Failure while searching gif", it.throwable)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Makes the chosen GIF the only attachment: NSFW is forced off and hidden, the images list is
     * replaced with the first media's tinygif URL, and the GIF buttons are hidden. A result
     * without that URL still stores the id but leaves the type and images unchanged.
     */
    fun onGifSelected(result: Result?) {
        viewModel?.let { viewModel ->
            binding.lytMedia.tag = "gif"
            binding.gifAdd.visibility = View.GONE
            binding.addGif.visibility = View.GONE
            viewModel.isNsfw.set(false)
            viewModel.nsfwVisibility.set(View.GONE)
            result?.medias?.get(0)?.tinygif?.url?.let { url ->
                viewModel.attachmentType.set(2)
                viewModel.images.clear()
                viewModel.images.add(url)
            }
            viewModel.gifId.set(result?.id)
            viewModel.gifUrl.set(result?.medias?.get(0)?.tinygif?.url)
            updateFormVisibility(true)
            hideHashTagSuggestions()
        }
    }

    /**
     * Sets type 2 and toggles the GIF picker, so a second click on the same button hides the
     * picker while the type stays 2.
     */
    private fun selectGifMode() {
        viewModel?.let {
            it.attachmentType.set(2)
            it.gifLayoutVisibility.set(View.VISIBLE)
            it.showGifPicker.set(!it.showGifPicker.get())
        }
    }

    /**
     * Storing the URL in embedUrlEvent starts fetchUrlPreview through observeFeedData; the count
     * of 1 allows exactly one retry after a failure.
     */
    override fun onUrlEntered(url: String) {
        viewModel?.let { vm ->
            vm.embedUrlEvent.setValue(Event(url))
            vm.attachmentType.set(3)
            vm.previewRetryCount = 1
        }
    }

    /**
     * Sets type 3 first, then opens the URL sheet only when the stored embed URL is empty;
     * onStopped resets the type if the sheet closes without a URL.
     */
    private fun showEmbedUrlDialog() {
        viewModel?.let { viewModel ->
            viewModel.attachmentType.set(3)
            val previewLink = viewModel.embedUrlEvent.value
            if (TextUtils.isEmpty(previewLink?.getValue().toString())) {
                val embedUrlDialog = EmbedUrlBottomSheet.create()
                embedUrlDialog.show(
                    (viewModel.activityContext as PostQuestionActivityV2).supportFragmentManager,
                    "embedUrlDialog"
                )
                embedUrlDialog.setListener(this)
            }
        }
    }

    /**
     * Only viewModel and postQuestionFragment are used; the view parameter is ignored.
     */
    private fun onCancelAttachmentClick(
        viewModel: LinkPreviewModel,
        postQuestionFragment: PostQuestionFragment,
        view: View
    ) {
        viewModel.attachmentType.set(0)
        postQuestionFragment.hideHashTagSuggestions()
    }

    /**
     * With no attachment, opens the optional-details sheet and raises the margin until
     * onSheetClosed resets it; with an attachment, toggles the attachment area instead.
     */
    private fun onMoreDetailsClick(view: View) {
        viewModel?.let {
            hideKeyPad(view)
            if (it.attachmentType.get() == 0) {
                val bottomSheet = OptionalDetailsBottomSheet.create()
                bottomSheet.setListener(this)
                bottomSheet.show(
                    (view.context as PostQuestionActivityV2).supportFragmentManager,
                    "optionalBottomSheetFragment"
                )
                it.bottomMargin.set(90)
            } else updateFormVisibility()
        }
    }

    /**
     * Passes the current title and message to the sheet; the host must be a
     * PostQuestionActivityV2.
     */
    private fun showSimilarQuestions(view: View) {
        viewModel?.let {
            PostEvents.trackSimilarQuestionsClicked()
            hideKeyPad(view)
            SimilarQuestionBottomSheet.newInstance(
                it.title.get(),
                it.message.get()
            ).show(
                (requireActivity() as PostQuestionActivityV2).supportFragmentManager,
                "similarQuestionBottomSheet"
            )
        }
    }

    /**
     * Option ids from the details sheet: 1 opens the image picker, 2 the GIF picker, 3 the URL
     * sheet; any other id is ignored.
     */
    override fun onOptionSelected(optionId: Int) {
        when (optionId) {
            1 -> openPrivaRio()
            2 -> selectGifMode()
            3 -> showEmbedUrlDialog()
        }
    }

    override fun onSheetClosed() {
        viewModel?.bottomMargin?.set(0)
    }

    /**
     * Undoes the type 3 set by showEmbedUrlDialog when the sheet stops with no preview and no URL
     * entered.
     */
    override fun onStopped() {
        viewModel?.let { viewModel ->
            if (viewModel.previewUrlModel == null) {
                val previewLink = viewModel.embedUrlEvent.value
                if (TextUtils.isEmpty(previewLink?.getValue().toString()))
                    viewModel.attachmentType.set(0)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Each attachment kind has two buttons with the same effect, and each click is logged
            // by its label.
            R.id.gif_add,
            R.id.addGif -> {
                hideKeyPad(v)
                selectGifMode()
                PostEvents.trackAttachmentClicked("Upload GIF")
            }
            R.id.img_add,
            R.id.addImage -> {
                openPrivaRio()
                PostEvents.trackAttachmentClicked("Upload Image")
            }
            R.id.embed_add,
            R.id.addEmbedUrl -> {
                hideKeyPad(v)
                showEmbedUrlDialog()
                PostEvents.trackAttachmentClicked("Embed URL")
            }
            R.id.lyt_more_details -> onMoreDetailsClick(v)
            R.id.txt_similar_que -> showSimilarQuestions(v)
            R.id.img_close -> clearAttachment()
            // The anonymous label is updated directly after the toggle, while observeAnonymousFlag
            // handles the first-time warning.
            R.id.lytSubTitle -> toggleAnonymous()
            R.id.txt_change_topic -> changeTopic()
            R.id.lyt_nsfw,
            R.id.cb_nsfw -> toggleNsfw()
            R.id.btn_post -> validateAndPost()
        }
    }

    private fun toggleAnonymous() {
        viewModel?.let {
            it.isAnonymous.set(!it.isAnonymous.get())
            updateAnonymousLabel()
        }
    }

    /**
     * Each success appends one chip per non-null hashtag without clearing earlier chips. The row
     * becomes visible only if showHashTags is already true, and it is hidden on an empty result,
     * an error or a failure.
     */
    private fun loadTrendingHashTags() {
        dataViewModel?.getTrendingHashTags()?.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                when (it) {
                    is SuccessState -> {
                        if (!it.data.data?.hashTags.isNullOrEmpty()) {
                            if (viewModel?.showHashTags?.get() == true) {
                                binding.lytHashtagsRecycler.visibility = View.VISIBLE
                            }
                            it.data.data?.hashTags?.filterNotNull()?.forEach { hashTag ->
                                binding.lytHashtagsRecycler.addView(createHashTagView(hashTag))
                            }
                        } else {
                            binding.lytHashtagsRecycler.visibility = View.GONE
                        }
                    }
                    is Error -> {
                        binding.lytHashtagsRecycler.visibility = View.GONE
                        LogUtils.i("PostQuestionsFragment", it.data?.message)
                    }
                    is FailureState -> {
                        binding.lytHashtagsRecycler.visibility = View.GONE
                        LogUtils.e("PostQuestionsFragment", "Failure while loading trending hashtag", it.throwable)
                    }
                }
            }
        }
    }

    /**
     * Flips the flag only; submitQuestion reads it when building the request and always sends "0"
     * for GIFs.
     */
    private fun toggleNsfw() {
        viewModel?.let {
            it.isNsfw.set(!it.isNsfw.get())
        }
    }

    private fun showAddImageTooltip() {
        // Skipped once detached because requireContext would throw; any open tooltip is closed
        // first so two never overlap.
        if (isFragmentDetached()) return
        tooltip?.close()
        tooltip = binding.imgAdd.showTooltip(
            R.color.accent,
            text = getString(R.string.community_tt_you_can_also_add_picture),
            position = ViewTooltip.Position.RIGHT
        )
        TooltipPrefs.setAddImageTooltipShown(requireContext())
    }

    private fun showNsfwTooltip() {
        if (isFragmentDetached()) return
        tooltip?.close()
        // This tooltip is not stored in the tooltip field, so a later tooltip call does not close
        // it.
        binding.cbNsfw.showTooltip(
            R.color.community_tool_tip_txt,
            text = getString(R.string.community_tt_mark_picture_as_nsfw)
        )
    }

    @SuppressLint("SetTextI18n")
    private fun createHashTagView(hashTag: HashTag): AppCompatTextView {
        val textView = LayoutInflater.from(context).inflate(
            R.layout.row_trending_hashtag,
            null
        ) as AppCompatTextView
        var layoutParams: ViewGroup.LayoutParams? = null
        context?.let {
            val pxMinimumHeight = it.dimenPx(R.dimen.sep_width_36dp)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, pxMinimumHeight)
        }
        textView.layoutParams = layoutParams
        textView.text = hashTag.label
        textView.setOnClickListener {
            if (binding.etDescription.selectionStart == -1) {
                binding.etDescription.selectionStart
            }
            // Inserts the tag and a trailing space at the cursor, or at the start when the field
            // reports no selection (-1), so tapping "#news" at cursor 5 inserts "#news " there.
            val selectionStart =
                if (binding.etDescription.selectionStart == -1) 0 else binding.etDescription.selectionStart
            binding.etDescription.text?.insert(selectionStart, hashTag.label + " ")
            CommunityAnalytics.trackTrendingHashtagClick(hashTag.label)
        }
        return textView
    }

    private fun insertHashTagSymbol() {
        // Inserts "#" into empty text and " #" otherwise, at the cursor or at 0 when there is no
        // selection, so the new tag is separated from the preceding word.
        val cursorPosition =
            if (binding.etDescription.selectionStart == -1) 0 else binding.etDescription.selectionStart
        if (binding.etDescription.text != null) {
            if (binding.etDescription.text!!.isNotEmpty()) binding.etDescription.text?.insert(
                cursorPosition,
                " #"
            ) else binding.etDescription.text?.insert(cursorPosition, "#")
        }
    }

    private fun setupHashTagButton() {
        binding.htBtn.setOnClickListener {
            insertHashTagSymbol()
        }
    }

    /**
     * Connects the model's one-shot events to this fragment: embed URLs to fetchUrlPreview,
     * hashtag queries to searchHashTags, GIF load requests to loadTrendingGifs, and an existing
     * post to populateFromFeed.
     */
    private fun observeFeedData() {
        viewModel?.let { viewModel ->
            viewModel.embedUrlEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { fetchUrlPreview(it) }
            }
            viewModel.hashTagQuery?.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { searchHashTags(it) }
            }
            viewModel.loadGifsEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { loadTrendingGifs() }
            }
            // For an existing post, all image URLs are collected but only the first image's typeId
            // is passed on. The topic is rebuilt from the post's group, and nsfw counts as true
            // only when it equals 1. The embed URL is then restored from the feed.
            viewModel.feedEvent.observe(viewLifecycleOwner) { event ->
                event.getContentIfNotHandled()?.let { parentFeed ->
                    val images = ArrayList<String>()
                    parentFeed.topic?.images?.forEach { images.add(it.image) }
                    val typeId = if (!parentFeed.topic?.images.isNullOrEmpty()) {
                        parentFeed.topic?.images?.get(0)?.typeId
                    } else {
                        null
                    }
                    val topic = Topic(
                        parentFeed.topic?.parentTownGroup?.id,
                        parentFeed.topic?.parentTownGroup?.name,
                        parentFeed.topic?.parentTownGroup?.image
                    )
                    populateFromFeed(
                        parentFeed.topic?.title,
                        parentFeed.topic?.message,
                        parentFeed.topic?.nsfw == 1,
                        images,
                        typeId,
                        topic
                    )
                    setEmbedUrl(false)
                }
            }
        }
    }

    /**
     * The description hint follows the model's hintType and is set once when the view is created.
     */
    private fun updateHint() {
        viewModel?.let {
            binding.etDescription.hint =
                PostHints.getMessageHint(requireContext(), it.hintType)
        }
    }

    /**
     * Called after every topic change and on view creation so the model recomputes whatever it
     * derives from selectedTopic.
     */
    private fun refreshViewModel() {
        viewModel?.refreshTopic()
    }
}
