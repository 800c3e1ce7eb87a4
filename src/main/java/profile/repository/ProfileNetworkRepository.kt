/*
 * Wraps each profile endpoint call in a three-way Resource result. Every method awaits the
 * endpoint and checks two levels. A non-2xx HTTP status becomes Failure, with the error body text
 * as the Throwable message. A 2xx reply is split by the body's own isSuccess() flag into Success
 * or Error, both holding the parsed body. The five methods repeat this same branch and share only
 * the endpoint proxy built once per instance.
 */
package profile.repository

import app.network.RetrofitFactory
import com.dallenia.dynamicform.data.models.FieldChangeResponse
import com.dallenia.profile.endpoint.ProfileEndPoint
import com.dallenia.profile.v2.dtos.CountryDropDownListResponse
import com.dallenia.profile.v2.dtos.DropDownListResponse
import com.dallenia.profile.v2.dtos.ProfileDataResponse
import com.dallenia.utils.network.Response
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

class ProfileNetworkRepository {
    /**
     * Built when the repository is constructed, so every call on one instance goes through the
     * same Retrofit proxy.
     */
    private val endPoint = RetrofitFactory.getRetrofit().create(ProfileEndPoint::class.java)

    suspend fun fetchUserProfileData(): Resource<Response<ProfileDataResponse>> {
        val response = endPoint.fetchUserProfileData()
        // isSuccessful reflects the HTTP status only; an application-level failure can still
        // arrive inside a 2xx body, which the inner isSuccess() check separates out.
        return if (response.isSuccessful) {
            val model = response.body()
            if (model != null && model.isSuccess()) {
                Success(data = model)
            } else {
                Error(data = model!!)
            }
        } else {
            // errorBody() can be null, which yields a Throwable with a null message; string()
            // consumes the body stream, so the text is read only here.
            Failure(Throwable(response.errorBody()?.string()))
        }
    }

    suspend fun postUserProfileData(fieldMap: HashMap<String, String>): Resource<Response<Any>> {
        val response = endPoint.postUserProfileData(fieldMap)
        return if (response.isSuccessful) {
            val model = response.body()
            if (model != null && model.isSuccess()) {
                Success(data = model)
            } else {
                Error(data = model!!)
            }
        } else {
            Failure(Throwable(response.errorBody()?.string()))
        }

    }

    suspend fun fetchDropDownList(screenId: String): Resource<Response<DropDownListResponse>> {
        val response = endPoint.fetchDropDownList(screenId)
        return if (response.isSuccessful) {
            val model = response.body()
            if (model != null && model.isSuccess()) {
                Success(data = model)
            } else {
                Error(data = model!!)
            }
        } else {
            Failure(Throwable(response.errorBody()?.string()))
        }
    }

    suspend fun fetchPhoneCountries(screenId: String?): Resource<Response<CountryDropDownListResponse>> {
        // The endpoint's first parameter keeps its default value
        val response = endPoint.fetchPhoneCountries(country = screenId)
        return if (response.isSuccessful) {
            val model = response.body()
            if (model != null && model.isSuccess()) {
                Success(data = model)
            } else {
                Error(data = model!!)
            }
        } else {
            Failure(Throwable(response.errorBody()?.string()))
        }
    }

    /**
     * url and params pass straight through to the endpoint; the reply is sorted into Success,
     * Error or Failure exactly as in the other calls.
     */
    suspend fun getFieldChangeAPIRequestData(
        url: String?,
        params: HashMap<String?, String?>
    ): Resource<Response<FieldChangeResponse>> {
        val response = endPoint.getFieldChangeAPIRequestData(url, params)
        return if (response.isSuccessful) {
            val model = response.body()
            if (model != null && model.isSuccess()) {
                Success(data = model)
            } else {
                Error(data = model!!)
            }
        } else {
            Failure(Throwable(response.errorBody()?.string()))
        }
    }

}
