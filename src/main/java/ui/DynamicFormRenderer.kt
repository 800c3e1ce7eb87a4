/*
 * Builds Android form screens from form-step data. renderFormStep adds an optional header, then
 * either a kids section or one row per field. addFieldViews picks a builder for each row by field
 * type, and bindFieldView then labels and tags the row. Four pieces of state persist between
 * calls: addProfileView anchors the kid rows, tooltipViews holds open help tooltips, and langCode
 * and country hold dropdown picks. Host fragments receive results under request codes 1001, 500,
 * 501 and 1002. For some field types the fragment is cast to MetaClickListener or
 * FormFieldListener, so the fragment must implement those interfaces.
 */
package ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.engine.database.tracker.KidsEntity
import com.bumptech.glide.Glide
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.FormStepData
import com.dallenia.dynamicform.data.models.FormSteps
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.dallenia.dynamicform.data.models.HeaderInfo
import com.dallenia.dynamicform.data.models.ImageValidations
import com.dallenia.dynamicform.data.models.NextForm
import com.dallenia.dynamicform.data.models.OnBoardingSteps
import com.dallenia.dynamicform.ui.activities.SocialMediaConnectDetailsActivity
import core.CoreApp
import app.log.Logger
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes
import app.analytics.profile.ProfileAnalytics
import com.velvovan.app.R.string as StringRes
import animation.gone
import animation.invisible
import animation.visible
import dao2.TrackerDao
import app.calderix.FormFieldListener
import app.calderix.FormTypeListener
import app.calderix.MetaClickListener
import app.text.HtmlText
import dynamicform.fragment.OptionsBottomSheet
import app.popup.TooltipUtil
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Open class, so createEmailView and createPhoneNumberView can be overridden to swap those two
 * field types.
 */
open class DynamicFormRenderer {
    /**
     * Set by renderKidsSection. renderKidViews takes this row's position in the container as the
     * point where kid rows are removed and inserted.
     */
    var addProfileView: ConstraintLayout? = null
    /**
     * Tooltips opened from info icons, kept so the next info tap or dismissTooltips can close them
     * all.
     */
    val tooltipViews: ArrayList<ViewTooltip.TooltipView> = ArrayList()
    /**
     * Holds the latest value of a field keyed "lang_code" and stays empty until storeFieldValue
     * sets it.
     */
    var langCode: String = ""
    /**
     * Holds the latest value of a field keyed "country" and stays empty until storeFieldValue sets
     * it.
     */
    var country: String = ""
    /**
     * Decorates a row that is already built. Progress rows are left alone. Tag rows only get the
     * field stored under the pb_hashtags key. Every other row also gets a width-capped label, a
     * required or optional marker, a help tooltip and an optional badge image.
     */
    fun bindFieldView(fragment: Fragment, childView: View, field: FormFields) {
        if (field.type.equals("progress")) {
            return
        }
        if (field.type.equals("tag")) {
            childView.setTag(StringRes.pb_hashtags, field)
            return
        }
        val imgBadge: AppCompatImageView? = childView.findViewById(Ids.img_badge)
        val imgInfo: AppCompatImageView? = childView.findViewById(Ids.img_info)
        val txtLabel: AppCompatTextView? = childView.findViewById(Ids.txt_label)
        // Caps the label at the screen width minus four margins. For example, 1080 px with a 48 px
        // margin leaves 1080 - 192 = 888 px.
        txtLabel?.maxWidth =
            (fragment.resources.displayMetrics.widthPixels - (4 * fragment.resources.getDimension(
                DimenIds.activity_vertical_margin
            ))).toInt()
        // required is text, so only "true" (any case) gives the required label. null or any other
        // text gives the optional label.
        if (field.required?.toBoolean() == true) {
            txtLabel?.text = HtmlText.requiredLabel(field.label)
        } else {
            txtLabel?.text = HtmlText.optionalLabel(field.label)
        }

        // Only hides the icon. The click listener below is still attached.
        if (TextUtils.isEmpty(field.helpText)) {
            imgInfo?.visibility = View.GONE
        }

        // Storing the field under a resource-id key lets other code read the FormFields back from
        // the row without disturbing the plain tag.
        childView.setTag(StringRes.pb_hashtags, field)
        // Earlier tooltips are closed first, so these icons keep at most one tooltip open at a
        // time.
        imgInfo?.setOnClickListener { view ->
            dismissTooltips()
            val tooltipView: ViewTooltip.TooltipView =
                TooltipUtil.showTooltip(imgInfo, text = field.helpText)
            tooltipViews.add(tooltipView)
        }

        // A non-empty URL loads a circle-cropped image with a placeholder, and the same
        // placeholder is shown on error. An empty or null URL hides the badge.
        imgBadge?.let {
            if (!TextUtils.isEmpty(field.imageUrl)) {
                Glide.with(fragment).load(field.imageUrl).apply(
                    com.bumptech.glide.request.RequestOptions.circleCropTransform()
                        .error(DrawableRes.ic_placeholder_circle)
                        .placeholder(DrawableRes.ic_placeholder_circle)
                ).into(it)
            }else{
                it.gone()
            }
        }
    }

