/*
 * Reads and writes VIPStatusCheckV2 as JSON for Moshi. fromJson matches each key by its index in
 * options and passes the value to an adapter for that type. It records every property it saw as a
 * cleared bit in a mask. If all five keys appeared, it calls the constructor directly; otherwise
 * it calls Kotlin's synthetic default-argument constructor, found by reflection once and cached in
 * constructorRef. toJson always writes all five keys in a fixed order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class VIPStatusCheckV2JsonAdapter(moshi: Moshi) : JsonAdapter<VIPStatusCheckV2>() {
    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * rely on those positions, so adding or moving a key means changing both.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("status", "web_view_urls", "label", "user_type", "form_urls")

    /**
     * One String adapter serves status, label and user_type.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    @JvmField
    val nullableWebViewUrlAdapter: JsonAdapter<WebViewUrl?> = moshi.adapter(WebViewUrl::class.java, emptySet(), "web_view_urls")

    @JvmField
    val nullableFormUrlsAdapter: JsonAdapter<FormUrls?> = moshi.adapter(FormUrls::class.java, emptySet(), "form_urls")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"VIPStatusCheckV2"})"
    }

    @Volatile
    @JvmField
    var constructorRef: Constructor<VIPStatusCheckV2>? = null

    @Suppress("HasPlatformType")
    override fun fromJson(reader: JsonReader): VIPStatusCheckV2 {
        reader.beginObject()

        var status: String? = null
        var web_view_urls: WebViewUrl? = null
        var label: String? = null
        var userType: String? = null
        var form_urls: FormUrls? = null


        // Every bit starts set; each key found clears its bit (status 0x1, web_view_urls 0x2,
        // label 0x4, user_type 0x8, form_urls 0x10). A bit still set tells the synthetic
        // constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for a non-null String throws here and does not fall back to the
                    // default; only a missing key gets the default.
                    status = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // An explicit JSON null is accepted and still clears the bit, which gives the
                    // same result as the default null.
                    web_view_urls = this.nullableWebViewUrlAdapter.fromJson(reader)
                    mask0 = mask0  and 0x2.inv()
                }
                2 -> {
                    label = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("label", "label", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    userType = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userType", "user_type", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    form_urls = this.nullableFormUrlsAdapter.fromJson(reader)
                    mask0 = mask0  and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -32 is -1 with the low five bits cleared, so every key was present. Example: with only
        // status and label present, mask0 is -1 & ~1 & ~4 = -6, and the else branch runs.
        return if (mask0 == -32) {
            VIPStatusCheckV2(
                status = status as String,
                web_view_urls = web_view_urls,
                label = label as String,
                userType = userType as String,
                form_urls = form_urls
            )
        } else {
            // The signature is the five property types, then the int mask, then the
            // DefaultConstructorMarker that Kotlin adds to its default-argument constructor.
            val constructorRef = this.constructorRef ?: VIPStatusCheckV2::class.java
                .getDeclaredConstructor(String::class.java, WebViewUrl::class.java, String::class.java, String::class.java, FormUrls::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Properties still null here have their mask bit set, so the constructor replaces them
            // with their Kotlin defaults.
            constructorRef.newInstance(status, web_view_urls, label, userType, form_urls, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VIPStatusCheckV2?) {
        // Nullable values have to go through a nullSafe() wrapper, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)

        writer.name("web_view_urls")
        this.nullableWebViewUrlAdapter.toJson(writer, value.web_view_urls)

        writer.name("label")
        this.stringAdapter.toJson(writer, value.label)

        writer.name("user_type")
        this.stringAdapter.toJson(writer, value.userType)

        writer.name("form_urls")
        this.nullableFormUrlsAdapter.toJson(writer, value.form_urls)

        writer.endObject()
    }
}
