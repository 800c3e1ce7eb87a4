/*
 * Tests SelectShippingAddressViewModel over a real AddressNetworkRepository backed by the stub
 * server. Addresses are saved through the same repository the view model uses. Then fetch,
 * mark-default and delete are called in turn, and each result is polled from the shippingAddresses
 * LiveData.
 */
package com.dallenia.ecommerce.address.ui.fragments

import android.app.Application
import android.os.Looper
import app.address.repository.AddressNetworkRepository
import app.address.AddressEndPointProvider
import com.dallenia.ecommerce.address.models.ShippingDetails
import core.CoreApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class SelectShippingAddressViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val repository = AddressNetworkRepository(app, AddressEndPointProvider.provide())
    private val viewModel = SelectShippingAddressViewModel(app, repository)

    @After
    fun stop() = server.stop()

    /**
     * Each address gets is_default "0" and a street derived from its name, so no saved address
     * starts as the default.
     */
    private fun save(name: String) = runBlocking {
        repository.saveShippingAddress(app, hashMapOf("full_name" to name, "address_field" to "$name St", "is_default" to "0"))
    }

    /**
     * Tries up to 100 times, about 50 ms apart (about 5 s in all), draining the main looper each
     * time so posted values land. It returns the first list that passes check and otherwise fails.
     */
    private fun awaitList(check: (List<ShippingDetails>?) -> Boolean): List<ShippingDetails> {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.shippingAddresses.value?.let { if (check(it)) return it }
            Thread.sleep(50)
        }
        throw AssertionError("no list")
    }

    @Test
    fun theListComesFromTheServersAddressesWithTheDefaultFirstAndSelected() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("email", "ana@example.com")))
        // The three addresses are saved in this order.
        save("Ana"); save("Ben"); save("Cy")

        viewModel.fetchShippingAddress()
        val list = awaitList { it?.size == 3 }
        assertEquals(listOf("Ana", "Ben", "Cy"), list.map { it.fullName })
        // With no default set, the list keeps save order, and the first entry is the selected
        // address.
        assertEquals("Ana", viewModel.selectedAddress?.fullName)

        viewModel.markDefaultShippingAddress(list[2])
        // Marking the third address as default moves it to the front, and the other two keep their
        // order.
        assertEquals(listOf("Cy", "Ana", "Ben"), awaitList { it?.first()?.fullName == "Cy" }.map { it.fullName })

        // list still holds the earlier order, so list[1] is the second saved address. Deleting it
        // leaves the new default followed by the first saved address.
        viewModel.deleteShippingAddress(list[1])
        assertEquals(listOf("Cy", "Ana"), awaitList { it?.size == 2 }.map { it.fullName })
    }
}
