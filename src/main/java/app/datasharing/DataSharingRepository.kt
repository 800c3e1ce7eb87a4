/*
 * Adds local persistence on top of the network repository. When a fetch succeeds, the response
 * data is written to preferences as Moshi JSON. When an update succeeds, the new state integer is
 * saved. Error and Failure results change nothing locally.
 */
package app.datasharing

import android.content.Context
import com.fenrero.datasharing.data.models.DataSharingResponse
import com.dallenia.utils.network.Response
import app.network.MoshiProvider
import app.prefs.TickledPrefs as AppPreferences
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import java.util.HashMap

class DataSharingRepository {

    /**
     * Each instance builds its own network repository and its own endpoint.
     */
    val repository = DataSharingNetworkRepository()

    // Fetches the data sharing info and stores it as JSON in preferences on success.
    suspend fun fetchDataSharingInfo(context: Context): Resource<Response<DataSharingResponse>> {
        val result = repository.fetchDataSharingInfo()
        when (result) {
            is Success -> {
                // If data is null, nothing is stored, but the Success is still returned.
                result.value.data?.let {
                    val adapter =
                        MoshiProvider.moshi.adapter(
                            DataSharingResponse::class.java
                        )
                    val json = adapter.toJson(it)
                    AppPreferences.setDataSharingData(context, json)
                }

            }

            is Error -> {
            }
            is Failure -> {
            }
        }
        // The result is returned unchanged, so callers still see Error and Failure.
        return result
    }

    /**
     * Returns nothing, so callers cannot tell whether the update succeeded. An enabledState of 1
     * is sent as the string "1".
     */
    suspend fun updateDataSharingState(context: Context, enabledState: Int) {
        val map = HashMap<String, String>().apply { put("setting_data_sharing", "$enabledState") }
        when (repository.updateDataSharingState(map)) {
            is Success -> {
                // The preference changes only after the server accepts the update.
                AppPreferences.setDataSharingEnabled(context, enabledState)
            }
            is Error -> {
            }
            is Failure -> {
            }
        }
    }
}
