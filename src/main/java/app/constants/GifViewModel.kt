package app.constants

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.alrato.data.GifRequestData
import com.alrato.data.GifsResponse
import app.network.RetrofitFactory
import resource.Resource
import welridex.AlraToRepository

class GifViewModel : ViewModel() {

    /**
     * Disposed in onCleared. If this is null, the fetch methods return null.
     */
    var repository: AlraToRepository? = AlraToRepository(RetrofitFactory.getRetrofit())

    override fun onCleared() {
        repository?.dispose()
        super.onCleared()
    }


    fun loadGifsPage(pos: String?): MutableLiveData<Resource<GifsResponse>>? {
        val requestData = buildRequestData()
        requestData.pos = pos
        //call for fetch trending gifs
        return repository?.fetchTrending(requestData)
    }

    fun buildRequestData(): GifRequestData {
        // The !! throws NullPointerException if no non-null config has been set through create. An
        // instance made directly uses whatever config was set last.
        val sharedAppConfig = sharedConfig
        return GifRequestData(sharedAppConfig!!.apiKey,sharedAppConfig.locale,
            sharedAppConfig?.contentFilter,sharedAppConfig?.mediaFilter,
            sharedAppConfig.stickers,sharedAppConfig.limit)
    }

    fun searchGifs(searchTxt: String, pos: String?): MutableLiveData<Resource<GifsResponse>>? {
        val requestData = buildRequestData()
        requestData.queryText = searchTxt
        requestData.pos = pos
        //call for fetch searched gifs result
        return repository?.search(requestData)
    }


    /**
     * All instances share sharedConfig, so each create call changes the requests that existing
     * instances build afterward.
     */
    companion object Factory {
        private var sharedConfig: GifConfig? = null

       private fun setConfig(config: GifConfig?) {
           this.sharedConfig = config
       }

       /**
        * Creates a GifViewModel with the given configuration. It handles setting the
        * config during creation and returns a fully configured viewmodel.
        */
        fun create(config : GifConfig?) : GifViewModel {
            //When GifViewModel.create(config) is called, the static sharedConfig is
            //immediately updated. Any subsequent access to GifViewModel.sharedConfig
            // from any part of the application will yield the most recent configuration.
            setConfig(config)

            return GifViewModel()
        }
    }
}
