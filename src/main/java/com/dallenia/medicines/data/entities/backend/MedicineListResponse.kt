/*
 * Backend envelope pairing status, message and notification count with a Response payload.
 */
package com.dallenia.medicines.data.entities.backend

import androidx.annotation.Keep

@Keep
data class MedicineListResponse(
    val message: String,
    val notif_count: Int,
    val response: Response,
    val status: Boolean,
    val status_code: Int
)
