/*
 * Carries a loyalty points payload of tasks, stages, daily points and optional reward data,
 * readable from JSON through Moshi and movable between Android components as a Parcel.
 * writeToParcel and PointsResponseCreator must keep the same field order: rewards, the task count
 * and tasks, the stage count and stages, dailyPoints, then rewardUpdate.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.utils.network.RewardUpdate
import com.dallenia.utils.network.Rewards

import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Keep
data class LoyaltyPointsResponse(
    var rewards: Rewards? = null,
    var tasks: List<Task>,
    var stages: List<Stage>,
    @Json(name = "daily_points")
    var dailyPoints: DailyPoints,
    @Json(name = "reward_update")
    var rewardUpdate: RewardUpdate?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyPointsResponse> = PointsResponseCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(rewards, flags)
        // Tasks and stages carry a count but no null flag, which their non-null types allow. Each
        // item is written inline, so the creator reads it back with that type's CREATOR.
        out.writeInt(tasks.size)
        for (task in tasks) {
            task.writeToParcel(out, flags)
        }
        out.writeInt(stages.size)
        for (stage in stages) {
            stage.writeToParcel(out, flags)
        }
        dailyPoints.writeToParcel(out, flags)
        out.writeParcelable(rewardUpdate, flags)
    }

    class PointsResponseCreator : Parcelable.Creator<LoyaltyPointsResponse> {
        override fun createFromParcel(parcel: Parcel): LoyaltyPointsResponse {
            // writeParcelable also records whether rewards was null, so readParcelable can return
            // null here; the same holds for rewardUpdate.
            val rewards = parcel.readParcelable<Rewards>(LoyaltyPointsResponse::class.java.classLoader)
            val taskCount = parcel.readInt()
            val tasks = ArrayList<Task>(taskCount)
            repeat(taskCount) {
                tasks.add(Task.CREATOR.createFromParcel(parcel))
            }
            val stageCount = parcel.readInt()
            val stages = ArrayList<Stage>(stageCount)
            repeat(stageCount) {
                stages.add(Stage.CREATOR.createFromParcel(parcel))
            }
            // Kotlin evaluates arguments left to right, so dailyPoints is read before
            // rewardUpdate, which matches the write order.
            return LoyaltyPointsResponse(
                rewards,
                tasks,
                stages,
                DailyPoints.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(LoyaltyPointsResponse::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<LoyaltyPointsResponse?> = arrayOfNulls(size)
    }
}
