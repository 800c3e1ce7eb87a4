/*
 * Checks that the card data models survive writing to a Parcel and reading back through their
 * CREATORs. filled sets every base field on any card type. assertBaseFields compares those fields
 * after the round trip, and each test then checks its card's own data or ratio.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import com.dallenia.data.TargetMetaData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardDataParcelTest {

    private fun <T> roundTrip(card: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        card.writeToParcel(parcel, 0)
        // Rewinds to the start so createFromParcel reads what writeToParcel wrote; without it
        // reading would begin at the end.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the card has been read from it.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    /**
     * Returns the receiver typed as its own card class, so the subclass's data can be set after
     * it.
     */
    private fun <C : BaseCardData<*>> C.filled(): C = apply {
        title = "Week 12"
        subTitle = "Your baby"
        image = "https://localhost/a.png"
        description = "Growing fast"
        share = true
        targetMetaData = TargetMetaData(target = "article", targetId = 7)
        themeId = "pink"
        fact = "Size of a lime"
        baseTarget = "tool"
        baseTargetText = "Open"
    }

    private fun assertBaseFields(back: BaseCardData<*>) {
        assertEquals("Week 12", back.title)
        assertEquals("Your baby", back.subTitle)
        assertEquals("https://localhost/a.png", back.image)
        assertEquals("Growing fast", back.description)
        assertEquals(true, back.share)
        assertEquals(TargetMetaData(target = "article", targetId = 7), back.targetMetaData)
        assertEquals("pink", back.themeId)
        assertEquals("Size of a lime", back.fact)
        assertEquals("tool", back.baseTarget)
        assertEquals("Open", back.baseTargetText)
    }

    @Test
    fun baseCardKeepsItsFieldsAcrossAParcel() {
        val card = BaseCardData<String>().filled().apply { data = "kicks" }
        val back = roundTrip(card, BaseCardData.CREATOR)
        assertBaseFields(back)
        assertEquals("kicks", back.data)
    }

    @Test
    fun bulletCardKeepsItsFieldsAndListAcrossAParcel() {
        val card = BulletCardData().filled().apply { data = listOf("Rest", "Drink water") }
        val back = roundTrip(card, BulletCardData.CREATOR)
        assertBaseFields(back)
        assertEquals(listOf("Rest", "Drink water"), back.data)
    }

    @Test
    fun imageCardKeepsItsRatioAndFieldsAcrossAParcel() {
        // The ratio goes in through the constructor, so the round trip must keep constructor state
        // as well as the base fields.
        val card = ImageCardData("H,4:3").filled()
        val back = roundTrip(card, ImageCardData.CREATOR)
        assertEquals("H,4:3", back.imageRatio)
        assertBaseFields(back)
    }
}
