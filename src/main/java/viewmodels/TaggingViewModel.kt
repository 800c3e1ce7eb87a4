package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common2.ConsumableValue
import tracker.TrackerRepository
import tracker.cards.TrackerFeed2
import resource.Resource

/** The content tagging screen's cards: a page of tracker cards from the tag's URL. */
class TaggingViewModel : ViewModel() {
    private val repository = TrackerRepository()
    private val errors = MutableLiveData<ConsumableValue<Throwable>>()

    fun getTaggingData(url: String): MutableLiveData<ConsumableValue<Resource<TrackerFeed2>>> = repository.fetchTrackerFeed(url)

    fun errorLiveData(): MutableLiveData<ConsumableValue<Throwable>> = errors
}
