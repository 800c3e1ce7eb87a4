package com.dallenia.ecommerce.order.ui.viewholders.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.velvovan.app.R

/** The checkout's steps (address, order summary, payment) in a row; the steps up to the current one are marked. */
class CheckoutFlowProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val steps = listOf(R.string.checkout_step_address, R.string.checkout_step_summary, R.string.checkout_step_payment)
        .map { label ->
            TextView(context).apply {
                setText(label)
                gravity = Gravity.CENTER
                addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }

    /** [step] counts from 1. */
    fun setStep(step: Int) = steps.forEachIndexed { i, view ->
        view.isActivated = i < step
        view.setTypeface(null, if (i == step - 1) Typeface.BOLD else Typeface.NORMAL)
    }
}
