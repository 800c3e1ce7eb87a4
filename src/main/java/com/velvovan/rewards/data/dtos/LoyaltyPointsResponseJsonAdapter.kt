/*
 * Reads and writes LoyaltyPointsResponse as a JSON object with the keys rewards, tasks, stages,
 * daily_points and reward_update, handing each value to a Moshi adapter made once per adapter
 * instance. fromJson fills local variables in whatever key order arrives, then checks that tasks,
 * stages and daily_points were present, throwing otherwise. Only rewards has a constructor
 * default, so the mask tracks that key alone. The mask decides between the direct constructor and
 * the defaults constructor, which is found by reflection once and kept in constructorRef. toJson
 * always writes all five keys in declaration order.
 */
package com.velvovan.rewards.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.dallenia.utils.network.RewardUpdate
import com.dallenia.utils.network.Rewards

import java.lang.reflect.Constructor

class LoyaltyPointsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyPointsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rewards", "tasks", "stages",
        "daily_points", "reward_update")

    private val nullableRewardsAdapter: JsonAdapter<Rewards?> =
        moshi.adapter(Rewards::class.java, emptySet(), "rewards")

    private val listOfTaskAdapter: JsonAdapter<List<Task>> = moshi.adapter(Types.newParameterizedType(List::class.java, Task::class.java),
        emptySet(), "tasks")

    private val listOfStageAdapter: JsonAdapter<List<Stage>> = moshi.adapter(Types.newParameterizedType(List::class.java, Stage::class.java),
        emptySet(), "stages")

    private val dailyPointsAdapter: JsonAdapter<DailyPoints> = moshi.adapter(DailyPoints::class.java,
        emptySet(), "dailyPoints")

    private val nullableRewardUpdateAdapter: JsonAdapter<RewardUpdate?> =
        moshi.adapter(RewardUpdate::class.java, emptySet(), "rewardUpdate")

    @Volatile
    private var constructorRef: Constructor<LoyaltyPointsResponse>? = null

    /**
     * 43 is the exact string length: 21 for the prefix, 21 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LoyaltyPointsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LoyaltyPointsResponse {
        var rewards: Rewards? = null
        var tasks: List<Task>? = null
        var stages: List<Stage>? = null
        var dailyPoints: DailyPoints? = null
        var rewardUpdate: RewardUpdate? = null
        // A cleared bit marks that "rewards" was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rewards = nullableRewardsAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                // A JSON null for tasks, stages or daily_points throws unexpectedNull at once,
                // naming both the property and the JSON key; rewards and reward_update accept
                // null.
                1 -> tasks =
                    listOfTaskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tasks", "tasks",
                        reader)
                2 -> stages =
                        listOfStageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stages",
                                "stages", reader)
                3 -> dailyPoints =
                            dailyPointsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyPoints",
                                "daily_points", reader)
                // rewardUpdate clears no bit because it has no default, so an absent key leaves it
                // null, the same as an explicit null.
                4 -> rewardUpdate = nullableRewardUpdateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 1.inv() is -2, the value after a rewards key cleared bit 0; without that key the mask
        // stays -1 and the path below is taken.
        if (mask == 1.inv()) {
            return LoyaltyPointsResponse(
                rewards,
                tasks ?: throw Util.missingProperty("tasks", "tasks", reader),
                stages ?: throw Util.missingProperty("stages", "stages", reader),
                dailyPoints ?: throw Util.missingProperty("dailyPoints", "daily_points", reader),
                rewardUpdate
            )
        }
        // A missing "rewards" falls back to the constructor default
        val constructor = constructorRef
            ?: LoyaltyPointsResponse::class.java.getDeclaredConstructor(Rewards::class.java,
                List::class.java, List::class.java, DailyPoints::class.java, RewardUpdate::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // The trailing mask and null fill the Int and marker parameters of the defaults
        // constructor looked up above.
        return constructor.newInstance(
            rewards,
            tasks ?: throw Util.missingProperty("tasks", "tasks", reader),
            stages ?: throw Util.missingProperty("stages", "stages", reader),
            dailyPoints ?: throw Util.missingProperty("dailyPoints", "daily_points", reader),
            rewardUpdate,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LoyaltyPointsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rewards")
        nullableRewardsAdapter.toJson(writer, value.rewards)
        writer.name("tasks")
        listOfTaskAdapter.toJson(writer, value.tasks)
        writer.name("stages")
        listOfStageAdapter.toJson(writer, value.stages)
        writer.name("daily_points")
        dailyPointsAdapter.toJson(writer, value.dailyPoints)
        writer.name("reward_update")
        nullableRewardUpdateAdapter.toJson(writer, value.rewardUpdate)
        writer.endObject()
    }

}
