/*
 * Wraps each DynamicFormEndPoint call in a Resource, with one suspend method per endpoint call,
 * and every method uses the same three-way mapping of the HTTP result and the body's isSuccess
 * flag. Each method calls the endpoint once and then tests the body in a fixed order: flag true
 * first, then a missing body, then any other body. The class keeps no state beyond the injected
 * endpoint, so its methods can be called in any order. A result carries either the whole body
 * wrapper or a Throwable.
 */
package dynamicform.repository

import com.dallenia.dynamicform.data.models.DynamicFormSaveResponse
import com.dallenia.dynamicform.data.models.FieldChangeResponse
import com.dallenia.dynamicform.data.models.ProfileDynamicFormResponse
import com.dallenia.vip.members.data.backend_entities.SocialAccounts
import com.dallenia.dynamicform.data.models.SocialSaveResponse
import com.dallenia.dynamicform.data.models.TikTokSocialResponse
import com.dallenia.dynamicform.endpoint.DynamicFormEndPoint
import com.dallenia.utils.network.Response
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

// Each call maps to Success when both the HTTP call and the API body report success,
// to Error (with the body) when only the HTTP call succeeded and a body came back, and to Failure otherwise.
class DynamicFormNetworkRepository(private val endPoint: DynamicFormEndPoint) {
    /**
     * The url goes to the endpoint unchanged, including when it is null, and the method itself
     * applies no default or check.
     */
    suspend fun fetchDynamicFormFields(url:String?): Resource<Response<ProfileDynamicFormResponse>> {
        val response = endPoint.fetchDynamicFormFields(url)
        return if (response.isSuccessful) {
            // body() may be null, so comparing with true keeps a null body or a null or false
            // isSuccess flag out of Success.
            if (response.body()?.isSuccess == true) {
                // The whole body wrapper is kept, not just its data, so callers can read its flag
                // and other fields on both Success and Error.
                Success(response.body() as Response<ProfileDynamicFormResponse>)
            } else if (response.body() == null) {
                // This branch is reached only when the body is null, because a null body already
                // failed the first check. A non-null body whose isSuccess is false or null goes to
                // Error instead, so an HTTP success with isSuccess = false becomes Error, not
                // Failure.
                Failure(Throwable("Empty response body"))
            } else {
                Error(response.body() as Response<ProfileDynamicFormResponse>)
            }
        } else {
            // No error body is parsed on this path; the Failure carries only the error body's
            // text.
            Failure(Throwable(response.errorBody()?.string()))
        }
    }

    /**
     * The map is handed to the endpoint as given, with no copy or validation here. The reply is
     * then mapped exactly as in fetchDynamicFormFields.
     */
    suspend fun submitDynamicFormData(url:String?,map: HashMap<String, String>): Resource<Response<DynamicFormSaveResponse>> {
        val response = endPoint.submitDynamicFormData(url,map)
        return if (response.isSuccessful) {
            if (response.body()?.isSuccess == true) {
                Success(response.body() as Response<DynamicFormSaveResponse>)
            } else if (response.body() == null) {
                Failure(Throwable("Empty response body"))
            } else {
                Error(response.body() as Response<DynamicFormSaveResponse>)
            }
        } else {
            // If the error body is also missing, the Throwable gets a null message, so callers
            // cannot count on Failure having message text.
            Failure(Throwable(response.errorBody()?.string()))
        }
    }

    /**
     * The url and map pass straight to the endpoint, and the result is typed as
     * FieldChangeResponse but otherwise mapped the same way.
     */
    suspend fun getFieldChangeAPIRequestData( url:String? ,map: HashMap<String, String>): Resource<Response<FieldChangeResponse>> {
        val response = endPoint.getFieldChangeAPIRequestData(url,map)
        return if (response.isSuccessful) {
            if (response.body()?.isSuccess == true) {
                Success(response.body() as Response<FieldChangeResponse>)
            } else if (response.body() == null) {
                Failure(Throwable("Empty response body"))
            } else {
                Error(response.body() as Response<FieldChangeResponse>)
            }
        } else {
            Failure(Throwable(response.errorBody()?.string()))
        }
    }

    /**
     * The body is typed Response<Any>, so a caller that needs fields from the payload must cast it
     * itself.
     */
    suspend fun reGenerateOtp(url:String?, map: HashMap<String, String>): Resource<Response<Any>> {
        val response = endPoint.reGenerateOtp(url,map)
        return if (response.isSuccessful) {
            if (response.body()?.isSuccess == true) {
                Success(response.body() as Response<Any>)
            } else if (response.body() == null) {
                Failure(Throwable("Empty response body"))
            } else {
                Error(response.body() as Response<Any>)
            }
        } else {
            Failure(Throwable(response.errorBody()?.string()))
        }
    }

    /**
     * Unlike the other url methods, this one takes a non-null url, so a caller holding a nullable
     * url must resolve it before calling.
     */
    suspend fun fetchTikTokData(url:String): Resource<Response<TikTokSocialResponse>> {
        val response = endPoint.fetchTikTokData(url)
        return if (response.isSuccessful) {
            if (response.body()?.isSuccess == true) {
                Success(response.body() as Response<TikTokSocialResponse>)
            } else if (response.body() == null) {
                Failure(Throwable("Empty response body"))
            } else {
                Error(response.body() as Response<TikTokSocialResponse>)
            }
        } else {
            Failure(Throwable(response.errorBody()?.string()))
        }
    }

    /**
     * All three arguments reach the endpoint as given, and a null authCode or authorized value is
     * passed through rather than rejected here.
     */
    suspend fun socialSaveForTikTok(authCode:String?,authorized:String?,platform:Int): Resource<Response<SocialSaveResponse>> {
        val response = endPoint.socialSaveForTikTok(authCode,authorized,platform)
        return if (response.isSuccessful) {
            if (response.body()?.isSuccess == true) {
                Success(response.body() as Response<SocialSaveResponse>)
            } else if (response.body() == null) {
                Failure(Throwable("Empty response body"))
            } else {
                Error(response.body() as Response<SocialSaveResponse>)
            }
        } else {
            Failure(Throwable(response.errorBody()?.string()))
        }
    }

    /**
     * The socialAccounts map goes directly to the endpoint, and the reply follows the same
     * Success, Error or Failure split.
     */
    suspend fun socialSave(socialAccounts: HashMap<String, String>): Resource<Response<SocialSaveResponse>> {
        val response = endPoint.socialSave(socialAccounts)
        return if (response.isSuccessful) {
            if (response.body()?.isSuccess == true) {
                Success(response.body() as Response<SocialSaveResponse>)
            } else if (response.body() == null) {
                Failure(Throwable("Empty response body"))
            } else {
                Error(response.body() as Response<SocialSaveResponse>)
            }
        } else {
            Failure(Throwable(response.errorBody()?.string()))
        }
    }

    /**
     * This method returns SocialAccounts inside the wrapper, a type from the members backend
     * package rather than the dynamic form models.
     */
    suspend fun saveFbPage(map: HashMap<String, String>): Resource<Response<SocialAccounts>> {
        val response = endPoint.saveFbPage(map)
        return if (response.isSuccessful) {
            if (response.body()?.isSuccess == true) {
                Success(response.body() as Response<SocialAccounts>)
            } else if (response.body() == null) {
                Failure(Throwable("Empty response body"))
            } else {
                Error(response.body() as Response<SocialAccounts>)
            }
        } else {
            Failure(Throwable(response.errorBody()?.string()))
        }
    }
}
