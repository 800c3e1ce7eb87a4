/*
 * Routes login and sign-up analytics into three channels: screen views go through the screen-view
 * tracker, named events are built on the tracking AnalyticsTracker singleton, and some outcomes
 * also go through the Facebook app-events logger. The object keeps no state, so screens may call
 * its methods in any order. Many public methods funnel into trackLoginSignUpEvent, which tags one
 * shared 'loginSignup' event with a free-text action_detail. Methods that take a Context need it
 * either for the network lookup or to create a Facebook logger.
 */
package com.dallenia.loginsignupv2

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger as EventLogger
import app.common2.NetworkUtils
import tracking.AnalyticsTracker
import app.analytics2.AnalyticsTracker as ScreenViewTracker
import java.util.HashMap

object LoginSignupAnalytics {

    /**
     * Screen views pass a readable screen name first and a class string second; the class string
     * is a literal, so renaming the fragment does not change it.
     */
    fun trackSignUpScreenView() {
        ScreenViewTracker.trackScreenView("Registration Detail Submission", "SignUpFragment")
    }

    fun trackRegistrationDetailsContinued() {
        trackLoginSignUpEvent("Continue Registration - Detail Screen")
    }

    fun trackRegistrationDetailsCancelled() {
        trackLoginSignUpEvent("Cancel Registration - Detail Screen")
    }

    /**
     * Reads the network type first, then records one click three ways: a funnel step whose
     * action_detail for loginType "Google" is "Log in with Google", a tracker 'PT Sign Up Click'
     * with login_type and network_type, and a Facebook 'PT Sign Up Click' with login_type alone.
     */
    fun trackLoginOptionClick(context: Context, loginType: String) {
        val networkType = NetworkUtils.getNetworkType(context)
        trackLoginSignUpEvent("Log in with $loginType")
        trackFirebaseSignUpButtonClickEvent(loginType, networkType)
        trackFacebookSignUpButtonClick(context, loginType)
    }

    fun trackLoginOptionScreenView() {
        ScreenViewTracker.trackScreenView("Start Screen", "LoginOptionsFragment")
    }

    fun trackEmailLoginScreenView() {
        ScreenViewTracker.trackScreenView("Login/Sign Up with Email", "EmailLoginFragment")
    }

    fun trackEmailSignUpSubmitClicked() {
        trackLoginSignUpEvent("Submit Details via Email Address")
    }

    fun trackEmailForgotPasswordClick() {
        trackLoginSignUpEvent("Forgot Password via Email Address")
    }

    /**
     * Shares the class string with the mobile variant, so only the screen name tells email and
     * mobile apart.
     */
    fun trackEmailForgotPasswordScreenView() {
        ScreenViewTracker.trackScreenView("Email Address Forgot Password", "ForgotPasswordFragment")
    }

    fun trackEmailForgotPasswordSendLinkClick() {
        trackLoginSignUpEvent("Forgot Password - Send Link via Email Address")
    }

    fun trackEmailCheckedForExistingUser() {
        trackLoginSignUpEvent("Registered User by Email Address")
    }

    fun trackEmailCheckedForNewUser() {
        trackLoginSignUpEvent("Non-Registered User by Email Address")
    }

    /**
     * The TnC events use their own event names and carry no action_detail, unlike the funnel
     * steps.
     */
    fun trackUserChecksTNC() {
        AnalyticsTracker.getInstance().event("loginSignup_checkTnC")
                .setLogFirebase(true)
                .setLogAll(true)
    }

    fun trackUserUnchecksTNC() {
        AnalyticsTracker.getInstance().event("loginSignup_uncheckTnC")
                .setLogFirebase(true)
                .setLogAll(true)
    }

    fun trackTNCErrorMessageShowsUp() {
        AnalyticsTracker.getInstance().event("loginSignup_error_TnC")
                .setLogFirebase(true)
                .setLogAll(true)
    }


    fun trackSendEmailOTPClicked() {
        trackLoginSignUpEvent("Send OTP by Email Address")
    }

    /**
     * A sign-up records three events: the tracker success event with user tracking on, the
     * Facebook success event, and Facebook's completed-registration event.
     */
    fun trackSignUpEvent(context: Context, authType: String) {
        trackFirebaseSignUpEvent(authType)
        logFBSignUpEvent(context, authType)
        logCompletedRegistrationEvent(context, authType)
    }

    /**
     * A login records only the two success events, with user tracking off; authType "Email" gives
     * action_detail "Login Successful via Email".
     */
    fun trackLoginEvent(context: Context, authType: String) {
        trackFirebaseLoginEvent(authType)
        logFBLoginEvent(context, authType)
    }

    fun trackSignUpError() {
        trackLoginSignUpEvent("Sign Up Error")
    }

