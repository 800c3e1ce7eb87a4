/*
 * Runs a settings round trip for a logged-in user against a StubServer on port 8080. A server
 * session token is set on CoreApp, settings are loaded, one switch is changed and saved, and a
 * reload must show the saved value. Logout must then remove the session from the server. The view
 * model's LiveData hold ConsumableValue items, read through the local await.
 */
package viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.common2.ConsumableValue
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /**
     * Only a value not yet consumed that also passes ready ends the wait, and it is then returned
     * through take.
     */
    private fun <T> await(data: LiveData<ConsumableValue<T>>, ready: (T) -> Boolean = { true }): T {
        waitFor { data.value?.let { !it.consumed && ready(it.value) } == true }
        return data.value!!.take()!!
    }

    @Test
    fun savedSwitchesComeBackOnReloadAndLogoutEndsTheSession() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val token = server.newSession(JSONObject().put("id", 5))
        (activity.application as CoreApp).setUserToken(token)
        val viewModel = SettingsViewModel()

        viewModel.loadSettings(activity)
        await(viewModel.settingsLiveData())
        // The second setting of the first group starts as "0" in the server's data.
        val email = viewModel.getSettingsModule()!!.settings!![0].settings[1]
        assertEquals("0", email.value)
        email.value = "1"
        viewModel.saveSettings(activity)
        // The save is checked only through the toast type it posts.
        assertEquals(3, await(viewModel.toastLiveData()).toastType)

        viewModel.loadSettings(activity)
        await(viewModel.settingsLiveData())
        assertEquals("1", viewModel.getSettingsModule()!!.settings!![0].settings[1].value)

        viewModel.logoutUser(activity)
        assertEquals(true, await(viewModel.logoutLiveData()))
        // Logging out must have removed the token from the server's session map.
        assertNull(server.sessions[token])
    }
}
