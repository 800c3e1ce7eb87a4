/*
 * Searches topics through SearchViewModel, backed by SearchRepository2 on the app's Retrofit
 * instance, against StubServer. A search for "trimester" in the "group" category must return one
 * section of type "topic". That section's feature cards must hold only the Pregnancy topic, with a
 * total count of 1.
 */
package app.community.repository

import app.network.RetrofitFactory
import com.dallenia.community.data.dtos.search.SearchModifiedResponse
import com.dallenia.profile.data.dtos.ParentTownGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Success
import server.StubServer
import testing.await

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    /**
     * The view model is built with the test instance, after the server field above has started the
     * server.
     */
    private val viewModel = SearchViewModel(SearchRepository2(RetrofitFactory.getRetrofit()))

    @After
    fun stop() = server.stop()

    @Test
    fun aTopicSearchFindsTheTopicsWhoseWordsHoldIt() {
        val result = await(viewModel.searchContent("group", "trimester", "1")) as Success<SearchModifiedResponse>
        val section = result.data.data.single()
        assertEquals("topic", section.type)
        assertEquals(listOf("Pregnancy"), section.featureCard!!.map { (it as ParentTownGroup).name })
        assertEquals(1, section.totalCount)
    }
}
