/*
 * Extends the dynamic form view model to build proof upload entries, upload their images and
 * submit them. addProof turns a form field and an image path into a VipUploadProofRequest and
 * appends it to proofRequests, which uploadImages later reads. submitProof instead takes its list
 * as an argument. Submission results, success or failure, arrive on resultLiveData.
 */
package com.dallenia.vip.members.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.dallenia.dynamicform.data.models.DynamicFormSaveResponse
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.viewmodel.DynamicFormFieldsViewModel
import com.dallenia.utils.network.Response
import com.dallenia.vip.members.data.models.VipUploadProofRequest
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger
import lx.i_2
import repository.DynamicFormRepository
import resource.Failure
import result.Outcome
import resource.Success
import upload.UploadListener
import uploader.MediaUploader
import usecase.SubmitProofUseCase

class VipUploadProofDynamicFormViewModel(
    private val repository: DynamicFormRepository,
    private val application: Application,
) :
    DynamicFormFieldsViewModel(repository, application) {

    private var submitter: SubmitProofUseCase = SubmitProofUseCase()
    /**
     * Pairs the submit outcome with the list that was submitted; the list is null when nothing was
     * submitted or the submission threw.
     */
    val resultLiveData =
        MutableLiveData<Pair<Outcome<Response<DynamicFormSaveResponse>>, List<VipUploadProofRequest>?>>()

    var campaignId: String? = null
    var userId: String? = null
    /**
     * Entries are only appended in this class; adding the same key twice keeps both entries.
     */
    val proofRequests: ArrayList<VipUploadProofRequest> = ArrayList()


    override fun provideRepository(): DynamicFormRepository = repository
    override fun getContext(): Application = application

    /**
     * Catches exceptions thrown inside the submit coroutine, logs them and hands a Failure with a
     * null list to resultLiveData.
     */
    internal class SubmitExceptionHandler(
        key: CoroutineExceptionHandler.Key, private val model: VipUploadProofDynamicFormViewModel,
    ) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            Logger.error("DynamicFieldsViewModel",
                "Exception While Submitting Dynamic Form : ",
                throwable)
            model.resultLiveData.m(Pair(Failure(throwable), null))
        }
    }

    // Storage path of an uploaded screenshot, grouped by campaign and user
    fun buildStoragePath(contentType: String?): String {
        // Example: campaignId "c1", userId "u9" and contentType "story" give
        // "exampleapp/production/screenshot/c1/u9/story"; any null part is written as the text
        // "null".
        return "exampleapp/production/screenshot/$campaignId/$userId/$contentType"
    }

    fun addProof(key: String?, imagePath: String?, formFields: List<FormFields>) {
        var socialName: String? = null
        var job: String? = null
        var contentType: String? = null
        // If no field matches key, id, socialName, job and contentType all stay null.
        var field = formFields.firstOrNull { it.key == key }

        socialName = field?.mSocialName
        job = field?.job
        contentType = field?.contentType
        // Example: key "insta" yields "insta_<current millis>.<suffix from i_2.j>"; with a null
        // imagePath the suffix is the text "null".
        val imageName =
            "${key}_${System.currentTimeMillis()}.${imagePath?.let { i_2.j(File(it)) }}"
        val id = field?.id
        proofRequests.add(VipUploadProofRequest(id = id,
            imageName = imageName,
            socialName = socialName,
            job = job,
            contentType = contentType,
            imagePath = imagePath,
            bucketPath = buildStoragePath(contentType)))


    }

    fun submitProof(formLayoutId: String?, diBody: List<VipUploadProofRequest>) {
        // An empty list hands resultLiveData an immediate Success holding a save response built
        // with null, without calling the submitter.
        if (diBody.isEmpty()) {
            resultLiveData.m(Pair(Success(Response(DynamicFormSaveResponse(
                null))), null))
        } else {
            val handler: CoroutineExceptionHandler =
                SubmitExceptionHandler(CoroutineExceptionHandler.Key, this)
            // Runs on the IO dispatcher; any exception from submit goes to SubmitExceptionHandler
            // instead of producing a result pair.
            viewModelScope.launch(Dispatchers.IO + handler) {
                resultLiveData.m(Pair(submitter.submit(
                    formLayoutId,
                    diBody), diBody))
            }
        }
    }

    fun uploadImages(listener: UploadListener) {
        val mediaList: List<Triple<String?, String?, String?>> = proofRequests.map { it ->
            Triple(
                it.imageName,
                it.imagePath,
                it.bucketPath
            )
        }
        // With no proof entries the listener completes at once and MediaUploader is never called.
        if (mediaList.isEmpty()) {
            listener.onUploadComplete()
        } else {
            MediaUploader.upload(getContext(),
                mediaList,
                listener)
        }
    }


}
