/*
 * Carries a loyalty points response: rewards, task and stage lists, daily points and an optional
 * reward update. It is read from JSON by its Moshi adapter and moved between Android components as
 * a Parcelable. writeToParcel and createFromParcel share one fixed field order. The count written
 * before each list tells the reader how many entries follow.
 */
package com.velvovan.rewards.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass
import com.dallenia.utils.network.RewardUpdate
import com.dallenia.utils.network.Rewards

@Keep
@JsonClass(generateAdapter = true)
data class LoyaltyPointsResponse(
    var rewards: Rewards? = null,
    var tasks: List<Task>,
    var stages: List<Stage>,
    var daily_points: DailyPoints,
    var reward_update: RewardUpdate?
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rewards and reward_update go through writeParcelable, which also records their class, so a
     * null or a concrete type can be restored. The lists have no presence flag because they are
     * non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(rewards, flags)
        parcel.writeInt(tasks.size)
        tasks.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(stages.size)
        stages.forEach { it.writeToParcel(parcel, 0) }
        daily_points.writeToParcel(parcel, 0)
        parcel.writeParcelable(reward_update, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyPointsResponse> {

            override fun createFromParcel(inParcel: Parcel): LoyaltyPointsResponse {
                // The class loader of this class is used to find the parcelable classes named in
                // the stream.
                val rewards = inParcel.readParcelable<Rewards>(LoyaltyPointsResponse::class.java.classLoader)
                var taskCount = inParcel.readInt()
                val tasks = ArrayList<Task>(taskCount)
                while (taskCount != 0) {
                    tasks.add(Task.CREATOR.createFromParcel(inParcel) as Task)
                    taskCount--
                }
                var stageCount = inParcel.readInt()
                val stages = ArrayList<Stage>(stageCount)
                while (stageCount != 0) {
                    stages.add(Stage.CREATOR.createFromParcel(inParcel) as Stage)
                    stageCount--
                }
                val dailyPoints = DailyPoints.CREATOR.createFromParcel(inParcel) as DailyPoints
                val rewardUpdate = inParcel.readParcelable<RewardUpdate>(LoyaltyPointsResponse::class.java.classLoader)
                return LoyaltyPointsResponse(rewards, tasks, stages, dailyPoints, rewardUpdate)
            }

            override fun newArray(size: Int) = arrayOfNulls<LoyaltyPointsResponse?>(size)

        }
    }
}
