/*
 * Checks ProfileViewModel's fetch and save round trip against StubServer. A profile fetched for
 * the basic_details screen is saved with a new name and a gender key from fetchGenders, and comes
 * back with both. A save with an unknown gender is refused. Results arrive through profileLiveData
 * and postResultLiveData as pairs of a Resource and the screen name.
 */
package app.profile

import androidx.lifecycle.LiveData
import com.dallenia.profile.v2.dtos.ProfileDataResponse
import com.dallenia.utils.network.Response
import core.CoreApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Error
import resource.Failure
import resource.Success
import server.StubServer
import testing.await

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun fetched(viewModel: ProfileViewModel): ProfileDataResponse {
        // Clearing the value first makes await wait for this fetch's result rather than return the
        // previous one.
        viewModel.profileLiveData.value = null
        viewModel.fetchUserProfileData("basic_details")
        val (result, screen) = await(viewModel.profileLiveData).take()!!
        assertEquals("basic_details", screen)
        // The Success holds a Response wrapper, and the profile is that wrapper's data.
        return ((result as Success<*>).data as Response<*>).data as ProfileDataResponse
    }

    @Test
    fun savedFieldsComeBackWithTheChosenOption() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan").put("email", "mia@example.com")))
        val viewModel = ProfileViewModel()
        val before = fetched(viewModel)
        assertEquals("Mia Tan", before.fullName)
        assertEquals("mia@example.com", before.verifiedPrimaryEmail)

        val genders = runBlocking { viewModel.fetchGenders() }
        assertEquals(listOf("Female", "Male"), genders.map { it.optionValue })
        // The gender is sent as its option key, here Female's, and the next fetch maps it back to
        // selectedGender.
        viewModel.postUserProfileData(hashMapOf("fullname" to "Mia T.", "gender" to genders[0].optionKey!!), "basic_details")
        assertTrue(await(viewModel.postResultLiveData).take()!!.first is Success<*>)

        val after = fetched(viewModel)
        assertEquals("Mia T.", after.fullName)
        assertEquals("Female", after.selectedGender?.optionValue)

        // The reset makes the next await see only the refused save's result.
        viewModel.postResultLiveData.value = null
        viewModel.postUserProfileData(hashMapOf("gender" to "unknown"), "basic_details")
        val refused = await(viewModel.postResultLiveData).take()!!.first
        // Either result type counts as a refusal.
        assertTrue(refused is Failure<*> || refused is Error<*>)
    }
}
