/*
 * A bottom sheet that fetches questions similar to a given title and message and lists them as
 * rows in a paged list. onAttach reads the arguments stored by newInstance, onCreateView inflates
 * the layout, sets up the error view model and builds the list controller, and onViewCreated
 * starts the load. loadSimilarQuestions checks the controller's hasMore flag and the network, then
 * observes the view model request, and handleResult turns each result into rows, a toast or the
 * error layout. The binding, the controller and the error view model are shared by these methods
 * and must be set up in that order.
 */
package com.dallenia.community.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.community.data.dtos.SimilarQuestionResponse
import com.dallenia.utils.network.Response
import app.adapter.PagedModelController
import app.prefs.SpacingItemDecoration
import app.common2.ConsumableValue
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.community.repository.CommunityViewModel
import app.community.rows.SimilarQuestionRow
import viewmodel.BaseErrorViewModel
import com.velvovan.app.R
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.ui.binding4.ConstraintListBinding

/**
 * Implements View.OnClickListener so that it can register itself as the retry button's listener.
 */
class SimilarQuestionBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Binding and controller stay null until onCreateView, so every use goes through a safe call.
     */
    private var binding: ConstraintListBinding? = null
    private var adapter: PagedModelController? = null
    private var viewModel: CommunityViewModel? = null
    /**
     * Set in onCreateView, so calling loadSimilarQuestions or handleResult earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var baseErrorViewModel: BaseErrorViewModel
  /**
   * onAttach overwrites these with the arguments, and a missing or null argument becomes an empty
   * string.
   */
  private var title: String = ""
    private var message: String = ""


    companion object {
        /**
         * Null values are stored as given; onAttach later reads them back as empty strings.
         */
        fun newInstance(
            title: String?,
            message: String?
        ): SimilarQuestionBottomSheet {
            val bundle = Bundle()
            val fragment = SimilarQuestionBottomSheet()
            bundle.apply {
                putString("title", title)
                putString("message", message)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_BottomSheetDialog_Rounded
    }

    /**
     * Only one page is ever requested: every outcome except a network failure clears hasMore, so
     * later calls to loadSimilarQuestions only drop the loading row. A null taken value is ignored.
     */
    private fun handleResult(resource: ConsumableValue<out Resource<*>?>) {
        val result = resource.take()
        result?.let { res ->
            if (res is Success) {
                adapter?.removeLoading()
                // Assumes a Success carries a Response whose data is a SimilarQuestionResponse or
                // null; any other type throws ClassCastException.
                val data = res.data as Response<*>
                val response = data.data as SimilarQuestionResponse?
                val questionData = response?.similarQuestionData
                adapter?.setHasMore(false)
                if (!questionData.isNullOrEmpty()) {
                    binding?.recyclerView?.visibility = View.VISIBLE
                    binding?.rootLayout?.visibility = View.VISIBLE
                    binding?.contentBinding?.layoutError?.visibility = View.GONE
                    questionData.forEach { question ->
                        adapter?.appendModel(
                            SimilarQuestionRow(
                                question,
                                Glide.with(this)
                            )
                        )
                    }
                } else {
                    // An empty result shows the no-result state only when no rows were appended
                    // before.
                    if (adapter?.getModels()?.isEmpty() == true) {
                        baseErrorViewModel.showError(requireContext(), 2)
                        binding?.contentBinding?.layoutError?.visibility = View.VISIBLE
                        binding?.recyclerView?.visibility = View.GONE
                        binding?.rootLayout?.visibility = View.GONE
                    }
                }

            } else if (res is Error) {
                //if an error comes, stop the loading and the pagination for this page
                adapter?.removeLoading()
                adapter?.setHasMore(false)
                // A null Response or a null message passes null to the toast helper.
                val errMsg = (res.data as Response<*>?)?.message
                ToastHelper.showToast(requireContext(), errMsg, 2)
            } else if (res is Failure<*>) {
                // Unlike an Error, a Failure keeps hasMore true, so the retry button can start the
                // same request again.
                adapter?.handleError()
                adapter?.setHasMore(true)
                baseErrorViewModel.showError(requireContext(), 1)
                binding?.contentBinding?.layoutError?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.GONE
            }
        }

    }

    private fun expandBottomSheet(di: DialogInterface) {
        // The casts need a BottomSheetDialog whose sheet view has the design_bottom_sheet id;
        // otherwise they throw.
        val d = di as BottomSheetDialog

        val bottomSheet =
            d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val bottomSheetParent = bottomSheet.parent as CoordinatorLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Using the sheet's measured height as the peek height makes it open at full height rather
        // than partly collapsed.
        bottomSheetBehavior.peekHeight = bottomSheet.height
        bottomSheetParent.parent.requestLayout()
    }

    /**
     * Built once in onCreateView; the later showError calls pass codes 0, 1 and 2 against this
     * state.
     */
    fun buildNoResultState(): BaseErrorViewModel.ErrorState {
        return BaseErrorViewModel.ErrorState.ErrorStateBuilder()
            .setMessageRes(R.string.community_similar_question_no_result)
            .setIconRes(R.drawable.ic_no_que)
            .build()
    }

    fun showLoadingRow() {
       adapter?.showLoadingMore(-1)
    }

    /**
     * When hasMore is false, this only clears the loading flag and removes the loading row.
     */
    fun loadSimilarQuestions() {
        if (adapter?.hasMore() == true) {
            val isConnected = NetworkUtils.isNetworkAvailable(requireContext())
            if (!isConnected) {
                adapter?.setLoading(false)
                baseErrorViewModel.showError(requireContext(), 0)
                binding?.contentBinding?.layoutError?.visibility = View.VISIBLE
                binding?.rootLayout?.visibility = View.GONE
                binding?.recyclerView?.visibility = View.GONE
            } else {
                // The loading row is added before the request so that handleResult has a row to
                // remove.
                showLoadingRow()
                viewModel?.getSimilarQuestions(
                    adapter?.getPage().toString(),
                    title,
                    message
                )?.observe(viewLifecycleOwner) { resource ->
                    handleResult(resource)
                }
            }
        } else {
            adapter?.setLoading(false)
            adapter?.removeLoadingModel()
        }
    }

    fun setupRecyclerView() {
        // The controller gets this fragment; adapter is assigned on the line above, so the
        // non-null assertion holds.
        adapter = PagedModelController(this)
        binding?.recyclerView?.bindListApi(adapter!!)
        binding?.recyclerView?.applyItemSpacing()
        binding?.recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                requireContext().resources.getDimension(R.dimen.padding).toInt()
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ViewModel is scoped to the activity, so it is shared with the activity and outlives
        // this sheet. The error view model is scoped to this fragment.
        viewModel = ViewModelProvider(requireActivity())[CommunityViewModel::class.java]
        arguments?.apply {
           title = getString("title").orEmpty()
            message = getString("message").orEmpty()
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            when (view.id) {
                R.id.btn_retry -> {
                    // The loading check keeps repeated taps from sending a second request while
                    // one is still running.
                    if (adapter?.isLoading() == false) {
                        loadSimilarQuestions()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_similar_question,
            container,
            false
        )
        binding?.contentBinding?.retryButton?.setOnClickListener(this)
        baseErrorViewModel = ViewModelProvider(this)[BaseErrorViewModel::class.java]
        baseErrorViewModel.setErrorState(buildNoResultState())
        // The error state is set up before any data arrives.
        baseErrorViewModel.showError(requireContext(), 0)
        binding?.contentBinding?.viewModel = baseErrorViewModel
        // The listener runs once the dialog is shown, after layout, so bottomSheet.height has its
        // measured value.
        dialog?.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialogInterface)
        }
        setupRecyclerView()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, because the request is observed with viewLifecycleOwner.
        loadSimilarQuestions()
    }
}