    /**
     * Bypasses the funnel event and calls send directly; a null message is passed on as the error
     * parameter, and device_type is always "android".
     */
    fun trackErrorLoginFailed(authType: String, message: String?) {
        AnalyticsTracker.getInstance().event("PT Login Failed")
                .addParam("login_type", authType)
                .addParam("device_type", "android")
                .addParam("error", message)
                .send()
    }

    fun trackMobileLoginScreenView() {
        ScreenViewTracker.trackScreenView("Login/Sign Up with Mobile", "MobileLoginFragment")
    }

    fun trackMobileCheckedForExistingUser() {
        trackLoginSignUpEvent("Registered User by Mobile Number")
    }

    fun trackMobileCheckedForNewUser() {
        trackLoginSignUpEvent("Non-Registered User by Mobile Number")
    }

    fun trackSendMobileOTPClicked() {
        trackLoginSignUpEvent("Send OTP by Mobile Number")
    }

    fun trackMobileSignUpSubmitClicked() {
        trackLoginSignUpEvent("Submit Details via Mobile Number")
    }

    fun trackMobileForgotPasswordClick() {
        trackLoginSignUpEvent("Forgot Password via Mobile Number")
    }

    fun trackMobileForgotPasswordScreenView() {
        ScreenViewTracker.trackScreenView("Mobile Number Forgot Password", "ForgotPasswordFragment")
    }

    fun trackMobileForgotPasswordSendLinkClick() {
        trackLoginSignUpEvent("Forgot Password - Send Link via Mobile Number")
    }


    /**
     * Every funnel step builds the same 'loginSignup' event and differs only in action_detail, so
     * changing a step string changes the value recorded for that step.
     */
    private fun trackLoginSignUpEvent(actionDetail: String) {
        AnalyticsTracker.getInstance().event("loginSignup")
                .addParam("action_detail", actionDetail)
                .setLogFirebase(true)
                .setLogAll(true)
    }

    /**
     * Apart from the event name and text, setTrackUser is the only setting that differs from the
     * login success event.
     */
    private fun trackFirebaseSignUpEvent(type: String) {
        AnalyticsTracker.getInstance().event("loginSignup_signup_successful")
                .addParam("action_detail", "Sign Up Successful via $type")
                .setTrackUser(true)
                .setLogFirebase(true)
                .setLogAll(true)
    }

    private fun trackFirebaseLoginEvent(type: String) {
        AnalyticsTracker.getInstance().event("loginSignup_login_successful")
                .addParam("action_detail", "Login Successful via $type")
                .setTrackUser(false)
                .setLogFirebase(true)
                .setLogAll(true)
    }

    /**
     * A new Facebook logger is created from the context on each call; login_type matches the key
     * used for button clicks.
     */
    private fun logFBSignUpEvent(context: Context, type: String) {
        val params = Bundle()
        params.putString("login_type", type)
        EventLogger.newLogger(context).logEvent("loginSignup_signup_successful",params)
    }

    private fun logFBLoginEvent(context: Context, type: String) {
        val params = Bundle()
        params.putString("login_type", type)
        EventLogger.newLogger(context).logEvent("loginSignup_login_successful",params)
    }

    private fun trackFacebookSignUpButtonClick(context: Context, loginType: String) {
        val params = Bundle()
        params.putString("login_type", loginType)
        EventLogger.newLogger(context).logEvent("PT Sign Up Click",params)
    }

    /**
     * Parameters are passed as one map through withParams rather than chained addParam calls;
     * networkType is the value read in trackLoginOptionClick.
     */
    private fun trackFirebaseSignUpButtonClickEvent(type: String, networkType: String) {
        val params = HashMap<String, String>()
        params["login_type"] = type
        params["network_type"] = networkType
        AnalyticsTracker.getInstance().event("PT Sign Up Click")
                .withParams(params)
                .send()
    }

    fun trackLoginNotificationClicked() {
        AnalyticsTracker.getInstance().event("PT Login Notification Clicked")
                .send()
    }

    /**
     * Uses Facebook's standard completed-registration event and its fb_registration_method
     * parameter, set to the same auth type as the success events.
     */
    private fun logCompletedRegistrationEvent(context: Context, type: String) {
        val params = Bundle()
        params.putString("fb_registration_method", type)
        EventLogger.newLogger(context).logEvent("fb_mobile_complete_registration", params)
    }

    fun trackOnBoardingBackButtonPressed() {
        AnalyticsTracker.getInstance().event("PT Onboarding Back Pressed")
                .send()
    }

    /**
     * Records a fixed 'Login Error' funnel step with no auth type or message, unlike
     * trackErrorLoginFailed.
     */
    fun trackLoginError() {
        trackLoginSignUpEvent("Login Error")
    }
}
