/*
 * Converts between a JSON object with twenty known keys and a SocialAccounts instance for Moshi.
 * fromJson reads keys in any order through delegate adapters fetched from the Moshi instance at
 * construction. It records in a bitmask which keys appeared. When all twenty appeared it calls the
 * constructor directly; otherwise it reflectively calls the Kotlin defaults constructor, so
 * missing properties take their declared defaults. That constructor is looked up once and cached
 * in a volatile field shared by later calls. toJson writes the same twenty keys in a fixed order
 * and rejects a null value.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [SocialAccounts].
 */
class SocialAccountsJsonAdapter(moshi: Moshi) : JsonAdapter<SocialAccounts>() {
  /**
   * Filled on the first fromJson call that needs the defaults constructor; volatile so a reference
   * stored by one thread is seen by others, and a concurrent first lookup at worst repeats the
   * reflection.
   */
  @Volatile
  private var constructorRef: Constructor<SocialAccounts>? = null
  /**
   * The index of each name here is both the branch number selectName returns in fromJson and the
   * bit cleared in mask0, so reordering or inserting a name means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "influencerId", "socialId", "socialName",
      "type", "profileUrl", "slug", "profileImage", "followerCount", "postCount", "updatedAt",
      "isConnected", "isBusiness", "sdk_name", "sdk_icon", "info", "redirectUrl",
      "tiktokAuthenticationWebviewSuccessUrl", "tiktokAuthenticationWebviewFailureUrl",
      "accounts")

  /**
   * Shared by id, influencerId and isBusiness, all read as non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Used for the five String? properties, where a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "socialId")

  /**
   * Used for eight properties declared non-null; fromJson turns a null result from it into an
   * exception.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "followerCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isConnected")

  /**
   * Built from a parameterized List type so Moshi supplies a list adapter whose elements are read
   * as FbPageList.
   */
  private val fbPageListsAdapter: JsonAdapter<List<FbPageList>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FbPageList::class.java), emptySet(),
      "accounts")

  /**
   * Capacity 36 exactly fits "GeneratedJsonAdapter(SocialAccounts)": 21 + 14 + 1 characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SocialAccounts").append(')') }


  override fun fromJson(reader: JsonReader): SocialAccounts {
    // These starting values only matter when their key appears; for a missing key the bitmask
    // makes the defaults constructor ignore the passed placeholder.
    var id: Int? = 0
    var influencerId: Int? = 0
    var socialId: String? = null
    var socialName: String? = null
    var type: String? = null
    var profileUrl: String? = null
    var slug: String? = null
    var profileImage: String? = null
    var followerCount: Int? = null
    var postCount: Int? = null
    var updatedAt: String? = null
    var isConnected: Boolean? = false
    var isBusiness: Int? = 0
    var sdkName: String? = null
    var sdkIcon: String? = null
    var info: String? = null
    var redirectUrl: String? = null
    var successUrl: String? = null
    var failureUrl: String? = null
    var accounts: List<FbPageList>? = null
    // -1 sets all 32 bits, and key index i clears bit i. After all twenty keys, bits 0 to 19 are
    // clear and mask0 equals 0xfff00000. If only slug (index 6) is absent, bit 6 stays set, giving
    // 0xfff00040, which sends fromJson down the reflective path.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; its bit is already clear, so the mask is
      // unchanged.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property throws, naming both the Kotlin property and the
          // JSON key, instead of storing null.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          influencerId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("influencerId", "influencerId", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null still clears the bit, so it counts as present and overrides any
          // constructor default.
          socialId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          socialName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          profileUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          slug = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          profileImage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          followerCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          postCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          updatedAt = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          isConnected = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isConnected", "isConnected", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          isBusiness = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isBusiness", "isBusiness", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          sdkName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sdkName", "sdk_name", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          sdkIcon = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sdkIcon", "sdk_icon", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          info = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("info", "info", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          redirectUrl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("redirectUrl", "redirectUrl", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          successUrl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("successUrl",
              "tiktokAuthenticationWebviewSuccessUrl", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          failureUrl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("failureUrl",
              "tiktokAuthenticationWebviewFailureUrl", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          accounts = fbPageListsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value is skipped, nested objects and arrays included, so extra keys do not
          // fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality means every one of the twenty keys was seen, so each non-null property's local was
    // assigned and the casts below succeed.
    if (mask0 == 0xfff00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SocialAccounts(
          id = id as Int,
          influencerId = influencerId as Int,
          socialId = socialId,
          socialName = socialName,
          type = type as String,
          profileUrl = profileUrl,
          slug = slug,
          profileImage = profileImage,
          followerCount = followerCount,
          postCount = postCount,
          updatedAt = updatedAt as String,
          isConnected = isConnected as Boolean,
          isBusiness = isBusiness as Int,
          sdkName = sdkName as String,
          sdkIcon = sdkIcon as String,
          info = info as String,
          redirectUrl = redirectUrl as String,
          successUrl = successUrl as String,
          failureUrl = failureUrl as String,
          accounts = accounts
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SocialAccounts> = constructorRef ?:
          SocialAccounts::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Cached only after a successful lookup; getDeclaredConstructor throws if no
            // constructor matches these twenty-two parameter types.
            constructorRef = it }
      // Arguments follow the property order, then mask0, whose set bits tell the synthetic
      // constructor which parameters to replace with their declared defaults, then null for the
      // marker parameter.
      return localConstructor.newInstance(
          id,
          influencerId,
          socialId,
          socialName,
          type,
          profileUrl,
          slug,
          profileImage,
          followerCount,
          postCount,
          updatedAt,
          isConnected,
          isBusiness,
          sdkName,
          sdkIcon,
          info,
          redirectUrl,
          successUrl,
          failureUrl,
          accounts,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, nullable ones included, under the same JSON keys fromJson reads, so the
   * output can be read back by this adapter.
   */
  override fun toJson(writer: JsonWriter, value: SocialAccounts?) {
    // Null is rejected rather than written as JSON null; the message points callers to nullSafe()
    // for that case.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("influencerId")
    intAdapter.toJson(writer, value.influencerId)
    writer.name("socialId")
    nullableStringAdapter.toJson(writer, value.socialId)
    writer.name("socialName")
    nullableStringAdapter.toJson(writer, value.socialName)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("profileUrl")
    nullableStringAdapter.toJson(writer, value.profileUrl)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("profileImage")
    nullableStringAdapter.toJson(writer, value.profileImage)
    writer.name("followerCount")
    nullableIntAdapter.toJson(writer, value.followerCount)
    writer.name("postCount")
    nullableIntAdapter.toJson(writer, value.postCount)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("isConnected")
    booleanAdapter.toJson(writer, value.isConnected)
    writer.name("isBusiness")
    intAdapter.toJson(writer, value.isBusiness)
    writer.name("sdk_name")
    stringAdapter.toJson(writer, value.sdkName)
    writer.name("sdk_icon")
    stringAdapter.toJson(writer, value.sdkIcon)
    writer.name("info")
    stringAdapter.toJson(writer, value.info)
    writer.name("redirectUrl")
    stringAdapter.toJson(writer, value.redirectUrl)
    // successUrl and failureUrl are written under their longer JSON keys, matching options indices
    // 17 and 18.
    writer.name("tiktokAuthenticationWebviewSuccessUrl")
    stringAdapter.toJson(writer, value.successUrl)
    writer.name("tiktokAuthenticationWebviewFailureUrl")
    stringAdapter.toJson(writer, value.failureUrl)
    writer.name("accounts")
    fbPageListsAdapter.toJson(writer, value.accounts)
    writer.endObject()
  }
}
