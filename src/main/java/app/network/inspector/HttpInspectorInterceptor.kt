/*
 * Provides an OkHttp interceptor and a fluent builder for it. Each builder setter returns the same
 * builder without keeping its argument, so build() creates an interceptor from the context alone.
 */
package app.network.inspector

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

// Passes every request through unchanged; the options are accepted but ignored.
class HttpInspectorInterceptor(context: Context, collector: Any? = null, maxContentLength: Any? = null, headersToRedact: Any? = null, alwaysReadResponseBody: Any? = null) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Gives the unmodified request to the next link in the chain and returns its response as
        // is; an IOException from proceed reaches the caller.
        return chain.proceed(chain.request())
    }

    class Builder(val context: Context) {

        fun setEnabled(enable: Boolean): Builder {
            return this
        }
        fun setCollector(collector: NotificationConfig): Builder {
            return this
        }
        fun setMaxContentLength(length: Long): Builder {
            return this
        }
        fun redactHeaders(headerNames: Iterable<String>): Builder {
            return this
        }
        fun build(): HttpInspectorInterceptor {
            return HttpInspectorInterceptor(context)
        }
    }
}
