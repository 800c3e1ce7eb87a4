/*
 * Reads and writes VIPStatusCheck JSON through Moshi, resolving one sub-adapter per property type
 * once and reusing it in fromJson and toJson. fromJson records in a bit mask which of the six keys
 * appeared, then calls the primary constructor when all did, or else the Kotlin defaults
 * constructor found by reflection and cached.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [VIPStatusCheck].
 */

class VIPStatusCheckJsonAdapter(moshi: Moshi) : JsonAdapter<VIPStatusCheck>() {
    /**
     * Key order here fixes the indexes selectName returns, which the when branches in fromJson and
     * the mask bits rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "is_approved_first_visit", "label", "social_accounts", "web_view_urls", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "is_approved_first_visit")

    private val listOfSocialAccountsAdapter: JsonAdapter<List<SocialAccounts>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                SocialAccounts::class.java),
            emptySet(), "social_accounts")

    private val webViewUrlsAdapter: JsonAdapter<WebViewUrl> =
        moshi.adapter(WebViewUrl::class.java, emptySet(), "web_view_urls")

    private val onBoardingSocialResponseDataAdapter: JsonAdapter<OnBoardingSocialResponse.OnBoardingSocialResponseData> =
        moshi.adapter(OnBoardingSocialResponse.OnBoardingSocialResponseData::class.java, emptySet(), "data")

    /**
     * Caches the defaults constructor after its first reflective lookup; concurrent first calls
     * may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VIPStatusCheck>? = null
    override fun fromJson(reader: JsonReader): VIPStatusCheck {
        var status: String? = null
        var isApproved: Boolean = false
        var label: String? = null
        var socialAccounts: List<SocialAccounts>? = null
        var webViewUrls: WebViewUrl? = null
        var data: OnBoardingSocialResponse.OnBoardingSocialResponseData? = null
        // Starts with all bits set; each key read clears one bit (bit 0 status through bit 5
        // data), so a bit still set later means that property takes its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, whose name
            // and value are then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for status, is_approved_first_visit, label or
                    // social_accounts throws instead of falling back to the default.
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    isApproved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "is_approved_first_visit", "is_approved_first_visit", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "label", "label", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    socialAccounts = listOfSocialAccountsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "social_accounts", "social_accounts", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // Unlike the earlier keys, a JSON null here is accepted and passed on as null.
                    webViewUrls = webViewUrlsAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    data = onBoardingSocialResponseDataAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Equal to 0xFFFFFFC0 only when the low six bits are all cleared, meaning every key
        // appeared.
        if (mask == 0xffffffC0.toInt()) {
            return VIPStatusCheck(status as String,
                isApproved,
                label as String,
                socialAccounts as List<SocialAccounts>,
                webViewUrls,
                data)
        } else {
            // Otherwise the mask goes to the synthetic constructor, which substitutes defaults for
            // set bits: with only status and label present, mask is -1 & ~1 & ~4 = 0xFFFFFFFA, so
            // is_approved_first_visit, social_accounts, web_view_urls and data get false, an empty
            // list, null and null.
            val localConstructor: Constructor<VIPStatusCheck> =
                this.constructorRef ?: VIPStatusCheck::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    List::class.java,
                    WebViewUrl::class.java,
                    OnBoardingSocialResponse.OnBoardingSocialResponseData::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(status, isApproved, label, socialAccounts, webViewUrls, data, mask, null)
        }
    }

    /**
     * Writes all six names in a fixed order on every call, including web_view_urls and data
     * whatever their values; a null VIPStatusCheck is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: VIPStatusCheck?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("is_approved_first_visit")
        booleanAdapter.toJson(writer, value_.is_approved_first_visit)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("social_accounts")
        listOfSocialAccountsAdapter.toJson(writer, value_.social_accounts)
        writer.name("web_view_urls")
        webViewUrlsAdapter.toJson(writer, value_.web_view_urls)
        writer.name("data")
        onBoardingSocialResponseDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("VIPStatusCheck")
            .append(')').toString()
    }
}
