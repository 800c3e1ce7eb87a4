/*
 * Hosts the form for writing a new question or editing an existing one, and sends it to the
 * server. onCreate reads the intent extras and may load an existing post from
 * RecyclerItemRegistry. It then builds PostQuestionViewModel, registers observers on its fields
 * and shows AttachmentFragment. Submitting runs in a fixed order: when images are attached,
 * uploadWithTransferUtility fills imageUrls and uploadKeys and then calls submitPost, which reads
 * imageUrls into the request. A successful submit updates or adds the registry item, clears the
 * draft and finishes the activity. Pressing back on the first screen may save or delete a draft
 * keyed by postType.
 */
package com.dallenia.community.v2.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.prefs.TickledPrefs as AppPrefs
import app.core.AppUtils
import app.core.community.EventTracker
import app.core.community.R
import app.core.community.data.registry.RecyclerItemRegistry
import app.core.community.data.view_models.ArticleItem
import app.core.community.data.view_models.PollItem
import app.core.community.data.view_models.PostStateModel
import app.core.community.data.view_models.PostViewModel
import app.core.community.data.view_models.VideoItem
import app.core.community.post.model.question.PostQuestionViewModel
import app.core.community.post.model.question.PostQuestionViewModelFactory
import app.core.community.post.ui.AttachmentFragment
import app.core.community.post.ui.ConnectionDialog
import app.core.community.post.ui.DetailFragment
import app.core.media.transfer.TransferListener
import app.core.media.transfer.TransferUtils
import app.core.utils.DialogHelper
import app.core.utils.FeedTracker
import app.core.utils.ImageUploadHelper
import app.common2.NetworkUtils
import app.core.utils.Toaster
import app.forms.BaseActivity
import app.core.utils.fragment.FragmentHelper
import app.core.utils.json.JsonMapper
import resource.Resource
import app.engine.database.postDraft.model.PostDraftEntity
import com.bumptech.glide.Glide
import com.dallenia.community.data.models.feed.ArticleFeed
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.models.feed.PollFeed
import com.dallenia.community.data.models.feed.VideoFeed
import com.dallenia.community.ui.PostDetailsActivity
import com.dallenia.onboardingx.data.entities.ParentTownGroup
import com.dallenia.utils.network.Rewards
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import storage.local.database.PostDraftComponent
import storage.local.database.draft.dao.PostDraftRepository
import timber.log.Timber

class PostQuestionActivityV2 : BaseActivity() {

    /**
     * Created in onCreate and read everywhere with safe calls, yet several paths use !! and assume
     * it and its fields are set.
     */
    private var feedViewModel: PostQuestionViewModel? = null
    private var attachmentFragment: AttachmentFragment? = null
    private var detailFragment: DetailFragment? = null
    /**
     * A value of -1 means a new post; any other value is a RecyclerItemRegistry key and switches
     * on edit mode. Bundle.getInt returns 0 when the key is absent, so -1 only comes from a null
     * extras bundle or an explicit -1.
     */
    private var postIdentifier = 0
    private var isExpertQuestion = false
    private var postViewModel: PostViewModel? = null
    private var parentFeed: ParentFeed? = null
    private var draftRepository: PostDraftRepository? = null
    private var isEditMode = false
    private var progressDialog: ProgressDialog? = null
    /**
     * Message shown in the save-draft dialog, chosen in onCreate by isExpertQuestion.
     */
    private var description = ""
    /**
     * Either "expert_post" or "normal_post", and used as the key for every draft save and delete.
     */
    private var postType = ""
    /**
     * Set from ImageUploadHelper.prepare in uploadWithTransferUtility and read later by
     * buildImageJson, so the upload must run before submitPost whenever images exist.
     */
    private var imageUrls = ArrayList<String>()
    private var uploadKeys = ArrayList<String>()
    /**
     * Kept so that onDestroy can detach the same callback from the view model's isSubmitting
     * field.
     */
    private var submittingCallback: Observable.OnPropertyChangedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        // Scoped to this activity; it performs the network submit that submitPost observes.
        postViewModel = ViewModelProvider(this).get(PostViewModel::class.java)
        postIdentifier = intent.extras?.getInt("extra_identifier") ?: -1
        isExpertQuestion = intent.extras?.getBoolean("is_expert_question") ?: false
        draftRepository = PostDraftComponent.get(this).draftRepository()

