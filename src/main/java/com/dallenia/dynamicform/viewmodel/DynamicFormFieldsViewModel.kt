package com.dallenia.dynamicform.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common2.ConsumableValue
import app.network.RetrofitFactory
import com.dallenia.dynamicform.data.models.DynamicFormSaveResponse
import com.dallenia.dynamicform.data.models.FieldChangeResponse
import com.dallenia.dynamicform.data.models.ProfileDynamicFormResponse
import com.dallenia.utils.network.Response
import com.dallenia.dynamicform.endpoint.DynamicFormEndPoint
import dynamicform.repository.DynamicFormNetworkRepository
import dynamicform.repository.DynamicFormRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Failure
import resource.Resource
import java.lang.ref.WeakReference

/**
 * The calls of a dynamic form: fetching the form, the fields a typed value gives, submitting it,
 * finding a TikTok user by name and saving the chosen account for the influencer. Each call
 * answers once, with the repository's Resource.
 */
open class DynamicFormFieldsViewModel(
    private val repository: DynamicFormRepository,
    application: Application
) : AndroidViewModel(application) {

    constructor(application: Application) : this(
        DynamicFormRepository(DynamicFormNetworkRepository(RetrofitFactory.retrofit.create(DynamicFormEndPoint::class.java))),
        application
    )

    open fun provideRepository(): DynamicFormRepository = repository

    fun searchTikTokUser(username: String) = request { provideRepository().fetchTikTokData(username) }

    fun saveSocialAccount(type: String, username: String, influencerId: Int) =
        request { provideRepository().socialSaveForTikTok(type, username, influencerId) }

    /** A form fetched from its address, once. */
    val profileForm = MutableLiveData<ConsumableValue<Resource<Response<ProfileDynamicFormResponse>>>>()
    /**
     * The fields a field's onChange address gives for a typed value, with the row that asked, held
     * weakly so that the answer kept here lets a turned or closed screen go.
     */
    val fieldChange = MutableLiveData<ConsumableValue<Pair<Resource<Response<FieldChangeResponse>>, WeakReference<View>>>>()
    /** A form's submit result, with the values sent. */
    val formSave = MutableLiveData<Pair<Resource<Response<DynamicFormSaveResponse>>, HashMap<String, String>?>>()

    fun fetchForm(url: String?) = launch { profileForm.postValue(ConsumableValue(answer { provideRepository().fetchDynamicFormFields(url) })) }

    fun fetchFieldChange(url: String?, key: String?, value: String, view: View) = launch {
        val params = hashMapOf((key ?: "") to value)
        fieldChange.postValue(ConsumableValue(Pair(answer { provideRepository().getFieldChangeAPIRequestData(url, params) }, WeakReference(view))))
    }

    fun saveForm(url: String?, values: HashMap<String, String>) = launch {
        formSave.postValue(Pair(answer { provideRepository().submitDynamicFormData(url, values) }, values))
    }

    private fun launch(block: suspend () -> Unit) { viewModelScope.launch(Dispatchers.IO) { block() } }

    private suspend fun <T> answer(call: suspend () -> Resource<T>): Resource<T> = try { call() } catch (e: Exception) { Failure(e) }

    /** Runs one call off the main thread; a call that throws (no connection) answers Failure. */
    private fun <T> request(call: suspend () -> Resource<T>): LiveData<Resource<T>> {
        val result = MutableLiveData<Resource<T>>()
        viewModelScope.launch(Dispatchers.IO) {
            result.postValue(try { call() } catch (e: Exception) { Failure(e) })
        }
        return result
    }
}
