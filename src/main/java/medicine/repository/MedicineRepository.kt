/*
 * Fetches medicine lists from a Retrofit endpoint and returns each request as a new
 * MutableLiveData of Resource. Every subscription goes into one shared CompositeDisposable, which
 * dispose() tears down. Once it is disposed, RxJava disposes any later subscription as soon as it
 * is added, so fetches made after that never post a value.
 */
package medicine.repository

import androidx.lifecycle.MutableLiveData
import com.dallenia.medicines.data.entities.backend.Medicine
import com.dallenia.medicines.data.MedicineEndPoint
import io.reactivex.disposables.CompositeDisposable
import animation.observeOnMainObservable
import retrofit2.Retrofit
import resource.Failure
import resource.Resource
import resource.Success

class MedicineRepository(private val retrofit: Retrofit) {

    /**
     * Shared by all three fetch methods, so one dispose() cancels every pending request.
     */
    private val disposables = CompositeDisposable()


    fun fetchMedicineDetails(itemId: String): MutableLiveData<Resource<List<Medicine>>> {
        val liveData = MutableLiveData<Resource<List<Medicine>>>()
        // The endpoint proxy is created anew on every call rather than cached.
        val observable = retrofit.create(MedicineEndPoint::class.java).returnMedicineItemDetails(itemId)
        disposables.add(observable.observeOnMainObservable().subscribe(
            { response ->
                val data = response?.data?.medicines
                // A response whose data or medicines is null posts nothing, so observers get
                // neither Success nor Failure.
                if (data != null) {
                    liveData.postValue(Success(data))
                }
            },
            {
                // Errors become Failure, and a null throwable is replaced so that Failure always
                // carries one.
                liveData.postValue(Failure(it ?: Throwable("returnMedicineSearchResult: Exception is null")))
            }
        ))
        return liveData
    }

    /**
     * Arguments reach the endpoint as pageNo, then letter. The view model takes them in the
     * opposite order, so its callers pass the keyword first.
     */
    fun fetchMedicinesByLetter(pageNo: String, letter: String): MutableLiveData<Resource<List<Medicine>>> {
        val liveData = MutableLiveData<Resource<List<Medicine>>>()
        val observable = retrofit.create(MedicineEndPoint::class.java).returnMedicineList(pageNo, letter)
        disposables.add(observable.observeOnMainObservable().subscribe(
            { response ->
                val data = response?.data?.medicines
                if (data != null) {
                    liveData.postValue(Success(data))
                }
            },
            {
                liveData.postValue(Failure(it ?: Throwable("returnMedicineList: Exception is null")))
            }
        ))
        return liveData
    }

    fun searchMedicines(pageNo:String, query: String): MutableLiveData<Resource<List<Medicine>>> {
        val liveData = MutableLiveData<Resource<List<Medicine>>>()
        val observable = retrofit.create(MedicineEndPoint::class.java).returnMedicineSearchResult(pageNo, query)
        disposables.add(observable.observeOnMainObservable().subscribe(
            { response ->
                val data = response?.data?.medicines
                if (data != null) {
                    liveData.postValue(Success(data))
                }
            },
            {
                liveData.postValue(Failure(it ?: Throwable("returnMedicineSearchResult: Exception is null")))
            }
        ))
        return liveData
    }

    fun dispose() {
        // The guard makes repeated dispose() calls a no-op.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
