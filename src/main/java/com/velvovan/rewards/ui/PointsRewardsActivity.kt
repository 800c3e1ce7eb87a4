/*
 * Loads the account's loyalty points through RewardsEndPoint on the io scheduler. Back on the main
 * thread, it replaces the container with a RewardTaskListFragment built from the returned tasks
 * and registers this activity as its click listener. A failed load logs the error and shows a
 * toast, while a response with null data shows nothing. The subscription is kept so onDestroy can
 * dispose it.
 */
package com.velvovan.rewards.ui

import android.os.Bundle
import app.common2.DeepLinkRouter
import app.common2.ToastHelper
import app.forms.BaseActivity
import app.log.Logger
import app.network.RetrofitFactory
import app.res.RewardsAnalytics
import com.velvovan.app.R
import com.velvovan.rewards.data.dtos.Task
import com.velvovan.rewards.endpoint.RewardsEndPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The points screen (screen 13): the account's loyalty points tasks (RewardTaskListFragment); a
 * task opens its target.
 */
class PointsRewardsActivity : BaseActivity(), RewardTaskListFragment.TaskClickListener {

    private var pointsDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        RewardsAnalytics.trackPointsScreen(javaClass.simpleName)
        pointsDisposable = RetrofitFactory.getRetrofit().create(RewardsEndPoint::class.java).fetchLoyaltyPoints()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val points = response.data ?: return@subscribe
                // The tasks are copied into an ArrayList for the fragment's factory.
                val fragment = RewardTaskListFragment.newInstance(ArrayList(points.tasks))
                fragment.setListener(this)
                // The response can arrive after the activity has saved its state, and a plain
                // commit would throw at that point.
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
            }, { error ->
                Logger.error("PointsRewardsActivity", "Failed to load the points", error)
                ToastHelper.showToast(this, getString(R.string.recycler_something_went_wrong), 2)
            })
    }

    override fun onDestroy() {
        // Disposing the subscription stops a late response or error from touching a destroyed
        // activity.
        pointsDisposable?.dispose()
        super.onDestroy()
    }

    override fun onTaskClicked(task: Task) {
        RewardsAnalytics.trackPointsTask(task.taskType.orEmpty())
        // Both task.meta and its target may be null; they are passed through to DeepLinkRouter as
        // they are.
        DeepLinkRouter.navigate(this, task.meta?.target, task.meta, false)
    }
}
