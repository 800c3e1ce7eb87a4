/*
 * Reads and writes SocialAccountResponse as a JSON object whose only key is "socialAccounts",
 * using a Moshi list adapter for the elements. fromJson records in a bit mask whether the key was
 * seen. If it was, the plain constructor is called. Otherwise the synthetic defaults constructor
 * is looked up by reflection, cached, and given the mask so that it applies the empty-list
 * default.
 */
package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SocialAccountResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<SocialAccountResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("socialAccounts")

  private val socialAccountsAdapter: JsonAdapter<List<SocialAccounts>> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        SocialAccounts::class.java
      ),
      emptySet(), "social_accounts"
    )

  @Volatile
  private var constructorRef: Constructor<SocialAccountResponse>? = null

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): SocialAccountResponse {
    var social_accounts: List<SocialAccounts>? = null
    // A set bit 0 means the parameter still needs its default, and -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is an error rather than falling back to the empty-list default.
          social_accounts = socialAccountsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "social_accounts", "socialAccounts",
              reader
            )
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: with the key present, -1 and 0xFFFFFFFE gives 0xFFFFFFFE, so the direct constructor
    // runs.
    if (mask0 == 0x1.inv()) {
      // Call all-args constructor
      return SocialAccountResponse(
          social_accounts as List<SocialAccounts>
      )
    }
    // The reflective lookup happens once and is then reused through the volatile field. A race
    // between threads only repeats the lookup.
    val localConstructor: Constructor<SocialAccountResponse> = this.constructorRef
        ?: SocialAccountResponse::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Here mask0 is still -1, so the constructor substitutes the default for the null
    // social_accounts.
    return localConstructor.newInstance(
        social_accounts,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SocialAccountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("socialAccounts")
    socialAccountsAdapter.toJson(writer, value_.social_accounts)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SocialAccountResponse").append(')')
      }
}
