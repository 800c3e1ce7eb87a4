/*
 * Carries the settings the network layer reads: the authorisation header, whose emptiness decides
 * whether auth interceptors are installed, the base URL, the logging flag and the app version sent
 * as a header. Instances come only from ApiConfigBuilder, because the constructor is private.
 */
package app.network

import android.content.Context

class ApiConfig private constructor(
    val authorisationHeader: String,
    val baseUrl: String,
    val isLoggingEnabled: Boolean,
    private val appVersion: Long,
    private val context: Context?,
) {

    val appVersionString: String
        get() = appVersion.toString()

    /**
     * Every setter returns the builder for chaining. Fields never set keep the defaults below,
     * such as an empty base URL and version 0.
     */
    class ApiConfigBuilder {
        private var authorisationHeader: String = ""
        private var baseUrl: String = ""
        private var loggingEnabled: Boolean = false
        private var appVersion: Long = 0
        private var context: Context? = null

        fun setAuthorisationHeader(authorisationHeader: String): ApiConfigBuilder {
            this.authorisationHeader = authorisationHeader
            return this
        }

        fun setBaseUrl(baseURL: String): ApiConfigBuilder {
            this.baseUrl = baseURL
            return this
        }

        fun setLoggingEnabled(loggingEnabled: Boolean): ApiConfigBuilder {
            this.loggingEnabled = loggingEnabled
            return this
        }

        fun setContext(context: Context?): ApiConfigBuilder {
            this.context = context
            return this
        }

        fun setAppVersion(appVersion: Long): ApiConfigBuilder {
            this.appVersion = appVersion
            return this
        }

        // Each call copies the builder's current values into a new ApiConfig.
        fun build(): ApiConfig {
            return ApiConfig(authorisationHeader, baseUrl, loggingEnabled, appVersion, context)
        }
    }
}
