/*
 * Calls TrackerRepository against a StubServer started on port 8080 and loaded from its data
 * directory, with the repository's Retrofit taken from RetrofitFactory. Each call's result is
 * awaited and checked either as a Success carrying parsed data or as a Failure. The server is
 * stopped after every test.
 */
package app.tracker.repository

import app.network.RetrofitFactory
import com.dallenia.dynamicform.data.models.FormStepData
import com.dallenia.trackerx.data.models.HealingPhysicalSymptomResponse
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
class TrackerRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val repository = TrackerRepository(RetrofitFactory.getRetrofit())

    @After
    fun stop() = server.stop()

    /**
     * Signs in by storing on the application a session token that the stub server issues for user
     * id 7.
     */
    private fun signIn() = (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theAddKidFormComesFromTheServer() {
        val form = await(repository.loadKidFormFields("", null))
        val steps = (form as Success<*>).data as List<FormStepData>
        // The first form step must list exactly these four field keys in this order.
        assertEquals(listOf("name", "dob", "gender", "image"), steps[0].fields!!.map { it.key })
    }

    @Test
    fun theHealingSymptomsOfAType() {
        val sleep = await(repository.loadHealingPhysicalSymptom("sleep"))
        val response = (sleep as Success<*>).data as HealingPhysicalSymptomResponse
        assertEquals(listOf("Sleep"), response.physicalSymptoms.map { it.label })
        assertEquals(2, response.physicalSymptoms[0].symptoms.size)
        // The same call with the type "mood" must come back as a Failure rather than an empty
        // Success.
        assertTrue(await(repository.loadHealingPhysicalSymptom("mood")) is Failure)
    }

    @Test
    fun aKidIsAddedOnlyWithASessionAndRemovedOnlyIfItIsThere() {
        // Adding a kid before signIn must fail. After signing in, removing kid id 41 still fails.
        assertTrue(await(repository.addChild(hashMapOf("name" to "Ana", "dob" to "01-02-2024"), app, null)) is Failure)
        signIn()
        assertTrue(await(repository.removeChild(hashMapOf("kidId" to "41"), app, null)) is Failure)
    }
}
