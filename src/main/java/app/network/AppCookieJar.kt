/*
 * Stores cookies per exact host name, merged under a lock so concurrent calls see a whole list.
 */
package app.network

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the cookies each host sets, in memory, for every client RetrofitFactory builds.
 */
class AppCookieJar : CookieJar {
    private val cookies = HashMap<String, List<Cookie>>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A new cookie replaces one with the same name, domain and path; the other stored cookies
        // stay.
        this.cookies[url.host] = this.cookies[url.host].orEmpty().filter { old ->
            cookies.none { it.name == old.name && it.domain == old.domain && it.path == old.path }
        } + cookies
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> = cookies[url.host] ?: emptyList()

    @Synchronized
    fun clearCache() = cookies.clear()
}
