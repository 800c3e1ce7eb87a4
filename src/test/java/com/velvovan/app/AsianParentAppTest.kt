/*
 * Checks two parts of the application object: how it maps screen ids to intents, and how its
 * Retrofit network client is set up. Id 38 must resolve to a component, while id 12 must give no
 * navigation intent and a component-less intent. The last test points the "base_url" preference at
 * a local HttpServer and reloads the app. It then shows that a request built for another host's
 * absolute URL reaches the local server with its path and query unchanged.
 */
package com.velvovan.app

import app.network.RetrofitFactory
import app.prefs.TickledPrefs
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AsianParentAppTest {
    private val app = RuntimeEnvironment.getApplication() as AsianParentApp

    @Test
    fun aScreenIdOpensItsActivity() {
        assertEquals("com.dallenia.tracker.ui.TrackerActivity", app.getScreenIntent(38).component?.className)
    }

    @Test
    fun anIdWithNoScreenGivesNoTarget() {
        assertNull(app.getNavigationIntent(12))
        assertNull(app.createIntent(12).component)
    }

    @Test
    fun theNetworkStartsOnTheConfiguredServer() {
        assertEquals("http://localhost:8080/", RetrofitFactory.getRetrofit().baseUrl().toString())
    }

    @Test
    fun absoluteUrlsReachTheServerThatThePreferenceNames() {
        val paths = mutableListOf<String>()
        // Port 0 lets the system pick a free port, which is read back from server.address when the
        // preference is written.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            paths.add(exchange.requestURI.toString())
            // Status 204 with length -1 sends no body, so the client only has to close the
            // response.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            // commit() writes synchronously, so the value is stored before reload() runs.
            TickledPrefs.getPrefs(app).edit().putString("base_url", "http://localhost:${server.address.port}/").commit()
            app.reload()
            val client = RetrofitFactory.getRetrofit().callFactory() as OkHttpClient
            client.newCall(Request.Builder().url("https://influencer-api.service.example/v1/campaigns?page=2").build())
                .execute().close()
        } finally {
            // Runs in finally so the server stops even if the call throws; the assertion on paths
            // comes after it.
            server.stop(0)
        }
        // Only the path and query were recorded, so the "https" host of the request never reached
        // a real server.
        assertEquals(listOf("/v1/campaigns?page=2"), paths)
    }
}
