package com.dallenia.loginsignupv2.repository

import com.dallenia.loginsignupv2.data.request.EmailLoginRequest
import com.dallenia.loginsignupv2.data.request.SignupRequest
import com.dallenia.loginsignupv2.data.response.LoginResponse
import com.dallenia.loginsignupv2.endpoint.AuthEndPoint
import com.dallenia.utils.network.Response
import result.ApiResult
import result.BaseRemoteSource

@Suppress("BlockingMethodInNonBlockingContext")
class LoginSignupRemoteSource(private val authEndPoint: AuthEndPoint): BaseRemoteSource() {

      /**
       * Uses the endpoint's default LOGIN URL and hands the raw Retrofit Response to the inherited
       * processMicroServiceResponse to build the ApiResult.
       */
      suspend fun login(
        request: EmailLoginRequest
    ): ApiResult<Response<LoginResponse>> = processMicroServiceResponse(
          authEndPoint.login(request)
      )

      /**
       * Same as login, with the default SIGNUP URL.
       */
      suspend fun signup(
          request: SignupRequest
      ): ApiResult<Response<LoginResponse>> = processMicroServiceResponse(
          authEndPoint.signup(request)
      )

}
