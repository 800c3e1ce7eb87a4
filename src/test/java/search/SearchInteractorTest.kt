/*
 * Saves three terms through SearchInteractor, backed by the Room search table, with "colic" given
 * twice. It checks that the recent list holds each term once, oldest first, so the repeated term
 * moves to the end, and that the count is 2.
 */
package search

import app.community.repository.SearchRepository
import app.util.storage.DatabaseProvider
import entity.SearchTerm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Success
import testing.await

@RunWith(RobolectricTestRunner::class)
class SearchInteractorTest {

    @Test
    fun theRecentSearchesKeepEachTermOnceWithTheLatestLast() {
        val interactor = SearchInteractor(SearchRepository(DatabaseProvider.buildDatabase(RuntimeEnvironment.getApplication()).searchDao()))
        // Each save must come back as a Success, including the duplicate.
        listOf("colic", "teething", "colic").forEach { assertTrue(await(interactor.saveSearchTerm(SearchTerm(it))) is Success) }

        // Worked example: colic, teething, colic is stored as teething, colic.
        assertEquals(listOf("teething", "colic"), (await(interactor.getRecentSearchTerms()) as Success).data.map { it.term })
        assertEquals(2, (await(interactor.getSearchCount()) as Success).data)
    }
}
