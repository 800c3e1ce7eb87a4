/*
 * Checks how PrivaRioStickers reads stickers back from the device. loadStickerList parses the JSON
 * list stored through TickledPrefs and is null while none is stored. readStickerBytes returns a
 * saved file's bytes only when the file's name is in the string set under sfn.
 */
package app.privario

import app.prefs.TickledPrefs
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrivaRioStickersTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The stickers kept on the device: the stored list, and a saved sticker's bytes only for a name in the saved set. */
    @Test
    fun storedStickersAreReadBack() {
        assertNull(PrivaRioStickers.loadStickerList(context))
        TickledPrefs.setPrivarioStickers(context, """[{"key":"star:1","url":"http://localhost:8080/star.png"}]""")
        assertEquals(listOf("star:1"), PrivaRioStickers.loadStickerList(context)!!.map { it.key })

        context.openFileOutput("star1", 0).use { it.write(byteArrayOf(1, 2, 3)) }
        context.openFileOutput("moon1", 0).use { it.write(byteArrayOf(4)) }
        // Only star1 is in the set, so the key star:1 reads file star1 (the colon dropped) while
        // moon:1 reads null even though its file exists.
        TickledPrefs.getPrefs(context).edit().putStringSet("sfn", setOf("star1")).commit()
        assertArrayEquals(byteArrayOf(1, 2, 3), PrivaRioStickers.readStickerBytes(context, "star:1"))
        assertNull(PrivaRioStickers.readStickerBytes(context, "moon:1"))
    }
}
