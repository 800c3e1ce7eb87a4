package app.util.storage

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.base3.AppShareExperienceBottomSheet
import app.engine.database.DB
import app.engine.database.app.AppShareExperienceEntity
import app.prefs.TickledPrefs as AppPrefs
import io.reactivex.disposables.CompositeDisposable
import kotlin.Pair
import io.reactivex.Observable

object FeaturePrompt {

    /**
     * Every subscription started in this object is added to this one shared holder, and nothing
     * here ever clears it.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Subscribes and checks if app rating pop up has already shown, and if not then sets the session value so that it can be shown in the current session
     */
    fun subscribeShownCheck(context: Context, fragmentManager: FragmentManager, mDbInstance: DB, featureName: String, triggerCount: Int, requiredMinimumLaunchCount: Int) {
        // The prompt is only allowed when all three hold: this feature is not yet marked shown,
        // its launch count has reached triggerCount, and the app rating popup has not been shown
        // this session. This only stores a flag; the popup itself is opened by showFeaturePrompt.
        val appContext = context.applicationContext
        disposables.add(
            Observable.fromCallable { mDbInstance.FeatureExperienceDao().isAlreadyShown(featureName) }
                .map { isShown -> Pair(isShown, mDbInstance.FeatureExperienceDao().getLaunchCount(featureName)) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { (isFeatureShown, launchCount) ->

                    // check if the feature prompt was displayed for current input, continue only not shown yet
                    if (!isFeatureShown && launchCount >= triggerCount) {

                        // allow the popup for this feature if the app rating popup wasn't shown in this session
                        if (!AppPrefs.isAppRatingPopupShownInSession(appContext)) {
                            // Stores the feature name as the one feature allowed to prompt. A
                            // later call for another feature replaces it.
                            AppPrefs.setCanShowAppShareExpPopupForFeature(appContext, featureName)
                        }
                    }
                })
    }

    /**
     * Runs the launch count query for the feature in the background
     */
    fun countLaunch(mDbInstance: DB, featureName: String) {
        disposables.add(
            Observable.fromCallable { mDbInstance.FeatureExperienceDao().getLaunchCount(featureName) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    /**
     * Marks the feature as shown, inserting its row if it doesn't exist yet
     */
    private fun ensureExperienceRow(mDbInstance: DB, featureName: String) {
        // Ends with the row marked shown either way. A missing row is inserted with launch count
        // 1, so the feature's first recorded launch is also its shown state.
        disposables.add(
            Observable.fromCallable { mDbInstance.FeatureExperienceDao().isFeatureRowExist(featureName) }
                .map { isFeatureRowExist ->
                    if (isFeatureRowExist) mDbInstance.FeatureExperienceDao().updateAlreadyShown(true, featureName)
                    else mDbInstance.FeatureExperienceDao().insertExperience(AppShareExperienceEntity(0L, featureName, 1, true))
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    /**
     * Shows the feature prompt popup and marks the feature as shown
     */
    fun showFeaturePrompt(context: Context, mDbInstance: DB, fragmentManager: FragmentManager, featureName: String, launchCount: Int) {
        // The session flags are set before the sheet opens. Any later subscribeShownCheck in this
        // session then sees the rating flag and stores no new feature name.
        AppPrefs.setAppRatingPopupShownInSession(context, true)
        // Replaces the stored feature name with a fixed marker. No feature stays allowed to prompt
        // after one has been shown.
        AppPrefs.setCanShowAppShareExpPopupForFeature(context, "already_shown")
        // showing feature prompt pop up
        AppShareExperienceBottomSheet.FACTORY.newInstance(featureName, launchCount)
            .show(fragmentManager, "")
        // Persists the shown state so isAlreadyShown stops a second prompt for this feature in
        // later sessions.
        ensureExperienceRow(mDbInstance, featureName)
    }
}
