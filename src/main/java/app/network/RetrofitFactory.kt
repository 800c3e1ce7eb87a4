package app.network

import android.content.Context
import android.text.TextUtils
import app.log.Logger
import app.network.TapHeaders.HeaderType
import app.prefs.AnalyticsTracker
import com.facebook.stetho.okhttp3.StethoInterceptor
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import oy.b0_2
import oy.d0_2
import oy.p_2
import oy.w_2
import oy.z
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import vc.f_2

object RetrofitFactory {

    private var retrofitInstance: Retrofit? = null

    @JvmStatic
    val retrofit: Retrofit
        get() {
            return retrofitInstance
                ?: throw IllegalStateException(
                    "Retrofit not initialised. Call init() to initialise before " +
                            "calling get()"
                )
        }

    @JvmStatic
    val cookieJar = p_2()

    /**
     * Read on every request into the isEmulator header, so set it before the first call.
     */
    @JvmField
    var isEmulator = false

    private fun addLoggingInterceptor(config: ApiConfig, builder: z.a_2) {
        // Added only when the config enables logging.
        if (config.isLoggingEnabled) {
            val loggingInterceptor = cz.a_2()
            loggingInterceptor.b(cz.a_2.a_3.BODY)
            builder.a(loggingInterceptor)
        }
    }

    private fun createRetrofit(config: ApiConfig, context: Context): Retrofit? {
        // An existing instance is returned untouched. init2 clears it first so that a new config
        // takes effect.
        if (retrofitInstance == null) {
            val clientBuilder = z.a_2()
            addLoggingInterceptor(config, clientBuilder)

            clientBuilder.M(60, TimeUnit.SECONDS)
            clientBuilder.g(30, TimeUnit.SECONDS)
            // The interceptors, AuthInterceptor included, are added only when the config has an
            // authorisation header. Without one, requests carry none of the app headers.
            if (!TextUtils.isEmpty(config.authorisationHeader)) {
                try {
                    clientBuilder.b(
                        StethoInterceptor()
                    )
                        .a(
                            i6.b_2.a_2(context)
                                .c(i6.a_2(context))
                                .d(250000L)
                                .e(emptySet())
                                .a(false)
                                .b()
                        )
                        .a(AuthInterceptor(context, config))
                } catch (e: Exception) {
                    // The client is still built after a failure. AuthInterceptor is added last, so
                    // any earlier throw leaves requests without the app headers.
                    Logger.logError("RetrofitFactory", "Exception in RetrofitFactory: ${e.message}", e)
                }
            }
            cookieJar.n(2)
            clientBuilder.h(cookieJar)
            retrofitInstance = Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(clientBuilder.d())
                .addCallAdapterFactory(f_2.a())
                .addConverterFactory(MoshiConverterFactory.create(MoshiProvider.moshi))
                .build()
        }
        return retrofitInstance
    }

    fun init2(builder: ApiConfig, context: Context) {
        if (retrofitInstance != null) {
            retrofitInstance = null
        }
        // Clearing first is required: createRetrofit would otherwise hand back the old instance
        // built from the previous config.
        retrofitInstance = createRetrofit(builder, context)
    }

    class AuthInterceptor(
        private val context: Context,
        private val config: ApiConfig
    ) : w_2 {

        override fun intercept(chain: w_2.a_2): d0_2 {
            val request = chain.request()
            val newRequestBuild = request.i()
            request.i().e(
                "Cache-Control",
                "public, only-if-cached, max-stale=604800"
            )
            // This is a substring match on the full URL. Requests containing either address get
            // DEFAULT headers (common plus euid), and all others get COMMERCE (common only).
            val type = when (request.k().i().contains("https://shop.example") ||
                    request.k().i().contains("https://api.store.example")) {
                true -> HeaderType.DEFAULT
                else -> HeaderType.COMMERCE
            }
            TapHeaders.addHeaders(type, context, config, newRequestBuild)
            val newRequest: b0_2 = newRequestBuild.a()
            val originalResponse = chain.a(newRequest)
            // A 401 is reported to analytics with the app version and URL. Every response, failed
            // or not, is returned unchanged and never retried.
            if (!originalResponse.isSuccessful) {
                if (originalResponse.h() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val url = newRequest.k().toString()
                    val appVersion = config.appVersionString
                    AnalyticsTracker.logUserUnauthenticated(appVersion, url)
                }
            }
            return originalResponse
        }
    }
}
