package com.dallenia.loginsignupv2.ui.fragments

/**
 * The login page that hosts the email and mobile pages: told when either signs the user in.
 */
internal interface LoginSuccessListener {
    fun onLoginSuccess()
}
