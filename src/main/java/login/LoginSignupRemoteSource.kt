/*
 * Sends a login or sign-up parameter map to the auth endpoint and wraps the reply into a Resource
 * through the inherited handleResponse.
 */
package login

import base.BaseRepository
import resource.Resource
import com.dallenia.loginsignup.endpoint.AuthEndPoint
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.utils.network.Response

class LoginSignupRemoteSource(private val authEndPoint: AuthEndPoint) : BaseRepository() {
    suspend fun login(map: HashMap<String, String>): Resource<Response<ParentTownUser>> {
        return handleResponse(authEndPoint.login(map))
    }
}
