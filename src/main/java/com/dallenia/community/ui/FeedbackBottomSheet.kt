/*
 * Collects a text reply to one search-result feedback item and posts it through
 * SearchViewModel.updateFeedback. newInstance packs the feedback and an optional hint into
 * arguments; onAttach reads the hint and onViewCreated reads the feedback, creates the view model
 * and wires the submit button. A tap on submit checks for empty text and for a network connection,
 * then shows a blocking progress dialog while it observes the result. A successful reply tells the
 * listener set through setListener and closes the dialog; a failure or error shows a toast and
 * leaves the dialog open.
 */
package com.dallenia.community.ui

import com.velvovan.app.R.string as ActivityStringIds
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.ui.binding4.CommentInputBinding
import com.dallenia.community.data.dtos.search.SearchResultFeedback
import com.dallenia.utils.network.Response
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.network.RetrofitFactory
import app.community.repository.SearchRepository2
import app.community.repository.SearchViewModel
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.common2.NetworkUtils
import app.common2.ToastHelper

class FeedbackBottomSheet : DialogFragment(), View.OnClickListener {

    companion object Factory {
        /**
         * Both values may be null, and the keys must match the ones read in onAttach and
         * onViewCreated. A null hint keeps the layout's own hint.
         */
        fun newInstance(feedback: SearchResultFeedback?, hint: String?): FeedbackBottomSheet {
            val args = Bundle().apply {
                putParcelable("key_search_feedback", feedback)
                putString("key_search_hint", hint)
            }
           return FeedbackBottomSheet().apply {
                this.arguments = args
            }
        }
    }

    /**
     * Optional; if it is never set, a successful submit only closes the dialog. The listener lives
     * only in this field and is not part of the arguments.
     */
    fun setListener(listener: SuccessListener) {
        this.listener = listener
    }

    /**
     * binding is set in onCreateView and viewModel in onViewCreated; onClick and submitFeedback
     * need both, so they only work after the view exists.
     */
    private lateinit var binding: CommentInputBinding
    private lateinit var viewModel: SearchViewModel
    /**
     * Created lazily by showProgress and reused across submits; onDestroyView dismisses it and
     * sets it to null.
     */
    private var progressDialog: ProgressDialog? = null
    private var feedback: SearchResultFeedback? = null
    private var listener: SuccessListener? = null
    private var searchHint: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            searchHint = it.getString("key_search_hint")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.layout_feedback_bottom_sheet,
            container,
            false
        )
        binding.submitButton.setActivated(true)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Width and height are set in onStart, once the dialog window exists: full width, with
        // height fitting the content.
        if (dialog != null) {
            val window = dialog?.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view model and repository are built each time the view is created, rather than
        // kept across recreation.
        viewModel = SearchViewModel(SearchRepository2(RetrofitFactory.getRetrofit()))
        binding.submitButton.setOnClickListener(this)
        with(binding.submitButton) { isActivated = true }
        feedback = arguments?.getParcelable("key_search_feedback")
        if (searchHint != null) {
            binding.inputText.setHint(searchHint)
        }
    }

    override fun onClick(view: View) {
        if (view.id == binding.submitButton.id) {
            // TextUtils.isEmpty checks only for zero length, so input of a single space counts as
            // text and is sent.
            if (TextUtils.isEmpty(binding.inputText.text.toString())) {
                ToastHelper.showToast(
                    context = requireContext(),
                    getString(StringIds.community_write_comment),
                    2
                )
            } else {
                submitFeedback(binding.inputText.text.toString())
            }


        }
    }

    private fun submitFeedback(message: String) {
        // Returns without a message when the fragment is leaving or has no context.
        if (isDetached || isRemoving || context == null) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastHelper.showToast(
                context = requireContext(),
                getString(StringIds.recycler_internet_msg),
                1
            )
            return
        }
        showProgress()
        val params: MutableMap<String, String> = HashMap()
        params["message"] = message
        // Requires a feedback argument with a non-null id; otherwise the !! throws before any
        // request is made.
        params["c_feedback_id"] = feedback?.id!!
        // The observer is tied to the fragment's lifecycle. A Success whose isSuccess is false
        // only hides the progress, with no message, and the dialog stays open for another try.
        viewModel.updateFeedback(HashMap(params)).observe(
            this,
            Observer { resource: Resource<Response<Any>> ->
                if (resource is Success) {
                    // The listener is told and dismiss is called before the progress dialog is
                    // hidden; dismissProgress still runs because it only checks its own dialog.
                    if (resource.data.isSuccess) {
                        notifySuccessAndDismiss()
                    }
                    dismissProgress()
                } else if (resource is Failure<*>) {
                    dismissProgress()
                    ToastHelper.showToast(
                        context = requireContext(),
                        getString(StringIds.recycler_something_went_wrong),
                        2
                    )

                } else if (resource is Error<*>) {
                    dismissProgress()
                    ToastHelper.showToast(
                        context = requireContext(),
                        getString(StringIds.recycler_something_went_wrong),
                        2
                    )
                }
            })
    }

    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext())
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(getString(ActivityStringIds.activities_please_wait))
        }
        // Shows the dialog only if it is not already showing, so repeated submits reuse one
        // visible dialog instead of stacking.
        if (progressDialog != null && !progressDialog?.isShowing!!) {
            progressDialog?.show()
        }
    }

    private fun dismissProgress() {
        if (progressDialog != null && progressDialog?.isShowing!!) {
            progressDialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        // The progress dialog is dismissed before the reference is dropped, so its window is not
        // left on screen after the view is gone.
        dismissProgress()
        progressDialog = null
        super.onDestroyView()
    }

    /**
     * The callback runs before the dismiss, so the caller reacts while this fragment is still
     * attached.
     */
    private fun notifySuccessAndDismiss() {
        if (listener != null) {
            listener?.onSuccess()
        }
        dismiss()
    }

    interface SuccessListener {
        fun onSuccess()
    }
}
