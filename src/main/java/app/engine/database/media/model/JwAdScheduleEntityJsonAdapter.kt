/*
 * Converts JwAdScheduleEntity to and from JSON using only the "ad_config" key, and hands the list
 * itself to the List<AdConfigEntity> adapter that Moshi supplies. fromJson skips unknown keys and
 * records in a bitmask whether "ad_config" appeared. That mask picks either the plain constructor
 * or a default-argument constructor found by reflection, which is looked up once and cached in
 * constructorRef. toJson always writes the key, even when the list is null.
 */
package app.engine.database.media.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JwAdScheduleEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JwAdScheduleEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ad_config")

    private val nullableListOfNullableAdConfigEntityAdapter:
            JsonAdapter<List<AdConfigEntity?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            AdConfigEntity::class.java),
            emptySet(), "adConfig")

    override fun fromJson(reader: JsonReader): JwAdScheduleEntity {
        var adConfig: List<AdConfigEntity?>? = null
        // Every bit starts set, and reading ad_config clears bit 0: -1 and 1.inv() gives -2. So -2
        // means the key was present, even when its value was JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adConfig = nullableListOfNullableAdConfigEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000001.inv()
                }
                else -> continue
            }
        }

        reader.endObject()
       if (mask0 == -2) {
            return JwAdScheduleEntity(adConfig)
        } else {
            // When the key is absent, bit 0 is still set in the mask, which tells the synthetic
            // constructor to apply the declared default for adConfig.
            val constructor = this.constructorRef ?: JwAdScheduleEntity::class.java
                .getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return constructor.newInstance(
                adConfig,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: JwAdScheduleEntity?) {
        // A null value is rejected here; callers wrap the adapter in nullSafe() to accept it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_config")
        nullableListOfNullableAdConfigEntityAdapter.toJson(writer, value.adConfig)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("JwAdScheduleEntity").append(')')
        }
    }

    @Volatile
    private var constructorRef: Constructor<JwAdScheduleEntity>? = null
}
