/*
 * Passes calls straight through to a TrackerRepository that it creates itself. Each call starts a
 * new request and returns that request's own LiveData.
 */
package tracker

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import resource.Resource
import tracker.cards.TrackerFeed2

class TrackerViewModel {
    private val repository = TrackerRepository()
    fun fetchTrackerFeed(url: String): MutableLiveData<ConsumableValue<Resource<TrackerFeed2>>> {
        return repository.fetchTrackerFeed(url)
    }

    fun fetchGenericCards(
        type:String,
        durationType:String,
        durationValue:String,
        page:String,
        sectionType:String,
        kidId:String
    ): MutableLiveData<ConsumableValue<Resource<TrackerFeed2>>> {
        // Repeated calls do not share a LiveData, so callers must observe the object each call
        // returns.
        return repository.fetchGenericCards(type, durationType, durationValue, page, sectionType, kidId)
    }
}
