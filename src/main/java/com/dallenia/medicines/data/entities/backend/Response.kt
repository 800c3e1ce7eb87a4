/*
 * Payload whose only content is the medicines list carried by MedicineListResponse.
 */
package com.dallenia.medicines.data.entities.backend

import androidx.annotation.Keep

@Keep
data class Response(
    val medicines: List<Medicine>
)
