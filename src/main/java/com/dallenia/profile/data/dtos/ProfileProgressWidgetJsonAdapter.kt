/*
 * Converts ProfileProgressWidget to and from JSON with Moshi, mapping six snake_case names to
 * constructor parameters. fromJson matches each name against options by index and hands the value
 * to the string, int or boolean adapter. It also records in a bit mask which of the two defaulted
 * fields were seen. When both arrive it calls the constructor directly; otherwise it looks up,
 * caches and invokes Kotlin's synthetic defaults constructor so missing fields get their declared
 * defaults. toJson writes all six names in a fixed order.
 */
package com.dallenia.profile.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ProfileProgressWidgetJsonAdapter(moshi: Moshi)
    : JsonAdapter<ProfileProgressWidget>() {
  /**
   * Order matters: selectName returns the position in this list, and the when branches in fromJson
   * depend on those indexes.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "reward_title", "reward_target_action_title",
      "reward_target_url", "progress", "is_reward_hidden")


  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")


  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "progress")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isRewardHidden")


  override fun toString(): String = "GeneratedJsonAdapter(" + "ProfileProgressWidget" + ")"

  @Volatile
  private var constructorRef: Constructor<ProfileProgressWidget>? = null

  override fun fromJson(reader: JsonReader): ProfileProgressWidget {
    reader.beginObject()
    var title: String? = null
    var reward_title: String? = null
    var reward_target_action_title: String? = null
    var reward_target_url: String? = null
    // These starting values only reach the direct constructor call after being overwritten,
    // because that path needs both fields to have been read.
    var progress: Int? = 0
    var isRewardHidden: Boolean? = false

    // Starts with all 32 bits set; bit 4 (0x10) is cleared when progress is read and bit 5 (0x20)
    // when is_reward_hidden is read, matching their parameter positions.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // After a miss the name is still pending, so both the name and its value are skipped,
          // and unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader)
        }
        1 -> {
          reward_title = stringAdapter.fromJson(reader)
        }
        2 -> {
          reward_target_action_title = stringAdapter.fromJson(reader)
        }
        3 -> {
          reward_target_url = stringAdapter.fromJson(reader)
        }
        4 -> {
          // A JSON null for progress is raised as an error rather than falling back to 0.
          progress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
              "progress", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          isRewardHidden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isRewardHidden", "is_reward_hidden", reader)
          mask = mask and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf is -1 with bits 4 and 5 cleared, so it matches only when both keys were present;
    // for example {"progress":3} leaves mask 0xffffffef and takes the reflective path.
    if (mask == 0xffffffcf.toInt()) {
      // All parameters with reflection default values are present.

      return ProfileProgressWidget(
          title = title, rewardTitle = reward_title, rewardTargetActionTitle = reward_target_action_title, rewardTargetUrl = reward_target_url,
              progress = progress!!, isRewardHidden = isRewardHidden!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.

      val localConstructor: Constructor<ProfileProgressWidget> = this.constructorRef ?:
              ProfileProgressWidget::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                      String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                      Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

      // Set bits tell the synthetic constructor to use declared defaults. Bits 0-3 stay set for
      // the string parameters, but because they have no defaults they receive the values read. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(title, reward_title, reward_target_action_title, reward_target_url, progress,
              isRewardHidden, mask, null)
    }
  }


  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ProfileProgressWidget?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, in the same order as the options list.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("reward_title")
    stringAdapter.toJson(writer, value_.rewardTitle)

    writer.name("reward_target_action_title")
    stringAdapter.toJson(writer, value_.rewardTargetActionTitle)

    writer.name("reward_target_url")
      stringAdapter.toJson(writer, value_.rewardTargetUrl)

    writer.name("progress")
    intAdapter.toJson(writer, value_.progress)

    writer.name("is_reward_hidden")
    booleanAdapter.toJson(writer, value_.isRewardHidden)

    writer.endObject()
  }
}
