/*
 * Builds a Tenor client configuration with fixed locale, filters and a limit of 10, creates a
 * TenorClient from it, then requests trending GIFs and logs what comes back. loadTrendingGifs
 * reads the lateinit tenorClient without a check, so onCreate must assign it first. The returned
 * LiveData is observed with this activity as lifecycle owner; a non-empty success logs each
 * result's url, an empty list logs a note, and error or failure outcomes log a fixed string.
 */
package com.alrato

import android.os.Bundle
import android.util.DisplayMetrics
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.app.core.base.AppBaseActivity
import com.app.core.result.ApiError
import com.app.core.result.ApiFailure
import com.app.core.result.ApiResult
import com.app.core.result.ApiSuccess
import com.alrato.data.GifsResponse
import com.alrato.data.Result
import com.alrato.databinding.TenorActivityBinding
import timber.log.Timber

class TenorActivity : AppBaseActivity() {

    lateinit var tenorClient: TenorClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates tenor_activity as the content view; the cast to TenorActivityBinding lets
        // pending bindings be flushed at once.
        val binding: ViewDataBinding = DataBindingUtil.setContentView(this, R.layout.tenor_activity)

        (binding as TenorActivityBinding).executePendingBindings()

        val trendingGifRi: LinearLayoutCompat = findViewById(R.id.trending_gif_container)

        val configBuilder = AppConfiguration.Builder()
        configBuilder.setApiKey("YOUR_TENOR_API_KEY") // setup your api key here
        configBuilder.setLocale("en_US") // set default language
        configBuilder.setMediaFilter("minimal")
        configBuilder.setAspectRatioRange("all")
        configBuilder.setContentFilter("off")
        configBuilder.setLimit(10)
        val configup = configBuilder.build()

        // The client is created only when build() yields a non-null configuration.
        configup?.let {
            this.tenorClient = TenorClient.create(configup)

        }


        loadTrendingGifs()

    }

    fun loadTrendingGifs() {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val gifResponse: LiveData<ApiResult<GifsResponse>>?

        gifResponse = tenorClient.getTrendingGifs()

        gifResponse?.observe(this, object : Observer<ApiResult<GifsResponse>?> {

            override fun onChanged(response: ApiResult<GifsResponse>?) {

                when (response) {
                    is ApiSuccess<*> -> {
                        // Once isActivityFinished() reports true, a late success is dropped
                        // without logging.
                        if (isActivityFinished()) {
                            return
                        }
                        // ApiSuccess is matched with a star projection, so the payload must be
                        // cast back to GifsResponse.
                        val data = response.data as GifsResponse
                        data.results?.let {
                            if (it.isEmpty()) {
                                Timber.tag("TENOR").i("Empty gif list")
                            }

                            if (it.isNotEmpty()) {

                                // The elvis return leaves onChanged if results reads as null on
                                // this second access.
                                for (trendingGifs: Result in (response.data as GifsResponse).results ?: return) {
                                    Timber.tag("TENOR").a("Gif url :${trendingGifs.url}")

                                }
                            }
                        }


                    }
                    is ApiError -> Timber.tag("TENOR").a("error")
                    is ApiFailure -> Timber.tag("TENOR").a("failure")
                }


            }
        })
    }
}
