/*
 * Shared base for the login and sign-up view models. It exposes a progress flag and processes a
 * successful auth API result. handleLoginSignUpSuccessState maps the returned user and pushes
 * analytics user properties. It then records either a sign-up or a login event, stores the tokens
 * on the application and hands the data to the repository. context must be the CoreApp
 * application, because the token setters cast it and would throw otherwise.
 */
package com.dallenia.loginsignupv2.viewmodels

import app.analytics.UserProperties
import app.analytics2.AnalyticsManager
import android.app.Application
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import core.CoreApp
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import com.dallenia.loginsignupv2.data.response.LoginResponse
import com.dallenia.loginsignupv2.data.response.LoginUserResponse
import com.dallenia.loginsignupv2.repository.LoginSignupRepository
import com.dallenia.utils.network.Response
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import result.ApiResult

abstract class BaseLoginSignUpViewModel(
    val context: Application,
    val repository: LoginSignupRepository
) : ViewModel() {

    private val _showProgress = MutableStateFlow(false)

    /**
     * A read-only view of the flag; only showProgress and hideProgress change it.
     */
    val showProgress get() = _showProgress.asStateFlow()


    /**
     * A null token is not stored; it is only reported to Crashlytics as a non-fatal exception.
     */
    private fun saveUserToken(token: String?) {
        val app = context as CoreApp
        if (token != null) {
            app.setUserToken(token)
        } else {
            Firebase.crashlytics.recordException(Throwable("Token is null"))
        }
    }

    private fun saveRefreshToken(refreshToken: String?) {
        val app = context as CoreApp
        if (refreshToken != null) {
            app.setRefreshToken(refreshToken)
        } else {
            Firebase.crashlytics.recordException(Throwable("Refresh Token is null"))
        }
    }


    fun handleLoginSignUpSuccessState(
        response: ApiResult.Success<Response<LoginResponse>>,
        authType: String,
        header: String,
        otp: String?
    ) {
        // The analytics block is skipped when the response data, loginUserResponse or the mapped
        // user is null, but the tokens are still saved and the repository is still updated below.
        response.data.data?.loginUserResponse?.let {
            val user = LoginUserResponse.toParentTownUser(it)
            if (user != null) {
                UserProperties.setUserLanguage(user.langCode)
                // Points and badge are set only when the user has rewards.
                user.rewards?.run {
                    UserProperties.setPointsAndBadge(
                        activePoints = activePoints,
                        totalPoints = totalPoints,
                        currentBadge = levelName
                    )
                }
                AnalyticsManager.setUserProperty("account_type", user.accountType?.toString())

                UserProperties.setUserId(context, user.id.toString())
                UserProperties.setUserGender(user.gender)
                UserProperties.setUserMaritalStatus(user.maritalStatus)
                UserProperties.setUserCountry(user.country)
                UserProperties.setIsAdmin(user.isAdmin.toString())
                AnalyticsManager.getAppsFlyer()?.setCustomerUserId(user.id.toString())

                // An isNew of null counts as an existing user, so a login event is tracked.
                if (user.isNew == true) {
                    LoginSignupAnalytics.trackSignUpEvent(context, header)
                } else {
                    LoginSignupAnalytics.trackLoginEvent(context, header)
                }
            }
        }

        saveUserToken(response.data.data?.token)
        saveRefreshToken(response.data.data?.refreshToken)

        // Runs even when response.data.data is null, passing that null along with authType and
        // otp.
        repository.updateUserData(response.data.data, authType, otp)
    }

    fun hideProgress() {
        _showProgress.update { false }
    }

    fun showProgress() {
        _showProgress.update { true }
    }

}
