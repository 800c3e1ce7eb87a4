/*
 * Asks the server for a gallery of tracker images for the type, stage, week and sub-type in its
 * intent. It then shows GalleryViewPagerFragment, opened at the first image of the week asked for.
 * The request runs on the io scheduler and its answer arrives on the main thread. The Disposable
 * kept in request is disposed in onDestroy, so an answer that arrives after the screen closes does
 * no work.
 */
package com.dallenia.viewpagergallery

import android.os.Bundle
import animation.replaceFragment
import app.core.tracker.R
import app.common2.ToastHelper
import app.forms.BaseActivity
import app.network.RetrofitFactory
import com.dallenia.TrackerImageGalleryEndPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Screen 65, opened by the baby size and pregnancy image deep links: the gallery of the image type
 * and stage asked for, opening at the week asked for.
 */
class GalleryViewPagerActivity : BaseActivity() {
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // After recreation the fragment manager restores the fragment, so no second request is
        // made.
        if (savedInstanceState != null) return
        val type = intent.getStringExtra("key_image_type").orEmpty()
        // An absent week gives -1. The takeIf below turns any week of 0 or less into null, so the
        // request goes out without a week.
        val week = intent.getIntExtra("key_week_month", -1)
        request = RetrofitFactory.retrofit.create(TrackerImageGalleryEndPoint::class.java)
            .getTrackerImageGallery(type, intent.getStringExtra("key_stage").orEmpty(), week.takeIf { it > 0 }, intent.getStringExtra("key_sub_type").orEmpty())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val images = ArrayList(response.getData()?.gallery.orEmpty())
                // For example, week 12 picks the first image whose week is 12. No match gives -1,
                // which coerceAtLeast turns into 0, the first image.
                val position = images.indexOfFirst { it.week == week }.coerceAtLeast(0)
                // The answer can arrive after the screen's state is saved; commitAllowingStateLoss
                // keeps the commit from throwing then.
                replaceFragment(R.id.container, GalleryViewPagerFragment.newInstance(images, position, type)).commitAllowingStateLoss()
            }, { ToastHelper.showToast(this, it.message, 1) })
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }
}
