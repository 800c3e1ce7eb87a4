/*
 * Declares chainable setters for GifConfig options; each returns the builder so calls can chain
 * until build produces the config.
 */
package app.constants

interface GifRequestBuilder {
    fun setLocale(locale: String?): GifRequestBuilder
    fun setContentFilter(contentFilter: String?): GifRequestBuilder
    fun setMediaFilter(mediaFilter: String?): GifRequestBuilder
    fun setStickers(stickers: String?): GifRequestBuilder
    fun setLimit(perSearchLimit: Int?): GifRequestBuilder
    fun build(): GifConfig?
}
