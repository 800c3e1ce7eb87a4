/*
 * Checks ChecklistViewModel against a StubServer on port 8080 fed from its data directory. Loading
 * checklist 1 gives one snippet card per stage, and saveLastTab picks a tab index from the tracked
 * stage. Both LiveData hold consumable values that are read with take.
 */
package viewmodel

import app.prefs.TickledPrefs
import com.dallenia.checklist.data.models.SnippetCardResponse
import com.dallenia.utils.network.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Success
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ChecklistViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val viewModel = ChecklistViewModel()

    @After
    fun stop() = server.stop()

    @Test
    fun aBabyChecklistHasATabForEachStageAndOpensTheCurrentOne() {
        viewModel.loadChecklist(1)
        waitFor { viewModel.contentState().value != null }
        // Success wraps a Response whose data holds the snippet cards, and each card's visibleWeek
        // is the title of its tab.
        val state = viewModel.contentState().value!!.take() as Success<Response<SnippetCardResponse>>
        assertEquals(listOf("Month 1", "Month 2", "Month 3"), state.data.data.snippetCards!!.map { it.visibleWeek })

        viewModel.saveLastTab("baby", app)
        assertEquals(1, viewModel.tabIndex().value!!.take())
    }

    @Test
    fun aPregnancyChecklistOpensTheTrackedWeek() {
        TickledPrefs.setTrackerPregWeek(app, 12)
        viewModel.saveLastTab("pregnancy", app)
        // Week 12 maps to tab index 11, one below the week, while week 50 yields 41 rather than
        // 49, so the index is held to a highest value.
        assertEquals(11, viewModel.tabIndex().value!!.take())
        TickledPrefs.setTrackerPregWeek(app, 50)
        viewModel.saveLastTab("pregnancy", app)
        assertEquals(41, viewModel.tabIndex().value!!.take())
    }
}
