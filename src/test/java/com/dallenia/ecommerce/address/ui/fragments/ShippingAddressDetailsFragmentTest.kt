/*
 * Drives the add and edit forms of the checkout's address list against the stub server. Each test
 * starts with one default address already saved. The form is opened from AddressManagementActivity
 * and its fields are read as TextInputViews in layout order. Each save is checked both on screen
 * and by fetching the saved addresses from the repository. Adding covers the empty-form error, the
 * pin code lookup that fills the area fields, and the stored values; editing covers the prefilled
 * fields and a changed street.
 */
package com.dallenia.ecommerce.address.ui.fragments

import android.app.Activity
import android.view.View
import app.address.AddressEndPointProvider
import app.address.repository.AddressNetworkRepository
import com.dallenia.ecommerce.address.ui.activities.AddressManagementActivity
import com.dallenia.ecommerce.address.ui.widgets.TextInputView
import com.velvovan.app.R
import core.CoreApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import resource.Success
import server.StubServer
import testing.findText
import testing.texts
import testing.views
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class ShippingAddressDetailsFragmentTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val context = RuntimeEnvironment.getApplication()
    private val repository = AddressNetworkRepository(context, AddressEndPointProvider.provide())

    @After
    fun stop() = server.stop()

    /** Signs in with one address saved and opens the checkout's address list. */
    private fun openList(): View {
        (context as CoreApp).setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        // The address is saved before the activity starts so the list's first load contains it,
        // and is_default "1" makes it the default.
        runBlocking {
            repository.saveShippingAddress(context, hashMapOf(
                "full_name" to "Ana Parent", "mobile_number" to "81234567", "address_field" to "12 Orchard Road",
                "sub_district" to "Orchard", "district" to "Singapore", "postal_code" to "238801", "province" to "Central Region",
                "country" to "Singapore", "is_default" to "1", "address_type" to "home"))
        }
        val activity: Activity = Robolectric.buildActivity(AddressManagementActivity::class.java,
            AddressManagementActivity.createIntent(context, null)).setup().get()
        val root = activity.window.decorView
        // openList returns only after the saved street is on screen, so every caller starts with
        // the list loaded.
        waitFor { texts(root).any { it.contains("12 Orchard Road") } }
        return root
    }

    /**
     * The tests rely on layout order: name, phone, street and pin code, then four area fields,
     * eight fields in all.
     */
    private fun fields(root: View) = views(root).filterIsInstance<TextInputView>()

    private fun save(root: View) = views(root).first { it.id == R.id.btnSaveNext }.performClick()

    /**
     * The casts and !! make a failed or empty fetch fail the test at this point.
     */
    private fun savedAddresses() = runBlocking { (repository.fetchShippingAddress(context) as Success).data.data!! }

    @Test
    fun anAddressAddedThroughTheFormIsSavedAndListed() {
        val root = openList()
        findText(root, "+ Add a new address")!!.performClick()
        waitFor { fields(root).size == 8 }

        // Saving with the form empty shows the first missing field's error and saves nothing.
        save(root)
        // Saving an empty form shows the error of the first field, the name.
        assertTrue(fields(root)[0].error.isShown)
        // The count is still one, the address openList saved.
        assertEquals(1, savedAddresses().size)

        val (name, phone, street, pinCode) = fields(root)
        name.input.setText("Ben Parent")
        phone.input.setText("91234567")
        street.input.setText("1 Marina Boulevard")
        pinCode.input.setText("018956")

        // The pin code covers two areas: the one picked fills the area fields.
        findText(root, "Check")!!.performClick()
        // The pin code lookup opens a dialog, and its window, not the activity's, is searched for
        // the choices.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor { findText(sheet, "Downtown Core, Singapore, Central Region, Singapore") != null }
        findText(sheet, "Downtown Core, Singapore, Central Region, Singapore")!!.performClick()
        // Picking the choice fills the four fields after the pin code from its parts, in order:
        // Downtown Core, Singapore, Central Region, Singapore.
        assertEquals(listOf("Downtown Core", "Singapore", "Central Region", "Singapore"), fields(root).drop(4).map { it.text })

        save(root)
        // The form closing (no fields left) together with the new street in the list marks the
        // save as finished.
        waitFor { fields(root).isEmpty() && texts(root).any { it.contains("1 Marina Boulevard") } }
        val added = savedAddresses().single { it.fullName == "Ben Parent" }
        // The stored values match what was typed and picked. isDefault is "0" because the new
        // address was never made the default.
        assertEquals(listOf("91234567", "018956", "Downtown Core", "0"), listOf(added.mobileNumber, added.postalCode, added.subDistrict, added.isDefault))
        // Adding a second address leaves the first one listed.
        assertTrue(texts(root).any { it.contains("12 Orchard Road") })
    }

    @Test
    fun anAddressEditedThroughTheFormIsSavedAndListed() {
        val root = openList()
        findText(root, "Edit")!!.performClick()
        waitFor { fields(root).size == 8 }
        // Edit opens the form prefilled from the single saved address, and index 2 is the street
        // field.
        assertEquals("12 Orchard Road", fields(root)[2].text)
        // Each area box holds its own field of the address.
        fun box(label: String) = fields(root).single { label in texts(it) }.text
        // box finds a field by its label text rather than by index, so each area value is checked
        // against the field that carries that label.
        assertEquals(listOf("Orchard", "Singapore"), listOf(box("Sub-district / area / ward *"), box("City / district *")))

        fields(root)[2].input.setText("14 Orchard Road")
        save(root)
        waitFor { fields(root).isEmpty() && texts(root).any { it.contains("14 Orchard Road") } }
        // The edit replaces the entry rather than adding one: the old street is gone and the
        // repository still holds a single address.
        assertFalse(texts(root).any { it.contains("12 Orchard Road") })
        assertEquals("14 Orchard Road", savedAddresses().single().address)
    }
}
