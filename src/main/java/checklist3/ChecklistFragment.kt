/*
 * Shows checklists in a recycler list and sends check and uncheck changes for their items to the
 * server. Arguments saved by newInstance are read in onAttach, so onAttach must run before
 * buildParams turns them into query parameters for loadData. A successful load adds one summary
 * model, then one section per checklist, and each section reports toggles back through
 * onItemAction. A toggle goes through updateItem to the shared CheckListViewModel. On success,
 * completeItem updates the summary that showCheckLists created. On an Error or Failure, the item's
 * checked flag is flipped back.
 */
package checklist3

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseRecyclerFragment
import app.common2.ConsumableValue
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.ToastHelper
import app.engine.database.DB
import app.log.Logger
import app.prefs.TickledPrefs as UserPrefs
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import io.reactivex.disposables.CompositeDisposable
import app.util.storage.DatabaseProvider
import app.util.storage.FeaturePrompt
import app.viewmodel.BaseRecyclerViewModel.Config
import checklist.ChecklistTracker
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.string as StringRes
import app.checklist.ui.CheckListSectionModel
import app.checklist.ui.CheckListSummaryModel
import checklist.viewmodel.CheckListViewModel
import checklist2.CheckListItemListener
import checklist2.ToggleCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.checklist.data.models.CheckList
import com.dallenia.checklist.data.models.CheckListItem
import com.dallenia.checklist.data.models.CheckListResponse
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.ResponseModel

/**
 * Passes itself as the listener to every CheckListSectionModel it builds, so item toggles from the
 * list arrive in onItemAction.
 */
class ChecklistFragment : BaseRecyclerFragment(), CheckListItemListener {

