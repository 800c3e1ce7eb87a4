package app.constants

import android.text.TextUtils

/**
 * Holds the configuration for the Tenor GIF SDK.
 *
 * This class holds all necessary parameters for API requests.
 * It uses a builder pattern for a fluent and readable way of setting options.
 *
 * @property apiKey A unique key that grants access to the Tenor API.
 * @property locale The language and region to be used for the request, in `<language>_<region>` format. Defaults to "en_US".
 * @property contentFilter A filter for the level of media safety. Defaults to "minimal".
 * @property mediaFilter A filter to specify the types of media included in the response. Defaults to "all".
 * @property stickers Set to 'on' to show sticker content in results. Defaults to "off".
 * @property limit used to request the number of items to return (0 to 10, otherwise 10). Defaults to 3.
 */
class GifConfig  private constructor(
    val apiKey: String,
    val locale: String?,
    val contentFilter: String?,
    val mediaFilter: String?,
    val stickers: String?,
    val limit: Int?
) {

    /**
     * Builder for creating instances of [GifConfig].
     */
    class Builder : GifRequestBuilder {
        /**
         * lateinit: build() throws UninitializedPropertyAccessException if setApiKey was never
         * called.
         */
        private lateinit var apiKey: String
        private var locale: String? = "en_US"
        private var contentFilter: String? = "minimal"
        private var mediaFilter: String? = "all"
        private var stickers: String? = "off"
        private var limit : Int? = 3

        override fun setLocale(locale: String?): GifRequestBuilder {
            // Null or empty input restores the default rather than keeping an earlier value. The
            // other string setters behave the same way.
            if (TextUtils.isEmpty(locale)) this.locale = "en_US" else this.locale = locale
            return this
        }

        override fun setMediaFilter(mediaFilter: String?): GifRequestBuilder {
            if (TextUtils.isEmpty(mediaFilter)) this.mediaFilter = "all" else this.mediaFilter = mediaFilter
            return this
        }

        override fun setLimit(perSearchLimit: Int?): GifRequestBuilder {
            // Null or out-of-range input becomes 10, not the default 3. For example, 25 becomes
            // 10, null becomes 10, and 0 stays 0.
            if (perSearchLimit != null && perSearchLimit in 0..10) this.limit = perSearchLimit else this.limit = 10
            return this
        }

        override fun setContentFilter(contentFilter: String?): GifRequestBuilder {
            if (TextUtils.isEmpty(contentFilter)) this.contentFilter = "minimal" else this.contentFilter = contentFilter
            return this
        }

        override fun setStickers(stickers: String?): GifRequestBuilder {
            if (TextUtils.isEmpty(stickers)) this.stickers = "off" else this.stickers = stickers
            return this
        }

        /**
         * This is not part of GifRequestBuilder, so it must come first in a chain. The other
         * setters return the interface type, which does not offer it.
         */
        fun setApiKey(apiKey: String): GifRequestBuilder {
            if(TextUtils.isEmpty(apiKey)) {
                // The key is left unset here, so build() would still fail afterward.
                throw IllegalStateException("API key cannot be null or empty.")
            }
            this.apiKey = apiKey
            return this
        }

        /**
         * Narrows the interface's nullable return to a non-null GifConfig.
         */
        override fun build(): GifConfig {
           return GifConfig(apiKey, locale, contentFilter, mediaFilter, stickers, limit)
        }
    }
}
