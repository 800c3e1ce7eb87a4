/*
 * Checks that three card types come back unchanged after being written to an Android Parcel and
 * read back through their CREATOR. Robolectric supplies a working Parcel on the JVM. Each test
 * builds a card, passes it through roundTrip, and compares every field it set with the field read
 * back. roundTrip also fails any card whose reader leaves bytes unread, so writer and reader must
 * agree on both field order and count.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import com.dallenia.data.TargetMetaData
import com.dallenia.tracker.models.RelatedQuestionsData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardDataParcelTest {

    /**
     * Writes with flags 0, then rewinds to position 0 so that createFromParcel starts reading at
     * the first byte. Without the rewind, reading would begin at the end of the written data. The
     * dataAvail check of 0 requires the reader to consume exactly what the writer produced. A
     * field that is written but never read leaves trailing bytes and fails here.
     */
    private fun <C> roundTrip(card: Parcelable, creator: Parcelable.Creator<C>): C {
        val parcel = Parcel.obtain()
        card.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also {
            assertEquals(0, parcel.dataAvail())
            parcel.recycle()
        }
    }

    /** A base card comes back from a parcel with every field it was given. */
    @Test
    fun baseCardKeepsItsFieldsThroughAParcel() {
        // Each field gets a distinct value, so a reader that swaps two String fields fails the
        // matching assertion instead of passing by coincidence.
        val card = BaseCardData<String>().apply {
            baseTarget = "tool"
            baseTargetText = "Open"
            data = "payload"
            description = "Week 12"
            fact = "A fact"
            image = "https://img/1.png"
            share = true
            subTitle = "Sub"
            targetMetaData = TargetMetaData(target = "tool", targetId = 7, title = "Kick counter")
            themeId = "3"
            title = "Your baby this week"
        }
        val back = roundTrip(card, BaseCardData.CREATOR)!!

        assertEquals("tool", back.baseTarget)
        assertEquals("Open", back.baseTargetText)
        assertEquals("payload", back.data)
        assertEquals("Week 12", back.description)
        assertEquals("A fact", back.fact)
        assertEquals("https://img/1.png", back.image)
        assertEquals(true, back.share)
        assertEquals("Sub", back.subTitle)
        // A freshly built TargetMetaData is compared with the one read back, so this passes only
        // if its equals compares fields rather than identity.
        assertEquals(TargetMetaData(target = "tool", targetId = 7, title = "Kick counter"), back.targetMetaData)
        assertEquals("3", back.themeId)
        assertEquals("Your baby this week", back.title)
    }

    /** A card whose data is one parcelable object keeps it and its fields. */
    @Test
    fun genericImageCardKeepsItsResponseThroughAParcel() {
        val response = GenericImageCardResponse(label = "New", image = "https://img/2.png", buttonLabel = "See more")
        val card = GenericImageCardData().apply {
            title = "Photo booth"
            data = response
            targetMetaData = TargetMetaData(target = "booth")
        }
        // The data field holds a nested parcelable object, which has to be written and read inside
        // the card's own parcel data.
        val back = roundTrip(card, GenericImageCardData.CREATOR)!!

        assertEquals("Photo booth", back.title)
        // The original response instance is compared with the object read back, so they must be
        // equal by value.
        assertEquals(response, back.data)
        // Only target was set on the metadata. The safe call covers a read-back metadata of null.
        assertEquals("booth", back.targetMetaData?.target)
    }

    /** A card whose data is a list of parcelable posts keeps every post. */
    @Test
    fun relatedQuestionsCardKeepsItsPostsThroughAParcel() {
        val posts = listOf(RecommendedPosts(id = 4, title = "Is this normal?"), RecommendedPosts(id = 5, title = "When to call"))
        val card = RelatedQuestionsData().apply {
            title = "Related questions"
            data = posts
        }
        val back = roundTrip(card, RelatedQuestionsData.CREATOR)!!

        assertEquals("Related questions", back.title)
        // List equality is ordered, so both posts must come back in the order 4 then 5.
        assertEquals(posts, back.data)
    }
}
