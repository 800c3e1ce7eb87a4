/*
 * Builds and holds the single Retrofit client that the app's API calls go through. init takes an
 * ApiConfig, drops any previous instance and has createRetrofit assemble an OkHttp client. That
 * client has timeouts, optional body logging, debug and auth interceptors, a host-rewriting
 * interceptor and a cookie jar shared across rebuilds. The retrofit getter then hands out that
 * instance, and it throws until init has run. AuthInterceptor stamps each request with headers
 * from TapHeaders and reports 401 responses, and BaseUrlInterceptor points every request at the
 * configured host.
 */
package app.network

import android.content.Context
import android.text.TextUtils
import app.log.Logger
import app.network.TapHeaders.HeaderType
import app.prefs.AnalyticsTracker
import com.facebook.stetho.okhttp3.StethoInterceptor
import app.network.inspector.HttpInspectorInterceptor
import app.network.inspector.NotificationConfig
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitFactory {

    private var retrofitInstance: Retrofit? = null

    @JvmStatic
    @get:JvmName("retrofit")
    val retrofit: Retrofit
        get() {
            // Throws IllegalStateException when init has not been called yet, so init must come
            // before any API use.
            return retrofitInstance
                ?: throw IllegalStateException(
                    "Retrofit not initialised. Call init() to initialise before " +
                            "calling get()"
                )
        }

    fun getRetrofit(): Retrofit = retrofit

    /**
     * One jar is kept for the object's lifetime, so cookies survive a re-init with a new config.
     */
    @JvmStatic
    val cookieJar = AppCookieJar()

    /**
     * TapHeaders reads this on every request and sends it as the isEmulator header, so the value
     * at request time is the one used.
     */
    @JvmField
    var isEmulator = false

    /**
     * Bodies are logged only when the config asks for it. Because this interceptor is added first,
     * it records each request before the auth headers and host rewrite that later interceptors
     * apply.
     */
    private fun addLoggingInterceptor(config: ApiConfig, builder: OkHttpClient.Builder) {
        if (config.isLoggingEnabled) {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            builder.addInterceptor(loggingInterceptor)
        }
    }

    private fun createRetrofit(config: ApiConfig, context: Context): Retrofit? {
        // An existing instance is returned untouched. init clears it first so that a new config
        // takes effect.
        if (retrofitInstance == null) {
            val clientBuilder = OkHttpClient.Builder()
            addLoggingInterceptor(config, clientBuilder)

            clientBuilder.readTimeout(60, TimeUnit.SECONDS)
            clientBuilder.connectTimeout(30, TimeUnit.SECONDS)
            // The debug and auth interceptors are attached only when the config carries a
            // non-empty authorisation header. Without one, requests go out with none of the
            // TapHeaders headers.
            if (!TextUtils.isEmpty(config.authorisationHeader)) {
                try {
                    clientBuilder.addNetworkInterceptor(
                        StethoInterceptor()
                    )
                        .addInterceptor(
                            HttpInspectorInterceptor.Builder(context)
                                .setCollector(NotificationConfig(context))
                                .setMaxContentLength(250000L)
                                .redactHeaders(emptySet())
                                .setEnabled(false)
                                .build()
                        )
                        .addInterceptor(AuthInterceptor(context, config))
                } catch (e: Exception) {
                    // If a constructor throws, interceptors already added stay and the rest are
                    // skipped. For example, Stetho may be kept without auth, and the client is
                    // still built.
                    Logger.logError("RetrofitFactory", "Exception in RetrofitFactory: ${e.message}", e)
                }
            }
            // Added after AuthInterceptor, which still sees the original host when it picks the
            // header set.
            clientBuilder.addInterceptor(BaseUrlInterceptor(config.baseUrl))
            clientBuilder.cookieJar(cookieJar)
            // Retrofit rejects a base URL whose path doesn't end in a slash. toHttpUrl above
            // rejects an unparsable one, such as the builder's empty default. Either case throws
            // out of init.
            retrofitInstance = Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(MoshiProvider.moshi))
                .build()
        }
        return retrofitInstance
    }

    /**
     * Clearing first makes createRetrofit build afresh, so a second init replaces the client and
     * applies the new config.
     */
    fun init(builder: ApiConfig, context: Context) {
        if (retrofitInstance != null) {
            retrofitInstance = null
        }
        retrofitInstance = createRetrofit(builder, context)
    }

    class AuthInterceptor(
        private val context: Context,
        private val config: ApiConfig
    ) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val newRequestBuild = request.newBuilder()
            request.newBuilder().header(
                "Cache-Control",
                "public, only-if-cached, max-stale=604800"
            )
            // URLs containing either string get DEFAULT, which adds the encrypted user id. Every
            // other URL gets COMMERCE and only the common headers.
            val type = when (request.url.toString().contains("https://shop.example") ||
                    request.url.toString().contains("https://api.store.example")) {
                true -> HeaderType.DEFAULT
                else -> HeaderType.COMMERCE
            }
            TapHeaders.addHeaders(type, context, config, newRequestBuild)
            val newRequest: Request = newRequestBuild.build()
            val originalResponse = chain.proceed(newRequest)
            if (!originalResponse.isSuccessful) {
                // A 401 is only reported to analytics, with the app version and the URL before
                // host rewriting. The response is returned unchanged in every case.
                if (originalResponse.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val url = newRequest.url.toString()
                    val appVersion = config.appVersionString
                    AnalyticsTracker.logUserUnauthenticated(appVersion, url)
                }
            }
            return originalResponse
        }
    }

    /**
     * Points every request, absolute URLs included, at the scheme, host and port of the
     * configured base URL. Path and query are kept.
     */
    class BaseUrlInterceptor(baseUrl: String) : Interceptor {
        /**
         * Parsed once at construction, so an invalid base URL throws here, not per request.
         */
        private val base = baseUrl.toHttpUrl()

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Only scheme, host and port are swapped. A request aimed at another host therefore
            // lands on the base host with its own path and query.
            val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
            return chain.proceed(request.newBuilder().url(url).build())
        }
    }
}
