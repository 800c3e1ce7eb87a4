/*
 * Renders dynamic form fields and handles their server-driven changes, image uploads and a shared
 * progress dialog, leaving subclasses to react when a field is swapped. A field action runs
 * through onFieldAction and requestFieldChange into the view model. The result comes back through
 * the LiveData watched in observeFieldChanges, paired with the row view that started it. A single
 * result field replaces the matching entry in fieldList directly. Several result fields are
 * offered in MultipleOptionBottomSheet, whose choice returns through onOptionSelected into the
 * same replaceField path.
 */
package dynamicform.fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.string as StringRes
import app.common2.ImageUploader
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.calderix.FormFieldListener
import callback.LoadCallback
import com.google.android.material.button.MaterialButton
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.viewmodel.BaseDynamicFormViewModel
import resource.Error
import resource.Failure
import resource.Success
import ui.ImageFormBuilder
import ui.MultipleOptionBottomSheet

abstract class DynamicFormFragment : BaseFragment(), FormFieldListener,
    MultipleOptionBottomSheet.OptionSelectionListener {

    /**
     * Scoped to this fragment; observeFieldChanges reads results from the same instance that
     * requestFieldChange calls.
     */
    val viewModel: BaseDynamicFormViewModel by viewModels()

    /**
     * Called from replaceField after the new field has taken the old one's slot in fieldList.
     */
    abstract fun onFieldReplaced(formFields : FormFields)

    /**
     * Fields are matched by key in replaceField, which keeps each replaced field at its original
     * index.
     */
    var fieldList = ArrayList<FormFields>()

    override fun onFieldAction(value: String, field: FormFields, view : View){
        // Without a network the action is dropped silently: no progress indicator and no message.
        if(!NetworkUtils.isNetworkAvailable(requireContext())) return
        requestFieldChange(value, field, view)
    }

   /**
    * Created lazily by showProgress and reused by every later call, so at most one dialog exists
    * per fragment.
    */
   private var progressDialog: ProgressDialog? = null

    fun dismissProgress() {
        if(isFragmentInvalid()) return
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Result of the image picker: the chosen image path and the form field key it belongs to
        if(requestCode == 1001 && intent != null){
            val extras = intent.extras
            if(extras != null && extras.containsKey("path")){
                val path = extras.getString("path")
                val key = extras.getString("key")

                ImageFormBuilder.addImagePath(key!!, path!!)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeFieldChanges()
    }

    /**
     * Only the first field with the same key is replaced; if no key matches, nothing changes and
     * the row's views stay as they are. The list is modified inside forEach, which works only
     * because the return right after exits replaceField itself, as a non-local return from the
     * inline lambda.
     */
    fun replaceField(field : FormFields, view : View?){
        fieldList.forEach {
            if(field.key == it.key) {
                val index = fieldList.indexOf(it)
                fieldList.removeAt(index)
                fieldList.add(index, field)
                onFieldReplaced(field)
                view?.findViewById<ProgressBar>(Ids.progress)?.visibility = View.GONE
                view?.findViewById<AppCompatTextView>(Ids.txtMsg)?.visibility = View.GONE
                view?.findViewById<MaterialButton>(Ids.btnCheck)?.visibility = View.GONE
                return
            }
        }
    }


    /**
     * The row view travels with the request, so the observer can hide this progress bar and
     * restore the close button on that same row. A field with no onChange sends null URL and keys.
     */
    fun requestFieldChange(action : String, field: FormFields, view: View){
        view.findViewById<ProgressBar>(Ids.progress).visibility = View.VISIBLE
        view.findViewById<AppCompatImageView>(Ids.btnClose).visibility = View.GONE
        viewModel.fetchFieldChange(
            field.onChange?.targetUrl, field.onChange?.keys, action, view
        )
    }

    /**
     * The listener is set after show, and the sheet's choice comes back through onOptionSelected
     * with this view as the anchor.
     */
    fun showMultipleOptions(list : ArrayList<FormFields>, view: View){
        val bottomSheet = MultipleOptionBottomSheet.newInstance(list)
        bottomSheet.show(childFragmentManager, "MultipleOptionBottomSheet")
        bottomSheet.setAnchorView(view)
        bottomSheet.setListener(this)
    }


    fun showProgress() {
        if(isFragmentInvalid()) return
        // Not cancelable, so the user cannot dismiss it while work is running; only
        // dismissProgress hides it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(activity)
            progressDialog!!.setCancelable(false)
            progressDialog?.setMessage(getString(StringRes.activities_please_wait))
        }
        // Repeated calls don't stack dialogs; an already visible dialog is left as is.
        if (progressDialog?.isShowing != true) {
            progressDialog?.show()
        }
    }

    override fun onOptionSelected(formFields: FormFields, anchorView: View?) {
        replaceField(formFields, anchorView)
    }


    /**
     * postResponse runs only after a successful upload. On error the progress dialog is closed,
     * with no message and no retry.
     */
    fun uploadImages(uploadedPathList :ArrayList<String>, uploadedImageKeyList : ArrayList<String>, postResponse : () -> Unit){
        if(isFragmentInvalid()) return
        if(!NetworkUtils.isNetworkAvailable(requireContext())){
            ToastHelper.showToast(requireContext(), getString(StringRes.recycler_internet_msg), 1)
            return
        }
        showProgress()
        ImageUploader.upload(
            requireContext(),
            uploadedPathList,
            uploadedImageKeyList, object : LoadCallback {

                override fun onSuccess() {
                    // Callbacks check the fragment again, since it may no longer be valid by the
                    // time the upload finishes.
                    if(isFragmentInvalid()) return
                    dismissProgress()
                    postResponse.invoke()
                }

                override fun onError(exception: Exception) {
                    if(isFragmentInvalid()) return
                    dismissProgress()
                }
            }
        )

    }



    private fun observeFieldChanges(){
        // Bound to viewLifecycleOwner, so the observer lives only as long as the fragment's view;
        // it is set up once per view in onViewCreated.
        viewModel.getFieldChangeResult().observe(viewLifecycleOwner){
            val data = it.take()
            if (data != null) {
                when (val resource = data.first) {
                    is Success -> {
                        resource.data?.data?.fields?.let {
                            data.second.findViewById<ProgressBar>(Ids.progress).visibility = View.GONE
                            data.second.findViewById<AppCompatImageView>(Ids.btnClose).visibility = View.VISIBLE
                            // Example: two or more returned fields open the choice sheet. One
                            // field replaces directly, and an empty list only resets the row's
                            // indicators.
                            if(it.size >=2){
                                showMultipleOptions(it as ArrayList<FormFields>, data.second)
                            } else{
                                it.forEach { field ->
                                    replaceField(field, data.second)
                                }
                            }


                        }
                    }
                    is Failure -> {
                        data.second.findViewById<ProgressBar>(Ids.progress).visibility = View.GONE
                        data.second.findViewById<AppCompatImageView>(Ids.btnClose).visibility = View.VISIBLE
                        ToastHelper.showToast(requireContext(), getString(StringRes.recycler_something_went_wrong), 2)
                    }
                    is Error -> {
                        data.second.findViewById<ProgressBar>(Ids.progress).visibility = View.GONE
                        data.second.findViewById<AppCompatImageView>(Ids.btnClose).visibility = View.VISIBLE
                        // A server message is preferred; a missing one falls back to the generic
                        // text.
                        val errorMessage = resource.data?.message?:getString(StringRes.recycler_something_went_wrong)
                        ToastHelper.showToast(requireContext(), errorMessage, 2)
                    }
                    else ->{
                        // Any other resource type only shows the generic message.
                        ToastHelper.showToast(requireContext(), getString(StringRes.recycler_something_went_wrong), 2)
                    }
                }
            }
        }
    }




}
