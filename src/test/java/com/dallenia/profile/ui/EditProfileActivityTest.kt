package com.dallenia.profile.ui

import android.os.Looper
import androidx.fragment.app.Fragment
import app.profile.ProfileViewModel
import com.dallenia.profile.v2.dtos.ProfileDataResponse
import com.dallenia.profile.v2.ui.widget.NameInputView
import com.dallenia.utils.network.Response
import com.google.android.material.textfield.TextInputEditText
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.Success
import server.StubServer
import testing.await

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun profile(): ProfileDataResponse {
        val viewModel = ProfileViewModel()
        viewModel.fetchUserProfileData("")
        return ((await(viewModel.profileLiveData).take()!!.first as Success<*>).data as Response<*>).data as ProfileDataResponse
    }

    private inline fun <reified T : Fragment> shown(activity: EditProfileActivity): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            (activity.supportFragmentManager.findFragmentById(R.id.container) as? T)?.takeIf { it.view != null }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("${T::class.simpleName} not shown")
    }

    @Test
    fun savingBasicDetailsReachesTheServerAndOpensContactDetails() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan").put("email", "mia@example.com")))
        val setUp = ProfileViewModel()
        setUp.postUserProfileData(hashMapOf("gender" to "female", "dob" to "1990-05-01", "country" to "sg", "language" to "en", "tnc" to "true"), "")
        assertTrue(await(setUp.postResultLiveData).take()!!.first is Success<*>)

        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val basic = shown<EditProfileBasicDetailsFragment>(activity)
        val nameRow = (0 until basic.binding!!.container.childCount).map { basic.binding!!.container.getChildAt(it) }
            .first { it is NameInputView }
        assertEquals("Mia Tan", nameRow.findViewById<TextInputEditText>(R.id.et_input).text.toString())
        nameRow.findViewById<TextInputEditText>(R.id.et_input).setText("Mia Lee")
        basic.binding!!.btnSaveNext.performClick()

        shown<EditProfileContactsDetailsFragment>(activity)
        assertEquals("Mia Lee", profile().fullName)
    }
}
