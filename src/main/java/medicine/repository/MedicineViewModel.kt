/*
 * A thin ViewModel that forwards medicine queries to MedicineRepository and ties the repository's
 * subscriptions to its own lifecycle.
 */
package medicine.repository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dallenia.medicines.data.entities.backend.Medicine
import resource.Resource

class MedicineViewModel (private val repo: MedicineRepository) : ViewModel() {

    /**
     * Clearing cancels requests still in flight, and the repository then accepts no new fetches.
     */
    override fun onCleared() {
        repo.dispose()
        super.onCleared()
    }
   
    fun fetchMedicineDetails(itemId: String): MutableLiveData<Resource<List<Medicine>>> {
        return repo.fetchMedicineDetails(itemId)
    }

    /**
     * The parameters are swapped on the way down: keyword then page here, but page then keyword in
     * the repository.
     */
    fun fetchMedicinesByLetter(keyword: String, page: String): MutableLiveData<Resource<List<Medicine>>> {
        return repo.fetchMedicinesByLetter(page, keyword)
    }

    fun searchMedicines(keyword: String, page: String): MutableLiveData<Resource<List<Medicine>>> {
        return repo.searchMedicines(page, keyword)
    }
}
