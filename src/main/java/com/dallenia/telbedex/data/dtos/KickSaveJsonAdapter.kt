/*
 * Converts a KickSave to and from a JSON object with the keys "sessionInfo" and "sessionDetails".
 * It hands each nested object to the adapter Moshi supplies for DailyWidget or CountedKicks. Both
 * properties accept JSON null. fromJson records in a bit mask which keys appeared. When a key is
 * missing, it builds KickSave through the reflected defaults constructor, so the missing part
 * takes its declared default from KickSave rather than null.
 */
package com.dallenia.telbedex.data.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class KickSaveJsonAdapter(moshi: Moshi) : JsonAdapter<KickSave>() {
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("KickSave").append(')')
    }
    private val options: JsonReader.Options =
    JsonReader.Options.of("sessionInfo", "sessionDetails")
    /**
     * Nullable adapters, so an explicit JSON null is read as null instead of throwing.
     */
    private val dailyWidgetAdapter: JsonAdapter<KickSave.DailyWidget?> =
        moshi.adapter<KickSave.DailyWidget?>(KickSave.DailyWidget::class.java, emptySet(), "dailyWidget")
    private val sessionDetailsAdapter: JsonAdapter<KickSave.CountedKicks?> =
        moshi.adapter<KickSave.CountedKicks?>(KickSave.CountedKicks::class.java,
        emptySet(), "sessionDetails")

    public override fun toJson(writer: JsonWriter, `value`: KickSave?) {
        if (`value` == null) {
            // Null is refused; callers needing it must wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionInfo")
        dailyWidgetAdapter.toJson(writer, `value`.dailyWidget)

        writer.name("sessionDetails")
        sessionDetailsAdapter.toJson(writer, `value`.sessionDetails)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): KickSave {
        var dailyWidget: KickSave.DailyWidget? = null
        var sessionDetails: KickSave.CountedKicks? = null
        // Bit 0 is dailyWidget and bit 1 is sessionDetails; both start set, meaning absent.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dailyWidget = dailyWidgetAdapter.fromJson(reader)
                    // The bit is cleared even when the value was null, so {"sessionInfo": null}
                    // yields a null dailyWidget, not the default.
                    _mask0 = _mask0 and 1.inv()
                }
                1 -> {
                    sessionDetails = sessionDetailsAdapter.fromJson(reader)
                    _mask0 = _mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties were present, so no defaults are needed.
        return if (_mask0 == -4) {
            KickSave(
                dailyWidget = dailyWidget,
                sessionDetails = sessionDetails
            )
        } else {
            // Example: {"sessionInfo": null} leaves the mask at -1 and not 1 = -2 with bit 1 still
            // set, so dailyWidget is null and sessionDetails gets its default CountedKicks(""); an
            // empty object keeps -1 and both parts get their defaults.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<KickSave> =
                this.constructorRef ?:
                KickSave::class.java.getDeclaredConstructor(KickSave.DailyWidget::class.java, KickSave.CountedKicks::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                it }
            localConstructor.newInstance(
                dailyWidget,
                sessionDetails,
                _mask0,
                null
            )
        }
    }
    /**
     * Volatile cache of the defaults constructor; concurrent first calls only repeat the
     * reflection.
     */
    @Volatile
    private var constructorRef: Constructor<KickSave>? = null
}
