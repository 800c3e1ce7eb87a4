package com.dallenia.loginsignupv2.repository

import com.dallenia.loginsignupv2.data.request.EmailLoginRequest
import com.dallenia.loginsignupv2.data.request.SignupRequest
import com.dallenia.loginsignupv2.data.response.LoginResponse
import com.dallenia.loginsignupv2.endpoint.AuthEndPoint
import com.dallenia.utils.network.Response
import xs.a_2
import xs.d_2

@Suppress("BlockingMethodInNonBlockingContext")
class LoginSignupRemoteSource(private val authEndPoint: AuthEndPoint): a_2() {

      /**
       * Uses the endpoint's default LOGIN URL and hands the raw Retrofit Response to the inherited
       * processMicroServiceResponse to build the d_2 result.
       */
      suspend fun login(
        request: EmailLoginRequest
    ): d_2<Response<LoginResponse>> = processMicroServiceResponse(
          authEndPoint.login(request)
      )

      /**
       * Same as login, with the default SIGNUP URL.
       */
      suspend fun signup(
          request: SignupRequest
      ): d_2<Response<LoginResponse>> = processMicroServiceResponse(
          authEndPoint.signup(request)
      )

}
