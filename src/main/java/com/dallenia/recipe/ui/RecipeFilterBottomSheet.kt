/*
 * Shows recipe filters in a bottom sheet as two linked lists: the left list has one label item per
 * filter group, and the right list shows the values of the selected group as checkbox or range
 * items. The groups come from the fragment arguments or, when none were passed, are loaded from
 * the database off the main thread. Item callbacks write selection state onto the filter entities
 * and update the current group's counter and label. Apply hands the same entity list to the
 * listener, and clear resets every value and rebuilds both lists.
 */
package com.dallenia.recipe.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PagedModelController
import app.engine.database.recipe.model.FilterEntity
import app.engine.database.recipe.model.RecipeFiltersEntity
import app.log.Logger
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as Layouts
import app.recipe.RecipeAnalytics
import com.velvovan.app.R.style as StyleIds
import app.recipe.viewmodel.FilterCheckboxItem
import app.recipe.viewmodel.FilterRangeItem
import app.recipe.viewmodel.RecipeFilterItem
import app.util.storage.DatabaseProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import scroll.ScrollCoordinator
import dao.BookmarkRepository

class RecipeFilterBottomSheet: BottomSheetDialogFragment(),
    RecipeFilterItem.FilterListener,
    FilterCheckboxItem.CheckboxListener,
    FilterRangeItem.RangeListener {

    companion object {

        /**
         * Stores the list under "RecipeFiltersEntityList" only when it is non-null; with no list,
         * onAttach leaves filterEntities null and setupViews loads the groups from the database
         * instead. The cast needs the passed list to be an ArrayList at runtime or it throws.
         */
        fun newInstance(recipeFilters: List<RecipeFiltersEntity>?, isFromSearch: Boolean ): RecipeFilterBottomSheet {

            val fragment = RecipeFilterBottomSheet()

            val args = Bundle()

            if (recipeFilters != null){
                args.putParcelableArrayList(
                    "RecipeFiltersEntityList",
                    recipeFilters as ArrayList<RecipeFiltersEntity>
                )
            }
            args.putBoolean("is_from_search", isFromSearch)

            fragment.arguments = args

            return fragment

        }

    }

    /**
     * onFiltersApplied receives filterEntities, which may be null. onFiltersReset is called at the
     * start of clearing, before any value has been reset.
     */
    interface RecipeFilterAppliedListener {

        fun onFiltersApplied(filterSearchResponseBody: ArrayList<RecipeFiltersEntity>?, isFromSearch: Boolean)
        fun onFiltersReset()

    }

    lateinit var contentView: View
    private var leftRecycler: CustomRecyclerview? = null
    private var rightRecycler: CustomRecyclerview? = null
    private var applyButton: AppCompatButton? = null
    private var closeButton: AppCompatButton? = null
    private var clearButton: MaterialButton? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private lateinit var bottomSheet: BottomSheetDialog
    /**
     * Holds the filter groups that both lists are built from; callbacks change their values in
     * place, and apply passes this list on.
     */
    private var filterEntities: ArrayList<RecipeFiltersEntity>? = null
    private var repository: BookmarkRepository? = null
    private var leftAdapter: PagedModelController? = null
    private var rightAdapter: PagedModelController? = null
    /**
     * The left item whose values fill the right list; checkbox counts and range labels are written
     * to it, so it must match the group shown on the right.
     */
    private var currentLabelViewModel: RecipeFilterItem? = null
    private var filterAppliedListener: RecipeFilterAppliedListener? = null
    private var isFromSearch: Boolean = false
    /**
     * Cleared in onDestroyView, which disposes a pending database load so its callback does not
     * run against a destroyed view.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun getTheme(): Int {
        return StyleIds.ThemeOverlay_BottomSheetDialog_Rounded
    }

    /**
     * Runs before onCreateDialog, so filterEntities and isFromSearch are already read when
     * setupViews decides between populating and loading.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val db = DatabaseProvider.buildDatabase(context)
        repository = db.bookmarkRepository()
        val args = arguments
        if (args != null) {
            if (args.getParcelableArrayList<RecipeFiltersEntity>("RecipeFiltersEntityList") != null) {
                val data: ArrayList<RecipeFiltersEntity>? = args.getParcelableArrayList("RecipeFiltersEntityList")
                this.filterEntities = data
            }
            isFromSearch = args.getBoolean("is_from_search")
        }
    }

    /**
     * contentView must be inflated and set before setupViews, which finds every child view inside
     * it. With isCancelable false, back and outside touches do not close the sheet; it closes
     * through close, through apply when a listener is set, or when the database load returns an
     * empty list.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.bottomSheet = BottomSheetDialog(requireContext(), theme)
        val inflater = LayoutInflater.from(requireContext())
        this.contentView = inflater.inflate(Layouts.row_filter_bottomsheet, null)
        this.bottomSheet.setContentView(this.contentView)
        setupViews()
        isCancelable = false
        bottomSheet.setOnShowListener { dialog ->
            setupBottomSheetLayout(dialog)
        }
        return bottomSheet
    }

    /**
     * Runs from the show listener, when the sheet has been laid out and its height is known.
     * Setting the peek height to the full height makes the collapsed state show the whole content.
     * The !! requires a view with the design_bottom_sheet id in the dialog.
     */
    private fun setupBottomSheetLayout(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(Ids.design_bottom_sheet)
        val parent = bottomSheetInternal!!.parent as CoordinatorLayout
        val behaviour = BottomSheetBehavior.from(bottomSheetInternal)
        behaviour.setPeekHeight(bottomSheetInternal.height)
        parent.parent.requestLayout()
    }

    /**
     * Appends one left item per group. The right list is filled from a group with a type while it
     * is still empty. selectedValue counts that group's selected checkbox values; for example,
     * values [selected, unselected, selected] give selectedValue 2 and label "2", and three
     * checkbox items on the right. With isReset the label stays empty.
     */
    fun populateFilters(isReset: Boolean) {
        val recipeFilters = this.filterEntities
        if (recipeFilters != null) {
            for (filter in recipeFilters) {
                val filterLabelViewModel = RecipeFilterItem(isReset, filter, this)
                if (isReset) {
                    filterLabelViewModel.label.set("")
                    filterLabelViewModel.selectedValue.set(0)
                    filterLabelViewModel.isExpanded = true
                }
                leftAdapter?.appendModel(filterLabelViewModel)
                val type = filter.type
                if (type != null) {
                    val rightModels = rightAdapter?.getModels()
                    // A null rightAdapter gives null models, which counts as not empty, so nothing
                    // is appended on the right.
                    val isRightAdapterDataEmpty = rightModels != null && rightModels.isEmpty()
                    // Only the first filter fills the right list; the others just count their selections
                    if (isRightAdapterDataEmpty) {
                        val filterData = filter.filterData
                        if (filterData != null) {
                            for (value: FilterEntity in filterData) {
                                // Only the exact type "checkbox" gives checkbox items; any other
                                // non-null type is treated as a range.
                                if (type == "checkbox") {
                                    if (value.isSelected) {
                                        filterLabelViewModel.selectedValue.set(filterLabelViewModel.selectedValue.get() + 1)
                                        if (isReset){
                                            filterLabelViewModel.label.set("")
                                        }else{
                                            filterLabelViewModel.label.set(filterLabelViewModel.selectedValue.get().toString())
                                        }
                                    }
                                    rightAdapter?.appendModel(FilterCheckboxItem(value, this))
                                } else {
                                    // For range groups the counter rises once per value, whether
                                    // or not the value is selected.
                                    filterLabelViewModel.selectedValue.set(filterLabelViewModel.selectedValue.get() + 1)
                                    rightAdapter?.appendModel(FilterRangeItem(value, this))
                                }
                            }
                        }
                    } else {
                        val filterData = filter.filterData
                        if (filterData != null) {
                            for (rightValue: FilterEntity in filterData) {

                                if (type == "checkbox") {
                                    if (rightValue.isSelected) {
                                        filterLabelViewModel.selectedValue.set(filterLabelViewModel.selectedValue.get() + 1)
                                        filterLabelViewModel.label.set(filterLabelViewModel.selectedValue.get().toString())
                                    }
                                }
                            }
                        }
                    }
                }
                // The group at index 0 becomes current and highlighted, matching the right list
                // filled from the first group.
                if (recipeFilters.indexOf(filter) == 0) {
                    this.currentLabelViewModel = filterLabelViewModel
                    filterLabelViewModel.selected.set(true)
                }
            }
        }
    }

    /**
     * Both adapters are bound before populateFilters or loadFilters runs, because those append to
     * them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        this.applyButton = (this.contentView.findViewById(Ids.btn_apply) as AppCompatButton?)
        this.closeButton = (this.contentView.findViewById(Ids.btn_close) as AppCompatButton?)
        this.clearButton = (this.contentView.findViewById(Ids.btn_clear) as MaterialButton?)
        this.leftRecycler = (this.contentView.findViewById(Ids.list_filter_keys_left_recycler) as CustomRecyclerview?)
        this.coordinatorLayout = (this.contentView.findViewById(Ids.parent) as CoordinatorLayout?)
        this.leftAdapter = PagedModelController { }
        this.leftRecycler?.bindListApi(leftAdapter)
        this.leftRecycler?.applyItemSpacing()
        applyButton?.setActivated(true)
        val leftLayoutManager = LinearLayoutManager(requireContext())
        this.leftRecycler?.setLayoutManager(leftLayoutManager)
        this.rightRecycler = (this.contentView.findViewById(Ids.list_filter_values_right_recycler) as CustomRecyclerview?)
        this.rightAdapter = PagedModelController { }
        this.rightRecycler?.bindListApi(this.rightAdapter)
        this.rightRecycler?.applyItemSpacing()
        val rightLayoutManager = LinearLayoutManager(requireContext())
        this.rightRecycler?.setLayoutManager(rightLayoutManager)
        // A null list means no arguments were passed; the lists stay empty until loadFilters
        // delivers on the main thread.
        if (this.filterEntities == null) {
            this.loadFilters()
        } else {
            this.populateFilters(false)
        }
        var coordinate = ScrollCoordinator(this.coordinatorLayout, this.bottomSheet.behavior, this.bottomSheet.dismissWithAnimation)
        coordinate.addRecycler(this.leftRecycler)
        coordinate.addRecycler(this.rightRecycler)
        coordinate.attach()
        this.applyButton?.setOnClickListener { view ->onApplyClicked(view) }
        this.closeButton?.setOnClickListener { view -> onCloseClicked(view) }
        this.clearButton?.setOnClickListener { clearAllFilters(it) }
        this.rightRecycler?.setOnTouchListener { view, motionEvent ->
            onRightTouch(view,motionEvent)
        }
        this.leftRecycler?.setOnTouchListener { view, motionEvent ->
            onLeftTouch(view,motionEvent)
        }
        getView()?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Stops the parent from intercepting touches, so a drag inside the right list scrolls the list
     * rather than being taken by a parent; the result is the list's own handling.
     */
    private fun onRightTouch(view: View, motionEvent: MotionEvent): Boolean {
        view.getParent().requestDisallowInterceptTouchEvent(true)
        return view.onTouchEvent(motionEvent)
    }

    /**
     * Same as onRightTouch, for the left list.
     */
    private fun onLeftTouch(view: View, motionEvent: MotionEvent): Boolean {
        view.getParent().requestDisallowInterceptTouchEvent(true)
        return view.onTouchEvent(motionEvent)
    }

    /**
     * Both adapters are emptied first so that populateFilters sees an empty right list and fills
     * it again from the first group. The !! requires every group to have non-null filterData.
     */
    private fun clearAllFilters(view: View) {
        filterAppliedListener?.onFiltersReset()
        rightAdapter?.clearModels()
        leftAdapter?.clearModels()
        filterEntities?.forEach {
            it.filterData!!.forEach { filterData->
                filterData.selectedMaxValue  = filterData.maxMin
                filterData.selectedMinValue  = filterData.minMin
                filterData.isSelected = false
                filterData.isSeekBarSelected = false
            }
        }
        populateFilters(true)
        RecipeAnalytics.trackClearFilter()
    }

    /**
     * Moves the highlight to the tapped group, then rebuilds the right list from its values with
     * the same checkbox or range rule as populateFilters. When the group has no filterData, the
     * right list is not rebuilt.
     */
    override fun onFilterClicked(filterLabelViewModel: RecipeFilterItem) {
        currentLabelViewModel?.selected?.set(false)
        filterLabelViewModel.selected.set(true)
        currentLabelViewModel = filterLabelViewModel
        val subItems = filterLabelViewModel.filter.filterData
        if(subItems!=null) {
            this.rightAdapter?.reset()
            val type: String? = filterLabelViewModel.filter.type
            if(type!=null) {
                for (rightValue: FilterEntity in subItems) {
                    if (type == "checkbox") {
                        rightAdapter?.appendModel(FilterCheckboxItem(rightValue, this))
                    } else {
                        rightAdapter?.appendModel(FilterRangeItem(rightValue, this))
                    }
                }
            }
        }
    }

    /**
     * Toggles the value and moves the current group's counter by one; for example, unchecking with
     * a count of 2 sets the count to 1 and the label to "1". Nothing happens when no group is
     * current.
     */
    override fun onCheckboxClicked(filtersValueCheckBoxViewModel: FilterCheckboxItem) {
        val observableInt = currentLabelViewModel?.selectedValue
        observableInt?.let{
            if (filtersValueCheckBoxViewModel.checked.get()) {
                filtersValueCheckBoxViewModel.checked.set(false)
                filtersValueCheckBoxViewModel.filter.isSelected = false
                observableInt.set(observableInt.get() - 1)
                currentLabelViewModel?.apply {
                    this.label.set(observableInt.get().toString())
                }
            } else {
                filtersValueCheckBoxViewModel.checked.set(true)
                filtersValueCheckBoxViewModel.filter.isSelected = true
                observableInt.set(observableInt.get() + 1)
                currentLabelViewModel?.apply {
                    this.label.set(observableInt.get().toString())
                }
            }
        }
    }

    /**
     * Marks the value selected on every change, but rewrites the group label only once
     * isSeekBarSelected is true, as "min - max", for example "10 - 40". This replaces any count
     * shown in the label.
     */
    override fun onRangeChanged(filtersValueProgressViewModel: FilterRangeItem) {
        filtersValueProgressViewModel.filter.isSelected = true
        if(filtersValueProgressViewModel.filter.isSeekBarSelected) {
            currentLabelViewModel?.apply {
                this.label.set(
                    "${filtersValueProgressViewModel.filter.selectedMinValue} - ${filtersValueProgressViewModel.filter.selectedMaxValue}"
                )
            }
        }
    }

    /**
     * Without a listener the sheet stays open, but the apply event is still tracked.
     */
    private fun onApplyClicked(view: View) {
        if (filterAppliedListener != null) {
            filterAppliedListener?.onFiltersApplied(filterEntities, isFromSearch)
            dismiss()
        }
        RecipeAnalytics.trackApplyFilter()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The callable runs on a computation thread and the result arrives on the main thread. An
     * empty list dismisses the sheet. Errors are logged, and the sheet stays open with empty
     * lists.
     */
    private fun loadFilters() {
        io.reactivex.Observable.fromCallable {
            repository?.recipeFilters
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .subscribe({
                if (it != null && it.isEmpty())
                    dismiss()
                else if (it != null) {
                    // The cast requires the repository to return an ArrayList at runtime.
                    filterEntities = it as ArrayList<RecipeFiltersEntity>
                    populateFilters(false)
                }
            }, {
                it.printStackTrace()
                Logger.error("RecipeFilterBottomSheet", "Failed to fetch recipe filters from DB", it)
            }).apply {
                disposables.add(this)
            }
    }

    /**
     * Must be called before apply for the filters to be delivered and the sheet dismissed. The
     * listener is only held in a field, so it is not restored when the fragment is recreated.
     */
    fun setFilterAppliedListener(listener: RecipeFilterAppliedListener) {
        this@RecipeFilterBottomSheet.filterAppliedListener = listener
    }

}
