/*
 * Builds an OTP entry view whose root layout's tag holds the entered code, and runs a resend
 * countdown. createOtpView2 sizes the OtpView from the field's meta, starts PinCountDownTimer, and
 * pre-fills any saved value. It then attaches a completion listener and a TextWatcher, which both
 * copy the trimmed code into the tag and hide the error text. When the countdown ends, the
 * placeholder becomes clickable and forwards resend taps to the MetaClickListener.
 */
package ui

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mukesh.OtpView
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.FormFields.Meta
import app.calderix.MetaClickListener
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes

object OtpFieldFactory {
    /**
     * Ticks once per second, and every tick removes the placeholder's click listener. The listener
     * is restored only in onFinish, so resend can be tapped only after the countdown ends.
     */
    private class PinCountDownTimer(
        private val placeHolder: AppCompatTextView,
        private val meta: Meta,
        private val listener: MetaClickListener,
        private val childView: View,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Seconds come from integer division, so 12500 ms remaining shows the label followed
            // by 12.
            placeHolder.text = "${meta.label}${millisUntilFinished / 1000}"
            placeHolder.setOnClickListener(null)
        }

        override fun onFinish() {
            placeHolder.text = meta.placeholder
            placeHolder.setOnClickListener {
                onResendClick(listener, meta, childView, it)
            }
        }
    }




    private class OtpTextWatcher(
        private val layout: ConstraintLayout,
        private val otpView: OtpView,
        private val errorView: AppCompatTextView
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        /**
         * Empty text clears the tag. Otherwise the tag takes the whole OtpView text trimmed, not
         * just the changed characters, and the error is hidden.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (TextUtils.isEmpty(s)) {
                layout.tag = ""
            } else {
                layout.tag = otpView.text.toString().trim()
                errorView.visibility = View.GONE
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Converts pinExpiry from seconds to milliseconds, so 30 becomes 30000, and starts a new timer
     * that writes into the view's placeholder text.
     */
    fun startPinCountdown(meta: Meta, listener: MetaClickListener, childView: View) {
        PinCountDownTimer(
            childView.findViewById(Ids.placeHolder),
            meta,
            listener,
            childView,
            millisInFuture = meta.pinExpiry * 1000L
        ).start()
    }

    private fun onResendClick(listener: MetaClickListener, meta: Meta, childView: View, view: View) {
        listener.onMetaClick(
            meta,
            childView
        )
    }

    /**
     * Applies the same tag and error update as OtpTextWatcher, but runs when the OtpView reports
     * that entry is complete.
     */
    private fun onOtpComplete(layout: ConstraintLayout, otpView: OtpView, errorView: AppCompatTextView, s: String) {
        if (TextUtils.isEmpty(s)) {
            layout.tag = ""
        } else {
            layout.tag = otpView.text.toString().trim()
            errorView.visibility = View.GONE
        }
    }

    fun createOtpView2(context: Context, field: FormFields, metaClickListener: MetaClickListener): View {
        return (LayoutInflater.from(context).inflate(LayoutRes.layout_otp, null) as ConstraintLayout).apply {
                val otpView = findViewById<OtpView>(Ids.otp_view)
                val errorView: AppCompatTextView =
                    findViewById(Ids.txt_error)
                field.meta?.let { meta ->
                    otpView.itemCount = meta.digitCount
                    startPinCountdown(meta, metaClickListener, this)
                }
                // Defaults the tag to empty so an untouched view yields an empty value. A saved
                // value is written into the OtpView and the tag is set directly, because the
                // listeners that would update it are attached only afterwards.
                tag = ""
                if (!TextUtils.isEmpty(field.value)) {
                    otpView.setText(field.value.toString())
                    tag = otpView.text.toString().trim()
                }
                otpView.setOtpCompletionListener { s -> onOtpComplete(this, otpView, errorView, s) }
                otpView.addTextChangedListener(OtpTextWatcher(this, otpView, errorView))
                otpView.requestFocus()
            }
    }
}
