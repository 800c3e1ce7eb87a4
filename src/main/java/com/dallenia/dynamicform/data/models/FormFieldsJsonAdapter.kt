/*
 * Converts FormFields objects to and from JSON objects with Moshi, mapping a mix of snake_case and
 * camelCase JSON keys onto 39 constructor parameters. fromJson reads keys in any order through a
 * fixed options table and stores each value in a local variable. It records which keys appeared by
 * clearing one bit per key in two int masks. If every key appeared it calls the FormFields
 * constructor directly; otherwise it passes the masks to Kotlin's defaults constructor, which is
 * found by reflection once and cached, so absent properties take their declared defaults. toJson
 * writes every property back under the same key names.
 */
package com.dallenia.dynamicform.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dallenia.dynamicform.data.models.FormFields.CtaInfo
import com.dallenia.dynamicform.data.models.FormFields.Meta
import com.dallenia.dynamicform.data.models.FormFields.OnChange
import com.dallenia.dynamicform.data.models.FormFields.SocialType
import com.dallenia.dynamicform.data.models.FormFields.Validation
import com.dallenia.dynamicform.data.models.FormFields.VerificationMeta
import java.lang.reflect.Constructor

/**
 * Each nested adapter is resolved from the Moshi instance once, when this adapter is built, and is
 * then reused for every read and write.
 */
class FormFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<FormFields>() {
    /**
     * The position of each name in this table is the index selectName returns, and both the
     * when-branches and the mask bits in fromJson are keyed by that index: names 0–31 map to bits
     * 0–31 of mask0, and names 32–38 map to bits 0–6 of mask1. Reordering or inserting a name
     * shifts every later branch and bit, so this table, the branches and the constructor argument
     * order must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label", "image_url", "placeholder", "value", "type",
        "type_values", "selected_country_code", "selected_iso_code", "key",
        "help_text", "key_city_id", "required", "is_enabled",
        "validation_regex", "image_validations", "type_validation", "error_message", "color",
        "is_selected", "is_connected",
        "id", "influencerId", "socialId", "socialName", "profileUrl",
        "slug", "profileImage", "followerCount", "postCount",
        "meta", "updatedAt", "social_type",
        "sdk_name", "on_change", "cta_info", "validation", "verification_meta",
        "sdk_icon", "is_read_only"
    )

    /**
     * Shared by every nullable String property, from label through sdkIcon; a JSON null comes back
     * as null and is stored as is.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    private val typeValuesAdapter: JsonAdapter<List<FormTypeValue>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FormTypeValue::class.java), emptySet(), "typeValues"
    )

    /**
     * Used for keyCityId, followerCount, postCount and isReadOnly; it is built from the boxed
     * Integer type, so a JSON null can be returned and kept as null.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "keyCityId")

    /**
     * Built the same way as stringAdapter but typed non-null; fromJson still checks its result and
     * throws on null, because isEnabled is a non-null String in FormFields.
     */
    private val isEnabledAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "isEnabled")

    private val imageValidationAdapter: JsonAdapter<ImageValidations?> = moshi.adapter(
        ImageValidations::class.java, emptySet(), "imageValidation"
    )

    /**
     * Built from the primitive int type and shared by isSelected, id and influencerId, which are
     * all non-null Ints; fromJson rejects a null result.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "isSelected")

    /**
     * Used only for isConnected, with the same null rejection in fromJson as intAdapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isConnected")

    private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")

    private val socialTypeAdapter: JsonAdapter<SocialType?> = moshi.adapter(SocialType::class.java, emptySet(), "socialType")

    private val onChangeAdapter: JsonAdapter<OnChange?> = moshi.adapter(OnChange::class.java, emptySet(), "onChange")

    private val ctaInfoAdapter: JsonAdapter<CtaInfo?> = moshi.adapter(CtaInfo::class.java, emptySet(), "ctaInfo")

    private val validationAdapter: JsonAdapter<Validation?> = moshi.adapter(Validation::class.java, emptySet(), "validation")

    private val verificationMetaAdapter: JsonAdapter<VerificationMeta?> = moshi.adapter(VerificationMeta::class.java, emptySet(), "verificationMeta")

    @Volatile private var cachedConstructor: Constructor<FormFields>? = null

    /**
     * A repeated key overwrites the earlier value and leaves its bit cleared. A JSON null for a
     * nullable property is passed on as null with its bit cleared, so an explicit null replaces
     * the declared default, while an absent key keeps that default.
     */
    override fun fromJson(reader: JsonReader): FormFields {
        var label: String? = null
        var imageUrl: String? = null
        var placeholder: String? = null
        var value: String? = null
        var type: String? = null
        var typeValues: List<FormTypeValue>? = null
        var selectedCountryCode: String? = null
        var selectedIsoCode: String? = null
        var key: String? = null
        var helpText: String? = null
        var keyCityId: Int? = null
        var required: String? = null
        var isEnabled: String? = null
        var validationRegex: String? = null
        var imageValidation: ImageValidations? = null
        var typeValidation: ImageValidations? = null
        var errorMessage: String? = null
        var color: String? = null
        // These four locals start at 0 or false rather than null, so the reflective call in the
        // else-branch never passes null for a primitive int or boolean parameter when the key was
        // absent.
        var isSelected: Int? = 0
        var isConnected: Boolean? = false
        var id: Int? = 0
        var influencerId: Int? = 0
        var socialId: String? = null
        var socialName: String? = null
        var profileUrl: String? = null
        var slug: String? = null
        var profileImage: String? = null
        var followerCount: Int? = null
        var postCount: Int? = null
        var meta: Meta? = null
        var updatedAt: String? = null
        var socialType: SocialType? = null
        var sdkName: String? = null
        var onChange: OnChange? = null
        var ctaInfo: CtaInfo? = null
        var validation: Validation? = null
        var verificationMeta: VerificationMeta? = null
        var sdkIcon: String? = null
        var isReadOnly: Int? = null
        // Both masks start with every bit set (-1), meaning no key has been seen yet; each
        // recognized key clears its own bit. Two ints are needed because one int holds only 32
        // bits and there are 39 keys.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not in the
            // table; the -1 branch drops both the name and its whole value, including any nested
            // object or array.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Each branch ANDs the mask with a value whose only zero bit sits at the option
                // index. For index 0, 0xFFFFFFFE clears bit 0; for index 5 (type_values),
                // 0xFFFFFFDF clears bit 5.
                0 -> { label = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFE.toInt() }
                1 -> { imageUrl = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFD.toInt() }
                2 -> { placeholder = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFFB.toInt() }
                3 -> { value = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFF7.toInt() }
                4 -> { type = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFEF.toInt() }
                5 -> { typeValues = typeValuesAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFDF.toInt() }
                6 -> { selectedCountryCode = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFBF.toInt() }
                7 -> { selectedIsoCode = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFF7F.toInt() }
                8 -> { key = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFEFF.toInt() }
                9 -> { helpText = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFDFF.toInt() }
                10 -> { keyCityId = nullableIntegerAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFBFF.toInt() }
                11 -> { required = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFF7FF.toInt() }
                // isEnabled, isSelected, isConnected, id and influencerId are non-null in
                // FormFields. For any of them a JSON null throws a JsonDataException that names
                // both the property and the JSON key, so the null never reaches the constructor.
                12 -> {
                    isEnabled = isEnabledAdapter.fromJson(reader)
                    if (isEnabled == null) {
                        throw Util.unexpectedNull("isEnabled", "is_enabled", reader);
                    }
                    
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> { validationRegex = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFDFFF.toInt() }
                14 -> { imageValidation = imageValidationAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFBFFF.toInt() }
                15 -> { typeValidation = imageValidationAdapter.fromJson(reader); mask0 = mask0 and 0xFFFF7FFF.toInt() }
                16 -> { errorMessage = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFEFFFF.toInt() }
                17 -> { color = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFFDFFFF.toInt() }
                18 -> {
                    isSelected = intAdapter.fromJson(reader)
                    if (isSelected == null) {
                        throw Util.unexpectedNull("isSelected", "is_selected", reader);
                    }
                    
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    isConnected = booleanAdapter.fromJson(reader)
                    if (isConnected == null) {
                        throw Util.unexpectedNull("isConnected", "is_connected", reader);
                    }
                    
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    influencerId = intAdapter.fromJson(reader)
                    if (influencerId == null) {
                        throw Util.unexpectedNull("influencerId", "influencerId", reader);
                    }
                    
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
                22 -> { socialId = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFFBFFFFF.toInt() }
                23 -> { socialName = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFF7FFFFF.toInt() }
                24 -> { profileUrl = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFEFFFFFF.toInt() }
                25 -> { slug = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFDFFFFFF.toInt() }
                26 -> { profileImage = stringAdapter.fromJson(reader); mask0 = mask0 and 0xFBFFFFFF.toInt() }
                27 -> { followerCount = nullableIntegerAdapter.fromJson(reader); mask0 = mask0 and 0xF7FFFFFF.toInt() }
                28 -> { postCount = nullableIntegerAdapter.fromJson(reader); mask0 = mask0 and 0xEFFFFFFF.toInt() }
                29 -> { meta = metaAdapter.fromJson(reader); mask0 = mask0 and 0xDFFFFFFF.toInt() }
                30 -> { updatedAt = stringAdapter.fromJson(reader); mask0 = mask0 and 0xBFFFFFFF.toInt() }
                // Index 31 is the last bit of mask0: 0x7FFFFFFF clears the sign bit, so once all
                // 32 of these keys have been read, mask0 is exactly 0.
                31 -> { socialType = socialTypeAdapter.fromJson(reader); mask0 = mask0 and 0x7FFFFFFF.toInt() }
                // Indices from 32 on use mask1 and restart at bit 0: sdk_name (32) clears bit 0,
                // and is_read_only (38) clears bit 6.
                32 -> { sdkName = stringAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFFE.toInt() }
                33 -> { onChange = onChangeAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFFD.toInt() }
                34 -> { ctaInfo = ctaInfoAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFFB.toInt() }
                35 -> { validation = validationAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFF7.toInt() }
                36 -> { verificationMeta = verificationMetaAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFEF.toInt() }
                37 -> { sdkIcon = stringAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFDF.toInt() }
                38 -> { isReadOnly = nullableIntegerAdapter.fromJson(reader); mask1 = mask1 and 0xFFFFFFBF.toInt() }
            }
        }
        // Consumes the closing brace, so the reader is left just past this object for the caller
        // before construction begins.
        reader.endObject()
        
        // The direct path runs only when all 39 keys appeared. mask0 == 0 means bits 0–31 are
        // cleared, and mask1 == 0xFFFFFF80 means its low seven bits (0–6) are cleared while bits
        // 7–31 stay set. For example, JSON lacking only "color" (index 17) leaves mask0 =
        // 0x00020000, so control goes to the reflective branch. On the direct path each non-null
        // local was checked when it was read, so the cast and the !! operators cannot fail.
        return if (mask0 == 0 && mask1 == 0xFFFFFF80.toInt()) {
            FormFields(
                label = label, imageUrl = imageUrl, placeholder = placeholder, value = value, type = type,
                typeValues = typeValues, selectedCountryCode = selectedCountryCode,
                selectedIsoCode = selectedIsoCode, key = key, helpText = helpText, keyCityId = keyCityId,
                required = required, isEnabled = isEnabled as String, validationRegex = validationRegex,
                imageValidation = imageValidation, typeValidation = typeValidation,
                errorMessage = errorMessage, color = color, isSelected = isSelected!!,
                isConnected = isConnected!!, id = id!!, influencerId = influencerId!!,
                socialId = socialId, socialName = socialName, profileUrl = profileUrl, slug = slug,
                profileImage = profileImage, followerCount = followerCount, postCount = postCount,
                meta = meta, updatedAt = updatedAt, socialType = socialType, sdkName = sdkName,
                onChange = onChange, ctaInfo = ctaInfo, validation = validation,
                verificationMeta = verificationMeta, sdkIcon = sdkIcon, isReadOnly = isReadOnly
            )
        } else {
            // Reads the volatile field once into a local, so the null check and the later call use
            // the same value.
            var localCachedConstructor = cachedConstructor
            if (localCachedConstructor == null) {
                // Looks up the constructor whose parameters are the 39 properties in declaration
                // order, followed by two Int masks and Kotlin's DefaultConstructorMarker. The
                // classes must match FormFields' parameter types exactly, with primitive classes
                // for the non-null Int and Boolean properties, or getDeclaredConstructor throws
                // NoSuchMethodException.
                localCachedConstructor = FormFields::class.java.getDeclaredConstructor(
                    String::class.java,           // label: String?
                    String::class.java,           // imageUrl: String?
                    String::class.java,           // placeholder: String?
                    String::class.java,           // value: String?
                    String::class.java,           // type: String?
                    List::class.java,             // typeValues: List<FormTypeValue>?
                    String::class.java,           // selectedCountryCode: String?
                    String::class.java,           // selectedIsoCode: String?
                    String::class.java,           // key: String?
                    String::class.java,           // helpText: String?
                    Int::class.javaObjectType,    // keyCityId: Int?
                    String::class.java,           // required: String?
                    String::class.java,           // isEnabled: String (NOT NULL)
                    String::class.java,           // validationRegex: String?
                    ImageValidations::class.java, // imageValidation: ImageValidations?
                    ImageValidations::class.java, // typeValidation: ImageValidations?
                    String::class.java,           // errorMessage: String?
                    String::class.java,           // color: String?
                    Int::class.javaPrimitiveType, // isSelected: Int (NOT NULL)
                    Boolean::class.javaPrimitiveType, // isConnected: Boolean (NOT NULL)
                    Int::class.javaPrimitiveType, // id: Int (NOT NULL)
                    Int::class.javaPrimitiveType, // influencerId: Int (NOT NULL)
                    String::class.java,           // socialId: String?
                    String::class.java,           // socialName: String?
                    String::class.java,           // profileUrl: String?
                    String::class.java,           // slug: String?
                    String::class.java,           // profileImage: String?
                    Int::class.javaObjectType,    // followerCount: Int?
                    Int::class.javaObjectType,    // postCount: Int?
                    Meta::class.java,             // meta: Meta?
                    String::class.java,           // updatedAt: String?
                    SocialType::class.java,       // socialType: SocialType?
                    String::class.java,           // sdkName: String?
                    OnChange::class.java,         // onChange: OnChange?
                    CtaInfo::class.java,          // ctaInfo: CtaInfo?
                    Validation::class.java,       // validation: Validation?
                    VerificationMeta::class.java, // verificationMeta: VerificationMeta?
                    String::class.java,           // sdkIcon: String?
                    Int::class.javaObjectType,    // isReadOnly: Int?
                    Int::class.javaPrimitiveType, // mask0
                    Int::class.javaPrimitiveType, // mask1
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }
            }

            // Arguments follow the same order as the lookup. A set mask bit tells the constructor
            // to use that property's declared default instead of the argument passed here, and the
            // trailing null fills the marker parameter.
            localCachedConstructor.newInstance(
                label,
                imageUrl,
                placeholder,
                value,
                type,
                typeValues,
                selectedCountryCode,
                selectedIsoCode,
                key,
                helpText,
                keyCityId,
                required,
                isEnabled,
                validationRegex,
                imageValidation,
                typeValidation,
                errorMessage,
                color,
                isSelected,
                isConnected,
                id,
                influencerId,
                socialId,
                socialName,
                profileUrl,
                slug,
                profileImage,
                followerCount,
                postCount,
                meta,
                updatedAt,
                socialType,
                sdkName,
                onChange,
                ctaInfo,
                validation,
                verificationMeta,
                sdkIcon,
                isReadOnly,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes all 39 keys in option-table order, each through the same adapter that fromJson reads
     * it with. Nullable properties are handed to their adapters as null, and whether a null is
     * actually emitted depends on how the writer is configured.
     */
    override fun toJson(writer: JsonWriter, value: FormFields?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each key name here must match its entry in options exactly, because fromJson recognizes
        // only those names; a mismatched key would be skipped on read.
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("placeholder")
        stringAdapter.toJson(writer, value.placeholder)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("type_values")
        typeValuesAdapter.toJson(writer, value.typeValues)
        writer.name("selected_country_code")
        stringAdapter.toJson(writer, value.selectedCountryCode)
        writer.name("selected_iso_code")
        stringAdapter.toJson(writer, value.selectedIsoCode)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("help_text")
        stringAdapter.toJson(writer, value.helpText)
        writer.name("key_city_id")
        nullableIntegerAdapter.toJson(writer, value.keyCityId)
        writer.name("required")
        stringAdapter.toJson(writer, value.required)
        writer.name("is_enabled")
        isEnabledAdapter.toJson(writer, value.isEnabled)
        writer.name("validation_regex")
        stringAdapter.toJson(writer, value.validationRegex)
        writer.name("image_validations")
        imageValidationAdapter.toJson(writer, value.imageValidation)
        writer.name("type_validation")
        imageValidationAdapter.toJson(writer, value.typeValidation)
        writer.name("error_message")
        stringAdapter.toJson(writer, value.errorMessage)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("is_selected")
        intAdapter.toJson(writer, value.isSelected)
        writer.name("is_connected")
        booleanAdapter.toJson(writer, value.isConnected)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("influencerId")
        intAdapter.toJson(writer, value.influencerId)
        writer.name("socialId")
        stringAdapter.toJson(writer, value.socialId)
        writer.name("socialName")
        stringAdapter.toJson(writer, value.socialName)
        writer.name("profileUrl")
        stringAdapter.toJson(writer, value.profileUrl)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("profileImage")
        stringAdapter.toJson(writer, value.profileImage)
        writer.name("followerCount")
        nullableIntegerAdapter.toJson(writer, value.followerCount)
        writer.name("postCount")
        nullableIntegerAdapter.toJson(writer, value.postCount)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("social_type")
        socialTypeAdapter.toJson(writer, value.socialType)
        writer.name("sdk_name")
        stringAdapter.toJson(writer, value.sdkName)
        writer.name("on_change")
        onChangeAdapter.toJson(writer, value.onChange)
        writer.name("cta_info")
        ctaInfoAdapter.toJson(writer, value.ctaInfo)
        writer.name("validation")
        validationAdapter.toJson(writer, value.validation)
        writer.name("verification_meta")
        verificationMetaAdapter.toJson(writer, value.verificationMeta)
        writer.name("sdk_icon")
        stringAdapter.toJson(writer, value.sdkIcon)
        writer.name("is_read_only")
        nullableIntegerAdapter.toJson(writer, value.isReadOnly)
        writer.endObject()
    }

    /**
     * The capacity of 32 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 10
     * for "FormFields" and 1 for ')'.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FormFields").append(')')
    }
}
