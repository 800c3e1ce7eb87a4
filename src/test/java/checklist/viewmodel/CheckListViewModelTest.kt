/*
 * Runs CheckListViewModel against a local stub server loaded from its data directory. A week is
 * fetched, an item is sent with buildUpdate and sendUpdate, and the week is fetched again to see
 * the change kept. Results come as LiveData holding ConsumableValue, so each call is wrapped in
 * await, which blocks until a new value replaces the one seen before. The server starts with each
 * test and is stopped after it.
 */
package checklist.viewmodel

import androidx.lifecycle.LiveData
import app.common2.ConsumableValue
import com.dallenia.checklist.data.models.CheckListItem
import com.dallenia.checklist.data.models.CheckListResponse
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.ResponseModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Failure
import resource.Resource
import resource.Success
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CheckListViewModelTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val viewModel = CheckListViewModel()

    @After
    fun stop() = server.stop()

    /**
     * Compares by identity against the value held before start runs, so a new result equal to the
     * old one still ends the wait.
     */
    private fun <T> await(data: LiveData<ConsumableValue<T>>, start: () -> Unit): T {
        val before = data.value
        start()
        waitFor { data.value.let { it != null && it !== before } }
        return data.value!!.getValue()
    }

    @Suppress("UNCHECKED_CAST")
    private fun lists(week: Int): CheckListResponse {
        val params = hashMapOf("type" to "pregnant", "duration" to "week", "sequence" to "$week")
        val result = await(viewModel.loadResult) { viewModel.fetchCheckLists(params) }
        // These casts assume a Success whose data is a Response wrapping a CheckListResponse; a
        // Failure ends the test with a ClassCastException.
        return ((result as Success<ResponseModel>).data as Response<CheckListResponse>).data
    }

    @Test
    fun aWeekShowsItsListsAndKeepsWhatWasTicked() {
        val week = lists(1)
        assertEquals(listOf("Health", "To do"), week.checkList!!.map { it.categoryTile })
        val item = week.checkList!![0].items!![0]
        assertEquals(false, item.checked)

        item.checked = true
        // The pair's first element is the type passed in, and only its second element is sent.
        val update = viewModel.buildUpdate("pregnant", "0", item)
        assertEquals("pregnant", update.first)
        assertTrue(await(viewModel.updateResult) { viewModel.sendUpdate(update.second) } is Success)

        // A fresh fetch rather than the ticked object, so this reads what the server kept. Week 2
        // carries only the Health list.
        assertEquals(true, lists(1).checkList!![0].items!![0].checked)
        assertEquals(listOf("Health"), lists(2).checkList!!.map { it.categoryTile })
    }

    @Test
    fun anUnknownItemIsRefused() {
        // Item 999 is not in the server's data, so the update comes back as a Failure.
        val update = viewModel.buildUpdate("pregnant", "0", CheckListItem(itemId = 999, checked = true))
        val result: Resource<ResponseModel> = await(viewModel.updateResult) { viewModel.sendUpdate(update.second) }
        assertTrue(result is Failure)
    }
}
