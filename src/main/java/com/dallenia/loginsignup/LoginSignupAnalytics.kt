/*
 * Turns each login and sign-up step into one or more analytics events with fixed names, and holds
 * no state between calls. Events go out through three chains: a logger from o_2.b.f(context) that
 * takes a Bundle, the c_2.a.o() chain, and b_2.a.c for screen views. The three public methods
 * trackSignUpEvent, trackLoginEvent and trackLoginOptionClick fan out to several private helpers,
 * so one user step sends several events. Most of the other public methods differ only in the
 * detail string they pass to trackLoginSignUpEvent.
 */
package com.dallenia.loginsignup

import android.content.Context
import android.os.Bundle

import d9.o_2

import os.h0_2

import we.b_2
import we.c_2

object LoginSignupAnalytics {

    /**
     * Sends the authType that trackSignUpEvent passes in as "fb_registration_method". A null
     * method still goes into the Bundle as a null string value.
     */
    private fun logCompletedRegistrationEvent(context: Context, registrationMethod: String?) {
        val logger = o_2.b.f(context)
        val params = Bundle()
        params.putString("fb_registration_method", registrationMethod)
        logger.e("fb_mobile_complete_registration", params)
    }

    /**
     * This helper and the two below build the same one-key Bundle ("login_type") and differ only
     * in the event name passed to e().
     */
    private fun logFBLoginEvent(context: Context, loginType: String) {
        val bundle = Bundle().apply {
            this.putString("login_type", loginType)
        }
        o_2.b.f(context).e("loginSignup_login_successful", bundle)
    }

    private fun logFBSignUpEvent(context: Context, loginType: String) {
        val bundle = Bundle().apply {
            this.putString("login_type", loginType)
        }
        o_2.b.f(context).e("loginSignup_signup_successful", bundle)
    }

    private fun trackFacebookSignUpButtonClick(context: Context, loginType: String) {
        val bundle = Bundle().apply {
            this.putString("login_type", loginType)
        }
        o_2.b.f(context).e("PT Sign Up Click", bundle)
    }

    /**
     * This chain matches trackFirebaseSignUpEvent except that l() gets false here and true there.
     * With loginType "google", action_detail becomes "Login Successful via google".
     */
    private fun trackFirebaseLoginEvent(loginType: String) {
        c_2.a.o()
            .a("loginSignup_login_successful")
            .f("action_detail", "Login Successful via $loginType")
            .l(false)
            .j(true)
            .i(true)
    }

    /**
     * networkType comes from h0_2.b and may be null; the map keeps a null value for
     * "network_type". This chain ends with h() instead of the j/i flags.
     */
    private fun trackFirebaseSignUpButtonClickEvent(loginType: String, networkType: String?) {
        val map = HashMap<String, String?>()
        map["login_type"] = loginType
        map["network_type"] = networkType
        c_2.a.o()
            .a("PT Sign Up Click")
            .c(map)
            .h()
    }

    private fun trackFirebaseSignUpEvent(loginType: String) {
        c_2.a.o()
            .a("loginSignup_signup_successful")
            .f("action_detail", "Sign Up Successful via $loginType")
            .l(true)
            .j(true)
            .i(true)
    }

    /**
     * Shared by most public methods: every event is named "loginSignup" and only action_detail
     * changes. For example, trackLoginError sends "Login Error".
     */
    private fun trackLoginSignUpEvent(detail: String?) {
        c_2.a.o()
            .a("loginSignup")
            .f("action_detail", detail)
            .j(true)
            .i(true)
    }

    /**
     * device_type is always "android". A null error is passed on unchanged.
     */
    fun trackErrorLoginFailed(authType: String, error: String?) {
        c_2.a.o()
            .a("PT Login Failed")
            .f("login_type", authType)
            .f("device_type", "android")
            .f("error", error)
            .h()
    }

    fun trackOnBoardingBackButtonPressed() {
        c_2.a.o()
            .a("PT Onboarding Back Pressed")
            .h()
    }

    /**
     * Sends three events for one sign-up, in this order: the c_2 sign-up event, the o_2 sign-up
     * event, then the completed-registration event, which reuses authType as its method.
     */
    fun trackSignUpEvent(context: Context, authType: String) {
        trackFirebaseSignUpEvent(authType)
        logFBSignUpEvent(context, authType)
        logCompletedRegistrationEvent(context, authType)
    }

    /**
     * Login sends two events; unlike trackSignUpEvent, it sends no completed-registration event.
     */
    fun trackLoginEvent(context: Context, authType: String) {
        trackFirebaseLoginEvent(authType)
        logFBLoginEvent(context, authType)
    }

