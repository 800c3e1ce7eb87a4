/*
 * Declares one callback method that delivers a Medicine to its implementer.
 */
package medicine

import com.dallenia.medicines.data.dtos.Medicine

interface MedicineCallback {
    fun onMedicineReceived(medicine: Medicine)
}
