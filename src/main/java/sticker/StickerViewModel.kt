/*
 * Caches sticker categories in a local database, reads frames and stickers back as LiveData, and
 * sends an unlock request to a remote endpoint. Every call does its database or network work on
 * the io scheduler and observes on the main thread. The fetch and unlock methods return a new
 * MutableLiveData at once, and it gets a value only when the background work finishes. All
 * subscriptions go into one CompositeDisposable, which onCleared clears.
 */
package sticker

import base.BaseRowItem
import android.app.Activity
import android.util.Pair
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.engine.database.privario.model.StickerCategoryEntity
import app.engine.database.privario.model.StickerEntity
import com.bumptech.glide.Glide
import com.dallenia.privario.data.dtos.ParentTownStickers
import com.dallenia.privario.endpoints.PrivaRioEndPoint
import com.dallenia.utils.network.Response
import app.privario.dao.PrivarioDao
import io.reactivex.disposables.CompositeDisposable
import app.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import app.mapper.EntityMapper
import app.network.RetrofitFactory
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers as IoScheduler
import app.util.storage.DatabaseProvider
import app.privario.rows.MoreFramesViewModel
import app.privario.rows.NoFrameViewModel
import app.privario.rows.StickerViewModel as StickerRowViewModel

class StickerViewModel : ViewModel() {
    /**
     * Collects every subscription made here, so that onCleared can stop them all together.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * This is assigned only by cacheStickers, fetchFrames and fetchStickers, each of which
     * rebuilds it from the given activity before use.
     */
    private lateinit var privaRioDao: PrivarioDao
    val tag = "StickerViewModel"

    fun cacheStickers(activity: Activity, parentTownStickers: ParentTownStickers) {
        privaRioDao = DatabaseProvider.buildDatabase(activity).privarioDao()
        val disposable =
            Single.fromCallable {
                // The whole ParentTownStickers DTO is mapped to category entities, and the insert
                // runs off the main thread.
                val categories = EntityMapper.toStickerCategoryEntity(parentTownStickers)
                privaRioDao.insertStickerCategory(categories)
            }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe()
        compositeDisposable.add(disposable)

    }

    fun fetchFrames(activity: Activity): MutableLiveData<List<BaseRowItem>> {
        privaRioDao = DatabaseProvider.buildDatabase(activity).privarioDao()
        val liveData = MutableLiveData<List<BaseRowItem>>()
        // Each emission from observeFrames rebuilds the row list from scratch and posts it again.
        val disposable =
            privaRioDao.observeFrames()
                .subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
                .subscribe({ result ->
                    val items = mutableListOf<BaseRowItem>()
                    // An empty result posts an empty list, with no NoFrame or More row. For
                    // example, 15 frames give one NoFrame row, ten sticker rows and one More row,
                    // which is 12 items. Three frames give five items.
                    if (result.isNotEmpty()) {
                        // The activity must implement NoFrameListener, StickerListener and
                        // MoreFramesListener, or these casts fail.
                        items.add(NoFrameViewModel(activity as NoFrameViewModel.NoFrameListener))
                        for (index in result.indices) {
                            val frame = result[index]
                            items.add(
                                StickerRowViewModel(
                                    EntityMapper.toParentTownStickerImages(frame),
                                    activity as StickerRowViewModel.StickerListener,
                                    false,
                                    Glide.with(activity)
                                )
                            )
                            // Show at most ten frames before the "more" row
                            if (index == 9) {
                                // Index 9 is the tenth frame, so later frames are left out of this
                                // list.
                                break
                            }
                        }
                        items.add(MoreFramesViewModel(activity as MoreFramesViewModel.MoreFramesListener))
                    }
                    liveData.postValue(items)
                }) {
                    // Failures are only logged, so the LiveData keeps its last value or stays
                    // unset.
                    Logger.error(tag, "Exception while fetching frames in Stickers", it)
                }
        compositeDisposable.add(disposable)
        return liveData
    }

    fun fetchStickers(activity: Activity): MutableLiveData<Pair<List<StickerCategoryEntity>, List<List<StickerEntity>>>> {
        privaRioDao = DatabaseProvider.buildDatabase(activity).privarioDao()
        // The pair keeps both lists in the same order, so element i of the second list holds the
        // stickers of category i.
        val liveData = MutableLiveData<Pair<List<StickerCategoryEntity>, List<List<StickerEntity>>>>()
        val disposable =
            Single.fromCallable {
                val categories = privaRioDao.getStickerCategories()
                val stickerList = mutableListOf<List<StickerEntity>>()
                categories.forEach {
                    // The category's first constructor property serves as the key for
                    // getStickersByCategory.
                    val id = it.component1()
                    stickerList.add(privaRioDao.getStickersByCategory(id))
                }
                // The pair is built inside the callable, so both queries run on the io thread.
                Pair<List<StickerCategoryEntity>, List<List<StickerEntity>>>(categories, stickerList)
            }
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({ stickers ->
                    liveData.postValue(stickers)
                }) {
                    Logger.error(
                        tag,
                        "Error occurred in fetching stickers - ${it.localizedMessage}",
                        it
                    )
                }
        compositeDisposable.add(disposable)
        return liveData
    }

    fun unlockStickerCategory(
        activity: Activity,
        postData: HashMap<String, String>
    ): MutableLiveData<Resource<Response<Any>>> {
        val mutableLiveData = MutableLiveData<Resource<Response<Any>>>()
        val disposable = RetrofitFactory.getRetrofit()
            .create(PrivaRioEndPoint::class.java)
            .unlockStickerCategory(postData)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({
                // A response that arrives while the activity is finishing is dropped, and no value
                // is posted.
                if (!activity.isFinishing) {
                    // The response's own isSuccess flag decides between Success and Error; both
                    // wrap the full response.
                    if (it.isSuccess) mutableLiveData.postValue(Success(it))
                    else mutableLiveData.postValue(Error(it))
                }
            }) {
                // Transport or parsing errors become Failure and are posted whether or not the
                // activity is finishing.
                mutableLiveData.postValue(
                    Failure(it ?: Throwable(
                        "unlockStickerCategory: Exception is null"
                    ))
                )
            }
        compositeDisposable.add(disposable)
        return mutableLiveData
    }

    override fun onCleared() {
        // Clearing disposes every stored subscription, so callbacks that are still pending never
        // post into the LiveData objects.
        compositeDisposable.clear()
        super.onCleared()
    }
}
