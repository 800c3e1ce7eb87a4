/*
 * A data-binding model. The form's views read its observable fields, and the static binding
 * adapters in the companion wire each view back to them. The init block registers callbacks so
 * that every change to title or message reruns validate, which refreshes the validity flags and
 * the title counter. Opening the GIF picker clears its paging state and raises loadGifsEvent. The
 * editor watchers copy typed text back into title and message, and raise hashTagQuery when a
 * hashtag is being typed at the end of the body. In edit mode, the feed is handed out once through
 * feedEvent at construction.
 */
package app.landing

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.adapter.PagedModelController
import app.common2.ConsumableValue as Event
import com.bumptech.glide.RequestManager
import com.dallenia.community.data.dtos.HashTag
import com.dallenia.community.data.models.Topic
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.viewholders.PreviewUrlModel
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView
import remoteconfig.PostCreateConfig

/**
 * The ask-a-question form (PostQuestionFragment): title, description, topic, anonymous and NSFW
 * flags, and the one kind of attachment (attachmentType 1 images, 2 a GIF, 3 an embedded link).
 * An existing post opens the form in edit mode, filled through feedEvent.
 */
class LinkPreviewModel(
    val feed: ParentFeed?,
    val activityContext: Context,
    postType: String?,
    val glide: RequestManager?
) : ViewModel() {

    val title = ObservableField<String>()
    val message = ObservableField<String>()
    /**
     * Only postType "expert_post" gives "expert_qna"; every other value, null included, gives an
     * empty string, and hintType reads this field.
     */
    val questionType = ObservableField(if (postType == "expert_post") "expert_qna" else "")
    var postType: String? = postType
        private set
    var selectedTopic: Topic? = null
    /**
     * Fixed at construction: true exactly when a feed was passed in.
     */
    val isEditing = ObservableBoolean(feed != null)
    val isAnonymous = ObservableBoolean(false)
    val isNsfw = ObservableBoolean(false)
    val showTopicTooltip = ObservableBoolean(false)
    val showHashTags = ObservableBoolean(true)
    val hasUrl = ObservableBoolean(false)
    val hashTagCount = ObservableInt(0)
    val placeholderIndex = 0
    val hintType get() = questionType.get()
    /**
     * Read once from the remote config when the model is built, so later config changes do not
     * reach an open form.
     */
    val maxImageCount = PostCreateConfig.getCreatePostImageMaxCount()

    val images = ObservableArrayList<String>()
    var attachmentKind = ""
    /**
     * 0 means no attachment; setAttachment keeps it in step with attachmentKind (1 image, 2 GIF, 3
     * embedded link).
     */
    val attachmentType = ObservableInt(0)
    val bottomMargin = ObservableInt(0)
    val nsfwVisibility = ObservableInt(View.GONE)
    val addMoreVisibility = ObservableInt(View.VISIBLE)

    // link embedding
    val embedUrlEvent = MutableLiveData(Event(""))
    val fetchedUrls = ArrayList<String?>()
    val linkData = ObservableField<String>()
    val linkType = ObservableField<String>()
    val previewVisibility = ObservableInt(View.GONE)
    var previewUrlModel: PreviewUrlModel? = null
    lateinit var previewView: View
    var previewRetryCount = 0

    // GIF picker
    val sybeZaText = ObservableField<String>()
    val showGifPicker = ObservableBoolean(false)
    val gifLayoutVisibility = ObservableInt(View.GONE)
    val gifId = ObservableField<String>()
    val gifUrl = ObservableField<String>()
    var gifAdapter: PagedModelController? = null
    /**
     * The two paging cursors start empty and go back to empty in resetGifList, so each opening of
     * the picker pages from the start.
     */
    var gifType = 0
    var trendingNextPos = ""
    var searchNextPos = ""
    /**
     * Set to true each time the picker is opened.
     */
    val loadGifsEvent = MutableLiveData<Event<Boolean>>()

    // hashtags
    val suggestedHashTags = ObservableArrayList<HashTag>()
    val hashTagQuery: MutableLiveData<Event<String>>? = MutableLiveData()
    val feedEvent = MutableLiveData<Event<ParentFeed>>()

    // composer state the form's binding reads
    val searchState = ObservableInt(0)
    val titleCountText = ObservableField<String>()
    val headerActive = ObservableBoolean(false)
    val previewMode = ObservableBoolean(false)
    val postButtonEnabled = ObservableBoolean(true)
    val postButtonBusy = ObservableBoolean(false)
    val autoSave = ObservableBoolean(false)
    val arrowRotation = ObservableInt(0)
    val editorHint = ObservableField<String>()
    val hashtagTitle = ObservableField<String>()
    val noticeVisibility = ObservableInt(View.GONE)
    val bodyEditable = ObservableBoolean(true)
    /**
     * Read once at construction and used only in the counter text built by validate.
     */
    val titleMaxLength = PostCreateConfig.getCreatePostTitleLength()
    /**
     * These start as false and true, and validate only runs after title or message changes, so an
     * untouched form keeps these starting values.
     */
    private val titleValid = ObservableBoolean(false)
    private val descriptionValid = ObservableBoolean(true)

    init {
        title.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // Any change to title, even to the same value, rechecks both fields.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = validate()
        })
        message.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = validate()
        })
        showGifPicker.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Opening the picker loads the trending GIFs once per opening.
                if (showGifPicker.get()) {
                    // The list and cursors are cleared before the event, so the load it triggers
                    // starts from an empty list; setting the flag to false does nothing here.
                    resetGifList()
                    loadGifsEvent.value = Event(true)
                }
            }
        })
        // LiveData.setValue must run on the main thread, so the model has to be built there when a
        // feed is given.
        if (feed != null) feedEvent.value = Event(feed)
    }

    private fun validate() {
        // Lengths are taken after trimming, and null counts as 0. For example, "  Hi there "
        // counts as 8, and with a maximum of 150 the counter reads "8/150".
        val titleLength = title.get()?.trim()?.length ?: 0
        titleValid.set(titleLength >= titleMinLength())
        titleCountText.set("$titleLength/$titleMaxLength")
        // The description is checked against its own minimum, taken from the config on every call.
        descriptionValid.set((message.get()?.trim()?.length ?: 0) >= descriptionMinLength())
    }

    fun titleValid() = titleValid
    fun descriptionValid() = descriptionValid
    /**
     * Both minimums are looked up in the remote config on each call rather than cached.
     */
    fun titleMinLength() = PostCreateConfig.getCreatePostTitleMinCharCount()
    fun descriptionMinLength() = PostCreateConfig.getCreatePostDescMinCharCount()

    /** A chosen topic is shown with the tooltip that it can be changed (new posts only). */
    fun refreshTopic() {
        showTopicTooltip.set(selectedTopic != null && !isEditing.get())
    }

    fun calculateHashTagCount() {
        // The title and message are joined with a space so that a tag ending the title and one
        // starting the message stay separate. For example, "#baby" and "care #sleep" count 2; a
        // bare "#" does not match.
        val text = "${title.get().orEmpty()} ${message.get().orEmpty()}"
        hashTagCount.set(HASHTAG.findAll(text).count())
    }

    fun detectUrl() {
        // This is also true with no address in the text as long as linkData holds something, so
        // clearing the link text alone does not clear it.
        hasUrl.set(Patterns.WEB_URL.matcher(message.get().orEmpty()).find() || !linkData.get().isNullOrEmpty())
    }

    fun updatePostType(postType: String?) {
        // This is the only way to change postType from outside, since its setter is private;
        // questionType is not recomputed here.
        this.postType = postType
    }

    /** The attachment kind of an existing post, from its first image's type id. */
    fun setAttachment(url: String, typeId: String?) {
        attachmentKind = when {
            // The GIF test comes first, so ("a.gif", "url") gives "gif". The extension check is
            // case-sensitive, so "A.GIF" with no typeId falls through to "image".
            typeId == "gif" || url.endsWith(".gif") -> "gif"
            typeId == "url" || typeId == "embedUrl" -> "embedUrl"
            else -> "image"
        }
        attachmentType.set(when (attachmentKind) { "gif" -> 2; "embedUrl" -> 3; else -> 1 })
        // gifUrl is only set for GIFs; for the other kinds it keeps whatever it held.
        if (attachmentKind == "gif") gifUrl.set(url)
    }

    fun resetGifList() {
        gifAdapter?.clearModels()
        trendingNextPos = ""
        searchNextPos = ""
    }

    fun showNoGifFound() {
        // This does nothing until bindGifList has created the adapter.
        gifAdapter?.onError(activityContext.getString(com.velvovan.app.R.string.community_no_gif_found))
    }

    // names the composer binding reads
    fun getAttachmentState() = attachmentType
    /**
     * Each getter hands out the model's own observable instance, so a binding that holds it sees
     * later changes.
     */
    fun getUrlModel() = previewUrlModel
    fun getGifPanelState() = gifLayoutVisibility
    fun getBodyText() = message
    fun getTitleText() = title
    fun getImageOptionVisibility() = addMoreVisibility
    fun getHashtags(): ObservableList<HashTag> = suggestedHashTags
    fun getEditMode() = isEditing
    fun getVisibility() = previewVisibility

    companion object {
        /**
         * \w+ takes letters, digits and underscores, so "#new_mom2" is one tag and "#new-mom"
         * stops at "#new".
         */
        private val HASHTAG = Regex("#\\w+")

        /** Shows an attached image in the form; tapping it removes the image. */
        @JvmStatic
        fun addImageView(context: Context, url: String, container: ViewGroup, viewModel: LinkPreviewModel?) {
            // The square side is twice the sep_width_36dp dimension.
            val size = context.resources.getDimensionPixelSize(com.velvovan.app.R.dimen.sep_width_36dp) * 2
            val imageView = AppCompatImageView(context)
            imageView.layoutParams = ViewGroup.LayoutParams(size, size)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Without glide the view is still added, just left empty.
            viewModel?.glide?.load(url)?.into(imageView)
            // This only removes the url from images; the view stays in the container.
            imageView.setOnClickListener { viewModel?.images?.remove(url) }
            container.addView(imageView)
        }

        @JvmStatic
        fun setAttachmentState(view: View, viewModel: LinkPreviewModel?, attachmentState: Int) {
            // Only one kind of attachment per post: the other kinds' buttons are disabled.
            val kind = when (attachmentState) { 1 -> "image"; 2 -> "gif"; 3 -> "embedUrl"; else -> null }
            // For example, state 2 gives "gif": a button tagged "gif" stays enabled and one tagged
            // "image" is disabled. State 0 or any unknown value enables every button.
            view.isEnabled = kind == null || view.tag == kind
            view.alpha = if (view.isEnabled) 1f else 0.4f
        }

        @JvmStatic
        fun setPostButtonState(view: TextView, enabled: Boolean, busy: Boolean) {
            // Busy wins: the button is disabled while busy even when enabled is true.
            view.isEnabled = enabled && !busy
        }

        @JvmStatic
        fun bindSybeZaInput(editText: EditText, viewModel: LinkPreviewModel?) {
            editText.addTextChangedListener(watcher { viewModel?.sybeZaText?.set(it) })
        }

        @JvmStatic
        fun bindBodyEditor(editText: EditText, viewModel: LinkPreviewModel?) {
            // The text is set once from the current message; a null message shows an empty field.
            editText.setText(viewModel?.message?.get())
        }

        @JvmStatic
        fun bindBodyEditorActions(editText: EditText, viewModel: LinkPreviewModel?) {
            // Suggestions show only while the body has focus.
            editText.setOnFocusChangeListener { _, hasFocus -> viewModel?.showHashTags?.set(hasFocus) }
        }

        @JvmStatic
        fun bindBodyEditorWatcher(editText: EditText, viewModel: LinkPreviewModel?) {
            editText.addTextChangedListener(watcher { text ->
                if (viewModel?.message?.get() != text) viewModel?.message?.set(text)
                // The hashtag being typed at the end of the text asks for suggestions.
                HASHTAG.findAll(text).lastOrNull()?.takeIf { it.range.last == text.length - 1 }?.let {
                    // For example, in "hello #sle" the last match ends at index 9, which is length
                    // minus 1, so the query is "#sle". In "hello #sle " a trailing space follows
                    // the match, so no query is sent.
                    viewModel?.hashTagQuery?.value = Event(it.value)
                }
            })
        }

        @JvmStatic
        fun bindTitleEditor(editText: EditText, viewModel: LinkPreviewModel?) {
            editText.setText(viewModel?.title?.get())
        }

        @JvmStatic
        fun bindTitleEditorWatcher(editText: EditText, viewModel: LinkPreviewModel?) {
            // Same guard as the body watcher: only a real change is written back.
            editText.addTextChangedListener(watcher { if (viewModel?.title?.get() != it) viewModel?.title?.set(it) })
        }

        @JvmStatic
        fun bindGifList(recyclerView: HorizontalCustomRecyclerView, viewModel: LinkPreviewModel?) {
            viewModel ?: return
            // The adapter is made once and kept on the model, so a rebuilt view reuses the same
            // adapter and its loaded items; its click listener does nothing.
            if (viewModel.gifAdapter == null) viewModel.gifAdapter = PagedModelController(View.OnClickListener { })
            recyclerView.bindListApi(viewModel.gifAdapter)
        }

        @JvmStatic
        fun bindCloseAction(view: View, viewModel: LinkPreviewModel?) {
            // Setting false fires the init callback, but that acts only on true, so closing never
            // reloads.
            view.setOnClickListener { viewModel?.showGifPicker?.set(false) }
        }

        @JvmStatic
        fun setEditorHint(editText: EditText, hint: String?) {
            // A null hint leaves the current hint in place.
            if (hint != null) editText.hint = hint
        }

        @JvmStatic
        fun setBodyEditable(editText: EditText, editable: Boolean) {
            editText.isEnabled = editable
        }

        @JvmStatic
        fun setGifPanelState(view: View, state: ObservableInt?) {
            // A null state hides the panel.
            view.visibility = state?.get() ?: View.GONE
        }

        @JvmStatic
        fun setSearchStateIcon(view: View, state: ObservableInt?) {
            // Any non-zero search state marks the icon activated.
            view.isActivated = (state?.get() ?: 0) != 0
        }

        @JvmStatic
        fun bindDetailItems(view: View, viewModel: LinkPreviewModel?, items: ObservableList<String>?, nsfw: Boolean) {
            // NSFW images are shown faded in the form.
            view.alpha = if (nsfw) 0.5f else 1f
        }

        @JvmStatic
        fun loadPreviewImage(imageView: ImageView, viewModel: LinkPreviewModel?, url: ObservableField<String>?) {
            val gif = url?.get()
            // With a null or empty url, or no glide, the image view keeps what it showed.
            if (!gif.isNullOrEmpty()) viewModel?.glide?.load(gif)?.into(imageView)
        }

        @JvmStatic
        fun setTopicsState(view: View, state: Int) {
            // state is used directly as a View visibility constant.
            view.visibility = state
        }

        @JvmStatic
        fun bindHashtags(view: View, hashtags: ObservableList<HashTag>?, viewModel: LinkPreviewModel?) {
            // A null or empty list hides the view.
            view.visibility = if (hashtags.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun setHeaderText(view: View, headerActive: Boolean, previewMode: Boolean) {
            view.isActivated = headerActive
        }

        @JvmStatic
        fun bindCardVisibility(view: View, viewModel: LinkPreviewModel?) {
            // previewView is lateinit, so reading it before this adapter has run throws
            // UninitializedPropertyAccessException.
            viewModel?.previewView = view
        }

        /**
         * Only afterTextChanged reports, with the full text; a null Editable is passed on as "".
         */
        private fun watcher(onText: (String) -> Unit) = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = onText(s?.toString().orEmpty())
        }
    }
}
