/*
 * Converts FormSteps to and from JSON with Moshi. fromJson reads five known keys and uses one
 * List<OnBoardingSteps> adapter for both onboardingSteps and form_fields. It tracks the three
 * defaulted properties in a bit mask. If all three keys appear it calls the primary constructor;
 * otherwise it uses a cached reflective constructor that applies defaults for the missing ones.
 * toJson writes all five keys in a fixed order through the same adapters.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class FormStepsJsonAdapter(moshi: Moshi) : JsonAdapter<FormSteps>() {
    @Volatile
    private var constructorRef: Constructor<FormSteps>? = null

    /**
     * Indices follow this order, from 0 for onboardingSteps to 4 for target_form_submit_url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onboardingSteps", "form_fields",
            "header_info", "location_info", "target_form_submit_url")

    /**
     * Serves both list keys, since both hold the same element type.
     */
    private val onBoardingStepsAdapter: JsonAdapter<List<OnBoardingSteps>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    OnBoardingSteps::class.java), emptySet(), "onBoardingSteps")

    private val headerInfoAdapter: JsonAdapter<HeaderInfo?> =
            moshi.adapter(HeaderInfo::class.java, emptySet(), "headerInfo")

    private val locationInfoAdapter: JsonAdapter<LocationInfo?> =
            moshi.adapter(LocationInfo::class.java, emptySet(), "locationInfo")

    private val targetFormSubmitUrlAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "targetFormSubmitUrl")

    override fun fromJson(reader: JsonReader): FormSteps? {
        reader.beginObject()
        var onBoardingSteps: List<OnBoardingSteps>? = null
        var formFields: List<OnBoardingSteps>? = null
        var headerInfo: HeaderInfo? = null
        var locationInfo: LocationInfo? = null
        var targetFormSubmitUrl: String? = null
        // Only bits 2, 3 and 4 (header_info, location_info, target_form_submit_url) are ever
        // cleared. Bits 0 and 1 stay set because the two list properties have no defaults and take
        // whatever was read, or null when absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> onBoardingSteps = onBoardingStepsAdapter.fromJson(reader)
                1 -> formFields = onBoardingStepsAdapter.fromJson(reader)
                2 -> {
                    headerInfo = headerInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF_FFFB.toInt()
                }
                3 -> {
                    locationInfo = locationInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF_FFF7.toInt()
                }
                4 -> {
                    targetFormSubmitUrl = targetFormSubmitUrlAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFF_FFEF.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed along with their values so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional fields present: use the primary constructor; otherwise let the defaults constructor fill the missing ones
        if (mask0 == 0xFFFF_FFE3.toInt()) {
            return FormSteps(onBoardingSteps, formFields, headerInfo, locationInfo,
                    targetFormSubmitUrl)
        } else {
            // Example: JSON omitting only location_info leaves bit 3 set, giving mask0 =
            // 0xFFFF_FFEB instead of 0xFFFF_FFE3, so this branch runs. The parameter list must
            // match the declared constructor exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<FormSteps> = this.constructorRef
                    ?: FormSteps::class.java.getDeclaredConstructor(List::class.java,
                            List::class.java, HeaderInfo::class.java, LocationInfo::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
            // Set bits for positions 2 to 4 tell the constructor to use the declared null
            // defaults; the trailing null fills the marker slot.
            return localConstructor.newInstance(onBoardingSteps, formFields, headerInfo,
                    locationInfo, targetFormSubmitUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FormSteps?) {
        // Rejects a null value with NullPointerException; nullable callers need the nullSafe
        // wrapper.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("onboardingSteps")
        onBoardingStepsAdapter.toJson(writer, value!!.onBoardingSteps)
        writer.name("form_fields")
        // form_fields reuses the list adapter, matching how fromJson reads it.
        onBoardingStepsAdapter.toJson(writer, value.formFields)
        writer.name("header_info")
        headerInfoAdapter.toJson(writer, value.headerInfo)
        writer.name("location_info")
        locationInfoAdapter.toJson(writer, value.locationInfo)
        writer.name("target_form_submit_url")
        targetFormSubmitUrlAdapter.toJson(writer, value.targetFormSubmitUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FormSteps)"
    }
}
