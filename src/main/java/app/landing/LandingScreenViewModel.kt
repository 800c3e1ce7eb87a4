/*
 * Builds the tracker rows for the landing screen and reacts to results that come back as Intent
 * extras. loadWidgets clears the shared widgets list, then either reads the stored tracker type
 * and, on an IO coroutine, loads the current snippet before adding a TrackerSummaryRow on the main
 * thread, or adds two add-tracker cards right away. Each new row is also emitted through a
 * ConsumableValue LiveData, and replaceWidgetInList later places the collected rows into a
 * recycler list. handleIntent sends due-date, new-kid and healing-mode results to the server
 * calls, the congratulation dialogs and the in-app "tracker" broadcast. The fragment passed in is
 * cast to AddKidWidget.AddKidListener and PregnancyBabyCardModel.TrackerTypeListener, so it must
 * implement both.
 */
package app.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseRecyclerViewModel
import app.base3.BaseFragment
import app.checklist.TrackerDialog
import app.common2.AppFlags
import app.common2.ConsumableValue
import app.common2.NetworkUtils
import app.common2.TapAlertBottomSheet
import app.common2.TrackerHelper
import app.community.rows.AddKidWidget
import app.community.rows.CommunityHeaderRow
import app.community.rows.CommunityWidgetViewModel
import app.community.rows.TrackerSummaryRow
import core.CoreApp
import app.duedate.DueDateRepository
import app.engine.database.tracker.KidsEntity
import app.engine.database.tracker.SnippetEntity
import app.ids.R
import app.log.Logger
import app.prefs.TickledPrefs as AppPrefs
import app.prefs.Callback2
import app.resources2.CymeVioAnalytics
import resource.Error
import resource.Failure
import resource.Success
import base.BaseRowItem
import app.tracker.cards.PregnancyBabyCardModel
import app.tracker.repository.TrackerRepository2
import com.bumptech.glide.Glide
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.ResponseModel
import cymevio.AddKidDialogFragment
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LandingScreenViewModel : ViewModel() {

    /**
     * Log tag used by the coroutine exception handler and by the due-date error logs.
     */
    private val tag = "LandingScreenViewModel"
    /**
     * Shared row list: cleared by loadWidgets and appended to by the widget builders, always on
     * the main thread.
     */
    val widgets: ArrayList<BaseRowItem?> = ArrayList()
    /**
     * Source of the current snippets and of kid records used to build rows and dialogs.
     */
    private val repository: TrackerRepository2 = TrackerRepository2()
    /**
     * Performs the due-date post and remove calls against the server.
     */
    private val trackerRepository: DueDateRepository = DueDateRepository()
    /**
     * Each value is wrapped in ConsumableValue so an event can be consumed once by the observer;
     * the public getters below return these same MutableLiveData instances.
     */
    private val pregnancyWidgetData: MutableLiveData<ConsumableValue<TrackerSummaryRow>> = MutableLiveData()
    private val addCardData: MutableLiveData<ConsumableValue<PregnancyBabyCardModel>> = MutableLiveData()
    private val loadingData: MutableLiveData<ConsumableValue<Boolean>> = MutableLiveData()
    private val messageData: MutableLiveData<ConsumableValue<String>> = MutableLiveData()
    /**
     * Registered under the CoroutineExceptionHandler key, so launch finds it as the context's
     * exception handler and uncaught failures in these jobs are logged.
     */
    private val exceptionHandler = ViewModelExceptionHandler(CoroutineExceptionHandler)

    val addCardLiveData: MutableLiveData<ConsumableValue<PregnancyBabyCardModel>>
        get() = addCardData

    val messageLiveData: MutableLiveData<ConsumableValue<String>>
        get() = messageData

    val loadingLiveData: MutableLiveData<ConsumableValue<Boolean>>
        get() = loadingData

    val pregnancyWidgetLiveData: MutableLiveData<ConsumableValue<TrackerSummaryRow>>
        get() = pregnancyWidgetData

    /**
     * Inner so it can read the view model's tag.
     */
    private inner class ViewModelExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.logException(tag, "Exception in AppLanding", exception)
        }
    }

    /**
     * Only one branch runs per intent: a milliseconds extra wins over is_kid_added, which wins
     * over is_healing_mode_added, and an intent with none of these keys does nothing.
     */
    fun handleIntent(fragment: BaseFragment?, intent: Intent?) {
        if (fragment == null || fragment.isDetachedOrDestroyed || intent == null) {
            return
        }
        // Obtained once and handed unchanged to the due-date repository calls.
        val callback = TrackerHelper.getTrackerActivity(fragment.requireContext())
        val args = intent.extras
        if (args != null) {
            if (args.containsKey("milliseconds")) {
                // The value -1 means the due date is removed; any other value, for example
                // 1700000000000, is posted with the method extra.
                if (intent.getLongExtra("milliseconds", -1) == -1L) {
                    removeDueDateFromServer(fragment, callback)
                } else postDueDateToServer(
                    fragment, intent.getLongExtra("milliseconds", 0),
                    intent.getStringExtra("method"), callback
                )
            } else if (args.containsKey("is_kid_added")) {
                // requireContext and requireActivity are used further down, so the call is skipped
                // when the fragment has no host activity.
                if (fragment.activity != null) {
                    onKidsAdded(fragment)
                }
            } else if (args.containsKey("is_healing_mode_added")) {
                if (fragment.activity != null) {
                    sendTrackerBroadcast(fragment.requireContext())
                }
            }
        }
    }

    /**
     * Shows the migration popup only when the data-sharing pref is not -1 and a non-empty stored
     * due date is already past.
     */
    fun checkPregnancyMigration(fragment: BaseFragment?) {
        if (fragment == null) {
            return
        }
        if (AppPrefs.getDataSharingEnabled(fragment.requireContext()) != -1) {
            // A null due date becomes an empty string, so the check below returns on both null and
            // empty.
            val dueDate = AppPrefs.getDueDate(fragment.requireContext()) ?: ""
            if (TextUtils.isEmpty(dueDate)) return
            if (TrackerHelper.isDueDatePast(dueDate)) {
                showMigrationPopup(fragment)
            }
        }
    }

    /**
     * Called from the pregnancy branch of initPregnancyWidget on the main thread, before the
     * snippet row, so the banner sits ahead of that row in widgets.
     */
    private fun addBannerWidget(fragment: BaseFragment?) {
        if (fragment == null || fragment.isDetachedOrDestroyed) {
            return
        }
        val dueDate = AppPrefs.getDueDate(fragment.requireContext()) ?: ""
        if (TextUtils.isEmpty(dueDate)) return
        if (TrackerHelper.isDueDatePast(dueDate)) {
            // The fragment is cast to AddKidWidget.AddKidListener; a fragment that does not
            // implement it throws ClassCastException here.
            widgets.add(
                AddKidWidget(
                    fragment.requireContext(), 1,
                    Glide.with(fragment), fragment as AddKidWidget.AddKidListener
                )
            )
        }
    }

    fun loadWidgets(fragment: BaseFragment?, numberOfKids: Int) {
        // A detached fragment still goes on when numberOfKids is 0; in every other detached case,
        // and for a null fragment, the method returns.
        if (fragment == null || (fragment.isDetachedOrDestroyed && numberOfKids != 0)) {
            return
        }
        // Clearing first keeps repeated loads from stacking duplicate rows.
        widgets.clear()
        if (!TextUtils.isEmpty(AppPrefs.getTrackerType(fragment.requireContext()))) {
            // Right after clear the size is 0, so addTitle is always true here and the row is
            // built without the default-width dimension.
            initPregnancyWidget(fragment, widgets.size == 0)
        } else {
            // With no stored tracker type, the pregnancy and baby cards are offered instead of a
            // snippet row.
            addAddCards(fragment.requireContext(), fragment as PregnancyBabyCardModel.TrackerTypeListener)
        }
    }

    /**
     * Loads the current snippet for the stored tracker type and adds it as a widget.
     */
    fun initPregnancyWidget(fragment: BaseFragment?, addTitle: Boolean) {
        if (fragment == null || fragment.isDetachedOrDestroyed) {
            return
        }

        // Read on the calling thread; the branch is chosen inside the coroutine.
        val trackerType = AppPrefs.getTrackerType(fragment.requireContext())

        // The job runs in viewModelScope, so it is cancelled when the ViewModel is cleared;
        // failures go to the logging handler.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            when {
                // An empty tracker type adds no row, and so does any value not matched below.
                TextUtils.isEmpty(trackerType) -> {}
                trackerType == "healing" -> {
                    val lossDate = AppPrefs.getHealingLossDate(fragment.requireContext())
                    // A null or empty loss date skips the snippet lookup, so no row is added.
                    lossDate?.let {
                        if (!TextUtils.isEmpty(it)) {
                            val snippet = repository.getHealingCurrentSnippet(it)
                            // Switches back to Main because widgets is only changed on the main
                            // thread.
                            withContext(Dispatchers.Main) {
                                addSnippetWidget(
                                    fragment.requireContext(),
                                    trackerType,
                                    snippet,
                                    null,
                                    addTitle
                                )
                            }
                        }
                    }
                }
                // Both spellings take the pregnancy path, which keys the snippet on the stored due
                // date.
                trackerType == "pregnancy" || trackerType == "pregnant" -> {
                    val lastDate = AppPrefs.getDueDate(fragment.requireContext())
                    lastDate?.let {
                        if (!TextUtils.isEmpty(it)) {
                            val snippet = repository.getPregnancyCurrentSnippet(it)
                            withContext(Dispatchers.Main) {
                                addBannerWidget(fragment)
                                addSnippetWidget(
                                    fragment.requireContext(),
                                    trackerType,
                                    snippet,
                                    null,
                                    addTitle
                                )
                            }
                        }
                    }
                }
                // Unlike the other branches there is no empty check; a missing kid gives a null
                // kidsEntity and a title without a name, and a null snippet adds nothing.
                trackerType == "baby" -> {
                    val lastKidId = AppPrefs.getLastKidId(fragment.requireContext())
                    val kidsEntity = repository.getKidById(lastKidId)
                    val snippetEntity = repository.getKidsCurrentSnippet(lastKidId)
                    withContext(Dispatchers.Main) {
                        addSnippetWidget(
                            fragment.requireContext(),
                            trackerType,
                            snippetEntity,
                            kidsEntity,
                            addTitle
                        )
                    }
                }
            }
        }
    }

    private fun addSnippetWidget(
        context: Context,
        trackerTypes: String?, snippetEntity: SnippetEntity?,
        kid: KidsEntity?, title1: Boolean
    ) {
        // A null snippet leaves widgets and the LiveData untouched.
        snippetEntity?.let {
            val title = StringBuilder()
            // Healing gets the leaf icon, pregnant types the pregnancy placeholder, and every
            // other type the kid placeholder.
            val iconRes: Int
            if (trackerTypes == "healing") {
                iconRes = R.drawable.ic_tracker_healing_leaf
            } else if (TrackerHelper.isPregnantType(trackerTypes)) {
                iconRes = R.drawable.ic_pregnancy_placeholder
            } else iconRes = R.drawable.ic_kid_placeholder
            // Healing rows get an empty media URL, pregnant types the snippet image, and kid rows
            // the kid's image, or null when there is no kid.
            val mediaUrl: String? =
                if (trackerTypes == "healing") "" else if (TrackerHelper.isPregnantType(trackerTypes)) snippetEntity.image else if (kid != null) {
                    kid.image
                } else {
                    null
                }
            if (trackerTypes == "healing") {
                // Healing titles always join age1 and age2 with a space, even when either is
                // empty.
                title.append(snippetEntity.age1)
                    .append(" ")
                    .append(snippetEntity.age2)
                // When title1 is true the row is built without a width, otherwise it gets
                // R.dimen.tracker_home_widgets_default_width; both variants are added to widgets
                // and posted.
                if (title1) {
                    TrackerSummaryRow(
                        title.toString(),
                        snippetEntity.snippets,
                        iconRes,
                        mediaUrl
                    ).also { widgets.add(it) }.also { pregnancyWidgetData.postValue(ConsumableValue(it)) }
                } else {
                    TrackerSummaryRow(
                        title.toString(), snippetEntity.snippets,
                        iconRes, mediaUrl, R.dimen.tracker_home_widgets_default_width
                    ).also { widgets.add(it) }.also { pregnancyWidgetData.postValue(ConsumableValue(it)) }
                }
            } else {
                if (TrackerHelper.isPregnantType(trackerTypes)) {
                    // The space is added only after a non-empty age1, so age1 "" and age2 "3 days"
                    // give "3 days".
                    if (!TextUtils.isEmpty(snippetEntity.age1)) {
                        title.append(snippetEntity.age1)
                            .append(" ")
                    }
                    if (!TextUtils.isEmpty(snippetEntity.age2)) {
                        title.append(snippetEntity.age2)
                    }
                } else if (!TextUtils.isEmpty(kid?.name)) {
                    title.append(
                        String.format(
                            context.getString(R.string.tracker_fmt_kid_tracker_title),
                            kid?.name, snippetEntity.age1, snippetEntity.age2
                        )
                    )
                }
                if (title1) {
                    TrackerSummaryRow(
                        title.toString(), snippetEntity.snippets,
                        iconRes, mediaUrl
                    ).also { widgets.add(it) }.also { pregnancyWidgetData.postValue(ConsumableValue(it)) }
                } else {
                    TrackerSummaryRow(
                        title.toString(), snippetEntity.snippets,
                        iconRes, mediaUrl, R.dimen.tracker_home_widgets_default_width
                    ).also { widgets.add(it) }.also { pregnancyWidgetData.postValue(ConsumableValue(it)) }
                }
            }
        }
    }

    fun showAddKidSheet(fragment: BaseFragment?) {
        if (fragment == null || fragment.isDetachedOrDestroyed) {
            return
        }
        // The fragment's listener for the sheet's result calls onKidsAdded, which leads to the same
        // congratulation dialog and broadcast as an incoming result.
        val bottomSheet = AddKidDialogFragment.newInstance()
        // The sheet is shown with an empty tag on the fragment's child manager.
        bottomSheet.isCancelable = true
        bottomSheet.show(fragment.childFragmentManager, "")
    }

    fun showMigrationPopup(fragment: BaseFragment?) {
        if (fragment == null || fragment.isDetachedOrDestroyed) {
            return
        }
        // Both checks must pass: the app flag is enabled and the stored tracker type is a pregnant
        // type.
        if (AppFlags.isAppFlagEnabled(fragment.requireContext()) && TrackerHelper.isPregnantType(
                AppPrefs.getTrackerType(
                    fragment.requireContext()
                )
            )
        ) {
            val sheet = TapAlertBottomSheet.create(
                fragment.getString(R.string.tracker_switch_to_kid_bottomsheet_title),
                fragment.getString(R.string.tracker_switch_to_kid_bottomsheet_desc),
                fragment.getString(R.string.tracker_btn_start_tracking),
                fragment.getString(R.string.tracker_btn_update_pregnancy_status),
                fragment.getString(R.string.tracker_lbl_do_not_show_this_message_again),
                "pregnancy migration popup", R.drawable.ic_report_baby
            ) { button: String, _: Bundle? ->
                when (button) {
                    "button_primary_primary" -> showAddKidSheet(fragment)
                    "button_secondary_secondary" -> {
                        // The intent comes from the application's CoreApp factory and is started
                        // for a result on the fragment.
                        val intent = (fragment.requireContext()
                            .applicationContext as CoreApp).createIntent(49)
                        fragment.startActivityForResult(intent, 532)
                    }
                    "button_secondary_tertiary" -> {
                        CymeVioAnalytics.trackClick("dont show pregnancy migration popup")
                        // Disabling the flag makes the check above fail, so later calls no longer
                        // show this popup.
                        AppFlags.disableAppFlag(fragment.requireContext())
                    }
                }
            }
            sheet.setCancelable(true)
            sheet.show(fragment.childFragmentManager, "")
        }
    }

    fun addAddCards(context: Context, listener: PregnancyBabyCardModel.TrackerTypeListener) {
        // Each card is set on its own on the main thread, so observers get two events, pregnancy first, then baby.
        PregnancyBabyCardModel(
            context.getString(R.string.tracker_widget_add_pregnancy),
            R.drawable.ic_im_preganant, "pregnancy", listener
        ).also { widgets.add(it) }.also { addCardData.value = ConsumableValue(it) }
        PregnancyBabyCardModel(
            context.getString(R.string.tracker_widget_add_baby),
            R.drawable.ic_have_baby, "baby", listener
        ).also { widgets.add(it) }.also { addCardData.value = ConsumableValue(it) }
    }

    fun sendTrackerBroadcast(context: Context) {
        // The package is set so only receivers inside this app get the "tracker" action.
        val broadcast = Intent()
        broadcast.action = "tracker"
        broadcast.setPackage(context.packageName)
        context.sendBroadcast(broadcast)
    }

    fun onKidsAdded(fragment: BaseFragment?) {
        if (fragment == null || fragment.isDetachedOrDestroyed) {
            return
        }
        // The kid is read off the main thread; if no entity is found, neither the dialog nor the
        // broadcast happens.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val kidId = AppPrefs.getLastKidId(fragment.requireContext())
            val entity = repository.getKidById(kidId)
            entity?.let {
                // Dialog display and the broadcast run on Main, with the same logging handler
                // attached.
                withContext(Dispatchers.Main + exceptionHandler) {
                    TrackerDialog.newInstance(
                        false,
                        fragment.getString(R.string.tracker_lbl_congratulation),
                        fragment.getString(R.string.tracker_lbl_kids_profile_added_successfully),
                        fragment.getString(R.string.tracker_lbl_track_my_kids_development),
                        R.drawable.ic_kid_placeholder, entity
                    ).show(fragment.requireActivity().supportFragmentManager, null)
                    // Sent after the dialog is shown, which is the same broadcast an
                    // is_healing_mode_added result sends.
                    sendTrackerBroadcast(fragment.requireContext())
                }
            }
        }
    }

    fun postDueDateToServer(
        fragment: BaseFragment?, milliseconds: Long, method: String?,
        callback: Callback2?
    ) {
        if (fragment == null || fragment.isDetachedOrDestroyed) {
            return
        }
        // When offline only the message event is posted; no loading events and no request are
        // made.
        if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
            messageData.postValue(ConsumableValue(fragment.getString(R.string.recycler_internet_msg)))
            return
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Loading is signalled before the network call and cleared once it returns.
            loadingLiveData.postValue(ConsumableValue(true))
            val status =
                trackerRepository.postDueDate(
                    fragment.requireContext(),
                    milliseconds, method, callback
                )
            // If the fragment went away during the call, the coroutine ends before clearing
            // loading or showing anything.
            if (fragment.isDetachedOrDestroyed) {
                return@launch
            }
            loadingLiveData.postValue(ConsumableValue(false))
            // Success shows the pregnancy congratulation dialog and sends the broadcast; Error
            // logs the server message; Failure logs the throwable.
            when (status) {
                is Success -> {
                    TrackerDialog.newInstance(
                        true, fragment.getString(R.string.tracker_lbl_congratulation),
                        fragment.getString(R.string.tracker_lbl_pregnancy_profile_added_successfully),
                        fragment.getString(R.string.tracker_lbl_track_my_pregnancy),
                        R.drawable.ic_tracker_pregnancy_popup, null
                    ).show(fragment.requireActivity().supportFragmentManager, null)
                    sendTrackerBroadcast(fragment.requireContext())
                }
                is Error -> {
                    // The error payload is cast to Response so its message can be logged, and a
                    // null payload logs a null message.
                    val response: ResponseModel? = status.data as Response<*>?
                    Logger.logError(tag, "Error while posting dueDate to Server", response?.message)
                }
                is Failure -> {
                    Logger.logException(
                        tag,
                        "Failure while posting dueDate to Server",
                        status.throwable
                    )
                }
            }
        }
    }

    fun removeDueDateFromServer(fragment: BaseFragment?, callback: Callback2?) {
        if (fragment == null || fragment.isDetachedOrDestroyed) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
            messageData.postValue(ConsumableValue(fragment.getString(R.string.recycler_internet_msg)))
            return
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            loadingLiveData.postValue(ConsumableValue(true))
            // Same flow as posting, but a successful removal only sends the broadcast and shows no
            // dialog.
            val result = trackerRepository.removeDueDate(fragment.requireContext(), callback)
            if (fragment.isDetachedOrDestroyed) {
                return@launch
            }
            loadingLiveData.postValue(ConsumableValue(false))
            when (result) {
                is Success -> {
                    sendTrackerBroadcast(fragment.requireContext())
                }
                is Error -> {
                    val response: ResponseModel? = result.data as Response<*>?
                    Logger.logError(
                        tag,
                        "Error while removing dueDate from Server",
                        response?.message
                    )
                }
                is Failure -> {
                    Logger.logException(
                        tag,
                        "Failure while removing dueDate from Server",
                        result.throwable
                    )
                }
            }
        }
    }

    /**
     * Replaces the locked tracker row with a widget row built from [widgets],
     * placed at the header row's position.
     */
    fun replaceWidgetInList(
        listApi: BaseRecyclerViewModel,
        headerRow: CommunityHeaderRow?, trackerLocked: CommunityWidgetViewModel?
    ): CommunityWidgetViewModel? {
        // All three must hold: the list has items, the header row is in it, and widgets is not
        // empty; otherwise the list is left as is and null is returned.
        if (!listApi.getItems().isEmpty() && listApi.indexOfItem(headerRow) != -1 && !widgets.isEmpty()) {
            listApi.removeItem(trackerLocked)
            // The header index is looked up after the locked row is removed, so it reflects the
            // shift; with the header at 3 the new row goes to 3 and the header moves to 4.
            return CommunityWidgetViewModel(widgets).also {
                listApi.addItemAt(
                    it,
                    listApi.indexOfItem(headerRow)
                )
            }
        }
        return null
    }
}
