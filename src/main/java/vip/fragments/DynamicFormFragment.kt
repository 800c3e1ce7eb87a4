/*
 * Renders a server-described form and handles three view-model streams: the loaded form,
 * single-field refreshes and save results. A loaded form clears the container and formFieldList,
 * adds the header, renders each step through FormViewFactory and gathers the step fields into
 * formFieldList. Field refreshes then replace entries in that list by key. A successful save
 * copies chosen answers into UserProperties, then either opens the next form in
 * VIPDynamicFormActivity with request code 502 or finishes the host with RESULT_OK.
 * observeViewModel registers observeSaveResult first, so all three streams are observed together.
 */
package vip.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.analytics.UserProperties
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.string as StringRes
import app.common2.ToastHelper
import com.dallenia.vip.members.ui.activities.VIPDynamicFormActivity
import dynamicform.fragment.DynamicFormFragment2
import resource.Error
import resource.Failure
import resource.Success
import ui.FormViewFactory

class DynamicFormFragment: DynamicFormFragment2() {

    companion object DynamicFormFragmentFactory{
        /**
         * Puts the URL, which may be null, into the arguments under "dynamic_form_url"; arguments
         * are kept when Android re-creates the fragment, unlike constructor parameters.
         */
        fun newInstance(dynamicFormUrl: String?): Fragment = DynamicFormFragment().apply {
            arguments = Bundle().apply {
                putString("dynamic_form_url", dynamicFormUrl)
            }
        }
    }

    override fun observeViewModel() {
        observeSaveResult()

        viewModel?.profileForm?.observe(viewLifecycleOwner){ resource ->
            resource.take()?.let {
                when(it){
                    is Success -> {
                        hideProgressDelayed()
                        showStatus(-1)
                        setEventTracking(it.data?.eventTrackingInfo)
                        it.data?.data?.let { responseData ->
                            updateSaveButtonText(responseData.nextForm)
                            setProfileResponse(responseData)
                            // Tracking info from the response wrapper is set first; only when
                            // dynamicFormActivity is null is it replaced by profileResponse's
                            // info, read after setProfileResponse.
                            if(dynamicFormActivity==null)
                                setEventTracking(profileResponse?.eventTrackingInfo)
                            trackEvent("screen_visit")
                            // Emptying the views and formFieldList before rendering keeps a
                            // re-delivered form from showing or storing its fields twice.
                            binding?.formContainer?.removeAllViews()
                            formFieldList.clear()

                            // Extract and set header view
                            responseData.headerInfo?.let { headerInfo ->
                                actionBar?.apply {
                                    title = headerInfo.pageTitle
                                }
                                addHeaderView(headerInfo)
                            }

                            // map is used only for its side effects; the lists it builds are
                            // thrown away.
                            responseData.listFormData?.map { listFormData ->
                                listFormData.listFormStepData?.map { listFormStepData ->
                                    FormViewFactory.renderFormStep(this, listFormStepData,
                                            responseData.nextForm, binding?.formContainer){
                                            // The next-form callback needs the host activity to be
                                            // a VIPDynamicFormActivity, since it reads formParams
                                            // from it; it uses request code 502, the same code
                                            // used after a successful save.
                                            startActivityForResult(VIPDynamicFormActivity.createIntent(requireContext(), responseData.nextForm?.reqApi, false, (activity as VIPDynamicFormActivity).formParams), 502)
                                    }
                                    listFormStepData.fields?.apply {
                                        if (isNotEmpty()) {
                                            // Only non-empty field lists are added, so
                                            // formFieldList keeps the fields of all steps in
                                            // render order.
                                            formFieldList.addAll(this)
                                        }
                                    }
                                }
                            }
                            setFormSubmitUrl(responseData.formSubmitUrl)
                        }
                    }
                    else->{
                        hideProgressDelayed()
                        showStatus(1)
                    }
                }
            }
        }

        viewModel?.fieldChange?.observe(viewLifecycleOwner){ resourceWithView ->
            resourceWithView.take()?.let {pair->
                pair.second.get()?.findViewById<ProgressBar>(Ids.progress)?.visibility = View.GONE
                when(val resource = pair.first){
                    is Success ->{
                        resource.data?.data?.fields?.let {
                            // For each returned field, the first entry with the same key is
                            // replaced at its own index and its view updated. The break ends the
                            // scan after the list changes, and returned keys with no match are
                            // ignored. Example: keys [a, b, c] and a returned b give [a, b', c].
                            it.forEach { formField->
                                for (field in formFieldList) {
                                    if(formField.key == field.key){
                                        val index = formFieldList.indexOf(field)
                                        formFieldList.removeAt(index)
                                        formFieldList.add(index, formField)
                                        updateFieldView(formField)
                                        break
                                    }
                                }
                            }
                        }
                    }
                    is Error ->{
                        // An Error shows its own message when it has data, while a Failure shows
                        // the generic string.
                        resource.data?.let { errorMsg->
                            ToastHelper.showToast(requireContext(), errorMsg.message, 2)
                        }
                    }
                    is Failure ->{
                        ToastHelper.showToast(requireContext(), getString(StringRes.recycler_something_went_wrong), 2)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun observeSaveResult() {
        viewModel?.formSave?.observe(viewLifecycleOwner) { response ->
            when (val result = response.first) {
                is Success -> {
                    hideProgressDelayed()
                    val resultData = response.second
                    // response.second holds the submitted values; only these six keys are copied
                    // into UserProperties, and a null map skips them all.
                    if (resultData!=null && resultData.containsKey("marital_status"))
                        UserProperties.setUserMaritalStatus(resultData["marital_status"])
                    if (resultData!=null && resultData.containsKey("gender"))
                        UserProperties.setUserGender(resultData["gender"])
                    if (resultData!=null && resultData.containsKey("working_status"))
                        UserProperties.setUserWorkingStatus(resultData["working_status"])
                    if (resultData!=null && resultData.containsKey("education_level"))
                        UserProperties.setUserHighestEducation(resultData["education_level"])
                    if (resultData!=null && resultData.containsKey("income_monthly"))
                        UserProperties.setUserMonthlyIncome(resultData["income_monthly"])
                    if (resultData!=null && resultData.containsKey("expenditure_monthly"))
                        UserProperties.setUserMonthlyExpenditure(resultData["expenditure_monthly"])

                    trackEvent("form_success")
                    val nextReqApi = profileResponse?.nextForm?.reqApi
                    // A non-null reqApi on the form's nextForm sends the user to the next form and
                    // re-enables submit. Otherwise the host finishes with RESULT_OK and any popup
                    // data under "popup_data".
                    if (nextReqApi != null) {
                        enableSubmitButton()
                        startActivityForResult(VIPDynamicFormActivity.createIntent(requireContext(), nextReqApi, false, (activity as VIPDynamicFormActivity).formParams), 502)
                    } else {
                        ToastHelper.showToast(requireContext(),result.data.message, 3)
                        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("popup_data",result.data.data?.popupData))
                        activity?.finish()
                    }
                }
                is Error -> {
                    // Error and any other outcome both hide progress, toast and track
                    // "form_failure"; they differ only in where the message comes from.
                    hideProgressDelayed()
                    ToastHelper.showToast(requireContext(),result.data?.message, 2)
                    trackEvent("form_failure")
                }

                else -> {
                    hideProgressDelayed()
                    ToastHelper.showToast(requireContext(),getString(StringRes.recycler_something_went_wrong),
                            2)
                    trackEvent("form_failure")
                }

            }
        }
    }
}
