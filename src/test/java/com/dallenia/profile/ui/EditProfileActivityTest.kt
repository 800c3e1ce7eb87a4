/*
 * Drives the edit-profile flow through its basic, contact and other details pages against the stub
 * server. Each test signs in an account, seeds its saved profile with
 * ProfileViewModel.postUserProfileData, and opens EditProfileActivity; shown() then waits for the
 * wanted page fragment in the container. profile() reads the saved profile back through a new view
 * model, so the checks test what the server stored rather than what the screen shows.
 * contactsPage() bundles sign-in, seeding and an unchanged save of the basic page to reach contact
 * details, while verification and picker screens are built from intents the activity started, and
 * their results are handed back with receiveResult.
 */
package com.dallenia.profile.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.profile.ProfileViewModel
import com.dallenia.profile.v2.dtos.ProfileDataResponse
import com.dallenia.profile.v2.ui.widget.EmailInputView
import com.dallenia.profile.v2.ui.widget.NameInputView
import com.dallenia.profile.v2.ui.widget.PhoneNumberView
import com.dallenia.profile.v2.ui.widget.ZipCodeView
import app.options.CountryOptionPickerSheet
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.utils.network.Response
import com.google.android.material.textfield.TextInputEditText
import com.mukesh.OtpView
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import resource.Success
import server.StubServer
import testing.addAnImageToTheMediaStore
import testing.await
import testing.pickTheFirstImage
import testing.waitFor
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /**
     * Fetches the profile, awaits the LiveData, and unwraps the pair's first value as Success,
     * then Response, then ProfileDataResponse. Any other answer fails the test with a cast or null
     * error.
     */
    private fun profile(): ProfileDataResponse {
        val viewModel = ProfileViewModel()
        viewModel.fetchUserProfileData("")
        return ((await(viewModel.profileLiveData).take()!!.first as Success<*>).data as Response<*>).data as ProfileDataResponse
    }

    /**
     * Polls up to 100 times with a 50 ms sleep, about 5 s in all, idling the main looper each
     * round so fragment transactions and posted work can run. It returns only a fragment of type T
     * whose view exists, and otherwise fails naming the type; reified T is what makes the as? T
     * check possible.
     */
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
        // The basic details are seeded before the screen opens so the basic page starts from a
        // complete saved profile.
        setUp.postUserProfileData(hashMapOf("gender" to "female", "dob" to "1990-05-01", "country" to "sg", "language" to "en", "tnc" to "true"), "")
        assertTrue(await(setUp.postResultLiveData).take()!!.first is Success<*>)

        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val basic = shown<EditProfileBasicDetailsFragment>(activity)
        // The section tabs show their labels.
        assertTrue(testing.texts(activity.window.decorView).containsAll(listOf(R.string.profile_basic_details,
            R.string.profile_contact_details, R.string.profile_other_details).map { app.getString(it) }))
        // The name row is found by type among the basic page container's direct children, since
        // the form rows are input widgets placed in that container.
        val nameRow = (0 until basic.binding!!.container.childCount).map { basic.binding!!.container.getChildAt(it) }
            .first { it is NameInputView }
        assertEquals("Mia Tan", nameRow.findViewById<TextInputEditText>(R.id.et_input).text.toString())
        nameRow.findViewById<TextInputEditText>(R.id.et_input).setText("Mia Lee")
        // Save and next posts the edited name. The contacts page is awaited before reading the
        // profile, so the save has answered by then.
        basic.binding!!.btnSaveNext.performClick()

        shown<EditProfileContactsDetailsFragment>(activity)
        assertEquals("Mia Lee", profile().fullName)
    }

    /**
     * Depth-first list of a view and all its descendants, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Signs in as member [id], whose saved profile holds the basic details and [fields], and opens the
     * profile's contact details page (the basic page saved as it is).
     */
    private fun contactsPage(id: Int, name: String, email: String, fields: Map<String, String> = emptyMap()):
        Pair<EditProfileActivity, EditProfileContactsDetailsFragment> {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", id).put("full_name", name).put("email", email)))
        val setUp = ProfileViewModel()
        // putAll runs after the defaults, so fields can add keys or replace a default value.
        setUp.postUserProfileData(hashMapOf("gender" to "female", "dob" to "1990-05-01", "country" to "sg", "language" to "en", "tnc" to "true").apply { putAll(fields) }, "")
        assertTrue(await(setUp.postResultLiveData).take()!!.first is Success<*>)
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // The basic page is saved as it is, only to move on to contact details.
        shown<EditProfileBasicDetailsFragment>(activity).binding!!.btnSaveNext.performClick()
        return activity to shown<EditProfileContactsDetailsFragment>(activity)
    }

    @Test
    fun theContactDetailsVerifyAnEmailThroughTheVerificationScreen() {
        val (activity, contacts) = contactsPage(8, "Ada Ong", "ada@example.com")

        val email = views(contacts.requireView()).first { it is EmailInputView }
        email.findViewById<TextInputEditText>(R.id.et_input).setText("ada.ong@example.com")
        // The email row's verify button uses the id verify_phone_number, the same id as on the
        // phone row.
        email.findViewById<View>(R.id.verify_phone_number).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(EditProfileVerificationActivity::class.java.name, opened.component?.className)

        val verification = Robolectric.buildActivity(EditProfileVerificationActivity::class.java, opened).setup().get()
        verification.findViewById<View>(R.id.btn_send_otp).performClick()
        waitFor { verification.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.otp_view) != null } }
        // server.sent maps an email or phone to the code the stub server sent it; getValue throws
        // if no code went out.
        verification.findViewById<OtpView>(R.id.otp_view).setText(server.sent.getValue("ada.ong@example.com"))
        verification.findViewById<View>(R.id.btn_verify).performClick()
        waitFor { verification.isFinishing }

        // The verification result and its data are passed back to the profile screen, which
        // answers with the verified toast checked below.
        shadowOf(activity).receiveResult(opened, shadowOf(verification).resultCode, shadowOf(verification).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(verification).resultCode)
        assertEquals(app.getString(R.string.login_sign_up_email_verified),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun aPhonesCodeButtonPicksItsCountryFromTheServersPhoneCodes() {
        val (_, contacts) = contactsPage(9, "Ida Lim", "ida@example.com")
        val code = views(contacts.requireView()).first { it is PhoneNumberView }.findViewById<TextView>(R.id.btnCode)
        // The code button shows +65 once the server's phone codes have loaded for the seeded
        // country sg.
        waitFor { code.text.toString() == "+65" }

        code.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the looper runs the transaction that shows the sheet, which is a child fragment
        // tagged PhoneCodes.
        val sheet = contacts.childFragmentManager.findFragmentByTag("PhoneCodes") as CountryOptionPickerSheet
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView creates no view holders until measured and laid out, so it is sized by
        // hand here, to 1080 by 1920, before rows are looked up.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Position 1 is the second phone code in the server's list, whose first child reads "(+91)
        // +91".
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("(+91) +91", (row as ViewGroup).getChildAt(0).let { (it as TextView).text.toString() })
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("+91", code.text.toString())
        // Picking a row updates both the button text and the view model's profile copy, which now
        // holds the ISO code "in".
        assertEquals("in", contacts.viewModel.profileDataCopy?.selectedPrimaryPhoneCountryCode?.optionIsoCode)
    }

    @Test
    fun aChangedPhoneIsSavedOnceVerifiedWithTheCodeSentToIt() {
        val (activity, contacts) = contactsPage(10, "Eva Koh", "eva@example.com", mapOf("house_flat" to "12",
            "appartment_road_area" to "Orchard Road", "areacode" to "238801", "city_state_country" to "Singapore"))
        val phone = views(contacts.requireView()).first { it is PhoneNumberView }
        waitFor { phone.findViewById<TextView>(R.id.btnCode).text.toString() == "+65" }
        phone.findViewById<TextInputEditText>(R.id.et_input).setText("91234567")

        // Unverified, the number is not saved: the row asks for verification.
        contacts.requireView().findViewById<View>(R.id.btnSaveNext).performClick()
        assertEquals(app.getString(R.string.verify_phone), phone.findViewById<TextView>(R.id.txt_error).text.toString())
        assertEquals(null, profile().primaryPhone)

        phone.findViewById<View>(R.id.verify_phone_number).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        val verification = Robolectric.buildActivity(EditProfileVerificationActivity::class.java, opened).setup().get()
        val validate = verification.findViewById<View>(R.id.btn_validate)
        // The verification screen opens with the row's number; validate becomes enabled once it
        // holds that number, and the send button appears only after validation.
        waitFor { validate.isEnabled }
        validate.performClick()
        val send = verification.findViewById<View>(R.id.btn_send_otp)
        waitFor { send.visibility == View.VISIBLE }
        send.performClick()
        waitFor { verification.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.otp_view) != null } }
        verification.findViewById<OtpView>(R.id.otp_view).setText(server.sent.getValue("91234567"))
        verification.findViewById<View>(R.id.btn_verify).performClick()
        waitFor { verification.isFinishing }
        // The result is delivered before saving so the page knows the number is verified; the save
        // below then stores it.
        shadowOf(activity).receiveResult(opened, shadowOf(verification).resultCode, shadowOf(verification).resultIntent)

        contacts.requireView().findViewById<View>(R.id.btnSaveNext).performClick()
        // Saving is asynchronous, so the server is polled until it holds the number.
        waitFor { profile().primaryPhone == "91234567" }
        assertEquals("sg", profile().selectedPrimaryPhoneCountryCode?.optionIsoCode)
        // The saved profile keeps the seeded country sg and marks the phone verified.
        assertEquals(true, profile().isPrimaryPhoneVerified)
    }

    /** A zip code looked up on the contact details, then the screen turned, lets the earlier screen go. */
    @Test
    fun aZipCodeLookedUpOnATurnedScreenLetsItsEarlierScreenGo() {
        val earlier = lookUpAZipCodeAndTurn()
        // Several collection rounds give the collector a chance to clear the weak reference; null
        // means nothing still holds the screen that was replaced.
        repeat(5) { System.gc(); System.runFinalization() }
        assertNull(earlier.get())
    }

    /**
     * Kept in its own method so that no local in the test method still refers to the activity or
     * fragment while collecting.
     */
    private fun lookUpAZipCodeAndTurn(): WeakReference<EditProfileActivity> {
        val (activity, contacts) = contactsPage(12, "Lea Goh", "lea@example.com")
        val zip = views(contacts.requireView()).first { it is ZipCodeView }
        zip.findViewById<TextInputEditText>(R.id.et_input).setText("238801")
        zip.findViewById<View>(R.id.btnCheck).performClick()
        // The progress view going away means the zip lookup has answered before the screen turns.
        waitFor { zip.findViewById<View>(R.id.progress).visibility == View.GONE }
        // recreate() replaces the activity; the old instance is the one the weak reference
        // watches.
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // the lookup's toast and the closed screen's progress dialog are gone by now
        ShadowToast.reset()
        ShadowDialog.reset()
        ShadowAlertDialog.reset()
        return WeakReference(activity)
    }

    /** The other details page's picture opens the photo picker (screen 22); the image picked there is uploaded and saved as the profile's picture. */
    @Test
    fun aPicturePickedInThePhotoPickerIsSavedAsTheProfilesPicture() {
        // The image is put in the media store first so the picker has one to list.
        addAnImageToTheMediaStore()
        val (activity, _) = contactsPage(11, "Noa Tay", "noa@example.com")
        // The test skips straight to the other details page after reaching contact details.
        activity.openOtherDetails()
        val other = shown<EditProfileOtherDetailsFragment>(activity)
        other.requireView().findViewById<View>(R.id.img_add).performClick()
        // The picture tap starts the picker for a result; the same intent later matches the
        // picker's result to that request.
        val opened = shadowOf(activity).nextStartedActivityForResult.intent

        val picker = pickTheFirstImage(opened)
        shadowOf(activity).receiveResult(opened, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        other.requireView().findViewById<View>(R.id.btn_save_next).performClick()
        // Polls until the server holds an uploaded picture path ending in .jpg.
        waitFor { profile().profilePicture?.endsWith(".jpg") == true }
    }
}