        // In edit mode the registry item must be a PostStateModel, or the cast throws; a missing
        // parentFeed becomes an empty ParentFeed, so the view model still receives a non-null
        // feed.
        if (postIdentifier != -1) {
            val item = RecyclerItemRegistry.get(postIdentifier) as PostStateModel
            parentFeed = item.parentFeed ?: ParentFeed()
            isEditMode = true
        }

        if (isExpertQuestion) {
            postType = "expert_post"
            description = getString(R.string.community_expert_save_draft_desc)
        } else {
            postType = "normal_post"
            description = getString(R.string.community_save_draft_description)
        }

        // parentFeed stays null for a new post, and that null later picks the first argument of
        // postViewModel.submitPost.
        val factory = PostQuestionViewModelFactory(
            parentFeed = parentFeed,
            context = this,
            draftRepository = draftRepository,
            postType = postType,
            glide = Glide.with(this)
        )
        feedViewModel = ViewModelProvider(this, factory).get(PostQuestionViewModel::class.java)
        feedViewModel?.getEditMode()?.set(isEditMode)
        // The empty string for normal posts makes submitPost skip the post_type parameter, because
        // it drops empty values.
        feedViewModel?.getPostTypeField()?.set(if (isExpertQuestion) "expert_qna" else "")

        // Observers are attached before the fragment is shown, so changes made from the fragment's
        // views are already being watched.
        observeSubmitResult()
        observeGroupSelection()
        observeConnectionDialog()
        feedViewModel?.onAttach(this)

