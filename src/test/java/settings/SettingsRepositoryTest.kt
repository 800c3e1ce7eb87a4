/*
 * Runs SettingsRepository against a stub server as member 2. It reads the settings, changes one,
 * reads it back and checks that an unknown key is rejected. It then checks that logout ends the
 * session, so a later fetch fails.
 */
package settings

import app.network.RetrofitFactory
import com.dallenia.settings.data.backend_entities.SettingsModuleResponse
import com.dallenia.utils.network.Response
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Failure
import resource.Success
import server.StubServer
import testing.await

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val repository = SettingsRepository(RetrofitFactory.getRetrofit())

    @After
    fun stop() = server.stop()

    /**
     * Flattens every section's settings into one key-to-value map; if a key appeared twice,
     * associate would keep the last value.
     */
    private fun values(): Map<String?, String?> {
        val module = (await(repository.fetchSettings()) as Success<Response<SettingsModuleResponse>>).data.data
        return module.settings!!.flatMap { it.settings }.associate { it.key to it.value }
    }

    @Test
    fun aChangedSettingIsKeptAndLogoutEndsTheSession() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 2)))
        assertEquals("0", values()["setting_data_sharing"])
        // The update sends the key with its new value, and the next fetch must show it kept.
        assertTrue(await(repository.updateSettings(hashMapOf("setting_data_sharing" to "1"))) is Success)
        assertEquals("1", values()["setting_data_sharing"])
        // A setting that was not sent keeps its value.
        assertEquals("1", values()["setting_push_notification"])

        // An unknown key comes back as a Failure rather than an Error.
        assertTrue(await(repository.updateSettings(hashMapOf("no_such_setting" to "1"))) is Failure)
        assertTrue(await(repository.logout("device-1")) is Success)
        // After logout the old token no longer works, so fetching the settings fails.
        assertTrue(await(repository.fetchSettings()) is Failure)
    }
}
