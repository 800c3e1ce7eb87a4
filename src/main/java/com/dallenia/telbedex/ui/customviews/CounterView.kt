/*
 * A card that shows a kick timer and a count of reported kicks, built by inflating a layout into
 * itself and caching its text views, buttons, card and shimmer container in public fields. Hosts
 * attach click handling through those fields, while the two setters only replace label text; the
 * count label starts from the kicks_reported XML attribute.
 */
package com.dallenia.telbedex.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import telbedex.R

class CounterView : ConstraintLayout {

    var mTextViewKickTimer: AppCompatTextView
    var mTextViewKicksReported: AppCompatTextView
    var mButtonStop: AppCompatButton
    var mButtonReset: AppCompatButton
    var mKicksReportedCard: MaterialCardView
    var mShimmer: ShimmerFrameLayout

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        inflate(context, R.layout.layout_timer_card, this)
        mTextViewKickTimer = findViewById(R.id.txt_kick_counted)
        mTextViewKicksReported = findViewById(R.id.txt_kicks_reported)
        mButtonStop = findViewById(R.id.btn_stop)
        mButtonReset = findViewById(R.id.btn_reset)
        mKicksReportedCard = findViewById(R.id.include_kicks_reported)
        mShimmer = findViewById(R.id.ll_see_log)
        // The attribute array is read inside apply and recycled only afterwards; if kicks_reported
        // is absent, getText returns null and the label starts empty.
        context.obtainStyledAttributes(attrs, R.styleable.CounterView).apply {
            mTextViewKicksReported.text = getText(R.styleable.CounterView_kicks_reported)
        }.recycle()
    }

    fun setKicksReported(text: String) {
        mTextViewKicksReported.text = text
    }

    fun setRemainingTime(text: String) {
        mTextViewKickTimer.text = text
    }
}
