/*
 * Converts FormFields.SocialType to and from a JSON object whose nine keys mix snake_case and
 * camelCase names; toJson writes the same names that fromJson reads. Every key is optional on
 * input. fromJson clears one bit of mask per key it sees. If any bit is left set, it builds the
 * object through a reflective defaults constructor, so Kotlin applies the declared defaults for
 * those parameters. That constructor is looked up on the first incomplete object and cached in
 * constructorRef, and unknown keys are skipped.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FormFields_SocialTypeJsonAdapter(moshi: Moshi) : JsonAdapter<FormFields.SocialType>() {
    /**
     * Null until a fromJson call meets a missing key; the lookup is stored here so later
     * incomplete objects skip reflection.
     */
    @Volatile
    @JvmField
    var constructorRef: Constructor<FormFields.SocialType>? = null
    /**
     * Indices 0 to 8 here line up with the when branches and with bits 0x1 to 0x100 of mask.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("sdk_icon", "sdk_name", "socialName", "profileImage", "info", "type", "followerCount", "influencerId", "isConnected")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sdkIcon")
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "followerCount")
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "isConnected")

    override fun fromJson(reader: JsonReader): FormFields.SocialType {
        var sdkIcon: String? = null
        var sdkName: String? = null
        var socialName: String? = null
        var profileImage: String? = null
        var info: String? = null
        var type: String? = null
        // followerCount and isConnected start at 0 and false only as fillers; when they are
        // absent, their set bits make the defaults constructor use the declared defaults instead.
        var followerCount: Int = 0
        var influencerId: String? = null
        var isConnected: Boolean = false
        // One bit per property; a cleared bit means the property was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sdkIcon = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    sdkName = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    socialName = stringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    profileImage = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    info = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // Primitive properties turn a JSON null into a Moshi error rather than falling
                    // back to a default.
                    followerCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followerCount",
                            "followerCount", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    influencerId = stringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    isConnected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isConnected",
                            "isConnected", reader)
                    // The ninth bit, 0x100, is the highest one used, which is why the all-present
                    // value below is -512 rather than -256.
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 8 cleared is -512. Example: an object holding only sdk_name and
        // isConnected clears 0x2 and 0x100, leaving -259, so the reflective path runs and the
        // other seven properties take their defaults.
        if (mask == -512) {
            return FormFields.SocialType(
                sdkIcon,
                sdkName,
                socialName,
                profileImage,
                info,
                type,
                followerCount,
                influencerId,
                isConnected
            )
        }
        // Some properties were absent: the synthetic defaults constructor fills them in.
        val localConstructor: Constructor<FormFields.SocialType> = this.constructorRef
                ?: FormFields.SocialType::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Argument order must match the parameter types listed in getDeclaredConstructor: the nine
        // values, the Int mask, then null for the marker.
        return localConstructor.newInstance(
            sdkIcon,
            sdkName,
            socialName,
            profileImage,
            info,
            type,
            followerCount,
            influencerId,
            isConnected,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FormFields.SocialType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in options order, and how a null string appears is left to
        // stringAdapter and the writer.
        writer.beginObject()
        writer.name("sdk_icon")
        stringAdapter.toJson(writer, value_.sdkIcon)
        writer.name("sdk_name")
        stringAdapter.toJson(writer, value_.sdkName)
        writer.name("socialName")
        stringAdapter.toJson(writer, value_.socialName)
        writer.name("profileImage")
        stringAdapter.toJson(writer, value_.profileImage)
        writer.name("info")
        stringAdapter.toJson(writer, value_.info)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("followerCount")
        intAdapter.toJson(writer, value_.followerCount)
        writer.name("influencerId")
        stringAdapter.toJson(writer, value_.influencerId)
        writer.name("isConnected")
        booleanAdapter.toJson(writer, value_.isConnected)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("FormFields.SocialType")
        append(')')
    }
}
