package app.tracker3

import app.log.Logger
import app.network.RetrofitFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dallenia.trackerswitch.TrackerSwitchEndPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * [TrackerSwitcher] is the network repository for tracker switching. It performs tracker switch related logic and network interaction.
 */
class TrackerSwitcher {
    companion object {
        const val TAG = "TrackerSwitchNetworkRep"
    }

    /**
     * Holds the subscription of every request started by this instance.
     */
    private val disposables = CompositeDisposable()

    fun switchTracker(postData: HashMap<String, String>) {
        // The request runs on the io scheduler and results arrive on the main thread. Success is
        // ignored and failures are only logged, so callers never learn the outcome.
        disposables.add(
            RetrofitFactory.getRetrofit()
                .create(TrackerSwitchEndPoint::class.java)
                .switchTracker(postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        //do nothing, no actions have to be taken for success response
                    },
                    { error ->
                        Logger.logError(TAG, "Exception while switching tracker: ", error)
                    }
                )
        )
    }
}
