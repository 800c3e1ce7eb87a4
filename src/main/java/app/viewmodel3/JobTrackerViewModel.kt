/*
 * Tracks job ids in a plain list and publishes a result string through LiveData.
 */
package app.viewmodel3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class JobTrackerViewModel : ViewModel() {
    // Create a LiveData with a String
    private var results:MutableLiveData<String> = MutableLiveData()
    private var jobs: MutableList<String> = mutableListOf()

    /**
     * Returns the index of the first matching id after removing it, or -1 if it is absent;
     * duplicates keep their later copies.
     */
    fun removeJob(id:String): Int {
        var index = -1

        val size = jobs.size
        for (i in 0 until size) {
            if(jobs[i] == id){
                jobs.remove(id)
                index = i
                break
            }
        }

        return index
    }

    fun addJob(jobs:String){
        this.jobs.add(jobs)
    }

    fun getResult(): LiveData<String> {
        return results
    }

    /**
     * postValue allows calls from any thread, and null is published as "-1".
     */
    fun setResult(result: String?) {
        results.postValue(result ?: "-1")
    }
}
