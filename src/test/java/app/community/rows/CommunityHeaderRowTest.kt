/*
 * Builds a CommunityHeaderRow with two filters, Latest as the default, and selects Popular by type
 * alone. It checks that the defaults flip so only Popular is marked, and that bindInput shows the
 * full Popular title taken from the list. It also checks that the settings click reaches the
 * listener once.
 */
package app.community.rows

import androidx.appcompat.widget.AppCompatTextView
import app.engine.database.tools.CommunitySubFilterEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommunityHeaderRowTest {

    @Test
    fun choosingAFilterMakesItTheOnlyDefaultAndShowsItsTitle() {
        val latest = CommunitySubFilterEntity("Latest", "latest", 1)
        val popular = CommunitySubFilterEntity("Popular", "popular", 0)
        var taps = 0
        val row = CommunityHeaderRow("Feed", latest, listOf(latest, popular), object : CommunityHeaderRow.HeaderListener {
            override fun onFilterTapped() { taps++ }
        })

        // The selected entity carries only the type, so the row must match it to the list entry to
        // set the default flags and find the title.
        row.selectedFilter.set(CommunitySubFilterEntity(type = "popular"))

        // Order follows the list: Latest goes from 1 to 0 and Popular from 0 to 1.
        assertEquals(listOf(0, 1), row.filtersEntityList.map { it.defaultFeedSubFilter })
        val input = AppCompatTextView(RuntimeEnvironment.getApplication())
        CommunityHeaderRow.bindInput(input, row)
        assertEquals("Popular", input.text.toString())
        row.onSettingsClick(input)
        assertEquals(1, taps)
    }
}
