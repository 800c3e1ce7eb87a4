/*
 * Converts TikTokUser objects to and from JSON objects with Moshi. fromJson walks the object's
 * keys and matches each against a fixed table of 21 names. It reads each value with one of three
 * shared child adapters and records in a bitmask which properties were present. When every
 * property was present it calls the plain constructor; otherwise it uses a default-argument
 * constructor found by reflection and cached across calls. toJson writes all 21 properties back in
 * the same order under the same names.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TikTokUserJsonAdapter(moshi: Moshi) : JsonAdapter<TikTokUser>() {
    /**
     * The index of each name here is what selectName returns, so the when-branches in fromJson and
     * the mask bit positions both depend on this order; inserting or reordering a name means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "shortId", "uniqueId",
            "nickname", "avatarLarger", "avatarMedium", "avatarThumb", "signature", "createTime",
            "verified", "secUid", "ftc", "relation", "openFavorite", "commentSetting",
            "duetSetting", "stitchSetting", "privateAccount", "secret", "isADVirtual", "roomId")

    /**
     * Serves all ten String properties; "id" is only the name passed to Moshi's lookup, and the
     * same adapter also reads shortId, secUid, roomId and the rest.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Serves the five Int properties, and booleanAdapter below serves the six Boolean ones; a JSON
     * null read through either comes back as null, which fromJson turns into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "createTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "verified")

    /**
     * Filled on the first call that needs default values; volatile so a constructor stored by one
     * thread is visible to others without locking.
     */
    @Volatile
    private var cachedConstructor: Constructor<TikTokUser>? = null

    /**
     * Keys may arrive in any order, and a repeated key keeps its last value. The 0 and false
     * starting values only reach the object when the key's bit shows it was read; otherwise the
     * declared default is used.
     */
    override fun fromJson(reader: JsonReader): TikTokUser {
        reader.beginObject()
        // Each property read from the JSON clears its bit; a set bit means "use the default value".
        var mask0 = -1
        var id: String? = null
        var shortId: String? = null
        var uniqueId: String? = null
        var nickname: String? = null
        var avatarLarger: String? = null
        var avatarMedium: String? = null
        var avatarThumb: String? = null
        var signature: String? = null
        var createTime: Int = 0
        var verified: Boolean = false
        var secUid: String? = null
        var ftc: Boolean = false
        var relation: Int = 0
        var openFavorite: Boolean = false
        var commentSetting: Int = 0
        var duetSetting: Int = 0
        var stitchSetting: Int = 0
        var privateAccount: Boolean = false
        var secret: Boolean = false
        var isADVirtual: Boolean = false
        var roomId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->  {
					// A JSON null is accepted for String properties and still clears the bit, so
					// an explicit null overrides any default.
					id = this.stringAdapter.fromJson(reader)
					// 4294967294 is 2^32 - 2, which toInt wraps to -2: every bit set except bit 0,
					// so this AND clears the bit for "id". Every later branch follows the same
					// pattern at its own index; for example, createTime at index 8 uses 2^32 - 257
					// to clear bit 8.
					mask0 = mask0 and 4294967294.toInt()
				}
                1 ->  {
					shortId = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 4294967293.toInt()
				}
                2 ->  {
					uniqueId = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 4294967291.toInt()
				}
                3 ->  {
					nickname = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 4294967287.toInt()
				}
                4 ->  {
					avatarLarger = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 4294967279.toInt()
				}
                5 ->  {
					avatarMedium = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 4294967263.toInt()
				}
                6 ->  {
					avatarThumb = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 4294967231.toInt()
				}
                7 ->  {
					signature = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 4294967167.toInt()
				}
                8 ->  {
					// A JSON null for a primitive property throws a JsonDataException that names
					// the property and the reader path, instead of becoming 0.
					createTime = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                    mask0 = mask0 and 4294967039.toInt()
				}
                9 ->  {
					verified = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verified", "verified", reader)
                    mask0 = mask0 and 4294966783.toInt()
				}
                10 ->  {
					secUid = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 4294966271.toInt()
				}
                11 ->  {
					ftc = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ftc", "ftc", reader)
                    mask0 = mask0 and 4294965247.toInt()
				}
                12 ->  {
					relation = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relation", "relation", reader)
                    mask0 = mask0 and 4294963199.toInt()
				}
                13 ->  {
					openFavorite = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openFavorite", "openFavorite", reader)
                    mask0 = mask0 and 4294959103.toInt()
				}
                14 ->  {
					commentSetting = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentSetting", "commentSetting", reader)
                    mask0 = mask0 and 4294950911.toInt()
				}
                15 ->  {
					duetSetting = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duetSetting", "duetSetting", reader)
                    mask0 = mask0 and 4294934527.toInt()
				}
                16 ->  {
					stitchSetting = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stitchSetting", "stitchSetting", reader)
                    mask0 = mask0 and 4294901759.toInt()
				}
                17 ->  {
					privateAccount = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateAccount", "privateAccount", reader)
                    mask0 = mask0 and 4294836223.toInt()
				}
                18 ->  {
					secret = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret", "secret", reader)
                    mask0 = mask0 and 4294705151.toInt()
				}
                19 ->  {
					isADVirtual = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isADVirtual", "isADVirtual", reader)
                    mask0 = mask0 and 4294443007.toInt()
				}
                20 ->  {
					roomId = this.stringAdapter.fromJson(reader)
					mask0 = mask0 and 4293918719.toInt()
				}
                -1 -> {
                    // An unknown name is consumed together with its whole value, nested objects
                    // and arrays included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 4292870144 is 2^32 - 2^21: bits 0 to 20 cleared and bits 21 to 31 still set. It matches
        // only when all 21 keys were read. For example, an object missing only "roomId" leaves bit
        // 20 set and takes the else branch.
        return if (mask0 == 4292870144.toInt()) {
            TikTokUser(id, shortId, uniqueId, nickname, avatarLarger, avatarMedium, avatarThumb,
                    signature, createTime, verified, secUid, ftc, relation, openFavorite,
                    commentSetting, duetSetting, stitchSetting, privateAccount, secret, isADVirtual,
                    roomId)
        } else {
            // Reading the volatile field into a local means it is read only once. If two threads
            // race here, both look up the same constructor and store it.
            var localConstructor: Constructor<TikTokUser>? = this.cachedConstructor
            if (localConstructor == null) {
                // The lookup asks for the 21 property types followed by an Int mask and the marker
                // type, matching the constructor Kotlin provides for default arguments. Any
                // mismatch with TikTokUser's parameters makes getDeclaredConstructor throw
                // NoSuchMethodException.
                localConstructor = TikTokUser::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, kotlin.Int::class.javaPrimitiveType,
                        kotlin.Boolean::class.javaPrimitiveType, String::class.java,
                        kotlin.Boolean::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
                        kotlin.Boolean::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
                        kotlin.Int::class.javaPrimitiveType, kotlin.Int::class.javaPrimitiveType,
                        kotlin.Boolean::class.javaPrimitiveType, kotlin.Boolean::class.javaPrimitiveType,
                        kotlin.Boolean::class.javaPrimitiveType, String::class.java,
                        kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.cachedConstructor = localConstructor
            }
            // Set bits in mask0 make the constructor use the declared default for that parameter,
            // and cleared bits take the passed argument; null fills the marker slot. For an empty
            // JSON object mask0 stays -1, so every property takes its default.
            localConstructor.newInstance(id, shortId, uniqueId, nickname, avatarLarger, avatarMedium, avatarThumb,
                signature, createTime, verified, secUid, ftc, relation, openFavorite, commentSetting,
                duetSetting, stitchSetting, privateAccount, secret, isADVirtual, roomId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TikTokUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, in the same order as the options table, including properties
        // whose value is null.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("shortId")
        this.stringAdapter.toJson(writer, value_.shortId)
        writer.name("uniqueId")
        this.stringAdapter.toJson(writer, value_.uniqueId)
        writer.name("nickname")
        this.stringAdapter.toJson(writer, value_.nickname)
        writer.name("avatarLarger")
        this.stringAdapter.toJson(writer, value_.avatarLarger)
        writer.name("avatarMedium")
        this.stringAdapter.toJson(writer, value_.avatarMedium)
        writer.name("avatarThumb")
        this.stringAdapter.toJson(writer, value_.avatarThumb)
        writer.name("signature")
        this.stringAdapter.toJson(writer, value_.signature)
        writer.name("createTime")
        this.intAdapter.toJson(writer, value_.createTime)
        writer.name("verified")
        this.booleanAdapter.toJson(writer, value_.verified)
        writer.name("secUid")
        this.stringAdapter.toJson(writer, value_.secUid)
        writer.name("ftc")
        this.booleanAdapter.toJson(writer, value_.ftc)
        writer.name("relation")
        this.intAdapter.toJson(writer, value_.relation)
        writer.name("openFavorite")
        this.booleanAdapter.toJson(writer, value_.openFavorite)
        writer.name("commentSetting")
        this.intAdapter.toJson(writer, value_.commentSetting)
        writer.name("duetSetting")
        this.intAdapter.toJson(writer, value_.duetSetting)
        writer.name("stitchSetting")
        this.intAdapter.toJson(writer, value_.stitchSetting)
        writer.name("privateAccount")
        this.booleanAdapter.toJson(writer, value_.privateAccount)
        writer.name("secret")
        this.booleanAdapter.toJson(writer, value_.secret)
        writer.name("isADVirtual")
        this.booleanAdapter.toJson(writer, value_.isADVirtual)
        writer.name("roomId")
        this.stringAdapter.toJson(writer, value_.roomId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TikTokUser)"
}
