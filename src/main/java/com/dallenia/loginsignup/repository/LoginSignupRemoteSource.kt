/*
 * Sends the login parameter map to AuthEndPoint.login and hands the result to processResponse from
 * the base class a_2, which wraps it as d_2.
 */
package com.dallenia.loginsignup.repository

import com.dallenia.loginsignup.endpoint.AuthEndPoint
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.utils.network.Response

import xs.a_2
import xs.d_2

class LoginSignupRemoteSource(private val authEndPoint: AuthEndPoint) : a_2() {
    suspend fun login(
        queryParam: HashMap<String, String?>,
    ): d_2<Response<ParentTownUser>> {
        return processResponse(authEndPoint.login(queryParam as HashMap<String, String>))
    }
}
