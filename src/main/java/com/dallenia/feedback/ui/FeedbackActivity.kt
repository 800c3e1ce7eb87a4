/*
 * Sets up a feedback form whose model is given a LiveData and the saved user's name and email.
 * Each (message, name, email) triple the model posts into that LiveData starts a send through the
 * other FeedbackViewModel. Only a Success result whose data is true shows the thank-you toast and
 * closes the screen; any other result leaves the form open.
 */
package com.dallenia.feedback.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.common2.ToastHelper
import app.prefs.TickledPrefs
import app.ui.binding3.FormBinding
import com.velvovan.app.R
import feedback.FeedbackLauncher
import feedback.FeedbackViewModel as FeedbackSender
import feedback2.FeedbackViewModel
import resource.Success
import util.ValueTriple

/**
 * The feedback form (screen 29): name, email and message, checked by feedback2.FeedbackViewModel
 * and sent through feedback.FeedbackViewModel; it closes once the server has the feedback.
 */
class FeedbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<FormBinding>(this, R.layout.form)
        val sender = ViewModelProvider(this).get(FeedbackSender::class.java)
        // The triple holds the message first, then the name and email, which may be null.
        val form = MutableLiveData<ValueTriple<String, String?, String?>>()
        binding.setModel(FeedbackViewModel(form, TickledPrefs.getUserFullName(this), TickledPrefs.getUserEmail(this)))
        // The fields map to the keys "message", "username" and "email", in the triple's order.
        form.observe(this) { (message, name, email) ->
            val params = hashMapOf("message" to message, "username" to name, "email" to email)
            // Each posted triple starts a new request, observed for as long as this activity
            // lives.
            sender.submitFeedback(params).observe(this) { result ->
                if (result is Success && result.data == true) {
                    ToastHelper.showToast(this, getString(R.string.feedback_search_valueble_feedback), 3)
                    finish()
                }
            }
        }
        FeedbackLauncher.openFeedback()
    }
}
