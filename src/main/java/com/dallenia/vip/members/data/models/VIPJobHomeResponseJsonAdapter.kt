/*
 * Converts VIPJobHomeResponse to and from a JSON object with the keys data, creditsData,
 * vip_banners and vip_landing_details, delegating each value to its own Moshi adapter. fromJson
 * reads keys in any order and records in a bit mask which of the three optional keys appeared. It
 * then builds the object through the plain constructor or through the defaults constructor, which
 * is cached in constructorRef. vip_landing_details is required, and a missing or null value
 * throws. toJson writes all four keys in a fixed order.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class VIPJobHomeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VIPJobHomeResponse>() {
    /**
     * The position of each name is the index that selectName returns in fromJson. Note that
     * creditsData feeds the creditBannerData property.
     */
    val options: JsonReader.Options = JsonReader.Options.of("data", "creditsData",
            "vip_banners", "vip_landing_details")

    val dataAdapter: JsonAdapter<List<VIPJobHome>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VIPJobHome::class.java), emptySet(),
            "data")

    val creditBannerDataAdapter: JsonAdapter<CreditBannerData?> =
            moshi.adapter(CreditBannerData::class.java, emptySet(), "creditBannerData")

    val vipBannersDataAdapter: JsonAdapter<List<VIPBannerNetworkDataModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    VIPBannerNetworkDataModel::class.java), emptySet(), "vipBannersData")

    /**
     * The declared type is non-null, but fromJson can still yield null here, so the reader checks
     * the value itself.
     */
    val vipLandingDetailsAdapter: JsonAdapter<VIPLandingDetails> =
            moshi.adapter(VIPLandingDetails::class.java, emptySet(), "vipLandingDetails")

    /**
     * Holds the defaults constructor after its first reflective lookup, so later reads skip
     * getDeclaredConstructor.
     */
    @Volatile
    var constructorRef: Constructor<VIPJobHomeResponse>? = null

    @Suppress("NullableProblems")
    override fun fromJson(reader: JsonReader): VIPJobHomeResponse {
        var data: List<VIPJobHome>? = null
        var creditBannerData: CreditBannerData? = null
        var vipBannersData: List<VIPBannerNetworkDataModel>? = null
        var vipLandingDetails: VIPLandingDetails? = null
        // All bits start set. Each optional key that is read clears its bit, and a set bit tells
        // the defaults constructor to use that parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = dataAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so the property gets null rather
                    // than its default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    creditBannerData = creditBannerDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    vipBannersData = vipBannersDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    vipLandingDetails = vipLandingDetailsAdapter.fromJson(reader)
                    // A present but null vip_landing_details fails here, with a different error
                    // than an absent key.
                    if (vipLandingDetails == null) {
                        throw Util.unexpectedNull("vipLandingDetails", "vip_landing_details", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: the name and then its value must be consumed to keep
                    // the reader aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when bits 0 to 2 are all cleared. For example, if only data and
        // vip_landing_details were read, mask0 is 0x1.inv(), and the else branch defaults
        // creditBannerData and vipBannersData.
        if (mask0 == 0x7.inv()) {
            if (vipLandingDetails == null) {
                throw Util.missingProperty("vipLandingDetails", "vip_landing_details", reader)
            }
            return VIPJobHomeResponse(data,
                    creditBannerData,
                    vipBannersData,
                    vipLandingDetails!!)
        } else {
            // The parameter list matches the Kotlin defaults constructor: the four properties, an
            // Int mask and a marker, passed as null below.
            val localConstructor: Constructor<VIPJobHomeResponse> = this.constructorRef ?:
            VIPJobHomeResponse::class.java.getDeclaredConstructor(List::class.java,
                CreditBannerData::class.java, List::class.java, VIPLandingDetails::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            if (vipLandingDetails == null) {
                throw Util.missingProperty("vipLandingDetails", "vip_landing_details", reader)
            }
            return localConstructor.newInstance(data, creditBannerData, vipBannersData,
                    vipLandingDetails, mask0, null)
        }
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, value_: VIPJobHomeResponse?) {
        // Nulls are rejected rather than written, so callers must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)

        writer.name("creditsData")
        creditBannerDataAdapter.toJson(writer, value_.creditBannerData)

        writer.name("vip_banners")
        vipBannersDataAdapter.toJson(writer, value_.vipBannersData)

        writer.name("vip_landing_details")
        vipLandingDetailsAdapter.toJson(writer, value_.vipLandingDetails)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("VIPJobHomeResponse").append(')')
        }
    }
}
