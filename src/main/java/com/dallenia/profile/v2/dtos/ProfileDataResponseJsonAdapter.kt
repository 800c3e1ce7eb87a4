/*
 * Converts ProfileDataResponse to and from a flat JSON object of 31 names, using shared adapters
 * for strings, nullable Booleans, OptionKeyValue and CountryOptionKeyValue. The options list fixes
 * an index for each name, and fromJson's branches depend on that order. Indices 0 to 26 are
 * constructor parameters, tracked by one bit each in mask0. Indices 27 to 30 are properties set
 * after construction, tracked by separate flags. toJson writes the same 31 names in the same
 * order.
 */
package com.dallenia.profile.v2.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProfileDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProfileDataResponse>() {

  /**
   * Position in this list is the index selectName returns, so inserting or reordering a name
   * shifts every later branch in fromJson and the bit it clears. Names such as
   * "appartment_road_area" and "selected_maritial_status" are matched exactly as spelled here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fullname",
      "selected_gender",
      "dob",
      "selected_country",
      "selected_language",
      "tnc",
      "primary_email",
      "is_primary_email_verified",
      "secondary_email",
      "is_secondary_email_verified",
      "primary_phone",
      "selected_primary_phone_country_code",
      "is_primary_phone_verified",
      "secondary_phone",
      "selected_secondary_phone_country_code",
      "is_secondary_phone_verified",
      "selected_country_iso",
      "origin",
      "house_flat",
      "appartment_road_area",
      "selected_areacode",
      "city_state_country",
      "profile_picture",
      "short_bio",
      "selected_maritial_status",
      "selected_highest_education",
      "selected_working_status",
      "verifiedPrimaryEmail",
      "verifiedSecondaryEmail",
      "verifiedPrimaryPhone",
      "verifiedSecondaryPhone")

  /**
   * One nullable String adapter serves every string field, covering both the constructor
   * parameters and the four verified* properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "fullName")

  /**
   * Shared by the seven OptionKeyValue fields: gender, country, language, country ISO, marital
   * status, highest education and working status.
   */
  private val optionKeyValueAdapter: JsonAdapter<OptionKeyValue?> =
      moshi.adapter<OptionKeyValue?>(OptionKeyValue::class.java, emptySet(), "selectedGender")

  /**
   * The boxed Boolean type matches the Boolean? parameters and lets a JSON null read as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "tnc")

  /**
   * Used only for the two phone country-code fields.
   */
  private val countryOptionKeyValueAdapter: JsonAdapter<CountryOptionKeyValue?> =
      moshi.adapter<CountryOptionKeyValue?>(CountryOptionKeyValue::class.java, emptySet(),
      "selectedPrimaryPhoneCountryCode")

  @Volatile
  private var constructorRef: Constructor<ProfileDataResponse>? = null

  /**
   * Writes every name for every profile in options order, including the four verified* properties
   * that fromJson handles outside the constructor. Nested objects go through their own adapters.
   */
  override fun toJson(writer: JsonWriter, value_: ProfileDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fullname")
    stringAdapter.toJson(writer, value_.fullName)
    writer.name("selected_gender")
    optionKeyValueAdapter.toJson(writer, value_.selectedGender)
    writer.name("dob")
    stringAdapter.toJson(writer, value_.dob)
    writer.name("selected_country")
    optionKeyValueAdapter.toJson(writer, value_.selectedCountry)
    writer.name("selected_language")
    optionKeyValueAdapter.toJson(writer, value_.selectedLanguage)
    writer.name("tnc")
    booleanAdapter.toJson(writer, value_.tnc)
    writer.name("primary_email")
    stringAdapter.toJson(writer, value_.primaryEmail)
    writer.name("is_primary_email_verified")
    booleanAdapter.toJson(writer, value_.isPrimaryEmailVerified)
    writer.name("secondary_email")
    stringAdapter.toJson(writer, value_.secondaryEmail)
    writer.name("is_secondary_email_verified")
    booleanAdapter.toJson(writer, value_.isSecondaryEmailVerified)
    writer.name("primary_phone")
    stringAdapter.toJson(writer, value_.primaryPhone)
    writer.name("selected_primary_phone_country_code")
    countryOptionKeyValueAdapter.toJson(writer, value_.selectedPrimaryPhoneCountryCode)
    writer.name("is_primary_phone_verified")
    booleanAdapter.toJson(writer, value_.isPrimaryPhoneVerified)
    writer.name("secondary_phone")
    stringAdapter.toJson(writer, value_.secondaryPhone)
    writer.name("selected_secondary_phone_country_code")
    countryOptionKeyValueAdapter.toJson(writer, value_.selectedSecondaryPhoneCountryCode)
    writer.name("is_secondary_phone_verified")
    booleanAdapter.toJson(writer, value_.isSecondaryPhoneVerified)
    writer.name("selected_country_iso")
    optionKeyValueAdapter.toJson(writer, value_.selectedCountryIso)
    writer.name("origin")
    stringAdapter.toJson(writer, value_.origin)
    writer.name("house_flat")
    stringAdapter.toJson(writer, value_.houseFlat)
    writer.name("appartment_road_area")
    // The property is apartmentRoadArea but the name written keeps the spelling
    // "appartment_road_area", the same spelling the options list reads. Changing only one side
    // means output no longer reads back into this field.
    stringAdapter.toJson(writer, value_.apartmentRoadArea)
    writer.name("selected_areacode")
    stringAdapter.toJson(writer, value_.selectedAreaCode)
    writer.name("city_state_country")
    // The property selectedCityStateCountry is written under "city_state_country", the name
    // fromJson stores in its local cityStateCountry.
    stringAdapter.toJson(writer, value_.selectedCityStateCountry)
    writer.name("profile_picture")
    stringAdapter.toJson(writer, value_.profilePicture)
    writer.name("short_bio")
    stringAdapter.toJson(writer, value_.shortBio)
    writer.name("selected_maritial_status")
    optionKeyValueAdapter.toJson(writer, value_.selectedMaritalStatus)
    writer.name("selected_highest_education")
    optionKeyValueAdapter.toJson(writer, value_.selectedHighestEducation)
    writer.name("selected_working_status")
    optionKeyValueAdapter.toJson(writer, value_.selectedWorkingStatus)
    writer.name("verifiedPrimaryEmail")
    stringAdapter.toJson(writer, value_.verifiedPrimaryEmail)
    writer.name("verifiedSecondaryEmail")
    stringAdapter.toJson(writer, value_.verifiedSecondaryEmail)
    writer.name("verifiedPrimaryPhone")
    stringAdapter.toJson(writer, value_.verifiedPrimaryPhone)
    writer.name("verifiedSecondaryPhone")
    stringAdapter.toJson(writer, value_.verifiedSecondaryPhone)
    writer.endObject()
  }

  /**
   * Reads one JSON object, accepting names in any order and skipping unknown ones. A name repeated
   * later overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): ProfileDataResponse {
    // mask0 starts as -1, with all 32 bits set. Each of branches 0 to 26 clears the bit whose
    // position equals its index, marking that constructor parameter as supplied.
    var mask0 = -1
    var fullName: String? = null
    var selectedGender: OptionKeyValue? = null
    var dob: String? = null
    var selectedCountry: OptionKeyValue? = null
    var selectedLanguage: OptionKeyValue? = null
    var tnc: Boolean? = null
    var primaryEmail: String? = null
    var isPrimaryEmailVerified: Boolean? = null
    var secondaryEmail: String? = null
    var isSecondaryEmailVerified: Boolean? = null
    var primaryPhone: String? = null
    var selectedPrimaryPhoneCountryCode: CountryOptionKeyValue? = null
    var isPrimaryPhoneVerified: Boolean? = null
    var secondaryPhone: String? = null
    var selectedSecondaryPhoneCountryCode: CountryOptionKeyValue? = null
    var isSecondaryPhoneVerified: Boolean? = null
    var selectedCountryIso: OptionKeyValue? = null
    var origin: String? = null
    var houseFlat: String? = null
    var apartmentRoadArea: String? = null
    var selectedAreaCode: String? = null
    var cityStateCountry: String? = null
    var profilePicture: String? = null
    var shortBio: String? = null
    var selectedMaritalStatus: OptionKeyValue? = null
    var selectedHighestEducation: OptionKeyValue? = null
    var selectedWorkingStatus: OptionKeyValue? = null
    var verifiedPrimaryEmail: String? = null
    // These flags record whether a verified* name appeared at all, so a value read as JSON null is
    // told apart from an absent name and still assigned.
    var verifiedPrimaryEmailSet: Boolean = false
    var verifiedSecondaryEmail: String? = null
    var verifiedSecondaryEmailSet: Boolean = false
    var verifiedPrimaryPhone: String? = null
    var verifiedPrimaryPhoneSet: Boolean = false
    var verifiedSecondaryPhone: String? = null
    var verifiedSecondaryPhoneSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fullName = stringAdapter.fromJson(reader)
          // Example: 0xfffffffe clears bit 0 (value 1). A JSON null still clears the bit, so
          // fullName receives null instead of its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          selectedGender = optionKeyValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dob = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          selectedCountry = optionKeyValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          selectedLanguage = optionKeyValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          tnc = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          primaryEmail = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isPrimaryEmailVerified = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          secondaryEmail = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          isSecondaryEmailVerified = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          primaryPhone = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          selectedPrimaryPhoneCountryCode = countryOptionKeyValueAdapter.fromJson(reader)
          // Index 11 clears bit 11 (value 2048, constant 0xfffff7ff). Whenever branches change,
          // the constant in each branch must keep matching its index.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          isPrimaryPhoneVerified = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          secondaryPhone = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          selectedSecondaryPhoneCountryCode = countryOptionKeyValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          isSecondaryPhoneVerified = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          selectedCountryIso = optionKeyValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          origin = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          houseFlat = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          apartmentRoadArea = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          selectedAreaCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          cityStateCountry = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          profilePicture = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          shortBio = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          selectedMaritalStatus = optionKeyValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          selectedHighestEducation = optionKeyValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          selectedWorkingStatus = optionKeyValueAdapter.fromJson(reader)
          // Index 26 clears bit 26 (0xfbffffff), the last parameter bit. Bits 27 to 31 of the Int
          // mask are never cleared.
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          verifiedPrimaryEmail = stringAdapter.fromJson(reader)
          // These four are not constructor parameters, so they clear no mask bit and are applied
          // to the built object afterwards.
          verifiedPrimaryEmailSet = true
        }
        28 -> {
          verifiedSecondaryEmail = stringAdapter.fromJson(reader)
          verifiedSecondaryEmailSet = true
        }
        29 -> {
          verifiedPrimaryPhone = stringAdapter.fromJson(reader)
          verifiedPrimaryPhoneSet = true
        }
        30 -> {
          verifiedSecondaryPhone = stringAdapter.fromJson(reader)
          verifiedSecondaryPhoneSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The loop has read or skipped every value, so the reader now stands at the closing brace this
    // call consumes.
    reader.endObject()
    // All 27 constructor bits cleared means every parameter was present, so no defaults are needed.
    return if (mask0 == 0xf8000000.toInt()) {
      val instance = ProfileDataResponse(
          fullName = fullName,
          selectedGender = selectedGender,
          dob = dob,
          selectedCountry = selectedCountry,
          selectedLanguage = selectedLanguage,
          tnc = tnc,
          primaryEmail = primaryEmail,
          isPrimaryEmailVerified = isPrimaryEmailVerified,
          secondaryEmail = secondaryEmail,
          isSecondaryEmailVerified = isSecondaryEmailVerified,
          primaryPhone = primaryPhone,
          selectedPrimaryPhoneCountryCode = selectedPrimaryPhoneCountryCode,
          isPrimaryPhoneVerified = isPrimaryPhoneVerified,
          secondaryPhone = secondaryPhone,
          selectedSecondaryPhoneCountryCode = selectedSecondaryPhoneCountryCode,
          isSecondaryPhoneVerified = isSecondaryPhoneVerified,
          selectedCountryIso = selectedCountryIso,
          origin = origin,
          houseFlat = houseFlat,
          apartmentRoadArea = apartmentRoadArea,
          selectedAreaCode = selectedAreaCode,
          selectedCityStateCountry = cityStateCountry,
          profilePicture = profilePicture,
          shortBio = shortBio,
          selectedMaritalStatus = selectedMaritalStatus,
          selectedHighestEducation = selectedHighestEducation,
          selectedWorkingStatus = selectedWorkingStatus
      )
      // Assigning only when the name appeared leaves whatever value the constructor gave the
      // property when the name was absent.
      if (verifiedPrimaryEmailSet) {instance.verifiedPrimaryEmail = verifiedPrimaryEmail}
      if (verifiedSecondaryEmailSet) {instance.verifiedSecondaryEmail = verifiedSecondaryEmail}
      if (verifiedPrimaryPhoneSet) {instance.verifiedPrimaryPhone = verifiedPrimaryPhone}
      if (verifiedSecondaryPhoneSet) {instance.verifiedSecondaryPhone = verifiedSecondaryPhone}
      instance
    } else {
      // The parameter types must mirror ProfileDataResponse's primary constructor in count, order
      // and type, followed by the Int mask and the marker type. Boolean parameters use
      // javaObjectType because they are nullable. Adding a parameter means changing this list, the
      // newInstance arguments, the options list, a branch with its mask constant, and the constant
      // compared after the loop.
      val constructorRef = this.constructorRef ?: ProfileDataResponse::class.java.getDeclaredConstructor(String::class.java, OptionKeyValue::class.java, String::class.java, OptionKeyValue::class.java, OptionKeyValue::class.java, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType, String::class.java, CountryOptionKeyValue::class.java, Boolean::class.javaObjectType, String::class.java, CountryOptionKeyValue::class.java, Boolean::class.javaObjectType, OptionKeyValue::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, OptionKeyValue::class.java, OptionKeyValue::class.java, OptionKeyValue::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the constructor which parameters to replace with their declared
      // defaults. Example: a response with only "fullname" clears bit 0 alone, so fullName gets
      // the read value and the other 26 parameters take defaults. The trailing null fills the
      // marker.
      val result = constructorRef.newInstance(
              fullName,
              selectedGender,
              dob,
              selectedCountry,
              selectedLanguage,
              tnc,
              primaryEmail,
              isPrimaryEmailVerified,
              secondaryEmail,
              isSecondaryEmailVerified,
              primaryPhone,
              selectedPrimaryPhoneCountryCode,
              isPrimaryPhoneVerified,
              secondaryPhone,
              selectedSecondaryPhoneCountryCode,
              isSecondaryPhoneVerified,
              selectedCountryIso,
              origin,
              houseFlat,
              apartmentRoadArea,
              selectedAreaCode,
              cityStateCountry,
              profilePicture,
              shortBio,
              selectedMaritalStatus,
              selectedHighestEducation,
              selectedWorkingStatus,
              mask0,
              null
      )
      // Same rule as the plain path: an absent verified* name leaves the constructed value
      // untouched.
      if (verifiedPrimaryEmailSet) {result.verifiedPrimaryEmail = verifiedPrimaryEmail}
      if (verifiedSecondaryEmailSet) {result.verifiedSecondaryEmail = verifiedSecondaryEmail}
      if (verifiedPrimaryPhoneSet) {result.verifiedPrimaryPhone = verifiedPrimaryPhone}
      if (verifiedSecondaryPhoneSet) {result.verifiedSecondaryPhone = verifiedSecondaryPhone}
      result
    }
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ProfileDataResponse").append(')')
  }
}
