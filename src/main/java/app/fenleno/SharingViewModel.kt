/*
 * Thin ViewModel that hands each call straight to the repository passed in through its
 * constructor. Each call starts a fresh request and returns a new LiveData, so calling a method
 * again sends a new network request. It keeps no result of its own.
 */
package app.fenleno

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import resource.Resource
import com.dallenia.app_share_rating.data.FeatureRatingTags
import com.dallenia.app_share_rating.data.FeatureSubmitRatingResponse
import com.dallenia.utils.network.Response

internal class SharingViewModel(val repo: FenleNoRepository): ViewModel() {


    fun fetchFeatureTags(featureName: String): MutableLiveData<Resource<Response<FeatureRatingTags>>> {
        return repo.fetchFeatureTags(featureName)
    }

    fun submitRating(featureName: String, rating: Int): MutableLiveData<Resource<Response<FeatureSubmitRatingResponse>>> {
        return repo.submitRating(featureName, rating)
    }

    fun submitReason(rating: Int, featureName: String, reasonCode: Int, reasonId: ArrayList<Int>, reason: String): MutableLiveData<Resource<Response<Any>>> {
        return repo.submitReason(rating, featureName, reasonCode, reasonId, reason)
    }
}
