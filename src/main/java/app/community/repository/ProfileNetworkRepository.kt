/*
 * Wraps the profile HTTP endpoint, created from the shared Retrofit instance, and turns each raw
 * response into a Resource. Each method makes one suspending call on the endpoint. Most methods
 * return Success with the typed body when the HTTP status is 2xx and Error with the body
 * otherwise. The block action also checks the payload's own success flag and reports non-2xx
 * replies as Failure.
 */
package app.community.repository

import android.util.ArrayMap
import app.network.RetrofitFactory
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import com.dallenia.community.endpoints.ParentTownProfileEndPoint
import com.dallenia.profile.data.dtos.DashBoardResponse
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.profile.data.dtos.ProfileResponse
import com.dallenia.profile.data.dtos.UserRoles
import com.dallenia.utils.network.Response

class ProfileNetworkRepository {

    /**
     * Built once per repository instance; Retrofit generates the implementation of the endpoint
     * interface here, so every call below shares it.
     */
    private val endPoint: ParentTownProfileEndPoint =
        RetrofitFactory.getRetrofit().create(ParentTownProfileEndPoint::class.java)

    suspend fun fetchUserProfile(param: ArrayMap<String, String>): Resource<Response<ProfileResponse>> {
        val response = endPoint.fetchProfile(param)
        if (response.isSuccessful) {
            return Success(response.body() as Response<ProfileResponse>)
        }
        return Error(response.body())
    }

    //fetch user roles
    suspend fun getAllUserRoles(): Resource<Response<List<UserRoles>>> {
        val response = endPoint.fetchAllUserRoles()
        return if (response.isSuccessful) {
            Success(response.body() as Response<List<UserRoles>>)
        } else {
            Error(response.body())
        }
    }

    suspend fun getUserDashBoardData(): Resource<Response<DashBoardResponse>> {
        val response = endPoint.fetchUserDashBoardData()
        return if (response.isSuccessful) {
            Success(response.body() as Response<DashBoardResponse>)
        } else {
            Error(response.body())
        }
    }

    suspend fun onFollowUnfollowUser(hashMap: ArrayMap<String, String>): Resource<Response<Any>> {
        // The endpoint declares nullable keys and values, so the map is cast to that type; a
        // Kotlin cast does not copy, so the same ArrayMap object is sent.
        @Suppress("UNCHECKED_CAST")
        val response = endPoint.followUnFollowUser(hashMap as ArrayMap<String?, String?>)
        return if (response.isSuccessful) {
            Success(response.body() as Response<Any>)
        } else {
            Error(response.body())
        }
    }

    suspend fun updateUserData(hashMap: HashMap<String, String>): Resource<Response<ParentTownUser>> {
        val response = endPoint.updateProfileData(hashMap)
        return if (response.isSuccessful) {
            Success(response.body() as Response<ParentTownUser>)
        } else {
            Error(response.body())
        }
    }

    suspend fun userToUserBlockAction(hashMap: HashMap<String, String>): Resource<Response<Any>> {
        val response = endPoint.userToUserBlockAction(hashMap)
        return if (response.isSuccessful) {
            val res = response.body()
            // A 2xx reply counts as Success only when a body exists and its isSuccess() is true; a
            // 2xx reply with a null body or a false flag becomes Error.
            if (res != null && res.isSuccess())
                Success(response.body() as Response<Any>)
            else
                Error(response.body())
        } else {
            // Non-2xx replies become Failure, and the raw error body text becomes the throwable's
            // message, which is null when errorBody() is null.
            Failure(Throwable(response.errorBody()?.string()))
        }
    }

}
