/*
 * Wraps the SettingsEndpoint Retrofit API for fetching settings, logging out and updating
 * settings. Each call creates its own MutableLiveData, subscribes on the IO scheduler, observes on
 * the main thread, and returns the LiveData at once, before any result arrives. A response posts
 * Success when isSuccess() is true and Error otherwise, and a stream error posts Failure through
 * the matching error handler. All subscriptions share one CompositeDisposable, which clear()
 * disposes.
 */
package settings

import androidx.lifecycle.MutableLiveData
import com.dallenia.settings.SettingsEndpoint
import com.dallenia.settings.data.backend_entities.SettingsModuleResponse
import com.dallenia.utils.network.Response
import java.util.HashMap
import resource.Error
import resource.Resource
import resource.Success
import retrofit2.Retrofit

class SettingsRepository(retrofit: Retrofit) {

    /**
     * Shared by every call, so clear() cancels all in-flight requests together.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val api: SettingsEndpoint = retrofit.create(SettingsEndpoint::class.java)

    /**
     * Once disposed, a CompositeDisposable disposes anything added later right away, so call this
     * only when the repository is no longer used.
     */
    fun clear() {
        if (!disposables.isDisposed) disposables.dispose()
    }

    fun fetchSettings(): MutableLiveData<Resource<Response<SettingsModuleResponse>>> {

        val liveData = MutableLiveData<Resource<Response<SettingsModuleResponse>>>()

        // Splits responses by isSuccess(): a true result becomes Success, and any other result
        // becomes Error carrying the response itself.
        val onNext: (result: Response<SettingsModuleResponse>) -> Unit = { result ->

            when (result.isSuccess()) {
                true -> {
                    liveData.postValue(Success(result))
                }
                else -> {
                    liveData.postValue(Error(result)) ?: liveData.postValue(Error(null))
                }
            }
        }

        // Handles the onError path so that a network or parsing failure becomes a Failure rather
        // than an Error.
        val onError = FetchErrorHandler(liveData)
        // The work runs on Schedulers.io() and the callbacks run on the main thread, and the
        // subscription is kept so clear() can cancel it.
        disposables.add(
            api.fetchSettings()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { value: Response<SettingsModuleResponse> -> onNext(value) },
                    { error: Throwable? -> onError.invoke(error) })
        )

        // The caller gets an empty LiveData and must observe it to see the single Success, Error
        // or Failure value.
        return liveData
    }

    /**
     * The device token is passed straight to the endpoint, and the result flows through the same
     * Success, Error or Failure path as fetchSettings.
     */
    fun logout(deviceToken: String): MutableLiveData<Resource<Response<Any>>> {

        val liveData = MutableLiveData<Resource<Response<Any>>>()

        val onNext: (result: Response<Any>) -> Unit = { result ->

            when (result.isSuccess()) {
                true -> {
                    liveData.postValue(Success(result))
                }
                else -> {
                    liveData.postValue(Error(result)) ?: liveData.postValue(Error(null))
                }
            }
        }

        val onError = LogoutErrorHandler(liveData)
        disposables.add(
            api.logout(deviceToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { value: Response<Any> -> onNext(value) },
                    { error: Throwable? -> onError.invoke(error) })
        )

        return liveData
    }

    /**
     * Sends the params map as given, and each call returns its own LiveData fed by the same result
     * path.
     */
    fun updateSettings(params: HashMap<String, String>): MutableLiveData<Resource<Response<Any>>> {

        val liveData = MutableLiveData<Resource<Response<Any>>>()

        val onNext: (result: Response<Any>) -> Unit = { result ->

            when (result.isSuccess()) {
                true -> {
                    liveData.postValue(Success(result))
                }
                else -> {
                    liveData.postValue(Error(result)) ?: liveData.postValue(Error(null))
                }
            }
        }

        val onError = UpdateErrorHandler(liveData)
        disposables.add(
            api.updateSettings(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { value: Response<Any> -> onNext(value) },
                    { error: Throwable? -> onError.invoke(error) })
        )

        return liveData
    }
}
