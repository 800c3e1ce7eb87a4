/*
 * Drives a phone verification screen in two server steps. validateMobile asks whether the typed
 * number is valid for the selected country, and requestOtp then asks for a one-time code.
 * onMobileChanged recomputes the input flags on every edit and resets validity, so any change to
 * the number or country needs a new validation before canRequestOtpFlow turns true again. Outcomes
 * the view reacts to once go through a buffered channel, while lasting state lives in StateFlows.
 * Both server calls return at once, doing nothing, while no country code is selected.
 */
package com.dallenia.userverification.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.DisplayText
import app.common.StringText
import com.dallenia.userverification.dtos.CountryCode
import com.dallenia.userverification.dtos.MobileAuthData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import resource.Resource
import userverification.repository.UserVerificationRemoteSource
import userverification.repository.UserVerificationRepository
import verificationapi.EmailEndPointProvider
import verificationapi.MobileEndPointProvider

sealed class ValidateMobileEvent {
    class ShowError(val error: DisplayText) : ValidateMobileEvent()
    object NavigateNext : ValidateMobileEvent()
    object NoInternet : ValidateMobileEvent()
}

/**
 * The phone number being verified: a number of the country's length is validated with the
 * server, then a code is sent to it and the page moves on with the number's MobileAuthData.
 */
class ValidateMobileViewModel : ViewModel() {
    private val repository = UserVerificationRepository(
        UserVerificationRemoteSource(EmailEndPointProvider.provide(), MobileEndPointProvider.provide()))
    private var flowSource = ""
    private var editable = true
    /**
     * Starts false, so the country can be changed only after setCanSelectCountryCode(true), and
     * then only while editable.
     */
    private var canSelectCountryCode = false

    val mobileState = MutableStateFlow("")
    private val mobileAuthData = MutableStateFlow<MobileAuthData?>(null)
    val countryCodeFlow = MutableStateFlow<CountryCode?>(null)
    val checkingMobileFlow = MutableStateFlow(false)
    val canRequestOtpFlow = MutableStateFlow(false)
    val canClearMobileFlow = MutableStateFlow(false)
    val canValidateMobileFlow = MutableStateFlow(false)
    val isValidMobileFlow = MutableStateFlow(false)
    val isCheckingFlow = MutableStateFlow(false)
    private val events = Channel<ValidateMobileEvent>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    /** The number the code was sent to. */
    fun getMobileAuthData(): StateFlow<MobileAuthData?> = mobileAuthData

    fun setFlowSource(source: String) { flowSource = source }
    fun setEditable(editable: Boolean) { this.editable = editable }
    fun setCanSelectCountryCode(can: Boolean) { canSelectCountryCode = can }
    fun canChangeCountry() = editable && canSelectCountryCode
    fun isMobileInputEnabled() = editable

    fun setMobileAuthData(data: MobileAuthData) {
        // Only fills an empty field, keeping a typed number; the length and validity flags stay as
        // they are until the next onMobileChanged.
        if (mobileState.value.isEmpty()) mobileState.value = data.mobile
    }

    fun selectCountryCode(countryCode: CountryCode) {
        countryCodeFlow.value = countryCode
        // Rechecks the current number against the new country's digit range.
        onMobileChanged(mobileState.value)
    }

    fun onMobileChanged(mobile: String) {
        mobileState.value = mobile.trim()
        val country = countryCodeFlow.value
        // Length bounds come from the country, else 6..15 when none is selected. For example, with
        // bounds 10..10 a 9-digit number leaves validation off.
        canValidateMobileFlow.value = mobileState.value.length in (country?.minDigits ?: 6)..(country?.maxDigits ?: 15)
        canClearMobileFlow.value = editable && mobile.isNotEmpty()
        // Any edit voids an earlier server validation, so a code can only be requested for the
        // number as last validated.
        isValidMobileFlow.value = false
        canRequestOtpFlow.value = false
    }

    /** Asks the server whether the number is valid for its country. */
    fun validateMobile() {
        val country = countryCodeFlow.value ?: return
        viewModelScope.launch {
            checkingMobileFlow.value = true
            val result = repository.checkMobile(mobileState.value, country.countryCode, flowSource)
            checkingMobileFlow.value = false
            // Only isValid == 1 counts. A success with any other value, or with no data, is
            // treated as invalid and shows the server's status message.
            val valid = result is Resource.Success && result.data.data?.isValid == 1
            isValidMobileFlow.value = valid
            canRequestOtpFlow.value = valid
            when (result) {
                is Resource.Success -> if (!valid) events.send(ValidateMobileEvent.ShowError(StringText(result.data.data?.tmStatusMessage.orEmpty())))
                is Resource.Error -> events.send(ValidateMobileEvent.ShowError(StringText(result.data?.message.orEmpty())))
                is Resource.Failure -> events.send(ValidateMobileEvent.NoInternet)
            }
        }
    }

    fun requestOtp(source: String) {
        val country = countryCodeFlow.value ?: return
        // Built before launching, so the number and country sent are those at the tap; it becomes
        // mobileAuthData only if the request succeeds.
        val data = MobileAuthData(mobileState.value, country.countryCode, country.isdCode)
        viewModelScope.launch {
            isCheckingFlow.value = true
            val result = repository.requestMobileOtp(data.mobile, data.countryCode, 0, source)
            isCheckingFlow.value = false
            when (result) {
                is Resource.Success -> {
                    mobileAuthData.value = data
                    events.send(ValidateMobileEvent.NavigateNext)
                }
                is Resource.Error -> events.send(ValidateMobileEvent.ShowError(StringText(result.data?.message.orEmpty())))
                is Resource.Failure -> events.send(ValidateMobileEvent.NoInternet)
            }
        }
    }
}