    /**
     * The network type is read once and used only by the c_2 click event. The "loginSignup" detail
     * reads, for example, "Log in with email".
     */
    fun trackLoginOptionClick(context: Context, loginType: String) {
        val networkType = h0_2.b(context)
        trackLoginSignUpEvent("Log in with $loginType")
        trackFirebaseSignUpButtonClickEvent(loginType = loginType, networkType = networkType)
        trackFacebookSignUpButtonClick(context, loginType)
    }

    fun trackLoginNotificationClicked() {
        c_2.a.o().a("PT Login Notification Clicked")
            .h()
    }

    fun trackLoginError() {
        trackLoginSignUpEvent("Login Error")
    }

    fun trackSignUpError() {
        trackLoginSignUpEvent("Sign Up Error")
    }

    /**
     * The three TnC methods share one chain shape (a name, then j(true) and i(true)) and differ
     * only in the event name.
     */
    fun trackUserChecksTNC() {
        c_2.a.o()
            .a("loginSignup_checkTnC")
            .j(true)
            .i(true)
    }

    fun trackUserUnchecksTNC() {
        c_2.a.o()
            .a("loginSignup_uncheckTnC")
            .j(true)
            .i(true)
    }

    fun trackTNCErrorMessageShowsUp() {
        c_2.a.o()
            .a("loginSignup_error_TnC")
            .j(true)
            .i(true)
    }

    /**
     * Screen views pass a screen title, then a fragment name, to b_2.a.c.
     */
    fun trackLoginOptionScreenView() {
        b_2.a.c(
            "Start Screen",
            "LoginOptionsFragment"
        )
    }

    fun trackEmailLoginScreenView() {
        b_2.a.c(
            "Login/Sign Up with Email",
            "EmailLoginFragment"
        )
    }

    fun trackMobileLoginScreenView() {
        b_2.a.c(
            "Login/Sign Up with Mobile",
            "MobileLoginFragment"
        )
    }

    fun trackEmailSignUpSubmitClicked() {
        trackLoginSignUpEvent("Submit Details via Email Address")
    }

    fun trackMobileSignUpSubmitClicked() {
        trackLoginSignUpEvent("Submit Details via Mobile Number")
    }

    fun trackSignUpScreenView() {
        b_2.a.c(
            "Registration Detail Submission",
            "SignUpFragment"
        )
    }

    fun trackRegistrationDetailsContinued() {
        trackLoginSignUpEvent("Continue Registration - Detail Screen")
    }

    fun trackRegistrationDetailsCancelled() {
        trackLoginSignUpEvent("Cancel Registration - Detail Screen")
    }

    fun trackEmailForgotPasswordScreenView() {
        b_2.a.c(
            "Email Address Forgot Password",
            "ForgotPasswordFragment"
        )
    }

    /**
     * Shares "ForgotPasswordFragment" with the email variant; only the title tells the two apart.
     */
    fun trackMobileForgotPasswordScreenView() {
        b_2.a.c(
            "Mobile Number Forgot Password",
            "ForgotPasswordFragment"
        )
    }

    fun trackEmailForgotPasswordClick() {
        trackLoginSignUpEvent("Forgot Password via Email Address")
    }

    fun trackMobileForgotPasswordClick() {
        trackLoginSignUpEvent("Forgot Password via Mobile Number")
    }

    fun trackEmailForgotPasswordSendLinkClick() {
        trackLoginSignUpEvent("Forgot Password - Send Link via Email Address")
    }

    fun trackMobileForgotPasswordSendLinkClick() {
        trackLoginSignUpEvent("Forgot Password - Send Link via Mobile Number")
    }

    fun trackEmailCheckedForNewUser() {
        trackLoginSignUpEvent("Non-Registered User by Email Address")
    }

    fun trackMobileCheckedForNewUser() {
        trackLoginSignUpEvent("Non-Registered User by Mobile Number")
    }

    fun trackEmailCheckedForExistingUser() {
        trackLoginSignUpEvent("Registered User by Email Address")
    }

    fun trackMobileCheckedForExistingUser() {
        trackLoginSignUpEvent("Registered User by Mobile Number")
    }

    fun trackSendEmailOTPClicked() {
        trackLoginSignUpEvent("Send OTP by Email Address")
    }

    fun trackSendMobileOTPClicked() {
        trackLoginSignUpEvent("Send OTP by Mobile Number")
    }
}
