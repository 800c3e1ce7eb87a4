/*
 * Keeps app-wide state in a view model. It fetches remote app config, cart config and tool lists
 * through AppRepository on the IO dispatcher and posts the results into LiveData that the UI
 * observes. fetchAppConfigData is the hub: it saves versions, counts and flags, then starts the
 * wheel, sticker, frame and data-sharing fetches when their checks call for it. Each launched
 * coroutine has its own CoroutineExceptionHandler, which either logs a thrown exception or posts
 * it as a Failure. logout and saveStateOnLanguageChange reset preferences and the local database,
 * and the database is cleared in a coroutine outside viewModelScope.
 */
package com.velvovan.app.data.viewmodels

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cart.CartPrefs
import app.cart.SessionTracker
import app.common2.ConsumableValue
import app.common2.TrackerHelper
import app.community.UpdateStore
import app.datasharing.DataSharingRepository
import app.engine.database.tools.MenuToolsEntity
import app.log.Logger
import app.network.MoshiProvider
import app.prefs.TickledPrefs as AppPrefs
import app.repository.AppRepository
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.fenrero.dtos.AppConfigResponse
import com.dallenia.community.data.dtos.HomeScreenToolsResponse
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.RewardUpdate
import com.dallenia.utils.network.Rewards
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import netcore.TAPNetcoreManager as NetcoreManager

/**
 * The Application serves both AndroidViewModel and the Context passed to prefs, stores and
 * repositories, so that stored state gets an application-level context rather than an Activity.
 */
class AppViewModel(val context:Application,private val appRepository: AppRepository) : AndroidViewModel(context) {

    /**
     * Created here rather than passed in, so each AppViewModel instance builds its own
     * DataSharingRepository.
     */
    private val dataSharingRepository: DataSharingRepository = DataSharingRepository()
    /**
     * Set only from background coroutines through postValue. Observers see Success, a Failure from
     * the repository or from a thrown exception, or an Error carrying the repository's error
     * value.
     */
    val appConfig = MutableLiveData<Resource<Response<AppConfigResponse>>>()
    /**
     * Receives whatever Resource the repository returns for tools and filters, or a Failure if the
     * call throws.
     */
    val homeTools = MutableLiveData<Resource<Response<HomeScreenToolsResponse>>>()

    /**
     * Each fetchMoreTools call posts a new ConsumableValue that wraps the menu tools stored
     * locally.
     */
    val menuTools = MutableLiveData<ConsumableValue<List<MenuToolsEntity>>>()

    //RewardUpdate is used to update the rewards store
    fun updateRewards(rewardUpdate: RewardUpdate) {
        // Serializes only the rewards part of the update with the shared Moshi instance and stores
        // the JSON string in prefs. It runs on the caller's thread, which is the IO dispatcher
        // when fetchAppConfigData calls it.
        AppPrefs.setRewards(context, MoshiProvider.getMoshi().adapter(
            Rewards::class.java).toJson(rewardUpdate.rewards))
    }

