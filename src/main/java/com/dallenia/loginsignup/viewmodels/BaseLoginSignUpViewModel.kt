/*
 * Shared base for the login and sign-up view models: it exposes a progress flag as a read-only
 * StateFlow and turns a successful auth response into stored session state.
 * handleLoginSignUpSuccessState copies the returned user's fields into UserSession, identifies the
 * user with Tracker, records either a sign-up or a login analytics event, and then passes the user
 * data to the repository.
 */
package com.dallenia.loginsignup.viewmodels

import android.app.Application

import androidx.lifecycle.ViewModel

import com.dallenia.loginsignup.LoginSignupAnalytics
import com.dallenia.loginsignup.repository.LoginSignupRepository
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.utils.network.Response

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import xs.NetworkResult

import wn.Tracker

import mi.UserSession

abstract class BaseLoginSignUpViewModel(
    val context: Application,
    val repository: LoginSignupRepository,
) : ViewModel() {
    /**
     * Private backing flag, written only by showProgress and hideProgress; the UI reads it through
     * showProgress.
     */
    private val _showProgress = MutableStateFlow(false)
    val showProgress: StateFlow<Boolean>
        get() = _showProgress.asStateFlow()

    fun handleLoginSignUpSuccessState(
        apiResponse: NetworkResult<Response<ParentTownUser>>,
        authType: String,
        authConstant: String,
        authToken: String?
    ) {
        // Session and analytics updates run only when the response carries a user, but the
        // repository call below still runs when the user is null.
        apiResponse.result.data?.let { user ->
            UserSession.setLangCode(user.langCode)
            user.rewards?.let {
                UserSession.setRewards(it.activePoints, it.totalPoints, it.levelName)
            }
            UserSession.setAccountType(user.accountType)
            UserSession.setUserId(context, user.id.toString())
            UserSession.setGender(user.gender)
            UserSession.setMaritalStatus(user.maritalStatus)
            UserSession.setCountry(user.country)
            UserSession.setAdmin(user.isAdmin.toString())
            Tracker.get().identify(context, user.id.toString())
            // isNew is nullable, so a null value is counted as a login, not a sign-up.
            if (user.isNew == true) {
                LoginSignupAnalytics.trackSignUpEvent(context, authConstant)
            } else LoginSignupAnalytics.trackLoginEvent(context, authConstant)
        }
        repository.updateUserData(apiResponse.result.data, authType, authToken)
    }


    fun hideProgress() {
        _showProgress.update { false }
    }

    fun showProgress() {
        _showProgress.update { true }
    }

}