    companion object {
        /**
         * The keys written here must match the ones read in onAttach. Null values are stored as
         * null and later left out of the request.
         */
        fun newInstance(
            duration: String?, sequence: String?, type: String?, categoryId: String, itemId: String,
        ): ChecklistFragment {
            val fragment = ChecklistFragment()
            val args = Bundle()
            args.putString("duration", duration)
            args.putString("sequence", sequence)
            args.putString("type", type)
            args.putString("category_id", categoryId)
            args.putString("item_id", itemId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only when showCheckLists gets a non-empty list, and read by completeItem, so a toggle
     * can only finish after such a load.
     */
    private lateinit var model: CheckListSummaryModel

    /**
     * Filled from the arguments in onAttach. They stay null when the arguments are missing, and
     * buildParams skips every null one.
     */
    private var duration: String? = null
    private var sequence: String? = null
    private var type: String? = null
    private var categoryId: String? = null
    private var itemId: String? = null

    /**
     * Built on attach. While it is null, both feature-prompt steps are skipped, but tracking and
     * the update still run.
     */
    private var db: DB? = null

    private var remoteConfig: FirebaseRemoteConfig? = null

    lateinit var checkListViewModel: CheckListViewModel

    // Minimum number of checked items before the share prompt, read from remote config
    private var shareExpMinChecked = ""

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        db = DatabaseProvider.buildDatabase(requireContext())
        // The view model is scoped to this fragment, so loads and updates share one instance and
        // its LiveData.
        checkListViewModel = ViewModelProvider(this).get(CheckListViewModel::class.java)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // With no arguments, all five fields stay null, and buildParams returns an empty map.
        if (arguments != null) {
            duration = requireArguments().getString("duration")
            sequence = requireArguments().getString("sequence")
            type = requireArguments().getString("type")
            categoryId = requireArguments().getString("category_id")
            itemId = requireArguments().getString("item_id")
        }
    }

    override fun onClick(view: View) {
        // Only the retry button reloads; clicks on any other view are ignored.
        if (view.id == IdRes.btn_retry) {
            loadData()
        }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, and only if it has not already been disposed.
        if (!disposables.isDisposed) disposables.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any earlier items and turns off pull-to-refresh before the list is styled.
        clearData()
        disableRefresh()
        // Falls back to an empty string when no remote config instance was obtained.
        shareExpMinChecked = remoteConfig?.getString("share_exp_min_checklist_checked") ?: ""
        // Only the top padding is set, so the first card is spaced from the top edge while the
        // sides keep no padding.
        binding.recyclerView.setPadding(
            0,
            resources.getDimension(DimenRes.card_padding).toInt(),
            0, 0
        )
        binding.recyclerView.addItemDecoration(CardSpacingDecoration())
    }

    override fun createEmptyStateConfig(): Config {
        return Config.Builder()
            .setTitle(StringRes.checklist_menu_coming_soon_header)
            .setIcon(DrawableRes.ic_checklist)
            .build()
    }

    override fun loadData() {
        if (isStateLost) return
        // The request runs only when the base view model allows more loading and the content is
        // not empty.
        if (baseRecyclerViewModel.canLoadMore() && !isContentEmpty()) {
            // When offline this shows the empty state, but the code still goes on to show loading
            // and fetch.
            checkInternet()
            showLoading()
            checkListViewModel.loadResult.observe(viewLifecycleOwner, { result: ConsumableValue<Resource<ResponseModel>>? ->
                handleLoadResult(result!!)
            })
            checkListViewModel.fetchCheckLists(buildParams())
        }
    }

    private fun handleLoadResult(rs: ConsumableValue<Resource<ResponseModel>>) {
        // A null from take() ends handling, so a result that was already taken is not applied
        // twice.
        val resource = rs.take() ?: return
        if (resource is Success) {
            if (isStateLost) return
            // The payload is unwrapped twice: the Success data is a Response, and its data is the
            // CheckListResponse. A null response or a null list adds nothing, but content is still
            // shown.
            val checkListResponse =
                ((resource as Success).data as Response<*>).data as CheckListResponse?
            if (checkListResponse != null) {
                val checkLists = checkListResponse.checkList
                if (checkLists != null) showCheckLists(checkLists)
            }
            showContent()
        } else if (resource is Error) {
            // Content is shown before the state-lost check, then the server message appears, or
            // the generic text when there is none.
            showContent()
            if (isStateLost) {
                return
            }
            val response = (resource as Error).data as Response<*>?
            SnackbarHelper.createCustomSnackbar(
                binding.root,
                response?.message ?: getString(StringRes.recycler_something_went_wrong)
            )
        } else if (resource is Failure) {
            // The failure is logged even when the state is lost; only showing the error is
            // skipped.
            Logger.logError(
                "ChecklistFragment",
                "Failed to load data :",
                (resource as Failure).exception
            )
            if (isStateLost) {
                return
            }
            showError((resource as Failure).exception)
        }
    }

    override fun onItemAction(checkListItem: CheckListItem, callback: ToggleCallback?, checkListType: String) {
        // checked is already the new value, so only a newly checked item subscribes the share
        // prompt and is tracked as done. Unchecking goes straight to the update.
        if (checkListItem.checked) {
            val db = db
            if (db != null) {
                if (isStateLost) return
                // The minimum-checked threshold passed here is the remote config string turned
                // into an Int.
                FeaturePrompt.subscribeShownCheck(
                    requireContext(),
                    childFragmentManager,
                    db,
                    "checklist",
                    shareExpMinChecked.toInt(),
                    DrawableRes.ic_share_exp_checklist
                )
            }
            ChecklistTracker.trackChecklistDone(checkListItem.value)
        }
        updateItem(checkListItem, callback, checkListType)
    }

    /**
     * Example: type "Baby" and sequence "2", with the rest null, gives {type=Baby, sequence=2,
     * kidId=<last kid id>}.
     */
    private fun buildParams(): HashMap<String, String> {
        val parameters = HashMap<String, String>()
        if (type != null) parameters["type"] = type!!
        if (sequence != null) {
            parameters["sequence"] = sequence!!
        }
        if (duration != null) {
            parameters["duration"] = duration!!
        }
        if (categoryId != null) {
            parameters["category_id"] = categoryId!!
        }
        if (itemId != null) {
            parameters["item_id"] = (itemId)!!
        }
        // isEmpty is true for both null and "". Matching ignores case, so "BABY" also adds kidId.
        if (!TextUtils.isEmpty(type)
            && type.equals("baby", ignoreCase = true)
        )
            parameters["kidId"] = UserPrefs.getLastKidId(requireContext()).toString()
        return parameters
    }

    private fun checkInternet() {
        // Only decides whether to show the empty state; it never stops the caller.
        if (!NetworkUtils.isConnected(requireContext())) showEmptyState()
    }

    private fun showNoInternetMessage() {
        // Unlike checkInternet, this only shows a toast, and the update is sent anyway.
        if (!NetworkUtils.isConnected(requireContext())) ToastHelper.showToast(
            requireContext(),
            getString(StringRes.recycler_internet_msg),
            1
        )
    }

    /**
     * Runs after the server accepts a toggle. resultId is the first value of the pair built in
     * updateItem.
     */
    private fun completeItem(
        resultId: String,
        item: CheckListItem,
        callback: ToggleCallback?,
        checkListType: String
    ) {
        val db = db

        if (db != null) {
            // The prompt is shown only when the stored share-popup feature equals "checklist".
            if (UserPrefs.getShareExpPopupFeature(
                    requireContext()
                ) == "checklist"
            ) {
                FeaturePrompt.showFeaturePrompt(
                    requireContext(),
                    db,
                    childFragmentManager,
                    "checklist",
                    DrawableRes.ic_share_exp_checklist
                )
            }
        }
        // The summary gets the same completed text whether the item was checked or unchecked.
        model.updateSummary(
            requireContext().getString(StringRes.checklist_task_completed)
        )
        ChecklistTracker.trackChecklistClick(resultId, checkListType, item.itemId.toString())
        // The callback receives the accepted state, which confirms the change already shown.
        if (callback != null) callback.onToggled(item.checked)
    }

    private fun showCheckLists(checklistData: List<CheckList>) {
        // An empty list adds nothing, leaves model unset and does not stop the refresh indicator.
        if (checklistData.isNotEmpty()) {
            model = CheckListSummaryModel(
                requireContext(), checklistData
            )
            addItem(model)
            // indexOf returns the first equal element, so equal checklists get the same index.
            for (control in checklistData) {
                addItem(
                    CheckListSectionModel(
                        control,
                        checklistData.indexOf(control), this@ChecklistFragment
                    )
                )
            }
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun updateItem(
        item: CheckListItem,
        callback: ToggleCallback?,
        checkListType: String,
    ) {
        if (isStateLost) return
        showNoInternetMessage()
        // Uses the stored tracker type and last kid id. first is later used as the tracking id,
        // and second is the payload sent.
        val pair = checkListViewModel.buildUpdate(
            UserPrefs.getTrackerType(requireContext()),
            UserPrefs.getLastKidId(requireContext()).toString(), item
        )
        // The previous toggle's observer is replaced, so the result reaches this item and callback.
        checkListViewModel.updateResult.removeObservers(viewLifecycleOwner)
        checkListViewModel.updateResult.observe(viewLifecycleOwner, { oup: ConsumableValue<Resource<ResponseModel>> ->
            handleUpdateResult(pair, item, callback, checkListType, oup)
        })
        checkListViewModel.sendUpdate(pair.second)
    }

    private fun handleUpdateResult(
        pair: Pair<String, Any>, item: CheckListItem,
        callback: ToggleCallback?,
        checkListType: String,
        dataConsumableValue: ConsumableValue<Resource<ResponseModel>>
    ) {
        // A value that was already taken is skipped, so one result is handled at most once.
        val updateResult = dataConsumableValue.take() ?: return
        if (updateResult is Success) {
            if (isStateLost) {
                return
            }
            // Completion is skipped when the state is lost, so the callback is not told in that
            // case.
            completeItem(pair.first, item, callback, checkListType)
        } else if (updateResult is Error) {
            if (isStateLost) return
            // An Error response, like a Failure, undoes the local toggle and reports the restored
            // value to the callback.
            item.checked = !item.checked
            if (callback != null) callback.onToggled(item.checked)
            SnackbarHelper.createCustomSnackbar(
                binding.root,
                ((updateResult as Error).data as Response<*>?)?.message ?: getString(StringRes.recycler_something_went_wrong)
            )
        } else if (updateResult is Failure) {
            Logger.logError(
                "ChecklistFragment",
                "Failed to update checklist item:",
                updateResult.exception
            )
            if (isStateLost) return
            // A Failure also flips the item back and reports the restored value, but it shows a
            // toast where Error shows a snackbar.
            item.checked = !item.checked
            callback?.onToggled(item.checked)
            ToastHelper.showToast(
                requireContext(),
                getString(StringRes.recycler_something_went_wrong),
                1
            )
        }
    }
}
