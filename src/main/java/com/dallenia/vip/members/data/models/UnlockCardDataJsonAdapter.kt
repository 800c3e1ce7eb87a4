/*
 * Converts UnlockCardData to and from JSON for Moshi without reflecting over fields. fromJson
 * matches keys against a fixed options table and decodes each value with a delegate adapter. It
 * clears one bit per key seen, and the final bit mask decides between the plain constructor and
 * the Kotlin defaults constructor. toJson writes the five keys in one fixed order through the same
 * delegates.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.dallenia.dynamicform.data.models.FormFields

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class UnlockCardDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnlockCardData>() {
  /**
   * selectName returns indices in this order, so it must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobs_icon", "jobs_label",
      "jobs_subtitle", "progress", "onboarding_opportunities")

  /**
   * One String adapter serves all three text fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jobsIcon")

  private val progressAdapter: JsonAdapter<FormFields?> = moshi.adapter(FormFields::class.java,
      emptySet(), "progress")

  private val onboardingCardListAdapter:
      JsonAdapter<List<OnBoardingCard>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OnBoardingCard::class.java),
      emptySet(), "onboardingCardList")

  /**
   * The defaults constructor is looked up once and cached; Volatile makes one thread's stored
   * lookup visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<UnlockCardData>? = null

  override fun fromJson(reader: JsonReader): UnlockCardData {
    reader.beginObject()
    var jobsIcon: String? = null
    var jobsLabel: String? = null
    var jobsSubtitle: String? = null
    var progress: FormFields? = null
    var onboardingCardList: List<OnBoardingCard>? = null
    // Starts with all bits set; bits 0 to 4 stand for the five properties, and a cleared bit means
    // that key was present.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          jobsIcon = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          jobsLabel = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          jobsSubtitle = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // A key present with JSON null still clears its bit, so null is kept rather than
          // replaced by the default.
          progress = progressAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          onboardingCardList = onboardingCardListAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown keys are consumed with their values so parsing can continue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all five keys present, the low five bits are cleared, giving 0xffffffe0, and the
    // primary constructor runs. With only jobs_icon present the mask is 0xfffffffe, so the other
    // path fills the remaining four.
    return when (mask) {
      0xffffffe0.toInt() -> UnlockCardData(jobsIcon, jobsLabel, jobsSubtitle, progress,
          onboardingCardList)
      else -> {
        // Missing fields fall back to the synthetic defaults constructor
        val localConstructor: Constructor<UnlockCardData> = this.constructorRef
            ?: UnlockCardData::class.java.getDeclaredConstructor(kotlin.String::class.java,
            kotlin.String::class.java, kotlin.String::class.java, FormFields::class.java,
            List::class.java, kotlin.Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with their defaults.
        // The trailing null fills its marker parameter.
        localConstructor.newInstance(jobsIcon, jobsLabel, jobsSubtitle, progress,
            onboardingCardList, mask, null)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: UnlockCardData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobs_icon")
    stringAdapter.toJson(writer, value.jobsIcon)
    writer.name("jobs_label")
    stringAdapter.toJson(writer, value.jobsLabel)
    writer.name("jobs_subtitle")
    stringAdapter.toJson(writer, value.jobsSubtitle)
    writer.name("progress")
    progressAdapter.toJson(writer, value.progress)
    writer.name("onboarding_opportunities")
    onboardingCardListAdapter.toJson(writer, value.onboardingCardList)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UnlockCardData").append(')') }
}
