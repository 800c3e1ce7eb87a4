/*
 * Exposes the same five profile calls as ProfileNetworkRepository and forwards each one directly,
 * returning its Resource without further mapping. Callers depend on this class, while the network
 * class owns the HTTP and isSuccess() checks.
 */
package profile.repository

import com.dallenia.dynamicform.data.models.FieldChangeResponse
import com.dallenia.profile.v2.dtos.CountryDropDownListResponse
import com.dallenia.profile.v2.dtos.DropDownListResponse
import com.dallenia.profile.v2.dtos.ProfileDataResponse
import com.dallenia.utils.network.Response
import resource.Resource

class ProfileRepository {
    /**
     * Each ProfileRepository creates its own network repository, and therefore its own endpoint
     * proxy.
     */
    private val repository = ProfileNetworkRepository()


    suspend fun fetchDropDownList(screenId: String): Resource<Response<DropDownListResponse>> {
        return repository.fetchDropDownList(screenId)
    }

    suspend fun fetchPhoneCountries(screenId: String?): Resource<Response<CountryDropDownListResponse>> {
        return repository.fetchPhoneCountries(screenId)
    }

    suspend fun fetchUserProfileData(): Resource<Response<ProfileDataResponse>> {
        return repository.fetchUserProfileData()
    }

    suspend fun getFieldChangeAPIRequestData(
        url: String?,
        fieldData: HashMap<String?, String?>
    ): Resource<Response<FieldChangeResponse>> {
        // fieldData is handed on directly as the network method's params argument.
        return repository.getFieldChangeAPIRequestData(url, fieldData)
    }

    suspend fun postUserProfileData(fieldMap: HashMap<String, String>): Resource<Response<Any>> {
        return repository.postUserProfileData(fieldMap)
    }

}
