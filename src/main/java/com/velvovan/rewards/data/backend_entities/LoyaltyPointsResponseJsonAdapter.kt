/*
 * Converts LoyaltyPointsResponse to and from JSON objects keyed rewards, tasks, stages,
 * daily_points and reward_update, passing each value to an adapter obtained from Moshi. The two
 * lists and daily_points are required: an explicit null throws unexpectedNull and an absent key
 * throws missingProperty. Only rewards has a default, so the bit mask in fromJson tracks that one
 * field. The mask then chooses between the primary constructor and the reflective
 * default-arguments constructor.
 */
package com.velvovan.rewards.data.backend_entities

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
    /**
     * selectName returns the position in this list, 0 through 4, which fromJson's branches match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("rewards", "tasks", "stages", "daily_points", "reward_update")

    private val rewardsAdapter: JsonAdapter<Rewards?> =
        moshi.adapter(Rewards::class.java, emptySet(), "rewards")

    private val tasksAdapter: JsonAdapter<List<Task>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Task::class.java
            ), emptySet(), "tasks"
        )

    private val stagesAdapter: JsonAdapter<List<Stage>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Stage::class.java
            ), emptySet(), "stages"
        )

    private val dailyPointsAdapter: JsonAdapter<DailyPoints> =
        moshi.adapter(DailyPoints::class.java, emptySet(), "daily_points")

    private val rewardUpdateAdapter: JsonAdapter<RewardUpdate?> =
        moshi.adapter(RewardUpdate::class.java, emptySet(), "reward_update")

    /**
     * The reflective constructor takes the five fields, the mask and the marker. It is found on
     * first use and then reused.
     */
    @Volatile
    private var constructorRef: Constructor<LoyaltyPointsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyPointsResponse)"

    override fun fromJson(reader: JsonReader): LoyaltyPointsResponse {
        var rewards: Rewards? = null
        var tasks: List<Task>? = null
        var stages: List<Stage>? = null
        var daily_points: DailyPoints? = null
        var reward_update: RewardUpdate? = null
        // Only bit 0 is ever cleared, when rewards is read. The other fields are checked for null
        // instead.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rewards = rewardsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // Rejects an explicit JSON null for a non-null list. A missing key is caught later
                // by missingProperty.
                1 -> tasks = tasksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tasks",
                    "tasks",
                    reader
                )
                2 -> stages = stagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "stages",
                    "stages",
                    reader
                )
                3 -> daily_points = dailyPointsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "daily_points",
                    "daily_points",
                    reader
                )
                // reward_update has no default, so an absent value and a null value both give null
                // and need no mask bit.
                4 -> reward_update = rewardUpdateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means the rewards key was read. When the key is absent the mask stays -1,
        // the reflective path runs with bit 0 set, and rewards takes its default null.
        return if (mask0 == 0xfffffffe.toInt()) {
            LoyaltyPointsResponse(
                rewards = rewards,
                tasks = tasks ?: throw Util.missingProperty("tasks", "tasks", reader),
                stages = stages ?: throw Util.missingProperty("stages", "stages", reader),
                daily_points = daily_points
                    ?: throw Util.missingProperty("daily_points", "daily_points", reader),
                reward_update = reward_update
            )
        } else {
            val localConstructor: Constructor<LoyaltyPointsResponse> =
                this.constructorRef ?:
                LoyaltyPointsResponse::class.java.getDeclaredConstructor(Rewards::class.java, List::class.java, List::class.java, DailyPoints::class.java, RewardUpdate::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The required-field checks run here as well, so both paths reject a missing tasks,
            // stages or daily_points before constructing.
            localConstructor.newInstance(
                rewards,
                tasks ?: throw Util.missingProperty("tasks", "tasks", reader),
                stages ?: throw Util.missingProperty("stages", "stages", reader),
                daily_points ?: throw Util.missingProperty("daily_points", "daily_points", reader),
                reward_update,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all five names in declaration order. Nulls for rewards or reward_update are written
     * or dropped according to the writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value: LoyaltyPointsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rewards")
        rewardsAdapter.toJson(writer, value.rewards)
        writer.name("tasks")
        tasksAdapter.toJson(writer, value.tasks)
        writer.name("stages")
        stagesAdapter.toJson(writer, value.stages)
        writer.name("daily_points")
        dailyPointsAdapter.toJson(writer, value.daily_points)
        writer.name("reward_update")
        rewardUpdateAdapter.toJson(writer, value.reward_update)
        writer.endObject()
    }
}
