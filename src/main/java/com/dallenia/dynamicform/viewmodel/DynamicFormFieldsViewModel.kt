package com.dallenia.dynamicform.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.RetrofitFactory
import com.dallenia.dynamicform.endpoint.DynamicFormEndPoint
import dynamicform.repository.DynamicFormNetworkRepository
import dynamicform.repository.DynamicFormRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Failure
import resource.Resource

/**
 * The social-account calls of a dynamic form: finding a TikTok user by name and saving the chosen
 * account for the influencer. Each call answers once, with the repository's Resource.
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

    /** Runs one call off the main thread; a call that throws (no connection) answers Failure. */
    private fun <T> request(call: suspend () -> Resource<T>): LiveData<Resource<T>> {
        val result = MutableLiveData<Resource<T>>()
        viewModelScope.launch(Dispatchers.IO) {
            result.postValue(try { call() } catch (e: Exception) { Failure(e) })
        }
        return result
    }
}
