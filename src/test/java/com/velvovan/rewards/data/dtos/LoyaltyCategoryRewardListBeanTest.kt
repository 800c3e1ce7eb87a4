/*
 * Round-trips LoyaltyCategoryRewardListBean through a Parcel to check its Parcelable code.
 * roundTrip writes into a fresh Parcel, rewinds it and reads a new bean back through CREATOR. A
 * null rewards list must come back null and an empty list must come back empty. Every written
 * reward must also keep its fields, including a false flag, a null canRedeem and a nested
 * watermark.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoyaltyCategoryRewardListBeanTest {

    private fun roundTrip(bean: LoyaltyCategoryRewardListBean): LoyaltyCategoryRewardListBean {
        val parcel = Parcel.obtain()
        bean.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so it must be reset to 0 before
        // createFromParcel reads.
        parcel.setDataPosition(0)
        // also{} recycles the Parcel only after the bean has been read, and still returns that
        // bean.
        return LoyaltyCategoryRewardListBean.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun parcelKeepsNullAndEmptyListsApartAndRewardsWhole() {
        assertNull(roundTrip(LoyaltyCategoryRewardListBean("Books", null)).rewards)
        assertTrue(roundTrip(LoyaltyCategoryRewardListBean("Books", emptyList())).rewards!!.isEmpty())

        val reward = LoyaltyRewardBean(id = 12, title = "Storybook", pointsRequired = "300", showWatermark = false,
            watermark = WatermarkBean(designation = "Gold"), canRedeem = null, redeemMessage = "Soon")
        // A second reward with id 13 shows that every element is written and that the list keeps
        // its order.
        val back = roundTrip(LoyaltyCategoryRewardListBean("Books", listOf(reward, reward.copy(id = 13))))
        assertEquals("Books", back.category)
        assertEquals(listOf(12, 13), back.rewards!!.map { it.id })
        val first = back.rewards!![0]
        assertEquals("300", first.pointsRequired)
        assertEquals(false, first.showWatermark)
        assertEquals("Gold", first.watermark?.designation)
        // A null canRedeem must stay null rather than turning into false.
        assertNull(first.canRedeem)
        assertEquals("Soon", first.redeemMessage)
    }
}