    /**
     * Inflated without a parent, so the root's layout params from XML are not applied. The row
     * only carries the field's value.
     */
    fun createHiddenView(context: Context, fields: FormFields): View {
        val hiddenView = LayoutInflater.from(context)
            .inflate(LayoutRes.layout_hidden, null) as ConstraintLayout
        // The string template turns a null value into the text "null".
        hiddenView.tag = "${fields.value}"
        return hiddenView
    }

    /**
     * Appends one row per field to compat in list order, so the display order matches the field
     * order. map is used for its side effects, and the resulting list is discarded.
     */
    fun addFieldViews(
        fragment: Fragment,
        context: Context,
        compat: LinearLayoutCompat?,
        fields: List<FormFields>,
        section: String?
    ) {
        fields.map { field -> // Loop through form fields
            val childView = when (field.type) { // Check the type of field
                "social" -> {
                    createSocialView(fragment, field).also { compat?.addView(it) }
                }

                "hidden" -> {
                    createHiddenView(context, field).also { compat?.addView(it) }
                }

                "tag" -> {
                    createTagView(context, field).also { compat?.addView(it) }
                }

                "checkbox" -> {
                    // The field's value is passed as text and becomes the group's default. A null
                    // value arrives as "null".
                    createCheckboxView(
                        context,
                        field.typeValues as ArrayList<FormTypeValue>,
                        "${field.value}"
                    )
                        .also { compat?.addView(it) }
                }

                "radio" -> {
                    createRadioView(context, field).also { compat?.addView(it) }
                }

                "image" -> {
                    // Tapping img_add asks CoreApp for navigation intent 22, passes the field key
                    // under "key" and starts it with request code 1001. Nothing happens if the
                    // application is not a CoreApp or no intent comes back.
                    createImageView(context, field)
                        .also { compat?.addView(it) }
                        .apply {
                            findViewById<AppCompatImageView>(Ids.img_add)
                                .apply {
                                    setOnClickListener { view ->
                                        val coreApp =
                                            context.applicationContext.applicationContext as? CoreApp

                                        coreApp?.let {
                                            coreApp.getNavigationIntent(22)?.let {
                                                it.putExtras(Bundle().apply {
                                                    putString("key", field.key)
                                                })
                                                fragment.startActivityForResult(it, 1001)
                                            }
                                        }
                                    }
                                }
                        }
                }

                "email" -> {
                    createEmailView(context, field, fragment)
                        .also { compat?.addView(it) }
                }

                "info" -> {
                    createInfoView(context, field)
                        .also { compat?.addView(it) }
                }

                "otp" -> {
                    // The fragment is cast to MetaClickListener here, so a fragment showing otp
                    // fields must implement it.
                    createOtpView(context, field,fragment as MetaClickListener)
                        .also { compat?.addView(it) }
                }

                "progress" -> {
                    createProgressView(context,field).also {
                        compat?.addView(it)
                    }
                }

                "phone_number" -> {
                    createPhoneNumberView(context, field, fragment)
                        .also { compat?.addView(it) }
                }

                else -> {
                    // Every unlisted type, dropdown included, becomes a text input, and the
                    // fragment must implement FormFieldListener.
                    createInputView(
                        context,
                        field,
                        fragment as FormFieldListener
                    ) // Else create input field view
                        .also { inputView ->
                            compat?.addView(inputView)
                            if (field.type == "dropdown") {
                                // Stores the preset value before any pick, so country and langCode
                                // match what the form starts with.
                                storeFieldValue(field.key, field.value)
                                inputView.findViewById<TextInputEditText>(Ids.et_input)?.apply {
                                    setOnClickListener { view ->
                                        val typeValueList = field.typeValues as ArrayList<FormTypeValue>
                                        // The sheet opens in the fragment's childFragmentManager
                                        // on each tap. A pick writes the option's value into the
                                        // text box, puts the trimmed option key into the row's
                                        // plain tag, and stores the key.
                                        OptionsBottomSheet.newInstance(typeValueList).apply {
                                            show(
                                                fragment.childFragmentManager,
                                                "dropdown"
                                            )
                                            setListener(object : FormTypeListener {
                                                override fun onFormTypeSelected(value: FormTypeValue) {
                                                    setText("${value.value}")
                                                    inputView.setTag(value.key?.trim()?.toString())
                                                    storeFieldValue(field.key, value.key)
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                        }
                }
            }
            // Every row gets its step's section under section_tag, so rows can be grouped per
            // section later. info and otp builders may return null, so the calls are null-checked.
            childView?.setTag(StringRes.section_tag, section)
            // Rows a builder did not produce are not decorated.
            if (childView != null) {
                bindFieldView(fragment, childView, field)
            }
            childView
        }
    }

    /**
     * Radio rows are built by RadioFieldFactory, with the field supplying the options.
     */
    fun createRadioView(context: Context, field: FormFields): View {
        return RadioFieldFactory.createRadioButton(context, field)
    }
    fun createProgressView( context: Context,
                                   field: FormFields):View{
        // Progress rows are added to the container but then left undecorated by bindFieldView.
        return ProgressFieldFactory.createProgressBar(context, field)

    }

    /**
     * The social row builder receives the fragment itself, unlike most builders here, which take
     * only a Context.
     */
    fun createSocialView(fragment: Fragment, field: FormFields): View {
        return SocialFormBuilder.createSocialView(fragment, field)
    }

    fun createTagView(context: Context, fields: FormFields): View {
        return TagFlowBuilder.createTagFlowView(context, fields)
    }

    fun createInputView(
        context: Context,
        field: FormFields,
        fieldListener: FormFieldListener?
    ): View {
        return FormFieldViewFactory.createView(
            context,
            field,
            fieldListener
        )
    }

    /**
     * Prefers imageValidation and falls back to typeValidation. A null argument gives null.
     */
    fun getImageValidation(fields: FormFields?): ImageValidations? {
        return fields?.imageValidation ?: (fields?.typeValidation)
    }

    /**
     * Prefers onBoardingSteps and falls back to formFields. A null argument gives null.
     */
    fun getSteps(steps: FormSteps?): List<OnBoardingSteps>? {
        return steps?.onBoardingSteps ?: (steps?.formFields)
    }

    /**
     * Renders one step into compat. A null fragment renders nothing. A non-empty label first adds
     * a header row with a description and a skip button.
     */
    fun renderFormStep(
        fragment: Fragment?,
        formStepData: FormStepData,
        form: NextForm?,
        compat: LinearLayoutCompat?,
        listener: () -> Unit
    ) {
        fragment?.let {
            val context = fragment.requireContext()
            if (!TextUtils.isEmpty(formStepData.label)) {
                val headerView = fragment.layoutInflater.inflate(
                    LayoutRes.row_sectionfield_header,
                    null
                )

                val txtHeader = headerView.findViewById<AppCompatTextView>(Ids.txt_header)
                val txtDesc = headerView.findViewById<AppCompatTextView>(Ids.txt_desc)
                val btnSkip =
                    headerView.findViewById<MaterialButton>(Ids.btn_skip)
                formStepData?.canSkip?.let {
                    btnSkip.visible()
                    btnSkip.text = formStepData.canSkip?.title
                    // Skipping calls listener when a next form exists. Otherwise it finishes the
                    // hosting activity with RESULT_OK.
                    btnSkip.setOnClickListener { view ->
                        if (form != null) {
                            listener()
                        } else {
                            fragment.activity?.setResult(Activity.RESULT_OK)
                            fragment.activity?.finish()
                        }
                    }
                } ?: run {
                    // invisible rather than gone, so the button keeps its space in the header.
                    btnSkip.invisible()
                }
                if (!TextUtils.isEmpty(formStepData.description)) {
                    txtDesc.visible()
                    txtDesc.text = formStepData.description
                } else {
                    txtDesc.gone()
                }

                txtHeader.text = formStepData.label

                compat?.addView(headerView)
            }
            // The "kids_details" section shows kid rows instead of its fields.
            if (formStepData.section == "kids_details") {
                renderKidsSection(fragment, context, compat, formStepData)
            } else {
                formStepData.fields?.let {
                    // This return leaves renderFormStep itself, because let is inline. A null or
                    // empty field list therefore adds nothing after the header.
                    if (it.isEmpty()) return
                    addFieldViews(fragment, context, compat, it, formStepData.section)
                }
                    ?: return
            }
        }
    }

    /**
     * Turns the step's kidsList into KidsEntity rows with a first argument of 0 and the current
     * time. It adds the add-profile row and then the kid rows below it. A null kidsList adds
     * nothing and leaves addProfileView unchanged, while an empty list still adds the add-profile
     * row.
     */
    fun renderKidsSection(
        fragment: Fragment,
        context: Context,
        compat: LinearLayoutCompat?,
        data: FormStepData
    ) {
        val layoutInflater = LayoutInflater.from(context)
        val list =
            data.kidsList?.map { kid ->
                KidsEntity(
                    0,
                    kid.id,
                    kid.userId,
                    kid.name,
                    kid.dob,
                    kid.gender,
                    kid.image,
                    System.currentTimeMillis()
                )
            }
        list?.let {
            // Inflated against compat but not attached, so compat's layout params apply. The next
            // line adds the row.
            addProfileView =
                layoutInflater.inflate(
                    LayoutRes.row_add_preg_kid,
                    compat,
                    false
                ) as ConstraintLayout
            compat?.addView(addProfileView)
            addProfileView?.setTag("add profile")
            // Starts navigation intent 31 with request code 500 when available. The analytics
            // event is sent on every tap, even when no intent comes back.
            addProfileView?.setOnClickListener { view ->
                val coreApp = context.applicationContext as? CoreApp
                coreApp?.let {
                    coreApp.getNavigationIntent(31)?.let {
                        it.putExtra("event_name", "vip_cymeVio")
                        fragment.startActivityForResult(it, 500)
                    }

                }
                ProfileAnalytics.trackAddCymeVio(
                    "vip_cymeVio"
                )
            }
            renderKidViews(it, compat, fragment)
        }
    }

    /**
     * Replaces the kid rows that follow addProfileView with one row per entity, in list order.
     * Later calls, such as from loadKidsAsync, refresh the list in place.
     */
    fun renderKidViews(
        list: List<KidsEntity>?,
        compat: LinearLayoutCompat?,
        fragment: Fragment
    ) {
        val context = compat?.context
        val coreApp = context?.applicationContext as? CoreApp
        val layoutInflater = LayoutInflater.from(context)
        // If addProfileView is null or not in compat, indexOfChild gives -1, so the start index
        // becomes 0.
        val kidStartIndex = compat?.indexOfChild(addProfileView)?.plus(1) ?: 0
        val kidEndIndex = compat?.childCount ?: 0
        // Remove kid rows previously added right after the add-profile row
        for (i in kidStartIndex until kidEndIndex) {
            val childView = compat?.getChildAt(kidStartIndex)
            childView?.let {
                if (childView.getTag(StringRes.pb_kids) is KidsEntity) {
                    compat.removeViewAt(kidStartIndex)
                }
            }

        }
        list?.let { kidsList ->
            var addViewStartIndex = compat?.indexOfChild(addProfileView)?.plus(1) ?: 0
            for (i in 0 until kidsList.size) {
                val cymeVioEntity = kidsList[i]

                val babyProfileView =
                    layoutInflater.inflate(LayoutRes.row_baby_view, null)

                // This keyed tag marks the row as a kid row for the removal loop on the next call.
                babyProfileView?.setTag(StringRes.pb_kids, cymeVioEntity)

                val imgBabyProfile =
                    babyProfileView.findViewById<AppCompatImageView>(Ids.img_baby)
                val txtEditProfile =
                    babyProfileView.findViewById<AppCompatTextView>(Ids.txt_edit)
                val txtKidName =
                    babyProfileView.findViewById<AppCompatTextView>(Ids.txt_profile_name)
                val txtKidDob =
                    babyProfileView.findViewById<AppCompatTextView>(Ids.txt_profile_date)

                txtKidName.text = cymeVioEntity.name

                // A dob of "2020-03-05" shows as the birth-date label plus ": 5 Mar 2020" in the
                // default locale. Text that does not match yyyy-MM-dd makes parse throw.
                val formattedDob =
                    if (cymeVioEntity.dob.isNullOrEmpty()) {
                        context?.getString(StringRes.community_edit_profile_hint_enter_birth_date)
                    } else {
                        val date = SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).parse(cymeVioEntity.dob)
                        String.format(
                            "%s: %s",
                            context?.getString(StringRes.community_edit_profile_birth_date),
                            SimpleDateFormat(
                                "d MMM yyyy",
                                Locale.getDefault()
                            ).format(date)
                        )
                    }
                txtKidDob.text = formattedDob
                // The plain tag holds the raw dob, or "" when it is null, separately from the
                // keyed KidsEntity tag.
                babyProfileView.setTag(cymeVioEntity.dob?:"")

                // Editing works only for kids with a kidId. It opens intent 31 with kid_id,
                // babyBorn false and the event name, using request code 501, and the analytics
                // event is sent even without an intent.
                txtEditProfile.setOnClickListener { view ->
                    cymeVioEntity.kidId?.let {
                        val kidId = it.toInt()
                        coreApp?.let {
                            coreApp.getNavigationIntent(31)?.let {
                                it.putExtra("kid_id", kidId)
                                it.putExtra("babyBorn", false)
                                it.putExtra("event_name", "vip_cymeVio")
                                fragment.startActivityForResult(it, 501)
                            }
                        }
                        ProfileAnalytics.trackEditCymeVio(
                            "vip_cymeVio"
                        )
                    }
                }

                Glide.with(fragment).load(cymeVioEntity.image).apply(
                    com.bumptech.glide.request.RequestOptions.circleCropTransform()
                        .error(DrawableRes.ic_kid_placeholder)
                        .placeholder(DrawableRes.ic_kid_placeholder)
                ).into(imgBabyProfile)
                // Inserting at addViewStartIndex relies on it being computed after the removal
                // loop.
                compat?.addView(babyProfileView, addViewStartIndex)
                // Advancing the index keeps the next kid below this one, which preserves the list
                // order.
                addViewStartIndex++

            }

        }
    }

    /**
     * The default email row is a plain text input and ignores the fragment argument.
     */
    open fun createEmailView(context: Context, field: FormFields, fragment: Fragment?): View {
        return FormFieldViews.createTextInput(context, field)
    }

    fun createTitleView(context: Context, label: String?): View {
        return SectionHeaderBuilder.createSectionHeader(context, label)
    }

    fun createHeaderView(
        fragment: Fragment,
        context: Context,
        headerInfo: HeaderInfo
    ): View {
        return SectionHeaderBuilder.createHeaderInfoView(fragment, context, headerInfo)
    }

    fun createInfoView(context: Context, field: FormFields): View? {
        return FormInfoViewFactory.createInfoView(context, field)
    }

    fun createImageView(context: Context, field: FormFields): View {
        return ImageFormBuilder.createImageView(context, field)
    }


    fun createOtpView(
        context: Context,
        field: FormFields,
        metaClickListener: MetaClickListener
    ): View? {
        // Returns View?, so addFieldViews may receive null here and skip decorating the row.
        return OtpFieldFactory.createOtpView2(context, field, metaClickListener)
    }

    /**
     * The fragment must be non-null and implement FormFieldListener. Its parentFragmentManager is
     * passed on to the phone builder.
     */
    open fun createPhoneNumberView(
        context: Context,
        field: FormFields,
        fragment: Fragment?
    ): View {
        return PhoneFieldFactory.createPhoneOtpView(
            context,
            field,
            fragment as FormFieldListener,
            fragment.parentFragmentManager
        )
    }

    /**
     * Only the keys "country" and "lang_code" are stored, and any other key is ignored. A null
     * value is stored as "".
     */
    fun storeFieldValue(key: String?, value: String?) {
        when (key) {
            "country" -> country = value ?: ""
            "lang_code" -> langCode = value ?: ""
        }
    }


    fun createCheckboxView(
        context: Context,
        checkBoxViewDataList: ArrayList<FormTypeValue>,
        defaultValue: String
    ): View {
        // The whole option list and the default are handed to one factory call, which builds the
        // group.
        return CheckBoxFieldFactory.createCheckBoxGroup(context, checkBoxViewDataList, defaultValue)
    }

    /**
     * Opens the social connect screen with the given map, using REQ_CONNECT_SOCIAL_MEDIA so the
     * result returns to this fragment.
     */
    private fun openSocialConnect(fragment: Fragment, map: java.util.HashMap<String, String>) {
        val context = fragment.requireContext()
        fragment.startActivityForResult(
            SocialMediaConnectDetailsActivity.newIntent(
                context,
                map
            ), REQ_CONNECT_SOCIAL_MEDIA
        )
    }

    /**
     * Marks the social row with this id inside compat as connected. Its plain tag becomes true,
     * the title becomes map["title"], and the connect button gives way to the indicator. Tapping
     * the row reopens the connect screen with the same map. An id not found in compat changes
     * nothing.
     */
    fun updateSocialConnected(
        fragment: Fragment,
        viewId: Int,
        compat: LinearLayoutCompat?,
        map: java.util.HashMap<String, String>
    ) {
        val socialRow = compat?.findViewById<ConstraintLayout>(viewId)
        socialRow?.setTag(true)
        val btnConnect = socialRow?.findViewById<MaterialButton>(Ids.btn_connect)
        val imgIndicator = socialRow?.findViewById<AppCompatImageView>(Ids.img_indicator)
        val txtTitle = socialRow?.findViewById<AppCompatTextView>(Ids.txt_social_title)
        txtTitle?.text = map["title"]
        btnConnect?.visibility = View.GONE
        imgIndicator?.visibility = View.VISIBLE
        socialRow?.setOnClickListener { view ->
            openSocialConnect(
                fragment,
                map
            )
        }
    }


    /**
     * The codes are not contiguous. For example, 7 gives "insta", while 4 to 6 and any unlisted
     * code give "".
     */
    fun socialTypeName(type: Int): String {
        return when (type) {
            SOCIAL_YOUTUBE -> "youtube"
            SOCIAL_TWITTER -> "twitter"
            SOCIAL_FACEBOOK -> "fb"
            SOCIAL_FACEBOOK_PAGE -> "fbPage"
            SOCIAL_INSTAGRAM -> "insta"
            SOCIAL_TIKTOK -> "tiktok"
            else -> ("")
        }
    }

    /**
     * A null dao gives null.
     */
    private fun fetchKids(trackerDao: TrackerDao?): List<KidsEntity>? {
        return trackerDao?.getAllKids()
    }

    /**
     * Loads kids on the io scheduler and redraws the kid rows on the main thread. Errors are
     * logged under TAG. RxJava 2 rejects a null from fromCallable, so a null dao or null result
     * goes to the error handler and nothing is rendered.
     */
    fun loadKidsAsync(
        trackerDao: TrackerDao?,
        fragment: Fragment,
        compat: LinearLayoutCompat?
    ) {
        io.reactivex.Observable.fromCallable { fetchKids(trackerDao) }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ list ->
                list?.let { kidsList ->
                    renderKidViews(
                        kidsList, compat,
                        fragment
                    )
                }
            }, { t: Throwable? ->
                Logger.d(
                    TAG,
                    t.toString()
                )
            }).also {
                io.reactivex.disposables.CompositeDisposable().apply {
                    add(it)
                }
            }
    }

    /**
     * Closes every tracked tooltip and then clears the list, so no tooltip is closed twice.
     */
    fun dismissTooltips() {
        if (tooltipViews.isNotEmpty()) {
            for (tooltips in tooltipViews) {
                tooltips.close()
            }
            tooltipViews.clear()
        }
    }

    /**
     * Holds the request code for the social connect screen and the social type codes read by
     * socialTypeName.
     */
    companion object {
        private const val TAG = "DynamicFormWidgetProvider"
        const val REQ_CONNECT_SOCIAL_MEDIA = 1002
        const val SOCIAL_YOUTUBE = 0
        const val SOCIAL_TWITTER = 1
        const val SOCIAL_FACEBOOK = 2
        const val SOCIAL_FACEBOOK_PAGE = 3
        const val SOCIAL_INSTAGRAM = 7
        const val SOCIAL_TIKTOK = 8
    }
}
