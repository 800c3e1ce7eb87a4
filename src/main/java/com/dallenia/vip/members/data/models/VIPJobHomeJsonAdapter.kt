/*
 * Converts between JSON objects and VIPJobHome values for Moshi, mapping 19 JSON keys to the
 * model's properties. fromJson matches each key by its position in a single options table and
 * reads it with a delegate adapter for its type. It also records in a bit mask which properties
 * with defaults appeared. When every such property was present it calls the constructor directly;
 * otherwise it calls the Kotlin default-argument constructor by reflection, passing the mask so
 * the absent properties take their defaults. toJson writes the keys back in the same order through
 * the same delegates.
 */
package com.dallenia.vip.members.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Besides the cached constructor it keeps no state per call, so one instance serves many reads and
 * writes; the Moshi instance is used only in the initializers to look up delegate adapters.
 */
class VIPJobHomeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VIPJobHome>() {
    /**
     * selectName returns a key's position in this list, and fromJson's branch numbers and mask
     * bits follow the same positions, so inserting or reordering a key means renumbering both;
     * keys not listed are skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "title",
        "webview_url",
        "subTitle",
        "desc",
        "image",
        "isCCMainFlowActive",
        "status_info",
        "btn_info",
        "grid_info",
        "link",
        "show_detail",
        "detail_image",
        "avg_time",
        "avg_earning",
        "requirement",
        "total_jobs",
        "new_jobs",
        "show_info_icon"
    )
    /**
     * Shared by every required string field; when it yields null, fromJson throws unexpectedNull
     * naming both the Kotlin property and the JSON key, e.g. ("webUrl", "webview_url").
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )
    /**
     * Used for the optional strings image, detail_image, avg_time, avg_earning and requirement,
     * whose null is stored as read rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageUrl"
    )
    /**
     * Reads and writes the two int properties, isCCNewFlowActive and totalJobs; booleanAdapter
     * below does the same for the two boolean properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "isCCNewFlowActive"
    )
    /**
     * One delegate serves both status_info and btn_info, since both hold JobStatusInfo, and a null
     * from it is stored without complaint.
     */
    private val statusInfoAdapter: JsonAdapter<JobStatusInfo?> = moshi.adapter(
        JobStatusInfo::class.java,
        emptySet(),
        "statusInfo"
    )
    private val gridInfoAdapter: JsonAdapter<JobGridInfo?> = moshi.adapter(
        JobGridInfo::class.java,
        emptySet(),
        "gridInfo"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isShowDetails"
    )

    @Volatile
    private var cachedConstructor: Constructor<VIPJobHome>? = null

