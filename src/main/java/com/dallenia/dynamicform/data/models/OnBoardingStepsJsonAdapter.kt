/*
 * Turns a JSON object with keys step and data into OnBoardingSteps and back, using Moshi adapters
 * for the nullable Int and the list of FormStepData. While it reads, a bit mask records whether
 * step was present. That mask decides between calling the constructor directly and calling
 * Kotlin's defaults constructor by reflection, so that a missing step takes its default. The
 * reflected constructor is looked up once and kept in cachedConstructor for later calls. data is
 * required: a missing key or an explicit null value makes the read fail.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

class OnBoardingStepsJsonAdapter(moshi: Moshi) : JsonAdapter<OnBoardingSteps>() {

    /**
     * selectName returns the index in this list, 0 for step and 1 for data, or -1 for any other
     * key.
     */
    private val options = JsonReader.Options.of("step", "data")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "step")

    private val nullableListOfFormStepDataAdapter = moshi.adapter<List<FormStepData>?>(Types.newParameterizedType(List::class.java, FormStepData::class.java), emptySet(), "data")

    @Volatile
    private var cachedConstructor: Constructor<OnBoardingSteps>? = null

    override fun fromJson(reader: JsonReader): OnBoardingSteps {
        var step: Int? = null
        var data: List<FormStepData>? = null
        // Every bit starts set. Bit 0 stands for step and is cleared once the key is seen, even
        // when its value is null, so an explicit null is passed through rather than replaced by
        // the default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    step = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    data = nullableListOfFormStepDataAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"step":2,"data":[]} leaves the mask at 0xfffffffe and takes the direct
        // path, while {"data":[]} leaves it at -1 and takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OnBoardingSteps(
                step,
                data ?: throw Util.missingProperty("data_", "data", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<OnBoardingSteps> = this.cachedConstructor
                ?: OnBoardingSteps::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.cachedConstructor = it }
            // The mask and a null marker are passed as the last two arguments. Because bit 0 is
            // still set, the constructor uses step's default instead of the null held in step.
            return localConstructor.newInstance(
                step,
                data ?: throw Util.missingProperty("data_", "data", reader),
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OnBoardingSteps?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("step")
        nullableIntAdapter.toJson(writer, value_.step)
        writer.name("data")
        nullableListOfFormStepDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "OnBoardingSteps" + ')'
}
