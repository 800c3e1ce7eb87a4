/*
 * Converts LoginResponse to and from JSON with Moshi, mapping snake_case keys such as session_uid
 * and user onto the data class properties. fromJson walks the object key by key, matches each name
 * against a prebuilt options table, and hands the value to one of the nullable adapters obtained
 * once from the Moshi instance at construction. toJson names all seven keys in a fixed order and
 * passes each property, null or not, through those same adapters.
 */
package com.dallenia.loginsignupv2.data.response

import com.dallenia.utils.http.refreshtoken.TokenInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoginResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginResponse>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so the order
   * must match the when branches 0 to 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("session_uid", "token", "refresh_token", "provider_data",
      "is_user_created", "token_info", "user")

  /**
   * This one String adapter serves sessionUid, token and refreshToken.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionUid")

  private val nullableProviderDataAdapter: JsonAdapter<ProviderData?> =
      moshi.adapter(ProviderData::class.java, emptySet(), "providerData")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isUserCreated")

  private val nullableTokenInfoAdapter: JsonAdapter<TokenInfo?> =
      moshi.adapter(TokenInfo::class.java, emptySet(), "tokenInfo")

  private val nullableLoginUserResponseAdapter: JsonAdapter<LoginUserResponse?> =
      moshi.adapter(LoginUserResponse::class.java, emptySet(), "loginUserResponse")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LoginResponse").append(')') }

  override fun fromJson(reader: JsonReader): LoginResponse {
    var sessionUid: String? = null
    var token: String? = null
    var refreshToken: String? = null
    var providerData: ProviderData? = null
    // Every local starts null, so a key missing from the JSON yields a null property instead of an
    // error.
    var isUserCreated: Boolean? = null
    var tokenInfo: TokenInfo? = null
    var loginUserResponse: LoginUserResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching option, or -1 for any other name.
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> sessionUid = nullableStringAdapter.fromJson(reader)
        1 -> token = nullableStringAdapter.fromJson(reader)
        2 -> refreshToken = nullableStringAdapter.fromJson(reader)
        3 -> providerData = nullableProviderDataAdapter.fromJson(reader)
        4 -> isUserCreated = nullableBooleanAdapter.fromJson(reader)
        5 -> tokenInfo = nullableTokenInfoAdapter.fromJson(reader)
        6 -> loginUserResponse = nullableLoginUserResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects or arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction cannot fail on absent fields, because every constructor parameter is nullable.
    return LoginResponse(
        sessionUid = sessionUid,
        token = token,
        refreshToken = refreshToken,
        providerData = providerData,
        isUserCreated = isUserCreated,
        tokenInfo = tokenInfo,
        loginUserResponse = loginUserResponse
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, with the user object last.
    writer.beginObject()
    writer.name("session_uid")
    nullableStringAdapter.toJson(writer, value_.sessionUid)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("provider_data")
    nullableProviderDataAdapter.toJson(writer, value_.providerData)
    writer.name("is_user_created")
    nullableBooleanAdapter.toJson(writer, value_.isUserCreated)
    writer.name("token_info")
    nullableTokenInfoAdapter.toJson(writer, value_.tokenInfo)
    writer.name("user")
    nullableLoginUserResponseAdapter.toJson(writer, value_.loginUserResponse)
    writer.endObject()
  }
}
