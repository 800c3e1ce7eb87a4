package com.dallenia.privario.multitouch

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import app.common.photobooth.motion.entity.ImageEntity
import app.common.photobooth.motion.entity.MotionEntity
import app.common.photobooth.motion.layer.Layer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MotionViewTest {

    /** The screen that holds the canvas: it hears of the canvas as its context. */
    private class Screen : ContextWrapper(RuntimeEnvironment.getApplication()),
        MotionView.MotionViewCallback {
        val heard = mutableListOf<String>()
        override fun onEntitySelected(entity: MotionEntity?) {
            heard.add("selected ${entity?.getStickerId()}")
        }
        override fun onEntityDoubleTap(entity: MotionEntity) {
            heard.add("double tap ${entity.getStickerId()}")
        }
        override fun onEntityDeleted(entity: MotionEntity) {
            heard.add("deleted ${entity.getStickerId()}")
        }
    }

    private var time = 0L

    private fun canvas(screen: Screen): MotionView {
        val view = MotionView(screen)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 400, 400)
        return view
    }

    private fun sticker(view: MotionView, id: String, width: Int, height: Int): MotionEntity {
        val entity = ImageEntity(
            Layer(),
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888),
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888),
            view.width,
            view.height
        )
        entity.setStickerId(id)
        view.addEntityAndPosition(entity)
        return entity
    }

    /** Sends one event of the given action with a pointer at each point, all in one gesture. */
    private fun send(view: MotionView, action: Int, vararg points: Pair<Float, Float>): Boolean {
        val properties = Array(points.size) { i ->
            MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER }
        }
        val coords = Array(points.size) { i ->
            MotionEvent.PointerCoords().apply { x = points[i].first; y = points[i].second; pressure = 1f; size = 1f }
        }
        time += 10
        val event = MotionEvent.obtain(
            time, time, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0
        )
        return view.dispatchTouchEvent(event).also { event.recycle() }
    }

    private fun tap(view: MotionView, x: Float, y: Float): Boolean {
        // Taps are far apart in time, so that two of them make no double tap.
        time += 1000
        return send(view, MotionEvent.ACTION_DOWN, x to y) and send(view, MotionEvent.ACTION_UP, x to y)
    }

    private fun drag(view: MotionView, from: Pair<Float, Float>, to: Pair<Float, Float>) {
        time += 1000
        send(view, MotionEvent.ACTION_DOWN, from)
        send(view, MotionEvent.ACTION_MOVE, to)
        send(view, MotionEvent.ACTION_UP, to)
    }

    @Test
    fun tapsSelectTheStickerUnderTheFingerAndItsCancelIconDeletesIt() {
        val screen = Screen()
        val view = canvas(screen)
        val placed = sticker(view, "7", 100, 100)
        // A sticker placed stands at the centre of the canvas, listed and selected.
        assertEquals(listOf(placed), view.entities)
        assertEquals(listOf("selected 7"), screen.heard)

        tap(view, 40f, 40f)
        assertFalse(placed.isSelected)
        tap(view, 160f, 240f)
        assertEquals(placed, view.selectedEntity)
        // Two taps on it 100 ms apart are a double tap.
        tap(view, 200f, 200f)
        time -= 900
        tap(view, 200f, 200f)
        // Its cancel icon sits on its top right corner.
        tap(view, 255f, 145f)

        assertEquals(
            listOf("selected 7", "selected null", "selected 7", "selected 7", "double tap 7", "deleted 7"),
            screen.heard
        )
        assertTrue(view.entities.isEmpty())
    }

    @Test
    fun aDragMovesAndAPinchScalesAndTurnsTheSelectedStickerWhileTouchIsOn() {
        val screen = Screen()
        val view = canvas(screen)
        // A sticker larger than half the canvas starts at half its size: 200 by 80 at the centre.
        val placed = sticker(view, "3", 400, 160)

        view.setTouchDisabled(true)
        assertFalse(tap(view, 40f, 40f))
        drag(view, 200f to 200f, 260f to 200f)
        view.setTouchDisabled(false)
        assertEquals(listOf("selected 3"), screen.heard)

        // Moved 60 down, from 160..240 to 220..300 high.
        drag(view, 200f to 200f, 200f to 260f)
        tap(view, 200f, 290f)
        assertEquals(placed, view.selectedEntity)
        drag(view, 200f to 260f, 200f to 200f)

        // Fingers 60 apart side by side end 120 apart one above the other: twice the size,
        // turned a quarter, 160 wide and 400 high.
        time += 1000
        send(view, MotionEvent.ACTION_DOWN, 170f to 200f)
        send(view, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 170f to 200f, 230f to 200f)
        send(view, MotionEvent.ACTION_MOVE, 200f to 140f, 200f to 260f)
        send(view, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200f to 140f, 200f to 260f)
        send(view, MotionEvent.ACTION_UP, 200f to 140f)
        tap(view, 200f, 390f)
        tap(view, 290f, 200f)

        assertEquals(listOf("selected 3", "selected 3", "selected 3", "selected null"), screen.heard)
    }
}