        // AttachmentFragment becomes the first fragment in the container; onBackPressed treats a
        // back stack of exactly one entry as this first screen.
        showAnswerFragment(postIdentifier)
        handleExtras(intent.extras, "PostQuestionActivityV2")
    }

    private fun showAnswerFragment(item: Int) {
        attachmentFragment = AttachmentFragment.newInstance(item)
        attachmentFragment?.let {
            // Skips the fragment commit once the activity is finishing.
            if (isActivityFinishing()) return
            FragmentHelper.add(this, R.id.container, it, true).commit()
        }
    }

    /**
     * Replaces the attachment screen with DetailFragment; observeSubmitResult reaches it for a new
     * post whose title is non-null.
     */
    private fun showVideoFragment(item: Int) {
        detailFragment = DetailFragment.newInstance(item)
        detailFragment?.let {
            if (isActivityFinishing()) return
            FragmentHelper.replace(this, R.id.container, it, true).commit()
        }
    }

    /**
     * Fires only when isAnonymous changes. The first switch to true shows a non-cancelable
     * ConnectionDialog, and the preference flag is set before the dialog is shown, so it appears
     * at most once while that preference holds.
     */
    private fun observeConnectionDialog() {
        val viewModel = feedViewModel ?: return
        viewModel.isAnonymous()?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if ((sender as ObservableBoolean).get() && !AppPrefs.isPostAnonymousWarnShown(this@PostQuestionActivityV2)) {
                    AppPrefs.setPostAnonymousWarnShown(this@PostQuestionActivityV2, true)
                    val dialog = ConnectionDialog.newInstance()
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "")
                }
            }
        })
    }

    /**
     * A change of isSubmitting to true starts the real send for the currently selected group;
     * images go through the upload first, which calls submitPost when it succeeds. When no group
     * is selected, let runs neither call.
     */
    private fun observeGroupSelection() {
        val viewModel = feedViewModel ?: return
        viewModel.isSubmitting()?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if ((sender as ObservableBoolean).get()) {
                    if (feedViewModel?.getImages()?.isNotEmpty()!!) {
                        feedViewModel?.getSelectedGroup()?.get()?.let(::uploadWithTransferUtility)
                    } else {
                        feedViewModel?.getSelectedGroup()?.get()?.let(::submitPost)
                    }
                }
            }
        }.also { submittingCallback = it })
    }

    /**
     * Title is checked before description, so when both are too short only the title message
     * appears.
     */
    private fun validateInputs() {
        if (!feedViewModel?.isTitleValid()?.get()!!) {
            showMinLengthError(true)
        } else if (!feedViewModel?.isDescriptionValid()?.get()!!) {
            showMinLengthError(false)
        }
    }

    /**
     * The view model's submit-success LiveData drives this method, and a false value is ignored.
     * In edit mode the post is sent at once with a null group, so no groupId parameter is added.
     * For a new post, this step only moves on to DetailFragment; the send itself comes later
     * through isSubmitting.
     */
    private fun observeSubmitResult() {
        val viewModel = feedViewModel ?: return
        viewModel.getSubmitSuccess()?.observe(this, Observer { success ->
            if (!success) return@Observer
            if (isReadyToPostCheck()) {
                // Closes open dialog fragments before either sending or switching screens.
                FragmentHelper.dismissDialogs(this)
                if (isEditMode) {
                    if (feedViewModel?.getImages()?.size!! > 0) {
                        uploadWithTransferUtility(null)
                    } else {
                        submitPost(null)
                    }
                } else if (feedViewModel?.getTitle()?.get() != null) {
                    showVideoFragment(postIdentifier)
                }
            } else {
                validateInputs()
            }
        })
    }

    /**
     * True only when both the title and description flags are true; the !! throws if the view
     * model or either field is null.
     */
    private fun isReadyToPostCheck(): Boolean {
        return feedViewModel?.isTitleValid()?.get()!! && feedViewModel?.isDescriptionValid()?.get()!!
    }

    /**
     * When offline, isSubmitting is reset to false so that a later switch back to true fires the
     * observer and sends again.
     */
    private fun submitPost(group: ParentTownGroup?) {
        if (!NetworkUtils.isConnected(this)) {
            feedViewModel?.isSubmitting()?.set(false)
            Toaster.show(this, getString(R.string.recycler_internet_msg), 1)
            return
        }

        feedViewModel?.clearErrors()
        feedViewModel?.resetSubmitState()

        // Every value is sent as a string, for example appVersion "57" for version code 57.
        val params = HashMap<String, String>()
        params["appVersion"] = AppUtils.versionCode(this).toString()
        params["title"] = feedViewModel?.getTitle()?.get()?.trim() ?: ""
        params["message"] = feedViewModel?.getDescription()?.get()?.trim() ?: ""

        // The "n/a" values only feed the analytics properties below; groupId joins the request
        // only when a group is given.
        var postGroupId = "n/a"
        var postGroupName = "n/a"
        if (group != null) {
            postGroupId = group.id.toString()
            postGroupName = group.name ?: "n/a"
            params["groupId"] = postGroupId
        }

        // Flags are encoded as "1" or "0", and a null value counts as 0.
        val anonymous = if (feedViewModel?.isAnonymous()?.get() == true) 1 else 0
        params["anonymous"] = anonymous.toString()
        val isNSFW = if (feedViewModel?.isNsfw()?.get() == true) 1 else 0
        params["nsfw"] = isNSFW.toString()

        // The link, type and post type are sent only when they are non-empty.
        feedViewModel?.getLink()?.get()?.let { if (it.isNotEmpty()) params["link_data"] = it }
        feedViewModel?.getType()?.get()?.let { if (it.isNotEmpty()) params["type"] = it }
        feedViewModel?.getPostTypeField()?.get()?.let { if (it.isNotEmpty()) params["post_type"] = it }
        // questionId is taken from the topic of the view model's parent feed, when one is set.
        feedViewModel?.getParentFeed()?.topic?.let {
            if (!TextUtils.isEmpty(it.id.toString())) params["questionId"] = it.id.toString()
        }

        // imageKeys holds the URLs prepared by the last upload, in the form buildImageJson
        // produces.
        if (feedViewModel?.getImages()?.isNotEmpty()!!) {
            params["imageKeys"] = buildImageJson()
        }

        // During an image upload the dialog is already showing; showProgress checks isShowing, so
        // a second dialog is not shown.
        showProgress()
        // LiveData.observe must be called on the main thread, and submitPost can be reached from
        // the upload listener.
        runOnUiThread {
            postViewModel?.submitPost(
                feedViewModel?.getParentFeed() != null,
                params
            )?.observe(
                this,
                Observer { combinedResultResource ->
                    if (isActivityFinishing()) return@Observer
                    dismissProgress()
                    when (combinedResultResource) {
                        is Resource.Success -> {
                            val result = combinedResultResource.data
                            // The saved draft of this postType is deleted on an io thread, and the
                            // result is ignored.
                            Single.fromCallable {
                                draftRepository?.deleteDraft(postType)
                            }.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe()
                            FeedTracker.trackPostSubmitted(this)

                            // A Success result is assumed to carry data; a null value throws here.
                            val rewardUpdate = result!!.rewardUpdate
                            if (rewardUpdate != null) {
                                // The reward update is serialized with the app's JSON mapper and
                                // stored under "tickled_rewards" in the app preferences.
                                val rewardsJson = JsonMapper
                                    .get()
                                    .adapter(Rewards::class.java)
                                    .toJson(rewardUpdate.rewards)
                                AppPrefs.getPrefs(this).edit().putString("tickled_rewards", rewardsJson).apply()
                            }

                            // For an edit, the registry item gets the returned feed, and
                            // editingFlag is inverted so its observers see a change whatever its
                            // old value was. The result, "edit" or "new", becomes the analytics
                            // mode.
                            val tempType = if (postIdentifier != -1) {
                                val item = RecyclerItemRegistry.get(postIdentifier) as PostStateModel
                                item.parentFeed = result.feed
                                val editFlag = item.editingFlag
                                editFlag.set(!editFlag.get())
                                "edit"
                            } else {
                                // A new post gets the next registry position, and its item class
                                // is chosen from the feed type; each cast assumes the feed object
                                // matches that type.
                                val feedPosition = RecyclerItemRegistry.nextPosition()
                                val postItem = when (result.feed?.type) {
                                    "video" -> VideoItem(
                                        applicationContext,
                                        feedPosition,
                                        result.feed as VideoFeed,
                                        "post_details",
                                        Glide.with(this)
                                    )
                                    "poll" -> PollItem(
                                        applicationContext,
                                        feedPosition,
                                        result.feed as PollFeed,
                                        "post_details"
                                    )
                                    "article" -> ArticleItem(
                                        Glide.with(this),
                                        applicationContext,
                                        feedPosition,
                                        result.feed as ArticleFeed,
                                        "post_details"
                                    )
                                    else -> PostStateModel(
                                        applicationContext,
                                        feedPosition,
                                        result.feed,
                                        "post_details"
                                    )
                                }
                                RecyclerItemRegistry.add(postItem)
                                // Opens the details screen at the new registry position; id falls
                                // back to 0 when the feed has no topic.
                                val bundle = Bundle().apply {
                                    putInt("position", feedPosition)
                                    putInt("id", result.feed?.topic?.id ?: 0)
                                    putBoolean("is_from_simillar_question", false)
                                    putBoolean("is_from_privario", false)
                                    putBoolean("is_from_add_post", true)
                                    putParcelable("rewards", rewardUpdate)
                                }
                                startActivity(PostDetailsActivity.newIntent(this, bundle))
                                "new"
                            }

                            // Analytics are sent only when the post id, anonymous flag and hashtag
                            // count are all non-null.
                            val postId = result.feed?.topic?.id
                            if (postId != null) {
                                val isAnon = feedViewModel?.isAnonymous()?.get()
                                val hashtagCount = feedViewModel?.getHashtagCount()?.get()
                                if (feedViewModel != null && isAnon != null && hashtagCount != null) {
                                    val properties = HashMap<String, Any>()
                                    properties["question_id"] = postId
                                    properties["is_anonymous"] = isAnon
                                    properties["is_nsfw"] = feedViewModel?.isNsfw()?.get()!!
                                    properties["image_count"] = feedViewModel?.getImages()?.size!!
                                    properties["hashtag_count"] = hashtagCount
                                    // has_url is recorded as 1 or 0; the !! throws if the view
                                    // model has no such field.
                                    properties["has_url"] = if (feedViewModel?.hasUrl()?.get()!!) 1 else 0
                                    properties["mode"] = tempType
                                    properties["topic_id"] = postGroupId
                                    properties["topic_name"] = postGroupName
                                    properties["type"] = result.feed?.topic?.post_type ?: ""
                                    EventTracker.trackPostSubmitted(properties)
                                }
                            }

                            // Both the edit and new branches end here, returning RESULT_OK to the
                            // caller.
                            setResult(RESULT_OK)
                            finish()
                        }
                        is Resource.Error -> {
                            // isSubmitting is reset so the user can retry; the toast text comes
                            // from the error payload and may be null.
                            feedViewModel?.isSubmitting()?.set(false)
                            val message = combinedResultResource.data?.message
                            Timber.tag("PostQuestionActivityV2").e(message)
                            Toaster.show(this, message, 2)
                        }
                        is Resource.Failure -> {
                            // Failure carries a throwable instead of a message, so a generic
                            // string is shown.
                            Timber.tag("PostQuestionActivityV2").e(combinedResultResource.throwable)
                            feedViewModel?.isSubmitting()?.set(false)
                            Toaster.show(this, getString(R.string.recycler_something_went_wrong), 2)
                        }
                        else -> Unit
                    }
                }
            )
        }
    }

    /**
     * One dialog is created on first use and reused, and it is shown only if the activity is not
     * finishing and the dialog is not already visible.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(getString(R.string.activities_please_wait))
        }
        if (!isActivityFinishing() && (progressDialog?.isShowing != true)) {
            progressDialog?.show()
        }
    }

    private fun dismissProgress() {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    /**
     * Builds the message from three parts; for example, with a title minimum of 10, it is the
     * "please enter min" text, a space, 10, a space, then the title unit text.
     */
    private fun showMinLengthError(title: Boolean) {
        val minChars: Int
        val inputType: String
        if (title) {
            minChars = feedViewModel?.getTitleMinLength()!!
            inputType = resources.getString(R.string.community_chars_in_title)
        } else {
            minChars = feedViewModel?.getDescriptionMinLength()!!
            inputType = resources.getString(R.string.community_chars_in_description)
        }
        Toaster.show(this, resources.getString(R.string.community_please_enter_min) + " " + minChars + " " + inputType, 2)
    }

    /**
     * Has the same offline guard as submitPost. It prepares upload keys and URLs for the images,
     * uploads them, and only when that succeeds calls submitPost with the same group.
     */
    private fun uploadWithTransferUtility(group: ParentTownGroup?) {
        if (!NetworkUtils.isConnected(this)) {
            feedViewModel?.isSubmitting()?.set(false)
            Toaster.show(this, getString(R.string.recycler_internet_msg), 1)
            return
        }

        showProgress()

        // A copy is taken so that later changes to the view model's list do not alter this upload.
        val images = feedViewModel?.getImages()?.let { ArrayList(it) }
        // When the image list is null, imageUrls and uploadKeys keep the values from an earlier
        // upload.
        if (images != null) {
            val imageData = ImageUploadHelper.prepare(this, images)
            imageUrls = imageData.imageUrls
            uploadKeys = imageData.uploadKeys
        }

        Timber.tag("PostQuestionActivityV2").d("uploadWithTransferUtility: uploading %s", imageUrls)

        TransferUtils.upload(this, uploadKeys, imageUrls, object : TransferListener {
            override fun onSuccess() {
                submitPost(group)
            }

            // Closes the progress dialog and resets isSubmitting so the form can submit again.
            override fun onFailure(e: Exception) {
                dismissProgress()
                feedViewModel?.isSubmitting()?.set(false)
                Timber.tag("PostQuestionActivityV2").e("UploadWithTransferUtility: Image Upload Failed!")
                Timber.tag("PostQuestionActivityV2").e(e)
                Toaster.show(this@PostQuestionActivityV2, getString(R.string.recycler_something_went_wrong), 2)
            }
        })
    }

    /**
     * Wraps each URL in an object under "image"; for example ["a.jpg","b.jpg"] becomes
     * [{"image":"a.jpg"},{"image":"b.jpg"}], and an empty list gives "[]".
     */
    private fun buildImageJson(): String {
        val arr = JSONArray()
        try {
            for (furl in imageUrls) {
                val mObj = JSONObject()
                mObj.put("image", furl)
                arr.put(mObj)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return arr.toString()
    }

    /**
     * A ViewModel outlives a configuration change, so the callback is removed here to stop it
     * holding this destroyed activity.
     */
    override fun onDestroy() {
        submittingCallback?.let { feedViewModel?.isSubmitting()?.removeOnPropertyChangedCallback(it) }
        submittingCallback = null
        super.onDestroy()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1000 go on to the attachment fragment.
        if (requestCode == 1000) {
            attachmentFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only the first screen, where the back stack holds one entry, gets special handling; deeper
     * screens pop normally.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            // In edit mode, leaving needs a confirmation, and only the secondary button finishes
            // the activity.
            if (isEditMode) {
                DialogHelper.create(
                    getString(R.string.community_confirmation_popup_title),
                    getString(R.string.community_exit_form_msg),
                    getString(R.string.community_no),
                    getString(R.string.community_yes),
                    R.drawable.ic_alert_post
                ) { whichButton, _ ->
                    if (whichButton == "button_secondary_secondary") {
                        finish()
                    }
                }.show(supportFragmentManager, "")
            } else if (feedViewModel?.getTitle()?.get()
                    .isNullOrEmpty() && feedViewModel?.getDescription()?.get()
                    .isNullOrEmpty() && (feedViewModel?.getImages()?.isEmpty() ?: true)
            ) {
                // A new post with an empty title, an empty description and no images closes
                // without any prompt.
                finish()
            } else {
                // The dialog icon is left at its default.
                DialogHelper.create(
                    getString(R.string.community_save_draft_title),
                    description,
                    getString(R.string.community_save_draft_okay),
                    getString(R.string.community_btn_cancel)
                ) { buttonType, _ ->
                    if (buttonType == "button_primary_primary" && !isEditMode) {
                        EventTracker.trackSaveDraftConfirmed()
                        val postDraftEntity = PostDraftEntity(
                            0,
                            feedViewModel?.getTitle()?.get(),
                            postType,
                            feedViewModel?.getDescription()?.get(),
                            feedViewModel?.isAnonymous()?.get(),
                            feedViewModel?.isNsfw()?.get(),
                            feedViewModel?.getImages()
                        )
                        Single.fromCallable {
                            draftRepository?.saveDraft(postDraftEntity, postType)
                        }.subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { finish() },
                                { finish() }
                            )
                    }
                    // The secondary button deletes the draft for this postType and then finishes;
                    // closing the dialog any other way leaves the activity open.
                    if (buttonType == "button_secondary_secondary") {
                        Single.fromCallable {
                            draftRepository?.deleteDraft(postType)
                        }.subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { finish() },
                                { finish() }
                            )
                    }
                }.show(supportFragmentManager, "")
            }
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, identifier: Int, isExpertQuestion: Boolean) {
            val intent = Intent(context, PostQuestionActivityV2::class.java)
            intent.putExtra("extra_identifier", identifier)
            intent.putExtra("is_expert_question", isExpertQuestion)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