    /**
     * Fire-and-forget: the write runs on IO and any exception is only logged, so the caller gets
     * no signal of success or failure.
     */
    fun updateDataSharingState(dataSharingState: Int){
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Logger.d("AppViewModel", "Exception in updateDataSharingState: $exception")
            }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler){
            dataSharingRepository.updateDataSharingState(context,dataSharingState)
        }
    }

    /**
     * Signs out of Facebook and Google, then wipes prefs and the local database. The result of the
     * Google signOut task is not awaited, and the database clear runs asynchronously after this
     * method returns.
     */
    fun logout(){
        //for logout, get instance of facebook, and google and call logout
        LoginManager.getInstance().logOut()
        // Options with email and profile are built only to obtain a Google sign-in client whose
        // signOut can be called.
        val googleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build()
        val googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)
        googleSignInClient.signOut()

        // clear all the prefs
        AppPrefs.clear(context)
        clearLocalDatabase()
    }

    /**
     * Fetches remote config and spreads it across stores and follow-up fetches, with version
     * checks deciding whether the wheel, sticker and frame downloads start. Success is posted
     * after all the synchronous saves in this coroutine, but the sticker, frame and data-sharing
     * fetches it launches may still be running.
     */
    fun fetchAppConfigData() {
        // An exception anywhere in the chain, including the saves below, is posted to appConfig as
        // a Failure.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                appConfig.postValue(Failure(exception))
            }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            when(val result = appRepository.fetchAppConfigData()){
                is Success -> {
                    // If a Success carries null data, nothing is saved and nothing is posted to
                    // appConfig, so observers keep their previous value.
                    result.value.data?.let {data ->
                        if (UpdateStore.updateVersionIfNewer(context, data.wheelVersion)) {
                            //fetch wheel and rewards here
                            appRepository.fetchWheelAndRewards()
                        }
                        // Both notification counts come from the response wrapper, not from its
                        // data object.
                        UpdateStore.saveNotificationCount(context, result.value.notificationCount)
                        UpdateStore.saveVipNotificationCount(context, result.value.vipNotificationCount)

                        // Stickers and frames are checked against separate stored versions. Each
                        // check decides on its own whether its fetch starts, and the new version
                        // is passed to that fetch.
                        if(UpdateStore.isStickerVersionChanged(context, data.stickerVersion)) {
                            //fetch data from here for stickers
                            fetchPrivaRioStickers(data.stickerVersion)
                        }
                        if (UpdateStore.isPrivaRioStickerVersionChanged(context, data.privaRioStickerVersion)) {
                            //fetch data from here for privario art and frames
                            fetchPrivaRioFrames(data.privaRioStickerVersion)
                        }
                        // When tracker info is present, it is applied and its kids list is
                        // inserted within this coroutine, before the config is posted.
                        data.trackerInfo?.let { trackerInfo ->
                            TrackerHelper.applyTrackerInfo(context, trackerInfo)
                            //insert into database
                            appRepository.insertKids(trackerInfo.kids)
                        }

                        // Data sharing is reset and fetched again when the server sends -1, when
                        // the stored flag is -1 (as after saveStateOnLanguageChange), or when no
                        // data-sharing text is stored. For example, if the server sends 1 and the
                        // stored flag is -1, the flag becomes 1, the stored data is emptied, and
                        // fetchDataSharingInfo starts in a new coroutine.
                        data.dataSharing?.let { dataSharing ->

                            if(dataSharing.isEnabled == -1 || AppPrefs.getDataSharingEnabled(context) ==-1 || TextUtils.isEmpty(AppPrefs.getDataSharingData(context))){
                                AppPrefs.setDataSharingEnabled(context, dataSharing.isEnabled)
                                AppPrefs.setDataSharingData(context, "")
                                fetchDataSharingInfo(context)
                            }
                        }

                        //Tools version changes and content versioning
                        UpdateStore.saveToolsUpdate(context, data.toolsUpdate)
                        // Each tool with a non-null type and a non-empty image string is written
                        // through updateTools; a tool missing either is skipped without a log.
                        data.toolsUpdate?.let { toolUpdate ->
                            toolUpdate.tools?.let { tools ->
                                if(tools.isNotEmpty()) {
                                    tools.forEach { tool ->
                                        tool.type?.let { type ->
                                            tool.imageString?.let { imageUrl ->
                                                if(!TextUtils.isEmpty(imageUrl))
                                                    appRepository.updateTools(type, imageUrl)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        UpdateStore.saveCommunityFilterVersion(context, data.communityFilter)
                        UpdateStore.saveNewContest(context, data.newContest)
                        data.rewardUpdate?.let { rewardUpdate ->
                            updateRewards(rewardUpdate)
                        }
                        UpdateStore.setAppUpdate(data.appUpdate)
                        // A null banner list is passed on as null rather than as an empty list.
                        UpdateStore.setBanners(data.promotionalBanner?.toMutableList())
                        appConfig.postValue(Success(result.value))
                    }
                }
                is Failure -> {
                    // Failure and Error results are rebuilt around the same exception or value and
                    // posted, so observers see the repository's outcome.
                    appConfig.postValue(Failure(result.exception))
                }
                is Error -> {
                    appConfig.postValue(Error(result.value))
                }
            }
        }
    }

    /**
     * Saves cart settings only when the config contains a storeEnabled flag; without it nothing is
     * stored or tracked. Failures are logged and Error results are ignored, and no LiveData
     * reports the outcome.
     */
    fun fetchCartConfigData() {
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Logger.d("AppViewModel", "Exception While fetching cart config$exception")
            }
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            when(val result = appRepository.fetchCartConfigData()) {
                is Success -> {
                    result.value.data?.let { response ->
                        response.storeEnabled?.let {
                            CartPrefs.setCartAvailable(context, it)
                            CartPrefs.setCartItemCount(context, response.cartItemCount)
                            CartPrefs.setCommerceUserId(context, response.commerceUserId)
                            SessionTracker.checkSessionTimeout(context)
                            // The item count is sent to the Netcore tracker as a string, together
                            // with the commerce user id.
                            NetcoreManager.getInstance().trackCartInfo(response.cartItemCount.toString(),response.commerceUserId)
                        }
                    }
                }
                is Failure -> {
                    Logger.d("AppViewModel", "Exception While fetching cart config${result.exception.message}")
                }
                is Error -> {

                }
            }
        }

    }

    /**
     * Takes the Application explicitly and follows the same fire-and-forget pattern as
     * updateDataSharingState, so a failed fetch is only logged.
     */
    private fun fetchDataSharingInfo(context: Application){

        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Logger.d("AppViewModel", "Exception in fetchDataSharingInfo: $exception")
            }
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler){
            dataSharingRepository.fetchDataSharingInfo(context)
        }
    }

    /**
     * Started from fetchAppConfigData when the frame version check reports a change; state is that
     * new version, and errors are only logged.
     */
    private fun fetchPrivaRioFrames(state: Int) {
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Logger.d("AppViewModel", "Exception in fetchPrivaRioFrames: $exception")
            }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            appRepository.fetchPrivaRioFrames(context, state)
        }
    }

    /**
     * Started from fetchAppConfigData when the sticker version check reports a change; state is
     * that new version, and errors are only logged.
     */
    private fun fetchPrivaRioStickers(state: Int){

        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Logger.d("AppViewModel", "Exception in fetchPrivaRioStickers: $exception")
            }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            appRepository.fetchPrivaRioStickers(context, state)
        }
    }

    /**
     * Passes the caller's Context, not the Application, to the repository. The coroutine is still
     * tied to viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun fetchToolsAndFiltersFromAPI(context: Context, type: String){
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                homeTools.postValue(Failure(exception))
            }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val fetchedData = appRepository.fetchToolsAndFiltersFromAPI(context, type)
            homeTools.postValue(fetchedData)
        }
    }

    /**
     * Resets cached content and version markers so that later config fetches see changes: versions
     * go to 0, the changed flags to true, and the data-sharing flag to -1, which
     * fetchAppConfigData reads as a reason to fetch again. Runs in a new CoroutineScope, not
     * viewModelScope, so the reset is not cancelled when the view model is cleared.
     */
    fun saveStateOnLanguageChange(){
        //when language is changed save defaults in preference
            CoroutineScope(Dispatchers.IO).launch {
                // This launches a further coroutine, so the database clear and the pref writes
                // below run with no ordering between them.
                clearLocalDatabase()
                AppPrefs.setStickerVersion(context, 0)
                AppPrefs.setPbStickerVersion(context, 0)
                AppPrefs.setUserInfo(context, "")
                AppPrefs.setUserDashboardInfo(context, "")
                AppPrefs.setArticleTabs(context, "")
                AppPrefs.setArticleTabSelected(context, -1)
                AppPrefs.setToolsVersionChanged(context, true)
                AppPrefs.setCommunityFilterVersion(context, 0)
                AppPrefs.setCommunityFilterVersionChanged(context, true)
                AppPrefs.setDataSharingEnabled(context, -1)
                AppPrefs.setDataSharingData(context, "")
                CartPrefs.setCartAvailable(context, false)
                CartPrefs.setCartItemCount(context,0)
            }

    }

    /**
     * Runs in its own unscoped coroutine, so the clear is not cancelled with viewModelScope;
     * callers such as logout cannot wait for it to finish.
     */
    private fun clearLocalDatabase(){
        CoroutineScope(Dispatchers.IO).launch {
            appRepository.clearLocalDatabase()
        }
    }

    /**
     * Reads menu tools from the local repository only, with no network call and no exception
     * handler on the launch.
     */
    fun fetchMoreTools(){
        viewModelScope.launch(Dispatchers.IO) {
            menuTools.postValue(ConsumableValue(appRepository.getLocalMenuTools()))
        }
    }

    companion object
}
