/*
 * Checks the Moshi adapter that MoshiProvider gives for TargetMetaData. Snake_case keys fill the
 * matching properties, unknown keys are skipped, and absent keys keep their defaults. A
 * write-then-read round trip gives back an equal object, and an explicit null for the non-null
 * stage number is rejected.
 */
package com.dallenia.data

import app.network.MoshiProvider
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TargetMetaDataJsonAdapterTest {
    private val adapter = MoshiProvider.moshi.adapter(TargetMetaData::class.java)

    @Test
    fun readsKnownKeysKeepsDefaultsForMissingOnesAndWritesBack() {
        val meta = adapter.fromJson("""{"target":"post","target_id":5,"share_url":"u","unknown":[1]}""")!!
        assertEquals("post", meta.target)
        assertEquals(5, meta.targetId)
        assertEquals("u", meta.shareUrl)
        assertNull(meta.title)
        // The input has no stage_number, so the property keeps its default of -1.
        assertEquals(-1, meta.stageNumber)

        // Setting stageNumber to 3 before writing shows that the round trip carries a non-default
        // value, not just the default.
        val again = adapter.fromJson(adapter.toJson(meta.copy(stageNumber = 3)))!!
        assertEquals(meta.copy(stageNumber = 3), again)
    }

    @Test(expected = JsonDataException::class)
    fun rejectsANullStageNumber() {
        adapter.fromJson("""{"target":"post","stage_number":null}""")
    }
}
