/*
 * Seeks the slide and expand animator sets to halfway and then to the end, and checks their
 * states. Every update goes into one shared list, so the last update must match the final state.
 */
package app.animation2

import app.animationstate.ExpandState
import app.animationstate.SlideState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SlideAnimatorSetTest {
    private val updates = ArrayList<SlideState>()

    @Test
    fun slideMovesOneEdgeThenTheOther() {
        val slide = SlideAnimatorSet { updates.add(it) }.setDuration(400).animateTo(2, 5, 1, true)
        // first half: the +offset edge (end) runs 3 -> 6, second half: start runs 1 -> 4
        slide.seekTo(0.5f)
        assertEquals(6, slide.state.end)
        assertEquals(1, slide.state.start)
        slide.seekTo(1f)
        assertEquals(4, slide.state.start)
        // The listener's last update is the state after the final seek.
        assertEquals(updates.last(), slide.state)
    }

    @Test
    fun expandShrinksTheWidthThenGrowsItBack() {
        val expand = ExpandAnimatorSet { updates.add(it) }.setDuration(500)
        expand.animateTo(2, 5, 10, true)
        expand.seekTo(0.5f)
        assertEquals(10, expand.state2.extent)
        expand.seekTo(1f)
        assertEquals(20, expand.state2.extent)
        assertEquals(-5, (updates.last() as ExpandState).start)
    }
}
