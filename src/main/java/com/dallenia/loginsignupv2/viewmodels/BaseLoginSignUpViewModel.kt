package com.dallenia.loginsignupv2.viewmodels

import analytics.UserProperties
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
import resource.Resource
import tracking.AppTracker

/**
 * context must be the CoreApp application, because token saving casts it.
 */
abstract class BaseLoginSignUpViewModel(
    val context: Application,
    val repository: LoginSignupRepository
) : ViewModel() {

    /**
     * The progress flag starts hidden.
     */
    private val _showProgress = MutableStateFlow(false)

    val showProgress get() = _showProgress.asStateFlow()


    /**
     * A null token is not stored. It is reported to Crashlytics, and any earlier token is left
     * untouched.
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


    /**
     * User properties and the analytics event come first, then the tokens, then the repository
     * update. The tokens and the update still run when the response has no user or the conversion
     * gives null.
     */
    fun handleLoginSignUpSuccessState(
        apiResponse: Resource.Success<Response<LoginResponse>>,
        authType: String,
        authConstant: String,
        email: String?
    ) {
        apiResponse.data.data?.loginUserResponse?.let {
            val user = LoginUserResponse.toParentTownUser(it)
            if (user != null) {
                UserProperties.setLangCode(user.langCode)
                user.rewards?.run {
                    UserProperties.setRewards(
                        activePoints = activePoints,
                        totalPoints = totalPoints,
                        levelName = levelName
                    )
                }
                UserProperties.setAccountType(user.accountType)

                // The numeric id is passed as a string both here and to the tracker identity.
                UserProperties.setUserId(context, user.id.toString())
                UserProperties.setGender(user.gender)
                UserProperties.setMaritalStatus(user.maritalStatus)
                UserProperties.setCountry(user.country)
                UserProperties.setAdmin(user.isAdmin.toString())
                AppTracker.get().identify(context, user.id.toString())

                // A null isNew counts as a login, not a sign-up.
                if (user.isNew == true) {
                    LoginSignupAnalytics.trackSignUpEvent(context, authConstant)
                } else {
                    LoginSignupAnalytics.trackLoginEvent(context, authConstant)
                }
            }
        }

        saveUserToken(apiResponse.data.data?.token)
        saveRefreshToken(apiResponse.data.data?.refreshToken)

        repository.updateUserData(apiResponse.data.data, authType, email)
    }

    fun hideProgress() {
        _showProgress.update { false }
    }

    fun showProgress() {
        _showProgress.update { true }
    }

}
