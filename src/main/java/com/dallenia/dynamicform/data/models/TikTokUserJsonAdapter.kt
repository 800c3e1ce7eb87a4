/*
 * Converts between a JSON object and a TikTokUser in both directions. Parsing reads the object key
 * by key, keeps each value in a local variable, and clears one bit of a 32-bit mask for each of
 * the 21 known keys it meets. If every key was present, the class constructor is called directly.
 * Otherwise a constructor found by reflection, then cached, is called with the mask, so
 * TikTokUser's own default values fill the missing properties. Writing always emits all 21
 * properties, in the same order as the key table.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
internal class TikTokUserJsonAdapter(moshi: Moshi) : JsonAdapter<TikTokUser>() {
    /**
     * selectName returns a key's position in this list. That position picks the branch in fromJson
     * and the mask bit it clears, so reordering this list means renumbering both.
     */
    private val options = JsonReader.Options.of("id", "shortId", "uniqueId", "nickname",
            "avatarLarger", "avatarMedium", "avatarThumb", "signature", "createTime",
            "verified", "secUid", "ftc", "relation", "openFavorite", "commentSetting",
            "duetSetting", "stitchSetting", "privateAccount", "secret", "isADVirtual",
            "roomId")

    /**
     * One adapter serves all ten String properties, as intAdapter does for the five Int properties
     * and booleanAdapter for the six Boolean ones.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "createTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "verified")

    @Volatile
    private var constructorRef: Constructor<TikTokUser>? = null

    /**
     * Throws if a present Int or Boolean key holds JSON null. An absent key of any type leaves its
     * mask bit set, so the class default applies.
     */
    override fun fromJson(reader: JsonReader): TikTokUser {
        var id: String? = null
        var shortId: String? = null
        var uniqueId: String? = null
        var nickname: String? = null
        var avatarLarger: String? = null
        var avatarMedium: String? = null
        var avatarThumb: String? = null
        var signature: String? = null
        // Placeholders for the primitive properties: newInstance needs a non-null value for an int
        // or boolean parameter. When the key is missing, the set mask bit makes the constructor
        // use the class default instead of this 0 or false.
        var createTime: Int? = 0
        var verified: Boolean? = false
        var secUid: String? = null
        var ftc: Boolean? = false
        var relation: Int? = 0
        var openFavorite: Boolean? = false
        var commentSetting: Int? = 0
        var duetSetting: Int? = 0
        var stitchSetting: Int? = 0
        var privateAccount: Boolean? = false
        var secret: Boolean? = false
        var isADVirtual: Boolean? = false
        var roomId: String? = null
        // Bit i stays set while the key at position i in options is unread. Starting from -1 (all
        // bits set) marks every property as missing until read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their whole value, even nested ones, so extra
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Clears bit 0, the bit for "id". Each branch below clears the bit whose index
                    // equals its options position, for example 0xfffffeff clears bit 8 for
                    // createTime.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    shortId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    uniqueId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    nickname = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    avatarLarger = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    avatarMedium = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    avatarThumb = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    signature = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    createTime = intAdapter.fromJson(reader)
                    // A JSON null for this non-null Int stops parsing with an error naming the
                    // property, instead of building an object with a missing primitive.
                    if (createTime == null) {
                        throw Util.unexpectedNull("createTime", "createTime", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    verified = booleanAdapter.fromJson(reader)
                    if (verified == null) {
                        throw Util.unexpectedNull("verified", "verified", reader)
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    secUid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    ftc = booleanAdapter.fromJson(reader)
                    if (ftc == null) {
                        throw Util.unexpectedNull("ftc", "ftc", reader)
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    relation = intAdapter.fromJson(reader)
                    if (relation == null) {
                        throw Util.unexpectedNull("relation", "relation", reader)
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    openFavorite = booleanAdapter.fromJson(reader)
                    if (openFavorite == null) {
                        throw Util.unexpectedNull("openFavorite", "openFavorite", reader)
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    commentSetting = intAdapter.fromJson(reader)
                    if (commentSetting == null) {
                        throw Util.unexpectedNull("commentSetting", "commentSetting", reader)
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    duetSetting = intAdapter.fromJson(reader)
                    if (duetSetting == null) {
                        throw Util.unexpectedNull("duetSetting", "duetSetting", reader)
                    }
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    stitchSetting = intAdapter.fromJson(reader)
                    if (stitchSetting == null) {
                        throw Util.unexpectedNull("stitchSetting", "stitchSetting", reader)
                    }
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    privateAccount = booleanAdapter.fromJson(reader)
                    if (privateAccount == null) {
                        throw Util.unexpectedNull("privateAccount", "privateAccount", reader)
                    }
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    secret = booleanAdapter.fromJson(reader)
                    if (secret == null) {
                        throw Util.unexpectedNull("secret", "secret", reader)
                    }
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    isADVirtual = booleanAdapter.fromJson(reader)
                    if (isADVirtual == null) {
                        throw Util.unexpectedNull("isADVirtual", "isADVirtual", reader)
                    }
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    roomId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
            }
        }
        reader.endObject()
        // With all 21 keys read, bits 0–20 are cleared and only bits 21–31 remain, which is
        // 0xFFE00000, or -0x200000. Any missing key leaves its bit set, so this check fails.
        // Example: only "id" and "nickname" give mask 0xFFFFFFF6, which takes the else branch.
        if (mask0 == -0x200000) {
            return TikTokUser(
                    id = id,
                    shortId = shortId,
                    uniqueId = uniqueId,
                    nickname = nickname,
                    avatarLarger = avatarLarger,
                    avatarMedium = avatarMedium,
                    avatarThumb = avatarThumb,
                    signature = signature,
                    createTime = createTime!!,
                    verified = verified!!,
                    secUid = secUid,
                    ftc = ftc!!,
                    relation = relation!!,
                    openFavorite = openFavorite!!,
                    commentSetting = commentSetting!!,
                    duetSetting = duetSetting!!,
                    stitchSetting = stitchSetting!!,
                    privateAccount = privateAccount!!,
                    secret = secret!!,
                    isADVirtual = isADVirtual!!,
                    roomId = roomId
                    )
        } else {
            // The parameter list mirrors the constructor that Kotlin adds for default arguments:
            // the 21 property types in declaration order, then one int mask, then the marker type.
            // A mismatch makes getDeclaredConstructor throw.
            val localConstructor: Constructor<TikTokUser> =
                    constructorRef ?: TikTokUser::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Arguments follow the same order. After the 21 values come mask0, whose set bits
            // select defaults, and null for the marker parameter.
            return localConstructor.newInstance(
                    id,
                    shortId,
                    uniqueId,
                    nickname,
                    avatarLarger,
                    avatarMedium,
                    avatarThumb,
                    signature,
                    createTime,
                    verified,
                    secUid,
                    ftc,
                    relation,
                    openFavorite,
                    commentSetting,
                    duetSetting,
                    stitchSetting,
                    privateAccount,
                    secret,
                    isADVirtual,
                    roomId,
                    mask0,
                    null
                    )
        }
    }

    /**
     * Writes every property, including ones still holding defaults. Null String values go to
     * stringAdapter unchanged, so the writer's null settings decide how they appear. A null
     * TikTokUser throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TikTokUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("shortId")
        stringAdapter.toJson(writer, value.shortId)
        writer.name("uniqueId")
        stringAdapter.toJson(writer, value.uniqueId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("avatarLarger")
        stringAdapter.toJson(writer, value.avatarLarger)
        writer.name("avatarMedium")
        stringAdapter.toJson(writer, value.avatarMedium)
        writer.name("avatarThumb")
        stringAdapter.toJson(writer, value.avatarThumb)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.name("createTime")
        intAdapter.toJson(writer, value.createTime)
        writer.name("verified")
        booleanAdapter.toJson(writer, value.verified)
        writer.name("secUid")
        stringAdapter.toJson(writer, value.secUid)
        writer.name("ftc")
        booleanAdapter.toJson(writer, value.ftc)
        writer.name("relation")
        intAdapter.toJson(writer, value.relation)
        writer.name("openFavorite")
        booleanAdapter.toJson(writer, value.openFavorite)
        writer.name("commentSetting")
        intAdapter.toJson(writer, value.commentSetting)
        writer.name("duetSetting")
        intAdapter.toJson(writer, value.duetSetting)
        writer.name("stitchSetting")
        intAdapter.toJson(writer, value.stitchSetting)
        writer.name("privateAccount")
        booleanAdapter.toJson(writer, value.privateAccount)
        writer.name("secret")
        booleanAdapter.toJson(writer, value.secret)
        writer.name("isADVirtual")
        booleanAdapter.toJson(writer, value.isADVirtual)
        writer.name("roomId")
        stringAdapter.toJson(writer, value.roomId)
        writer.endObject()
    }

    /**
     * The capacity of 32 only presizes the builder; the result is always
     * "GeneratedJsonAdapter(TikTokUser)".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TikTokUser").append(')')
    }
}