    /**
     * Reads one JSON object into a VIPJobHome, throwing when a required key holds null or when
     * grid_info or show_info_icon is absent; unknown keys are ignored and a repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): VIPJobHome {
        var type: String? = null
        var title: String? = null
        var webUrl: String? = null
        var subTitle: String? = null
        var description: String? = null
        var imageUrl: String? = null
        // Locals of primitive type start non-null because the reflective path passes them to int
        // and boolean parameters, which cannot take null; when the key is absent the constructor
        // ignores this value and uses the default.
        var isCCNewFlowActive: Int? = 0
        var statusInfo: JobStatusInfo? = null
        var btnInfo: JobStatusInfo? = null
        var gridInfo: JobGridInfo? = null
        var link: String? = null
        var isShowDetails: Boolean? = false
        var detailImageUrl: String? = null
        var avgTime: String? = null
        var avgEarning: String? = null
        var requirement: String? = null
        var totalJobs: Int? = 0
        var newJobs: String? = null
        // Starts null rather than false so that an absent show_info_icon can be detected and
        // reported as missing.
        var isShowInfoIcon: Boolean? = null
        // Bit i stands for the key at options index i; mask starts all ones and a bit is cleared
        // when its key is read, so reading only type, title and link clears bits 0, 1 and 10,
        // leaving 0xFFFF_FBFC.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Index -1 means the key is not in options; both its name and value are
                    // skipped so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Required string: an explicit null fails here instead of falling back to a
                    // default, while an absent key leaves its bit set so the default applies.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    // Clears bit 0; every other branch except 9 and 18 clears the bit equal to its
                    // own index.
                    mask = mask and 0xFFFF_FFFE.toInt()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                    mask = mask and 0xFFFF_FFFD.toInt()
                }

                2 -> {
                    webUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "webUrl",
                        "webview_url",
                        reader
                    )
                    mask = mask and 0xFFFF_FFFB.toInt()
                }

                3 -> {
                    subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subTitle",
                        "subTitle",
                        reader
                    )
                    mask = mask and 0xFFFF_FFF7.toInt()
                }

                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "desc",
                        reader
                    )
                    mask = mask and 0xFFFF_FFEF.toInt()
                }

                5 -> {
                    // Optional string: an explicit null still clears bit 5, so {"image": null}
                    // yields a null imageUrl rather than the property's default.
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFF_FFDF.toInt()
                }

                6 -> {
                    isCCNewFlowActive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isCCNewFlowActive",
                        "isCCMainFlowActive",
                        reader
                    )
                    mask = mask and 0xFFFF_FFBF.toInt()
                }

                7 -> {
                    statusInfo = statusInfoAdapter.fromJson(reader)
                    mask = mask and 0xFFFF_FF7F.toInt()
                }

                8 -> {
                    btnInfo = statusInfoAdapter.fromJson(reader)
                    mask = mask and 0xFFFF_FEFF.toInt()
                }

                9 -> {
                    // grid_info clears no mask bit: the adapter treats it as required, so if it is
                    // absent, missingProperty reports it after the loop instead of a default
                    // filling it in.
                    gridInfo = gridInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gridInfo",
                        "grid_info",
                        reader
                    )
                }

                10 -> {
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "link",
                        "link",
                        reader
                    )
                    mask = mask and 0xFFFF_FBFF.toInt()
                }

                11 -> {
                    isShowDetails = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isShowDetails",
                        "show_detail",
                        reader
                    )
                    mask = mask and 0xFFFF_F7FF.toInt()
                }

                12 -> {
                    detailImageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFF_EFFF.toInt()
                }

                13 -> {
                    avgTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFF_DFFF.toInt()
                }

                14 -> {
                    avgEarning = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFF_BFFF.toInt()
                }

                15 -> {
                    requirement = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFF_7FFF.toInt()
                }

                16 -> {
                    totalJobs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalJobs",
                        "total_jobs",
                        reader
                    )
                    // Index 16 clears bit 16 (0x0001_0000), the first bit above the low 16.
                    mask = mask and 0xFFFE_FFFF.toInt()
                }

                17 -> {
                    newJobs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "newJobs",
                        "new_jobs",
                        reader
                    )
                    mask = mask and 0xFFFD_FFFF.toInt()
                }

                18 -> {
                    // Like grid_info, this clears no bit; a missing show_info_icon leaves the
                    // local null and fails when the object is built.
                    isShowInfoIcon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isShowInfoIcon",
                        "show_info_icon",
                        reader
                    )
                }
            }
        }
        // Consumes the closing brace before building, so a missing-property error comes only after
        // the whole object has been read.
        reader.endObject()
        // Every property with a default value was present in the JSON
        if (mask == 0xFFFC_0200.toInt()) {
            // Each cast and !! holds here because a cleared bit means its branch assigned a
            // non-null value.
            return VIPJobHome(
                type = type as String,
                title = title as String,
                webUrl = webUrl as String,
                subTitle = subTitle as String,
                description = description as String,
                imageUrl = imageUrl,
                isCCNewFlowActive = isCCNewFlowActive!!,
                statusInfo = statusInfo,
                btnInfo = btnInfo,
                gridInfo = gridInfo ?: throw Util.missingProperty(
                    "gridInfo",
                    "grid_info",
                    reader
                ),
                link = link as String,
                isShowDetails = isShowDetails!!,
                detailImageUrl = detailImageUrl,
                avgTime = avgTime,
                avgEarning = avgEarning,
                requirement = requirement,
                totalJobs = totalJobs!!,
                newJobs = newJobs as String,
                isShowInfoIcon = isShowInfoIcon ?: throw Util.missingProperty(
                    "isShowInfoIcon",
                    "show_info_icon",
                    reader
                )
            )
        } else {
            // The default-argument constructor takes the 19 property types in declaration order,
            // then an int mask and the marker type; any change to VIPJobHome's parameters must be
            // mirrored here or getDeclaredConstructor throws.
            val localConstructor: Constructor<VIPJobHome> = this.cachedConstructor ?: VIPJobHome::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JobStatusInfo::class.java,
                JobStatusInfo::class.java,
                JobGridInfo::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
            // Passing mask lets each still-set bit tell the constructor to use that parameter's
            // default and ignore the placeholder given; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                type,
                title,
                webUrl,
                subTitle,
                description,
                imageUrl,
                isCCNewFlowActive,
                statusInfo,
                btnInfo,
                gridInfo ?: throw Util.missingProperty("gridInfo", "grid_info", reader),
                link,
                isShowDetails,
                detailImageUrl,
                avgTime,
                avgEarning,
                requirement,
                totalJobs,
                newJobs,
                isShowInfoIcon ?: throw Util.missingProperty(
                    "isShowInfoIcon",
                    "show_info_icon",
                    reader
                ),
                mask,
                null
            )
        }
    }

    /**
     * Emits the keys in the same order as options, each through the delegate that reads it; a null
     * VIPJobHome throws, so callers needing JSON null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: VIPJobHome?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("webview_url")
        stringAdapter.toJson(writer, value.webUrl)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("desc")
        stringAdapter.toJson(writer, value.description)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("isCCMainFlowActive")
        intAdapter.toJson(writer, value.isCCNewFlowActive)
        writer.name("status_info")
        statusInfoAdapter.toJson(writer, value.statusInfo)
        writer.name("btn_info")
        statusInfoAdapter.toJson(writer, value.btnInfo)
        writer.name("grid_info")
        gridInfoAdapter.toJson(writer, value.gridInfo)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("show_detail")
        booleanAdapter.toJson(writer, value.isShowDetails)
        writer.name("detail_image")
        nullableStringAdapter.toJson(writer, value.detailImageUrl)
        writer.name("avg_time")
        nullableStringAdapter.toJson(writer, value.avgTime)
        writer.name("avg_earning")
        nullableStringAdapter.toJson(writer, value.avgEarning)
        writer.name("requirement")
        nullableStringAdapter.toJson(writer, value.requirement)
        writer.name("total_jobs")
        intAdapter.toJson(writer, value.totalJobs)
        writer.name("new_jobs")
        stringAdapter.toJson(writer, value.newJobs)
        writer.name("show_info_icon")
        booleanAdapter.toJson(writer, value.isShowInfoIcon)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type when it is printed.
     */
    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("VIPJobHome").append(')')
        }
}
