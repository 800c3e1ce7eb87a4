/*
 * Holds one reward's details from the backend as nullable fields named as in the payload, plus two
 * observable visibility values for the redeem button and progress bar.
 */
package com.velvovan.rewards.data.backend_entities

import android.view.View
import androidx.annotation.Keep
import androidx.databinding.ObservableInt

@Keep
data class RewardDetail(
        val can_redeem: Boolean?,
        val category: String?,
        val country_id: Int?,
        val currency: String?,
        val current_status: Int?,
        val current_status_color: String?,
        val current_status_message: String?,
        val current_status_name: String?,
        val description: String?,
        val designation: String?,
        val end_date: String?,
        val id: Int?,
        val image_big: String?,
        val image_small: String?,
        val level: String?,
        val points_required: Int?,
        val redeem_error_action: String?,
        val redeem_instructions: String?,
        val redeem_message: String?,
        val show_watermark: Boolean?,
        val start_date: String?,
        val status: Int?,
        val title: String?,
        val type: String?,
        val value: String?,
        val watermark: WatermarkBean?,
        val watermark_type: String?
) {
    /**
     * Declared in the body, so these stay out of equals, hashCode, toString and copy; every new or
     * copied instance starts with both hidden as GONE.
     */
    var redeemButtonVisibility = ObservableInt(View.GONE)
    var progressBarVisibility = ObservableInt(View.GONE)
}
