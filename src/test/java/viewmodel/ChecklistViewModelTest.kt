package viewmodel

import android.os.Looper
import app.prefs.TickledPrefs
import com.dallenia.checklist.data.models.SnippetCardResponse
import com.dallenia.utils.network.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.Success
import server.StubServer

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
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.contentState().value != null) return@repeat
            Thread.sleep(50)
        }
        val state = viewModel.contentState().value!!.take() as Success<Response<SnippetCardResponse>>
        assertEquals(listOf("Month 1", "Month 2", "Month 3"), state.data.data.snippetCards!!.map { it.visibleWeek })

        viewModel.saveLastTab("baby", app)
        assertEquals(1, viewModel.tabIndex().value!!.take())
    }

    @Test
    fun aPregnancyChecklistOpensTheTrackedWeek() {
        TickledPrefs.setTrackerPregWeek(app, 12)
        viewModel.saveLastTab("pregnancy", app)
        assertEquals(11, viewModel.tabIndex().value!!.take())
        TickledPrefs.setTrackerPregWeek(app, 50)
        viewModel.saveLastTab("pregnancy", app)
        assertEquals(41, viewModel.tabIndex().value!!.take())
    }
}
